/*
 * Delivers the child entries loaded for the item clicked at a given level and position.
 */
package com.student.artwork.view.linkage;

import java.util.List;

public interface LinkageDataCallback {
    void callback(List datas, int level, int position);
}
