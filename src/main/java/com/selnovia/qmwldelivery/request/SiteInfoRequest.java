/*
 * Fetches the details of one site id from yh_pxlx_info_2_0.do and collects the reply into a single
 * Batch. onStartTag reads the resp attributes into summary, adds one Shipment per site element and
 * one OrderItem per qx element to two lists, and stores the texts of bh_site and bh_line as reject
 * reasons. Because the branches are else-if, each element matches at most one of them, and bh_line
 * also hands both lists to summary.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.model.Shipment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SiteInfoRequest extends BaseRequest {

    public SiteInfoRequest(String siteId) {
        this.siteId=siteId;
    }

    String siteId;

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null, "site_id", siteId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected String getPath() {
        return "yh_pxlx_info_2_0.do";
    }
    /**
     * The resp attributes ps_type, have_type, site_status and line_status go into the Batch fields
     * batchNo, code, name and status.
     */
    Batch        summary  = new Batch();
    /**
     * county and site hold only the most recent element read, while the lists keep every one.
     */
    OrderItem            county;
     Shipment            site;
    /**
     * Both lists grow across calls and are never cleared, so parsing a second response with the
     * same instance appends to them.
     */
    ArrayList<OrderItem> counties = new ArrayList<>();
    ArrayList<Shipment> sites  = new ArrayList<>();
    @Override
    public void onStartTag(XmlPullParser xml) throws IOException, XmlPullParserException {
        if (xml.getName().equals("resp")) {
            // Each value is a plain attribute read, so an absent attribute gives null, as
            // XmlPullParser specifies.
            summary.setDeliveryType(xml.getAttributeValue(null, "ps_type"));
            summary.setHaveType(xml.getAttributeValue(null, "have_type"));
            summary.setSiteStatus(xml.getAttributeValue(null, "site_status"));
            summary.setLineStatus(xml.getAttributeValue(null, "line_status"));
        }
        else if (xml.getName().equals("site")) {
            site = new Shipment();
            site.setId(xml.getAttributeValue(null, "id"));
            site.setType(xml.getAttributeValue(null, "type"));
            // The pinyin value is read from an attribute spelled pingyin, while qx elements use
            // the attribute pinyin.
            site.setPinyin(xml.getAttributeValue(null, "pingyin"));
            site.setNumber(xml.getAttributeValue(null, "number"));
            site.setLatitude(xml.getAttributeValue(null, "latitude"));
            site.setLongitude(xml.getAttributeValue(null, "longitude"));
            sites.add(site);
        }
        else if(xml.getName().equals("qx")){
            county=new OrderItem();
            county.setId(xml.getAttributeValue(null,"id"));
            county.setName(xml.getAttributeValue(null,"name"));
            county.setPinyin(xml.getAttributeValue(null,"pinyin"));
            counties.add(county);
        }
        else if(xml.getName().equals("bh_site")){
            // nextText needs text-only content. It throws XmlPullParserException if bh_site has a
            // child element, and that exception leaves through the declared throws clause.
            summary.setSiteRejectReason(xml.nextText());
        }
        else if(xml.getName().equals("bh_line")){
            summary.setLineRejectReason(xml.nextText());
            // The lists are attached only when bh_line arrives. Without it, summary's districts
            // and sites are never set.
            summary.setDistricts(counties);
            summary.setSites(sites);
        }
    }

    public Batch getSummary() {
        return summary;
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
