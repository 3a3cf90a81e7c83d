/*
 * Hosts a launcher screen whose click handlers each open another screen, and on creation runs a
 * two-stage runtime permission request. First it asks for camera and audio through the platform
 * API. Once Android reports that result under request code 101, it asks for a wider set through
 * RxPermissions. It also holds helpers that log one fixed user ID into the Tencent IM SDK and then
 * into TRTCLiveRoom, send a GET login request, and fill the three string fields with a
 * time-derived user name and a room name.
 */
package com.student.artwork.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.student.artwork.R;
import com.student.artwork.bean.LoginBean;
import com.student.artwork.constants.GenerateTestUserSig;
import com.student.artwork.friends.CircleFriendsActivity;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.liveroom.model.TRTCLiveRoom;
import com.student.artwork.liveroom.model.TRTCLiveRoomDef;
import com.student.artwork.liveroom.ui.liveroomlist.LiveRoomListActivity;
import com.student.artwork.ui.chat.TeamActivity;
import com.student.artwork.ui.home.HomeActivity;
import com.student.artwork.ui.my.MyTaskActivity;
import com.student.artwork.ui.my.SettingsActivity;
import com.student.artwork.utils.UItils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    //腾讯IM SDKAppID，请替换为自己的
    private static final int SDK_APP_ID = 0;

    /**
     * Written only by initView; userID and userName always receive the same generated value.
     */
    private String roomID;
    private String userID;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Asks for camera and audio first. initPermission then requests a wider set that includes
        // those two again, once the first request has been answered.
        if (checkOrRequestPermission()) {
            initPermission();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code passed in checkOrRequestPermission, so this branch follows the
        // camera/audio prompt. It moves on to initPermission whatever grantResults holds, so a
        // denial does not stop the second request.
        if (requestCode == 101) {
            initPermission();
        }
    }

    private void initPermission() {
        // The subscriber ignores the granted flag, so the user's answer changes nothing on this
        // screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_CALENDAR,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA
                )
                .subscribe(granted -> {
                });
    }



    private void initLiveRoom() {

        // initSDK runs only in the app's main process, but the login below runs in every process
        // that calls this method.
        if (SessionWrapper.isMainProcess(this)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            V2TIMManager.getInstance().initSDK(this,
                    SDK_APP_ID, config, new V2TIMSDKListener() {
                        @Override
                        public void onConnecting() {
                        }

                        @Override
                        public void onConnectSuccess() {
                        }

                        @Override
                        public void onConnectFailed(int i, String s) {
                        }
                    });
        }

        // Login is issued right after initSDK without waiting for the connection callbacks, which
        // are empty. The signature is generated locally for the same user ID.
        V2TIMManager.getInstance().login("123", GenerateTestUserSig.genTestUserSig("123"), new V2TIMCallback() {

            @Override
            public void onError(int i, String s) {
                // The toast carries the SDK's error code and message in the form "[code]message".
                UItils.showToastSafe("登录IM失败，所有功能不可用["+i+"]"+s);
            }

            @Override
            public void onSuccess() {
                // TRTCLiveRoom login starts only after IM login succeeds, and reuses the same app
                // ID, user ID and signature.
                TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(MainActivity.this);
                TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "");
                mTRTCLiveRoom.login(SDK_APP_ID, "123", GenerateTestUserSig.genTestUserSig("123"), config, (code, msg) -> {
                    // Only code 0 goes on to setSelfProfile; any other code ends silently. The
                    // profile callback shows its message and code, then a success toast, whatever
                    // code1 is.
                    if (code == 0) {
                        //将用户名和头像地址更新到 TRTC
                        mTRTCLiveRoom.setSelfProfile("123", "", (code1, msg1) -> {
                            UItils.showToastSafe(msg1+"----"+code1);
                            UItils.showToastSafe("登录成功");
                            } );
                    }
                });
            }
        });
    }

    private void initData() {
        // The mobile number and password travel as request parameters through HttpClient.get. The
        // success callback does nothing with the returned LoginBean.
        Map<String, Object> param = new HashMap<>();
        param.put("Mobile", "13800000000");
        param.put("Pwd", "PASSWORD_PLACEHOLDER");

        HttpClient.get(this,
                "http://203.0.113.10:8001AppApi/GetUserLogin",
                param, new CallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean myData) {

                    }

                });
    }

    private boolean checkOrRequestPermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        // Below API 23 permissions are granted at install time, so the method returns true and
        // onCreate goes straight to initPermission. On 23 and above, a missing camera or audio
        // grant triggers the platform request and returns false, leaving the next step to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 &&
                (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(PERMISSIONS_STORAGE, 101);
            return false;
        } else {
            return true;
        }
    }


    private void initView() {        //为了避免重复，这里采用 “时间戳%时间戳/1000”的方式生成id
        // Example: if getTime() returned 12345, the divisor is 12345/1000 = 12 and 12345 % 12 = 9,
        // giving "user9". The result is always below the divisor, and each new Date() reads the
        // clock separately.
        String userIDPrefix =
                String.valueOf(new Date().getTime() % (new Date().getTime() / 1000));
        userID = "user" + userIDPrefix;
        userName = "user" + userIDPrefix;
        roomID = "QuickStartRoom-1";

    }

    //跳转我的任务
    public void ClickLogin(View view) {
        UItils.startActivity(MyTaskActivity.class);
    }


    public void ClickPublish(View view) {

    }


    //跳转好友圈
    public void ClickFriend(View view) {
        startActivity(new Intent(this, CircleFriendsActivity.class));
    }

    //直播间列表
    public void Live(View view) {
        startActivity(new Intent(this, LiveRoomListActivity.class));
    }


    //跳转首页
    public void HomePage(View view) {
        startActivity(new Intent(this, HomeActivity.class));
    }


    public void video(View view) {
    }

    //跳转im聊天
    public void chat(View view) {
        startActivity(new Intent(this, TeamActivity.class));
    }

    public void setting(View view) {

        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void jiaohu(View view) {
        startActivity(new Intent(this, JavaOrJsActivity.class));

    }

    public void jiaohu2(View view) {
        Intent intent=new Intent(this,ProgressWebviewActivity.class);
        // The page address reaches ProgressWebviewActivity under the "url" extra key.
        intent.putExtra("url","http://172.27.35.5:8888/");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
