package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

/** Stand-in for the TUIKit FileUtil (the IM UI kit, not served): opens a file in an app that views its type. */
public class FileUtil {
    public static void openFile(File file) {
        Context context = TUIKit.getAppContext();
        if (context == null || file == null) {
            return;
        }
        String name = file.getName();
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) { // no viewer, or file URIs refused
            ToastUtil.toastShortMessage("无法打开文件: " + name);
        }
    }
}
