/*
 * Sends a new nickname, with the session id and c_s, to a fixed path; nothing in the reply is
 * read.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class ChangeNickRequest extends BaseRequest
{

    String nick;

    public ChangeNickRequest(String nick)
    {
        this.nick = nick;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer)
    {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // Written as the last attribute, unchanged from the constructor argument.
        serializer.attribute(null,"nick",nick);
    }

    @Override
    protected String getPath()
    {
        return "fh_change_nick_1_0.do";
    }
}
