/*
 * Binds a bank card. writeParams sends the session id, c_s, the Bank's id, card number and holder
 * name, and the verification code given to the constructor. The reply is not parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class BindBankRequest extends BaseRequest {

    com.selnovia.qmwldelivery.model.Bank bank;
    /**
     * Passed separately from the Bank and sent unchanged as vccode.
     */
    String verifyCode;

    public BindBankRequest(com.selnovia.qmwldelivery.model.Bank bank, String verifyCode) {
        this.bank = bank;
        this.verifyCode = verifyCode;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        // card_no comes from getCardNo and account from getHolderName. AccountRequest reads a
        // bound bank back with the same mapping.
        serializer.attribute(null, "bank_id", bank.getId());
        serializer.attribute(null, "card_no", bank.getCardNo());
        serializer.attribute(null, "account", bank.getHolderName());
        serializer.attribute(null, "vccode", verifyCode);
    }

    @Override
    protected String getPath() {
        return "fh_bind_bank_1_0.do";
    }
}
