/*
 * Sends a new site, together with an image file, to fh_fzd_req_1_0.do. writeParams builds a site
 * element holding the ids, name and region, an addr child with the coordinates and address text,
 * and a bk child with the remark. getHeaders reports the byte lengths of that body and of the
 * image, and onStartTag keeps the rc attribute of the reply's resp element for getReturnCode.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import cz.msebera.android.httpclient.Header;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class SubmitSiteRequest extends BaseRequest {

    public String getReturnCode() {
        return returnCode;
    }

    String returnCode;

    /**
     * The parameters come in a different order from the fields: province, city, county and towns
     * first, imagePath last.
     */
    public SubmitSiteRequest(String province,String city,String county,String towns,String siteId, String siteName, String remark, String latitude, String longitude, String address, String imagePath) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.remark = remark;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.imagePath = imagePath;
        this.province=province;
        this.city=city;
        this.county=county;
        this.towns=towns;
    }

    String siteId;
    String siteName;
    String remark;
    String latitude;
    String longitude;
    String address;
    String imagePath;
    String province;
    String city;
    String county;
    String towns;

    @Override
    protected String getPath() {
        return "fh_fzd_req_1_0.do";
    }

    @Override
    public Header[] getHeaders() {
        try {
            // The length comes from getBody's String encoded in the platform default charset. If
            // this fails, the error is printed and xmllen is skipped, while imglen is still added.
            addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addHeader("imglen", String.valueOf(getImageBytes()==null?0:getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // Calls FileUtils.readBytes on every call, and getHeaders calls this method up to twice.
        return FileUtils.readBytes(imagePath);
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // site opens only after the root attributes sid and c_s, because XmlSerializer accepts
            // attributes only before a start tag gets children.
            xml.startTag(null, "site");
            xml.attribute(null, "z_site_id", siteId);
            xml.attribute(null, "name", siteName);

            // The province is sent under the attribute name provence, the same spelling
            // DeliveryInfoRequest reads back.
            xml.attribute(null, "provence", province);
            xml.attribute(null, "city",city);
            xml.attribute(null, "county",county);
            xml.attribute(null, "towns", towns);

            xml.startTag(null, "addr");
            xml.attribute(null, "latitude", latitude);
            xml.attribute(null, "longitude", longitude);
            xml.text(address);
            xml.endTag(null, "addr");
            xml.startTag(null, "bk");
            xml.text(remark);
            xml.endTag(null, "bk");
            xml.endTag(null, "site");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Skips super.onStartTag. returnCode stays null when no resp element arrives.
        if (xml.getName().equals("resp")) {
            returnCode=xml.getAttributeValue(null,"rc");
        }
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
