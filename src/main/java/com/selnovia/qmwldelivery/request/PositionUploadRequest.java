/*
 * Reports a position for one order id. writeParams sends latitude and longitude from the LatLng
 * with the session fields, and onStartTag keeps the status attribute of the response element,
 * which getStatus returns.
 */
package com.selnovia.qmwldelivery.request;

import http.core.ApiTags;

import com.amap.api.maps.model.LatLng;
import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class PositionUploadRequest extends BaseRequest {
    /**
     * Stays 0 until a response element has been parsed.
     */
    int status;
    LatLng position;
    String orderId;

    public PositionUploadRequest(String orderId, LatLng position){
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        //位置
        serializer.attribute(null,"latitude", String.valueOf(position.latitude));
        serializer.attribute(null,"longitude", String.valueOf(position.longitude));
        serializer.attribute(null,"id",orderId);
    }

    @Override
    protected String getPath() {
        return "upload_position"+super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if(parser.getName().equals(ApiTags.RESPONSE)){
            status = Integer.parseInt(parser.getAttributeValue(null,"status"));
        }
    }

    public int getStatus() {
        return status;
    }
}
