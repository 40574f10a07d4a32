/*
 * Home screen that holds HomeFragment, a button that opens Me, sound playback for "playSound"
 * broadcasts and push handling. initViews builds the toolbar and adds or shows HomeFragment in one
 * transaction. It then registers for pushes, loads the new-order sound and registers the sound
 * receiver. onDestroy undoes both receiver registrations and releases the SoundPool. Push messages
 * of types 3 and 6 update the cached Order profile, and a second back press within two seconds
 * exits.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.MyApplication;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Address;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.service.PushReceiver;
import com.selnovia.qmwldelivery.ui.fragment.HomeFragment;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import m.event.message.PushMessage;
import framework.http.request.Request;

import java.util.HashMap;

public class Main extends BaseActivity implements View.OnClickListener {

    FragmentManager fragmentManager;
    HomeFragment homeFragment;

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        findViewById(R.id.start).setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // showHomeFragment hides a HomeFragment found by tag, for example one restored after
        // recreation. The block below then shows it again in the same transaction, or adds a new
        // one when none exists, so it ends up visible either way.
        showHomeFragment(transaction);

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // onBackPressed never calls super, so back presses do not pop this back stack entry.
            transaction.addToBackStack(null);
            transaction.add(R.id.container, homeFragment, HomeFragment.class.getSimpleName());
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
        registerPush();
        // The pool plays at most one stream at a time on the notification stream. soundMap maps
        // key 2 to the id of the loaded new-order sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        soundMap = new HashMap<>();
        soundMap.put(2, soundPool.load(this, R.raw.new_order, 1));
        registerReceiver(soundReceiver, new IntentFilter("playSound"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(soundReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        soundPool.release();
        super.onDestroy();
    }

    void showHomeFragment(FragmentTransaction transaction) {
        if (homeFragment == null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
    }

    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. Example: a
        // press at t stores t, a press at t+1500 exits, and a press at t+2500 would show the hint
        // again and store the new time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showMessageResWithFlag(R.string.click_again_exit, false);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            hideLoading();
            finish();
            MyApplication.getInstance().finishAllDelayed();
        }

    }


    private SoundPool soundPool = null;
    private HashMap<Integer, Integer> soundMap = null;
    private SoundPool alarmSoundPool = null;
    /** Plays the sound named by the "TAG" of PushMessageHandler's "playSound" broadcast (2: a new order). */
    BroadcastReceiver soundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The TAG string is parsed as the soundMap key. For "2" the new-order sound plays once
            // at full volume on both channels, priority 1, no loop, at normal rate.
            soundPool.play(soundMap.get(Integer.valueOf(intent.getStringExtra("TAG"))), 1, 1, 1, 0, 1);
        }
    };

    PushMessage pendingMessage;
    BroadcastReceiver pushReceiver = new PushBroadcastReceiver(this);

    void registerPush() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PushReceiver.class.getName());
        intentFilter.setPriority(900);
        // Registered once: a second registration of the same receiver would get each broadcast twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, intentFilter);
        PushManager.getInstance().initialize(this.getApplicationContext());

        // This picks up the PushMessage that Loading forwarded from its own launch intent.
        pendingMessage = (PushMessage) getIntent().getSerializableExtra(PushMessage.class.getName());
        new Handler().postDelayed(new MainStartRunnable(this), 1000);
    }

    void dispatchPendingMessage() {
        if (pendingMessage != null) {
            pendingMessage.getType();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {


        super.onNewIntent(intent);
        // Only intents carrying true under Main's class name, the fromMain flag set by Login and
        // LoginWithCode, register again. registerPush reads getIntent, which still returns the old
        // intent here, and the line below then overwrites pendingMessage from the new one.
        if (intent.getBooleanExtra(Main.class.getName(), false)) {
            registerPush();
        }
        // This is replaced even when the new intent has no PushMessage, which leaves it null.
        pendingMessage = (PushMessage) intent.getSerializableExtra(PushMessage.class.getName());
        dispatchPendingMessage();
    }


    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
    }

    @Override
    public void onPushMessage(PushMessage pushMessage) {
        // Types 3 and 6 expect a Wrapper, and the cached profile must be an Order; other types are
        // ignored. Type 3 copies the status into the profile's auth record. Type 6 sets the
        // priority to 2.
        switch (pushMessage.getType()) {
            case 3:

                Wrapper wrapper = (Wrapper) pushMessage;
                Address address = (Address) wrapper.getValue();
                Order profile = (Order) MyApplication.getInstance().getData(Order.class.getName());
                // The profile is put back under the same key after each change, so the cache holds
                // the updated object.
                profile.getAuth().setStatus(address.getStatus());
                MyApplication.getInstance().putData(Order.class.getName(), profile);
                break;

            case 6:
                Wrapper wrapper1 = (Wrapper) pushMessage;
                String message = (String) wrapper1.getValue();
                Order profile1 = (Order) MyApplication.getInstance().getData(Order.class.getName());
                profile1.setPriority(2);
                MyApplication.getInstance().putData(Order.class.getName(), profile1);
                break;

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                startActivity(new Intent(this, Me.class));
                break;
        }
    }

}
