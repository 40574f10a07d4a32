/*
 * Collects and submits a new dispersed-site application. Choices follow a fixed chain: province
 * and city from a city picker, then counties fetched for that city, then towns fetched for the
 * county code, then head sites fetched for the county and town codes. Each picker or popup writes
 * its result into this fragment's package-visible fields through small listener classes. A map
 * screen supplies the address and coordinates, and a photo dialog supplies the shop image through
 * onActivityResult. Commit checks every field in order and sends SubmitSiteRequest; a "0" return
 * code sets the stored site status to "2" and swaps in DispersedSiteAuthingFragment.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.toast.ImagePicker;
import app.MyApplication;
import app.base.FragmentBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.model.Contact;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.model.Shipment;
import com.selnovia.qmwldelivery.model.Town;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.request.AreaListRequest;
import com.selnovia.qmwldelivery.request.QxListRequest;
import com.selnovia.qmwldelivery.request.SiteListRequest;
import com.selnovia.qmwldelivery.request.SubmitSiteRequest;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;

/**
 * 分拨中心-网点信息-网点未加盟时界面
 */

public class DispersedSiteNoApplyFragment extends FragmentBase implements View.OnClickListener {
    /**
     * Passed on to DispersedSiteAuthingFragment when a submit succeeds.
     */
    private Consignment site;
    private Order userInfo;
    TextView sumSiteTv;
    private EditText siteNameEt;//网点名称
    private EditText siteAddressEt;
    private TextView mapAddressTv;
    private SimpleDraweeView shopPicture;
    private EditText remarkEt;
    private CheckBox agreeCheckBox;
    private CheckedTextView agreementTv;
    private Contact selectedAddress;
    /**
     * Set only from the map screen's result, together with mapAddressTv's text.
     */
    private String latitude;
    private String longitude;
    private ListView popupListView;
    PopupWindow popupWindow;
    NaviChooserDialog photoDialog;
    /**
     * Set by PhotoCameraClickListener when the camera opens; onActivityResult case 2 reads it and
     * clears it once the file is compressed.
     */
    Uri imageUri;
    /**
     * Id of the chosen head site, written by SumSiteItemClickListener and sent on submit.
     */
    String sumSiteCode;
    /**
     * Submit requires this to be non-empty, and it is set only when onActivityResult case 1 shows
     * an image.
     */
    private String imageUrl = "";
    /**
     * Compressed image file path produced by the camera or album result; case 1 turns it into
     * imageUrl.
     */
    private String imagePath = "";

    TextView provinceTv;
    TextView countyTv;
    TextView townTv;
    /**
     * province and city are written by CityPickedListener, and both gate the county request and
     * the submit.
     */
    String province;
    String city;
    /**
     * Name of the picked county; the submit sends countyCode instead.
     */
    String county;
    com.bigkoo.pickerview.OptionsPickerView<String> countyPicker;
    com.bigkoo.pickerview.OptionsPickerView<Town> areaPicker;

    /**
     * countyCode holds the county code set by CountyPickedListener. townCode holds the town
     * code set by TownPickedListener.
     */
    String countyCode = "";
    String townCode = "";

    /**
     * Replaced wholesale by each SiteListRequest response.
     */
    private List<Shipment> sumSites = new ArrayList<>();
    /**
     * Names in the same order as the sumSites list given to the popup, so one index means one site
     * in both.
     */
    ArrayList<String> sumSiteNames = new ArrayList<>();
    private ArrayList<String> countyNames = new ArrayList<>();
    /**
     * Parallel to countyNames: the same index holds a county's name and its id.
     */
    ArrayList<String> countyCodes = new ArrayList<>();
    private List<OrderItem> counties = new ArrayList<>();
    /**
     * Towns for the current countyCode; emptied before every town tap so that the list is fetched
     * again.
     */
    ArrayList<Town> townList=new ArrayList<>();

