/*
 * Handler that turns offline map download status messages into display changes on an
 * OfflineCityView. handleMessage switches on the status code and calls the matching show method on
 * the owning view, passing the progress value where that status has one.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.offlinemap.OfflineMapStatus;

/**
 * 离线地图Handler
 */
class OfflineMapHandler extends Handler {
    final OfflineCityView owner;

    OfflineMapHandler(OfflineCityView owner) {
        this.owner = owner;
    }

    /**
     * 处理Msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The value is cast and unboxed before the switch, so every message must carry an Integer
        // in obj, even for statuses that ignore it. A null obj would throw a NullPointerException.
        int completeCode = (Integer) msg.obj;
        // msg.what carries the offline map status code, msg.obj the progress value
        switch (msg.what) {
            // -1 shares the error display with codes 101–103 below.
            case -1:
                owner.showErrorStatus();
                break;
            case OfflineMapStatus.LOADING:
                owner.showLoadingStatus(completeCode);
                break;
            case OfflineMapStatus.UNZIP:
                owner.showUnzipStatus(completeCode);
                break;
            case OfflineMapStatus.WAITING:
                owner.showWaitingStatus(completeCode);
                break;
            case OfflineMapStatus.PAUSE:
                owner.showPauseStatus(completeCode);
                break;
            case OfflineMapStatus.SUCCESS:
                owner.showSuccessStatus();
                break;
            // CHECKUPDATES puts the view back to its default display.
            case OfflineMapStatus.CHECKUPDATES:
                owner.showDefaultStatus();
                break;
            case OfflineMapStatus.NEW_VERSION:
                owner.showNewVersionStatus();
                break;
            case 101:
            case 102:
            case 103:
                owner.showErrorStatus();
                break;
            // Any other code leaves the view as it is.
            default:
                break;
        }
    }
}
