/*
 * Adds to ListAdapter the hooks to create a row view, wrap it in a holder, and bind the holder.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Description：带有ViewHolder的ListAdapter
 */

public interface ViewHolderAdapter<VH extends BaseViewHolder> extends ListAdapter {

    View createItemView(int position);

    VH createViewHolder(View itemView);

    void bindViewHolder(VH holder, int index);
}
