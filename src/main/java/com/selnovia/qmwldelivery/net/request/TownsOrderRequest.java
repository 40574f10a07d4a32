/*
 * Sends a township-level order. writeParams puts the order's fields on the root element, including
 * the urgency flag and multiple, with no sender or recipient child elements. An optional single
 * image is attached from imagePath, and getHeaders announces the XML and image byte lengths.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import cz.msebera.android.httpclient.Header;

import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class TownsOrderRequest extends BaseRequest {
    DeliveryDetail order;
    String type="";
    /**
     * An empty or null path means no image is attached and imglen is 0.
     */
    String imagePath="";

    public TownsOrderRequest(DeliveryDetail order, String imagePath) {
        super();
        this.order = order;
        this.imagePath = imagePath;
        // type is captured once here, but writeParams reads getType() again at send time, so
        // the two differ if the order changes in between.
        type=order.getType();
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // Reads the type at send time, not the snapshot kept in the type field.
            xml.attribute(null,"type", order.getType());
            xml.attribute(null,"fasite_id",order.getStartSiteId());
            xml.attribute(null,"musite_id",order.getEndSiteId());
            xml.attribute(null,"order_num",order.getOrderNo());//订单号
            xml.attribute(null,"chang",order.getLength());//长
            xml.attribute(null,"kuan",order.getWidth());//宽
            xml.attribute(null,"gao",order.getHeight());//高
            xml.attribute(null,"weight",order.getWeight());//重量
            xml.attribute(null,"fee",order.getFee());//价格
            xml.attribute(null,"valuation",order.getDeclaredValue());//保值
            xml.attribute(null,"bk",order.getRemark());
            xml.attribute(null,"img_bk",order.getImageUrl());
            xml.attribute(null,"class",order.getGoodsClass());//快件类型
            xml.attribute(null,"order_code",order.getOrderCode());
            // urgencyflag and urgen are specific to this request; CountyOrderRequest sends company
            // and hedge fields instead.
            xml.attribute(null,"urgencyflag",order.getUrgencyFlag());
            xml.attribute(null,"urgen",order.getUrgentMultiple());

        } catch (Exception e) {
            // Checked serializer exceptions leave undeclared.
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getPath() {
        return "towns_order_1_0.do";
    }

    @Override
    public Header[] getHeaders() {
        try {
            // A body failure is only printed and drops the xmllen header, while imglen is still
            // added.
            addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image file is read twice here, once for the null check and once for the length.
        addHeader("imglen", String.valueOf(getImageBytes() == null ? 0 : getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // TextUtils.isEmpty covers both null and "", returning null so no image is sent.
        return TextUtils.isEmpty(imagePath)?null:FileUtils.readBytes(imagePath);
    }

    /**
     * Constructor-time snapshot of the order type.
     */
    public String getType() {
        return type;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site.
        throw (T) thrown;
    }
}
