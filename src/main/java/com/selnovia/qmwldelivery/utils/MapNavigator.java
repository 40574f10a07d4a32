/*
 * Opens route navigation to a cargo location in an external map app. navigate first tries the
 * com.autonavi.minimap app, which needs only the target's coordinates. If that package is absent,
 * it tries com.baidu.BaiduMap. If that is absent too, it opens a web direction URL from source to
 * target with ACTION_VIEW. Installation is checked through the PackageManager before each app
 * launch.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Cargo;

public class MapNavigator {


    public static void navigate(Context context, Cargo source, Cargo target) {
        // The Baidu path always returns true, so navigate always ends after one of the three
        // launches.
        if(!MapNavigator.navigateByAmap(context,target))
            MapNavigator.navigateByBaidu(context, source, target);
    }

    static boolean navigateByBaidu(Context context, Cargo source, Cargo target) {
        if (MapNavigator.isAppInstalled(context, "com.baidu.BaiduMap")) {
            // Only the target's latitude and longitude are sent to the installed app; source is
            // used only by the web fallback.
            Uri uri = Uri.parse("bdnavi://plan?coordType=wgs84ll&dest=" +
                    target.getLatitude() + "," + target.getLongitude() + "," +
                    "&strategy=10&via=");
            context.startActivity(new Intent("com.baidu.navi.action.START", uri));
        } else {
            // The web fallback embeds both addresses and coordinates as origin and destination,
            // with driving mode and a fixed region value.
            String url = "http://api.map.baidu.com/direction?" +
                    "origin=latlng:" + source.getLatitude() + "," + source.getLongitude() + "|name:" + source.getAddress() + "&" +
                    "destination=latlng:" + target.getLatitude() + "," + target.getLongitude() + "|name:" + target.getAddress() +
                    "&mode=driving&output=html&region=济南";
            Logger.getInstance().log(url);
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        return true;
    }

    static boolean navigateByAmap(Context context, Cargo target) {
        boolean handled;
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            // Builds the launch URI with the app's own name as the source, the target coordinates,
            // and fixed dev and style values.
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append(context.getString(R.string.app_name));
            stringBuffer.append("&lat=").append(target.getLatitude())
                    .append("&lon=").append(target.getLongitude())
                    .append("&dev=").append(1)
                    .append("&style=").append(8);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // setPackage limits the VIEW intent to that one app, so no chooser offers other
            // handlers.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so the catch is the "not
     * installed" result.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
