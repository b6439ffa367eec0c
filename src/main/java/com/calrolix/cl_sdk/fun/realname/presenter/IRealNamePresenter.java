/*
 * Lets the view start a real-name check from a name, an id and a type.
 */
package com.calrolix.cl_sdk.fun.realname.presenter;

public interface IRealNamePresenter {
    void realName(String name,String id,int type);
}
