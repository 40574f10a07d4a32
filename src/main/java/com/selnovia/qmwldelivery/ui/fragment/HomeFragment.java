/*
 * Builds the home screen: a banner slider filled from an AdvListRequest sent as soon as the view
 * is created, and a grid of buttons that each open an activity. The withdraw button is the one
 * exception, because it first sends an AccountRequest; when that succeeds, an account with no bank
 * name gets a dialog asking the user to bind a bank, and any other account opens Tx with the
 * account attached. An expired session shows a dialog that cannot be dismissed by touching outside
 * it, whose button goes through ReloginListener.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.toast.ConfirmDialogs;
import app.toast.Logger;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.model.common.ValueHolder;
import com.selnovia.qmwldelivery.request.AccountRequest;
import com.selnovia.qmwldelivery.request.AdvListRequest;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrders;
import com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite.ExpressDeliverSite;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.activity.labourmarket.LabourMarketActivity;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.DeliverSite;
import com.selnovia.qmwldelivery.ui.activity.order.Search;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.wallet.Tx;
import com.selnovia.qmwldelivery.ui.activity.wallet.Wallet;
import com.selnovia.qmwldelivery.ui.view.BannerView;

import java.util.List;

import framework.http.request.Request;

import org.cj.exception.SessionExpiredException;

import v.Widget.MessageDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class HomeFragment extends FragmentBase implements View.OnClickListener {
    private SliderLayout slider;
    private List<ValueHolder> banners;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The slider must be found before the AdvListRequest below is sent, since refreshBanners
        // uses it when the response arrives.
        slider = (SliderLayout) root.findViewById(R.id.slider);
        slider.setDuration(4000);//轮播的时间间隔，4000毫秒
        root.findViewById(R.id.imagebutton1_1).setOnClickListener(this);
        root.findViewById(R.id.imagebutton1_2).setOnClickListener(this);
        root.findViewById(R.id.imagebutton1_3).setOnClickListener(this);
        root.findViewById(R.id.imagebutton1_4).setOnClickListener(this);
        root.findViewById(R.id.imagebutton2_1).setOnClickListener(this);
        root.findViewById(R.id.imagebutton2_2).setOnClickListener(this);
        root.findViewById(R.id.imagebutton2_3).setOnClickListener(this);
        root.findViewById(R.id.imagebutton3_1).setOnClickListener(this);
        root.findViewById(R.id.imagebutton3_2).setOnClickListener(this);
        root.findViewById(R.id.ll_search).setOnClickListener(this);
        startRequest(new AdvListRequest(), null, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), Search.class));
                break;
            case R.id.imagebutton1_1:
                // Both buttons open the same ExpressOrders activity and differ only in the type
                // extra, 13 or 14.
                startActivity(new Intent(getActivity(), ExpressOrders.class).putExtra("type", 13));
                break;
            case R.id.imagebutton1_2:
                startActivity(new Intent(getActivity(), ExpressOrders.class).putExtra("type", 14));
                break;
            case R.id.imagebutton1_3:
                startActivity(new Intent(getActivity(), MyStation.class));
                break;
            case R.id.imagebutton1_4:
                startActivity(new Intent(getActivity(), Wallet.class));
                break;
            case R.id.imagebutton2_1:
                startActivity(new Intent(getActivity(), DeliverSite.class));
                break;
            case R.id.imagebutton2_2:
                startActivity(new Intent(getActivity(), ExpressDeliverSite.class));
                break;
            case R.id.imagebutton2_3:
                // This button starts no activity directly; the account request's answer in
                // onSuccess decides whether Tx opens.
                startRequest(new AccountRequest(), null, 0);
                break;
            case R.id.imagebutton3_1:
                startActivity(new Intent(getActivity(), DispersedOrders.class));
                break;
            case R.id.imagebutton3_2:
                startActivity(new Intent(getActivity(), LabourMarketActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof AccountRequest) {
            Transfer account = ((AccountRequest) request).getAccount();
            // Both a null and an empty bank name count as missing, so either one leads to the bind
            // prompt instead of Tx.
            if (TextUtils.isEmpty(account.getBank().getBankName())) {
                // AccountInfoListener receives this fragment and the loaded account, so a bind
                // action can start from the same account data.
                ConfirmDialogs.show(getActivity(), R.string.NEED_BIND_BANK, R.string.bind, R.string.dialog_cancel, new AccountInfoListener(this, account));
            } else {
                startActivity(new Intent(getActivity(), Tx.class).putExtra(Transfer.class.getName(), account));
            }
        }
        if (request instanceof AdvListRequest) {
            banners = ((AdvListRequest) request).getImages();
            // The banner list is kept in the field so refreshBanners can rebuild the slider from
            // it.
            refreshBanners();
        }
    }

    //用加载的图片重建轮播
    private void refreshBanners() {
        // Clearing the old sliders and stopping the cycle first means a second response replaces
        // the banners instead of adding to them.
        slider.removeAllSliders();
        slider.stopAutoCycle();
        if (banners.size() > 0) {
            ViewGroup.LayoutParams params = slider.getLayoutParams();
            // The height is 4/10 of the screen height in integer steps, dividing before
            // multiplying, so 1925 becomes 192 times 4, or 768; the layout params are set only
            // when the height differs, and an empty banner list keeps the current height.
            if (params.height != AppConfig.getInstance().getScreenHeight() / 10 * 4) {
                params.height = AppConfig.getInstance().getScreenHeight() / 10 * 4;
                slider.setLayoutParams(params);
            }
        }
        // Each banner's value is used as its image URL, one BannerView per banner, in list order.
        for (ValueHolder banner : banners) {
            BannerView view = new BannerView(getActivity());
            view.setImageUrl(banner.getValue());
            slider.addSlider(view);
        }
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        slider.getPagerIndicator().redraw();
        // A single banner does not rotate, and with no banners the slider is left empty and
        // stopped.
        if (banners.size() > 1) {
            slider.startAutoCycle();
        } else {
            slider.stopAutoCycle();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is cast straight to SessionExpiredException, and its message is logged before
        // the relogin dialog is built.
        SessionExpiredException sessionExpiredException = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + sessionExpiredException.getMessage());
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setMessage(R.string.SESSION_TIME_OUT)
                .setCanceledOnTouchOutside(false).setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new ReloginListener(this, messageDialog));
        messageDialog.show();
    }

}
