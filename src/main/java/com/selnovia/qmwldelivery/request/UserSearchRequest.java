/*
 * Searches for users by phone number. writeParams sends the session id, c_s and tel, and
 * onStartTag turns each user element of the reply into an Order added to users in document order.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class UserSearchRequest extends BaseRequest {
    /**
     * Sent unchanged as the tel attribute.
     */
    String tel;
    /**
     * Starts empty and stays empty when the reply has no user elements.
     */
    List<com.selnovia.qmwldelivery.model.Order> users = new ArrayList<>();

    public UserSearchRequest(String tel) {
        this.tel = tel;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "tel", tel);
    }

    @Override
    protected String getPath() {
        return "search_ps" + super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Only user elements are collected. The name attribute goes to the name and tel to the
        // phone.
        if (xml.getName().equals("user")) {
            // A fresh Order is built per element, so list entries never share an object.
            com.selnovia.qmwldelivery.model.Order user = new com.selnovia.qmwldelivery.model.Order();
            user.setId(xml.getAttributeValue(null, "id"));
            user.setName(xml.getAttributeValue(null, "name"));
            user.setPhone(xml.getAttributeValue(null, "tel"));
            users.add(user);
        }
    }

    public List<com.selnovia.qmwldelivery.model.Order> getUsers() {
        return users;
    }
}
