/*
 * Fetches one page of sites of the query's type, starting from start_id with page size sum. The
 * parser reads the server's total from resp and turns each site element into a Waybill, appended
 * to sites in document order. The results are read through getSum and getSites once parsing ends.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SiteListRequest extends BaseRequest {
    PageQuery query;

    public SiteListRequest(PageQuery query) {
        super();
        this.query = query;
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"type",String.valueOf(query.getType()));
            xml.attribute(null,"start_id",query.getStartId());
            xml.attribute(null,"sum",String.valueOf(query.getPageSize()));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getPath() {
        return "fa_sites_1_0.do";
    }

    int sum;
    /**
     * Accumulates across every site tag parsed by this object and is never cleared.
     */
    List<Waybill> sites=new ArrayList<Waybill>();
    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("resp")) {
            // parseInt throws NumberFormatException on a missing or non-numeric sum, and
            // onStartTag does not catch it.
            sum= Integer.parseInt(xml.getAttributeValue(null,"sum"));
        } else if(xml.getName().equals("site")) {
            Waybill site=new Waybill();
            site.setId(xml.getAttributeValue(null,"id"));
            site.setType(xml.getAttributeValue(null,"type"));
            site.setGoods(xml.getAttributeValue(null,"goods"));
            site.setBusiness(xml.getAttributeValue(null,"business"));
            site.setName(xml.getAttributeValue(null,"color"));
            site.setName(xml.getAttributeValue(null,"name"));
            site.getContact().setTel(xml.getAttributeValue(null,"tel"));
            // The server's num attribute is stored as the waybill's code.
            site.setCode(xml.getAttributeValue(null,"num"));
            // Empty or missing coordinates leave the waybill's defaults in place instead of
            // failing in parseDouble. A present but non-numeric value still throws.
            if(!TextUtils.isEmpty(xml.getAttributeValue(null,"latitude"))){
                site.setLatitude(Double.parseDouble(xml.getAttributeValue(null,"latitude")));
            }
            if(!TextUtils.isEmpty(xml.getAttributeValue(null,"longitude"))){
                site.setLongitude(Double.parseDouble(xml.getAttributeValue(null,"longitude")));
            }
            site.setAddress(xml.getAttributeValue(null,"address"));
            site.setAreaAddress(xml.getAttributeValue(null,"areaAddress"));//地区地址
            site.setAgentId(xml.getAttributeValue(null,"agentId"));
            // Each site is complete after its start tag, so no end-tag handling is needed, unlike
            // OrderListRequest.
            sites.add(site);
        }
    }

    /**
     * Server total for paging; it may exceed sites.size() for one page.
     */
    public int getSum() {
        return sum;
    }

    /**
     * Returns the live accumulating list.
     */
    public List<Waybill> getSites() {
        return sites;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets checked exceptions escape undeclared through the RuntimeException return type.
        throw (T) thrown;
    }
}
