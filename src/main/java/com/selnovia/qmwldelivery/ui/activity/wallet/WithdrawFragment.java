/*
 * Lets the user withdraw from the wallet account held by the host Tx activity. It shows the
 * withdrawable balance, validates the typed amount and asks for confirmation, and
 * WithdrawConfirmListener then sends the request. On success the account is marked with withdraw
 * status 1 and the activity switches to its content fragment. On error a session-expired dialog
 * forces a new login through ReloginClickListener. The host activity must be a Tx.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.FragmentBase;
import app.toast.ConfirmDialogs;
import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Transfer;

import framework.http.request.Request;

import org.cj.exception.SessionExpiredException;

import v.Widget.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawFragment extends FragmentBase implements View.OnClickListener {

    TextView balanceText;

    EditText amountInput;

    /**
     * Transfer taken from the host Tx in onViewCreated; onSuccess updates its withdraw status.
     */
    Transfer account;
    Button confirmButton;
    private Date currentDate;
    private SimpleDateFormat dateFormat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.view_account_tx, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.account = ((Tx) getActivity()).getWalletAccount();
        this.balanceText = (TextView) view.findViewById(R.id.textView);
        this.amountInput = (EditText) view.findViewById(R.id.editText);
        balanceText.setText(getString(R.string.ye, account.getWithdrawable()));
        confirmButton = (Button) view.findViewById(R.id.button1);
        currentDate = new Date(System.currentTimeMillis());
        // Pattern "EEEE" gives the full weekday name in the default locale, which is only logged
        // below.
        dateFormat = new SimpleDateFormat("EEEE");
        Log.e("时间", "" + dateFormat.format(currentDate));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ((Tx) getActivity()).hideKeyboard();
        // Checks run in order: empty text first, then format or zero. Because of the
        // short-circuit, parseFloat only sees text that already matched the whole pattern. For
        // example, "12.5" and ".5" pass, "1.2.3" and "-3" fail the pattern, and "0.00" matches but
        // parses to zero, so it also gets INPUT_TX_MONEY_IN.
        if (TextUtils.isEmpty(amountInput.getText().toString()))
            ConfirmDialogs.show(getActivity(), getString(R.string.INPUT_TX_MONEY), null);
        else if (!amountInput.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") || Float.parseFloat(this.amountInput.getText().toString()) == 0)
            ConfirmDialogs.show(getActivity(), getString(R.string.INPUT_TX_MONEY_IN), null);
        else {

            ConfirmDialogs.showConfirm(getActivity(), R.string.tx, getString(R.string.c_tx, amountInput.getText().toString()), new WithdrawConfirmListener(this), null);
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);

        // Status 1 is set before the fragment switch, so it is already in place when
        // showContentFragment runs.
        account.setWithdrawStatus(1);
        ((Tx) getActivity()).showContentFragment();
    }

    @Override
    public void onError(Throwable e) {
        //登录失效
        //显示对话框，点击后直接强制重新登录
        SessionExpiredException sessionExpiredException = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + sessionExpiredException.getMessage());
        MessageDialog messageDialog = new MessageDialog(getActivity());
        // The dialog ignores back and outside touches, so OK, which relaunches Login, is the only
        // way out.
        messageDialog.setMessage(R.string.SESSION_TIME_OUT).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok, new ReloginClickListener(this, messageDialog));
        messageDialog.show();
    }
}
