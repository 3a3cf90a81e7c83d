// Stand-in for the Qiniu Android SDK's upload callback (com.qiniu.android.storage.UpCompletionHandler),
// which is not served. Called on the main looper by the stand-in UploadManager.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response holds {"key": key, "url": url of the stored file} when info.isOK(), else null. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
