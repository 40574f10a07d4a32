/*
 * Transfers an amount to the phone number tel. writeParams adds tel and amount to the session
 * fields, the request goes to transfer_account_1_0.do, and no reply is parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class TransferAccountRequest extends BaseRequest {
    private String tel;
    private String amount;

    /**
     * @param tel 接收者电话
     * @param amount 金额
     */
    public TransferAccountRequest(String tel, String amount){
        this.tel = tel;
        this.amount = amount;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"tel",tel);
        // The amount is sent as the caller's string, with no conversion here.
        serializer.attribute(null,"amount",amount);
    }

    @Override
    protected String getPath() {
        return "transfer_account_1_0.do";
    }
}
