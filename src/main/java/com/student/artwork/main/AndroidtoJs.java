/*
 * Exposes one JavaScript-callable method that only prints a fixed console message.
 */
package com.student.artwork.main;

import android.webkit.JavascriptInterface;

public class AndroidtoJs {

    @JavascriptInterface

    public void startFunction(String msg) {//定义供JS调用的方法


        System.out.println("JS调用了Android的hello方法");

    }

}
