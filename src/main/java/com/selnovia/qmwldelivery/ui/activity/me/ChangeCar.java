package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Person;
import com.selnovia.qmwldelivery.request.ChangeCarRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;

/**
 * Vehicle info: model, plate and tonnage, carried by Person name, phone and idCard.
 */
public class ChangeCar extends BaseActivity {

	EditText modelInput;
	EditText plateInput;
	EditText tonnageInput;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_car;
	}

	@Override
	public int getTitleResId() {
		return R.string.change_car;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		modelInput = (EditText) findViewById(R.id.editText1);
		plateInput = (EditText) findViewById(R.id.editText2);
		tonnageInput = (EditText) findViewById(R.id.editText3);
	}

	public void Click(View v) {
		if (TextUtils.isEmpty(modelInput.getText().toString().trim())) {
			showMessageWithFlag("请填写车型", false);
		} else if (TextUtils.isEmpty(plateInput.getText().toString().trim())) {
			showMessageWithFlag("请填写车牌号", false);
		} else {
			Person car = new Person();
			car.setModel(modelInput.getText().toString().trim());
			car.setPlate(plateInput.getText().toString().trim());
			car.setTonnage(tonnageInput.getText().toString().trim());
			startRequest(new ChangeCarRequest(car), null, 0);
		}
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		showMessageResWithFlag(R.string.MODIFY_SUCCESS, true);
		finish();
	}
}
