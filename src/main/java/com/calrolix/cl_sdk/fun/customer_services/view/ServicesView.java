/*
 * Dialog that lists customer-service contacts taken from SdkModel: QQ numbers, numbered QQ groups
 * and a WeChat public account. Each section is hidden when its data is null or empty. Every QQ or
 * group row is inflated from its own layout and gets the same view ID, so onClick tells rows apart
 * by the view's tag. Closing the dialog reopens the login, phone-register or register screen that
 * matches type. The floating-menu type only dismisses.
 */
package com.calrolix.cl_sdk.fun.customer_services.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.SettingBean;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.register.view.PhoneRegisterView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.List;

public class ServicesView extends BaseDialog implements View.OnClickListener {

	/**
	 * Screen that opened this dialog. onClick compares it with the TYPE_ constants to decide which
	 * view to show after close.
	 */
	private int type;

	public static int TYPE_LOGIN = 0; // 登录
	public static int TYPE_PHONE_REGISTER = 1; // 手机注册
	public static int TYPE_REGISTER = 2; // 正常注册
	/**
	 * No branch in onClick checks this value, so closing from the floating menu opens nothing.
	 */
	public static int TYPE_FLOAT_MENU = 3; // 悬浮球菜单

	public ServicesView(Context context,int type) {
		super(context, EXT_LONG_DIALOG);

		this.type = type;

		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void subOnCreate() {
		// init looks up views in this layout, so it must run after setContentView.
		setContentView(ResourceUtil.getLayoutId(mContext, "cl_services"));
		init();
	}

	private void init(){
		LinearLayout topLayout = (LinearLayout) findViewById(ResourceUtil
				.getId(mContext, "layout_top"));
		((TextView) topLayout.findViewById(ResourceUtil.getId(mContext,
				"title"))).setText("客服");
		
		ImageView back = (ImageView) topLayout.findViewById(ResourceUtil
				.getId(mContext, "back"));
		back.setOnClickListener(this); 
		// Back and service get listeners but are hidden, and onClick has no branch for their IDs.
		back.setVisibility(View.GONE);
		ImageView service = (ImageView) topLayout.findViewById(ResourceUtil
				.getId(mContext, "service"));
		service.setOnClickListener(this);
		service.setVisibility(View.GONE);

		ImageView close = (ImageView) findViewById(ResourceUtil.getId(
				mContext, "close"));
		close.setVisibility(View.VISIBLE); 
		close.setOnClickListener(this);

		setQQ(); // qq 客服
		setQQGroup(); // qq 群
		setWxPublic(); // 微信公众号
	}

	/**
	 * qq 客服
	 */
	private void setQQ(){
		LinearLayout ll = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"ll_qq"));
		final List<String> qqDatas = SdkModel.getInstance().getKf_qq();
		if (qqDatas == null || qqDatas.size() == 0) {
			ll.setVisibility(View.GONE);
			return;
		}
		for (String qq : qqDatas){
			// The row is inflated with no parent and then attached by addView below.
			LinearLayout qqLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_services_qq"), null);
			TextView tv_qq = (TextView) qqLayout.findViewById(ResourceUtil.getId(mContext,"tv_qq_num"));
			tv_qq.setText(qq);

			ll.addView(qqLayout);

			// Every row shares the tv_qq_num ID, so the tag carries the number that onClick passes
			// to jumpToQQ.
			tv_qq.setTag(qq);
			tv_qq.setClickable(true);
			tv_qq.setOnClickListener(this);
		}
	}

	/**
	 * qq 群
	 */
	private void setQQGroup(){
		final List<SettingBean.DataBean.CustomerServiceBean.PlayerQqGroupBean> qqGroupDatas = SdkModel.getInstance().getPlayer_qq_group();
		LinearLayout ll_group = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"ll_qq_group"));
		if (qqGroupDatas == null || qqGroupDatas.size() == 0) {
			ll_group.setVisibility(View.GONE);
			return;
		}
		for (int i = 0;i < qqGroupDatas.size();i++){
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_services_qq_group"), null);

			TextView tv_name = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext,"tv_qq_name"));
			// The label counts from 1. For example, index 0 shows "1群：".
			tv_name.setText((i+1) + "群：");

			TextView tv_qq_group = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext,"tv_qq_group_num"));
			tv_qq_group.setText(qqGroupDatas.get(i).getId());

			ll_group.addView(linearLayout);

			// The row shows the group's id, but the tag holds its key, and the key is what
			// jumpQQGroup receives.
			tv_qq_group.setTag(qqGroupDatas.get(i).getKey());
			tv_qq_group.setClickable(true);
			tv_qq_group.setOnClickListener(this);
		}
	}

	/**
	 * 微信公众号
	 */
	private void setWxPublic(){
		String wxPublic = SdkModel.getInstance().getWx_public_account();
		if (TextUtils.isEmpty(wxPublic)) {
			findViewById(ResourceUtil.getId(mContext, "ll_wx_public")).setVisibility(View.GONE);
			return;
		}

		((TextView) findViewById(ResourceUtil.getId(mContext, "tv_wx_public"))).setText(wxPublic);

		// Only the copy button is clickable. The account text itself has no listener.
		findViewById(ResourceUtil.getId(mContext,"tv_copy_wx_public")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// IDs are checked with separate ifs rather than a switch, because ResourceUtil resolves
		// them by name at run time.
		if (id == ResourceUtil.getId(mContext, "close")) {
			dismiss();

			if (type == TYPE_LOGIN) { // 回登录
				new LoginView(mContext).show();
			}

			if (type == TYPE_PHONE_REGISTER){
				new PhoneRegisterView(mContext).show();
			}

			if (type == TYPE_REGISTER){
				new RegisterView(mContext).show();
			}
		}
		
		if (id == ResourceUtil.getId(mContext, "tv_qq_num")) {
			// The tag was set in setQQ, and setQQGroup stores the key the same way.
			String qqNum = (String) view.getTag();
			SdkTools.jumpToQQ(mContext,qqNum);
		}
		if (id == ResourceUtil.getId(mContext, "tv_qq_group_num")) {
			String qq_key = (String) view.getTag();
			SdkTools.jumpQQGroup(mContext,qq_key);
		}

		if (id == ResourceUtil.getId(mContext,"tv_copy_wx_public")){
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copied text is read again from SdkModel, not from the TextView.
			ClipData clipData = ClipData.newPlainText("WeiXin",SdkModel.getInstance().getWx_public_account());
			cmb.setPrimaryClip(clipData);

			ToastUtil.showToast(mContext, "已复制公众号");
		}
	}

}
