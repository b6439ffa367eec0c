/*
 * Asks the MSA SDK for the device OAID and reports at most one outcome to an AppIdsUpdater.
 * getDeviceIds starts the SDK with this object as its listener. The answer comes either from
 * OnSupport or, on an immediate refusal, from getDeviceIds itself, and both paths go through
 * onResult. onResult keeps a done flag, so a second answer, or a second getDeviceIds call on the
 * same instance, delivers nothing.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * 通过 MSA SDK 获取 OAID；结果只回调一次
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater mCallback;
    /**
     * Set once and never reset; it is read and written only under onResult's lock.
     */
    private boolean isDone;

    public MiitHelper(AppIdsUpdater callback) {
        mCallback = callback;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // The SDK may refuse at once without answering the listener.
        if (code == MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT) {
            onResult(null, "device not supported");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A supported device with a null supplier or an empty id ends as a failure with the reason
        // "empty oaid".
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        onResult(oaid, isSupport ? "empty oaid" : "not supported");
    }

    /**
     * Synchronized so that the flag check and set form one step, even if the two paths run on
     * different threads.
     */
    private synchronized void onResult(String oaid, String reason) {
        if (isDone) {
            return;
        }
        isDone = true;
        if (TextUtils.isEmpty(oaid)) {
            mCallback.OnIdsFailed(reason);
        } else {
            mCallback.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        /**
         * Receives a non-empty OAID only; empty or null ids go to OnIdsFailed.
         */
        void OnIdsAvalid(String oaid);

        void OnIdsFailed(String message);
    }
}
