/*
 * Receives push SDK broadcasts and dispatches on the action code in the extras. Code 10001 carries
 * a message payload, which is acknowledged to PushManager and passed as text to
 * PushMessageHandler. Code 10002 carries the client id, which is cached and announced locally.
 */
package com.selnovia.qmwldelivery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import app.toast.DataCache;
import app.toast.Logger;

import com.igexin.sdk.PushManager;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");
        switch (action) {
            // 推送消息
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");
                // The feedback is sent before the payload is checked, so each message is
                // acknowledged even when its payload is missing.
                PushManager.getInstance().sendFeedbackMessage(context, taskId,
                        messageId, 90001);
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String payloadmsg = new String(payload);
                    try {
                        Logger.getInstance().log(payloadmsg);
                        PushMessageHandler.handlePushPayload(payloadmsg, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // 获取ClientID(CID)
            case 10002:
                String cid = bundle.getString("clientid");

                try {
                    DataCache.getInstance().put("CID", cid);
                } catch (Exception e) {
                }

                // Sent even if caching threw, with this class's name as the action, so a listener
                // reading DataCache may find no CID.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(PushReceiver.class.getName()));

                break;
            default:
                break;
        }
    }

}
