/*
 * Process-wide setup: a static block registers the default pull-to-refresh header and footer, and
 * onCreate records the main thread, then initialises JPush, the Retrofit provider, Gloading,
 * TUIKit, Bugly and MobSDK and installs a crash handler. attachBaseContext installs MultiDex
 * before any of this runs. Static accessors expose the instance and main-thread id captured in
 * onCreate. initIm sets IM listeners that log connection, group and message events and sign the
 * user out when forced offline, and the nested lifecycle callback counts started activities and
 * sends recreated ones to SplashActivity.
 */
package com.student.artwork.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.student.artwork.BuildConfig;
import com.student.artwork.helper.config.ConfigHelper;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.main.SplashActivity;
import com.student.artwork.net.MyNetProvider;
import com.student.artwork.utils.CrashHandler;
import com.student.artwork.utils.LogUtil;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;
import com.student.x_retrofit.utils.Gloading;
import com.student.x_retrofit.utils.GlobalAdapter;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class BaseApplication extends Application {
	private static BaseApplication mInstance;// 全局
	/**
	 * -1 until onCreate stores the id of the thread running it.
	 */
	private static int mMainThreadId = -1;// 主线程Id
	private static Handler mMainThreadHandler;// 主线程中Handler
	private String TAG = "BaseApplication";
	public static BaseApplication application;

	/**
	 * 静态代码块设置全局的下拉刷新头部和上拉加载尾部
	 */
	static {
		// Runs once when the class loads, before any SmartRefreshLayout is built; layouts that set
		// no header or footer of their own get ClassicsHeader and ClassicsFooter.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		mInstance = this;
		// Application.onCreate runs on the main thread, so myTid here is that thread's id and the
		// no-argument Handler below binds to its Looper.
		mMainThreadId = android.os.Process.myTid();
		mMainThreadHandler = new Handler();
		LogUtil.init();

		// 设置开启Jpush日志
		JPushInterface.setDebugMode(true);
		// 初始化Jpush
		JPushInterface.init(this);

		//retrofit
		HttpClient.registerProvider(new MyNetProvider());

		// 开启Gloading debug log
		Gloading.debug(BuildConfig.DEBUG);

		// 初始化Gloading
		Gloading.initDefault(new GlobalAdapter());

		// onCreate runs in every process the app starts, so TUIKit is initialised only in the main
		// one.
		if (SessionWrapper.isMainProcess(getApplicationContext())) {
			// 0 为腾讯云 IM SDKAppID 的占位值
			TUIKit.init(this, 0, new ConfigHelper().getConfigs());
		}

		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		// 初始化MobSDK
		MobSDK.init(this);

		CrashHandler catchHandler = CrashHandler.getInstance();
		catchHandler.init(getApplicationContext());
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must run here, before onCreate loads classes that live in the secondary
		// dex files.
		MultiDex.install(base);
	}

	/**
	 * 得到Application实例
	 */
	public static synchronized BaseApplication getInstance() {
		if (mInstance == null) {
			return new BaseApplication();
		}
		return mInstance;
	}

	public static int getMainThreadId() {
		return mMainThreadId;
	}

	/**
	 * A Handler built with no Looper binds to the calling thread. The fallback posts to the main
	 * thread only when called from it. An instance method: Context declares getMainThreadHandler()
	 * since API 28, which a static method may not hide.
	 */
	@Override
	public synchronized Handler getMainThreadHandler() {
		if (mMainThreadHandler == null) {
			return new Handler();
		}
		return mMainThreadHandler;
	}

	private void initIm() {
		// Listeners are attached to one TIMUserConfig that is then handed to TIMManager; read
		// receipts are enabled on the same config before it is set.
		TIMUserConfig userConfig = new TIMUserConfig()
				.setUserStatusListener(new TIMUserStatusListener() {
					@Override
					public void onForceOffline() {
						Log.i(TAG, "onForceOffline。。。。。。。。。。。。。。。。。。。。。。。。。。。。。");
						ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
						// Forced offline shows a toast, then this class's logout, which restarts
						// at LoginActivity but, unlike BaseActivity.logout, leaves TUIKit
						// initialised.
						logout(getApplicationContext());
					}

					@Override
					public void onUserSigExpired() {
						Log.i(TAG, "onUserSigExpired");
					}
				}).setConnectionListener(new TIMConnListener() {
					@Override
					public void onConnected() {
						Log.i(TAG, "onConnected");
					}

					@Override
					public void onDisconnected(int code, String desc) {
						Log.i(TAG, "onDisconnected");
					}

					@Override
					public void onWifiNeedAuth(String name) {
						Log.i(TAG, "onWifiNeedAuth");
					}
				}).setGroupEventListener(new TIMGroupEventListener() {
					@Override
					public void onGroupTipsEvent(TIMGroupTipsElem elem) {
						Log.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
					}
				}).setRefreshListener(new TIMRefreshListener() {
					@Override
					public void onRefresh() {
						Log.i(TAG, "onRefresh");
					}

					@Override
					public void onRefreshConversation(List<TIMConversation> conversations) {
						Log.i(TAG, "onRefreshConversation, conversation size: " + conversations.size());
					}
				});
		userConfig.enableReadReceipt(true);
		TIMManager.getInstance().setUserConfig(userConfig);
		TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
			@Override
			public boolean onNewMessages(List<TIMMessage> msgs) {

				// Before looking at the new messages, logs the peer and unread count of every
				// conversation the manager holds.
				List<TIMConversation> timConversationList = TIMManager.getInstance().getConversationList();
				for (TIMConversation conn : timConversationList){
					Log.i(TAG,"TIMConversation===" + conn.getPeer() + " ------>read count --- " + conn.getUnreadMessageNum());
				}
				for (TIMMessage message : msgs){
					Log.i(TAG, "onNewMessages===" + message.toString());
					// Each message is inspected through its conversation: C2C conversations log
					// their unread count, while group ones scan the conversation's last message
					// rather than the incoming message itself.
					TIMConversation conversation = message.getConversation();
					Log.i(TAG, "conversation===" + conversation.getPeer());
					TIMConversationType type = conversation.getType();
					if (type == TIMConversationType.C2C){
						long number = conversation.getUnreadMessageNum();
						Log.i(TAG, "number---------->" + number);
					}if (type == TIMConversationType.Group){
						TIMMessage timMessage = conversation.getLastMsg();
						// Walks the elements of that last message by index; group tips of type
						// ModifyMemberInfo log each member's identifier and shut-up time.
						for (int i=0;i<timMessage.getElementCount();i++){
							TIMElem elem = timMessage.getElement(i);
							TIMElemType elemType = elem.getType();
							if (elemType == TIMElemType.GroupTips){
								TIMGroupTipsElem timGroupTipsElem = (TIMGroupTipsElem)elem;
								int vlu = elemType.value();
								Log.i(TAG, "vlu===" + vlu);
								TIMGroupTipsType tipsType = timGroupTipsElem.getTipsType();
								if (tipsType == TIMGroupTipsType.ModifyMemberInfo){
									List<TIMGroupTipsElemMemberInfo> memberInfos = timGroupTipsElem.getMemberInfoList();
									for (TIMGroupTipsElemMemberInfo info : memberInfos){
										String identifier = info.getIdentifier();
										long shute = info.getShutupTime();
										Log.i(TAG, "identifier===" + identifier);
										Log.i(TAG, "shute===" + shute);
									}
								}
							}else if(elemType == TIMElemType.GroupSystem){
								TIMGroupSystemElem elem1 = (TIMGroupSystemElem)elem;
								byte[] data = elem1.getUserData();
								// The system element's user data is turned into text with the
								// platform default charset.
								Log.i(TAG, "TIMElemType.GroupSystem==" + new String(data));
							}
						}
					}

				}

				// Returns true for every batch, whatever the messages contain.
				return true;
			}
		});
	}

	/**
	 * Tracks started-but-not-stopped activities: each start adds one and each stop removes one,
	 * e.g. A started (1), B started (2), A stopped (1); isChangingConfiguration holds whether the
	 * last stop came from a configuration change and is cleared by the next start.
	 */
	class StatisticActivityLifecycleCallback implements
            ActivityLifecycleCallbacks {
        private int foregroundActivities = 0;
        private boolean isChangingConfiguration;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// Non-null saved state means the activity is being recreated, including after a
			// rotation or a process restart, and every such case launches SplashActivity.
			if (savedInstanceState != null) {
				Intent mainIntent = new Intent(activity, SplashActivity.class);
				// startActivity here is the Application's, a non-Activity context, which requires
				// FLAG_ACTIVITY_NEW_TASK.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mainIntent);
			}

		}

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }


    }
    /**
     * Same session reset and task-clearing LoginActivity launch as BaseActivity.logout, without
     * the TUIKit.unInit call.
     */
    public void logout(Context context){
        SPUtil.put("login", false);
        SPUtil.put("Token", "");

        Intent intent = new Intent(context, LoginActivity.class);
        // 跳转界面清空任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
