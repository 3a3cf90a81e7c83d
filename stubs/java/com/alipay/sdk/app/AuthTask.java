// Stand-in for the Alipay SDK's authorisation call (com.alipay.sdk.app.AuthTask), which is not served.
// Sign-in with Alipay can't be had here: every request answers not authorised, as when the user leaves
// it (resultStatus "6001", no result). The keys are those the app's AuthResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Not authorised: no Alipay service here (the user left the authorisation)");
        return result;
    }
}
