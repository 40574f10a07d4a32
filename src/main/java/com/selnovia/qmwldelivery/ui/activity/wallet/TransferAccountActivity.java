/*
 * Moves balance to another member identified by phone number. A change to the phone field
 * schedules a member lookup 1200 ms later, cancelling any earlier pending one, and the result
 * fills the member field and the name label. The send button checks the phone, the looked-up
 * member, self-transfer and the amount against the balance, then asks for confirmation. The
 * confirm button sends a TransferAccountRequest through TransferConfirmListener. On success
 * IBrower opens with extra 3 and this activity finishes, while lookup errors are not shown.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.MyApplication;
import app.toast.PhoneValidator;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.CodeName;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.TransferAccountRequest;
import com.selnovia.qmwldelivery.request.VipTelSearchRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import framework.http.request.Request;

/**
 * The activity itself is the Runnable posted as the delayed member lookup.
 */
public class TransferAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener, Runnable {

    @Override
    public int getTitleResId() {
        return R.string.transfer_account;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    EditText nameEdit;
    EditText phoneEdit;
    EditText amountEdit;
    TextView nameText;
    TextView balanceText;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // The session's phone is compared with the entered phone below, which blocks
        // transfers to oneself.
        session = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // The balance arrives as a string in the "balance" extra, and Wallet puts its getRegion
        // value there.
        balance = getIntent().getStringExtra("balance");
        nameEdit = (EditText) findViewById(R.id.editText1);
        phoneEdit = (EditText) findViewById(R.id.editText2);
        amountEdit = (EditText) findViewById(R.id.editText3);
        nameText = (TextView) findViewById(R.id.textView1);
        balanceText = (TextView) findViewById(R.id.textView2);
        findViewById(R.id.button1).setOnClickListener(this);
        balanceText.setText(balance);

        phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure. The member must have been looked up
        // with a non-empty phone before the amount is checked.
        if (TextUtils.isEmpty(phoneEdit.getText()))
            showMessage("请输入所转让会员手机号");
        else if (!PhoneValidator.isValid(phoneEdit.getText().toString()))
            showMessageRes(R.string.PHONE_IS_NOT_RIGHT);
        else if (member == null || TextUtils.isEmpty(member.getPhone()))
            showMessage("当前用户不存在，请重新输入！");
        else if (session.getPhone().equals(phoneEdit.getText().toString()))
            showMessageRes(R.string.CAN_NOT_TURN_SELF);
        else if (TextUtils.isEmpty(amountEdit.getText().toString().trim()))
            showMessageRes(R.string.INPUT_ZR_JE);
        else {
            // Amount and balance are compared as floats, and an amount equal to the balance
            // passes. Example: balance "100.50" and amount "100.6" give 100.5 < 100.6, so the
            // transfer is refused.
            float amount = Float.parseFloat(amountEdit.getText().toString().trim());
            if (Float.parseFloat(balance) < amount)
                showMessageRes(R.string.ZR_MONEY_NEED_XY);
            else {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确认转账？").setNegativeButton("取消", null).setPositiveButton("确定", new TransferConfirmListener(this)).create().show();
            }
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        // A lookup result replaces member even when its phone is empty. The click checks then
        // reject it.
        if (request instanceof VipTelSearchRequest) {
            member = ((VipTelSearchRequest) request).getVipUser();
            phoneEdit.requestFocus();
            if (TextUtils.isEmpty(member.getPhone()))
                nameText.setText("未查询到会员信息");
            else {
                phoneEdit.removeTextChangedListener(this);
                nameText.setText(member.getName());
            }
            phoneEdit.addTextChangedListener(this);
        }
        if (request instanceof TransferAccountRequest) {
            showMessageWithFlag("转账成功!", true);
            // IBrower opens with the value 3, the same one Wallet uses for its button4. finish
            // then removes this form from the back stack.
            startActivity(new Intent(this,IBrower.class).putExtra(IBrower.class.getSimpleName(),3));
            finish();
        }
    }

    /**
     * The handler runs on the main thread and debounces the member lookup.
     */
    Handler handler = new Handler();
    /**
     * Cleared by run when a lookup starts and set by the lookup result, so onClick sees a member
     * only after the lookup for the current text has returned.
     */
    CodeName member;
    private Order session;
    /**
     * Starts as "0" and is replaced in initViews by the intent extra.
     */
    String balance = "0";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change cancels any pending lookup, so only text left unchanged for 1200 ms is
        // looked up. Example: typing 11 digits quickly sends one request, 1.2 s after the last
        // digit. Clearing the field blanks the name and sends nothing.
        handler.removeCallbacks(this);
        if (TextUtils.isEmpty(s))
            nameText.setText("");
        else
            handler.postDelayed(this, 1200);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
        // The old member is dropped before the request, so a transfer cannot use a result from
        // earlier text.
        member = null;
        startRequest(new VipTelSearchRequest(phoneEdit.getText().toString().trim()), null, -1);
    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        // Lookup failures are silent, and the name label keeps its text. Every other request goes
        // to the base handler.
        if (!(request instanceof VipTelSearchRequest))
            super.onRequestError(request, error);
    }

}
