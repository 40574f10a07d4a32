/*
 * Backs an expandable list of provinces, with each group expanding into its cities and each child
 * row drawn by an OfflineCityView bound to the map manager. Groups from index 3 upward get an
 * extra first child that stands for the whole province, built by copying the province's fields
 * into a city object, so child indexes in those groups are shifted by one. The adapter also
 * listens for expand and collapse events and records each group's state, so the group row can show
 * a down or right arrow.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.selnovia.qmwldelivery.R;

import java.util.List;

public class OfflineMapListAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {

	private List<OfflineMapProvince> provinces = null;
	private OfflineMapManager mapManager = null;
	private Context context = null;
	/**
	 * One flag per province, indexed by group position and sized from the list at construction.
	 */
	private boolean[] groupExpanded;

	
	public OfflineMapListAdapter(List<OfflineMapProvince> provinces,
			OfflineMapManager mapManager, Context context) {
		super();
		this.provinces = provinces;
		this.mapManager = mapManager;
		this.context = context;
		groupExpanded = new boolean[provinces.size()];
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinces.get(groupPosition).getProvinceName();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		if (hasAllCityRow(groupPosition)) {
			return provinces.get(groupPosition).getCityList().size() + 1;
		} else {
			return provinces.get(groupPosition).getCityList().size();
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = RelativeLayout.inflate(context,
					R.layout.offlinemap_group, null);
		}
		TextView groupText = (TextView) convertView
				.findViewById(R.id.group_text);
		ImageView groupImage = (ImageView) convertView
				.findViewById(R.id.group_image);
		groupText.setText(provinces.get(groupPosition).getProvinceName());
		// The arrow follows the flag kept by the expand and collapse callbacks, not isExpanded.
		if (groupExpanded[groupPosition] == true) {
			groupImage.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.downarrow));
		} else {
			groupImage.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.rightarrow));
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		OfflineMapCity city = null;
		final ViewHolder viewHolder;

		// A recycled row already carries its ViewHolder in its tag, which was set when the row was
		// first built below.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();

		} else {
			viewHolder = new ViewHolder();
			OfflineCityView cityView = new OfflineCityView(context,
					mapManager);
			convertView = cityView.getView();
			viewHolder.cityView = cityView;
			convertView.setTag(viewHolder);
		}
		
		// Recycled rows may still be flagged from an earlier bind, so the flag is cleared before
		// the whole-province row sets it again.
		viewHolder.cityView.setWholeProvince(false);
		if (hasAllCityRow(groupPosition)) {
			// Child 0 is the whole-province row, so with 5 cities, child 3 maps to city index 2.
			if (isAllCityRow(groupPosition, childPosition)) {
				city = convertProvinceToCity(provinces.get(groupPosition));
				viewHolder.cityView.setWholeProvince(true);
			} else {
				city = provinces.get(groupPosition).getCityList()
						.get(childPosition - 1);
			}
		} else {
			city = provinces.get(groupPosition).getCityList()
					.get(childPosition);
		}
		viewHolder.cityView.setCity(city);
		return convertView;
	}

	/**
	 * 是否包含全省信息
	 */
	private boolean isAllCityRow(int groupPosition, int childPosition) {
		return hasAllCityRow(groupPosition) && childPosition == 0;
	}

	/**
	 * 是否包含全省行
	 */
	private boolean hasAllCityRow(int groupPosition) {
		// Groups 0, 1 and 2 have no whole-province row, and every later group has one.
		return groupPosition > 2;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 全部地图
	 */
	public OfflineMapCity convertProvinceToCity(OfflineMapProvince province) {
		OfflineMapCity city = new OfflineMapCity();
		city.setCity(province.getProvinceName());
		city.setSize(province.getSize());
		city.setCompleteCode(province.getcompleteCode());
		city.setState(province.getState());
		city.setUrl(province.getUrl());
		return city;
	}

	/**
	 * Kept in each row's tag so that a recycled row reuses its OfflineCityView.
	 */
	public final class ViewHolder {
		public OfflineCityView cityView;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Only updates the flag, and the group row picks it up the next time it is drawn.
		groupExpanded[groupPosition] = true;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		groupExpanded[groupPosition] = false;
	}

}
