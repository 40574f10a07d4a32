/*
 * Looks up qx entries for a province and city given by name. It sends a fixed ch_id, c_s, the
 * session id and both names, then collects each qx element of the reply as an OrderItem in qxList.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class QxListRequest extends BaseRequest {
    List<com.selnovia.qmwldelivery.model.OrderItem> qxList = new ArrayList<>();
    /**
     * Sent as province_name, followed by cityName as city_name.
     */
    String provinceName;
    String cityName;

    public QxListRequest(String provinceName,String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    @Override
    protected String getPath() {
        return "getqx"+super.getPath();
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        // ch_id is always the literal "000000" and is not taken from configuration.
        serializer.attribute(null,"ch_id","000000");
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"province_name",provinceName);
        serializer.attribute(null,"city_name",cityName);
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if(xml.getName().equals("qx")){
            // One new OrderItem per qx element, appended in reply order.
            com.selnovia.qmwldelivery.model.OrderItem item = new com.selnovia.qmwldelivery.model.OrderItem();
            item.setId(xml.getAttributeValue(null,"id"));
            // The name attribute is stored as the label and pinyin as the pinyin. Other attributes of a qx
            // element are ignored.
            item.setLabel(xml.getAttributeValue(null,"name"));
            item.setPinyin(xml.getAttributeValue(null,"pinyin"));
            qxList.add(item);
        }
    }

    public List<com.selnovia.qmwldelivery.model.OrderItem> getQxList() {
        return qxList;
    }

}
