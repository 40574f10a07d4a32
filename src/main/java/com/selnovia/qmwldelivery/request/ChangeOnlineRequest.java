/*
 * Sends an online status value with the session id and c_s. The path is "changeonline" plus the
 * base class suffix, and the reply is not parsed.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class ChangeOnlineRequest extends BaseRequest
{
    /**
     * Kept as a String and sent unchanged as the status attribute.
     */
    String status;

    public ChangeOnlineRequest(String status)
    {
        this.status = status;
    }

    @Override
    protected String getPath() {
        return "changeonline"+super.getPath();
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"status",status);
    }
}
