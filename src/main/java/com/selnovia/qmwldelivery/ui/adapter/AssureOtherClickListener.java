/*
 * Forwards a tap on a user row's button to the hosting AssureOther screen, which submits that
 * row's Order; the adapter's context must be that screen.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.me.AssureOther;

class AssureOtherClickListener implements View.OnClickListener{
	final Order item ; 
	final UserListAdapter adapter ;
	AssureOtherClickListener(UserListAdapter adapter, Order item ){
		this.adapter = adapter ;
		this.item = item ; 
	}
	public void onClick(View v) {
		((AssureOther)(adapter.context)).submitAssure(item);
	}
}
