// Stand-in for MobSDK's entry point (com.mob.MobSDK), which is not served. It keeps the application
// context, which the ShareSDK stand-in reads to tell this device's users apart.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
