/*
 * Collects a list of areas and four photos, uploads them in one ImageUploadRequest, and then moves
 * on to DeliveryTypeActivity. Areas come back from SelectAreaActivity or from a QxListRequest
 * response into selectedAreas, and their labels fill the grid through selectedNames. Tapping a
 * photo slot records clickedImageId. The gallery or camera result is compressed into imagePath,
 * and a later result with code 1 copies imagePath into that slot's path and view. The submit menu
 * item checks that areas and all four paths are set before it starts the upload.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.MyApplication;
import app.toast.ImagePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.request.ImageUploadRequest;
import com.selnovia.qmwldelivery.request.QxListRequest;
import framework.http.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyLineDelivery extends BaseActivity implements View.OnClickListener {
    private SimpleDraweeView photoView1;
    private SimpleDraweeView photoView2;
    private SimpleDraweeView photoView3;
    private SimpleDraweeView photoView4;
    /**
     * View id of the photo slot tapped last. The slot assignment at the end of onActivityResult
     * uses it to choose which photoPath and which view receive imagePath.
     */
    private int clickedImageId;
    private RadioGroup typeGroup;
    RadioButton allRadio;
    RadioButton partRadio;
    TextView addAreaView;
    private GridView selectedGrid;
    /**
     * Labels that back selectedAdapter. They must change together with selectedAreas, followed by
     * notifyDataSetChanged, or the grid shows stale names.
     */
    ArrayList<String> selectedNames;
    ArrayAdapter selectedAdapter;
    private String photoPath1;
    private String photoPath2;
    private String photoPath3;
    private String photoPath4;
    /**
     * Latest compressed image path, shared between the gallery and camera result branches and the
     * slot assignment. Starting empty makes a code 1 result that arrives before any image return
     * early.
     */
    private String imagePath = "";
    /**
     * Either the camera target returned by takePhoto or the URI of the picked image.
     */
    private Uri photoUri;

    /**
     * Ids of these areas form the submitted list. The field is reassigned, not only refilled,
     * whenever new results arrive.
     */
    List<OrderItem> selectedAreas = new ArrayList<OrderItem>();
    Order address;
    private Batch line;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_line_delivery;
    }

    @Override
    public int getTitleResId() {
        return R.string.regular_line_apply;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor,-1);

        line = (Batch) this.getIntent().getSerializableExtra(Batch.class.getName());
        // An Order must already be stored under this key before the screen opens. The location
        // line is the province, city and district joined together, and it is blank only when all
        // three are empty.
        address = (Order) MyApplication.getInstance().getData(Order.class.getName());
        if (TextUtils.isEmpty(address.getProvinceName()) && TextUtils.isEmpty(address.getCityName()) && TextUtils.isEmpty(address.getDistrictName())) {
            ((TextView) findViewById(R.id.location_tv)).setText("");
        } else {
            ((TextView) findViewById(R.id.location_tv)).setText(address.getProvinceName() + address.getCityName() + address.getDistrictName());
        }
        typeGroup = (RadioGroup) findViewById(R.id.radioGroup);
        allRadio = (RadioButton) findViewById(R.id.all_rb);
        partRadio = (RadioButton) findViewById(R.id.part_rb);
        // This is checked before the listener is attached at the end of initViews, so it does not
        // fire the listener and the add button starts visible.
        partRadio.setChecked(true);
        addAreaView = (TextView) findViewById(R.id.add_tv);
        addAreaView.setOnClickListener(this);
        if (partRadio.isChecked()) {
            addAreaView.setVisibility(View.VISIBLE);
        } else {
            addAreaView.setVisibility(View.GONE);
        }

        selectedGrid = (GridView) findViewById(R.id.selected_result_gv);
        selectedNames = new ArrayList<String>();
        // The adapter wraps selectedNames directly, so edits to that list appear after
        // notifyDataSetChanged.
        selectedAdapter = new ArrayAdapter<String>(ApplyLineDelivery.this, R.layout.gridview_item_layout, R.id.gridview_iten_tv, selectedNames);
        selectedGrid.setAdapter(selectedAdapter);


        photoView1 = (SimpleDraweeView) findViewById(R.id.imageView1);
        photoView2 = (SimpleDraweeView) findViewById(R.id.imageView2);
        photoView3 = (SimpleDraweeView) findViewById(R.id.imageView3);
        photoView4 = (SimpleDraweeView) findViewById(R.id.imageView4);

        photoView1.setOnClickListener(this);
        photoView2.setOnClickListener(this);
        photoView3.setOnClickListener(this);
        photoView4.setOnClickListener(this);

        createPhotoDialog();
        typeGroup.setOnCheckedChangeListener(new LineCheckedListener(this));
        // The camera's target and the tapped slot survive a recreation while the camera is in front.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            clickedImageId = savedInstanceState.getInt("clickedImageId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("clickedImageId", clickedImageId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // Request code 0. The result is used only when SelectAreaActivity returns result
                // code 10.
                startActivityForResult(new Intent(ApplyLineDelivery.this, SelectAreaActivity.class), 0);
                break;
            case R.id.imageView1:
            case R.id.imageView2:
            case R.id.imageView3:
            case R.id.imageView4:
                clickedImageId = view.getId();
                showPhotoDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 0, 1, "提交申请").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        StringBuffer buffer = new StringBuffer();
        // Each id is followed by a comma, so ids 3 and 7 give "3,7,". An empty list gives "",
        // which fails the check below.
        for (OrderItem area : selectedAreas) {
            buffer.append(area.getId() + ",");
        }
        // Checks stop at the first missing input: areas first, then photos 1 to 4. Each failure
        // shows its message and returns false without sending anything.
        if (TextUtils.isEmpty(buffer.toString())) {
            showMessageWithFlag(getString(R.string.please_select_area), false);
            return false;
        }
        if (TextUtils.isEmpty(photoPath1)) {
            showMessageWithFlag(getString(R.string.upload_image1), false);
            return false;
        }
        if (TextUtils.isEmpty(photoPath2)) {
            showMessageWithFlag(getString(R.string.upload_image2), false);
            return false;
        }
        if (TextUtils.isEmpty(photoPath3)) {
            showMessageWithFlag(getString(R.string.upload_image3), false);
            return false;
        }
        if (TextUtils.isEmpty(photoPath4)) {
            showMessageWithFlag(getString(R.string.upload_image4), false);
            return false;
        }
        // On success, onSuccess opens DeliveryTypeActivity and finishes this screen.
        startRequest(new ImageUploadRequest(buffer.toString(), photoPath1, photoPath2, photoPath3, photoPath4), null, 0);


        // Reached only after the upload has been started.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == 10) {
                    selectedAreas.clear();
                    selectedNames.clear();
                    // The old list is cleared first, then replaced by the "list" extra. The labels
                    // are rebuilt from the new list.
                    selectedAreas = (List<OrderItem>) data.getSerializableExtra("list");
                    for (OrderItem item : selectedAreas) {
                        selectedNames.add(item.getLabel());
                    }
                    selectedAdapter.notifyDataSetChanged();

                }
                break;
            // Result of pickImage with request code 4. Only imagePath is updated here; the crop
            // that compressImage starts comes back with code 1, which fills the slot.
            case 4:
                if (data != null) {
                    photoUri = data.getData();
                    imagePath = ImagePicker.getPath(this, photoUri);
                    // The path from getPath is overwritten by the path that compressImage returns.
                    imagePath = ImagePicker.compressImage(this, imagePath, 1200, 600, 2, 1);

                }
                // Returns so that the slot assignment below does not run for this result.
                return;
            case 1:
                // Runs on every code 1 result, before the empty-path check.
                PushManager.getInstance().initialize(this.getApplicationContext());
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                break;
            case 2:
                // Falls back from the stored photoUri to the result's data URI, then to its "data"
                // extra. Compression (the crop, code 1) runs only if that file exists.
                if (photoUri == null) {
                    photoUri = data.getData();
                    if (photoUri == null) {
                        photoUri = data.getParcelableExtra("data");
                    }
                }
                if (new File(photoUri.getPath()).exists()) {
                    imagePath = ImagePicker.compressImage(this, photoUri, 1200, 600, 2, 1);
                    // Cleared after use. A later code 2 result with no new takePhoto URI then
                    // falls back to the result data instead of reusing this file.
                    photoUri = null;
                }
                return;
        }

        // Reached after code 0, after code 1 with a non-empty imagePath, and after any code not
        // listed above. Nothing changes when clickedImageId matches no slot.
        String uriPath = null;
        switch (clickedImageId) {
            case R.id.imageView1:
                photoPath1 = imagePath;
                uriPath = imagePath.startsWith("file://") ? imagePath : "file://" + imagePath;
                photoView1.setImageURI(Uri.parse(uriPath));
                break;
            case R.id.imageView2:
                photoPath2 = imagePath;
                uriPath = imagePath.startsWith("file://") ? imagePath : "file://" + imagePath;
                photoView2.setImageURI(Uri.parse(uriPath));
                break;
            case R.id.imageView3:
                photoPath3 = imagePath;
                uriPath = imagePath.startsWith("file://") ? imagePath : "file://" + imagePath;
                photoView3.setImageURI(Uri.parse(uriPath));
                break;
            case R.id.imageView4:
                photoPath4 = imagePath;
                uriPath = imagePath.startsWith("file://") ? imagePath : "file://" + imagePath;
                photoView4.setImageURI(Uri.parse(uriPath));
                break;
        }
    }


    @Override
    public void onSuccess(Request request) {
        // Both lists are cleared on every success, before the request type is checked. This
        // includes the upload, which then finishes the screen.
        selectedAreas.clear();
        selectedNames.clear();
        if (request instanceof QxListRequest) {
            selectedAreas = ((QxListRequest) request).getQxList();
            for (OrderItem item : selectedAreas) {
                selectedNames.add(item.getLabel());
            }
            selectedAdapter.notifyDataSetChanged();
        }
        if (request instanceof ImageUploadRequest) {
            startActivity(new Intent(ApplyLineDelivery.this, DeliveryTypeActivity.class));
            finish();
        }
    }

    @Override
    public void onStoragePermitted(int requestCode) {
        // These are permission request codes, separate from the activity result codes. Code 1
        // launches the camera and keeps its target in photoUri for the result. Code 2 opens the
        // picker, whose result comes back with code 4.
        switch (requestCode) {
            case 1:
                photoUri = ImagePicker.takePhoto(this);
                break;
            case 2:
                ImagePicker.pickImage(this,4);
                break;
        }
    }
}
