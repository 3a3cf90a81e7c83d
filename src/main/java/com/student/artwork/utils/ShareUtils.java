/*
 * Shares a web page to one of five social platforms through ShareSDK, with one static method per
 * platform. Each method looks up its Platform, fills a ShareParams with the given title, text and
 * image URL, sets the share type to SHARE_WEBPAGE and calls share. The link is never passed in and
 * is read from the "webUrl" value in SPUtil at call time. The two WeChat targets put the link in
 * setUrl, while QQ, QZone and Weibo put it in setTitleUrl. No action listener is attached, so the
 * caller gets no success or failure result.
 */
package com.student.artwork.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 说明: 分享工具类
 */

public class ShareUtils {
    //分享微信好友
    public static void shareWechat(String title, String des, String iconUrl) {
        // The link comes from SPUtil at share time, so whatever "webUrl" held last is what gets
        // shared.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(des);
        sp.setImageUrl(iconUrl);
        sp.setUrl(SPUtil.getString("webUrl"));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }

    //分享微信朋友圈
    public static void shareWechatMoments(String title, String des, String iconUrl) {
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(des);
        sp.setImageUrl(iconUrl);
        sp.setUrl(SPUtil.getString("webUrl"));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }

    //分享qq
    public static void shareQq(String title, String des, String iconUrl) {
        // QQ, QZone and Weibo carry the page link on the title, unlike the WeChat methods above,
        // which use setUrl.
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(des);
        sp.setImageUrl(iconUrl);
        sp.setTitleUrl(SPUtil.getString("webUrl")); // 标题的超链接
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }

    //分享qq空间
    public static void shareQZone(String title, String des, String iconUrl) {
        Platform plat = ShareSDK.getPlatform(QZone.NAME);
        // 分享网络图片
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(des);
        sp.setImageUrl(iconUrl);
        sp.setTitleUrl(SPUtil.getString("webUrl")); // 标题的超链接
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }

    //分享微博
    public static void shareWb(String title, String des, String iconUrl) {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(des);
        sp.setImageUrl(iconUrl);
        sp.setTitleUrl(SPUtil.getString("webUrl")); // 标题的超链接
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }
}
