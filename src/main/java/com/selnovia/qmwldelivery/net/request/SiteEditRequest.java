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
    public void onStartTag(XmlPullParser mParser) {
        // site stays null, and getSite returns null, if the response has no site element.
        if (mParser.getName().equals("site")) {
            site = new Waybill();
            // The id comes from the response's site_id, not from the siteId that was sent.
            site.setId(mParser.getAttributeValue(null, "site_id"));
            //provence	省 city城市 countyName县  townsName镇
            site.setRecipientCity(mParser.getAttributeValue(null, "provence"));
            site.setRecipientAddress(mParser.getAttributeValue(null, "city"));
            site.setRecipientZip(mParser.getAttributeValue(null, "countyName"));
            site.setRecipientNote(mParser.getAttributeValue(null, "townsName"));

            //countyId 县代号  townsId镇代号  sitename 网点名称 address详细地址
            site.setReceiver(mParser.getAttributeValue(null, "countyId"));
            site.setPayment(mParser.getAttributeValue(null, "townsId"));
            site.setCargoType(mParser.getAttributeValue(null, "code"));
            site.setRemark(mParser.getAttributeValue(null, "sitename"));
            site.setCargoName(mParser.getAttributeValue(null, "address"));
            // 纬度 经度; blank or absent coordinates are skipped, leaving the Waybill's defaults.
            if (!TextUtils.isEmpty(mParser.getAttributeValue(null, "latitude")))
                site.setLatitude(Double.valueOf(mParser.getAttributeValue(null, "latitude")).doubleValue());
            if (!TextUtils.isEmpty(mParser.getAttributeValue(null, "longitude")))
                site.setLongitude(Double.valueOf(mParser.getAttributeValue(null, "longitude")).doubleValue());
            //name 姓名  icard身份证号码  img_zheng身份证正面照
            site.getDimensions().setName(mParser.getAttributeValue(null, "name"));
            site.getDimensions().setIdCard(mParser.getAttributeValue(null, "icard"));
            site.getDimensions().setFrontImage(mParser.getAttributeValue(null, "img_zheng"));
            // img_fan 身份证反面照   img_shou手持身份证   img_shop店铺照片
            site.getDimensions().setBackImage(mParser.getAttributeValue(null, "img_fan"));
            site.getDimensions().setHandheldImage(mParser.getAttributeValue(null, "img_shou"));
            site.getDimensions().setShopImage(mParser.getAttributeValue(null, "img_shop"));
            site.setCargoCode(mParser.getAttributeValue(null, "bk"));
        }
    }

    public Waybill getSite() {
        return site;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The original checked exception propagates unwrapped.
        throw (T) th;
    }
}
