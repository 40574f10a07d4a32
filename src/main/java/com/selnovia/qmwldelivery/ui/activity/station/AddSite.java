/*
 * Collects a site's region, names, address, map point, contact and four photos into a Waybill and
 * submits it with AddSitesRequest. When the intent carries a site id, SiteEditRequest first loads
 * that site into the form. The region is picked in stages: a CityPicker for province and city,
 * then districts from QxListRequest, then towns from AreaListRequest, and each earlier stage
 * clears the text of the later ones. Every network reply returns through onSuccess, which
 * dispatches on the request type. Camera or gallery results are compressed into imagePath, and a
 * result with request code 1 shows that path and stores it in the tapped photo slot.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.toast.ImagePicker;
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Contact;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.model.Town;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.AddSitesRequest;
import com.selnovia.qmwldelivery.net.request.SiteEditRequest;
import com.selnovia.qmwldelivery.request.AreaListRequest;
import com.selnovia.qmwldelivery.request.QxListRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.lljjcoder.citypickerview.widget.CityPicker;
import framework.http.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for creating or editing a site. The site name field goes into the Waybill's code and the
 * site code field into its name (sent as code and sitename), the detail into its description.
 */
public class AddSite extends BaseActivity implements View.OnClickListener{
    /**
     * Created once in initViews and refilled with districtNames each time a district list arrives.
     */
    OptionsPickerView<String> districtPicker;
    /**
     * Labels shown by districtPicker, kept index-aligned with districts so a picked position maps
     * back to its OrderItem.
     */
    ArrayList<String> districtNames=new ArrayList<String>();
    List<OrderItem> districts=new ArrayList<OrderItem>();
    /**
     * Shows the Town objects in areas directly and is refilled after each AreaListRequest reply.
     */
    OptionsPickerView<Town> areaPicker;
    ArrayList<Town> areas=new ArrayList<Town>();
    /**
     * Path of the most recent compressed image. Cases 2 and 4 of onActivityResult set it, and case
     * 1 displays and stores it. While it is empty, case 1 returns before any slot is written.
     */
    String imagePath="";
    /**
     * Camera target returned by ImagePicker.takePhoto. It is read and then cleared after
     * compression in case 2, and it is saved across recreation.
     */
    private Uri imageUri;
    TextView tvProvince,tvCity,tvDistrict,tvTown;
    EditText etSiteName,etSiteCode,etAddress,etContactName,etContactPhone,etSiteDetail;
    SimpleDraweeView photo1,photo2,photo3,photo4;
    /**
     * Last location returned by the map screen. Only its address and coordinates are copied out.
     */
    private Contact selectedAddress;
    /**
     * View id of the tapped photo slot. It stays 0 until a slot is tapped, and onActivityResult
     * uses it to find both the view and the contact field to fill.
     */
    int selectedImageId;
    /**
     * Read by the hwType03 tap to gate and build the district request. Both must be non-empty.
     */
    String provinceName,cityName;
    String districtName;
    /**
     * Id sent with AreaListRequest. The tap that sends it is gated on districtName, not on this
     * value.
     */
    String districtId = "";
    /**
     * Strings kept until save, when both are parsed to doubles. They are filled from the map
     * result or from a loaded site.
     */
    private String latitude, longitude;
    String siteId="";
    /**
     * The Waybill the form writes into. In create mode it is built empty in initViews. In edit
     * mode it stays null until the SiteEditRequest reply replaces it, so the save buttons and
     * photo results need that reply to have arrived.
     */
    Waybill site;
    @Override
    public int getTitleResId(){
        return R.string.add_site;
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_addsite;
    }

