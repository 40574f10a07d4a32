/*
 * Sends one operation on an order: the order id, an op code and a type, together with the session
 * values. No reply content is parsed in this class. getOp turns op back into an int, for example
 * "3" gives 3.
 */
package com.selnovia.qmwldelivery.net.request;

import org.xmlpull.v1.XmlSerializer;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.request.BaseRequest;

/**
 * Description: 订单操作请求
 */
public class OrderOpRequest extends BaseRequest {
    /**
     * op and type are sent verbatim. op must also be an integer string for getOp.
     */
    String orderId, op, type;

    public OrderOpRequest(String orderId, String op, String type) {
        this.orderId = orderId;
        this.op = op;
        this.type = type;
    }

    @Override
    protected String getPath() {
        return "fh_ordr_op_1_0.do";
    }

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            //运单id
            xmlBuild.attribute(null, "order_id", orderId);
            xmlBuild.attribute(null, "op", op);
            xmlBuild.attribute(null, "type", type);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public int getOp() {
        // Integer.valueOf returns a boxed Integer that is unboxed on return. A null or non-numeric
        // op throws NumberFormatException.
        return Integer.valueOf(op);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th leaves as the same object. The return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) th;
    }
}
