/*
 * Uploads edits to an order, optionally with an image. writeParams serialises the DeliveryDetail's
 * fields as attributes at send time. getHeaders adds xmllen and imglen, the byte sizes of the XML
 * body and the image, and then returns the base class's headers. getImageBytes reads the file at
 * imagePath on every call, or returns null when no path is set.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import cz.msebera.android.httpclient.Header;

import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

/**
 * Description: 订单更新请求
 */
public class OrderUpdateRequest extends BaseRequest {

    public OrderUpdateRequest(DeliveryDetail order, String imagePath) {
        this.order = order;
        this.imagePath = imagePath;
        // type is captured once here, but writeParams reads getType() again at send time. If
        // the order changes in between, getType() and the sent type differ.
        this.type = order.getType();
    }

    String type = "";
    String imagePath = "";
    DeliveryDetail order;

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // Every value is read from order at send time, so edits made to it after construction
            // are the ones sent.
            xmlBuild.attribute(null, "type", order.getType());
            xmlBuild.attribute(null, "id", order.getId());
            xmlBuild.attribute(null, "fasite_id", order.getStartSiteId());
            xmlBuild.attribute(null, "musite_id", order.getEndSiteId());
            // The order number goes out as order_num, although OrderDetailRequest reads it from
            // order_id.
            xmlBuild.attribute(null, "order_num", order.getOrderNo());
            xmlBuild.attribute(null, "chang", order.getLength());
            xmlBuild.attribute(null, "kuan", order.getWidth());
            xmlBuild.attribute(null, "gao", order.getHeight());
            xmlBuild.attribute(null, "weight", order.getWeight());
            xmlBuild.attribute(null, "fee", order.getFee());
            xmlBuild.attribute(null, "valuation", order.getDeclaredValue());
            xmlBuild.attribute(null, "bk", order.getRemark());
            xmlBuild.attribute(null, "img_bk", order.getImageUrl());
            xmlBuild.attribute(null, "class", order.getGoodsClass());
            xmlBuild.attribute(null, "order_code", order.getOrderCode());
            xmlBuild.attribute(null, "urgencyflag", order.getUrgencyFlag());
            xmlBuild.attribute(null, "urgen", order.getUrgentMultiple());

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected String getPath() {
        return "townsUpdate_order_1_0.do";
    }

    @Override
    public Header[] getHeaders() {
        try {
            // The length counts bytes in the platform default charset, not characters: under UTF-8
            // a two-character Chinese remark adds 6 bytes, not 2. If building the body throws, the
            // stack trace is printed and xmllen is not added.
            addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // imglen is 0 when there is no image path. Otherwise the file is read twice here, once for
        // the null check and once for the length.
        addHeader("imglen", String.valueOf(getImageBytes() == null ? 0 : getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // TextUtils.isEmpty treats both null and "" as meaning there is no image.
        return TextUtils.isEmpty(imagePath) ? null : FileUtils.readBytes(imagePath);
    }


    /**
     * Returns the type captured in the constructor, not a fresh read of order.getType().
     */
    public String getType() {
        return type;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th propagates unwrapped. The return type only serves throw sneakyThrow(th) at call
        // sites.
        throw (T) th;
    }
}
