package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.MyApplication;
import app.toast.DateFormatUtil;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Order;

import java.util.List;

/**
 * Order list whose bottom buttons depend on the adapter's mode and on each order's status.
 */
public class ExpressOrderListAdapter extends BaseDataAdapter {
	ActionCallback actionCallback ;
	private int orderMode;
	int activityType ;
	private Order currentUser;
	/**
	 * orderMode picks the buttons; activityType goes on to DeliveryOrder when an order is edited
	 * again.
	 */
	public ExpressOrderListAdapter(Context context, List<DeliveryDetail> datas, int type, int orderMode, int activityType) {
		super(context, datas,type);
		this.orderMode = orderMode;
		this.currentUser = (Order) MyApplication.getInstance().getData(Order.class.getName());
		this.activityType = activityType ;
	}
	@Override
	public void bindViewHolder(BaseViewHolder holder, int position) {
		bindItem((OrderHolder) holder, position);
	}

	@Override
	public BaseViewHolder createViewHolder(View view) {
		return newHolder(view);
	}

	public OrderHolder newHolder(View v) {
		return new OrderHolder(v);
	}

	@Override
	public View createItemView(int position) {
		return inflater.inflate(R.layout.item_order, null);
	}

	public void bindItem(final OrderHolder holder, final int position) {
		
		final DeliveryDetail order = ((DeliveryDetail) getItem(position));
		// Shown first, so only mode 3, and mode 2 with status 6, hide the button bar.
		holder.bottomBar.setVisibility(View.VISIBLE);
		// The order date is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm.
		holder.timeView.setText(DateFormatUtil.format(order.getDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
		holder.orderNoView.setText(order.getOrderNo());
		// The status is used as an array index, so it must be within the bounds of the order status
		// array.
		holder.orderStatusView.setText(getStringArray(R.array.order)[order.getStatus()]);
		holder.nameView.setText(getString(R.string.order_name, order.getName()));
		holder.specView.setText(getString(R.string.order_gg, order.getSpec()));
		holder.priceView.setText(getString(R.string.order_price, order.getPrice()));
		holder.sendAddressView.setText(order.getStartSite().getAddress());
		// Type "2" relabels the destination line, which otherwise keeps its end site label.
		// Type "1" shows the urgent icon only when the send type is "1"; any other value hides it.
		holder.destinationView.setText(R.string.end_site);
		holder.urgentIcon.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(order.getType())) {
			if (order.getType().equals("2")){
				holder.destinationView.setText("目的快递点：");
			}else if (order.getType().equals("1")){
				if (order.getSendType().equals("1")){
					holder.urgentIcon.setVisibility(View.VISIBLE);
				}else if (order.getSendType().equals("0")){
					holder.urgentIcon.setVisibility(View.GONE);
				}else{
					holder.urgentIcon.setVisibility(View.GONE);
				}
			}
		}
		holder.receiveAddressView.setText(order.getEndSite().getAddress());
		holder.callSenderView.setOnClickListener(new ExpressOrderCallSenderListener(this, order));
		holder.callReceiverView.setOnClickListener(new CallReceiverListener(this, order));
		Button btn1 = (Button) holder.bottomBar.findViewById(R.id.button1);
		Button btn2 = (Button) holder.bottomBar.findViewById(R.id.button2);
		Button btn3 = (Button) holder.bottomBar.findViewById(R.id.button3);
		// Mode 0 shows edit, delete and submit. Mode 1 picks buttons by status 1 to 3, mode 2 by
		// status 5 or 6, and mode 3 shows no bar. Other statuses of modes 1 and 2 show no bar
		// either; other modes leave the buttons untouched.
		switch (orderMode) {
		case 0:
			btn1.setVisibility(View.VISIBLE);
			btn1.setText(R.string.re_edit);
			btn1.setOnClickListener(new OpenDeliveryOrderListener(this, order));
			btn2.setVisibility(View.VISIBLE);
			btn2.setText(R.string.delete);
			btn2.setOnClickListener(new ConfirmDeleteOrderListener(this, order));
			btn3.setVisibility(View.VISIBLE);
			btn3.setText(R.string.up_);
			btn3.setOnClickListener(new SubmitOrderListener(this, order));
			break;
		case 1:
			switch (order.getStatus()) {
			case 1:
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn3.setVisibility(View.GONE);
				btn1.setText("删除");
				btn2.setText("重新编辑");
				btn1.setOnClickListener(new DeleteOrderClickListener(this, order));
				btn2.setOnClickListener(new OpenDeliveryOrderAltListener(this, order));
				break;
			case 2:
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn3.setVisibility(View.GONE);
				btn1.setText("配送员位置");
				btn2.setText("开始送货");
				btn1.setOnClickListener(new OrderDetailClickListener(this, order));
				btn2.setOnClickListener(new StartDeliveryListener(this, order));
				break;
			case 3:
				// btn3 shows for mdIsUser "1" and hides for "0"; any other value leaves its
				// visibility unchanged.
				if (order.getMdIsUser().equals("1")){
					btn3.setVisibility(View.VISIBLE);
				}else if (order.getMdIsUser().equals("0")){
					btn3.setVisibility(View.GONE);
				}
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn1.setText("转入异常单");
				btn2.setText("配送员位置");
				btn3.setText("送货完成");
				btn1.setOnClickListener(new MoveToExceptionListener(this, order));
				btn2.setOnClickListener(new OpenOrderDetailListener(this, order));
				btn3.setOnClickListener(new FinishDeliveryListener(this, order));
				break;
			default:
				holder.bottomBar.setVisibility(View.GONE);
				break;
			}
			break;
		case 2:
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.GONE);
			// Only status 5 gets new texts and listeners; status 6 and any other hide the bar.
			switch (order.getStatus()) {
			case 5:
				btn1.setText(R.string.order01);
				btn2.setText(R.string.order02);
				btn1.setOnClickListener(new ConfirmDeliveredListener(this, order));
				btn2.setOnClickListener(new CloseOrderListener(this, order));
				break;
			case 6:
			default:
				holder.bottomBar.setVisibility(View.GONE);
				break ;
			}
			break;
		case 3:
			holder.bottomBar.setVisibility(View.GONE);
			break;
		}
	}

