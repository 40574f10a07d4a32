/*
 * Fetches a list of goods classes and collects each class tag into a Memo. onStartTag builds the
 * Memo from the id and name attributes into the shared classItem field. onEndTag appends that same
 * object when the matching class tag closes, so an entry is listed only once both tags have been
 * seen. getClasses returns the list held in the field.
 */
package com.selnovia.qmwldelivery.net.request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Memo;
import com.selnovia.qmwldelivery.request.BaseRequest;

/**
 * Description: 托寄物类型列表
 */
public class ClassListRequest extends BaseRequest {

    List<Memo> classes = new ArrayList<Memo>();
    Memo classItem;

    @Override
    protected String getPath() {
        return "fz_class_list_1_0.do";
    }

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.onStartTag(parser);
        if (parser.getName().equals("class")) {
            classItem = new Memo();
            classItem.setId(parser.getAttributeValue(null, "id"));
            classItem.setText(parser.getAttributeValue(null, "name"));
        }
    }

    @Override
    public void onEndTag(XmlPullParser parser) {
        super.onEndTag(parser);
        if (parser.getName().equals("class")) {
            // Adds whatever classItem currently holds, so it relies on the start tag of the same
            // class having set it just before. Each start tag makes a new Memo, so consecutive
            // classes add distinct objects.
            classes.add(classItem);
        }
    }

    public List<Memo> getClasses() {
        return classes;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The generic cast is erased, so th leaves this method as the same object without being
        // wrapped.
        throw (T) th;
    }
}
