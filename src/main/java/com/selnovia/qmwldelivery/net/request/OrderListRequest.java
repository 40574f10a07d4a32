/*
 * Fetches one page of orders filtered by the query's type, status and key, starting after start_id
 * and limited to sum entries. Response parsing keeps state across callbacks. resp sets the
 * server's total, each order tag creates currentOrder, and the nested start, end and psy tags fill
 * its start site, end site and contact info. onEndTag for order then appends the order to orders
 * and clears currentOrder. Because of this, start, end and psy tags must appear inside an order
 * element; anywhere else currentOrder is null and the NullPointerException is rethrown.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class OrderListRequest extends BaseRequest {
    PageQuery query;

    public OrderListRequest(PageQuery query) {
        super();
        this.query = query;
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"type", String.valueOf(query.getType()));
            xml.attribute(null,"status", String.valueOf(query.getStatus()));
            xml.attribute(null,"key", query.getFilter());
            // Paging cursor supplied by the caller's PageQuery; sum caps how many orders the page
            // holds.
            xml.attribute(null,"start_id",query.getStartId());
            xml.attribute(null,"sum", String.valueOf(query.getPageSize()));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getPath() {
        return "fh_get_orderlist_1_0.do";
    }

    /**
     * Total reported by the server's resp tag, which may exceed orders.size() for a single page.
     */
    int sum;
    List<DeliveryDetail> orders=new ArrayList<>();
    String startId="";


    /**
     * Non-null only between an order start tag and its end tag, and holds the order being filled.
     */
    DeliveryDetail currentOrder;
    @Override
    public void onStartTag(XmlPullParser xml) {
        try {
            String name = xml.getName();
            if (name.equals("resp")) {
                // A missing or non-numeric sum attribute makes parseInt throw
                // NumberFormatException, which aborts parsing.
                sum= Integer.parseInt(xml.getAttributeValue(null,"sum"));
            } else if(name.equals("order")) {
                currentOrder=new DeliveryDetail();
                // status is required and must be an integer. Every other order attribute is copied
                // as a string and may be null.
                currentOrder.setStatus(Integer.parseInt(xml.getAttributeValue(null,"status")));
                currentOrder.setOrderNo(xml.getAttributeValue(null,"order_id"));
                currentOrder.setId(xml.getAttributeValue(null,"id"));
                currentOrder.setDate(xml.getAttributeValue(null,"date"));
                currentOrder.setName(xml.getAttributeValue(null,"name"));
                currentOrder.setPrice(xml.getAttributeValue(null,"price"));
                currentOrder.setSpec(xml.getAttributeValue(null,"gg"));
                currentOrder.setType(xml.getAttributeValue(null,"type"));
                currentOrder.setSendType(xml.getAttributeValue(null,"send_type"));
                currentOrder.setMdIsUser(xml.getAttributeValue(null,"mdIsUser"));//签收的是收货人本人,false:否，true：是，不填:false
            } else if(name.equals("start")) {
                // Reaching here with no open order leaves currentOrder null and throws.
                currentOrder.getStartSite().setSiteTel(xml.getAttributeValue(null,"site_tel"));
                currentOrder.getStartSite().setSender(xml.getAttributeValue(null,"sender"));
                currentOrder.getStartSite().setTel(xml.getAttributeValue(null,"tel"));
                currentOrder.getStartSite().setName(xml.getAttributeValue(null,"start_name"));

                // Empty or missing coordinates leave latitude and longitude unchanged instead of
                // failing in Double.parseDouble.
                if(!TextUtils.isEmpty(xml.getAttributeValue(null,"latitude"))){
                    currentOrder.getStartSite().setLatitude(Double.parseDouble(xml.getAttributeValue(null,"latitude")));
                }
                if(!TextUtils.isEmpty(xml.getAttributeValue(null,"longitude"))){
                    currentOrder.getStartSite().setLongitude(Double.parseDouble(xml.getAttributeValue(null,"longitude")));
                }
                // nextText reads the element's text as the address and advances the parser to its
                // end tag, so all attribute reads above must happen before this call.
                currentOrder.getStartSite().setAddress(xml.nextText());

            } else if(name.equals("end")) {
                currentOrder.getEndSite().setSiteTel(xml.getAttributeValue(null,"site_tel"));
                currentOrder.getEndSite().setSender(xml.getAttributeValue(null,"sender"));
                currentOrder.getEndSite().setTel(xml.getAttributeValue(null,"tel"));
                currentOrder.getEndSite().setName(xml.getAttributeValue(null,"end_name"));

                if(!TextUtils.isEmpty(xml.getAttributeValue(null,"latitude"))){
                    currentOrder.getEndSite().setLatitude(Double.parseDouble(xml.getAttributeValue(null,"latitude")));
                }
                if(!TextUtils.isEmpty(xml.getAttributeValue(null,"longitude"))){
                    currentOrder.getEndSite().setLongitude(Double.parseDouble(xml.getAttributeValue(null,"longitude")));
                }
                // As with start, the address text is consumed last, after the attributes are read.
                currentOrder.getEndSite().setAddress(xml.nextText());

            }else if(name.equals("psy")) {
                // The contact info stores the courier id and coordinates as unparsed strings,
                // unlike the sites, which parse doubles. The latitude is read from latitudes and
                // the longitude from longitude.
                currentOrder.getContactInfo().setName(xml.getAttributeValue(null,"psyid"));
                currentOrder.getContactInfo().setLatitude(xml.getAttributeValue(null,"latitudes"));
                currentOrder.getContactInfo().setLongitude(xml.getAttributeValue(null,"longitude"));
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onEndTag(XmlPullParser xml) {
        // Closing an order element commits it. An order that never closes is not added to the
        // list.
        if (xml.getName().equals("order")) {
            orders.add(currentOrder);
            // Clearing here makes any stray start, end or psy tag outside an order fail instead of
            // silently changing the previous order.
            currentOrder=null;
        }
    }

    /**
     * Server total, meant for paging, not the number of orders parsed.
     */
    public int getSum() {
        return sum;
    }

    /**
     * Returns the live list, which keeps growing if this request object parses another response.
     */
    public List<DeliveryDetail> getOrders() {
        return orders;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the caller can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
