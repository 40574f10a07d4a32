package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;
import com.selnovia.qmwldelivery.request.GoodsRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;

/**
 * Goods status of the user's own site: publish goods ("0" → "1") or mark them taken ("1" → "0").
 */
public class PublishGoodsActivity extends BaseActivity {

	Order userAccount;
	/** "0" no goods, "1" goods, "-1" not loaded yet. */
	String status = "-1";
	TextView goodsStatusText;
	Button publishButton;

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_goods;
	}

	@Override
	public int getTitleResId() {
		return R.string.publish_goods;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		userAccount = (Order) MyApplication.getInstance().getData(Order.class.getName());
		goodsStatusText = (TextView) findViewById(R.id.goods_status_tv);
		publishButton = (Button) findViewById(R.id.publish_status_bt);
		publishButton.setOnClickListener(new PublishStatusClickListener(this));
		startRequest(new GoodsRequest(userAccount.getSite().getId()), null, 0);
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if (request instanceof GoodsRequest) {
			status = ((GoodsRequest) request).getStatus();
			if (status.equals("0")) {
				goodsStatusText.setText("站点无货物");
				publishButton.setText("发布货物");
			} else if (status.equals("1")) {
				goodsStatusText.setText("站点有货物");
				publishButton.setText("货物已被取空");
			}
		}
		if (request instanceof ChangeGoodsRequest) {
			showMessage("操作成功！");
			startRequest(new GoodsRequest(userAccount.getSite().getId()), null, 0);
		}
	}
}
