/*
 * Fills rows of R.layout.deliversite_item with Waybill sites on top of BaseDataAdapter, showing
 * the name, area address and detailed address. createViewHolder always returns a
 * DeliverySiteHolder, which is what makes the cast in bindViewHolder hold. The type given at
 * construction decides the row's action label and whether the phone icon shows.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

import java.util.List;

public class DeliverySiteAdapter extends BaseDataAdapter<Waybill, Integer, BaseViewHolder> {

    /**
     * Set once in the constructor. A value of 15 selects the 发货 label with the phone icon hidden;
     * any other value selects the 选择 label with the icon shown.
     */
    int type;

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindHolder((DeliverySiteHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    /**
     * The type is stored on this class rather than passed to super, unlike DispersedOrderAdapter,
     * which hands its type to the three-argument base constructor.
     */
    public DeliverySiteAdapter(Context context, List<Waybill> list, int type) {
        super(context, list);
        this.type = type;
    }

    public class DeliverySiteHolder extends BaseViewHolder {

        TextView titleText;
        TextView selectText;
        TextView addressText;
        TextView addressDetailText;
        ImageView phoneIcon;


        public DeliverySiteHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            selectText = (TextView) view.findViewById(R.id.tv_select);
            addressText = (TextView) view.findViewById(R.id.tv_address);
            addressDetailText = (TextView) view.findViewById(R.id.tv_address_detail);
            phoneIcon = (ImageView) view.findViewById(R.id.iv_phone);
        }
    }

    public DeliverySiteHolder newHolder(View view) {
        return new DeliverySiteHolder(view);
    }

    @Override
    public View createItemView(int position) {
        return inflater.inflate(R.layout.deliversite_item, null);
    }

    public void bindHolder(DeliverySiteHolder holder, int position) {
        Waybill bean = getItem(position);

        holder.titleText.setText(bean.getName());
        // Both branches set the label and the visibility, so a recycled row never keeps the state
        // of a row of another type.
        if (type == 15) {
            holder.selectText.setText("发货");
            holder.phoneIcon.setVisibility(View.GONE);
        } else {
            holder.selectText.setText("选择");
            holder.phoneIcon.setVisibility(View.VISIBLE);
        }
        holder.addressText.setText(bean.getAreaAddress());
        holder.addressDetailText.setText(bean.getAddress());

        // The listener is replaced on each bind so the icon dials this row's waybill even in a
        // recycled view. With type 15 the icon is GONE and cannot be clicked.
        holder.phoneIcon.setOnClickListener(new CallDeliverySiteClick(this,bean));
    }
}
