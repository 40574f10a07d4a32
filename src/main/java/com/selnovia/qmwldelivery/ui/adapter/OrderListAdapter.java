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
 * Order rows. The status selects the status text and the bottom buttons. The type selects the
 * destination label and icon.
 */
public class OrderListAdapter extends BaseDataAdapter {

    private int mode;
    OrderListAdapter.OrderActionListener listener;
    private Order currentUser;

    @Override
    public void bindViewHolder(BaseViewHolder holder, int index) {
        bindOrder((OrderViewHolder) holder, index);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return newOrderHolder(itemView);
    }

    /**
     * The role goes to the base adapter as its extra. The Order object is fetched from
     * MyApplication under the Order class name.
     */
    public OrderListAdapter(Context context, List<DeliveryDetail> items,int role,int mode) {
        super(context, items, role);
        this.mode = mode;
        currentUser = (Order) MyApplication.getInstance().getData(Order.class.getName());
    }

    public OrderViewHolder newOrderHolder(View itemView) {
        return new OrderViewHolder(itemView);
    }

    @Override
    public View createItemView(int position) {
        return inflater.inflate(R.layout.item_order, null);
    }

    public void bindOrder(OrderViewHolder holder, int index) {
        DeliveryDetail order = (DeliveryDetail) getItem(index);
        // The bar is reset to visible first, because statuses 4 and 6 hide it and rows are
        // reused.
        holder.bottomBar.setVisibility(View.VISIBLE);
        // The raw value is a yyyyMMddHHmmss string, reformatted for display as yyyy-MM-dd HH:mm.
        holder.timeView.setText(DateFormatUtil.format(order.getDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        holder.orderNoView.setText(order.getOrderNo());
        // The status must be a valid index into R.array.order. Otherwise this throws.
        holder.statusView.setText(getStringArray(R.array.order)[order.getStatus()]);
        holder.goodsView.setText(getString(R.string.order_name, order.getName()));
        holder.specView.setText(getString(R.string.order_gg, order.getSpec()));
        holder.priceView.setText(getString(R.string.order_price, order.getPrice()));
        holder.senderView.setText(order.getStartSite().getName());
        holder.destinationView.setText(R.string.end_site);
        holder.statusIcon.setBackground(null);
        if (!TextUtils.isEmpty(order.getType())){
            // "2" marks an express point destination and "1" a regular site, and each sets its own
            // icon; an empty or other value shows the end site label and no icon.
            if (order.getType().equals("2")){
                holder.destinationView.setText("目的快递点：");
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.kuai));

            }else if(order.getType().equals("1")){
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.tong));
                holder.destinationView.setText("目的站点：");
            }
        }
        holder.receiverView.setText(order.getEndSite().getName());
        holder.leftIcon.setOnClickListener(new CallSenderListener(this, order));
        holder.rightIcon.setOnClickListener(new CallReceiverClick(this, order));
        // The three buttons are looked up inside the bottom bar on every bind.
        Button button1 = (Button) holder.bottomBar.findViewById(R.id.button1);
        Button button2 = (Button) holder.bottomBar.findViewById(R.id.button2);
        Button button3 = (Button) holder.bottomBar.findViewById(R.id.button3);
        // Each case that shows the bar sets all three button visibilities, so a reused row keeps
        // no stale button.
        switch (order.getStatus()) {
            // Status 0 offers re-edit, delete and publish.
            case 0:
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button1.setText("重新编辑");
                button2.setText("删除");
                button3.setText("提交发布");
                button1.setOnClickListener(new OpenDeliveryOrderClick(this, order));
                button2.setOnClickListener(new DeleteOrderClick(this, order));
                button3.setOnClickListener(new SubmitOrderClick(this, order));
                break;
            // Status 1 has the same delete and re-edit actions as status 0, but in swapped
            // button positions.
            case 1:
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.GONE);
                button1.setText("删除");
                button2.setText("重新编辑");
                button1.setOnClickListener(new DeleteOrderAltClick(this, order));
                button2.setOnClickListener(new OpenDeliveryOrderAltClick(this, order));
                break;
            // Status 2 offers courier location and start delivery.
            case 2:
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.GONE);
                button1.setText("配送员位置");
                button2.setText("开始送货");
                button1.setOnClickListener(new OpenOrderDetailAltClick(this, order));
                button2.setOnClickListener(new StartDeliveryClick(this, order));
                break;
            // Status 3 offers move to exception orders, courier location and delivery done.
            case 3:
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button1.setText("转入异常单");
                button2.setText("配送员位置");
                button3.setText("送货完成");
                button1.setOnClickListener(new MoveToExceptionClick(this, order));
                button2.setOnClickListener(new OpenOrderDetailClick(this, order));
                button3.setOnClickListener(new FinishDeliveryClick(this, order));
                break;
            case 4:
                holder.bottomBar.setVisibility(View.GONE);
                break;
            // Status 5 takes its labels from string resources, and its handlers get only the
            // adapter, not the order.
            case 5:
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.GONE);
                button1.setText(R.string.order01);
                button2.setText(R.string.order02);
                button1.setOnClickListener(new OrderConfirmClick(this));
                button2.setOnClickListener(new CloseOrderClick(this));
                break;
            case 6:
                holder.bottomBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    public void setListener(OrderActionListener listener){
        this.listener=listener;
    }
    /**
     * Receives the order ids, the order's type and an action code string.
     */
    public interface OrderActionListener {
        void onAction(String orderId,String type,String action);
    }

    public class OrderViewHolder extends BaseViewHolder {
        TextView timeView;
        TextView orderNoView;
        View bottomBar;
        TextView statusView,destinationView;
        Button secondButton;
        TextView goodsView;
        TextView specView;
        TextView priceView;
        TextView senderView;
        TextView receiverView;
        ImageView leftIcon;
        ImageView rightIcon,statusIcon;
        public OrderViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.textView1_1);
            orderNoView = (TextView) view.findViewById(R.id.textView1_2);
            bottomBar = view.findViewById(R.id.bottom);
            statusView = (TextView) view.findViewById(R.id.textView1_3);
            secondButton = (Button) view.findViewById(R.id.button2);
            goodsView = (TextView) view.findViewById(R.id.textView2_1);
            specView = (TextView) view.findViewById(R.id.textView2_2);
            priceView = (TextView) view.findViewById(R.id.textView2_3);
            senderView = (TextView) view.findViewById(R.id.textView3);
            receiverView = (TextView) view.findViewById(R.id.textView4);
            leftIcon = (ImageView) view.findViewById(R.id.imageView1);
            rightIcon = (ImageView) view.findViewById(R.id.imageView2);
            destinationView = (TextView) view.findViewById(R.id.destination_site);
            statusIcon = (ImageView) view.findViewById(R.id.order_status_iv);
            // The status icon is made visible on each new row. Its drawable is set only for
            // type "1" or "2".
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

}
