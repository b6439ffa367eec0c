/*
 * Confirmation dialog for removing a saved account. It shows the account name from the list entry
 * at the given position. On confirm it posts a message carrying that position to the caller's
 * Handler, then closes. The dialog has a fixed size of 280×150 dp and does not change the list
 * itself; the Handler's owner receives the index.
 */
package com.calrolix.cl_sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 删除账号对话框
 */

public class DeleteNameDailog extends BaseDialog implements View.OnClickListener{
    private Context mContext;
    private TextView delete;
    private Button positive;
    private Button negative;

    private ArrayList<Map<String, String>> mList;
    private int mPosition;
    private Handler mHandler;


    public DeleteNameDailog(Context context, ArrayList<Map<String, String>> list, Handler handler, int position) {
        super(context, 280, 150);
        mContext = context;
        mHandler = handler;
        this.mPosition = position;
        this.mList = list;
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_dialog_delete_name"));
        init(mContext);
    }

    private void init(Context context ){
        delete = findViewById(ResourceUtil.getId(mContext, "delete"));
        positive = findViewById(ResourceUtil.getId(mContext,"positive"));
        negative = findViewById(ResourceUtil.getId(mContext,"negative"));

        if (mList != null ){
            // Reads the "account" key of the entry at mPosition. The position must be in range or
            // get throws IndexOutOfBoundsException; a missing key leaves the text empty.
            delete.setText(mList.get(mPosition).get("account"));
        }

        delete.setOnClickListener(this);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click because ResourceUtil ids are not compile-time
        // constants, so an if chain is used instead of a switch.
        if (id == ResourceUtil.getId(mContext, "positive")) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("delIndex",mPosition);
            msg.setData(bundle);
            // The what value 2 and the "delIndex" int are what the Handler's owner reads; mHandler
            // must be non-null when confirm is pressed.
            msg.what = 2;
            mHandler.sendMessage(msg);
            dismiss();

        } else if (id == ResourceUtil.getId(mContext, "negative")) {
            dismiss();
        }
    }
}
