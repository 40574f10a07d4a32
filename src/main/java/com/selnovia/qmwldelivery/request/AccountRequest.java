/*
 * Fetches the account summary. writeParams adds the session id and the c_s value to the base
 * parameters, and onStartTag fills one Transfer from the reply's account, bank and des elements.
 * The same Transfer is updated in place and returned by getAccount, so callers should read it
 * after parsing ends.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class AccountRequest extends BaseRequest {
    /**
     * Created eagerly, so getAccount returns a non-null object; fields the reply lacks keep their
     * defaults.
     */
    com.selnovia.qmwldelivery.model.Transfer account = new com.selnovia.qmwldelivery.model.Transfer();

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
    }

    @Override
    protected String getPath() {
        return "fh_get_account_1_0.do";
    }

    @SneakyThrows
    @Override
    public void onStartTag(XmlPullParser xml) {
        // The tag name is read once and tested against all three cases, but at most one of them
        // can match.
        String name = xml.getName();
        if (name.equals("account")) {
            // balance goes to region; ytx, total_income and ktx are the withdrawn, total income and
            // withdrawable amounts.
            account.setRegion(xml.getAttributeValue(null, "balance"));
            account.setWithdrawn(xml.getAttributeValue(null, "ytx"));
            account.setTotalIncome(xml.getAttributeValue(null, "total_income"));
            account.setWithdrawable(xml.getAttributeValue(null, "ktx"));
        }
        if (name.equals("bank")) {
            // Writes into the Bank object held by the Transfer, so getBank() must return an
            // existing instance.
            account.getBank().setId(xml.getAttributeValue(null, "id"));
            account.getBank().setBankName(xml.getAttributeValue(null, "name"));
            account.getBank().setHolderName(xml.getAttributeValue(null, "account"));
            account.getBank().setCardNo(xml.getAttributeValue(null, "card_no"));
        }
        if (name.equals("des")) {
            // nextText consumes the element's text and leaves the parser on the des end tag.
            account.setDescription(xml.nextText());
        }
    }

    public com.selnovia.qmwldelivery.model.Transfer getAccount() {
        return account;
    }
}
