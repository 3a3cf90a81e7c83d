// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), which is not served. No social
// network can be reached here: share() reports completion to the listener, and showUser() signs in a
// local user of this platform whose id is stable per platform and device
// ("<platform>-<android id>", or "<platform>-local" where the device has none).
package cn.sharesdk.framework;

import android.content.Context;
import android.provider.Settings;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's own app: there is none here, so nothing changes. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in this device's user of the platform and reports the user's data to the listener. */
    public void showUser(String account) {
        Context context = MobSDK.getContext();
        String device = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = name + "-" + (device == null || device.isEmpty() ? "local" : device);
        db.put(userId, name + " user");
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        res.put("nickname", db.getUserName());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
