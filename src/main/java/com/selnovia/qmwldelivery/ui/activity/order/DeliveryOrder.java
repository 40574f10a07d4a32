/*
 * Runs one Android screen that creates or edits a delivery order, switching between a city layout
 * (type 13) and a shared layout for every other type. In new-order mode the order object is seeded
 * from a Waybill passed in the Intent. In edit mode it is fetched with OrderDetailRequest and
 * copied into the views by fillDetail once onSuccess receives it. Pickers for company,
 * destination, goods class, regions and urgent multiple share option pickers, and an empty list is
 * fetched first and the picker is reopened from onSuccess. The two submit buttons validate the
 * form, copy it into detail and pick one of four order requests from the type and edit flag, and
 * their responses open ExpressOrders and close this screen.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Label;
import com.selnovia.qmwldelivery.model.Memo;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.ClassListRequest;
import com.selnovia.qmwldelivery.net.request.CompanyListRequest;
import com.selnovia.qmwldelivery.net.request.CountyOrderRequest;
import com.selnovia.qmwldelivery.net.request.KdWeightFeeRequest;
import com.selnovia.qmwldelivery.net.request.KdWeightHedgeFeeRequest;
import com.selnovia.qmwldelivery.net.request.OrderDetailRequest;
import com.selnovia.qmwldelivery.net.request.OrderUpdateRequest;
import com.selnovia.qmwldelivery.net.request.CountyOrderUpdateRequest;
import com.selnovia.qmwldelivery.net.request.TownsOrderRequest;
import com.selnovia.qmwldelivery.net.request.WeightFeeRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.activity.Scaner;
import com.selnovia.qmwldelivery.utils.DestinationUtils;

import framework.http.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every clickable row through onClick. As a Runnable, run() sends whichever fee request
 * pendingAction selects, and all network results come back through onSuccess, which updates the
 * shared fields fee, hedgeFee and detail.
 */
public class DeliveryOrder extends BaseActivity implements View.OnClickListener, Runnable {
    TextView senderView;
    TextView companyView;
    EditText orderNoEdit;
    EditText senderNameEdit;
    EditText senderPhoneEdit;
    EditText senderAddressEdit;
    EditText recipientNameEdit;
    EditText recipientPhoneEdit;
    EditText recipientAddressEdit;
    EditText trackingNoEdit;
    EditText weightEdit;
    EditText declaredValueEdit;
    EditText remarkEdit;
    private EditText cityDeclaredValueEdit;
    /**
     * The order being built and submitted. In new mode it is created in initViews. In edit mode it
     * stays null until the OrderDetailRequest response replaces it, and both submit buttons and
     * the fee requests read and write this same instance.
     */
    DeliveryDetail detail;//详情
    /**
     * Shared by the label, goods class and multiple pickers; each show method replaces its list
     * and select listener before showing it, so only the last opened picker's listener is active.
     */
    com.bigkoo.pickerview.OptionsPickerView optionPicker;
    com.bigkoo.pickerview.OptionsPickerView<String> extraPicker;
    CheckBox hedgeCheckBox;
    CheckBox urgentCheckBox;
    String remarkText;
    TextView destNameView;
    EditText freightEdit;
    TextView destinationView;
    TextView senderRegionView;
    TextView recipientRegionView;
    TextView goodsClassView;
    TextView lengthView;
    TextView widthView;
    TextView heightView;
    TextView hedgeFeeView;
    EditText lengthEdit;
    EditText widthEdit;
    EditText heightEdit;
    /**
     * Read from the "order_id" extra and used only in edit mode to fetch the existing order.
     */
    String orderId = "";
    Waybill waybill;//运单
    //非空时为编辑已有订单
    String showFlag = "";
    //标签
    ArrayList<Label> labels = new ArrayList<>();
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> valueList = new ArrayList<>();
    //13 城内件, 14 县内件
    int activityType;
    private List<OrderItem> orderItems = new ArrayList<>();
    //物品类别
    List<Memo> classItems = new ArrayList<>();
    /**
     * fee (and hedgeFee, for the 保价 box) start at "0" so that they parse before any fee request
     * has returned.
     */
    String fee = "0", hedgeFee = "0";
    /**
     * Sent with OrderDetailRequest in edit mode: "1" for type 13, "2" for 14 and for any other
     * type.
     */
    String orderTypeCode = "";
    Handler handler = new Handler();
    /**
     * Chooses the request run() sends: "1" weight fee for city items, "2" express weight fee, "3"
     * hedge fee. The initial "" matches none of them, so run() does nothing until this is set.
     */
    String pendingAction = "";
    String hedgeCheckFlag;

