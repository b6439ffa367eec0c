/*
 * Process-wide holder of session and server-configured settings: token, pay info, OAID, upgrade
 * and launch-image data, identity and phone-binding flags, customer-service contacts and an H5
 * game URL. Callers reach a shared instance through getInstance and read or write fields through
 * plain getters and setters. Nothing here validates or persists values, so each int flag starts at
 * 0, booleans at false and references at null until something sets them. UpActionLogModel reads
 * the OAID from here when it builds action logs.
 */
package com.calrolix.cl_sdk.model;

import android.text.TextUtils;

import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.bean.SettingBean;

import java.util.List;

public class SdkModel {
    private String token;
    /**
     * Created lazily on the first getInstance call; setInstance swaps it out, and setting null
     * makes the next getInstance build a fresh, empty model.
     */
    private static SdkModel instance;

    private PayInfo payInfo;


    //去掉用户中心按钮
    private int floatBallHide;

    private String oaid;

    //自动更新
    private int upgrade;
    private String bg;//启动页图片
    private String upgrade_url;


    /**
     * Kept as raw ints exactly as set; no code here maps these values to meanings.
     */
    private int identity_login;
    private int identity_pay;

    //是否绑定手机号

    private int bind_phone;

    private String wx_public_account;

    private List<String> kf_qq;

    private List<SettingBean.DataBean.CustomerServiceBean.PlayerQqGroupBean> player_qq_group;


    private int company_info;

    private String h5_game_url;

    //是否初始化头条
    private boolean hasInitTT = false;

    public void setHasInitTT(boolean hasInitTT) {
        this.hasInitTT = hasInitTT;
    }

    public boolean getHasInitTT(){
        return hasInitTT;
    }

    //是否封禁模拟器,默认false
    private boolean isBanEmulator = false;


    //实名认证返回礼包码
    private List<GiftCodeBean.DataBean> realNameGiftCode;

    public void setRealNameGiftCode(List<GiftCodeBean.DataBean> realNameGiftCode) {
        this.realNameGiftCode = realNameGiftCode;
    }

    public List<GiftCodeBean.DataBean> getRealNameGiftCode() {
        return realNameGiftCode;
    }

    public static SdkModel getInstance() {
        if (instance == null) {
            instance = new SdkModel();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Normalises a missing OAID: null and empty both yield an empty string, so callers such as
     * UpActionLogModel never receive null.
     */
    public String getOaid() {
        if(TextUtils.isEmpty(oaid)){
            return "";
        }
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public void setFloatBallHide(int floatBallHide) {
        this.floatBallHide = floatBallHide;
    }

    public int getFloatBallHide() {
        return floatBallHide;
    }

    /**
     * Replaces the shared model for all later getInstance callers; references obtained earlier
     * still point to the old object.
     */
    public static void setInstance(SdkModel instance) {
        SdkModel.instance = instance;
    }

    public int getIdentity_login() {
        return identity_login;
    }

    public void setIdentity_login(int identity_login) {
        this.identity_login = identity_login;
    }

    public int getIdentity_pay() {
        return identity_pay;
    }

    public void setIdentity_pay(int identity_pay) {
        this.identity_pay = identity_pay;
    }

    public int getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(int bind_phone) {
        this.bind_phone = bind_phone;
    }

    public String getWx_public_account() {
        return wx_public_account;
    }

    public void setWx_public_account(String wx_public_account) {
        this.wx_public_account = wx_public_account;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up for every other
     * reader.
     */
    public List<String> getKf_qq() {
        return kf_qq;
    }

    public void setKf_qq(List<String> kf_qq) {
        this.kf_qq = kf_qq;
    }

    /**
     * Like getKf_qq, this hands back the same list object that the setter stored, with no copy
     * made.
     */
    public List<SettingBean.DataBean.CustomerServiceBean.PlayerQqGroupBean> getPlayer_qq_group() {
        return player_qq_group;
    }

    public void setPlayer_qq_group(List<SettingBean.DataBean.CustomerServiceBean.PlayerQqGroupBean> player_qq_group) {
        this.player_qq_group = player_qq_group;
    }

    public int getCompany_info() {
        return company_info;
    }

    public void setCompany_info(int company_info) {
        this.company_info = company_info;
    }

    public String getH5_game_url() {
        return h5_game_url;
    }

    public void setH5_game_url(String h5_game_url) {
        this.h5_game_url = h5_game_url;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    /**
     * Reports the emulator-ban flag, which stays false unless setBanEmulator has been called with
     * true.
     */
    public boolean isBanEmulator() {
        return isBanEmulator;
    }

    public void setBanEmulator(boolean banEmulator) {
        isBanEmulator = banEmulator;
    }
}
