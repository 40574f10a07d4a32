/*
 * Hosts the bank-card screens for one wallet account and swaps its container between
 * AccountEditFragment and BankInfoFragment. The account comes from the intent, and the edit form
 * opens first when its bank has no bank code. A hidden cancel menu item is shown by the edit
 * fragment and hidden by the info fragment, and selecting it returns to the info view. An account
 * updated through setWalletAccount is also passed to the Wallet activity when MyApplication has
 * one registered.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import app.Activity.ActivityCallback;
import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

public class AccountInfo extends BaseActivity {
    Transfer walletAccount;
    @Override
    public int getTitleResId() {
        return R.string.bank_info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        walletAccount = (Transfer) getIntent().getSerializableExtra(Transfer.class.getName());
        // An empty bank code means no card is bound yet, so the edit form opens directly.
        showBankFragment(TextUtils.isEmpty(walletAccount.getBank().getBankCode()));
    }

    public void setWalletAccount(Transfer walletAccount) {
        this.walletAccount = walletAccount;
        // Wallet is looked up by class name in MyApplication. When none is found, only this
        // activity's copy is updated.
        ActivityCallback callback =  MyApplication.getInstance().getActivity(Wallet.class.getName());
        if(callback!=null)
            ((Wallet)callback).setWalletAccount(this.walletAccount);
    }

    /**
     * Each call builds a new fragment from the current walletAccount, so a value set through
     * setWalletAccount appears in the next fragment shown.
     */
    public void showBankFragment(boolean isEdit) {
        if (isEdit)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, AccountEditFragment.newInstance(walletAccount)).commit();
            else
            getSupportFragmentManager().beginTransaction().replace(R.id.container, BankInfoFragment.newInstance(walletAccount)).commit();
    }

    Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single item with id 0 starts hidden. The menu is kept so showEditAction and
        // hideEditAction can toggle item 0.
        MenuItem item=  menu.add(0, 0, 1, getString(R.string.dialog_cancel)).setVisible(false);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        this.menu=menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item replaces the container with the info fragment. commitAllowingStateLoss
        // lets this run even after the activity state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BankInfoFragment.newInstance(walletAccount)).commitAllowingStateLoss();
        return super.onOptionsItemSelected(item);
    }

    public void showEditAction() {
        // The menu is null until onCreateOptionsMenu has run, so calls made before then do
        // nothing.
        if(menu!=null)
            menu.getItem(0).setVisible(true);
    }
    public void hideEditAction() {
        if(menu!=null)
            menu.getItem(0).setVisible(false);
    }
}
