/*
 * Lets the user pick a withdraw amount of 1 to 6 yuan from a grid, enter an Alipay account and
 * submit both through the presenter. The grid's adapter and this class each keep a selected index,
 * both starting at 0, and the adapter's click callback copies its index here and redraws. On
 * submit the amount is checked against the balance in the DataBean given by the caller. The
 * success callback writes the new balance into that same object and dismisses, so a dismiss
 * listener set by the caller can redraw from it.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.fun.redpacket.presenter.WithdrawCashPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现金额view
 */
public class WithdrawCashView extends BaseDialog implements View.OnClickListener, IWithdrawCashView {

    private List<String> withdrawCashList = new ArrayList<>();
    private WithdrawCashAdapter withdrawCashAdapter;
    private int layoutPosition;
    private EditText content;
    /**
     * The chosen amount as a float, sent to the presenter as text, so 3 becomes "3.0".
     */
    private float money;
    private String alipay;
    private WithdrawCashPresenter withdrawCashPresenter;
    /**
     * Held by reference, as assigned in the constructor, so balance changes made here are seen by
     * the dialog that opened this one.
     */
    private RedPacketBean.DataBean redPacketDatas;

    public WithdrawCashView(Context context, RedPacketBean.DataBean datas) {
        super(context);
        redPacketDatas = datas;
    }

    @Override
    protected void subOnCreate() {
        // Order matters: init creates the adapter that addWithdrawAmounts fills and notifies.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_withdraw_cash"));
        withdrawCashPresenter = new WithdrawCashPresenter(this);
        init();
        addWithdrawAmounts();
    }

    private void init() {
        LinearLayout layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        TextView title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("提现金额");
        ImageView back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);
        ImageView service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        ImageView close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        GridView withdrawCash = findViewById(ResourceUtil.getId(mContext, "gv_withdraw_cash"));
        withdrawCashAdapter = new WithdrawCashAdapter(mContext, withdrawCashList);
        withdrawCash.setAdapter(withdrawCashAdapter);
        // Matches the adapter's starting index of 0, so submitting without a tap uses the first
        // amount, 1 yuan.
        layoutPosition = 0;
        withdrawCashAdapter.setOnItemClickListener(new WithdrawCashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps this class's index in step with the adapter's, which the adapter set just
                // before calling back.
                layoutPosition = position;
                withdrawCashAdapter.notifyDataSetChanged();
            }
        });
        content = findViewById(ResourceUtil.getId(mContext, "et_content"));
        Button btnOk = findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnOk.setOnClickListener(this);
    }

    /**
     * The amounts are fixed at 1 to 6 yuan.
     */
    private void addWithdrawAmounts() {
        withdrawCashList.add("1");
        withdrawCashList.add("2");
        withdrawCashList.add("3");
        withdrawCashList.add("4");
        withdrawCashList.add("5");
        withdrawCashList.add("6");
        withdrawCashAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            // The account is checked first, then the amount against the balance. For example, a
            // balance of "0.5" with 1 chosen opens the tips dialog and nothing is sent.
            money = Float.parseFloat(withdrawCashList.get(layoutPosition));
            alipay = content.getText().toString().trim();
            if (TextUtils.isEmpty(alipay)) {
                ToastUtil.showToast(mContext, "请输入支付宝账号");
                return;
            }
            if (money > Float.parseFloat(redPacketDatas.getMy_red_packet())) {
                TipsDialog tipsDialog = new TipsDialog(
                        mContext, false, "请求失败", "提取金额超过最大金额", false);
                tipsDialog.show();
                return;
            }
            withdrawCashPresenter.getRedPacketExtract(
                    alipay, money + "");
        }
    }

    @Override
    public void getWithdrawCashData(RedPacketBean.DataBean datas) {
        showToast("提现提交成功");
        redPacketDatas.setMy_red_packet(datas.getMy_red_packet());
        dismiss();
    }
}
