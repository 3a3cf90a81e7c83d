/*
 * Shows the signed-in user's header (avatar and "LV" level read from SPUtil), sends taps on its
 * views to other screens, and opens a skills dialog and a publish dialog. onActivityCreated sets
 * up the header, registers with EventBus, asks the server for live-broadcast status and places
 * Show3DFragment into frame_layout. The status is stored under "LiveStatus", and showFabu reads it
 * to decide whether the live entry is visible. A "save" event refreshes the avatar and copies
 * nickname and avatar into the Tencent IM profile. initView builds a separate model viewer:
 * SceneLoader, ModelSurfaceView, and touch, collision and camera controllers, each listening to
 * the next.
 */
package com.student.artwork.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter3;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.SkillBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.main.SkillManagementActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.chat.AddFriendActivity;
import com.student.artwork.ui.chat.ConversationActivity;
import com.student.artwork.ui.chat.FriendProfileMoreActivity;
import com.student.artwork.ui.evaluation.HomeActivity;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.ui.live.ReleaseLiveActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.ui.my.EditArchivesActivity;
import com.student.artwork.ui.my.MyTaskActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.MySituationActivity;
import com.student.artwork.utils.DemoLoaderTask;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.ModelViewerGUI;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.collision.CollisionController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.LoaderTask;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.android.AndroidURLStreamHandlerFactory;
import org.andresoviedo.util.android.ContentUtils;
import org.andresoviedo.util.event.EventListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonModelFragment extends BaseFragment implements View.OnClickListener, EventListener {

	@BindView(R.id.frame_layout)
	FrameLayout frameLayout;
	@BindView(R.id.tv_den)
	TextView tvDen;
	/**
	 * Set by showFabu and dismissed from onClick, so it refers to the most recently opened publish
	 * dialog.
	 */
	private Dialog mDialog;
	@BindView(R.id.ll_ceqing)
	LinearLayout llCeqing;
	private CircleImageView ivImg;
	/**
	 * Set to -1 in initView and passed with paramUri to SceneLoader.
	 */
	private int paramType;
	private URI paramUri;

	static {
		// Runs once when the class loads; the JVM accepts URL.setURLStreamHandlerFactory only once
		// per process, so any second call in the app would throw an Error.
		System.setProperty("java.protocol.handler.pkgs", "com.student.artwork.3d_");
		URL.setURLStreamHandlerFactory(new AndroidURLStreamHandlerFactory());
	}

	/**
	 * Still null when initView constructs the SceneLoader; it is attached afterwards through
	 * scene.setView.
	 */
	private ModelSurfaceView gLView;
	/**
	 * Main-looper handler created in initView and used only to post the delayed re-hide of the
	 * system UI.
	 */
	private Handler handler;
	private SceneLoader scene;
	private CollisionController collisionController;
	private TouchController touchController;
	private ModelViewerGUI gui;
	private CameraController cameraController;

	/**
	 * Delay in milliseconds before the system UI is hidden again.
	 */
	private static final int FULLSCREEN_DELAY = 10000;
	/**
	 * initView sets this to false; while it is false, hideSystemUIDelayed and hideSystemUI return
	 * at their first check.
	 */
	private boolean immersiveMode;
	/**
	 * background color model renderer
	 */
	private float[] backgroundColor = { 0.0f, 0.0f, 0.0f, 0.0f };

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_person_model2;
	}
	/**
	 * ButterKnife binds these raw ids to this method, and the switch then dispatches on
	 * view.getId(). A bound id with no matching case does nothing.
	 */
	@OnClick({2131297138, 2131297209, 2131297194, 2131297149, 2131296978, 2131297041, 2131297042, 2131297064,
			2131298114, 2131297072, 2131297948, 2131297191, 2131297021, 2131296988, 2131296987})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Braces scope this Intent to the case, so the ll_ceqing case can declare its own
			// variable named intent in the same switch.
			case R.id.iv_img:{
				// 个人主页
				Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
				intent.putExtra("workId", SPUtil.getString("userId"));
				intent.putExtra("userId", SPUtil.getString("userId"));
				intent.putExtra("flag", 0);
				startActivity(intent);
			}
				break;
			case R.id.ll_task:
				//我的任务
				UItils.startActivity(MyTaskActivity.class);
				break;
			case R.id.tv_jilen:
				// 技能
				showSkill();
				break;
			// Posts a "homePage" event for other subscribers; this fragment's own onMessageEvent
			// reacts only to "save", so it ignores it.
			case R.id.ll_quan:
				MessageEvent messageEvent = new MessageEvent();
				messageEvent.setMessageKey("homePage");
				EventBus.getDefault().post(messageEvent);
				break;
			case R.id.iv_2:
				//编辑档案
				startActivity(new Intent(getActivity(), EditArchivesActivity.class));
				break;
			case R.id.ll_ceqing:
				Intent intent = new Intent(getActivity(), HomeActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_qingjin:
				//  我的情绪
				startActivity(new Intent(getActivity(), MySituationActivity.class));
				break;
			case R.id.ll_fabu:
				// 发布
				showFabu();
				break;
			case R.id.iv_up:
				MessageEvent homePageEvent = new MessageEvent();
				homePageEvent.setMessageKey("homePage");
				EventBus.getDefault().post(homePageEvent);
				break;
			case R.id.iv_person:
				// 我的钱包
				startActivity(new Intent(getActivity(), ProgressWebviewActivity.class).putExtra("userId", SPUtil.getString("userId")).putExtra("viewerId", SPUtil.getString("userId")));
				MyWalletActivity.newIntent(getActivity());
				break;
			case R.id.tv_updata:
				// 升级
				startActivity(new Intent(getActivity(), ProgressWebviewActivity.class).putExtra("userId", SPUtil.getString("userId")).putExtra("viewerId", SPUtil.getString("userId")).putExtra("type", 4));
				break;
			// Request code 200 must match the check in onActivityResult, which reads the scanned
			// text.
			case R.id.iv_zx1:
				Intent intent2 = new Intent(getActivity(), CaptureActivity.class);
				ZxingConfig config = new ZxingConfig();
				config.setPlayBeep(true);
				intent2.putExtra(Constant.INTENT_ZXING_CONFIG, config);
				startActivityForResult(intent2, 200);
				break;
			case R.id.iv_msg:
				startActivity(new Intent(getActivity(), ConversationActivity.class));
				break;
			case R.id.iv_add:
				startActivity(new Intent(getActivity(), AddFriendActivity.class));
				break;
		}
	}
	//技能
	private void showSkill() {
		// A new dialog and adapter are built on every call. The list fills in later, when the HTTP
		// callback returns.
		Dialog dialogHead = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_skill, null);
		view.findViewById(R.id.tv_skill).setOnClickListener(view1 -> {
			// 技能管理
			UItils.startActivity(SkillManagementActivity.class);
			dialogHead.dismiss();
		});
		view.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> {
			dialogHead.dismiss();
		});
		TextView tvName = view.findViewById(R.id.tv_name);
		ImageView iv = view.findViewById(R.id.iv);
		tvName.setText(SPUtil.getString("userNickName"));
		ImageUtil.setImage(iv, SPUtil.getString("userAvatar"));
		dialogHead.setContentView(view);
		Window window = dialogHead.getWindow();
		// Without a window the method returns before the dialog is shown or any skills are
		// requested.
		if (window == null) {
			return;
		}
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogHead.setCanceledOnTouchOutside(true); // 外部点击取消
		dialogHead.show();
		// Gravity is applied after show(), and the attributes are then written back to the window.
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
		RecyclerView rvList = view.findViewById(R.id.rv_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		TagListAdapter3 tagListAdapter = new TagListAdapter3(getActivity());

		rvList.setLayoutManager(layoutManager);
		rvList.setAdapter(tagListAdapter);
		Map<String, Object> params = new HashMap<>();
		params.put("userId", SPUtil.getString("userId"));
		params.put("skillTreeId", 3);
		HttpClient.post(getActivity(), UrlConfig.BASE_URL + "myspace-service/tUserSkill/listBrightedAndBrightSkill", params, new CallBack<List<SkillBean>>() {
			@Override
			public void onSuccess(List<SkillBean> data) {
				// The shared list is cleared first so that reopening the dialog does not pile up
				// results from earlier calls.
				skillBeanYesList.clear();
				for (SkillBean skillBean : data) {
					// Keeps every skill whose flag is not "0": flags "0", "1", "2" keep the last
					// two.
					if (!skillBean.getIsBrighted().equals("0")) {
						skillBeanYesList.add(skillBean);
					}
				}
				tagListAdapter.replaceAll(skillBeanYesList);
			}
		});
		tagListAdapter.setOnItemClickListener((itemView, viewType, position) -> {
			UItils.startActivity(SkillManagementActivity.class);
			dialogHead.dismiss();
		});

	}
	/**
	 * rootView is expected to be inflated by BaseFragment before this runs, because the avatar
	 * view is looked up from it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ivImg = rootView.findViewById(R.id.iv_img);
		ImageUtil.setImage(ivImg, SPUtil.getString("userAvatar"));
		//等级
		tvDen.setText("LV" + SPUtil.getInt("userLevel", 0));
		// EventBus throws if the same subscriber registers twice, so a repeat call is skipped.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		queryLiveBroadcastStatus();
		init3D();
	}
	private void init3D() {
		Show3DFragment show3DFragment = new Show3DFragment();
		// The platform FragmentManager is used because Show3DFragment comes from the android.app
		// fragment API. Each call replaces any instance already in frame_layout.
		FragmentTransaction ft = Objects.requireNonNull(getActivity()).getFragmentManager().beginTransaction();
		ft.replace(R.id.frame_layout, show3DFragment);
		// Allows the commit after state has been saved without an IllegalStateException. The
		// replacement may then be lost if the activity is restored.
		ft.commitAllowingStateLoss();

	}

	/**
	 * 直播状态
	 */
	private void queryLiveBroadcastStatus() {
		// No parameters are sent; the server answers with a single Boolean.
		Map<String, Object> params = new HashMap<>();
		HttpClient.post(getActivity(), UrlConfig.BASE_URL + "system/queryLiveBroadcastStatus", params, new CallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean data) {
				// Stored for showFabu, which hides the live-broadcast entry when this flag is
				// false.
				SPUtil.put("LiveStatus", data);
				if (data) {
				} else {
				}
			}
		});
	}

	/**
	 * Order matters here: the SceneLoader is built before the surface view because
	 * ModelSurfaceView needs the scene, and scene.init() runs only after every listener is
	 * attached.
	 */
	private void initView() {
		ContentUtils.provideAssets(getActivity());


		try {
			// paramUri stays null only if this URI fails to parse; the DemoLoaderTask branch below
			// then loads the scene instead.
			paramUri = new URI("android://" + BeautyUtils.getPackageName() + "/assets/models/" + "aa.dae");
			paramType = -1;
			immersiveMode = false;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		handler = new Handler(Looper.getMainLooper());

		Log.i("ModelActivity", "Loading Scene...");
		// gLView is still null here; the real view is handed over later through setView.
		scene = new SceneLoader(getActivity(), paramUri, paramType, gLView);

		if (paramUri == null) {
			LoaderTask task = new DemoLoaderTask(getActivity(), null, scene);
			task.execute();
		}

		//  Surface
		try {

			Log.i("ModelActivity", "Loading GLSurfaceView...");
			// The view sends its events to this fragment (see onEvent) and is added to
			// frame_layout before the scene learns about it.
			gLView = new ModelSurfaceView(getActivity(), backgroundColor, scene);
			gLView.addListener(this);
			frameLayout.addView(gLView);
			scene.setView(gLView);

		} catch (Exception e) {
			Log.e("ModelActivity", e.getMessage(), e);
		}

		// touch
		try {

			// Each controller is built in its own try block. A failure is logged, or logged and
			// shown as a toast, and the steps after it still run.
			Log.i("ModelActivity", "Loading TouchController...");
			touchController = new TouchController(getActivity());
			touchController.addListener(this);

		} catch (Exception e) {
			Log.e("ModelActivity", e.getMessage(), e);
			Toast.makeText(getActivity(), "Error loading TouchController:\n" + e.getMessage(), Toast.LENGTH_LONG).show();

		}

		// collision
		try {

			Log.i("ModelActivity", "Loading CollisionController...");
			// Touch events go to the collision controller, and collisions are reported to the
			// scene; the scene also receives raw touches.
			collisionController = new CollisionController(gLView, scene);
			collisionController.addListener(scene);
			touchController.addListener(collisionController);
			touchController.addListener(scene);

		} catch (Exception e) {
			Log.e("ModelActivity", e.getMessage(), e);

			Toast.makeText(getActivity(), "Error loading CollisionController\n" + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		try {

			Log.i("ModelActivity", "Loading CameraController...");
			// The camera controller follows both renderer events and touches, so drags move the
			// scene camera.
			cameraController = new CameraController(scene.getCamera());
			gLView.getModelRenderer().addListener(cameraController);
			touchController.addListener(cameraController);

		} catch (Exception e) {
			Log.e("ModelActivity", e.getMessage(), e);

			Toast.makeText(getActivity(), "Error loading CameraController" + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		// GUI
		try {
			Log.i("ModelActivity", "Loading GUI...");


			// The GUI receives touches and view events and is registered with the scene as a GUI
			// object.
			gui = new ModelViewerGUI(gLView, scene);
			touchController.addListener(gui);
			gLView.addListener(gui);
			scene.addGUIObject(gui);

		} catch (Exception ex) {
			Log.e("ModelActivity", ex.getMessage(), ex);
			Toast.makeText(getActivity(), "Error loading GUI" + ex.getMessage(), Toast.LENGTH_LONG).show();

		}

		// Hooked before scene.init() so that a change in system UI visibility is caught from the
		// start.
		setupOnSystemVisibilityChangeListener();
		scene.init();

	}

	/**
	 * Delivered on the main thread, so the avatar view can be updated directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		// The avatar and nickname are read back from SPUtil, so they must be saved there before a
		// "save" event is posted.
		if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("save")) {
			String urlImg = SPUtil.getString("userAvatar");
			ImageUtil.setImage(ivImg, urlImg);
			HashMap<String, Object> profileMap = new HashMap<>();
			profileMap.put("Tag_Profile_IM_Nick", SPUtil.getString("userNickName"));
			profileMap.put("Tag_Profile_IM_Image", urlImg);
			// The IM profile is updated with the same nickname and avatar shown locally; on
			// failure only a log line is written.
			TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
				@Override
				public void onError(int i, String s) {
					Log.e("PersonModelFragment", "modifySelfProfile failed: " + i + " " + s);
				}

				@Override
				public void onSuccess() {

				}
			});
		}
	}

	/**
	 * All option views share this fragment as click listener, so their taps arrive in onClick, not
	 * in the ButterKnife handler.
	 */
	private void showFabu() {
		mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fabu, null);
		view.findViewById(R.id.ll_close).setOnClickListener(this);
		view.findViewById(R.id.ll_img).setOnClickListener(this);
		view.findViewById(R.id.ll_ke).setOnClickListener(this);
		view.findViewById(R.id.ll_vedio).setOnClickListener(this);
		view.findViewById(R.id.ll_task).setOnClickListener(this);
		view.findViewById(R.id.ll_zb).setOnClickListener(this);
		// INVISIBLE keeps the option's space in the layout, so the other options do not shift.
		if (!SPUtil.getBoolean("LiveStatus")) {
			view.findViewById(R.id.ll_zb).setVisibility(View.INVISIBLE);
		}
		mDialog.setContentView(view);
		Window window = mDialog.getWindow();
		if (window == null) {
			return;
		}
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
		mDialog.show();
		// 让dialog从底部往上升起
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
	}

	/**
	 * Handles only the publish dialog's options. Each option dismisses mDialog, which showFabu has
	 * set before any of these views exist.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_zb:
				//直播
				UItils.startActivity(ReleaseLiveActivity.class);
				mDialog.dismiss();
				break;
			case R.id.ll_close:
				mDialog.dismiss();
				break;
			case R.id.ll_img:
				UItils.startActivity(FabuActivity.class);
				mDialog.dismiss();

				break;
			case R.id.ll_vedio:
				startActivity(new Intent(getActivity(), FabuActivity.class).putExtra("type", 1));
				mDialog.dismiss();
				break;
			// This ll_task is the dialog's view and opens CreateTaskActivity; the header's
			// ll_task, bound by ButterKnife, opens MyTaskActivity.
			case R.id.ll_task:
				UItils.startActivity(CreateTaskActivity.class);
				mDialog.dismiss();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the scanner started with request code 200 are handled; a cancelled
		// scan or other request codes are ignored.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			if (null != data) {
				String content = data.getStringExtra("codedContent");
				if (content == null) {
					return;
				}
				// userId is checked first, so text that holds both keys goes to AddFriendActivity.
				// Limit -1 keeps trailing empty parts: "app?userId=42" gives "42", and text ending
				// in "userId=" gives "" rather than a one-element array.
				if (content.contains("userId=")) {
					split = content.split("userId=", -1);
					startActivity(new Intent(getActivity(), AddFriendActivity.class).putExtra("userId", split[1]).putExtra("type", 1));
				} else if (content.contains("groupId=")) {
					split = content.split("groupId=", -1);
					startActivity(new Intent(getActivity(), FriendProfileMoreActivity.class).putExtra("groupId", split[1]).putExtra("type", 2));
				}

			}
		}
	}
	/**
	 * Holds the parts of the last scanned string and is read only inside onActivityResult.
	 */
	private String[] split;
	private List<SkillBean> skillBeanYesList = new ArrayList<>();
	/**
	 * Resizes the touch controller and the GUI when the surface changes.
	 */
	@Override
	public boolean onEvent(EventObject ev) {
		if (ev instanceof ModelRenderer.ViewEvent) {
			ModelRenderer.ViewEvent event = (ModelRenderer.ViewEvent) ev;
			if (event.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
				touchController.setSize(event.getWidth(), event.getHeight());
				gLView.setTouchController(touchController);

				if (gui != null) {
					gui.setSize(event.getWidth(), event.getHeight());
					gui.setVisible(true);
				}
			}
		}
		// Every event is reported as handled, whether or not it was a surface change.
		return true;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void setupOnSystemVisibilityChangeListener() {
		if (Build.VERSION.SDK_INT < 16) {
			return;
		}
		getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {

			// A cleared FULLSCREEN flag means the system bars came back, so a delayed re-hide is
			// scheduled.
			if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
				// means we need to hide the UI again.
				hideSystemUIDelayed();
			}

		});
	}

	private void hideSystemUIDelayed() {
		if (!immersiveMode) {
			return;
		}
		// Clears any pending hide first, so repeated visibility changes leave one timer, which
		// fires 10000 ms (10 s) after the last change.
		handler.removeCallbacksAndMessages(null);
		PersonModelFragment fragment = this;
		handler.postDelayed(() -> fragment.hideSystemUI(),
				FULLSCREEN_DELAY);
	}

	private void hideSystemUI() {
		if (!immersiveMode) {
			return;
		}
		// API 19 and up use the IMMERSIVE flag set; API 16 to 18 fall back to LOW_PROFILE; below
		// 16 nothing is changed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hideSystemUIKitKat();
		} else if (Build.VERSION.SDK_INT >= 16) {
			hideSystemUIJellyBean();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void hideSystemUIKitKat() {
		getActivity().getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void hideSystemUIJellyBean() {
		getActivity().getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}
}
