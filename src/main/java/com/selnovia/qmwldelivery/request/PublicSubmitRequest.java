/*
 * Submits a feedback entry of type 1 to a path built from public_ts_sumbit and the base class's
 * suffix. The XML body holds the session values and an item element with the feedback category and
 * content, and getHeaders adds the byte length of that body and of the optional image.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Feedback;

import cz.msebera.android.httpclient.Header;

import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class PublicSubmitRequest extends BaseRequest {

    Feedback feedback;
    String imagePath;
    public PublicSubmitRequest(Feedback feedback, String imagePath) {
        this.feedback=feedback;
        this.imagePath = imagePath;
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);

        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null, "type", "1");
            // sid, c_s and type must be written before this child tag, because XmlSerializer
            // accepts attributes only before a start tag gets children.
            xml.startTag(null, "item");
            xml.attribute(null, "type_id", feedback.getCategory());
            xml.text(feedback.getContent());
            xml.endTag(null,"item");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @Override
    public Header[] getHeaders() {
        addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        // With no imagePath this header is 0. Otherwise the file is read twice here, once for the
        // null check and once for the length.
        addHeader("imglen", String.valueOf(getImageBytes()==null?0:getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        return imagePath == null ? null : FileUtils.readBytes(imagePath);
    }

    @Override
    protected String getPath() {
        return "public_ts_sumbit" + super.getPath();
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
