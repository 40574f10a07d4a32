/*
 * Registers a new user. The constructor encodes the password at once and stores the phone and
 * region names on an Order. writeParams puts ch_id on the enclosing element, and the phone,
 * verification code, encoded password, device imei and ua on a nested user element. onStartTag
 * copies the reply's sid into AppConfig, and the user id, member number and qx_id into that Order,
 * which getUser returns.
 */
package com.selnovia.qmwldelivery.request;

import http.core.ApiTags;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Order;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import util.SecurityUtil;

/**
 * 注册接口
 */
public class RegisterRequest extends BaseRequest {
    Order user = new Order();
    String vccode;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Reuses Order fields as carriers: the phone, the encoded password, and the picked
     * province, city and district names.
     */
    public RegisterRequest(String telephone,String password,String vccode, String provinceName, String cityName, String districtName)
    {
        this.vccode = vccode;
        user.setPhone(telephone);
        // The password is kept only in encoded form, and that encoded value is what user_pwd
        // carries.
        user.setPassword(SecurityUtil.Encoder.encode(password));
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        user.setProvinceName(provinceName);
        user.setCityName(cityName);
        user.setDistrictName(districtName);
    }

    @Override
    protected String getPath() {
        return "fh_reg_1_0.do";
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        // ch_id is written before user opens, so it belongs to the outer element.
        serializer.attribute(null, "ch_id","000000");
        serializer.startTag(null,"user");
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"vccode",vccode);
        serializer.attribute(null,"user_tel",user.getPhone());
        serializer.attribute(null,"imei",AppConfig.getInstance().getImei());
        serializer.attribute(null,"user_pwd",user.getPassword());
        serializer.attribute(null,"ua",AppConfig.getInstance().getUa());
        serializer.endTag(null,"user");
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if(parser.getName().equals(ApiTags.RESPONSE))
        {
            // Storing sid in the shared AppConfig is what gives later requests, which read getSid,
            // their session value.
            AppConfig.getInstance().setSid(parser.getAttributeValue(null, "sid"));
            user.setUserId(parser.getAttributeValue(null, "user_id"));
            user.setMemberNo(parser.getAttributeValue(null, "no"));
            user.setDistrictId(parser.getAttributeValue(null, "qx_id"));
        }
    }

    public Order getUser() {
        return user;
    }
}
