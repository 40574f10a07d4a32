/*
 * Sends one operation on a site, its id and an op code, along with the session values. Nothing in
 * the reply is parsed in this class. getOp turns op back into an int.
 */
package com.selnovia.qmwldelivery.net.request;

import org.xmlpull.v1.XmlSerializer;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.request.BaseRequest;

/**
 * Description: 扫码点操作请求
 */
public class SiteOpRequest extends BaseRequest {
    String siteId;
    String op;

    /**
     * Both values are sent verbatim. op must also be an integer string for getOp to work.
     */
    public SiteOpRequest(String siteId, String op) {
        this.siteId = siteId;
        this.op = op;
    }

    @Override
    protected String getPath() {
        return "fz_sites_op_1_0.do";
    }

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));

            xmlBuild.attribute(null, "site_id", siteId);
            xmlBuild.attribute(null, "op", op);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public int getOp() {
        // For example "5" gives 5. A null or non-numeric op makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(op);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th propagates unwrapped. The return type only lets callers write throw sneakyThrow(th).
        throw (T) th;
    }
}
