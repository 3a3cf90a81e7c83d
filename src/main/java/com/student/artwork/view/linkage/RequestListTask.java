/*
 * Base for loaders that fetch the entries below a clicked item and pass them to the given
 * callback.
 */
package com.student.artwork.view.linkage;

import android.content.Context;

public abstract class RequestListTask<T extends LinkageEntity> {

    protected Context mContext;

    public RequestListTask(Context context) {
        mContext=context;
    }

    protected abstract void doExecute(int level, int pos, LinkageDataCallback callback);
}
