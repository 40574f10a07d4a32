/*
 * Edits an identity-verification record (an Address) and submits it. The record arrives as a
 * serialized fragment argument and fills the form in onViewCreated. onClick then does one of three
 * things: it validates the form and sends an AuthRequest, opens the county or town picker, or asks
 * the host activity, cast to BaseActivity, to show a photo dialog. Picker lists load lazily: each
 * show method requests its list while it is empty, and onSuccess stores the reply and calls the
 * show method again. Photo handling shares pendingPhotoId, set when an image is tapped, and
 * photoPath, filled by a code 2 or 4 result and applied by a later code 1 result in onPhotoResult.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.MyApplication;
import app.base.FragmentBase;
import app.toast.ConfirmDialogs;
import util.IdCardUtils;
import app.toast.ImagePicker;
import app.toast.Logger;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Address;
import com.selnovia.qmwldelivery.model.County;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.Town;
import com.selnovia.qmwldelivery.request.AreaListRequest;
import com.selnovia.qmwldelivery.request.AuthRequest;
import com.selnovia.qmwldelivery.request.CountryListRequest;
import com.selnovia.qmwldelivery.ui.Application;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import framework.http.request.Request;
import org.cj.exception.SessionExpiredException;
import v.Widget.MessageDialog;

public class AuthEditFragment extends FragmentBase implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Treats the failure as an expired session. It casts the throwable, logs its message and shows
	 * a dialog that cannot be cancelled or closed by touching outside it. The dialog's OK button
	 * runs LogoutClickListener.
	 */
	@Override
	public void onError(Throwable t) {
		SessionExpiredException sessionExpired = (SessionExpiredException) t;
		Logger.getInstance().log("base relogin " + sessionExpired.getMessage());
		final MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setMessage(R.string.SESSION_TIME_OUT).setCancelable(false).setCanceledOnTouchOutside(false)
				.setPositiveButton(R.string.dialog_ok, new LogoutClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Working copy of the record; it is replaced by the argument in onViewCreated and by the
	 * server's reply after a successful AuthRequest.
	 */
	Address auth = new Address();
	/**
	 * Path of the last compressed photo; it is set by request codes 2 and 4 in onPhotoResult, read
	 * by code 1, and empty until then.
	 */
	String photoPath = "";
	SimpleDraweeView photoView1, photoView2, photoView3;
	EditText nameEdit, idCardEdit, addressEdit;
	TextView countyText, townText;
	/**
	 * County whose id AreaListRequest is built with; it starts as the record's county.
	 */
	County selectedCounty;

	LinearLayout contentLayout;
	OptionsPickerView<County> countyPicker;
	OptionsPickerView<Town> townPicker;
	/**
	 * Stays empty until CountryListRequest returns, and while it is empty showCountyPicker
	 * requests it instead of showing.
	 */
	ArrayList<County> counties = new ArrayList<County>();
	/**
	 * Stays empty until AreaListRequest returns, and while it is empty showTownPicker requests it
	 * instead of showing.
	 */
	ArrayList<Town> towns = new ArrayList<Town>();
	private Order userInfo;
	/**
	 * View id of the image last tapped; onPhotoResult finds that view with it and picks which
	 * image field of auth to set.
	 */
	int pendingPhotoId;

	/**
	 * Puts the record in the arguments under "auth" so it comes back with the fragment;
	 * onViewCreated reads the same key.
	 */
	public static AuthEditFragment newInstance(Address auth) {
		Bundle args = new Bundle();
		args.putSerializable("auth", auth);
		AuthEditFragment fragment = new AuthEditFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must hold the "auth" entry from newInstance, since fillForm calls getters
		// on auth directly.
		auth = (Address) getArguments().getSerializable("auth");
		userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
		photoView1 = (SimpleDraweeView) view.findViewById(R.id.imageView);
		contentLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
		nameEdit = (EditText) view.findViewById(R.id.editText1);
		idCardEdit = (EditText) view.findViewById(R.id.editText2);
		addressEdit = (EditText) view.findViewById(R.id.editText3);
		countyText = (TextView) view.findViewById(R.id.textView1_1);
		townText = (TextView) view.findViewById(R.id.textView1_2);
		photoView1 = (SimpleDraweeView) view.findViewById(R.id.imageView1);
		photoView2 = (SimpleDraweeView) view.findViewById(R.id.imageView2);
		photoView3 = (SimpleDraweeView) view.findViewById(R.id.imageView3);
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		// options1 and options2 open the county and town pickers and button1 submits; all three go
		// to onClick.
		view.findViewById(R.id.options1).setOnClickListener(this);
		view.findViewById(R.id.options2).setOnClickListener(this);
		view.findViewById(R.id.button1).setOnClickListener(this);
		// The pickers are built once per view, and the show methods fill them with the current
		// list each time they open.
		countyPicker = new OptionsPickerView<>(getActivity());
		townPicker = new OptionsPickerView<>(getActivity());
		// fillForm needs every view looked up above, so it runs after them.
		fillForm();
		((AuthInfo) getActivity()).hideReAuthItem();
	}

	/**
	 * Copies the record into the form. The county, the town and the three image strings must be
	 * non-null, because getName, getLabel and Uri.parse are called on them directly.
	 */
	void fillForm() {
		idCardEdit.setText(auth.getIdNumber());
		nameEdit.setText(auth.getName());
		addressEdit.setText(auth.getStreet());
		// Starting from the record's county lets the town picker load before any county is picked.
		selectedCounty = auth.getCounty();
		countyText.setText(auth.getCounty().getName());
		townText.setText(auth.getTown().getLabel());
		photoView1.setImageURI(Uri.parse(auth.getFrontImage()));
		photoView2.setImageURI(Uri.parse(auth.getBackImage()));
		photoView3.setImageURI(Uri.parse(auth.getHandImage()));
	}

	// loads the list first if it is still empty, otherwise shows the picker
	void showCountyPicker() {
		// After CountryListRequest succeeds with counties, onSuccess calls this method again, so
		// the picker opens once the list arrives.
		if (counties.size() == 0) {
			// Sends no extra data and uses code 0; the reply comes back through onSuccess.
			startRequest(new CountryListRequest(), null, 0);
		} else {
			countyPicker.setPicker(counties);
			countyPicker.setCyclic(false);
			countyPicker.setTitle(getString(R.string.xzqx));
			// Each time the picker opens it gets a new CountySelectListener bound to this
			// fragment.
			countyPicker.setOnoptionsSelectListener(new CountySelectListener(this));
			countyPicker.show();
		}
	}

	/**
	 * Same load-then-show pattern; the towns are those of the county picked.
	 */
	void showTownPicker() {
		if (towns.size() == 0) {
			// Towns are fetched for selectedCounty's id; once towns holds entries, later taps show
			// them without a new request.
			startRequest(new AreaListRequest(selectedCounty.getId()), null, 0);
		} else {
			townPicker.setPicker(towns);
			townPicker.setCyclic(false);
			townPicker.setTitle(getString(R.string.xzxz));
			townPicker.setOnoptionsSelectListener(new TownSelectListener(this));
			townPicker.show();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates view_auth without attaching it; the fragment manager adds the returned view.
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.view_auth, container, false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the application's town list, which has to line up with the spinner's
		// items.
		auth.setTown(((Application) Application.getInstance()).getTowns().get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The form is copied into auth before validation, so auth keeps the typed values even
			// when a check below stops the submit.
			auth.setName(nameEdit.getText().toString());
			auth.setIdNumber(idCardEdit.getText().toString());
			auth.setStreet(addressEdit.getText().toString());
			// The checks run in order and stop at the first failure: empty name, an ID number that
			// IdCardUtils rejects, empty street, then an empty town id.
			if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				showMessageResWithFlag(R.string.NAME_NOT_NULL, false);
				return;
			}
			if (!IdCardUtils.isValid(idCardEdit.getText().toString())) {
				showMessageResWithFlag(R.string.IDCARD_NOT_RIGHT, false);
				return;
			}
			if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				showMessageResWithFlag(R.string.ADDRESS_IS_NULL, false);
				return;
			}
			// The town id is empty after a county change, because CountySelectListener sets a
			// new Town.
			if (TextUtils.isEmpty(auth.getTown().getId())) {
				ConfirmDialogs.show(getActivity(), getString(R.string.PLEASE_CHOOSE_AREA), null);
				return;
			}
			// The Order must already be in the application store, since its setter is called
			// without a null check.
			Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
			// The cached Order takes the town label as its town name before sending and keeps it even
			// if the request fails.
			order.setTownName(auth.getTown().getLabel());
			MyApplication.getInstance().putData(Order.class.getName(), order);
			// The reply arrives in onSuccess under the AuthRequest branch.
			startRequest(new AuthRequest(auth), null, 0);
			break;
		case R.id.imageView1:
		case R.id.imageView2:
		case R.id.imageView3:
			// Photos can be changed only when the status is not 3, the code AuthInfoFragment shows
			// as AUTHED.
			if (auth.getStatus() != 3) {
				// Remembered so that onPhotoResult knows which view and which image field to
				// update.
				pendingPhotoId = v.getId();
				((BaseActivity) getActivity()).showPhotoDialog();
			}
			break;
		case R.id.options1:
			showCountyPicker();
			break;
		case R.id.options2:
			showTownPicker();
			break;
		default:
			break;
		}
	}

	/**
	 * Each request type has its own instanceof branch, and a request matches only its own.
	 */
	@Override
	public void onSuccess(Request request) {
		if (request instanceof AuthRequest) {
			// The server's record replaces auth and is marked status 2, which AuthInfoFragment
			// shows with auth_hint1. It is stored on the cached Order before the activity switches
			// to the info fragment.
			auth = ((AuthRequest) request).getInfo();
			auth.setStatus(2);
			Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
			order.setAuth(auth);
			MyApplication.getInstance().putData(Order.class.getName(), order);
			showMessageResWithFlag(R.string.SUBMIT_SUCCESS, true);
			((AuthInfo) getActivity()).showAuthFragment();
		}
		if (request instanceof CountryListRequest) {
			// The fetched list replaces counties, so the next showCountyPicker call shows it
			// instead of requesting again.
			counties = ((CountryListRequest) request).getCountries();
			// An empty list shows a message, as for the towns below.
			if (counties.size() == 0)
				showMessageResWithFlag(R.string.NO_COUNTIES, false);
			else
				showCountyPicker();
		}
		if (request instanceof AreaListRequest) {
			towns = ((AreaListRequest) request).getAreas();
			// An empty list shows a message instead of calling showTownPicker, which would only
			// request again.
			if (towns.size() == 0)
				showMessageResWithFlag(R.string.NO_AREAS, false);
			else
				showTownPicker();
		}
	}

	/**
	 * Passes failures of any request to showError.
	 */
	@Override
	public void onRequestError(Request request, Throwable error) {
		showError(error);
	}

	/**
	 * Codes 2 and 4 compress a picture into photoPath; code 1 shows photoPath in the tapped view
	 * and stores it in the matching image field of auth. Other codes do nothing.
	 */
	public void onPhotoResult(int requestCode, int resultCode, Intent data, Uri imageUri) {
		// Looks the view up by pendingPhotoId, so an image must have been tapped before a result
		// arrives.
		ImageView imageView = (ImageView) getView().findViewById(pendingPhotoId);
		switch (requestCode) {
		case 1:
			if (!TextUtils.isEmpty(photoPath)) {
				imageView.setImageURI(Uri.parse(photoPath.startsWith("file://")?photoPath:"file://" +photoPath));
				switch (pendingPhotoId) {
				case R.id.imageView1:
					auth.setFrontImage(photoPath);
					break;
				case R.id.imageView2:
					auth.setBackImage(photoPath);
					break;
				case R.id.imageView3:
					auth.setHandImage(photoPath);
					break;
				default:
					break;
				}
			}
			break;
		case 2:
			// imageUri is used first, then the intent's data URI, then its "data" extra.
			Uri picUri = imageUri;
			if (picUri == null) {
				picUri = data.getData();
				if (picUri == null)
					picUri = (Uri) data.getParcelableExtra("data");
			}
			// The file is compressed only when a file exists at the URI's path; otherwise
			// photoPath keeps its earlier value.
			if (new File(picUri.getPath()).exists()) {
				photoPath = ImagePicker.compressImage(getActivity(), picUri, 1200, 1200, 1, 1);
			}
			break;
		case 4:
			// A null intent leaves photoPath unchanged.
			if (data != null) {
				Uri uri = data.getData();
				// The content URI is first resolved to a file path, then compressed with the same
				// 1200, 1200, 1, 1 arguments as code 2.
				photoPath = ImagePicker.getPath(getActivity(), uri);
				photoPath = ImagePicker.compressImage(getActivity(), photoPath, 1200, 1200, 1, 1);
			}
			break;

		default:
			break;
		}
	}
}
