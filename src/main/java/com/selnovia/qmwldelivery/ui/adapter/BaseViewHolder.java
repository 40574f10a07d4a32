/*
 * Base for row holders, keeping the inflated row view.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

public abstract class BaseViewHolder {
	
	View itemView ;
	public BaseViewHolder(View v){
		this.itemView = v ;
	}
	
}
