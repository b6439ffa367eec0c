/*
 * Fetches the platform settings from the server, copies the first returned settings entry into the
 * shared SdkModel singleton and starts a background download of its background image. The caller
 * learns the outcome only through OnCfgListener, which receives a code and message: the server's
 * own values on a response, or -1 with a network message on a failed request.
 */
package com.calrolix.cl_sdk.fun.get_cfg;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.SettingBean;
import com.calrolix.cl_sdk.entity.GetCfgEntity;
import com.calrolix.cl_sdk.fun.splash.DownLoadImageService;
import com.calrolix.cl_sdk.fun.splash.ImageDownLoadCallBack;
import com.calrolix.cl_sdk.fun.splash.SplashConstants;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.FileUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.log.L;

import java.io.File;

/*********************************************
 * 平台引导配置接口
 ********************************************/
public class CfgModel implements ICfgModel {

    @Override
    public void getCfg(final OnCfgListener listener) {
        GetCfgEntity entity = new GetCfgEntity();
        // The request carries the SDK ids, the app and SDK versions and the current time in whole
        // seconds, e.g. 1700000000123 ms becomes 1700000000.
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setApp_version(SdkTools.getVersionName(CLSdk.getInstance().getContext()));
        entity.setSdk_version(HttpConstants.SDK_VERSION);
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed from the request field map, so it must be set after every other
        // field; a field changed afterwards would not be reflected in it.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_GET_SETTING,
                entity, new OnCLHttpListener() {
                    @Override
                    public void onMyRequestSuccess(BaseBean baseBean) {
                        SettingBean bean = (SettingBean) baseBean;
                        // Settings are applied only when the error code is 0 and data holds at
                        // least one entry; only the first entry is used.
                        if (bean.getError_code() == 0 && bean.getData().size() > 0) {
                            SettingBean.DataBean dataBean = bean.getData().get(0);

                            SdkModel.getInstance().setFloatBallHide(dataBean.getSdk_hide());
                            SdkModel.getInstance().setIdentity_login(dataBean.getIdentity_login());
                            SdkModel.getInstance().setIdentity_pay(dataBean.getIdentity_pay());
                            SdkModel.getInstance().setBind_phone(dataBean.getBind_phone());
                            SdkModel.getInstance().setWx_public_account(dataBean.getCustomer_service().getWx_public_account());
                            SdkModel.getInstance().setKf_qq(dataBean.getCustomer_service().getKf_qq());
                            SdkModel.getInstance().setPlayer_qq_group(dataBean.getCustomer_service().getPlayer_qq_group());
                            SdkModel.getInstance().setCompany_info(dataBean.getCompany_info());
                            SdkModel.getInstance().setH5_game_url(dataBean.getH5_game_url());
                            SdkModel.getInstance().setBg(dataBean.getBg());

                            // The download reads the bg value back from SdkModel, so it runs only
                            // after that value is stored.
                            onDownLoad(SdkModel.getInstance().getBg());
                        }
                        // The listener is called whether or not settings were applied, so a 0 code
                        // with empty data still reaches it as 0.
                        listener.onCfgCallback(bean.getError_code(), bean.getMessage());
                    }

                    @Override
                    public void onMyRequestFail() {
                        listener.onCfgCallback(-1, "网络异常");
                    }
                });
    }

    private void onDownLoad(String url) {
        String dirPath = SplashConstants.IMG_DIRECTORY_PATH;
        // The download is skipped only when the directory exists and its first listed file has the
        // same name part as the URL; otherwise a fresh download starts.
        if (FileUtil.isFileDirectoryExist(dirPath)) {
            //已存在同名图片则不再下载
            File[] files = new File(dirPath).listFiles();
            if (files != null && files.length > 0
                    && FileUtil.getNamePart(files[0].getAbsolutePath()).equals(FileUtil.getNamePart(url))) {
                return;
            }
        }

        // The callbacks only log the result; the download runs on a new thread, so the response
        // callback does not wait for it.
        DownLoadImageService service = new DownLoadImageService(CLSdk.getInstance().getContext(), url,
                new ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(File file) {
                        L.i("DownLoadImageService" + file);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        L.i("DownLoadImageService失败");
                    }
                });
        // 启动图片下载线程
        new Thread(service).start();
    }
}
