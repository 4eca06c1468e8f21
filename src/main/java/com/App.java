/*
 * Loads the smch native library at class initialization and publishes the application context
 * through a static field.
 */
package com;

import android.app.Application;
import android.content.Context;

public class App extends Application{

    public static Context context;

    static {
        System.loadLibrary("smch");
    }

    @Override public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

}
