/*
 * Stores an account name, password and login flag. The two-argument constructor sets the flag to
 * "1", and the no-argument constructor leaves all three null.
 */
package com.calrolix.cl_sdk.bean;

/**
 * 帐号登录类
 */
public class UserBean {
   public String userName;	// 帐号
   public String pwd;		// 密码
   public String lastLoginFlag;

   public UserBean() {}

   public UserBean(String userName, String pwd){
      this.userName = userName;
      this.pwd = pwd;
      this.lastLoginFlag = "1";
   }
   public UserBean(String userName, String pwd, String loginFlag){
      this.userName = userName;
      this.pwd = pwd;
      this.lastLoginFlag = loginFlag;
   }
}
