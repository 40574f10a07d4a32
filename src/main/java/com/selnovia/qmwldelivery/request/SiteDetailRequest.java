/*
 * Asks for one site's detail. site_id and site_type go out with the session fields to
 * yh_pxlx_gdzd_2_0.do, and no reply tags are parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class SiteDetailRequest extends BaseRequest {
    private String siteId,siteType;
    public SiteDetailRequest(String siteId,String siteType){
        this.siteId = siteId;
        this.siteType = siteType;
    }
    @Override
    protected String getPath() {
        return "yh_pxlx_gdzd_2_0.do";
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
        // Both values are written exactly as given to the constructor.
        serializer.attribute(null,"site_id",siteId);
        serializer.attribute(null,"site_type",siteType);
    }
}
