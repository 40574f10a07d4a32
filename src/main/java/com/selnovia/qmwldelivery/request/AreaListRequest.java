/*
 * Asks for the areas under one qx_id and turns each item element of the reply into a Town holding
 * its id and name. Results build up in areas, which getAreas returns after parsing.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class AreaListRequest extends BaseRequest {

    ArrayList<com.selnovia.qmwldelivery.model.Town> areas = new ArrayList<>();
    /**
     * Stored as the constructor receives it and sent unchanged as the qx_id attribute.
     */
    String qxId;

    public AreaListRequest(String qxId) {
        this.qxId = qxId;
    }

    @Override
    protected String getPath() {
        return "area_list_2_0.do";
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "qx_id", qxId);
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("item"))
        {
            com.selnovia.qmwldelivery.model.Town town = new com.selnovia.qmwldelivery.model.Town();
            // The name attribute becomes the label. getAttributeValue gives null for an attribute
            // the item lacks.
            town.setId(xml.getAttributeValue(null, "id"));
            town.setLabel(xml.getAttributeValue(null, "name"));
            areas.add(town);
        }
    }

    public ArrayList<com.selnovia.qmwldelivery.model.Town> getAreas() {
        return areas;
    }
}
