package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import app.toast.ImagePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Tag;
import com.selnovia.qmwldelivery.request.PublicSubmitRequest;
import com.selnovia.qmwldelivery.request.TypeListRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;
import com.selnovia.qmwldelivery.ui.view.MySpinner;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;

/**
 * Complaint / feedback: a category (loaded on the first tap of the spinner), a text and an
 * optional photo from the camera (2) or the gallery (4), cropped (1).
 */
public class Feedback extends BaseActivity {

	NaviChooserDialog imageDialog;
	/** Camera target set by FeedbackCameraListener. */
	Uri imageUri;
	/** The cropped photo that is sent (null sends none), and the crop under way. */
	String photoPath, cropPath;
	List<Tag> categories = new ArrayList<>();
	MySpinner categorySpinner;
	EditText contentInput;
	SimpleDraweeView photoView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	public int getTitleResId() {
		return R.string.feedback;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		categorySpinner = (MySpinner) findViewById(R.id.spinner);
		categorySpinner.setOnClickListener(new FeedbackSpinnerListener(this));
		contentInput = (EditText) findViewById(R.id.editText1);
		photoView = (SimpleDraweeView) findViewById(R.id.imageView);
		imageDialog = new NaviChooserDialog(this);
		View view = getLayoutInflater().inflate(R.layout.view_img_set, null);
		view.findViewById(R.id.button1_1).setOnClickListener(new FeedbackCameraListener(this));
		view.findViewById(R.id.button2_1).setOnClickListener(new FeedbackGalleryListener(this));
		view.findViewById(R.id.button3_1).setOnClickListener(new FeedbackDismissListener(this));
		imageDialog.setCanceledOnTouchOutside(true);
		imageDialog.setContentView(view, new ViewGroup.LayoutParams(AppConfig.getInstance().getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void Click(View v) {
		switch (v.getId()) {
		case R.id.imageView:
			imageDialog.show();
			break;
		case R.id.button1:
			if (categories.size() == 0) {
				showMessageWithFlag("请选择反馈类型", false);
			} else if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
				showMessageWithFlag("请填写反馈内容", false);
			} else {
				com.selnovia.qmwldelivery.model.Feedback feedback = new com.selnovia.qmwldelivery.model.Feedback();
				feedback.setCategory(categories.get(categorySpinner.getSelectedItemPosition()).getId());
				feedback.setContent(contentInput.getText().toString().trim());
				startRequest(new PublicSubmitRequest(feedback, photoPath), null, 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if (request instanceof TypeListRequest) {
			categories = ((TypeListRequest) request).getTypes();
			List<String> names = new ArrayList<>();
			for (Tag tag : categories)
				names.add(tag.getValue());
			ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			categorySpinner.setAdapter(adapter);
			if (categories.size() > 0)
				categorySpinner.performClick();
		}
		if (request instanceof PublicSubmitRequest) {
			showMessageResWithFlag(R.string.SUBMIT_SUCCESS, true);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == 2 && imageUri != null) {
			cropPath = ImagePicker.compressImage(this, imageUri, 1200, 1200, 1, 1);
		} else if (requestCode == 4 && data != null) {
			cropPath = ImagePicker.compressImage(this, ImagePicker.getPath(this, data.getData()), 1200, 1200, 1, 1);
		} else if (requestCode == 1 && !TextUtils.isEmpty(cropPath)) {
			photoPath = cropPath;
			photoView.setImageURI(Uri.parse("file://" + photoPath));
		}
	}
}
