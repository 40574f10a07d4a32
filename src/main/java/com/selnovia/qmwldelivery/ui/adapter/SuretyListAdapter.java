/*
 * Fills surety_item_layout rows from the list items: createItemView inflates a row,
 * createViewHolder wraps it in a SuretyListHolder, and bindViewHolder passes that holder to
 * bindItem. No listeners are attached here, so the rows only display data.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;

import java.util.List;

/**
 * Two-column list. Every item must be an Order, with its name in the first text view and its
 * phone in the second.
 */
public class SuretyListAdapter extends BaseDataAdapter {


	@Override
	public void bindViewHolder(BaseViewHolder holder, int position) {
		// The cast succeeds only for holders built by createViewHolder.
		bindItem((SuretyListHolder) holder, position);
	}

	@Override
	public BaseViewHolder createViewHolder(View view) {
		return newHolder(view);
	}

	public SuretyListAdapter(Context context, List datas) {
		super(context, datas);
	}


	public SuretyListHolder newHolder(View v) {
		return new SuretyListHolder(v);
	}

	@Override
	public View createItemView(int position) {
		return inflater.inflate(R.layout.surety_item_layout , null);
	}

	/**
	 * Both views are set on every bind, so a holder bound again shows only the new item's values.
	 */
	public void bindItem(SuretyListHolder holder, int position) {
		Order order = (Order) getItem(position);
		holder.nameView.setText(order.getName()) ;
		holder.valueView.setText(order.getPhone()) ;
	}
		


	public class SuretyListHolder extends BaseViewHolder {
		
		TextView nameView ;
		TextView valueView ;
		public SuretyListHolder(View v) {
			super(v);
			nameView = (TextView) v.findViewById(R.id.textView1) ;
			valueView = (TextView) v.findViewById(R.id.textView2) ;
		}
		
		

	}


}
