/*
 * Shows Waybill records as sub-site rows in sitetwo_item: the site name, its area address, the
 * total site it belongs to and its detailed address. createItemView inflates a row,
 * createViewHolder wraps it in a SiteListHolder, and bindViewHolder passes it to bindItem for the
 * item at that position.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

import java.util.List;

public class SubSiteListAdapter extends BaseDataAdapter {
    int siteType;
    public SubSiteListAdapter(Context context, List<Waybill> datas, int siteType) {
        super(context, datas);
        this.siteType = siteType;
    }
    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Only holders created by createViewHolder can be cast here.
        bindItem((SiteListHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    public SiteListHolder newHolder(View v) {
        return new SiteListHolder(v);
    }

    @Override
    public View createItemView(int position) {
        return inflater.inflate(R.layout.sitetwo_item, null);

    }

    public void bindItem(SiteListHolder holder, int position) {
        // Each item must be a Waybill, or this cast fails.
        Waybill dto = (Waybill) getItem(position);
        holder.addressView.setText(dto.getName());
        holder.areaView.setText(dto.getAreaAddress());
        // Only this line adds a fixed label; the other three views show the Waybill values as they
        // are.
        holder.siteAllView.setText("所属总站点：" + dto.getTotalSiteName());
        holder.addressDetailView.setText(dto.getAddress());
    }


    public class SiteListHolder extends BaseViewHolder {
        TextView addressView;
        TextView areaView;
        TextView siteAllView;
        TextView addressDetailView;

        public SiteListHolder(View v) {
            super(v);
            addressView = (TextView) v.findViewById(R.id.tv_address);
            areaView = (TextView) v.findViewById(R.id.area_address);
            siteAllView = (TextView) v.findViewById(R.id.tv_site_all);
            addressDetailView = (TextView) v.findViewById(R.id.tv_address_detail);
        }

    }


}