    public static DispersedSiteNoApplyFragment newInstance(Consignment site) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Consignment.class.getName(), site);
        DispersedSiteNoApplyFragment fragment = new DispersedSiteNoApplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_dispersed_site_no_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        site = (Consignment) getArguments().getSerializable(Consignment.class.getName());
        userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // Both pickers are built once per view and are refilled each time they are shown.
        countyPicker = new com.bigkoo.pickerview.OptionsPickerView<>(getActivity());
        areaPicker = new com.bigkoo.pickerview.OptionsPickerView<>(getActivity());
        sumSiteTv = (TextView) view.findViewById(R.id.sum_site_et);
        sumSiteTv.setOnClickListener(this);
        provinceTv = (TextView) view.findViewById(R.id.province_city_tv);
        provinceTv.setOnClickListener(this);//省市的点击事件

        countyTv = (TextView) view.findViewById(R.id.county_tv);//区县的点击事件
        countyTv.setOnClickListener(this);

        townTv = (TextView) view.findViewById(R.id.townList_tv);
        townTv.setOnClickListener(this);
        siteNameEt = (EditText) view.findViewById(R.id.site_name_et);//网点名称
        siteAddressEt = (EditText) view.findViewById(R.id.site_address_et);//网点地址
        view.findViewById(R.id.map_image).setOnClickListener(this);
        mapAddressTv = (TextView) view.findViewById(R.id.map_address_tv);//地图选地址
        // Starts empty. Submit treats a non-empty map address as proof that the map step, and with
        // it latitude and longitude, was done.
        mapAddressTv.setText("");
        shopPicture = (SimpleDraweeView) view.findViewById(R.id.shop_picture);
        shopPicture.setOnClickListener(this);
        remarkEt = (EditText) view.findViewById(R.id.remark_et);//网点认证-备注
        agreeCheckBox = (CheckBox) view.findViewById(R.id.agree_state);
        agreementTv = (CheckedTextView) view.findViewById(R.id.checkedTextView);
        agreementTv.setOnClickListener(this);
        view.findViewById(R.id.commit_button).setOnClickListener(this);//提交认证信息按钮
        initPhotoDialog();

    }

    @Override
    public void onClick(View v) {
        // Clicks from every clickable view in the layout arrive here and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.map_image://地图选址
                // The typed address is sent to the map screen as "address", so the map step needs
                // it first; the result comes back under request code 0.
                if (TextUtils.isEmpty(siteAddressEt.getText())) {
                    showMessageResWithFlag(R.string.input_site_address, false);
                } else {
                    Intent intent = new Intent(getActivity(), DispersedSiteMapActivity.class);
                    intent.putExtra("address",siteAddressEt.getText().toString());
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.checkedTextView:
                startActivity(new Intent(getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(), 10));
                break;
            case R.id.shop_picture:
                photoDialog.show();
                break;
            case R.id.province_city_tv:
                // onlyShowProvinceAndCity means the listener gets the province and the city as its
                // first two strings.
                com.lljjcoder.citypickerview.widget.CityPicker picker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(getActivity())
                        .textSize(20)
                        .titleBackgroundColor("#E5E0E0")
                        .confirTextColor("#F03E1A")
                        .textColor(Color.RED)
                        .cancelTextColor("#000000")
                        .province("北京市")
                        .city("北京市")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(6)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(true).build();
                picker.show();
                picker.setOnCityItemClickListener(new CityPickedListener(this));
                break;
            case R.id.county_tv:
                // The county list is looked up by province and city names, so both must be chosen
                // first.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showMessage("请先选择省市！");
                } else {
                    startRequest(new QxListRequest(province, city), null, 0);//区县请求
                }
                break;
            case R.id.townList_tv:
                // Clearing first makes showTownPicker fetch again for the current countyCode, so
                // towns of an earlier county are never reused.
                townList.clear();
                showTownPicker();

                break;
            case R.id.sum_site_et:
                // Head sites are looked up by county and town code; either one is "" when it has
                // not been picked yet.
                startRequest(new SiteListRequest(countyCode, "", "", "",townCode,"2"), null, 0);
                break;
            case R.id.commit_button:
                // The checks run in order and stop at the first failure, each showing its own
                // message; the request is sent only when all of them pass.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showMessage("请选择省市");
                    break;
                }
                if (TextUtils.isEmpty(countyCode)) {
                    showMessage("请选择区县");
                    break;
                }
                if (TextUtils.isEmpty(townCode)) {
                    showMessage("请选择乡镇");
                    break;
                }
                if (TextUtils.isEmpty(sumSiteTv.getText().toString())) {
                    showMessageResWithFlag(R.string.select_sum_site, false);

                }
            else if (TextUtils.isEmpty(siteNameEt.getText().toString())){
                showMessageResWithFlag(R.string.input_site_name, false);
            }
             else if (TextUtils.isEmpty(siteAddressEt.getText().toString())) {
                    showMessageResWithFlag(R.string.input_site_address, false);

                } else if (TextUtils.isEmpty(mapAddressTv.getText().toString())) {
                    showMessageResWithFlag(R.string.select_map, false);

                } else if (TextUtils.isEmpty(imageUrl)) {
                    showMessageResWithFlag(R.string.upload_image, false);

                } else if (!agreeCheckBox.isChecked()) {
                    showMessageResWithFlag(R.string.dispersed_site_auth, false);

                } else {
                    if (TextUtils.isEmpty(remarkEt.getText().toString())) {
                        remarkEt.setText("");
                    }
                    // latitude and longitude are set together with mapAddressTv, which the
                    // check above requires to be non-empty. Argument order must follow the
                    // SubmitSiteRequest constructor.
                    startRequest(new SubmitSiteRequest(
                            province,
                            city,
                            countyCode,           // 区县code
                            townCode,
                            sumSiteCode,         //选择的总部网点,
                            siteNameEt.getText().toString(),
                            remarkEt.getText().toString(),
                            latitude,
                            longitude,
                            siteAddressEt.getText().toString(),
                            imageUrl), null, 0);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof SubmitSiteRequest) {
            // Return code "0" counts as accepted. The stored Order's dispersed-site status becomes "2" and
            // the screen is replaced by DispersedSiteAuthingFragment.
            if (((SubmitSiteRequest) request).getReturnCode().equals("0")) {
                Order user = (Order) MyApplication.getInstance().getData(Order.class.getName());
                user.getDispersedSiteState().setStatus("2");
                MyApplication.getInstance().putData(Order.class.getName(), user);
                // replace() removes this fragment from R.id.container, so this form is gone once
                // the submit is accepted.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, DispersedSiteAuthingFragment.newInstance(site)).commit();
            } else {
                showMessageResWithFlag(R.string.commit_failed, false);
            }
        }
        if (request instanceof SiteListRequest) {
            // The response list replaces sumSites and is handed to the popup, whose click listener
            // indexes it.
            sumSites.clear();
            sumSites = ((SiteListRequest) request).getSites();
            if (sumSites.size() > 0) {
                showSumSitePopup(sumSites);
            } else {
                showMessageResWithFlag(R.string.no_sum_sites, false);
            }
        }
        // 区/县
        if (request instanceof QxListRequest) {
            // All three lists are cleared before refilling, so names and codes keep the same
            // length and order.
            counties.clear();
            countyNames.clear();//key
            countyCodes.clear();//value
            counties = ((QxListRequest) request).getQxList();
            // countyNames gets getLabel and countyCodes gets getId in the same pass, so a
            // picker position maps straight to a code.
            for (OrderItem item : counties) {
                countyNames.add(item.getLabel());
                countyCodes.add(item.getId());
            }

            if (counties.size() > 0) {
                showCountyPicker(countyNames);
            } else {
                showMessage("该城市下还未开通区县");
            }
        }
        // A non-empty list makes showTownPicker show the picker instead of fetching again; an
        // empty list only shows a message, so no request repeats.
        if (request instanceof AreaListRequest) {
            townList.clear();
            townList = ((AreaListRequest) request).getAreas();
            if(townList.size()==0)
                showMessageResWithFlag(R.string.NO_AREAS,false);
            else
                showTownPicker();
        }
    }

    // 区/县选择器
    void showCountyPicker(ArrayList<String> data) {
        // CountyPickedListener gets the same name list that fills the picker, so its position
        // indexes both the names and countyCodes.
        countyPicker.setPicker(data);
        countyPicker.setCyclic(false);
        countyPicker.setTitle(getString(R.string.xzqx));
        countyPicker.setOnoptionsSelectListener(new CountyPickedListener(this, data));
        countyPicker.show();
    }

    void showTownPicker() {//如果乡镇集合为空,则发送AreaListRequest请求,否则显示乡镇选择器
        // An empty list triggers a fetch for countyCode. The response comes back through onSuccess
        // and calls this again with data.
        if (townList.size() == 0 )
            startRequest(new AreaListRequest(countyCode), null, 0);
       else {
            areaPicker.setPicker(townList);
            areaPicker.setCyclic(false);
            areaPicker.setTitle(getString(R.string.xzxz));
            areaPicker.setOnoptionsSelectListener(new TownPickedListener(this));
            areaPicker.show();
    }
    }
    /**
     * Any popup still showing is closed first, so only one is open. Its width matches sumSiteTv
     * and its height is a third of the display height, so 1920 px gives 640 px.
     */
    private void showSumSitePopup(final List<Shipment> sumSites) {
        popupListView = new ListView(getActivity());
        popupListView.setBackgroundResource(R.drawable.background_listview);
        sumSiteNames.clear();
        for (int i = 0; i < sumSites.size(); i++) {
            sumSiteNames.add(sumSites.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.listview_item_layout, R.id.text_view, sumSiteNames);
        popupListView.setAdapter(adapter);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(sumSiteTv.getWidth());
        popupWindow.setHeight(getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3);
        popupWindow.setContentView(popupListView);
        //点击外部popupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(sumSiteTv, 0, 0);

        // The listener gets the same sumSites list used for the names, so a row position maps to
        // its site id.
        popupListView.setOnItemClickListener(new SumSiteItemClickListener(this, sumSites));
    }

    /**
     * 选择照片的对话框
     */
    public void initPhotoDialog() {
        // Built once per view. Its three buttons open the camera, open the album or just close the
        // dialog, and it spans the screen width taken from AppConfig.
        photoDialog = new NaviChooserDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_img_set, null);
        contentView.findViewById(R.id.button1_1).setOnClickListener(new PhotoCameraClickListener(this));
        contentView.findViewById(R.id.button2_1).setOnClickListener(new PhotoAlbumClickListener(this));
        contentView.findViewById(R.id.button3_1).setOnClickListener(new DismissClickListener(this));
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.setContentView(contentView, new ViewGroup.LayoutParams(AppConfig.getInstance().getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0://地图选址
                // Only result code 11 carries a picked address; any other result leaves the
                // previous address and coordinates in place.
                if(resultCode == 11){
                    selectedAddress = (Contact) data.getSerializableExtra("address");
                   mapAddressTv.setText(selectedAddress.getAddress());
                    // The map result: address, latitude and longitude.
                    latitude = selectedAddress.getLatitude();
                    longitude = selectedAddress.getLongitude();
                }

                break;
            case 1:
                if (!TextUtils.isEmpty(imagePath)) {
                    Uri uri = Uri.parse(imagePath.startsWith("file://") ? imagePath : "file://" + imagePath);
                   shopPicture.setImageURI(uri);
                    imageUrl=imagePath;
                    PushManager.getInstance().initialize(getActivity().getApplicationContext());
                    Log.e("图片路径",imageUrl);
                }
                break;
            case 2:
                // The camera Uri set by PhotoCameraClickListener is used when present; otherwise
                // the result's data Uri is tried, then its "data" extra.
                if (imageUri == null) {
                    imageUri = data.getData();
                    if (imageUri == null) {
                        imageUri = data.getParcelableExtra("data");
                    }
                }
                // Only an existing file is compressed; imageUri is then cleared so that the next
                // camera result starts fresh.
                if (new File(imageUri.getPath()).exists()) {
                    imagePath = ImagePicker.compressImage(getActivity(), imageUri, 1200, 600, 2, 1);
                    imageUri = null;
                }
                break;
            case 4://相册选择结果
                // An album pick resolves the Uri to a file path and compresses it into imagePath;
                // imageUrl is not changed here.
                if (data != null) {
                    imageUri = data.getData();
                    imagePath = ImagePicker.getPath(getActivity(), imageUri);
                    imagePath = ImagePicker.compressImage(getActivity(), imagePath, 1200, 600, 2, 1);
                }
                break;
        }
    }
}
