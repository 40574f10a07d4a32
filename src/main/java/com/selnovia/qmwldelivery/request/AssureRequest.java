/*
 * Sends one Order's id, together with the session id and c_s, to a path made of "assure" plus the
 * base class suffix. Nothing from the reply is parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class AssureRequest extends BaseRequest
{
    com.selnovia.qmwldelivery.model.Order user;

    public AssureRequest(com.selnovia.qmwldelivery.model.Order user)
    {
        this.user = user;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer)
    {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // Only the Order's id is sent; its other fields are not used.
        serializer.attribute(null, "id", user.getId());

    }

    @Override
    protected String getPath() {
        // Builds on the base path, so a change to the base getPath also changes this endpoint.
        return "assure" + super.getPath();
    }
}
