/*
 * Click listener for a city's remove dialog. It closes the owner's dialog and, if the offline map
 * manager exists, removes the named city's offline map when position 0 is chosen.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.content.DialogInterface;

class RemoveCityListener implements DialogInterface.OnClickListener {
    final OfflineCityView owner;
    final String cityName;

    RemoveCityListener(OfflineCityView owner, String cityName) {
        this.owner = owner;
        this.cityName = cityName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the null check, so it closes even when no manager exists.
        owner.dialog.dismiss();
        if (owner.offlineMapManager == null) {
            return;
        }
        switch (which) {
            case 0:
                owner.offlineMapManager.remove(this.cityName);
                break;
            default:
                break;
        }
    }
}
