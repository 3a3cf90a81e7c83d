// Stand-in for ShareSDK's store of the signed-in platform user (cn.sharesdk.framework.PlatformDb), which
// is not served. Filled by Platform.showUser.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon = "";
    private String userGender = "";

    void put(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** No avatar is known here: "". */
    public String getUserIcon() {
        return userIcon;
    }

    /** No gender is known here: "". */
    public String getUserGender() {
        return userGender;
    }
}
