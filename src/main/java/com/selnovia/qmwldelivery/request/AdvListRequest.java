/*
 * Requests the advertisement list and collects the text of each img element, in document order, as
 * ValueHolder objects that getImages returns.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class AdvListRequest extends BaseRequest {
    /**
     * Grows as img tags arrive, so parsing a second reply with the same object appends to the
     * earlier results.
     */
    List<com.selnovia.qmwldelivery.model.common.ValueHolder> images = new ArrayList<>();

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
    }

    @Override
    protected String getPath() {
        return "yh_adv_list_1_0.do";
    }

    @SneakyThrows
    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("img")) {
            com.selnovia.qmwldelivery.model.common.ValueHolder holder = new com.selnovia.qmwldelivery.model.common.ValueHolder();
            // nextText reads the element's text and moves the parser to the img end tag.
            holder.setValue(xml.nextText());
            images.add(holder);
        }
    }

    public List<com.selnovia.qmwldelivery.model.common.ValueHolder> getImages() {
        return images;
    }
}
