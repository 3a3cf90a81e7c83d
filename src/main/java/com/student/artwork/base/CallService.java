/*
 * Runs a foreground service that logs the stored user into a TRTCLiveRoom instance. start launches
 * it only when it is not already running, choosing startForegroundService on API 26 and above.
 * onCreate then posts a notification through startForeground, reads userId and userSig from SPUtil
 * and calls initLiveRoom, whose login callback sets the nickname and avatar on success. stop ends
 * it through stopService, and binding is not supported.
 */
package com.student.artwork.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.student.artwork.R;
import com.student.artwork.liveroom.model.TRTCLiveRoom;
import com.student.artwork.liveroom.model.TRTCLiveRoomDef;
import com.student.artwork.utils.SPUtil;

/**
 * 前台服务，负责登录直播间
 */
public class CallService extends Service {

    /**
     * The locals of the same name in onCreate and onStart shadow this constant, so no
     * startForeground call here uses 1001.
     */
    private static final int NOTIFICATION_ID = 1001;
    private String userId;
    private String userSig;
    /**
     * Holds the shared TRTCLiveRoom instance obtained in initLiveRoom.
     */
    private TRTCLiveRoom mTRTCLiveRoom;

    public CallService() {
    }

    public static void start(Context context) {
        // Returning early keeps repeated start calls from sending another start intent while the
        // service is alive.
        if (ServiceUtils.isServiceRunning(CallService.class)) {
            return;

        }
        final Intent starter = new Intent(context, CallService.class);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon after, which onCreate does
            // on both branches.
            context.startForegroundService(starter);
        } else {
            context.startService(starter);
        }


    }

    /**
     * 停止服务
     */
    public static void stop(Context context) {
        final Intent intent = new Intent(context, CallService.class);
        context.stopService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The id is the current time modulo 10000, so it lies in 0..9999; a clock reading ending
        // in 1234567 ms gives 4567.
        int NOTIFICATION_ID = (int) (System.currentTimeMillis() % 10000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("hh", "name", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "hh").build();
            startForeground(NOTIFICATION_ID, notification);
        } else {
            // Below API 26 the notification comes from createForegroundNotification instead of the
            // bare builder.
            Notification notification = createForegroundNotification();
            startForeground(NOTIFICATION_ID, notification);
        }
        // Both values must be read before initLiveRoom, which passes them to login.
        userId = SPUtil.getString("userId");
        userSig = SPUtil.getString("userSig");
        initLiveRoom();

        Log.d("Login", "login: " + userId);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // onStart runs for each start request, so on API 26 and above every request re-creates the
        // "hh" channel and calls startForeground again with a new time-based id.
        int NOTIFICATION_ID = (int) (System.currentTimeMillis() % 10000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("hh", "name", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "hh").build();
            startForeground(NOTIFICATION_ID, notification);

        }

    }

    /**
     * Reached only from onCreate below API 26, where the channel block is skipped and
     * NotificationCompat ignores channelId, so only the title, empty text and timestamp take
     * effect.
     */
    private Notification createForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelId = "notification_channel_id_01";
        String channelName = "TRTC Foreground Service Notification";

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("");
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }


    /**
     * The signature passed to login is the stored userSig.
     */
    private void initLiveRoom() {
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // Defaults to false when the use_cdn_play key has never been stored.
        boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config =
                new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCDNFirst, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(1400473204, userId, userSig,
                config,
                (code, msg) -> {
                    // Only a zero code updates the profile; any other code leaves it as is, and
                    // the result passed to the setSelfProfile callback is discarded.
                    if (code == 0) {
                        mTRTCLiveRoom.setSelfProfile(SPUtil.getString("userNickName")
                                , SPUtil.getString("userAvatar"), (code1, msg1) -> {
                                });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTRTCCallingData() {
    }

    private void initMeetingData() {
    }

    private void initVoiceRoom() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind request reaching here throws, so the service is driven only through start and
        // stop.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
