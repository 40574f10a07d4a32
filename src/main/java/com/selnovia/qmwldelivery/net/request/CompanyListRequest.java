/*
 * Searches companies by a key and collects the reply's company tags as Label objects. The key is
 * sent with the session values. onStartTag builds a Label from id and name in the shared company
 * field, and onEndTag appends it when the company tag closes. getCompanies returns the collected
 * ArrayList directly.
 */
package com.selnovia.qmwldelivery.net.request;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Label;
import com.selnovia.qmwldelivery.request.BaseRequest;

/**
 * Description: 公司列表数据请求
 */
public class CompanyListRequest extends BaseRequest {
    /**
     * The field initializer "" runs before this body and is then overwritten, so a null key stays
     * null and is what gets sent.
     */
    public CompanyListRequest(String key) {
        this.key = key;
    }

    String key = "";
    Label company;
    ArrayList<Label> companies = new ArrayList<Label>();

    @Override
    protected String getPath() {
        return "fz_company_list_1_0.do";
    }

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xmlBuild.attribute(null, "key", key);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.onStartTag(parser);
        if (parser.getName().equals("company")) {
            company = new Label();
            company.setId(parser.getAttributeValue(null, "id"));
            company.setText(parser.getAttributeValue(null, "name"));
        }
    }

    @Override
    public void onEndTag(XmlPullParser parser) {
        super.onEndTag(parser);
        if (parser.getName().equals("company")) {
            // Appends the Label built at the matching start tag. Two company tags in a row add two
            // distinct Labels, since each start tag creates a new one.
            companies.add(company);
        }
    }

    public ArrayList<Label> getCompanies() {
        return companies;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th is rethrown unwrapped. The return type only lets callers write throw sneakyThrow(th).
        throw (T) th;
    }
}
