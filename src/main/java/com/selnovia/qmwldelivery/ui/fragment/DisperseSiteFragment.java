/*
 * Shows a dispersed site's location, names and goods status, and lets the user switch that status
 * between having and not having goods. The Consignment argument supplies the site, and a
 * GoodsRequest loads its status into the shared status field. PublishClickListener reads status to
 * choose a confirm dialog, and the confirm listeners send a ChangeGoodsRequest. Its success
 * updates the stored Order's goods status and calls loadStatus, which fetches the status again and
 * refreshes the button texts.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.MyApplication;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;
import com.selnovia.qmwldelivery.request.GoodsRequest;

import framework.http.request.Request;

/**
 * 分散站点配送
 */

public class DisperseSiteFragment extends FragmentBase {
    /**
     * Package-private so the confirm listeners can read the site id from it.
     */
    Consignment disperseSite;
    private Order account;
    private TextView goodsStatusText;
    private Button publishButton;
    private Button uploadPicButton;
    private LinearLayout picStatusLayout;

    /**
     * The site is stored under Consignment's class name, the same key onViewCreated reads back, so
     * the fragment must be built through this method.
     */
    public static DisperseSiteFragment newInstance(Consignment site) {
        Bundle args = new Bundle();
        args.putSerializable(Consignment.class.getName(), site);
        DisperseSiteFragment fragment = new DisperseSiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_disperse_site_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disperseSite = (Consignment) getArguments().getSerializable(Consignment.class.getName());
        account = (Order) MyApplication.getInstance().getData(Order.class.getName());
        ((TextView) view.findViewById(R.id.location_tv)).setText(disperseSite.getSite().getProvince() +
                "   " +disperseSite.getSite().getCity()+
                "   " +disperseSite.getSite().getCounty()+
                "   " +disperseSite.getSite().getTown());
        ((TextView) view.findViewById(R.id.sum_site)).setText(disperseSite.getSite().getTotalSiteName());
        ((TextView) view.findViewById(R.id.dispersed_site)).setText(disperseSite.getSite().getName());
        ((TextView) view.findViewById(R.id.address)).setText(disperseSite.getSite().getContact().getDepartment());
        goodsStatusText = (TextView) view.findViewById(R.id.goods_status_tv);
        publishButton = (Button) view.findViewById(R.id.publish_status_bt);
        uploadPicButton = (Button) view.findViewById(R.id.upload_pic);
        picStatusLayout = (LinearLayout) view.findViewById(R.id.pic_status_layout);
        // Both listeners keep a reference to this fragment and read its package-private status and
        // disperseSite fields when clicked.
        publishButton.setOnClickListener(new PublishClickListener(this));
        uploadPicButton.setOnClickListener(new UploadPicListener(this));
        // Fetches the status each time the view is created; the button texts change only when this
        // request succeeds.
        startRequest(new GoodsRequest(disperseSite.getSite().getId()), null, 0);
    }


    /**
     * Until a GoodsRequest succeeds, "-1" matches neither "0" nor "1", so updateButtons changes no
     * text and a publish click opens no dialog.
     */
    String status = "-1";

    /**
     * Called after a successful change so that status holds the new value before the next click.
     */
    public void loadStatus() {
        startRequest(new GoodsRequest(disperseSite.getSite().getId()), null, 0);
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        // GoodsRequest only records the status and relabels the buttons; ChangeGoodsRequest also
        // updates the stored account and triggers a fresh GoodsRequest.
        if (request instanceof GoodsRequest) {
            status = ((GoodsRequest) request).getStatus();
            updateButtons();
        }
        if (request instanceof ChangeGoodsRequest) {
            showMessage("操作成功！");
            // This local variable hides the account field and is read fresh from MyApplication, so
            // putData below writes back the edited stored copy.
            Order account = (Order) MyApplication.getInstance().getData(Order.class.getName());
            // status still holds the value from before the change, so the stored goods status becomes
            // its opposite. Status "0" (goods just published) stores "1", and "1" stores "0".
            if (status.equals("0"))
                account.setGoodsStatus("1");
            else if (status.equals("1"))
                account.setGoodsStatus("0");
            MyApplication.getInstance().putData(Order.class.getName(), account);
            // Re-fetching replaces the old status, so a second change picks the opposite dialog.
            loadStatus();
        }
    }

    /**
     * Status "0" shows "no goods" with a publish label, and "1" shows "has goods" with a cleared
     * label. Any other value leaves both texts as they were.
     */
    private void updateButtons() {
        if (status.equals("0")) {
            goodsStatusText.setText("站点无货物");
            publishButton.setText("发布货物");
        } else if (status.equals("1")) {
            goodsStatusText.setText("站点有货物");
            publishButton.setText("货物已被取空");
        }
    }
}
