/*
 * Application subclass that publishes itself through a static singleton and caches a localized
 * string at process start, so other code can reach both without a Context.
 */
package com.obbetra.porseman;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class PorsemanApp extends Application {
    private static PorsemanApp singleton;
    public static String answerNotRecived;
    public static PorsemanApp getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        singleton = this;
        answerNotRecived = getString(R.string.answer_not_exsit);
        Log.v("PORSEMAN START","YES"+ Build.VERSION.RELEASE+" "+ Build.MANUFACTURER );
    }
}
