/*
 * Builds the XML request that sends an edited county delivery order, with an optional image, to
 * "countyUpdate_order_1_0.do". writeParams adds the order's fields as attributes on the element
 * the base request has open, then writes sender and receiver child elements. getHeaders adds the
 * byte lengths of the XML body and the image before handing off to the base headers. The image is
 * read from a file path on each call to getImageBytes.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import cz.msebera.android.httpclient.Header;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class CountyOrderUpdateRequest extends BaseRequest {
    String orderType = "";
    DeliveryDetail order;
    String imagePath;

    /**
     * order must be non-null, because its type is read here at construction.
     */
    public CountyOrderUpdateRequest(DeliveryDetail order, String imagePath) {
        this.order = order;
        this.imagePath = imagePath;
        // The type is fixed at construction, so later changes to the order's type show in the
        // serialized "type" attribute but not in getOrderType.
        this.orderType = order.getType();
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        // Session id and c_s come from the AppConfig singleton at serialization time, not when the
        // request is built.
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "type", order.getType());
        serializer.attribute(null, "id", order.getId());
        serializer.attribute(null, "fasite_id", order.getStartSiteId());
        serializer.attribute(null, "musite_id", order.getEndSiteId());
        serializer.attribute(null, "proId", order.getDestName());
        serializer.attribute(null, "order_num", order.getOrderNo());//订单号


        serializer.attribute(null, "chang", order.getLength());//长
        serializer.attribute(null, "kuan", order.getWidth());//宽
        serializer.attribute(null, "gao", order.getHeight());//高
        serializer.attribute(null, "weight", order.getWeight());//重量
        serializer.attribute(null, "fee", order.getFee());//金额
        serializer.attribute(null, "valuation", order.getDeclaredValue());//保价
        serializer.attribute(null, "bk", order.getRemark());
        serializer.attribute(null, "img_bk", order.getImageUrl());
        serializer.attribute(null, "class", order.getGoodsClass());
        serializer.attribute(null, "company", order.getCompanyId());//承运公司
        serializer.attribute(null, "order_code", order.getOrderCode());//托运单号
        serializer.attribute(null, "baojia", order.getHedgeFee());
        serializer.attribute(null, "hedgecheckflag", order.getHedgeCheckFlag());

        // XmlSerializer only accepts attributes right after a start tag. Every order-level
        // attribute must therefore be written before this child tag opens, and the next attributes
        // belong to "jijian".
        serializer.startTag(null, "jijian");
        serializer.attribute(null, "ji_name", order.getSender().getName());//名称
        serializer.attribute(null, "ji_tel", order.getSender().getTel());//电话
        serializer.attribute(null, "ji_provence", order.getSender().getProvince());

        serializer.attribute(null, "ji_county", order.getSender().getCounty());
        serializer.attribute(null, "ji_city", order.getSender().getCity());
        serializer.attribute(null, "ji_address", order.getSender().getAddress());
        serializer.endTag(null, "jijian");


        // Opened only after "jijian" is closed, so the sender and receiver elements are siblings,
        // not nested.
        serializer.startTag(null, "shoujian");
        serializer.attribute(null, "sh_name", order.getReceiver().getName());
        serializer.attribute(null, "sh_tel", order.getReceiver().getTel());
        serializer.attribute(null, "sh_provence", order.getReceiver().getProvince());

        serializer.attribute(null, "sh_city", order.getReceiver().getCity());
        serializer.attribute(null, "sh_county", order.getReceiver().getCounty());
        serializer.attribute(null, "sh_address", order.getReceiver().getAddress());
        serializer.endTag(null, "shoujian");


    }

    @Override
    protected String getPath() {
        return "countyUpdate_order_1_0.do";
    }

    @Override
    public Header[] getHeaders() {
        try {
            // Byte length in the platform default charset. If getBody throws, xmllen is left out
            // and the request still goes on.
            addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // getImageBytes runs twice here, so the file is read twice. With no image path this sends
        // "0".
        addHeader("imglen", String.valueOf(getImageBytes() == null ? 0 : getImageBytes().length));

        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // A null or empty path means no image, and the result is null. Otherwise the whole file is
        // read into memory.
        return TextUtils.isEmpty(imagePath) ? null : FileUtils.readBytes(imagePath);
    }

    public String getOrderType() {
        return orderType;
    }
}
