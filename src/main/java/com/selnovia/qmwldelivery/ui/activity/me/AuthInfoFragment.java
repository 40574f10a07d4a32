/*
 * Shows a verification record read-only. The record comes in as a serialized argument and
 * onViewCreated looks up the views. fillForm then copies the fields, masks the ID number and sets
 * a status text, and for status 4 it also asks the host AuthInfo to show its re-verify item.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.FragmentBase;
import app.toast.IdMasker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Address;

public class AuthInfoFragment extends FragmentBase {
	
	/**
	 * Replaced by the "auth" argument in onViewCreated.
	 */
	Address auth = new Address();
	SimpleDraweeView photoView1, photoView2, photoView3;
	EditText nameText, idCardText, addressText;
	TextView countyText, townText;
	LinearLayout contentLayout;

	public static AuthInfoFragment newInstance(Address auth) {
		Bundle args = new Bundle();
		args.putSerializable("auth", auth);
		AuthInfoFragment fragment = new AuthInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must hold the "auth" entry written by newInstance.
		auth = (Address) getArguments().getSerializable("auth");
		photoView1 = (SimpleDraweeView) view.findViewById(R.id.imageView);
		contentLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
		nameText = (EditText) view.findViewById(R.id.editText1);
		idCardText = (EditText) view.findViewById(R.id.editText2);
		addressText = (EditText) view.findViewById(R.id.editText3);
		countyText = (TextView) view.findViewById(R.id.textView1_1);
		townText = (TextView) view.findViewById(R.id.textView1_2);
		photoView1 = (SimpleDraweeView) view.findViewById(R.id.imageView1);
		photoView2 = (SimpleDraweeView) view.findViewById(R.id.imageView2);
		photoView3 = (SimpleDraweeView) view.findViewById(R.id.imageView3);
		fillForm();
	}

	void fillForm() {
		// Any error from masking is caught and printed, so the name, address, area and photos are
		// still filled.
		try {
			idCardText.setText(IdMasker.mask(auth.getIdNumber(), 4, 10));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		nameText.setText(auth.getName());
		addressText.setText(auth.getStreet());
		countyText.setText(auth.getCounty().getName());
		townText.setText(auth.getTown().getLabel());
		// Uri.parse is called directly, so the three image strings must be non-null.
		photoView1.setImageURI(Uri.parse(auth.getFrontImage()));
		photoView2.setImageURI(Uri.parse(auth.getBackImage()));
		photoView3.setImageURI(Uri.parse(auth.getHandImage()));

		// Status 2 shows auth_hint1 and 3 shows AUTHED. Status 4 shows the reject text with
		// getRejectReason() and reveals the re-verify item. Other codes leave the text unchanged.
		switch (auth.getStatus()) {
		case 2:
			((TextView) getView().findViewById(R.id.textView)).setText(R.string.auth_hint1);
			break;
		case 3:
			((TextView) getView().findViewById(R.id.textView)).setText(R.string.AUTHED);
			break;
		case 4:
			((TextView) getView().findViewById(R.id.textView)).setText(getString(R.string.reject, auth.getRejectReason()));
			((AuthInfo) getActivity()).showReAuthItem();
			break;
		default:
			break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates view_auth_info without attaching it; the fragment manager adds the returned
		// view.
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.view_auth_info, container, false);
	}
}
