package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Session check that sends sid and c_s and keeps only the status attribute of resp.
 */
public class CheckTimeRequest extends BaseRequest {
    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    protected String getPath() {
        // Prefixes whatever the base class returns, unlike the fixed ".do" paths of other
        // requests.
        return "checktime" + super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Does not call super.onStartTag. status stays null if no resp element arrives.
        if (xml.getName().equals("resp")) {
            status = xml.getAttributeValue(null, "status");
        }
    }

    public String getStatus() {
        return status;
    }

    String status;

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
