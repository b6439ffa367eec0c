/*
 * Runs the two server calls of phone-based password recovery and passes each result to an
 * OnFindPwdListener. getCode asks for an SMS code, and getAccountByPhone sends the phone and that
 * code to look up the account. Both fill a request entity with pid, token and time in seconds,
 * then sign it with the SDK key, and then send it through HttpRequest.
 */
package com.calrolix.cl_sdk.fun.findpwd.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.FindAccountBean;
import com.calrolix.cl_sdk.entity.PhoneFindAccountEntity;
import com.calrolix.cl_sdk.entity.SmsCodeEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;

/**
 * 找回密码model
 */
public class FindPwdModel implements IFindPwdModel{
	@Override
	public void getCode(String phone,final OnFindPwdListener listener) {

		SmsCodeEntity smsCodeEntity = new SmsCodeEntity();
		smsCodeEntity.setPid(CLSdk.getInstance().getPid());
		smsCodeEntity.setType(3);
		smsCodeEntity.setPhone(phone);
		smsCodeEntity.setToken(SdkModel.getInstance().getToken());
		smsCodeEntity.setTime((int) (System.currentTimeMillis()/ 1000));
		// The sign covers the entity's field map, so it must be set after all other fields.
		smsCodeEntity.setSign(SdkTools.getHttpSign(smsCodeEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

		new HttpRequest().request(HttpRequest.REQUEST_TYPE_GET_CODE, smsCodeEntity, new OnCLHttpListener() {
			@Override
			public void onMyRequestSuccess(BaseBean bean) {
				// The server's error code and message are passed on unchanged, so the listener
				// decides what counts as success.
				listener.onGetCodeCallback(bean.getError_code(),bean.getMessage());
			}

			@Override
			public void onMyRequestFail() {
				// When no response arrives, the failure is reported as code -1 with a fixed
				// network-error message.
				listener.onGetCodeCallback(-1,"网络异常");
			}
		});
	}

	@Override
	public void getAccountByPhone(String phone, String code, final OnFindPwdListener listener) {
		PhoneFindAccountEntity phoneFindAccountEntity = new PhoneFindAccountEntity();
		phoneFindAccountEntity.setPid(CLSdk.getInstance().getPid());
		phoneFindAccountEntity.setToken(SdkModel.getInstance().getToken());
		phoneFindAccountEntity.setPhone(phone);
		phoneFindAccountEntity.setCode(code);
		phoneFindAccountEntity.setTime((int) (System.currentTimeMillis() / 1000));
		phoneFindAccountEntity.setSign(SdkTools.getHttpSign(phoneFindAccountEntity.getRequestFiledMap(),CLSdk.getInstance().getKey()));

		new HttpRequest().request(HttpRequest.REQUEST_TYPE_FIND_ACCOUNT, phoneFindAccountEntity, new OnCLHttpListener() {
			@Override
			public void onMyRequestSuccess(BaseBean bean) {
				// The cast assumes REQUEST_TYPE_FIND_ACCOUNT always returns a FindAccountBean.
				FindAccountBean accountBean = (FindAccountBean) bean;
				// The whole bean is passed along with its code and message, so the listener reads
				// the account data itself.
				listener.onGetAccountCallback(accountBean.getError_code(),accountBean.getMessage(), accountBean);
			}

			@Override
			public void onMyRequestFail() {
				// On network failure the bean is null, so listeners must check it before use.
				listener.onGetAccountCallback(-1,"网络异常",null);
			}
		});
	}
}
