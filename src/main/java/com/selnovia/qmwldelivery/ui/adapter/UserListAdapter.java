/*
 * Fills item_usr rows with an Order's name and phone and gives each row's button a listener for
 * that Order. createItemView inflates a row, createViewHolder wraps it in a UserListHolder, and
 * bindViewHolder hands it to bindItem.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;

import java.util.List;

/**
 * User list; every item must be an Order, shown as its name and phone.
 */
public class UserListAdapter extends BaseDataAdapter {


	@Override
	public void bindViewHolder(BaseViewHolder holder, int position) {
		bindItem((UserListHolder) holder, position);
	}

	@Override
	public BaseViewHolder createViewHolder(View view) {
		return newHolder(view);
	}

	public UserListAdapter(Context context, List datas) {
		super(context, datas);
	}


	public UserListHolder newHolder(View v) {
		return new UserListHolder(v);
	}

	@Override
	public View createItemView(int position) {
		return inflater.inflate(R.layout.item_usr , null);
	}

	public void bindItem(UserListHolder holder, int position) {
		Order order = (Order) getItem(position);
		holder.nameView.setText(order.getName()) ;
		holder.phoneView.setText(order.getPhone()) ;
		// A tap calls submitAssure on this adapter's context, so the adapter must be built with an
		// AssureOther screen as its context, or the cast fails on tap; a new listener on each bind
		// keeps the button tied to the order now shown.
		holder.actionButton.setOnClickListener(new AssureOtherClickListener(this , order));
	}
		


	public class UserListHolder extends BaseViewHolder {
		TextView nameView ;
		TextView phoneView ;
		Button actionButton ;
		
		public UserListHolder(View v) {
			super(v);
			nameView = (TextView) v.findViewById(R.id.textView1) ;
			phoneView = (TextView) v.findViewById(R.id.textView2) ;
			actionButton = (Button) v.findViewById(R.id.button) ;
		}
		
		

	}


}
