/*
 * Binds Waybill records as site rows showing the name, code, a type label, the area and detailed
 * address, and up to two buttons. The site's type string is parsed to a number that picks the
 * label. That number, together with the mode fixed at construction, decides which buttons show and
 * which click listeners they get. The listeners and their confirm callbacks reach back to this
 * adapter's context, which the callbacks cast to MyStation.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

import java.util.List;

/**
 * Lists sites. mode picks the action buttons, and getType gives the site type.
 */
public class SiteListAdapter extends BaseDataAdapter {

    /**
     * Mode 0 offers the upgrade button only for type 1 sites, mode 1 offers edit and submit, and
     * modes 2 and 3 hide both buttons. Any other value leaves the buttons as the layout or a
     * previous binding left them.
     */
    int mode;

    @Override
    public void bindViewHolder(BaseViewHolder holder, int index) {
        bindSite((SiteViewHolder) holder, index);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return newSiteHolder(itemView);
    }

    public SiteListAdapter(Context context, List<Waybill> items, int mode) {
        super(context, items);
        this.mode=mode;
    }

    public class SiteViewHolder extends BaseViewHolder {
        TextView addressView;
        TextView stateView;
        TextView areaView;
        TextView detailView;
        Button editButton;
        Button submitButton;
        TextView codeView;

        public SiteViewHolder(View v) {
            super(v);
            addressView = (TextView) v.findViewById(R.id.tv_address);
            stateView = (TextView) v.findViewById(R.id.tv_state);
            areaView = (TextView) v.findViewById(R.id.area_address);
            detailView = (TextView) v.findViewById(R.id.tv_address_detail);
            editButton = (Button) v.findViewById(R.id.button1);
            submitButton = (Button) v.findViewById(R.id.button2);
            codeView = (TextView) v.findViewById(R.id.tv_bianma);
        }
    }

    public SiteViewHolder newSiteHolder(View itemView) {
        return new SiteViewHolder(itemView);
    }

    @Override
    public View createItemView(int position) {
        return inflater.inflate(R.layout.site_item, null);
    }

    public void bindSite(SiteViewHolder holder, int index) {
        // The list must hold Waybill objects, or this cast throws.
        Waybill site = (Waybill) getItem(index);
        holder.addressView.setText(site.getName());
        holder.codeView.setText(site.getCode() );
        int state = 1;
        // An empty type means type 1. Any other value must be a numeric string, or
        // valueOf throws.
        if (!TextUtils.isEmpty(site.getType()))state = Integer.valueOf(site.getType());
        // Only types 1 and 2 have labels. Any other number keeps the text the recycled row already
        // had.
        switch (state){
            case 1:
                holder.stateView.setText("普通站点");
                break;
            case 2:
                holder.stateView.setText("快递点");
                break;
        }
        holder.areaView.setText(site.getAreaAddress());
        holder.detailView.setText(site.getAddress());
        switch (mode) {
            case 0:
                switch (state) {
                    case 1:
                        // Both buttons' visibility is set in each mode-0 branch, because a
                        // recycled row may come from a site of the other type.
                        holder.submitButton.setVisibility(View.VISIBLE);
                        holder.submitButton.setText("申请成为快递点");
                        // INVISIBLE, unlike GONE, keeps the edit button's space in the layout.
                        holder.editButton.setVisibility(View.INVISIBLE);
                        holder.submitButton.setOnClickListener(new SiteUpgradeClickListener(this, site));
                        break;
                    // An express point has already been upgraded, so no button is offered.
                    case 2:
                        holder.editButton.setVisibility(View.GONE);
                        holder.submitButton.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                // Both buttons are shown explicitly, because the layout or another binding may
                // have hidden them.
                holder.editButton.setVisibility(View.VISIBLE);
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.editButton.setText("编辑");
                holder.submitButton.setText("提交");
                holder.editButton.setOnClickListener(new SiteEditClickListener(this, site));
                holder.submitButton.setOnClickListener(new SiteSubmitClickListener(this, site));
                break;
            // Modes 2 and 3 bind identically: the rows are read-only.
            case 2:
                holder.editButton.setVisibility(View.GONE);
                holder.submitButton.setVisibility(View.GONE);
                break;
            case 3:
                holder.editButton.setVisibility(View.GONE);
                holder.submitButton.setVisibility(View.GONE);
                break;
        }
    }

}
