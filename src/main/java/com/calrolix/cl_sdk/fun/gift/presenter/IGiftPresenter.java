/*
 * Two sources of gift codes: a server fetch or the stored real-name codes.
 */
package com.calrolix.cl_sdk.fun.gift.presenter;

public interface IGiftPresenter {
    void getGiftCode();
    void getRealNameGiftCode();
}
