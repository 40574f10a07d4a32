/*
 * Sends a password change to fh_modifypwd_1_0.do. After the base params it writes the session
 * values from AppConfig, then the old and new passwords, each passed through
 * SecurityUtil.Encoder.encode before it goes into the body.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

import util.SecurityUtil;

public class ModifyPasswordRequest extends BaseRequest {

    public ModifyPasswordRequest(String newPwd, String oldPwd) {
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
    }

    String newPwd;
    String oldPwd;

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null, "sid", AppConfig.getInstance().getSid());
            xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // Both passwords are encoded before either attribute is written. An encoding failure
            // therefore leaves user_oldpwd and user_newpwd unwritten, even though sid and c_s are
            // already in the body.
            String encodedOld= SecurityUtil.Encoder.encode(oldPwd);
            String encodedNew= SecurityUtil.Encoder.encode(newPwd);
            xml.attribute(null, "user_oldpwd", encodedOld);
            xml.attribute(null, "user_newpwd", encodedNew);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected String getPath() {
        return "fh_modifypwd_1_0.do";
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
