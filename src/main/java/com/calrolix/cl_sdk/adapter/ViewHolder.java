/*
 * Caches a row's three views so OptionsAdapter avoids repeated findViewById calls.
 */
package com.calrolix.cl_sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView textView;
    ImageView imageView;
    ImageView icon;
}
