/*
 * Fills rows of R.layout.dispersed_item_order, one DeliveryDetail each, with the date, order
 * number, status, name, spec, sender details and both site addresses. createViewHolder always
 * returns a DispersedOrderHolder, which lets bindViewHolder cast before calling bindHolder. On
 * every bind, bindHolder attaches new listeners: three icons dial the start or end site, and the
 * bottom bar's two buttons hand the order id to DispersedOrders dialogs. The type given at
 * construction goes to the base class, and the inherited extra field decides whether the bottom
 * bar shows.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.toast.DateFormatUtil;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

import java.util.List;

public class DispersedOrderAdapter extends BaseDataAdapter<DeliveryDetail, Integer, BaseViewHolder> {

    /**
     * Caches one row's child views. The bottom bar is kept as a plain View because bindHolder
     * looks up its two buttons inside it at bind time.
     */
    public class DispersedOrderHolder extends BaseViewHolder {

        TextView dateText;
        TextView orderNoText;
        View bottomBar;
        TextView statusText;
        TextView orderNameText;
        TextView specText;
        TextView senderNameText;
        TextView senderAddressText;
        TextView receiverAddressText;
        ImageView callSenderIcon;
        ImageView callReceiverIcon;
        TextView senderTelText;
        ImageView callSenderTelIcon;

        public DispersedOrderHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.textView1_1);
            orderNoText = (TextView) view.findViewById(R.id.textView1_2);
            bottomBar = view.findViewById(R.id.bottom);
            statusText = (TextView) view.findViewById(R.id.textView1_3);
            orderNameText = (TextView) view.findViewById(R.id.textView2_1);
            specText = (TextView) view.findViewById(R.id.textView2_2);
            senderNameText = (TextView) view.findViewById(R.id.textView2_3);
            senderAddressText = (TextView) view.findViewById(R.id.textView3);
            receiverAddressText = (TextView) view.findViewById(R.id.textView4);
            callSenderIcon = (ImageView) view.findViewById(R.id.imageView1);
            callReceiverIcon = (ImageView) view.findViewById(R.id.imageView2);
            senderTelText = (TextView) view.findViewById(R.id.sender_tel);
            callSenderTelIcon = (ImageView) view.findViewById(R.id.send_phone);
        }
    }

    /**
     * The type goes to the three-argument BaseDataAdapter constructor rather than being stored
     * here.
     */
    public DispersedOrderAdapter(Context context, List<DeliveryDetail> list, int type) {

        super(context, list, type);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindHolder((DispersedOrderHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {

        return newHolder(view);
    }

    public DispersedOrderHolder newHolder(View view) {

        return new DispersedOrderHolder(view);
    }

    @Override
    public View createItemView(int position) {

        return inflater.inflate(R.layout.dispersed_item_order, null);
    }

    public void bindHolder(DispersedOrderHolder holder, int position) {

        DeliveryDetail bean = getItem(position);

        // Set on every bind so a recycled row doesn't keep another row's bar state. Only extra
        // equal to 2 shows the confirm and exception buttons.
        holder.bottomBar.setVisibility(extra == 2 ? View.VISIBLE : View.GONE);

        // Reads a 14-digit yyyyMMddHHmmss value and rewrites it as yyyy-MM-dd HH:mm, which adds
        // separators and drops the seconds.
        holder.dateText.setText(DateFormatUtil.format(bean.getDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        holder.orderNoText.setText(bean.getOrderNo());
        // getStatus() indexes R.array.order directly, so a value outside the array's range
        // throws.
        holder.statusText.setText(getStringArray(R.array.order)[bean.getStatus()]);

        // The name and spec are shown inside formatted resource strings rather than as raw text.
        holder.orderNameText.setText(getString(R.string.order_name, bean.getName()));
        holder.specText.setText(getString(R.string.order_gg, bean.getSpec()));
        // getStartSite() and getEndSite() are used without checks and must be non-null.
        holder.senderNameText.setText(getString(R.string.sender_name, bean.getStartSite().getSender()));
        holder.senderTelText.setText(bean.getStartSite().getPhone());
        holder.senderAddressText.setText(bean.getStartSite().getAddress());
        holder.receiverAddressText.setText(bean.getEndSite().getAddress());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the tel icon. Otherwise
        // the icon is made visible again, so a recycled row cannot keep it hidden.
        if (TextUtils.isEmpty(bean.getStartSite().getPhone()))
            holder.callSenderTelIcon.setVisibility(View.GONE);
        else holder.callSenderTelIcon.setVisibility(View.VISIBLE);

        // New listeners on each bind keep every icon tied to this row's order in recycled views.
        // The tel icon and the sender icon both dial the start site; only the sender icon's
        // listener also logs the number.
        holder.callSenderTelIcon.setOnClickListener(new CallSenderTelClick(this, bean));
        holder.callSenderIcon.setOnClickListener(new CallSenderClick(this, bean));
        holder.callReceiverIcon.setOnClickListener(new CallReceiverLogClick(this, bean));

        // The buttons are looked up inside the bar on each bind and get listeners even when the
        // bar is GONE, in which case they cannot be clicked.
        holder.bottomBar.findViewById(R.id.button1).setOnClickListener(new DispersedConfirmClick(this, bean));
        holder.bottomBar.findViewById(R.id.button2).setOnClickListener(new DispersedExceptionClick(this, bean));

    }
}
