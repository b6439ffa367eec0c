/*
 * Contract for fetching gift codes asynchronously, with the result delivered through one callback.
 */
package com.calrolix.cl_sdk.fun.gift.model;

import com.calrolix.cl_sdk.bean.GiftCodeBean;

public interface IGiftModel {
    void getGiftCode(GiftCodeCallback callback);


    interface GiftCodeCallback{
        void onGiftCallback(GiftCodeBean bean);
    }
}
