// Stand-in for the zxing scanner library's settings (com.yzq.zxinglibrary.bean.ZxingConfig), which is
// not served. See com.yzq.zxinglibrary.android.CaptureActivity.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }
}
