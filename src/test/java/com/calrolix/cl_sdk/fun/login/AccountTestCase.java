package com.calrolix.cl_sdk.fun.login;

import android.app.Dialog;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.CustomEditText;

/** Account tests: each starts with no saved account and registers its own through RegisterView. */
public abstract class AccountTestCase extends SdkTestCase {

    /** Starts the game, registers in the RegisterView that login() shows, returns the game's login callback. */
    protected String register(String user, String pwd) {
        startGame();
        RegisterView rv = await(RegisterView.class);
        type(rv, "et_account", user);
        type(rv, "et_pwd", pwd);
        click(rv, "btn_register");
        waitUntil(() -> game.callbacks.size() > 1);
        return lastCallback();
    }

    protected void waitForCallback(int count) {
        waitUntil(() -> game.callbacks.size() >= count);
    }

    protected static UserBean saved(String user) {
        return new UserDao().query(UserDao._USERNAME, user);
    }

    /** The get-code button sits inside the et_pwd field. */
    protected static void clickCodeButton(Dialog d) {
        view(d, "et_pwd").findViewById(ResourceUtil.getId(d.getContext(), "button")).performClick();
    }

    /** Binds the phone in the BindPhoneView shown after login, with the SMS code. */
    protected static void bindPhone(String phone) {
        BindPhoneView bv = await(BindPhoneView.class);
        type(bv, "et_account", phone);
        clickCodeButton(bv);
        waitUntil(() -> backend.smsCode(phone, 1) != null);
        type(bv, "et_pwd", backend.smsCode(phone, 1));
        click(bv, "btn_ok");
        waitUntil(() -> !bv.isShowing());
    }

    protected static String content(Dialog d, String id) {
        return ((CustomEditText) view(d, id)).getContent();
    }
}
