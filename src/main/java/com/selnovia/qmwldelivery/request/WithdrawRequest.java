/*
 * Requests a withdrawal of money, passed as a string, and sends it with the session fields to
 * fh_tx_1_0.do; no reply tags are parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class WithdrawRequest extends BaseRequest {

    String money;

    public WithdrawRequest(String money){
        this.money = money;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // money is written exactly as the caller passed it.
        serializer.attribute(null,"money",money);
    }

    @Override
    protected String getPath() {
        return "fh_tx_1_0.do";
    }
}
