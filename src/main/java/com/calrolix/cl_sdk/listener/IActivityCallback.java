/*
 * Lifecycle hooks that forward an Activity's callbacks to an implementer, one method per callback.
 * Most pass the Activity along, but onNewIntent, onConfigurationChanged and
 * onRequestPermissionsResult do not, so an implementer that needs the Activity there must keep it
 * from an earlier call.
 */
package com.calrolix.cl_sdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {

    void onCreate(Bundle savedInstanceState, Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
