/*
 * Supplies an AdapterView with one row per OrderItem, showing its label and a check box. getView
 * inflates R.layout.area_item only when no recycled view is given, keeps the two child views in an
 * AreaViewHolder stored as the view's tag, and then binds the item at the given position. Each
 * bind puts a new ToggleClickListener on the box that carries the adapter, the item and its
 * position.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.OrderItem;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Stored by reference, and getCount and getItem read it on each call, so changes to the
	 * caller's list show up once the adapter is notified.
	 */
	private List<OrderItem> areas;
	public AreaAdapter(Context context,List<OrderItem> areas){
		this.context=context;
		this.areas=areas;
	}
	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int pos) {
		return areas.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return pos;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
		// Child lookups happen only for a freshly inflated view; a recycled view already carries
		// its holder in its tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.area_item, null);
			holder=new AreaViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(AreaViewHolder) convertView.getTag();
		}
		OrderItem area=areas.get(pos);
		// A null label shows an empty name.
		if(area.getLabel()!=null)
		holder.nameText.setText(area.getLabel());
		else holder.nameText.setText("");
		// Checked 1 checks the box and 0 clears it. Any other value leaves it unchanged.
		if(area.getChecked()==1) { //1表示已选
			holder.checkBox.setChecked(true);
		}else if(area.getChecked()==0) {
			holder.checkBox.setChecked(false);  //0 表示未选
		}


		// The listener is replaced on every bind so that a recycled box reports the current row's
		// item and position rather than the row it showed before.
		holder.checkBox.setOnClickListener(new ToggleClickListener(this,area,pos));




		return convertView;
	}
	/**
	 * Null until setCheckListener is called.
	 */
	OnCheckListener checkListener;
	public void setCheckListener(OnCheckListener listener){
		this.checkListener=listener;
	}
	public interface OnCheckListener{
		public void onCheck(int pos, int code);
	}
	class AreaViewHolder{
		private TextView nameText;
		private CheckBox checkBox;
		public AreaViewHolder(View convertView) {
			nameText=(TextView) convertView.findViewById(R.id.item_text);
			checkBox=(CheckBox) convertView.findViewById(R.id.item_checkBox);
		}

	}
}
