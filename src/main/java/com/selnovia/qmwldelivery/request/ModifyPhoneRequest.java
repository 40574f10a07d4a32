package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

import util.SecurityUtil;

/**
 * Request for changing the account's phone number. Only the password is encrypted; the new number
 * and the verification code go out as given.
 */
public class ModifyPhoneRequest extends BaseRequest {

    public ModifyPhoneRequest(String newTel, String vcCode, String userPwd) {
        this.newTel = newTel;
        this.vcCode = vcCode;
        this.userPwd = userPwd;
    }

    String newTel;
    String vcCode;
    String userPwd;

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            // Any exception from SecurityUtil.Encoder.encode leaves through sneakyThrow unwrapped. By
            // then sid has already been written to the body.
            xml.attribute(null, "user_pwd", SecurityUtil.Encoder.encode(userPwd));
            xml.attribute(null, "new_tel", newTel);
            xml.attribute(null, "vccode", vcCode);
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected String getPath() {
        return "fh_modifyphone_1_0.do";
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
