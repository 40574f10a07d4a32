/*
 * Activity for the user's own profile menu. Each resume reloads the current Order from the
 * application's data store and redraws the name, phone and dispersed-site certification status, so
 * changes made on other screens show on return. Clicks on the registered views go through one
 * switch that starts the matching screen. The exit button asks for confirmation in a ConfirmPopup,
 * and LogoutConfirmListener performs the logout.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.DeliveryTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.SiteTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.me.AboutSystem;
import com.selnovia.qmwldelivery.ui.activity.me.BassureStatus;
import com.selnovia.qmwldelivery.ui.activity.me.ChangeNick;
import com.selnovia.qmwldelivery.ui.activity.me.Feedback;
import com.selnovia.qmwldelivery.ui.activity.me.PublishGoodsActivity;
import com.selnovia.qmwldelivery.ui.activity.me.SuretyListActivity;
import com.selnovia.qmwldelivery.ui.activity.me.UsrInfo;
import com.selnovia.qmwldelivery.ui.activity.set.About;
import com.selnovia.qmwldelivery.ui.activity.set.ChangePassword;
import com.selnovia.qmwldelivery.ui.activity.set.ChangePhone;
import com.selnovia.qmwldelivery.ui.activity.set.SystemSet;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.station.SiteManage;
import com.selnovia.qmwldelivery.ui.activity.station.SiteSearchGoods;
import com.selnovia.qmwldelivery.ui.activity.wallet.Wallet;
import com.selnovia.qmwldelivery.ui.view.ConfirmPopup;

import framework.http.request.Request;

public class Me extends BaseActivity implements View.OnClickListener {

    /**
     * Reloaded on every resume; no other member assigns it.
     */
    Order user;

    /**
     * Shows name and phone; it is also registered for clicks and opens UsrInfo.
     */
    TextView nameText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        setTitle(R.string.i_);

        nameText = (TextView) findViewById(R.id.textView);

        // Every view registered here has a matching case in onClick: nine numbered buttons, the
        // name text, seven me_ rows and the exit button, eighteen in all.
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button7).setOnClickListener(this);
        findViewById(R.id.button8).setOnClickListener(this);
        findViewById(R.id.button9).setOnClickListener(this);
        findViewById(R.id.textView).setOnClickListener(this);
        findViewById(R.id.me_delivery_type).setOnClickListener(this);
        findViewById(R.id.me_publish_goods).setOnClickListener(this);
        findViewById(R.id.me_set).setOnClickListener(this);
        findViewById(R.id.me_about).setOnClickListener(this);
        findViewById(R.id.me_feedback).setOnClickListener(this);
        findViewById(R.id.me_bassure).setOnClickListener(this);
        findViewById(R.id.me_surety).setOnClickListener(this);
        findViewById(R.id.exit_bt).setOnClickListener(this);
        // Must be assigned here, before onResume calls showUserInfo, which writes to it.
        authStatusText = (TextView) findViewById(R.id.textView2);
    }

    /**
     * Certification status label, assigned in initViews although declared after it.
     */
    private TextView authStatusText;

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Order is read again on each resume instead of cached at creation, so values other
        // screens store under the Order class-name key are picked up.
        user = (Order) MyApplication.getInstance().getData(Order.class.getName());
        showUserInfo(user);
    }

    /**
     * Needs initViews to have run, since both labels it writes are assigned there.
     */
    public void showUserInfo(Order user) {
        // The formatted string is parsed as HTML, so markup in the resource or in the name and
        // phone is rendered, not shown literally.
        nameText.setText(Html.fromHtml(getString(R.string.name, user.getName(), user.getPhone())));
        // Status codes "1" to "4" map to the four labels, and any other value leaves the previous
        // text. A null dispersed-site state or status throws inside the try, and the empty catch leaves the
        // label unchanged.
        try {
            if (user.getDispersedSiteState().getStatus().equals("1")) {
                authStatusText.setText("未认证");
            } else if (user.getDispersedSiteState().getStatus().equals("2")) {
                authStatusText.setText("认证中");
            } else if (user.getDispersedSiteState().getStatus().equals("3")) {
                authStatusText.setText("已认证");
            } else if (user.getDispersedSiteState().getStatus().equals("4")) {
                authStatusText.setText("已驳回");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty body, so any request result delivered to this activity is ignored here.
     */
    @Override
    public void onSuccess(Request response) {

    }


    @Override
    public void onClick(View v) {
        // Each case only starts a screen and breaks; ids not registered in initViews never reach
        // this method.
        switch (v.getId()) {
            case R.id.button1:
                // Me.this and this are the same activity here, so both Intent forms are
                // equivalent.
                startActivity(new Intent(Me.this, MyStation.class));
                break;
            case R.id.button3:
                startActivity(new Intent(Me.this, SiteSearchGoods.class));
                break;
            case R.id.button2:
                startActivity(new Intent(Me.this, SiteTypeActivity.class));
                break;
            case R.id.button5:
                startActivity(new Intent(Me.this, Wallet.class));
                break;
            case R.id.button4:
                startActivity(new Intent(Me.this, SiteManage.class));
                break;
            case R.id.button6:
                startActivity(new Intent(this, ChangeNick.class));
                break;
            case R.id.button7:
                startActivity(new Intent(this, ChangePassword.class));
                break;
            case R.id.button9:
                startActivity(new Intent(this, ChangePhone.class));
                break;
            case R.id.button8:
                startActivity(new Intent(this, AboutSystem.class));
                break;
            case R.id.textView:
                startActivity(new Intent(this, UsrInfo.class));
                break;
            case R.id.me_set:
                startActivity(new Intent(this, SystemSet.class));
                break;
            case R.id.me_about:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.me_feedback:
                startActivity(new Intent(this, Feedback.class));
                break;
            case R.id.me_bassure:
                startActivity(new Intent(this, BassureStatus.class));
                break;
            case R.id.me_surety:
                startActivity(new Intent(this, SuretyListActivity.class));
                break;
            case R.id.me_delivery_type:
                startActivity(new Intent(this, DeliveryTypeActivity.class));
                break;
            case R.id.me_publish_goods:
                startActivity(new Intent(this, PublishGoodsActivity.class));
                break;
            case R.id.exit_bt:
                // The popup only asks; the logout steps run in LogoutConfirmListener and only on
                // confirmation.
                new ConfirmPopup(this, "是否要退出登录？", new LogoutConfirmListener(this), true).show();
                break;
        }
    }
}
