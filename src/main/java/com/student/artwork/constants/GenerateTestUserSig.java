package com.student.artwork.constants;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The user signature (userSig) that the IM and live-room logins carry with the user id.
 * The sign-in service that would sign it with the app's secret key isn't rebuilt here: the
 * signature only names the user and the time it expires, and the IM and live-room stand-ins
 * check only that one is present.
 */
public class GenerateTestUserSig {

    /** 签名过期时间：7 天（秒） */
    private static final long EXPIRETIME = 604800;

    public static String genTestUserSig(String userId) {
        long expire = System.currentTimeMillis() / 1000 + EXPIRETIME;
        String plain = userId + ":" + expire;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
