/*
 * Shows Waybill records as goods search rows: name, area address, detailed address, a phone icon
 * that calls the waybill's phone, and an in-stock label. createItemView inflates a row,
 * createViewHolder wraps it in a SearchGoodsHolder, and bindViewHolder casts the holder back and
 * fills it from the item at that position.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

import java.util.List;

public class SearchGoodsAdapter extends BaseDataAdapter {


    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds only for holders made by createViewHolder below.
        bindItem((SearchGoodsHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    public SearchGoodsAdapter(Context context, List datas) {
        super(context, datas);
    }


    public SearchGoodsHolder newHolder(View v) {
        return new SearchGoodsHolder(v);
    }

    @Override
    public View createItemView(int position) {
        // With a null parent, the layout parameters set on the row's root in XML are not applied.
        return inflater.inflate(R.layout.item_search_goods, null);
    }

    public void bindItem(SearchGoodsHolder holder, int position) {

        // Every item in the list must be a Waybill, or this cast fails.
        Waybill dto = (Waybill) getItem(position);

        holder.titleView.setText(dto.getName());
        holder.addressView.setText(dto.getAreaAddress());
        holder.addressDetailView.setText(dto.getAddress());
        // A new listener is attached on every bind, so a tap always dials the phone of the
        // waybill shown in this row.
        holder.phoneView.setOnClickListener(new CallPhoneClickListener(this, dto));
        // getGoodsStatus() must parse as a decimal integer; 0 shows "无货", and every other value
        // shows "有货".
        int goodsStatus = Integer.valueOf(dto.getGoodsStatus());
        if (goodsStatus == 0) {
            holder.selectView.setText("无货");
        } else {
            holder.selectView.setText("有货");
        }

    }


    /**
     * Looks up the five row views once when a row is wrapped, so bindItem can reuse them on every
     * bind.
     */
    public class SearchGoodsHolder extends BaseViewHolder {

        ImageView phoneView;
        TextView titleView;
        TextView addressView;
        TextView addressDetailView;
        TextView selectView;

        public SearchGoodsHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            addressView = (TextView) v.findViewById(R.id.tv_address);
            addressDetailView = (TextView) v.findViewById(R.id.tv_address_detail);
            phoneView = (ImageView) v.findViewById(R.id.iv_phone);
            selectView = (TextView) v.findViewById(R.id.tv_select);


        }


    }


}
