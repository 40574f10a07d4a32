/*
 * Shows the wallet figures and routes to the wallet sub-screens. AccountRequest is sent on every
 * resume and from loadData, and onSuccess stores the returned Transfer and refreshes four text
 * views. Click dispatches by view id to bank info, withdrawal, two IBrower pages and transfer.
 * Withdrawal opens Tx only when a bank is bound and otherwise asks the user to bind one.
 * AccountInfo can replace the stored account through setWalletAccount.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.request.AccountRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import framework.http.request.Request;

public class Wallet extends BaseActivity {

    @Override
    public int getTitleResId() {
        return R.string.mywallet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    TextView balanceText;
    TextView incomeText;
    TextView frozenText;
    TextView profitText;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        balanceText = (TextView) findViewById(R.id.textView);
        incomeText = (TextView) findViewById(R.id.textView1);
        frozenText = (TextView) findViewById(R.id.textView2);
        profitText = (TextView) findViewById(R.id.textView3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is re-requested on each resume, so the figures refresh after returning from
        // transfer, withdrawal or bank screens.
        startRequest(new AccountRequest(), null, -1);
    }

    @Override
    public boolean useProgressView() {
        return true;
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        // Every request this activity starts is an AccountRequest, which is why the cast is made
        // without a type check.
        walletAccount = ((AccountRequest) request).getAccount();
        refreshViews();
    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        super.onRequestError(request, error);
    }

    /**
     * Set by onSuccess or by setWalletAccount. Click hands it to the sub-screens as a serializable
     * extra.
     */
    Transfer walletAccount;

    void refreshViews() {
        // getWithdrawable fills the balance view and getRegion the profit line. Income and
        // withdrawn come from getTotalIncome and getWithdrawn.
        balanceText.setText(walletAccount.getWithdrawable());
        incomeText.setText(Html.fromHtml(getString(R.string.total_in, walletAccount.getTotalIncome())));
        frozenText.setText(Html.fromHtml(getString(R.string.yitixian, walletAccount.getWithdrawn())));
        profitText.setText(Html.fromHtml(getString(R.string.yingli, walletAccount.getRegion())));
    }

    /**
     * Called from AccountInfo after a card is bound. Only the field changes, and the views show
     * new figures after the next AccountRequest response.
     */
    public void setWalletAccount(Transfer walletAccount) {
        this.walletAccount = walletAccount;
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.button5:
                startActivity(new Intent(this, AccountInfo.class).putExtra(
                        Transfer.class.getName(), walletAccount));
                break;
            case R.id.button0:
                // An empty bank code means no card is bound, so a dialog offers binding, handled
                // by AccountInfoClickListener, in place of opening Tx.
                if (TextUtils.isEmpty(walletAccount.getBank().getBankCode()))
                    ConfirmDialogs.show(this, R.string.NEED_BIND_BANK, R.string.bind,
                            R.string.dialog_cancel, new AccountInfoClickListener(this));
                else
                    startActivity(new Intent(this, Tx.class).putExtra(Transfer.class.getName(),
                            walletAccount));
                break;
            case R.id.button4:
                startActivity(new Intent(this, IBrower.class).putExtra(IBrower.class.getSimpleName(), 3));
                break;
            case R.id.button6:
                // The transfer screen gets getRegion, the same value shown on the profit line, as
                // its balance string and parses it as a float.
                startActivity(new Intent(this, TransferAccountActivity.class).putExtra("balance", walletAccount.getRegion()));
                break;
            case R.id.button7:
                startActivity(new Intent(this, IBrower.class).putExtra(IBrower.class.getSimpleName(), 4));
                break;
        }
    }

    @Override
    public void loadData() {
        // Unlike onResume, which passes -1, this passes 0 as the third startRequest argument.
        startRequest(new AccountRequest(), null, 0);
    }

}
