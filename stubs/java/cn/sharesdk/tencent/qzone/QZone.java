// Stand-in for ShareSDK's QQ Zone platform (cn.sharesdk.tencent.qzone.QZone), which is not served. See
// cn.sharesdk.framework.Platform.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
