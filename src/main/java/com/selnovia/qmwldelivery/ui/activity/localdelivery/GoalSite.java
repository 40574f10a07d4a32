/*
 * Collects a destination address for an origin site passed in by DeliverSite as extras. The map
 * icon opens DispersedSiteMapActivity with the typed address, and its result fills the field and
 * the coordinates. The submit button needs both an address and coordinates, then opens
 * GodalSiteList in mode 100. The view button needs only an address and forwards everything to
 * OutTown. Each of the three buttons first rejects an empty address field.
 */
package com.selnovia.qmwldelivery.ui.activity.localdelivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Contact;
import com.selnovia.qmwldelivery.model.Location;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.station.OutTown;

import v.Widget.EditText.ClearEditText;

public class GoalSite extends BaseActivity implements View.OnClickListener {
    ClearEditText addressInput;
    /**
     * These defaults are replaced in initViews by getStringExtra, which gives null for a missing
     * extra.
     */
    String agentId = "";
    /**
     * latitude and longitude stay "" until the map returns a result. Submit relies on that to tell
     * whether a location was picked.
     */
    private String latitude = "";
    private String longitude = "";
    String faSiteName = "";
    String faId = "";

    private Contact selectedAddress;//当前地址
    /**
     * One instance is reused across submits. Each submit overwrites its five fields before sending
     * it.
     */
    Waybill siteItem = new Waybill();
     @Override
    public int getTitleResId() {
        return R.string.godl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acttivity_goalsite;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        faSiteName = getIntent().getStringExtra("faSite_name");
        faId = getIntent().getStringExtra("fa_id");
        agentId = getIntent().getStringExtra("agentId");
        addressInput = (ClearEditText) findViewById(R.id.editText1);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.map_image).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1://提交点击事件
                if (TextUtils.isEmpty(addressInput.getText().toString())) {

                    showMessageRes(R.string.site_012);
                } else {
                    if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)) {
                        // GodalSiteList reads these back as the origin site's name and id, the
                        // latitude, the longitude and the agentId.
                        siteItem.setOriginName(faSiteName);
                        siteItem.setOriginId(faId);
                        // Both strings come from the map result and must parse as numbers, or
                        // Double.valueOf throws NumberFormatException.
                        siteItem.setLongitude(Double.valueOf(longitude));
                        siteItem.setLatitude(Double.valueOf(latitude));
                        siteItem.setAgentId(agentId);

                        // Mode 100 makes GodalSiteList query type 1 with these coordinates.
                        startActivity(new Intent(this, GodalSiteList.class).putExtra("activityType", 100).putExtra(
                                Waybill.class.getName(), siteItem));
                    } else {
                        showMessageRes(R.string.site_013);

                    }


                }
                break;
            case R.id.button2://查看点击事件
                if (TextUtils.isEmpty(addressInput.getText().toString())) {
                    showMessageRes(R.string.site_012);
                } else {
                    // OutTown receives the typed text under Location's class name, together with
                    // the coordinates. Those are "" if no map pick was made yet.
                    startActivity(new Intent(this, OutTown.class).putExtra("fa_id", faId).putExtra("faSite_name", faSiteName)
                            .putExtra("agentId", agentId).putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra(Location.class.getName(),
                                    addressInput.getText().toString()));
                }
                break;
            case R.id.map_image://地图点击事件
                if (TextUtils.isEmpty(addressInput.getText().toString())) {
                    showMessageRes(R.string.site_012);
                } else {
                    Intent mapintent = new Intent(GoalSite.this, DispersedSiteMapActivity.class);
                    mapintent.putExtra("address", addressInput.getText().toString());
                    // Request code 0 is the one matched in onActivityResult.
                    startActivityForResult(mapintent, 0);
                }
                break;
        }
    }


    /* 地址选择后的回调数据 */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only result code 0x0B is handled. Any other result, including a cancel, leaves
                // the field and the coordinates as they were.
                if (resultCode == 0x0B) {
                    // The map screen fills address, latitude and longitude.
                    selectedAddress = (Contact) data.getSerializableExtra("address");
                    // The chosen address replaces whatever was typed, so the field matches the
                    // stored coordinates.
                    addressInput.setText(selectedAddress.getAddress());
                    latitude = (selectedAddress.getLatitude());
                    longitude = (selectedAddress.getLongitude());
                }
                break;
        }
    }
}
