/*
 * Reads surety totals and a list of users. The resp element sets suretySum and alreadySurety. Each
 * user start tag builds an Order in the shared user field, and onEndTag adds that Order to users,
 * so the start and end handlers must run in that order.
 */
package com.selnovia.qmwldelivery.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SuretyRequest extends BaseRequest {
    private String suretySum;
    private String alreadySurety;
    List<com.selnovia.qmwldelivery.model.Order> users = new ArrayList<>();
    /**
     * Holds the user under construction between its start tag and its end tag.
     */
    com.selnovia.qmwldelivery.model.Order user;

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));

    }

    @Override
    protected String getPath() {
        return "surety" + super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("resp")) {
            // A missing or empty attribute becomes "0", since TextUtils.isEmpty treats null and ""
            // alike. For example, surety_sum="" gives "0" and surety_sum="5" gives "5".
            suretySum = TextUtils.isEmpty(xml.getAttributeValue(null, "surety_sum")) ? "0" : xml.getAttributeValue(null, "surety_sum");
            alreadySurety = TextUtils.isEmpty(xml.getAttributeValue(null, "already_surety")) ? "0" : xml.getAttributeValue(null, "already_surety");
        }
        if (xml.getName().equals("user")) {
            // The user is only built here. onEndTag adds it to users when the matching end
            // tag arrives.
            user = new com.selnovia.qmwldelivery.model.Order();
            user.setId(xml.getAttributeValue(null, "id"));
            user.setName(xml.getAttributeValue(null, "name"));
            user.setPhone(xml.getAttributeValue(null, "tel"));
        }
    }

    @Override
    public void onEndTag(XmlPullParser xml) {
        // The base handling runs first, then the finished user is appended.
        super.onEndTag(xml);
        // Each user end tag appends the object built at the most recent user start tag.
        if (xml.getName().equals("user"))
            users.add(user);
    }

    public List<com.selnovia.qmwldelivery.model.Order> getUsers() {
        return users;
    }

    public String getSuretySum() {
        return suretySum;
    }

    public String getAlreadySurety() {
        return alreadySurety;
    }
}
