/*
 * Builds one list row from an inflated layout and binds it to an OfflineMapCity from the shared
 * AMap offline manager. setCity must run before the row can be tapped, because both listeners read
 * the bound city's state. Binding does not write the status text: the state and progress go as a
 * message to the row's own handler, and the show methods set the matching text.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.selnovia.qmwldelivery.R;

/**
 * One row of the offline map lists: a city (or a whole province) with its size and download state.
 * A tap starts or pauses its download; a long press on a downloaded one offers removal (and the
 * update when a newer version exists).
 */
public class OfflineCityView implements View.OnClickListener, View.OnLongClickListener {
    private final Context context;
    final OfflineMapManager offlineMapManager;
    /**
     * Each row has its own handler, so a message posted here is handled later from the queue, not
     * inside setCity.
     */
    private final OfflineMapHandler handler = new OfflineMapHandler(this);
    private final View view;
    private final TextView nameText, sizeText, statusText;
    private OfflineMapCity city;
    private boolean wholeProvince;
    Dialog dialog;

    public OfflineCityView(Context context, OfflineMapManager offlineMapManager) {
        this.context = context;
        this.offlineMapManager = offlineMapManager;
        // Inflated without a parent, so the layout root's parameters are dropped and the hosting
        // list supplies its own.
        view = LayoutInflater.from(context).inflate(R.layout.offlinemap_child, null);
        nameText = (TextView) view.findViewById(R.id.textView1);
        sizeText = (TextView) view.findViewById(R.id.textView2);
        statusText = (TextView) view.findViewById(R.id.textView3);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public View getView() {
        return view;
    }

    /** True for the row that stands for a whole province. */
    public void setWholeProvince(boolean wholeProvince) {
        this.wholeProvince = wholeProvince;
    }

    /** Shows the city; its state reaches the row through the handler. */
    public void setCity(OfflineMapCity city) {
        this.city = city;
        nameText.setText(city.getCity());
        // Converts bytes to megabytes with one decimal: a size of 15728640 shows as "15.0M".
        sizeText.setText(String.format("%.1fM", city.getSize() / 1048576.0));
        // The two-int call resolves to obtainMessage(int, Object), so the state becomes msg.what
        // and the progress travels boxed as msg.obj.
        handler.obtainMessage(city.getState(), city.getcompleteCode()).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        int state = city.getState();
        // A loading row pauses. Waiting, unzipping and downloaded rows ignore the tap. Any other
        // state starts a download by name.
        if (state == OfflineMapStatus.LOADING) {
            offlineMapManager.pause();
        } else if (state != OfflineMapStatus.WAITING && state != OfflineMapStatus.UNZIP && state != OfflineMapStatus.SUCCESS) {
            try {
                if (wholeProvince) {
                    offlineMapManager.downloadByProvinceName(city.getCity());
                } else {
                    offlineMapManager.downloadByCityName(city.getCity());
                }
            } catch (AMapException e) {
                // A refused download posts state -1 with progress 0 through the same handler path
                // that setCity uses.
                handler.obtainMessage(-1, 0).sendToTarget();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int state = city.getState();
        // Returning false leaves the long press unhandled, so on release Android treats it as an
        // ordinary tap.
        if (state != OfflineMapStatus.SUCCESS && state != OfflineMapStatus.NEW_VERSION) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(city.getCity());
        if (state == OfflineMapStatus.SUCCESS) {
            builder.setItems(new String[]{"删除"}, new RemoveCityListener(this, city.getCity()));
        } else {
            builder.setItems(new String[]{"删除", "更新"}, new UpdateCityListener(this, city.getCity()));
        }
        // Kept in a package-visible field so that code holding this row can reach the open dialog.
        dialog = builder.create();
        dialog.show();
        return true;
    }

    void showErrorStatus() {
        statusText.setText("下载出错");
    }

    void showLoadingStatus(int completeCode) {
        // Shows completeCode as a percentage: 45 gives "正在下载 45%".
        statusText.setText("正在下载 " + completeCode + "%");
    }

    void showUnzipStatus(int completeCode) {
        statusText.setText("正在解压 " + completeCode + "%");
    }

    void showWaitingStatus(int completeCode) {
        statusText.setText("等待下载 " + completeCode + "%");
    }

    void showPauseStatus(int completeCode) {
        statusText.setText("已暂停 " + completeCode + "%");
    }

    void showSuccessStatus() {
        statusText.setText("已下载");
    }

    void showDefaultStatus() {
        statusText.setText("下载");
    }

    void showNewVersionStatus() {
        statusText.setText("有更新");
    }
}
