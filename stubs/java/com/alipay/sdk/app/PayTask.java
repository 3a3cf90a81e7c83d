// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which is not served. Billing
// can't be had here: every payment answers unpaid, as when the user leaves the payment (resultStatus
// "6001"). The keys are those the app's PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Not paid: no payment service here (the user left the payment)");
        return result;
    }
}
