package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Bundle;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.request.TxInfoRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import m.event.message.PushMessage;
import framework.http.request.Request;

/**
 * Withdrawal screen. It shows the withdraw form or the withdrawal status, depending on the
 * withdrawal status from the server.
 */
public class Tx extends BaseActivity {

    @Override
    public int getTitleResId() {
        return R.string.wytx;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_main;
    }

    @Override
    public boolean useProgressView() {
        return true;
    }

    Transfer walletAccount;
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        walletAccount = (Transfer) getIntent().getSerializableExtra(Transfer.class.getName());
        startRequest(new TxInfoRequest(), null, -1);
    }

    public void showContentFragment() {
        // Statuses 0, 3 and 4 show WithdrawFragment, and 1 and 2 show TxInfoFragment. Any other
        // value leaves the container unchanged.
        switch (walletAccount.getWithdrawStatus()) {
            case 0:
            case 3:
            case 4: {
                WithdrawFragment fragment = new WithdrawFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
                break;
            }
            case 1:
            case 2: {
                TxInfoFragment fragment = new TxInfoFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }

    public Transfer getWalletAccount() {
        return walletAccount;
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        // The response status and description overwrite those on the account before
        // the fragment is chosen.
        walletAccount.setWithdrawStatus(((TxInfoRequest) request).getTxStatus());
        walletAccount.setDescription(((TxInfoRequest) request).getDes());
        showContentFragment();
    }

    @Override
    public void onPushMessage(PushMessage message) {
        switch(message.getType()){
            // Message type 4 carries the status as an Integer inside a Wrapper. Other message types
            // show no fragment.
            case 4:
                walletAccount.setWithdrawStatus(((Integer) ((Wrapper) message).getValue()).intValue());
                showContentFragment();
                break;
            default:
                break;
        }
    }
}
