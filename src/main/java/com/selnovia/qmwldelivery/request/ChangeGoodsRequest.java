/*
 * Builds a request to the fixed path fh_fzd_changgoods_1_0.do. Its XML body carries the session
 * values from AppConfig plus the status and fzd_id given at construction, and any response is
 * handled only by the base class's onStartTag.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ChangeGoodsRequest extends BaseRequest {

    @Override
    protected String getPath() {
        return "fh_fzd_changgoods_1_0.do";
    }

    public ChangeGoodsRequest(String status,String fzdId) {
        this.status=status;
        this.fzdId=fzdId;
    }

    private String status;
    private String fzdId;

    @Override
    protected void writeParams(XmlSerializer xml) {
        // The base params are written first, so these four attributes follow them on whatever
        // start tag the base class left open.
        super.writeParams(xml);
        try {
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "status", status);
            // Neither status nor fzdId is checked for null before it is handed to the serializer.
            xml.attribute(null, "fzd_id", fzdId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SneakyThrows
    @Override
    public void onStartTag(XmlPullParser xml) {
        super.onStartTag(xml);

    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
