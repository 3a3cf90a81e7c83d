/*
 * Checks a version endpoint for a newer Android release and installs it. showDownloadPop sends the
 * current version code and name. When a VersionBean comes back it shows a prompt, always for
 * required updates and only when the "LiveStatus" flag is set for optional ones. Confirming calls
 * downFile, which downloads guangjie.apk into the public Downloads directory with a progress
 * dialog. The file is then checked so that its package name and signatures match the installed
 * app, and it is deleted otherwise. The verified path is kept in the static installUrl, and
 * openFile starts the system installer from that path. On API 26+, openFile first sends the user
 * to the unknown-sources settings screen when installs are not allowed.
 */
package com.student.artwork.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.student.artwork.bean.VersionBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VersionUtils {
    /**
     * Request code used when the unknown-sources settings screen is opened for a result.
     */
    public static final int INSTALL_PERMISS_CODE = 101;
    /**
     * Set only after a download passes isSignedLikeApp. openFile builds its File from this path,
     * so a download has to come first.
     */
    private static String installUrl;

    /**
     * Returns null when the package lookup throws, because versionName keeps its initial value.
     */
    public static String getVersionName(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 显示版本升级Pop
     *
     * @param activity
     */
    public static void showDownloadPop(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        // The version code and name are appended as query parameters, and the params map stays
        // empty. Only onSuccess is overridden, and a null bean shows nothing.
        HttpClient.get(activity, "http://203.0.113.1:8001/myspace-service/versionManagement/getLastVersion?versionCode="+AppUtils.getAppVersionCode()+"&versionName="+AppUtils.getAppVersionName()+"&versionType=Android", params, new CallBack<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                if (versionBean != null) {
                    //有最新版本
                    //是否强制更新
                    if (versionBean.getIsRequired().equals("N")){
                        if (SPUtil.getBoolean("LiveStatus")){
                            PopUtils.showVersionNotify(activity, "有最新版本 "+ "v"+versionBean.getVersionName(), "确定", new PopUtils.NormalNotifyPopListener() {
                                @Override
                                public void commitClick() {
                                    downFile(activity,versionBean);
                                }

                                @Override
                                public void dissmiss() {

                                }
                            });
                        }
                    }else {
                        PopUtils.showVersionNotify(activity, "有最新版本 "+ "v"+versionBean.getVersionName(), "确定", new PopUtils.NormalNotifyPopListener() {
                            @Override
                            public void commitClick() {
                                downFile(activity,versionBean);
                            }

                            @Override
                            public void dissmiss() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 下载apk
     *
     * @param activity
     * @param versionBean
     */
    private static void downFile(Activity activity, VersionBean versionBean) {
        // The dialog is non-cancelable with a range of 0 to 100 and closes on a rejected URL,
        // download error or completion.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("下载中");
        progressDialog.setTitle("提示 有最新版本");
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        //获取本地下载目录
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String url = versionBean.getDownloadTheAddress();
        Log.i("version", "" + url);
        if (url == null || !url.contains("http")) {
            UItils.showToastSafe("下载链接错误,请重试");
            progressDialog.dismiss();
        } else {
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(filePath, "guangjie.apk") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UItils.showToastSafe("下载错误");
                            progressDialog.dismiss();
                            // Both the progress dialog and the version prompt opened through
                            // PopUtils are closed on failure and on success.
                            PopUtils.dissmiss();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            progressDialog.dismiss();
                            PopUtils.dissmiss();
                            // An archive that fails the package and signature check is deleted and
                            // reported as a download error, so installUrl never points to it.
                            if (!isSignedLikeApp(activity, response.getPath())) {
                                response.delete();
                                UItils.showToastSafe("下载错误");
                                return;
                            }
                            installUrl = response.getPath();
                            openFile(activity);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // OkHttp reports progress as a fraction from 0 to 1, and multiplying
                            // by 100 fits setMax(100). For example, 0.42 becomes 42.
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    });
        }
    }

    /**
     * 打开文件
     *
     * @param activity
     */
    public static void openFile(Activity activity) {
        File file = new File(installUrl);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(activity, "com.student.artwork.provider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            if (Build.VERSION.SDK_INT >= 26) {
                // When installs from this app are not allowed, the user is sent to settings and
                // the method returns. installUrl is kept, so openFile can be called again later.
                boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    UItils.showToastSafe("请设置允许安装光阶app");
                    startInstallPermissionSettingActivity(activity);
                    return;
                }
            }
        } else {
            // Below API 24 a plain file URI is used, with the MIME type looked up from the file
            // extension.
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UItils.showToastSafe("没有找到打开此类文件的程序");
        }
    }

    /**
     * 权限
     *
     * @param context
     */
    private static void startInstallPermissionSettingActivity(Activity context) {
        // The "package:" URI opens the unknown-sources setting for this app only, not the general
        // list.
        Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Accepts the APK only if it can be parsed, declares this app's package name and has a
     * non-empty signature array equal to the installed one. Arrays.equals compares the signatures
     * in order, and any exception counts as a rejection.
     */
    private static boolean isSignedLikeApp(Activity activity, String apkPath) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMIMEType(File file) {
        String fName = file.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        MimeTypeMap instance = MimeTypeMap.getSingleton();
        return instance.getMimeTypeFromExtension(end);
    }
}
