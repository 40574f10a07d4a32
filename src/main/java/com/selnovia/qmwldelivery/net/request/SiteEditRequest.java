/*
 * Fetches the editable details of one site by id and maps the reply's site tag onto a Waybill and
 * its contact. writeParams sends siteId with the session values. onStartTag fills the location
 * names and ids, name, address, optional coordinates, the contact's name, id-card number and image
 * references, and takes the bk attribute as the description. getSite returns the last site parsed,
 * or null before any.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.BaseRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Description: 扫码点编辑请求
 */
public class SiteEditRequest extends BaseRequest {
    Waybill site;
    /**
     * Sent as site_id. The reply's own site_id attribute becomes the parsed Waybill's id.
     */
    String siteId = "";

    public SiteEditRequest(String siteId) {
        this.siteId = siteId;
    }

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // 扫码点id
            xmlBuild.attribute(null, "site_id", siteId);

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected String getPath() {
        return "site_edit_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if (parser.getName().equals("site")) {
            // A fresh Waybill is made for each site tag, so only the last one in the reply is
            // kept.
            site = new Waybill();
            site.setId(parser.getAttributeValue(null, "site_id"));
            //provence	省 city城市 countyName县  townsName镇
            site.setProvince(parser.getAttributeValue(null, "provence"));
            site.setCity(parser.getAttributeValue(null, "city"));
            // The county and town names come from countyName and townsName, while province and
            // city use the plain provence and city attributes.
            site.setCounty(parser.getAttributeValue(null, "countyName"));
            site.setTown(parser.getAttributeValue(null, "townsName"));

            //countyId 县代号  townsId镇代号  sitename 网点名称 address详细地址
            site.setCountyId(parser.getAttributeValue(null, "countyId"));
            site.setTownId(parser.getAttributeValue(null, "townsId"));
            // code is stored as text, without parsing.
            site.setCode(parser.getAttributeValue(null, "code"));
            site.setName(parser.getAttributeValue(null, "sitename"));
            site.setAddress(parser.getAttributeValue(null, "address"));
            // 纬度 经度; blank or absent coordinates are skipped, leaving the Waybill's defaults.
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "latitude")))
                site.setLatitude(Double.valueOf(parser.getAttributeValue(null, "latitude")).doubleValue());
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "longitude")))
                site.setLongitude(Double.valueOf(parser.getAttributeValue(null, "longitude")).doubleValue());
            //name 姓名  icard身份证号码  img_zheng身份证正面照
            site.getContact().setName(parser.getAttributeValue(null, "name"));
            site.getContact().setIdCard(parser.getAttributeValue(null, "icard"));
            // Image attributes are stored as the strings sent by the server. Nothing is fetched
            // here.
            site.getContact().setFrontImage(parser.getAttributeValue(null, "img_zheng"));
            // img_fan 身份证反面照   img_shou手持身份证   img_shop店铺照片
            site.getContact().setBackImage(parser.getAttributeValue(null, "img_fan"));
            site.getContact().setHandImage(parser.getAttributeValue(null, "img_shou"));
            site.getContact().setShopImage(parser.getAttributeValue(null, "img_shop"));
            // The reply's bk attribute fills the description.
            site.setDescription(parser.getAttributeValue(null, "bk"));
        }
    }

    public Waybill getSite() {
        return site;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th is rethrown as the same object. The return type exists only for the throw at call
        // sites.
        throw (T) th;
    }
}
