/*
 * Loads one order by id and type and maps the reply onto a DeliveryDetail. writeParams sends
 * orderId and type with the session values. onStartTag creates the DeliveryDetail at the order tag
 * and fills the order-level fields. It then fills the sender from the jijian tag and the receiver
 * from the shoujian tag. getOrder returns null until an order tag has been parsed.
 */
package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Description: 订单数据请求
 */
public class OrderDetailRequest extends BaseRequest {

    /**
     * orderId is both sent to the server and copied into the parsed order's id. type is sent
     * verbatim.
     */
    public OrderDetailRequest(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
    }

    String orderId = "";
    String type = "";
    DeliveryDetail order;

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // 运单标识id
            xmlBuild.attribute(null, "order_id", orderId);
            xmlBuild.attribute(null, "type", type);

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected String getPath() {
        return "fh_get_orderDetail_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        // The tag name is read once and compared against the three tags handled here. Every other
        // tag is ignored.
        String name = parser.getName();
        if (name.equals("order")) {
            // A new DeliveryDetail is made for each order tag, so a second order tag would replace
            // the first, together with any sender or receiver data already set on it.
            order = new DeliveryDetail();
            // The id is taken from the request's orderId. The reply's order_id attribute fills the
            // order number a few lines below instead.
            order.setId(orderId);
            order.setStartSiteId(parser.getAttributeValue(null, "fasite_id"));
            // Sender-side values (fasite_name and jijian) go into getSender(). Recipient-side
            // values (musite_name and shoujian) go into getReceiver().
            order.getSender().setSiteName(parser.getAttributeValue(null, "fasite_name"));
            order.setEndSiteId(parser.getAttributeValue(null, "musite_id"));
            order.getReceiver().setSiteName(parser.getAttributeValue(null, "musite_name"));
            order.setOrderNo(parser.getAttributeValue(null, "order_id"));
            // Every value is stored as the raw attribute string, so fields such as weight, fee or
            // baojia keep whatever text the server sent, or null if absent.
            order.setDestName(parser.getAttributeValue(null, "proId"));
            order.setLength(parser.getAttributeValue(null, "chang"));
            order.setWidth(parser.getAttributeValue(null, "kuan"));
            order.setHeight(parser.getAttributeValue(null, "gao"));
            order.setWeight(parser.getAttributeValue(null, "weight"));
            order.setFee(parser.getAttributeValue(null, "fee"));
            order.setDeclaredValue(parser.getAttributeValue(null, "valuation"));
            order.setRemark(parser.getAttributeValue(null, "bk"));
            order.setImageUrl(parser.getAttributeValue(null, "img_bk"));
            order.setGoodsClass(parser.getAttributeValue(null, "class"));
            order.setCompanyName(parser.getAttributeValue(null, "company"));
            order.setCompanyId(parser.getAttributeValue(null, "companyId"));
            order.setOrderCode(parser.getAttributeValue(null, "order_code"));
            order.setHedgeFee(parser.getAttributeValue(null, "baojia"));
            order.setUrgencyFlag(parser.getAttributeValue(null, "urgencyflag"));
            order.setUrgentMultiple(parser.getAttributeValue(null, "urgen"));
            order.setHedgeCheckFlag(parser.getAttributeValue(null, "hedgecheckflag"));
        } else if (name.equals("jijian")) {
            //发货人信息
            order.getSender().setName(parser.getAttributeValue(null, "name"));
            order.getSender().setTel(parser.getAttributeValue(null, "tel"));
            // The attribute is read as provence, and the receiver branch below reads the same
            // attribute names.
            order.getSender().setProvince(parser.getAttributeValue(null, "provence"));
            order.getSender().setCity(parser.getAttributeValue(null, "city"));
            order.getSender().setCounty(parser.getAttributeValue(null, "county"));
            order.getSender().setAddress(parser.getAttributeValue(null, "address"));
        } else if (name.equals("shoujian")) {
            //收件人信息
            order.getReceiver().setName(parser.getAttributeValue(null, "name"));
            order.getReceiver().setTel(parser.getAttributeValue(null, "tel"));
            order.getReceiver().setProvince(parser.getAttributeValue(null, "provence"));
            order.getReceiver().setCity(parser.getAttributeValue(null, "city"));
            order.getReceiver().setCounty(parser.getAttributeValue(null, "county"));
            order.getReceiver().setAddress(parser.getAttributeValue(null, "address"));
        }
    }


    /**
     * Returns the last order parsed, or null if the reply had no order tag.
     */
    public DeliveryDetail getOrder() {
        return order;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th is rethrown unwrapped. The return type only serves the throw at call sites.
        throw (T) th;
    }
}
