/*
 * Display contract for the account screen: the username, real-name verification state and
 * phone-binding state.
 */
package com.calrolix.cl_sdk.fun.userinfo.view;

public interface IUserInfoView {
  void setAccount(String account);
  void setRealNameStatus(boolean verified);
  void setBindPhoneStatus(boolean bound);
}
