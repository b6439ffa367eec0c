/*
 * Contract for phone-based password recovery. Callers request an SMS code, then look up the
 * account using the phone and code. Each step answers through OnFindPwdListener.
 */
package com.calrolix.cl_sdk.fun.findpwd.model;

import com.calrolix.cl_sdk.bean.FindAccountBean;

/**
 * 找回密码model接口
 */
public interface IFindPwdModel {

	interface OnFindPwdListener{
		void onGetCodeCallback(int error_code,String msg);

		void onGetAccountCallback(int error_code,String msg,FindAccountBean bean);
	}

	void getCode(String phone,OnFindPwdListener l);

	void getAccountByPhone(String phone,String code,OnFindPwdListener l);

}
