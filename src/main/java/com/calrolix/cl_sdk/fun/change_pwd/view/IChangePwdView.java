/*
 * Contract for a change-password screen's toasts, loading indicator and dialog dismissal.
 */
package com.calrolix.cl_sdk.fun.change_pwd.view;

public interface IChangePwdView {

	void showToast(String msg);
	
	void showLoading();
	
	void hideLoading();
	
	void dismissMyDialog();
}
