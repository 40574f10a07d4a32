package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Tag;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Lists the types for type "1", the value PublicSubmitRequest also sends. Each item element
 * becomes one Tag.
 */
public class TypeListRequest extends BaseRequest {


    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid", AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"type", "1");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getPath() {
        return "public_ts_typelist"+super.getPath();
    }
    /**
     * Entries accumulate across onStartTag calls. Parsing a second response with the same instance
     * appends to this list.
     */
    List<Tag> types=new ArrayList<>();
    @SneakyThrows
    @Override
    public void onStartTag(XmlPullParser xml) {
        super.onStartTag(xml);
        // super.onStartTag runs first, so base parsing still sees every element.
        if (xml.getName().equals("item")) {
            Tag tag=new Tag();
            tag.setId(xml.getAttributeValue(null,"id"));
            tag.setValue(xml.getAttributeValue(null,"name"));
            types.add(tag);
        }

    }

    /**
     * Returns the field itself, so callers see later additions.
     */
    public List<Tag> getTypes() {
        return types;
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