    @Override
    public int getTitleResId() {
        return R.string.express_orders;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deliveryorder;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The int extra defaults to 0. A "Type" string extra overrides it, "1" giving 13 and "2"
        // giving 14; any other non-empty value keeps the int extra.
        activityType = getIntent().getIntExtra("activityType", 0);
        String type = getIntent().getStringExtra("Type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                activityType = 13;
            } else if (type.equals("2")) {
                activityType = 14;
            }
        }
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty, so both null and "" mean new-order mode.
        showFlag = getIntent().getStringExtra("show");
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        orderId = getIntent().getStringExtra("order_id");
        senderView = (TextView) findViewById(R.id.textView1);
        destinationView = (TextView) findViewById(R.id.textView2);
        // hwType opens the company picker, hwType01 the destination picker, hwType03 and hwType04
        // the sender and receiver region pickers, hwType05 the goods class picker, and write_tv
        // the signature screen.
        findViewById(R.id.hwType).setOnClickListener(this);
        findViewById(R.id.hwType01).setOnClickListener(this);
        findViewById(R.id.hwType03).setOnClickListener(this);
        findViewById(R.id.hwType04).setOnClickListener(this);
        findViewById(R.id.hwType05).setOnClickListener(this);
        findViewById(R.id.write_tv).setOnClickListener(this);
        companyView = (TextView) findViewById(R.id.text_hwtype);
        destNameView = (TextView) findViewById(R.id.text_hwtype01);
        senderRegionView = (TextView) findViewById(R.id.text_hwtype03);
        recipientRegionView = (TextView) findViewById(R.id.text_hwtype04);
        goodsClassView = (TextView) findViewById(R.id.text_hwtype05);
        freightEdit = (EditText) findViewById(R.id.tv10);
        findViewById(R.id.rl_chicun01).setOnClickListener(this);
        findViewById(R.id.rl_chicun02).setOnClickListener(this);
        findViewById(R.id.rl_chicun03).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        // iv_sao starts the scanner with request code 0, which onActivityResult uses to fill the
        // tracking number; hwType111 opens the urgent multiple picker.
        findViewById(R.id.iv_sao).setOnClickListener(this);
        findViewById(R.id.hwType111).setOnClickListener(this);
        lengthView = (TextView) findViewById(R.id.tv_chicun01);
        widthView = (TextView) findViewById(R.id.tv_chicun02);
        heightView = (TextView) findViewById(R.id.tv_chicun03);
        hedgeFeeView = (TextView) findViewById(R.id.tv012);
        orderNoEdit = (EditText) findViewById(R.id.et_01);
        senderNameEdit = (EditText) findViewById(R.id.et02);
        senderPhoneEdit = (EditText) findViewById(R.id.et03);
        senderAddressEdit = (EditText) findViewById(R.id.et04);
        recipientNameEdit = (EditText) findViewById(R.id.et05);
        recipientPhoneEdit = (EditText) findViewById(R.id.et06);
        recipientAddressEdit = (EditText) findViewById(R.id.et07);
        trackingNoEdit = (EditText) findViewById(R.id.et08);
        weightEdit = (EditText) findViewById(R.id.et09);
        declaredValueEdit = (EditText) findViewById(R.id.et011);
        cityDeclaredValueEdit = (EditText) findViewById(R.id.et011_2);
        remarkEdit = (EditText) findViewById(R.id.et013);
        lengthEdit = (EditText) findViewById(R.id.et_chang);
        widthEdit = (EditText) findViewById(R.id.et_kuan);
        heightEdit = (EditText) findViewById(R.id.et_gao);
        hedgeCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        urgentCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        // Any type other than 13, including 0, gets the same layout and disabled freight field as
        // 14. Keep the last two branches in step.
        if (activityType == 13) {
            setTitle(R.string.city_order);
            findViewById(R.id.ll_top).setVisibility(View.GONE);
            findViewById(R.id.ll_valuel).setVisibility(View.GONE);
            findViewById(R.id.ll_valuel_2).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_baozhi).setVisibility(View.GONE);
            findViewById(R.id.ll_jiaji).setVisibility(View.VISIBLE);
            freightEdit.setEnabled(true);
        } else if (activityType == 14) {
            setTitle(R.string.express_orders);
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_valuel).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_valuel_2).setVisibility(View.GONE);
            findViewById(R.id.ll_baozhi).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_jiaji).setVisibility(View.GONE);
            freightEdit.setEnabled(false);
        } else {
            setTitle(R.string.express_orders);
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_valuel).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_valuel_2).setVisibility(View.GONE);
            findViewById(R.id.ll_baozhi).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_jiaji).setVisibility(View.GONE);
            freightEdit.setEnabled(false);
        }
        // In edit mode nothing is filled here; the fields stay empty until the detail response
        // reaches onSuccess and fillDetail runs.
        if (!TextUtils.isEmpty(showFlag)) {
            if (activityType == 13) {
                orderTypeCode = "1";
            } else if (activityType == 14) {
                orderTypeCode = "2";
            } else {
                orderTypeCode = "2";
            }
            startRequest(new OrderDetailRequest(orderId, orderTypeCode), null, -1);
        } else {
            // New-order mode requires a Waybill extra. Its fields are copied across under
            // different names: the origin site name and the site's own (destination) name go to
            // the site names shown in the header, the origin site id to the start site id,
            // and the id to the end site id. The submit code relies on this mapping.
            waybill = (Waybill) getIntent().getSerializableExtra(Waybill.class.getName());
            detail = new DeliveryDetail();
            detail.getSender().setSiteName(waybill.getOriginName());
            detail.getReceiver().setSiteName(waybill.getName());
            detail.setStartSiteId(waybill.getOriginId());
            detail.setEndSiteId(waybill.getId());
            // Both header lines are built from format strings, so the site names set just above
            // must be in place before these calls.
            senderView.setText(getString(R.string.delivery_site, detail.getSender().getSiteName()));
            destinationView.setText(getString(R.string.destination, detail.getReceiver().getSiteName()));
        }
        // Each picker is created once here and reused; every show call resets its list, so the
        // pickers hold no selection state between opens.
        optionPicker = new com.bigkoo.pickerview.OptionsPickerView(this);
        destinationPicker = new com.bigkoo.pickerview.OptionsPickerView(this);
        extraPicker = new com.bigkoo.pickerview.OptionsPickerView(this);
        // Because these listeners are attached here, the later setText calls that fillDetail makes
        // on destNameView, weightEdit and declaredValueEdit reach them too. So does setChecked on
        // urgentCheckBox when it changes the box's state.
        destNameView.addTextChangedListener(new DestinationWatcher(this));
        weightEdit.addTextChangedListener(new WeightWatcher(this));
        declaredValueEdit.addTextChangedListener(new DeclaredValueWatcher(this));
        hedgeCheckBox.setOnCheckedChangeListener(new HedgeCheckListener(this));
        urgentCheckBox.setOnCheckedChangeListener(new UrgentCheckListener(this));
    }

    /**
     * Sends at most one request per call. Values are trimmed before the empty check, so a weight
     * of "   " with pendingAction "2" sends nothing. Each response is handled in onSuccess, which
     * writes the result into fee and freightEdit.
     */
    @Override
    public void run() {
        // "1" fires only for city items and only when the weight is filled in. "2" checks
        // the same field for any type. "3" checks the declared value instead. All three send detail,
        // so it must already be set.
        if (pendingAction.equals("1")) {
            if (activityType == 13) {
                if (!TextUtils.isEmpty(weightEdit.getText().toString().trim())) {
                    startRequest(new WeightFeeRequest(detail), null, 0);
                }
            }
        } else if (pendingAction.equals("2")) {
            if (!TextUtils.isEmpty(weightEdit.getText().toString().trim())) {
                startRequest(new KdWeightFeeRequest(detail), null, 0);
            }
        } else if (pendingAction.equals("3")) {
            if (!TextUtils.isEmpty(declaredValueEdit.getText().toString().trim())) {
                startRequest(new KdWeightHedgeFeeRequest(detail), null, 0);
            }
        }
    }

    /**
     * Copies a loaded order into the form. It is called only from onSuccess with the new detail,
     * so the changes it makes to info also change detail, which the submit buttons later send.
     */
    private void fillDetail(DeliveryDetail info) {
        senderView.setText(getString(R.string.delivery_site, info.getSender().getSiteName()));
        destinationView.setText(getString(R.string.destination, info.getReceiver().getSiteName()));
        companyView.setText(info.getCompanyName());
        destNameView.setText(info.getDestName());
        // The receiver's site name is overwritten with the destination name, so the destination
        // line above shows the stored site name, not this name.
        info.getReceiver().setSiteName(info.getDestName());
        // The three region parts are joined without a separator, so province "A", city "B" and
        // county "C" show as "ABC"; the separate parts stay unchanged in info.
        senderRegionView.setText(info.getSender().getProvince() + info.getSender().getCity() + info.getSender().getCounty());
        recipientRegionView.setText(info.getReceiver().getProvince() + info.getReceiver().getCity() + info.getReceiver().getCounty());
        goodsClassView.setText(info.getGoodsClass());
        // orderCode goes to orderNoEdit and orderNo to trackingNoEdit; both submit buttons write
        // them back with the same pairing.
        orderNoEdit.setText(info.getOrderCode());
        senderNameEdit.setText(info.getSender().getName());
        senderPhoneEdit.setText(info.getSender().getTel());
        senderAddressEdit.setText(info.getSender().getAddress());
        recipientNameEdit.setText(info.getReceiver().getName());
        recipientPhoneEdit.setText(info.getReceiver().getTel());
        recipientAddressEdit.setText(info.getReceiver().getAddress());
        trackingNoEdit.setText(info.getOrderNo());
        lengthEdit.setText(info.getLength());
        widthEdit.setText(info.getWidth());
        heightEdit.setText(info.getHeight());
        feeInit = false;
        hedgeInit = false;
        valueInit = false;
        // An urgency flag of "1" clears the box, "2" ticks it, and any other value leaves it as it
        // is. A null flag would throw a NullPointerException from equals.
        if (info.getUrgencyFlag().equals("1")) {
            urgentCheckBox.setChecked(false);
        } else if (info.getUrgencyFlag().equals("2")) {
            urgentCheckBox.setChecked(true);
        }
        // Shows the stored multiple as plain text; the int field multiple is what submit actually
        // sends.
        TextView multipleView = (TextView) findViewById(R.id.text_hwtype012);
        multipleView.setText(info.getUrgentMultiple());
        // The urgent multiple must be numeric text, because Integer.parseInt throws otherwise. An empty
        // value leaves multiple unchanged.
        if (!TextUtils.isEmpty(info.getUrgentMultiple())) {
            multiple = Integer.parseInt(info.getUrgentMultiple());
        }
        // The declared value fills both declared value fields because only one of them is visible for a given
        // type. Submit reads back the one that matches the type.
        cityDeclaredValueEdit.setText(info.getDeclaredValue());
        weightEdit.setText(info.getWeight());
        // This sets only the displayed freight; the fee field stays "0" until a fee request
        // returns. So in edit mode a city order with freight "15" passes the submit check, because
        // 0 > 15 is false.
        freightEdit.setText(info.getFee());
        declaredValueEdit.setText(info.getDeclaredValue());
        // Only the view gets the stored hedge fee; the hedgeFee field keeps its current value
        // until a KdWeightHedgeFeeRequest answers.
        hedgeFeeView.setText(info.getHedgeFee());
        remarkEdit.setText(info.getRemark());
    }

    /**
     * Each button or row is dispatched by view id. Ids with no case, such as the three rl_chicun
     * rows, fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hwType:
                showLabelPicker();
                break;
            case R.id.hwType01:
                showDestinationPicker();
                break;
            case R.id.hwType05:
                showClassPicker();
                break;
            case R.id.iv_sao:
                startActivityForResult(new Intent(this, Scaner.class), 0);
                break;
            // Save button. Checks run in order and the first failure shows its message, and break
            // then leaves the whole switch, so nothing is copied into detail or sent.
            case R.id.button1:
                if (activityType == 13) {
                    //城内件不做以下验证
                } else {
                    if (TextUtils.isEmpty(companyView.getText())) {
                        showMessageRes(R.string.order_01);
                        break;
                    }
                    if (TextUtils.isEmpty(orderNoEdit.getText())) {
                        showMessageRes(R.string.order_02);
                        break;
                    }
                    if (TextUtils.isEmpty(destNameView.getText())) {
                        showMessageRes(R.string.order_03);
                        break;
                    }
                }
                // These checks apply to every type; only the company, order number and destination
                // checks above are skipped for city items.
                if (TextUtils.isEmpty(trackingNoEdit.getText())) {
                    showMessageRes(R.string.order_04);
                    break;
                }
                if (TextUtils.isEmpty(goodsClassView.getText())) {
                    showMessageRes(R.string.order_05);
                    break;
                }
                // Any one of the three dimensions being empty fails the check with a single
                // message.
                if (TextUtils.isEmpty(lengthEdit.getText()) || TextUtils.isEmpty(widthEdit.getText()) || TextUtils.isEmpty(heightEdit.getText())) {
                    showMessageRes(R.string.order_06);
                    break;
                }
                if (TextUtils.isEmpty(weightEdit.getText())) {
                    showMessageRes(R.string.order_07);
                    break;
                }
                // An empty value counts as below the fee. For example, a fee of "12" with "10" or
                // nothing entered is rejected; "12" entered passes.
                if (activityType == 13) {
                    // The fee comes from the last WeightFeeRequest response and is "0" before one
                    // arrives. A freight text that is not a number makes Float.parseFloat throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(freightEdit.getText()) || Float.parseFloat(fee) > Float.parseFloat(freightEdit.getText().toString())) {
                        showMessageRes(R.string.order_09);
                        break;
                    }
                }
                //整理信息提交
                detail.setOrderCode(orderNoEdit.getText().toString());
                // On this path every text field is copied exactly as typed, including any spaces
                // around it.
                detail.getSender().setName(senderNameEdit.getText().toString());
                detail.getSender().setTel(senderPhoneEdit.getText().toString());
                detail.getSender().setAddress(senderAddressEdit.getText().toString());
                detail.getReceiver().setName(recipientNameEdit.getText().toString());
                detail.getReceiver().setTel(recipientPhoneEdit.getText().toString());
                detail.getReceiver().setAddress(recipientAddressEdit.getText().toString());
                detail.setOrderNo(trackingNoEdit.getText().toString());
                detail.setLength(lengthEdit.getText().toString());
                detail.setWidth(widthEdit.getText().toString());
                detail.setHeight(heightEdit.getText().toString());
                detail.setWeight(weightEdit.getText().toString());
                // For types other than 13 the freight field is disabled, so this sends whatever
                // the fee responses last wrote there, including the hedge fee when the box was
                // checked.
                detail.setFee(freightEdit.getText().toString());
                // City items use a separate declared value field from the one the other types use.
                if (activityType == 13) {
                    detail.setDeclaredValue(cityDeclaredValueEdit.getText().toString());
                } else {
                    detail.setDeclaredValue(declaredValueEdit.getText().toString());
                }
                detail.setRemark(remarkEdit.getText().toString());
                // Marks a save. The update responses in onSuccess read this back from detail to
                // choose between the save and publish messages.
                detail.setType("1");
                if (activityType == 13) {
                    // City items only: a checked box sends "2" with the multiple, an unchecked one
                    // "1" with none, as fillDetail reads them back.
                    if (urgentCheckBox.isChecked()) {
                        detail.setUrgencyFlag("2");
                        detail.setUrgentMultiple(String.valueOf(multiple));
                    } else {
                        detail.setUrgencyFlag("1");
                        detail.setUrgentMultiple("");
                    }
                    // Edits go through OrderUpdateRequest for city items and CountyOrderUpdateRequest for
                    // other types. New orders go through TownsOrderRequest and CountyOrderRequest
                    // respectively.
                    if (!TextUtils.isEmpty(showFlag)) {
                        startRequest(new OrderUpdateRequest(detail, imagePath), null, -1);
                    } else {
                        startRequest(new TownsOrderRequest(detail, imagePath), null, 0);
                    }
                } else {
                    if (!TextUtils.isEmpty(showFlag)) {
                        startRequest(new CountyOrderUpdateRequest(detail, imagePath), null, 0);
                    } else {
                        startRequest(new CountyOrderRequest(detail, imagePath), null, 0);
                    }
                }
                break;
            // Publish button. Its validation and field copying mirror button1, so a change to one
            // usually has to be made in the other as well.
            case R.id.button2:
                if (activityType == 13) {
                    //城内件不做以下验证
                } else {
                    if (TextUtils.isEmpty(companyView.getText())) {
                        showMessageRes(R.string.order_01);
                        break;
                    }
                    if (TextUtils.isEmpty(orderNoEdit.getText())) {
                        showMessageRes(R.string.order_02);
                        break;
                    }
                    if (TextUtils.isEmpty(destNameView.getText())) {
                        showMessageRes(R.string.order_03);
                        break;
                    }
                }
                if (TextUtils.isEmpty(trackingNoEdit.getText())) {
                    showMessageRes(R.string.order_04);
                    break;
                }
                if (TextUtils.isEmpty(goodsClassView.getText())) {
                    showMessageRes(R.string.order_05);
                    break;
                }
                if (TextUtils.isEmpty(lengthEdit.getText()) || TextUtils.isEmpty(widthEdit.getText()) || TextUtils.isEmpty(heightEdit.getText())) {
                    showMessageRes(R.string.order_06);
                    break;
                }
                if (TextUtils.isEmpty(weightEdit.getText())) {
                    showMessageRes(R.string.order_07);
                    break;
                }
                if (activityType == 13) {
                    if (TextUtils.isEmpty(freightEdit.getText()) || Float.parseFloat(fee) > Float.parseFloat(freightEdit.getText().toString())) {
                        showMessageRes(R.string.order_09);
                        break;
                    }
                }
                //整理信息提交
                detail.setOrderCode(orderNoEdit.getText().toString());
                detail.getSender().setName(senderNameEdit.getText().toString());
                detail.getSender().setTel(senderPhoneEdit.getText().toString());
                detail.getSender().setAddress(senderAddressEdit.getText().toString());
                // Unlike button1, the publish path trims several fields.
                detail.getReceiver().setName(recipientNameEdit.getText().toString().trim());
                detail.getReceiver().setTel(recipientPhoneEdit.getText().toString());
                detail.getReceiver().setAddress(recipientAddressEdit.getText().toString());
                detail.setOrderNo(trackingNoEdit.getText().toString());
                detail.setLength(lengthEdit.getText().toString().trim());
                detail.setWidth(widthEdit.getText().toString().trim());
                detail.setHeight(heightEdit.getText().toString().trim());
                detail.setWeight(weightEdit.getText().toString().trim());
                detail.setFee(freightEdit.getText().toString().trim());
                if (activityType == 13) {
                    detail.setDeclaredValue(cityDeclaredValueEdit.getText().toString().trim());
                } else {
                    detail.setDeclaredValue(declaredValueEdit.getText().toString().trim());
                }
                detail.setRemark(remarkEdit.getText().toString());
                // Marks a publish; onSuccess shows the publish message for "2" after an update
                // request.
                detail.setType("2");
                if (activityType == 13) {
                    if (urgentCheckBox.isChecked()) {
                        detail.setUrgencyFlag("2");
                        detail.setUrgentMultiple(String.valueOf(multiple));
                    } else {
                        detail.setUrgencyFlag("1");
                        detail.setUrgentMultiple("");
                    }
                    if (!TextUtils.isEmpty(showFlag)) {
                        startRequest(new OrderUpdateRequest(detail, imagePath), null, -1);
                    } else {
                        startRequest(new TownsOrderRequest(detail, imagePath), null, -1);
                    }
                } else {
                    if (!TextUtils.isEmpty(showFlag)) {
                        startRequest(new CountyOrderUpdateRequest(detail, imagePath), null, 0);
                    } else {
                        startRequest(new CountyOrderRequest(detail, imagePath), null, 0);
                    }
                }
                break;
            case R.id.hwType04:
                showReceiverCityPicker();
                break;
            case R.id.hwType03:
                showSenderCityPicker();
                break;
            case R.id.write_tv:
                // The signature screen's result is accepted in onActivityResult only with result
                // code 120, which stores imagePath for the submit requests.
                startActivityForResult(new Intent(this, SignReceipt.class), signRequestCode);
                break;
            case R.id.hwType111:
                showMultiplePicker();
                break;
        }
    }

    /**
     * The urgent multiple sent with checked city orders. It is 0 until fillDetail parses a stored
     * value or something else sets it, so a checked box at that point submits "0".
     */
    int multiple;
    com.bigkoo.pickerview.OptionsPickerView destinationPicker;
    String defaultType = "1";

    /**
     * The destination list is fetched again on every open and passed to the select listener
     * together with the activity.
     */
    private void showDestinationPicker() {
        final ArrayList<String> list = DestinationUtils.getDestinations();
        destinationPicker.setPicker(list);
        destinationPicker.setCyclic(false);
        destinationPicker.setCancelable(true);
        destinationPicker.setOnoptionsSelectListener(new DestinationPickListener(this, list));
        destinationPicker.show();
    }

    /**
     * Code 0 is the scanner. Only a non-null intent is required, not a result code, and the
     * scanned text replaces the tracking number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0 && intent != null) {
            String code = intent.getStringExtra(Scaner.class.getSimpleName());
            trackingNoEdit.setText(code);
        }
        // The sign branch reads intent without a null check, so it relies on the signature screen
        // always returning an intent with result code 120.
        if (requestCode == signRequestCode && resultCode == 120) {
            imagePath = intent.getStringExtra("imagepath");
            Log.e("imagePath", imagePath);
        }
    }

    int signRequestCode = 100;
    /**
     * Stays null until a signature result arrives and is passed unchanged to every submit request.
     */
    private String imagePath;

    /**
     * Offers multipliers 2 through 10. multipleNames holds labels such as "2倍" and multiples holds the
     * matching ints, so index 0 means 2 and index 8 means 10.
     */
    private void showMultiplePicker() {
        // Both lists are new on every call and built in matching order, so the same index in each
        // refers to the same option.
        ArrayList multipleNames = new ArrayList();
        ArrayList multiples = new ArrayList();
        if (multipleNames.size() != 0) {
            multipleNames.clear();
            multiples.clear();
        }
        for (int i = 2; i < 11; i++) {
            multipleNames.add(i + "倍");
            multiples.add(i);
        }
        if (multipleNames.size() != 0) {
            optionPicker.setPicker(multipleNames);
            optionPicker.setCyclic(false);
            optionPicker.setCancelable(true);
            // Both lists go to the listener, so a selected index can be mapped from its label to
            // the matching int.
            optionPicker.setOnoptionsSelectListener(new MultiplePickListener(this, multipleNames, multiples));
            optionPicker.show();
        }
    }

    //物品明细
    private void showClassPicker() {
        // Builds the display texts from classItems in the same order, so a picker index is also an
        // index into classItems.
        ArrayList<String> list = new ArrayList<>();
        int i = 0;
        for (; i < classItems.size(); ) {
            list.add(classItems.get(i).getText());
            i++;
        }
        // When the list is empty, a ClassListRequest is sent instead; onSuccess stores the classes
        // and calls this method again, and a non-empty list then shows the picker.
        if (classItems.size() == 0) {
            startRequest(new ClassListRequest(), null, 0);
        } else {
            optionPicker.setPicker(list);
            optionPicker.setCyclic(false);
            optionPicker.setCancelable(true);
            optionPicker.setOnoptionsSelectListener(new GoodsClassPickListener(this));
            optionPicker.show();
        }
    }

    void showSenderCityPicker() {
        // Each open builds a new CityPicker starting at the given province. The result is
        // delivered to SenderCityPickListener, which is set right after show().
        com.lljjcoder.citypickerview.widget.CityPicker picker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this).textSize(20)
                .titleBackgroundColor("#E5E0E0").confirTextColor("#F03E1A")
                .textColor(Color.RED).cancelTextColor("#000000").province("北京市")
                .textColor(Color.parseColor("#000000")).provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false).visibleItemsCount(6)
                .itemPadding(10).build();
        picker.show();
        picker.setOnCityItemClickListener(new SenderCityPickListener(this));
    }

    //收件收段
    private void showReceiverCityPicker() {
        // Uses the same settings as the sender picker, so both region choosers look alike; keep
        // the two builders in step when changing one.
        com.lljjcoder.citypickerview.widget.CityPicker picker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this)
                .textSize(20)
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
                .build();
        picker.show();
        picker.setOnCityItemClickListener(new ReceiverCityPickListener(this));
    }


    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof OrderDetailRequest) {
            // The server's object replaces the local detail, so all later edits and submits work
            // on this instance.
            detail = ((OrderDetailRequest) request).getOrder();
            fillDetail(detail);
        }
        if (request instanceof CompanyListRequest) {
            // After the companies arrive, the picker is reopened so the first click's request ends
            // with the list on screen.
            labels = ((CompanyListRequest) request).getCompanies();
            showLabelPicker();
        }
        if (request instanceof ClassListRequest) {
            classItems = ((ClassListRequest) request).getClasses();
            showClassPicker();
        }
        if (request instanceof WeightFeeRequest) {//城内件
            // Stored in fee as well as shown, because the city submit check compares the entered
            // freight against it.
            fee = ((WeightFeeRequest) request).getFee();
            freightEdit.setText(fee);
        }
        if (request instanceof KdWeightFeeRequest) {//快递件
            fee = ((KdWeightFeeRequest) request).getFee();
            freightEdit.setText(fee);
            // When the hedge box is checked and hedgeFee is non-empty, the freight becomes the sum
            // of two Doubles. For example, fee "10" and hedgeFee "2.5" show "12.5", and "10" and
            // "2" show "12.0". With the box unchecked, only the weight fee is shown.
            if (hedgeCheckBox.isChecked()) { //保价费
                if (!TextUtils.isEmpty(hedgeFee)) {
                    hedgeFeeView.setText(hedgeFee);
                    freightEdit.setText("" + (Double.valueOf(fee) + Double.valueOf(hedgeFee)));
                }
            } else {
                freightEdit.setText(fee);
            }
        }
        // This response replaces both the weight fee and the hedge fee. The hedge fee is also
        // stored as the order's hedge fee, which fillDetail shows in hedgeFeeView when an order is
        // reloaded.
        if (request instanceof KdWeightHedgeFeeRequest) {//保价费
            fee = ((KdWeightHedgeFeeRequest) request).getFee();
            hedgeFee = ((KdWeightHedgeFeeRequest) request).getHedge();
            if (hedgeCheckBox.isChecked()) {
                hedgeFeeView.setText(hedgeFee);
                detail.setHedgeFee(hedgeFee);
                //重量费+保价费
                freightEdit.setText("" + (Double.valueOf(fee) + Double.valueOf(hedgeFee)));
            } else {
                freightEdit.setText(fee);
            }
        }
        // Response type 1 opens ExpressOrders on tab index 0 and any other number opens index 1.
        // Integer.valueOf throws on a null or non-numeric type.
        if (request instanceof CountyOrderRequest) {//县内件
            String type = ((CountyOrderRequest) request).getType();
            if (Integer.valueOf(type) == 1) {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("index", 0));
            } else {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("index", 1));
            }
            closeActivity();
        }
        // Same routing as the county case, but the Intent also carries type 13 so ExpressOrders
        // opens its city list.
        if (request instanceof TownsOrderRequest) {//城内件
            String type = ((TownsOrderRequest) request).getType();
            if (Integer.valueOf(type) == 1) {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("type", 13).putExtra("index", 0));
            } else {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("type", 13).putExtra("index", 1));
            }
            closeActivity();
        }
        if (request instanceof OrderUpdateRequest) {
            // detail.getType() holds the "1" or "2" the pressed button set, choosing the save or
            // publish message before navigating.
            String status = detail.getType();
            if (status.equals("1")) {
                showMessageRes(R.string.order_save);
            } else if (status.equals("2")) {
                showMessageRes(R.string.order_publish);
            }
            String type = ((OrderUpdateRequest) request).getType();
            if (Integer.valueOf(type) == 1) {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("type", 13).putExtra("index", 0));
            } else {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("type", 13).putExtra("index", 1));
            }
            finish();
        }
        if (request instanceof CountyOrderUpdateRequest) {
            String status = detail.getType();
            if (status.equals("1")) {
                showMessageRes(R.string.order_save);
            } else if (status.equals("2")) {
                showMessageRes(R.string.order_publish);
            }
            // The county update response exposes its type through getOrderType; it is routed like
            // CountyOrderRequest, without the type 13 extra.
            String type = ((CountyOrderUpdateRequest) request).getOrderType();
            if (Integer.valueOf(type) == 1) {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("index", 0));
            } else {
                startActivity(new Intent(this, ExpressOrders.class).putExtra("index", 1));
            }
            finish();
        }
    }

    boolean feeInit = true;
    boolean hedgeInit = true;
    boolean valueInit = true;


    /**
     * Works like showClassPicker. An empty labels list sends CompanyListRequest with an empty
     * argument, and onSuccess stores the companies and calls this method again to show them.
     */
    private void showLabelPicker() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            list.add(labels.get(i).getText());
        }
        if (labels.size() == 0) {
            startRequest(new CompanyListRequest(""), null, 0);
        } else {
            optionPicker.setPicker(list);
            optionPicker.setCyclic(false);
            optionPicker.setCancelable(true);
            optionPicker.setOnoptionsSelectListener(new CompanyPickListener(this));
            optionPicker.show();
        }
    }

}
