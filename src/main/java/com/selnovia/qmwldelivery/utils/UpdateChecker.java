/*
 * Acts on a server upgrade response and drives the download-and-install flow. checkUpdate stores
 * the context, handler and request in fields that the dialog callbacks and download listener read
 * later, so it must run before any of them fire. The optional handler receives what 0 (no update),
 * 1 (optional download started), 3 (optional update cancelled) and -1 (download error), each with
 * the request as obj.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.MyApplication;

import app.toast.AppConfig;
import app.toast.ConfirmDialogs;

import update.core.Downloader;
import update.core.UpgradeInfo;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.UpgradeRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

public class UpdateChecker implements Downloader.DownloadListener {
    Context context;
    Handler handler;
    UpgradeRequest upgradeRequest;

    public void checkUpdate(UpgradeRequest upgrade, Context context, boolean tip, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.upgradeRequest = upgrade;
        // resultCode must be numeric text, since parseInt throws otherwise. Codes other than 0, 1
        // and 2 do nothing.
        if (Integer.parseInt(upgrade.resultCode) == 0) {
            if(tip){
                ((BaseActivity) context).showMessageResWithFlag(R.string.NO_UPGRADE, true);
            }
            if(handler!=null)
                handler.obtainMessage(0,upgrade).sendToTarget();
        } else if(Integer.parseInt(upgrade.resultCode) == 1){
            //可选更新
            showUpgradeDialog(context,upgrade.getUpgrade(),upgrade);

        } else if(Integer.parseInt(upgrade.resultCode) == 2){
            //强制更新
            ConfirmDialogs.showConfirmDialog(context, R.string.upgrade_tip, upgrade.getUpgrade().getDescription().replace("&&&", "\n"),
                    new UpdateDownloadListener(this,context,upgrade));
        }
    }

    void showUpgradeDialog(Context context, UpgradeInfo upgradeInfo, UpgradeRequest upgrade) {
        ConfirmDialogs.showConfirm(context, R.string.upgrade_tip, upgrade.getUpgrade().getDescription().replace("&&&", "\n"),
                new UpdateDownloadNotifyListener(this, context, upgrade), new UpdateCancelListener(this, upgrade));
    }

    @Override
    public void onDownloadComplete(int code) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK allows launching from a context that may not be an activity. The installer is
        // given the downloaded file at AppConfig.apkPath.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + AppConfig.apkPath), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // All app screens are finished after the installer is launched.
        MyApplication.getInstance().finishAllDelayed();
    }

    @Override
    public void onDownloadError(Object error) {
        if(handler!=null)
            handler.obtainMessage(-1, upgradeRequest).sendToTarget();
    }
}
