/*
 * Click listener for a city's dialog. Position 0 removes the city's offline map and position 1
 * starts an update of it by name. Both act only when the owner's offline map manager exists.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.content.DialogInterface;

import com.amap.api.maps.AMapException;

class UpdateCityListener implements DialogInterface.OnClickListener {
    final OfflineCityView owner;
    final String cityName;

    UpdateCityListener(OfflineCityView owner, String cityName) {
        this.owner = owner;
        this.cityName = cityName;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
        if (owner.offlineMapManager == null) {
            return;
        }
        switch (which) {
            case 0:
                owner.offlineMapManager.remove(this.cityName);
                break;
            case 1:
                try {
                    owner.offlineMapManager.updateOfflineCityByName(this.cityName);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
