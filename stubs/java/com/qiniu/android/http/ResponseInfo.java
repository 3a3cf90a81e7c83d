// Stand-in for the Qiniu Android SDK's upload result (com.qiniu.android.http.ResponseInfo), which is not
// served. Only the members that the app's callers use. See com.qiniu.android.storage.UploadManager.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** -1 when no request reached a server, else the HTTP status code. */
    public final int statusCode;
    /** Why the upload failed; null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
