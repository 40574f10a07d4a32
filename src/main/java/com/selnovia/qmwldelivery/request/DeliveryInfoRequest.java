/*
 * Asks fh_fzd_info_1_0.do for a consignment's details, sending only the session values from
 * AppConfig, and builds the answer into one Consignment. onStartTag fills result as elements
 * arrive: resp gives the status, site creates a Sender, addr and bk add a contact and a remark to
 * that Sender, and bh sets the reject reason and attaches the Sender. Element order matters,
 * because addr, bk and bh all work on the site field set by an earlier site element.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.model.Contact;
import com.selnovia.qmwldelivery.model.Sender;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class DeliveryInfoRequest extends BaseRequest{
    @Override
    protected String getPath() {
        return "fh_fzd_info_1_0.do";
    }
    /**
     * Created once per instance, so getResult returns this same object before, during and after
     * parsing.
     */
    Consignment result=new Consignment();
    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Holds the Sender from the latest site element until a bh element attaches it to result.
     */
    Sender site;

    @Override
    public void onStartTag(XmlPullParser xml) {
        try {
            if (xml.getName().equals("resp")) {
                result.setStatus(xml.getAttributeValue(null, "status"));
            }
            if (xml.getName().equals("site")) {
                site = new Sender();
                site.setId(xml.getAttributeValue(null, "id"));
                site.setTotalSiteId(xml.getAttributeValue(null, "z_site_id"));
                site.setTotalSiteName(xml.getAttributeValue(null, "z_site_name"));
                site.setName(xml.getAttributeValue(null, "name"));
                site.setProvince(xml.getAttributeValue(null, "provence"));
                site.setCity(xml.getAttributeValue(null, "city"));
                site.setCounty(xml.getAttributeValue(null, "county"));
                site.setTown(xml.getAttributeValue(null, "towns"));
                site.setPicStatus(xml.getAttributeValue(null, "pic_status"));
            }
            if (xml.getName().equals("addr")) {
                Contact contact = new Contact();
                // The addr element's latitude attribute goes into company, its longitude into
                // name, and its text into department.
                contact.setCompany(xml.getAttributeValue(null, "latitude"));
                contact.setName(xml.getAttributeValue(null, "longitude"));
                // nextText reads text-only content and leaves the parser on the matching end tag.
                // If the element has a child, it throws, and sneakyThrow passes that exception on.
                contact.setDepartment(xml.nextText());
                site.setContact(contact);
            }
            if (xml.getName().equals("bk")) {
                site.setRemark(xml.nextText());
            }
            if (xml.getName().equals("bh")) {
                // The site is attached only when bh arrives. Without bh, result has no site.
                result.setRejectReason(xml.nextText());
                result.setSite(site);
            }
        }
        catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    public Consignment getResult() {
        return result;
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
