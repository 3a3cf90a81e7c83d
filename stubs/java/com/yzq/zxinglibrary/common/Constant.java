// Stand-in for the zxing scanner library's intent keys (com.yzq.zxinglibrary.common.Constant), which
// is not served. See com.yzq.zxinglibrary.android.CaptureActivity.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
}
