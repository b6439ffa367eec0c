/*
 * Hosts the SDK inside a bare Activity. onCreate hands the singleton CLSdk this activity and a
 * listener. Every later lifecycle and system callback is then passed to the same singleton, right
 * after the framework's own handling. Each listener result is recorded through print, and a
 * successful init (code 0) starts login. The flow is therefore init, then login, driven by
 * callbacks rather than by return values.
 */
package com.calrolix.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.ICLSDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortest game: forwards its lifecycle to CLSdk, inits the SDK, prints every callback and logs
 * in once init succeeds.
 */
public class ExampleActivity extends Activity {
    /**
     * Holds every callback line in arrival order; it is public so a test run can poll its size to
     * see that the SDK has answered.
     */
    public final List<String> callbacks = new ArrayList<>();

    /**
     * Records the line before printing it, so the list and stdout hold the same text.
     */
    private void print(String line) {
        callbacks.add(line);
        System.out.println("game: " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLSdk.getInstance().init(this, new ICLSDKListener() {
            @Override
            public void onInitResult(int code, String msg) {
                print("onInitResult " + code + " " + msg);
                // Only code 0 counts as a successful init; any other code is printed and the flow
                // stops there, with no login.
                if (code == 0) {
                    CLSdk.getInstance().login();
                }
            }

            @Override
            public void onLoginResult(int code, String msg, int userId, String token) {
                print("onLoginResult " + code + " " + msg + " " + userId + " " + token);
            }

            @Override
            public void onLogoutResult(int code, String msg) {
                print("onLogoutResult " + code + " " + msg);
            }

            @Override
            public void onExit(int code, String msg) {
                print("onExit " + code + " " + msg);
            }

            @Override
            public void onRealNameAuth(int code, String msg, String name, String idNumber) {
                print("onRealNameAuth " + code + " " + msg + " " + name + " " + idNumber);
            }
        });
        // init has already been called with this activity and listener before the SDK is told of
        // onCreate.
        CLSdk.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Each lifecycle override below follows the same order: the framework's method first, then
        // the SDK's method of the same name with the same arguments.
        super.onStart();
        CLSdk.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CLSdk.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CLSdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CLSdk.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CLSdk.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CLSdk.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CLSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CLSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CLSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CLSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // On a plain Activity the superclass call finishes the activity, so the SDK hears of the
        // back press after finishing has begun.
        super.onBackPressed();
        CLSdk.getInstance().onBackPressed();
    }
}
