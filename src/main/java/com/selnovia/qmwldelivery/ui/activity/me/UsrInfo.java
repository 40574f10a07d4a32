/*
 * Shows the user's profile from the cached Order and lets the user change the avatar. onResume
 * reloads the icon, name, phone and member number whenever the screen returns. Click sends each
 * button to an editing screen or to IBrower with a number. The avatar goes in steps:
 * onStoragePermitted starts the camera or gallery, a code 2 or 4 result compresses the picture
 * into photoPath, a later code 1 result uploads it, and onSuccess caches the returned user and
 * deletes the compressed file.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.MyApplication;
import util.FileUtils;
import app.toast.ImagePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.IconUploadRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.set.ChangePhone;

import java.io.File;

import framework.http.request.Request;

public class UsrInfo extends BaseActivity {
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_usr_info;
	}
	@Override
	public int getTitleResId() {
		return R.string.usr_info;
	}

	TextView nicknameView, phoneView, memberNoView;
	SimpleDraweeView avatarView;
	/**
	 * Refreshed from the application store in each onResume; IconUploadRequest is built from it.
	 */
	Order userInfo;

	/**
	 * Compressed avatar file waiting to be uploaded; it stays empty until a code 2 or 4 result.
	 */
	String photoPath = "";
	/**
	 * Camera target returned by takePhoto. It is cleared once its picture has been compressed, so
	 * a later code 2 result falls back to the intent.
	 */
	Uri photoUri;

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		nicknameView = (TextView) findViewById(R.id.textView1);
		phoneView = (TextView) findViewById(R.id.textView4);
		memberNoView = (TextView) findViewById(R.id.textView5);
		avatarView = (SimpleDraweeView) findViewById(R.id.imageView);
		// The dialog is created up front because button1 shows it.
		createPhotoDialog();
		// The camera's target survives a recreation while the camera is in front.
		if (savedInstanceState != null)
			photoUri = savedInstanceState.getParcelable("photoUri");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the read in initViews, so the camera target is found again after the activity
		// is recreated.
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading in onResume lets changes from the editing screens or from an upload appear when
		// the user comes back.
		userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
		avatarView.setImageURI(Uri.parse(userInfo.getIcon()));
		nicknameView.setText(userInfo.getName());
		phoneView.setText(userInfo.getPhone());
		memberNoView.setText(userInfo.getMemberNo());
	}

	/**
	 * Routes taps by view id. IBrower gets 6, 7 or 11 as an int extra keyed by its simple class
	 * name.
	 */
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.button1:
			showPhotoDialog();
			break;
		case R.id.button2:
			startActivity(new Intent(this, ChangeNick.class));
			break;
		case R.id.button3:
			startActivity(new Intent(this, IBrower.class).putExtra(IBrower.class.getSimpleName(), 6));
			break;
		case R.id.button4:
			startActivity(new Intent(this, ChangePhone.class));
			break;
		case R.id.button5:
			startActivity(new Intent(this, ChangeCar.class));
			break;
		case R.id.button6:
			startActivity(new Intent(this, IBrower.class).putExtra(IBrower.class.getSimpleName(), 7));
			break;
		case R.id.button7:
			startActivity(new Intent(this, IBrower.class).putExtra(IBrower.class.getSimpleName(), 11));
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(Request request) {
		// BaseActivity handles the result first.
		super.onSuccess(request);
		if (request instanceof IconUploadRequest) {
			Order user = ((IconUploadRequest) request).getUser();
			avatarView.setImageURI(Uri.parse(user.getIcon()));
			// The returned user replaces the cached Order, so later reads, such as the next
			// onResume, see the new icon.
			MyApplication.getInstance().putData(Order.class.getName(), user);
			// The compressed copy is deleted once the upload has succeeded.
			FileUtils.deleteFile(photoPath);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so photoUri and photoPath keep their values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// upload the image prepared by an earlier result
				if (!TextUtils.isEmpty(photoPath))
					startRequest(new IconUploadRequest(userInfo, photoPath), null, 0);
				break;
			case 2:
				// When takePhoto left no target, the intent's data URI is used, then its "data"
				// extra.
				if (photoUri == null) {
					photoUri = data.getData();
					if (photoUri == null)
						photoUri = (Uri) data.getParcelableExtra("data");
				}
				if (new File(photoUri.getPath()).exists()) {
					// Compressed with 500, 500, 1, 1, smaller than the 1200, 1200 used for the
					// identity photos in AuthEditFragment.
					photoPath = ImagePicker.compressImage(this, photoUri, 500, 500, 1, 1);
					photoUri = null;
				}
				break;
			case 4:
				if (data != null) {
					Uri uri = data.getData();
					// The content URI is resolved to a file path before compressing.
					photoPath = ImagePicker.getPath(this, uri);
					photoPath = ImagePicker.compressImage(this, photoPath, 500, 500, 1, 1);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onStoragePermitted(int type) {
		switch (type) {
		case 1:
			photoUri = ImagePicker.takePhoto(this);
			break;
		case 2:
			ImagePicker.pickImage(this, 4);
			break;

		default:
			break;
		}
	}

}