    @Override
    public void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor,-1);
        // A null or empty id means create mode. Any other value loads that site with its
        // coordinates.
        siteId = getIntent().getStringExtra("site_id");
        findViewById(R.id.hwType01).setOnClickListener(this);
        findViewById(R.id.hwType03).setOnClickListener(this);
        findViewById(R.id.hwType04).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.map_image).setOnClickListener(this);
        tvProvince = (TextView) findViewById(R.id.text_hwtype01);
        tvCity = (TextView) findViewById(R.id.text_hwtype02);
        tvDistrict = (TextView) findViewById(R.id.text_hwtype03);
        tvTown = (TextView) findViewById(R.id.text_hwtype04);
        etSiteName = (EditText) findViewById(R.id.et_bk01);
        etSiteCode = (EditText) findViewById(R.id.et_bk02);
        etAddress = (EditText) findViewById(R.id.et_bk06);
        etContactName = (EditText) findViewById(R.id.et_bk03);
        etContactPhone = (EditText) findViewById(R.id.et_bk04);
        etSiteDetail=(EditText) findViewById(R.id.et_bk011);
        photo1 = (SimpleDraweeView) findViewById(R.id.imageView1);
        photo2 = (SimpleDraweeView) findViewById(R.id.imageView2);
        photo3 = (SimpleDraweeView) findViewById(R.id.imageView3);
        photo4 = (SimpleDraweeView) findViewById(R.id.imageView4);
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        photo4.setOnClickListener(this);
        districtPicker=new OptionsPickerView<String>(this);
        // Both pickers are built once here and reused. Each show call resets their data and
        // listener.
        areaPicker=new OptionsPickerView<Town>(this);
        // Editing an existing site loads it first; otherwise start with an empty one
        if(!TextUtils.isEmpty(siteId)){
            // The load is asynchronous. Its reply goes to onSuccess, which sets site and fills the
            // form.
            startRequest(new SiteEditRequest(siteId),null,0);
        }else{
            site=new Waybill();
        }
        // The dialog is prepared before any photo slot can be tapped, since taps only show it.
        createPhotoDialog();
        // The camera's target and the tapped slot survive a recreation while the camera is in front.
        if(savedInstanceState!=null){
            imageUri=savedInstanceState.getParcelable("imageUri");
            selectedImageId=savedInstanceState.getInt("selectedImageId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Without these, a camera result arriving after recreation would find no target Uri and no
        // slot.
        outState.putParcelable("imageUri",imageUri);
        outState.putInt("selectedImageId",selectedImageId);
    }

    @Override
    public void onClick(View v){
        Intent intent;
        switch(v.getId()){
        // District and town are cleared because they belong to the previous province and city.
        case R.id.hwType01:
            tvDistrict.setText("");
            tvTown.setText("");
            // Only the province and city wheels are shown. The chosen values reach this activity
            // through AddSiteAreaListener.
            CityPicker cityPicker = new CityPicker.Builder(this).textSize(20)
                    .titleBackgroundColor("#E5E0E0")
                    .confirTextColor("#F03E1A")
                    .textColor(Color.RED)
                    .cancelTextColor("#000000")
                    .province("北京市")
                    .textColor(Color.parseColor("#000000"))
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(6)
                    .itemPadding(10)
                    .onlyShowProvinceAndCity(true)
                    .build();
            cityPicker.show();
            cityPicker.setOnCityItemClickListener(new AddSiteAreaListener(this));
            break;
        case R.id.hwType03:
            // The town is cleared so that a new district cannot keep an old town.
            tvTown.setText("");
            if(TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityName)){
                showMessageWithFlag("请先选择省市！",false);
            }else{
                // The reply fills districts and districtNames in onSuccess, which then opens the
                // district picker or reports an empty list.
                startRequest(new QxListRequest(provinceName,cityName),null,0);
            }
            break;
        case R.id.hwType04:
            // districtName holds the picked district; the town list is requested by districtId.
            if(TextUtils.isEmpty(districtName)){
                showMessageWithFlag("请先选择区县！",false);
            }else{
                // The reply is handled in onSuccess, which opens the town picker or reports that
                // no areas exist.
                startRequest(new AreaListRequest(districtId),null,0);
            }
            break;
        // Fields are checked in form order. The first empty one shows its message and stops the
        // save. button2 runs the same checks and differs only in the type it sends.
        case R.id.button1:
            if(TextUtils.isEmpty(tvProvince.getText().toString())){
                showMessageRes(R.string.site_01);
                break;
            }
            if(TextUtils.isEmpty(tvDistrict.getText().toString())){
                showMessageRes(R.string.site_02);
                break;
            }
            if(TextUtils.isEmpty(tvTown.getText().toString())){
                showMessageRes(R.string.site_03);
                break;
            }
            if(TextUtils.isEmpty(etSiteName.getText().toString())){
                showMessageRes(R.string.site_04);
                break;
            }
            if(TextUtils.isEmpty(etSiteCode.getText().toString())){
                showMessageRes(R.string.site_05);
                break;
            }
            if(TextUtils.isEmpty(etAddress.getText().toString())){
                showMessageRes(R.string.site_014);
                break;
            }
            if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)){
                showMessage("请在地图选点");
                break;
            }
            if(TextUtils.isEmpty(etContactName.getText().toString())){
                showMessageRes(R.string.site_06);
                break;
            }
            if(TextUtils.isEmpty(etContactPhone.getText().toString())){
                showMessageRes(R.string.site_07);
                break;
            }
            // All four photo slots must be filled through onActivityResult before saving.
            // getContact() must not return null here.
            if(TextUtils.isEmpty(site.getContact().getFrontImage())){
                showMessageRes(R.string.site_08);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getBackImage())){
                showMessageRes(R.string.site_09);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getHandImage())){
                showMessageRes(R.string.site_010);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getShopImage())){
                showMessageRes(R.string.site_011);
                break;
            }
            if(TextUtils.isEmpty(etSiteDetail.getText().toString().trim())){
                showMessageRes(R.string.site_015);
                break;
            }
            // The site is only written once every check has passed. A check that stops the save
            // leaves it unchanged.
            site.setProvince(tvProvince.getText().toString());
            // District and town text are not copied here. The request carries whatever
            // county and town the site already holds.
            site.setCity(tvCity.getText().toString());
            site.setCode(etSiteName.getText().toString());
            site.setName(etSiteCode.getText().toString());
            site.setAddress(etAddress.getText().toString());
            site.getContact().setName(etContactName.getText().toString());
            site.getContact().setContactPhone(etContactPhone.getText().toString());
            site.setDescription(etSiteDetail.getText().toString());
            // Both strings must parse as numbers, or Double.valueOf throws NumberFormatException.
                site.setLatitude(Double.valueOf(latitude));
                site.setLongitude(Double.valueOf(longitude));
            // onSuccess reads this type back. Type "1" opens MyStation on tab 1.
            site.setType("1");
            // Edit mode uses the same request, carrying the loaded site with the changed fields.
            startRequest(new AddSitesRequest(site),null,0);
            break;
        case R.id.button2:
            if(TextUtils.isEmpty(tvProvince.getText().toString())){
                showMessageRes(R.string.site_01);
                break;
            }
            if(TextUtils.isEmpty(tvDistrict.getText().toString())){
                showMessageRes(R.string.site_02);
                break;
            }
            if(TextUtils.isEmpty(tvTown.getText().toString())){
                showMessageRes(R.string.site_03);
                break;
            }
            if(TextUtils.isEmpty(etSiteName.getText().toString())){
                showMessageRes(R.string.site_04);
                break;
            }
            if(TextUtils.isEmpty(etSiteCode.getText().toString())){
                showMessageRes(R.string.site_05);
                break;
            }
            if(TextUtils.isEmpty(etAddress.getText().toString())){
                showMessageRes(R.string.site_014);
                break;
            }
            if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)){
                showMessage("请在地图选点");
                break;
            }
            if(TextUtils.isEmpty(etContactName.getText().toString())){
                showMessageRes(R.string.site_06);
                break;
            }
            if(TextUtils.isEmpty(etContactPhone.getText().toString())){
                showMessageRes(R.string.site_07);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getFrontImage())){
                showMessageRes(R.string.site_08);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getBackImage())){
                showMessageRes(R.string.site_09);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getHandImage())){
                showMessageRes(R.string.site_010);
                break;
            }
            if(TextUtils.isEmpty(site.getContact().getShopImage())){
                showMessageRes(R.string.site_011);
                break;
            }
            if(TextUtils.isEmpty(etSiteDetail.getText().toString().trim())){
                showMessageRes(R.string.site_015);
                break;
            }
            site.setProvince(tvProvince.getText().toString());
            site.setCity(tvCity.getText().toString());
            site.setCode(etSiteName.getText().toString());
            site.setName(etSiteCode.getText().toString());
            site.setAddress(etAddress.getText().toString());
            site.getContact().setName(etContactName.getText().toString());
            site.getContact().setContactPhone(etContactPhone.getText().toString());
            site.setDescription(etSiteDetail.getText().toString());
                site.setLatitude(Double.valueOf(latitude));
                site.setLongitude(Double.valueOf(longitude));
            // Type "2" makes onSuccess open MyStation on tab 2.
            site.setType("2");
            startRequest(new AddSitesRequest(site),null,0);
            break;
        case R.id.imageView1:
        case R.id.imageView2:
        case R.id.imageView3:
        case R.id.imageView4:
            // The slot is recorded before the dialog opens, so the image result that arrives later
            // is stored in this slot.
            selectedImageId=v.getId();
            showPhotoDialog();
            break;
        // An address is required because it is passed to the map screen. Request code 0 pairs with
        // case 0 in onActivityResult.
        case R.id.map_image:
            if(TextUtils.isEmpty(etAddress.getText())){
                showMessageResWithFlag(R.string.input_site_address, false);
                // Returning here has the same effect as break, because nothing follows the switch.
                return;
            }
             intent =new Intent(this,DispersedSiteMapActivity.class);
            intent.putExtra("address",etAddress.getText().toString());
            startActivityForResult(intent,0);
            break;
        default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // The view is looked up before the switch, but only case 1 uses it.
        ImageView imageView=(ImageView) findViewById(selectedImageId);
        switch(requestCode){
        case 0:
            // Result code 11 carries the point picked on the map
            if (resultCode == 11) {
                // This relies on data carrying a Contact whenever the result code is 11. The
                // coordinates it returns become the values that the save checks require.
                selectedAddress = (Contact) data.getSerializableExtra("address");
                etAddress.setText(selectedAddress.getAddress());
                latitude = selectedAddress.getLatitude();
                longitude = selectedAddress.getLongitude();
            }
            break;
        case 1:
            if(!TextUtils.isEmpty(imagePath)){
                final Uri uri=Uri.parse(imagePath.startsWith("file://")?imagePath:"file://"+imagePath);
                imageView.setImageURI(uri);
                break;
            }
            return;
        case 2:
            // A Uri kept from takePhoto is preferred. Otherwise the intent's data is used, then
            // its "data" extra.
            if(imageUri==null){
                imageUri=data.getData();
                if(imageUri==null)imageUri=(Uri) data.getParcelableExtra("data");
            }
            File file=new File(imageUri.getPath());
            if(file.exists()){
                // The image is compressed only if the captured file exists. imageUri is then
                // cleared so the next capture starts fresh. Returning skips display and storage,
                // which wait for a request code 1 result.
                imagePath=ImagePicker.compressImage(this,imageUri,1200,1200,1,1);
                imageUri=null;
            }
            return;
        case 4:
            // A gallery pick, from request code 4 in onStoragePermitted. The content Uri is
            // resolved to a file path and compressed with the same arguments as the camera path.
            // Like case 2, nothing is stored here.
            if(data!=null){
                imageUri=data.getData();
                imagePath=ImagePicker.getPath(this,imageUri);
                imagePath=ImagePicker.compressImage(this,imagePath,1200,1200,1,1);
            }
            return;
        default:
            return;
        }
        // Store the current image path in the slot of the tapped image view
        switch(selectedImageId){
        case R.id.imageView1:
            site.getContact().setFrontImage(imagePath);
            break;
        case R.id.imageView2:
            site.getContact().setBackImage(imagePath);
            break;
        case R.id.imageView3:
            site.getContact().setHandImage(imagePath);
            break;
        case R.id.imageView4:
            site.getContact().setShopImage(imagePath);
            break;
        }
    }

    @Override
    public void onSuccess(Request request){
        super.onSuccess(request);
        if(request instanceof QxListRequest){
            // Names are cleared and districts replaced, so repeated requests do not pile up
            // entries or shift indexes.
            districtNames.clear();
            districts = ((QxListRequest)request).getQxList();
            // Picker entries follow the order of districts, so a picked index also indexes
            // districts.
            for (OrderItem district : districts) {
                districtNames.add(district.getLabel());
            }
            if(districts.size()>0)
                showDistrictPicker(districtNames);
            else
                showMessageWithFlag("该城市下还未开通区县",false);
        }
        if(request instanceof AreaListRequest){
            // The list replaces the previous areas, which is what showAreaPicker then binds.
            areas=((AreaListRequest) request).getAreas();
            if(areas.size()==0){
                showMessageResWithFlag(R.string.NO_AREAS,false);
                return;
            }
            showAreaPicker();
        }
        if(request instanceof AddSitesRequest){
            // The type set by the pressed button decides the tab: 1 opens tab 1,
            // anything else opens tab 2. finish() keeps Back from returning to the submitted form.
            if(Integer.valueOf(((AddSitesRequest)request).getSite().getType())==1){
                startActivity(new Intent(this,MyStation.class).putExtra("index",1));
            }else{
                startActivity(new Intent(this,MyStation.class).putExtra("index",2));
            }
            finish();
        }
        if(request instanceof SiteEditRequest){
            // In edit mode site is replaced first, so showSite writes the town and county ids into
            // the same object it reads from.
            site=((SiteEditRequest) request).getSite();
            showSite(site);
        }
    }
    @Override
    public void onStoragePermitted(int type){
        switch(type){
        case 1:
            imageUri=ImagePicker.takePhoto(this);
            break;
        case 2:
            ImagePicker.pickImage(this,4);
            break;
        }
    }
    void showDistrictPicker(ArrayList<String> data){
        districtPicker.setPicker(data);
        districtPicker.setCyclic(false);
        districtPicker.setTitle(getString(R.string.xzqx));
        // The listener gets the same list that the picker shows, so a picked index matches both
        // data and districts.
        districtPicker.setOnoptionsSelectListener(new AddSiteOptionListener(this,data));
        districtPicker.show();
    }
    void showAreaPicker(){
        areaPicker.setPicker(areas);
        areaPicker.setCyclic(false);
        areaPicker.setTitle(getString(R.string.xzxz));
        // AddSiteTownListener receives the activity, so the chosen town can be written back into
        // the form.
        areaPicker.setOnoptionsSelectListener(new AddSiteTownListener(this));
        areaPicker.show();
    }

    /**
     * Fills the form from a loaded site using the same field mapping the save buttons write.
     * District comes from getCounty and town from getTown.
     */
    public void showSite(Waybill model){
        tvProvince.setText(model.getProvince());
        tvCity.setText(model.getCity());
        tvDistrict.setText(model.getCounty());
        tvTown.setText(model.getTown());
        etSiteName.setText(model.getCode());
        etSiteCode.setText(model.getName());
        etAddress.setText(model.getAddress());
        etContactName.setText(model.getContact().getName());
        etContactPhone.setText(model.getContact().getContactPhone());
        etSiteDetail.setText(model.getDescription());
        // The stored coordinates become non-empty strings, so an unchanged site passes the map
        // check without reopening the map.
        latitude = String.valueOf(model.getLatitude());
        longitude = String.valueOf(model.getLongitude());
        // The image strings stay in the loaded contact, so the four photo checks pass unless a
        // slot is replaced.
        photo1.setImageURI(Uri.parse(model.getContact().getFrontImage()));
        photo2.setImageURI(Uri.parse(model.getContact().getBackImage()));
        photo3.setImageURI(Uri.parse(model.getContact().getHandImage()));
        photo4.setImageURI(Uri.parse(model.getContact().getShopImage()));
        // Runs after the text views have read the names. The save sends ids, as the pickers set
        // them, so the town and county take the town and district ids that
        // SiteEditRequest keeps as the town id and county id.
        site.setTown(model.getTownId());
        site.setCounty(model.getCountyId());
    }
}
