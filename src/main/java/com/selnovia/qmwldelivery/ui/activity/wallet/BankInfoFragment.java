/*
 * Shows a bound bank card read-only: bank name, holder name and card number, taken from the Bank
 * in the fragment arguments. On creation it hides AccountInfo's cancel action. Its button switches
 * the host back to the edit form through EditClickListener. The host activity is cast to
 * AccountInfo, so the fragment works only inside it.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Bank;
import com.selnovia.qmwldelivery.model.Transfer;

public class BankInfoFragment extends FragmentBase {

    /**
     * Only the account's Bank is stored, keyed by the Bank class name, and onViewCreated reads it
     * with the same key.
     */
    public static BankInfoFragment newInstance(Transfer account) {
        instance = new BankInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Bank.class.getName(), account.getBank());
        instance.setArguments(bundle);
        return instance;
    }

    static BankInfoFragment instance;
    TextView bankNameText;
    TextView holderText;
    TextView numberText;
    Bank bankCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_account_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bankCard = (Bank) getArguments().getSerializable(Bank.class.getName());

        bankNameText = (TextView) view.findViewById(R.id.editText1);
        holderText = (TextView) view.findViewById(R.id.editText2);
        numberText = (TextView) view.findViewById(R.id.editText3);
        ((AccountInfo) getActivity()).hideEditAction();
        bankNameText.setText(bankCard.getBankName());
        holderText.setText(bankCard.getHolderName());
        numberText.setText(bankCard.getCardNo());
        view.findViewById(R.id.button).setOnClickListener(new EditClickListener(this));
    }
}