	public void setActionCallback(ActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}
	
	public static interface ActionCallback {
		void onAction(String orderId, String type, String action);
	}
	
	public class OrderHolder extends BaseViewHolder {
		TextView timeView;
		TextView orderNoView;
		View bottomBar;
		TextView orderStatusView;
		TextView nameView;
		TextView specView;
		TextView priceView;
		TextView sendAddressView;
		TextView receiveAddressView;
		ImageView callSenderView;
		ImageView callReceiverView;
		TextView destinationView;
		ImageView urgentIcon;
		Button secondButton;
		public OrderHolder(View v) {
			super(v);
			timeView = (TextView) v.findViewById(R.id.textView1_1);
			orderNoView = (TextView) v.findViewById(R.id.textView1_2);
			bottomBar = v.findViewById(R.id.bottom);
			orderStatusView = (TextView) v.findViewById(R.id.textView1_3);
			secondButton = (Button) v.findViewById(R.id.button2);
			nameView = (TextView) v.findViewById(R.id.textView2_1);
			specView = (TextView) v.findViewById(R.id.textView2_2);
			priceView = (TextView) v.findViewById(R.id.textView2_3);
			sendAddressView = (TextView) v.findViewById(R.id.textView3);
			receiveAddressView = (TextView) v.findViewById(R.id.textView4);
			callSenderView = (ImageView) v.findViewById(R.id.imageView1);
			callReceiverView = (ImageView) v.findViewById(R.id.imageView2);
			destinationView = (TextView) v.findViewById(R.id.destination_site);
			urgentIcon = (ImageView) v.findViewById(R.id.jiaji_iv);
		}
	}
}
