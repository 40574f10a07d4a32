package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class BindBankRequest extends BaseRequest {

    com.selnovia.qmwldelivery.model.Bank bank;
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
        // Attribute names differ from the getters: card_no comes from getAccount and account from
        // getBranch. AccountRequest reads a bound bank back with the same mapping.
        serializer.attribute(null, "bank_id", bank.getId());
        serializer.attribute(null, "card_no", bank.getAccount());
        serializer.attribute(null, "account", bank.getBranch());
        serializer.attribute(null, "vccode", verifyCode);
    }

    @Override
    protected String getPath() {
        return "fh_bind_bank_1_0.do";
    }
}
