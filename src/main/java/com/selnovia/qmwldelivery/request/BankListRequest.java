/*
 * Requests the list of banks, sending only c_s after the base parameters, and turns each item
 * element into a Bank with id and name, collected in banks.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class BankListRequest extends BaseRequest {

    List<com.selnovia.qmwldelivery.model.Bank> banks = new ArrayList<>();

    @Override
    protected String getPath() {
        return "bank_list" + super.getPath();
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        // No sid attribute is written for this request.
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("item")) {
            com.selnovia.qmwldelivery.model.Bank bank = new com.selnovia.qmwldelivery.model.Bank();
            // Only id and name are set; the card number and holder name stay unset on these
            // entries.
            bank.setId(xml.getAttributeValue(null, "id"));
            bank.setBankName(xml.getAttributeValue(null, "name"));
            banks.add(bank);
        }
    }

    public List<com.selnovia.qmwldelivery.model.Bank> getBanks() {
        return banks;
    }
}
