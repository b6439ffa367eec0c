/*
 * Receives HttpRequest's raw response text on success, or a bare failure.
 */
package com.calrolix.cl_sdk.http;

public interface OnCLHttpSourceListener {
    void onMyRequestSuccess(String json);
    void onMyRequestFail();
}
