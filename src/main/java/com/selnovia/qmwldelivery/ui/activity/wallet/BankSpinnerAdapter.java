/*
 * Displays Bank entries in the bank spinner with ArrayAdapter's default row text, which comes from
 * each Bank's toString. The closed spinner uses right-aligned, small device-default text, and
 * drop-down rows are right-aligned and vertically centred. The fragment is held only to supply the
 * activity context for the text style.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnovia.qmwldelivery.model.Bank;

import java.util.List;

class BankSpinnerAdapter extends ArrayAdapter<Bank> {
    final AccountEditFragment fragment;

    /**
     * The raw list is the Application's bank list, shared with the fragment, so changes made to it
     * there are what this adapter displays.
     */
    BankSpinnerAdapter(AccountEditFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return styleSpinnerItem(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        ((TextView) v.findViewById(android.R.id.text1)).setGravity(Gravity.RIGHT
                | Gravity.CENTER_VERTICAL);
        return v;
    }

    private View styleSpinnerItem(View view) {
        TextView item = (TextView) view.findViewById(android.R.id.text1);
        // The style is applied on every getView call, since recycled views come back through
        // super.getView.
        item.setGravity(Gravity.RIGHT);
        item.setTextAppearance(fragment.getActivity(), android.R.style.TextAppearance_DeviceDefault_Small);
        return view;
    }

}
