// Stand-in for JPush's alias/tag callback (cn.jpush.android.api.TagAliasCallback), which is not served.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means success. */
    void gotResult(int code, String alias, Set<String> tags);
}
