/*
 * Entry point the login view calls with the entered username and password.
 */
package com.calrolix.cl_sdk.fun.login.presenter;

public interface ILoginPresenter {
    void login(String username, String pwd);
}
