/*
 * Item contract for the picker: an id, a display name and a selection flag the list shows.
 */
package com.student.artwork.view.linkage;

public interface LinkageEntity {
     int getId();
     String getName();
     boolean isSelect();
     void setSelect(boolean select);
}
