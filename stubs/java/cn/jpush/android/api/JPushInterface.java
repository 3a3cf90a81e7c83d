// Stand-in for the JPush push client (cn.jpush.android.api.JPushInterface), which is not served. No push
// service can be reached here, so no notification ever arrives; init and setAlias succeed, and the alias
// is answered with code 0 on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    /** No log is written here. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, Collections.<String>emptySet()));
    }
}
