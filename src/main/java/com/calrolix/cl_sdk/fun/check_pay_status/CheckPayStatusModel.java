/*
 * Polls the server for the status of a payment order and reports the first final result to CLSdk.
 * Each call to checkPayResult starts its own CountDownTimer that queries over two minutes, and all
 * calls share one lazily created instance and its checkingCount. A query builds a signed
 * OrderStatusEntity and sends it through HttpRequest. The first response whose status is not 1
 * triggers onPayOrderStatusCallback and cancels that timer.
 */
package com.calrolix.cl_sdk.fun.check_pay_status;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.OrderStatusBean;
import com.calrolix.cl_sdk.entity.OrderStatusEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.log.L;

/**
 * 检查充值状态
 */
public class CheckPayStatusModel {
	
	/**
	 * Counts checks started and not yet ended. Calls are accepted while it is at most 10, so up to
	 * 11 can be pending.
	 */
	private int checkingCount = 0;

	private static CheckPayStatusModel instance;
	
	private CheckPayStatusModel() {
		
	}
	
	public static CheckPayStatusModel getInstance(){
		if (instance ==null) {
			instance = new CheckPayStatusModel();
		}
		return instance;
	}

	private OrderStatusEntity getOrderStatusEntity(String order_num){
		OrderStatusEntity entity = new OrderStatusEntity();
		entity.setToken(SdkModel.getInstance().getToken());
		entity.setPid(CLSdk.getInstance().getPid());
		entity.setUser_id(UserModel.getInstance().getUserId());
		entity.setOrder_id(order_num);
		entity.setTime((int) (System.currentTimeMillis()/ 1000));
		// The sign is computed from the entity's field map, so it must be set after every other
		// field.
		entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
		return entity;
	}

	/**
	 * 检查支付结果
	 * 检查两分钟，40秒钟检查一次
	 * @param order_num
	 */
	public void checkPayResult(String order_num){

		if (checkingCount > 10 ) return;
		checkingCount++;

		if (TextUtils.isEmpty(order_num)) {
			L.i("check pay status , order_num is null");
			return;
		}

		// A 120000 ms timer with 40000 ms ticks fires at about 0, 40 and 80 seconds, then finishes
		// at 120 seconds.
		CountDownTimer countDownTimer = new CountDownTimer(1000 * 2 * 60, 1000 * 40) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Elapsed time in milliseconds. The immediate first tick (elapsed about 0) never
				// queries.
				long elapsedMillis = 1000 * 2 * 60 - millisUntilFinished;
				// Example: millisUntilFinished 40000 gives elapsed 80000, which is above 40000, so
				// it queries. The tick near 40 s queries only if timing puts it past 40000.
				if (elapsedMillis > 1000 * 40) {
					checkPayStatus();
				}
			}

			@Override
			public void onFinish() {
				// One last query runs at the end, even though its answer can arrive after the
				// count has already been lowered here.
				checkPayStatus();
				checkingCount--;
			}

			private void checkPayStatus(){

				OrderStatusEntity entity = getOrderStatusEntity(order_num);

				new HttpRequest().request(HttpRequest.REQUEST_TYPE_CHECK_ORDER_STATUS, entity, new OnCLHttpListener() {
					@Override
					public void onMyRequestSuccess(BaseBean bean) {
						OrderStatusBean statusBean = (OrderStatusBean) bean;
						try {
							if (bean.getError_code() ==0 && statusBean.getData().size() > 0 ) {
								OrderStatusBean.DataBean dataBean = statusBean.getData().get(0);
								int status = dataBean.getStatus();
								int first_pay = dataBean.getFirst_pay();
								int money = dataBean.getMoney();
								// A missing is_report counts as true. Otherwise only the exact
								// string "1" is true.
								boolean isReport = TextUtils.isEmpty(dataBean.getIs_report()) ? true : dataBean.getIs_report().equals("1");
								// 状态不为1时回调结果并停止检查
								if (status !=1) {
									CLSdk.getInstance().onPayOrderStatusCallback(first_pay, status, isReport, bean.getMessage(),money);
									cancel();
									checkingCount--;
								}
							 }
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onMyRequestFail() {

					}
				});
			}
		};
		countDownTimer.start();
	}
	

}
