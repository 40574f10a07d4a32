/*
 * Lets the user bind or change the bank card of one wallet account. The form is filled from the
 * Transfer in the fragment arguments. The bank is picked from the Application's shared bank list,
 * a verification code is requested, and the card is sent with the entered code in a
 * BindBankRequest. While the shared list holds a single entry, opening the spinner first loads the
 * full list, and onSuccess opens the spinner once it arrives. The CodeCountdown singleton drives
 * this fragment's handler: it starts after a code is sent and stops when the card is saved or the
 * fragment is destroyed.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import app.base.FragmentBase;
import app.toast.ConfirmDialogs;
import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Bank;
import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.request.BankListRequest;
import com.selnovia.qmwldelivery.request.BindBankRequest;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;
import com.selnovia.qmwldelivery.ui.Application;
import com.selnovia.qmwldelivery.ui.view.MySpinner;
import core.event.CodeCountdown;
import framework.http.request.Request;
import org.cj.exception.SessionExpiredException;
import v.Widget.MessageDialog;

public class AccountEditFragment extends FragmentBase implements AdapterView.OnItemSelectedListener {
    static AccountEditFragment instance;

    /**
     * The account is stored under the Transfer class name, and onViewCreated reads it back with
     * the same key, so the two must stay in step.
     */
    public static AccountEditFragment newInstance(Transfer account) {
        instance = new AccountEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Transfer.class.getName(), account);
        instance.setArguments(bundle);
        return instance;
    }

    MySpinner bankSpinner;
    ArrayAdapter<Bank> bankAdapter;
    EditText accountNameEdit;
    EditText accountNoEdit;
    EditText codeEdit;
    EditText remarkEdit;
    Button sendCodeButton;
    Transfer walletAccount;
    String verifyCode = null;
    /**
     * The bank being edited. It is replaced by the account's bank in onViewCreated and by the
     * chosen list entry in onItemSelected. It is the object saveAccount fills and sends, and the
     * one written into the account on success.
     */
    Bank bankCard = new Bank();
    /**
     * 用于倒计时的handler
     */
    Handler handler = new Handler(new CodeCountdownCallback(this));

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.activity_account_edit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CodeCountdown is a shared singleton that was given this fragment's handler, so it is
        // stopped here instead of being left running after the fragment goes away.
        CodeCountdown.getInstance().stop();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        walletAccount = (Transfer) getArguments().getSerializable(Transfer.class.getName());
        bankCard = walletAccount.getBank();
        bankSpinner = (MySpinner) view.findViewById(R.id.spinner);
        accountNameEdit = (EditText) view.findViewById(R.id.editText1);
        accountNoEdit = (EditText) view.findViewById(R.id.editText2);
        codeEdit = (EditText) view.findViewById(R.id.editText3);
        remarkEdit = (EditText) view.findViewById(R.id.editText4);
        accountNameEdit.setText(walletAccount.getBank().getHolderName());
        accountNoEdit.setText(walletAccount.getBank().getCardNo());
        // When the account already has a bank and the shared list holds one entry, that entry
        // becomes the account's bank, so the adapter can show it before the full list is loaded.
        // Example: list [X], bank code set, so the list becomes [account bank]. A list of size 1
        // is also what SpinnerOpenListener treats as not yet loaded.
        if (!TextUtils.isEmpty(bankCard.getBankCode())
                && ((Application) Application.getInstance()).getBanks().size() == 1)
            ((Application) Application.getInstance()).getBanks().set(0, bankCard);

        // The adapter is built on the Application's list itself, so the set and addAll calls on
        // that list in onSuccess change what the spinner offers.
        bankAdapter = new BankSpinnerAdapter(this,
                getActivity(), android.R.layout.simple_spinner_item,
                ((Application) Application.getInstance()).getBanks());
        bankSpinner.setAdapter(bankAdapter);
        // A bound bank shows its name and reveals AccountInfo's cancel action, which returns to
        // the read-only info view.
        if (!TextUtils.isEmpty(bankCard.getBankCode())) {
            bankSpinner.setText(bankCard.getBankName());
            ((AccountInfo) getActivity()).showEditAction();
        }
        bankSpinner.setOnClickListener(new SpinnerOpenListener(this));


        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sendCodeButton = (Button) view.findViewById(R.id.button2);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));


        // CodeCountdown drives this handler once a code has been sent.
        CodeCountdown.getInstance().setHandler(handler);
        view.findViewById(R.id.button).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * The name and number are copied into bankCard before any check, so bankCard matches the form
     * even when a check fails. The checks run in order (bank code, holder name, card number, code)
     * and only the first failure is shown. The request is sent only when all four are present.
     */
    public void saveAccount() {
        bankCard.setHolderName(accountNameEdit.getText().toString());
        bankCard.setCardNo(accountNoEdit.getText().toString());
        if (TextUtils.isEmpty(bankCard.getBankCode()))
            showMessageResWithFlag(R.string.CHOICE_BANK, false);
        else if (TextUtils.isEmpty(accountNameEdit.getText().toString()))
            showMessageResWithFlag(R.string.ACCOUNT_NAME_NOT_NULL, false);
        else if (TextUtils.isEmpty(accountNoEdit.getText().toString()))
            showMessageResWithFlag(R.string.ACCOUNT_NO_NOT_NULL, false);
        else if (TextUtils.isEmpty(codeEdit.getText().toString()))
            showMessageRes(R.string.input_code);
        else
            startRequest(new BindBankRequest(bankCard, codeEdit.getText().toString()), null, 0);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the shared bank list the adapter shows. After a load, position 0
        // holds the new Bank that onSuccess put there.
        bankCard = ((Application) Application.getInstance()).getBanks().get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        // After a code is sent, the returned code is kept, the code field gets focus, and the
        // countdown starts. The countdown then updates the send button through
        // CodeCountdownCallback.
        if (request instanceof VerifyCodeRequest) {
            verifyCode = ((VerifyCodeRequest) request).getVerifyCode();
            codeEdit.requestFocus();
            CodeCountdown.getInstance().start();
            showMessageResWithFlag(R.string.CODE_SEND_U_PHONE, true);
        }
        // After a bind succeeds, bankCard goes into the account and the account is handed to
        // AccountInfo, which also forwards it to Wallet when Wallet is registered. The host then
        // switches to the info fragment.
        if (request instanceof BindBankRequest) {
            showMessageResWithFlag(R.string.MODIFY_SUCCESS, true);
            CodeCountdown.getInstance().stop();
            walletAccount.setBank(bankCard);
            ((AccountInfo) getActivity()).setWalletAccount(walletAccount);
            ((AccountInfo) getActivity()).showBankFragment(false);
        }
        // Entry 0 is replaced by a new Bank and the server's banks are appended, so the list grows
        // past one entry and later spinner clicks open at once. Example: 1 entry before and 5
        // banks returned gives 6 entries. The spinner is then opened and selections are routed to
        // onItemSelected.
        if (request instanceof BankListRequest) {
            ((Application) Application.getInstance()).getBanks().set(0, new Bank());
            ((Application) Application.getInstance()).getBanks().addAll(((BankListRequest) request).getBanks());
            bankSpinner.performClick();
            bankSpinner.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        // Request errors are shown in a confirm dialog with the error's message.
        ConfirmDialogs.show(getActivity(), error.getMessage(), null);
    }

    @Override
    public void onError(final Throwable error) {

        // Every error reaching this method is cast to SessionExpiredException and logged before
        // the session-timeout dialog is built.
        SessionExpiredException e = (SessionExpiredException) error;
        Logger.getInstance().log("base relogin " + e.getMessage());
        MessageDialog dialog = new MessageDialog(getActivity());

        // The dialog cannot be dismissed by back or an outside touch, so the OK button, which
        // leads to logout, is the only way out.
        dialog.setMessage(R.string.SESSION_TIME_OUT)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.dialog_ok, new LogoutClickListener(this, dialog));
        dialog.show();

    }
}
