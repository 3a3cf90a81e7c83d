/*
 * Receives WeChat pay results and decides where the user goes next. onCreate and onNewIntent hand
 * the delivering intent to the IWXAPI, which calls back onResp; onReq ignores requests. On a
 * successful pay response it toasts and posts a MessageEvent keyed "weixin" on the default
 * EventBus. It then picks the next screen from the stored "wx" preference and finishes.
 */
package com.student.artwork.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.student.artwork.R;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.ui.evaluation.EnrollOneActivity;
import com.student.artwork.ui.evaluation.EnrollThreeActivity;
import com.student.artwork.ui.evaluation.EnrollTwoActivity;
import com.student.artwork.ui.evaluation.PayResultActivity;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.utils.SPUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	public static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// The api must be created here before handleIntent, because onNewIntent reuses this same
		// instance.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest delivery when this activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Responses of any other command type are only logged.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				ToastUtil.toastShortMessage("支付成功");
				MessageEvent messageEvent = new MessageEvent();
				messageEvent.setMessageKey("weixin");
				// Subscribers hear of the success before this screen navigates away.
				EventBus.getDefault().post(messageEvent);
				// "wx" 的值决定支付成功后跳转的界面
				if (SPUtil.getString("wx").equals("0")) {
					Intent intent = new Intent(this, AllOrderActivity.class);
					startActivity(intent);
					// Value "0" opens the order list and closes all three enrollment screens, and
					// "1" opens the pay result screen. Any other value navigates nowhere, but the
					// activity still finishes.
					EnrollOneActivity.finishActivity();
					EnrollTwoActivity.finishActivity();
					EnrollThreeActivity.finishActivity();
				}
				else if(SPUtil.getString("wx").equals("1")){
					Intent intent = new Intent(this, PayResultActivity.class);
					startActivity(intent);
				}
				finish();
			} else if (resp.errCode == -1) {
				// Unlike success and cancel, a failure leaves this activity open.
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (resp.errCode == -2) {
				Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
}
