/*
 * Sends new car details. After the session id and c_s attributes it writes a nested car element
 * with models, plate and tonnage.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class ChangeCarRequest extends BaseRequest
{
    com.selnovia.qmwldelivery.model.Person car;

    public ChangeCarRequest(com.selnovia.qmwldelivery.model.Person car)
    {
        this.car = car;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer)
    {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // The sid and c_s attributes must stay above startTag, because once the car tag opens,
        // later attributes belong to that child element.
        serializer.startTag(null,"car");
        serializer.attribute(null,"models",car.getModel());
        serializer.attribute(null,"plate",car.getPlate());
        // getTonnage is passed straight to attribute, so it must already be a String.
        serializer.attribute(null, "tonnage", car.getTonnage());
        serializer.endTag(null,"car");
    }

    @Override
    protected String getPath() {
        return "change_carinfo"+super.getPath();
    }
}
