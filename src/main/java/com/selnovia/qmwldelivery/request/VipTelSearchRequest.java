/*
 * Looks up a user by phone number. tel goes out with the session fields to search_viptel_1_0.do,
 * and a user element in the reply fills the CodeName that getVipUser returns.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.CodeName;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 用户信息查询
 */
public class VipTelSearchRequest extends BaseRequest {

    private String tel;
    /**
     * Created with the request, so getVipUser returns this object even when no user element
     * arrives, with its fields unset.
     */
    CodeName vipUser = new CodeName();

    public VipTelSearchRequest(String tel){
        this.tel = tel;
    }

    public CodeName getVipUser() {
        return vipUser;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"tel",tel);
    }

    @Override
    protected String getPath() {
        return "search_viptel_1_0.do";
    }

    /**
     * The user's phone is stored in code.
     */
    @Override
    public void onStartTag(XmlPullParser parser) {
        String tag =parser.getName();
        if (tag.equals("user")) {
            vipUser.setId(parser.getAttributeValue(null, "id"));
            vipUser.setName(parser.getAttributeValue(null, "name"));
            // The tel attribute is stored through setPhone.
            vipUser.setPhone(parser.getAttributeValue(null, "tel"));
        }
    }
}
