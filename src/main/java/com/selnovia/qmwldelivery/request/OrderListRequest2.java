/*
 * Fetches one page of orders. writeParams sends the session fields, the query's type, filter,
 * start id and page size, and the site id. onStartTag and onEndTag then build the list as the
 * reply streams in. A resp element sets sum, each order element starts a fresh currentOrder,
 * start, end and psy elements fill that order, and the order's end tag appends it to orders, which
 * getOrders returns after parsing.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.PageQuery;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 2.0 接口
 */
public class OrderListRequest2 extends BaseRequest {
    List<DeliveryDetail> orders = new ArrayList<>();
    PageQuery query;
    int sum;
    /**
     * The constructor always assigns this, so the empty default never reaches writeParams.
     */
    String siteId = "";

    public OrderListRequest2(PageQuery query,String siteId){
        this.query = query;
        this.siteId = siteId;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // The list type travels as the query's type, and the page size is sent as sum.
        serializer.attribute(null,"type",String.valueOf(query.getType()));
        serializer.attribute(null,"key", query.getFilter());
        // sortField 表示 开始id
        serializer.attribute(null,"start_id",query.getStartId());
        serializer.attribute(null,"sum",String.valueOf(query.getPageSize()));
        serializer.attribute(null,"site_id",siteId);
    }

    @Override
    protected String getPath() {
        return "get_orderlist_2_0.do";
    }

    /**
     * Holds the order being parsed between its start and end tags, and is null outside an order
     * element.
     */
    DeliveryDetail currentOrder;

    @Override
    @SneakyThrows
    public void onStartTag(XmlPullParser parser) {
        String name = parser.getName();
        if(name.equals("resp")){
            // The total comes from the resp element's sum attribute, and a missing value makes
            // parseInt throw.
            sum = Integer.parseInt(parser.getAttributeValue(null, "sum"));
        }
        if(name.equals("order")){
            // A new instance per order element keeps each list entry separate.
            currentOrder =new DeliveryDetail();
            currentOrder.setStatus(Integer.parseInt(parser.getAttributeValue(null,"status")));
            currentOrder.setOrderNo(parser.getAttributeValue(null,"order_id"));
            currentOrder.setId(parser.getAttributeValue(null,"id"));
            currentOrder.setDate(parser.getAttributeValue(null,"date"));
            currentOrder.setName(parser.getAttributeValue(null,"name"));
            currentOrder.setPrice(parser.getAttributeValue(null,"price"));
            currentOrder.setSpec(parser.getAttributeValue(null,"gg"));
            currentOrder.setType(parser.getAttributeValue(null,"type"));

        }
        if(name.equals("start")){
            // start, end and psy must sit inside an order element, since currentOrder is null
            // before the first order and after each one closes.
            currentOrder.getStartSite().setSiteTel(parser.getAttributeValue(null,"site_tel"));
            currentOrder.getStartSite().setSender(parser.getAttributeValue(null, "sender"));
            currentOrder.getStartSite().setTel(parser.getAttributeValue(null,"tel"));
            currentOrder.getStartSite().setName(parser.getAttributeValue(null,"start_name"));
            currentOrder.getStartSite().setLatitude(Double.parseDouble(parser.getAttributeValue(null, "latitude")));
            currentOrder.getStartSite().setLongitude(Double.parseDouble(parser.getAttributeValue(null,"longitude")));
            // nextText advances to the end tag, so the address is read after every attribute.
            currentOrder.getStartSite().setAddress(parser.nextText());

        }
        if(name.equals("end")){
            currentOrder.getEndSite().setSiteTel(parser.getAttributeValue(null,"site_tel"));
            currentOrder.getEndSite().setSender(parser.getAttributeValue(null,"sender"));
            currentOrder.getEndSite().setTel(parser.getAttributeValue(null,"tel"));
            currentOrder.getEndSite().setName(parser.getAttributeValue(null,"end_name"));
            currentOrder.getEndSite().setLatitude(Double.parseDouble(parser.getAttributeValue(null,"latitude")));
            currentOrder.getEndSite().setLongitude(Double.parseDouble(parser.getAttributeValue(null,"longitude")));
            currentOrder.getEndSite().setAddress(parser.nextText());

        }

        if(name.equals("psy")){
            currentOrder.getContactInfo().setName(parser.getAttributeValue(null,"psyid"));
            currentOrder.getContactInfo().setLatitude(parser.getAttributeValue(null,"latitudes"));
            currentOrder.getContactInfo().setLongitude(parser.getAttributeValue(null,"longitude"));
        }
    }

    @Override
    public void onEndTag(XmlPullParser parser) {
        String name = parser.getName();
        if(name.equals("order")){
            orders.add(currentOrder);
            // Clearing the reference after adding means a later stray start, end or psy tag cannot
            // write into an order already in the list.
            currentOrder = null;
        }
    }

    public int getSum() {
        return sum;
    }

    public List<DeliveryDetail> getOrders() {
        return orders;
    }
}
