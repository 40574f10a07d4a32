/*
 * Fetches withdrawal info with only the session fields as parameters. From the reply it keeps the
 * resp element's tx_status as an int and the text of a des element, which getTxStatus and getDes
 * return.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.io.IOException;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 提现信息
 */
public class TxInfoRequest extends BaseRequest {
    /**
     * 0 and null until the matching tags have been parsed.
     */
    int txStatus;
    String des;

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid",AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
    }

    @Override
    protected String getPath() {
        return "fh_get_txinfo_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        if(parser.getName().equals("resp")){
            txStatus = Integer.parseInt(parser.getAttributeValue(null,"tx_status"));
        }
        if(parser.getName().equals("des")){
            // nextText reads the element's text and moves to its end tag, which is why the method
            // declares IOException and XmlPullParserException.
            des = parser.nextText();
        }
    }

    public String getDes() {
        return des;
    }

    public int getTxStatus(){
        return txStatus;
    }
}
