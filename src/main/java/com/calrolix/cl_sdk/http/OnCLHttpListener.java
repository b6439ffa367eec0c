/*
 * Receives HttpRequest's bean-parsing result: a parsed BaseBean, or failure.
 */
package com.calrolix.cl_sdk.http;

import com.calrolix.cl_sdk.bean.BaseBean;

public interface OnCLHttpListener {
    void onMyRequestSuccess(BaseBean baseBean);
    void onMyRequestFail();
}
