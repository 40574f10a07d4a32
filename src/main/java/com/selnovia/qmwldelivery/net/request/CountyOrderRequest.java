/*
 * Sends a county-level delivery order. writeParams puts the order's own fields on the root
 * element, then adds a jijian child with sender details and a sibling shoujian child with
 * recipient details. An optional single image is attached from imagePath, and getHeaders announces
 * the XML and image byte lengths. The order type is also kept from construction time and exposed
 * through getType.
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
 * 发送快递订单
 */
public class CountyOrderRequest extends BaseRequest {
    DeliveryDetail order;
    /**
     * Snapshot of order.getType() taken in the constructor. writeParams reads the order again
     * instead, so this can differ from what was sent if the order changes in between.
     */
    String type="";
    /**
     * An empty or null path means no image is attached and imglen is 0.
     */
    String imagePath="";

    public CountyOrderRequest(DeliveryDetail order, String imagePath) {
        super();
        this.order = order;
        this.imagePath = imagePath;
        type=order.getType();
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null, "type", order.getType());
            xml.attribute(null,"fasite_id",order.getStartSiteId());
            xml.attribute(null,"musite_id",order.getEndSiteId());
            xml.attribute(null,"proId",order.getDestName());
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
            xml.attribute(null,"company",order.getCompanyId());//快递公司
            xml.attribute(null,"order_code",order.getOrderCode());
            xml.attribute(null,"baojia",order.getHedgeFee());//报价
            // This must stay the last root attribute. XmlSerializer only accepts attribute() while
            // a start tag is still open, so once jijian is opened any further attributes attach to
            // it.
            xml.attribute(null,"hedgecheckflag",order.getHedgeCheckFlag());//保值状态

            // Sender details go in a jijian child element; order.getSender() must be non-null.
            xml.startTag(null, "jijian");
            xml.attribute(null, "ji_name", order.getSender().getName());//寄件人
            xml.attribute(null, "ji_tel", order.getSender().getTel());//寄件电话
            xml.attribute(null, "ji_provence", order.getSender().getProvince());//寄件省
            xml.attribute(null, "ji_county", order.getSender().getCounty());//寄件区
            xml.attribute(null, "ji_city", order.getSender().getCity());//寄件市
            xml.attribute(null, "ji_address", order.getSender().getAddress());//寄件地址
            xml.endTag(null, "jijian");

            // Recipient details follow in a sibling shoujian element; order.getReceiver() must
            // be non-null.
            xml.startTag(null, "shoujian");
            xml.attribute(null, "sh_name", order.getReceiver().getName());//收件人
            xml.attribute(null, "sh_tel", order.getReceiver().getTel());//收件电话
            xml.attribute(null, "sh_provence", order.getReceiver().getProvince());//收件省
            xml.attribute(null, "sh_city", order.getReceiver().getCity());//收件市
            xml.attribute(null, "sh_county", order.getReceiver().getCounty());//收件区
            xml.attribute(null, "sh_address", order.getReceiver().getAddress());//收件地址
            xml.endTag(null, "shoujian");

        } catch (Exception e) {
            // Rethrows serializer failures, including NullPointerException from a missing sender
            // or receiver, without declaring them.
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getPath() {
        return "county_order_1_0.do";
    }

    @Override
    public Header[] getHeaders() {
        // If building the body fails, the stack trace is only printed and the xmllen header is
        // left out, but imglen is still added below.
        try {
            addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getImageBytes is called twice, so the file is read twice. A null result (no image) is
        // reported as 0.
        addHeader("imglen", String.valueOf(getImageBytes() == null ? 0 : getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // TextUtils.isEmpty treats both null and "" as no image.
        return TextUtils.isEmpty(imagePath)?null:FileUtils.readBytes(imagePath);
    }

    /**
     * Returns the constructor-time snapshot, not the order's current type.
     */
    public String getType() {
        return type;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, which lets the caller throw the
        // result of this call.
        throw (T) thrown;
    }
}
