package com.selnovia.qmwldelivery.offlinemap;

import android.os.Handler;
import android.os.Message;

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
        // The cast runs before the switch, so every message needs an Integer obj. A null obj
        // throws NullPointerException, and any other type throws ClassCastException.
        int completeCode = (Integer) msg.obj;
        // msg.what carries the offline map status code, msg.obj the progress value
        switch (msg.what) {
            case -1:
                owner.showErrorStatus();
                break;
            case 0:
                owner.showLoadingStatus(completeCode);
                break;
            case 1:
                owner.showUnzipStatus(completeCode);
                break;
            case 2:
                owner.showWaitingStatus(completeCode);
                break;
            case 3:
                owner.showPauseStatus(completeCode);
                break;
            case 4:
                owner.showSuccessStatus();
                break;
            case 6:
                owner.showDefaultStatus();
                break;
            case 7:
                owner.showNewVersionStatus();
                break;
            // Codes 101 to 103 show the same error view as -1. Unlisted codes, 5 among them, are
            // ignored.
            case 101:
            case 102:
            case 103:
                owner.showErrorStatus();
                break;
            default:
                break;
        }
    }
}
