/*
 * Parses a JSON push payload and turns its type, title, content and time into a Wrapper, whose
 * value is taken from the ext object according to the type. A type 2 task in status 1 also
 * triggers a playSound broadcast. Each recognised type then sends a system notification that opens
 * Main, and the wrapper is posted on the EventBus only when the app is in the foreground. A
 * missing key raises JSONException, which is caught and printed, and the rest of the handling is
 * left undone.
 */
package com.selnovia.qmwldelivery.service;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import util.AndroidUtil;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Address;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.db.NoticeDb;
import com.selnovia.qmwldelivery.ui.activity.Main;

import java.util.HashMap;

import module.event.bus.EventBus;
import message.bus.core.NotificationSender;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {

    private static SoundPool soundPool = null;
    private static HashMap<Integer, Integer> soundIdMap = null;

    public static void handlePushPayload(String payload, Context context) {


        try {
            JSONObject root = new JSONObject(payload);
            // A payload without a type key is ignored entirely.
            if (root.has("type")) {
                Wrapper wrapper = new Wrapper();

                boolean needSendNotify = true;
                // The type arrives as a string, and a non-numeric value throws
                // NumberFormatException, which this method does not catch and which reaches the
                // caller.
                int type = Integer.parseInt(root.getString("type"));
                // The type picks the payload below and the handling by NoticeDb and the screens.
                wrapper.setType(type);
                wrapper.setTitle(root.getString("title"));
                wrapper.setContent(root.getString("content"));
                // The time comes from the data key, and for type 2 it also becomes the wrapper id.
                wrapper.setTime(root.getString("data"));

                // Type 7 keeps no value, while types 3 and 4 parse their status as an integer,
                // with type 3 wrapping it in an Address.
                switch (type) {

                    case 10: {
                        wrapper.setValue(root.getJSONObject("ext").getString(
                                "status"));
                        break;
                    }

                    case 9: {
                        wrapper.setValue(root.getJSONObject("ext").getString(
                                "status"));
                        break;
                    }

                    case 6: {
                        wrapper.setValue(root.getJSONObject("ext").getString(
                                "name"));
                        break;
                    }

                    case 7: {
                        break;
                    }

                    case 5: {
                        wrapper.setValue(root.getJSONObject("ext")
                                .getString("id"));
                        break;
                    }

                    case 8: {
                        wrapper.setValue(root.getJSONObject("ext")
                                .getString("id"));
                        break;
                    }

                    case 3: {
                        JSONObject ext = root.getJSONObject("ext");
                        Address address = new Address();
                        // The status string is stored as the record's status and must parse as an
                        // integer.
                        address.setStatus(Integer.parseInt(ext
                                .getString("status")));
                        wrapper.setValue(address);
                        break;
                    }

                    case 4: {
                        // Example: an ext status of "2" gives the Integer 2 as the value.
                        wrapper.setValue(Integer.valueOf(Integer.parseInt(root.getJSONObject(
                                "ext").getString("status"))));
                        break;
                    }

                    // Only types 1 and 2 (status 1) are stored as notices.
                    case 1: {
                        wrapper.setValue(root.getJSONObject("ext").getString(
                                "id"));
                        // Stored before the notification is sent or the event is posted.
                        NoticeDb.insertNotice(context, wrapper);
                        break;
                    }

                    case 2: {
                        // Every field below is required, so the first missing key throws and the
                        // task is dropped before anything is stored.
                        DeliveryDetail info = new DeliveryDetail();
                        JSONObject task = root.getJSONObject("ext");
                        info.setId(task.getString("id"));
                        info.setDate(task.getString("date"));
                        info.setPrice(task.getString("price"));
                        info.setName(task.getString("name"));
                        info.setSpec(task.getString("gg"));
                        info.setType(task.getString("type"));
                        // The status decides storage and notification below: 1 is stored and plays a
                        // sound, 2 and 3 get no notification, any other value is only notified.
                        info.setStatus(Integer.parseInt(task
                                .getString("status")));

                        // Start coordinates are read with getDouble and end coordinates by parsing
                        // their string form, so a non-numeric start value throws JSONException and
                        // a non-numeric end value throws NumberFormatException.
                        JSONObject startSite = task.getJSONObject("start");
                        info.getStartSite().setAddress(startSite.getString("address"));
                        info.getStartSite().setSiteTel(
                                startSite.getString("site_tel"));
                        info.getStartSite().setSender(startSite.getString("sender"));
                        info.getStartSite().setTel(startSite.getString("tel"));
                        info.getStartSite().setName(startSite.getString("start_name"));
                        info.getStartSite().setLatitude(startSite.getDouble("latitude"));
                        info.getStartSite().setLongitude(
                                startSite.getDouble("longitude"));

                        JSONObject endSite = task.getJSONObject("end");
                        info.getEndSite().setAddress(endSite.getString("address"));
                        info.getEndSite().setSiteTel(endSite.getString("site_tel"));
                        info.getEndSite().setSender(endSite.getString("sender"));
                        info.getEndSite().setTel(endSite.getString("tel"));
                        info.getEndSite().setName(endSite.getString("end_name"));
                        info.getEndSite().setLatitude(Double.parseDouble(endSite.getString("latitude")));
                        info.getEndSite().setLongitude(Double.parseDouble(endSite.getString("longitude")));

                        wrapper.setValue(info);
                        // Because the id is the time string, two pushes with the same time share
                        // an id.
                        wrapper.setId(wrapper.getTime());
                        if (info.getStatus() == 1) {

                            NoticeDb.insertNotice(context, wrapper);
                            Intent intent = new Intent();
                            intent.putExtra("TAG", "2");
                            // Sent with action playSound and TAG "2", and the receiver of that
                            // broadcast decides which sound to play.
                            intent.setAction("playSound");
                            context.sendBroadcast(intent);
                        }
                        if (info.getStatus() == 2 || info.getStatus() == 3) {
                            needSendNotify = false;
                        }
                        break;
                    }

                    default:
                        // Unknown types return here, with no notification and no event.
                        return;
                }

                // Sent whether or not the app is in the foreground, except for statuses 2 and 3
                // of type 2.
                if (needSendNotify) {
                    NotificationSender.getInstance().sendNotification(context,
                            wrapper, R.mipmap.ic_launcher, Main.class);
                }
                // 如果应用程序不在前台运行，则只显示一个通知
                if (AndroidUtil.isAppForeground(context)) {
                    // Posted after the notification, so screens subscribed to the EventBus receive
                    // the same Wrapper that was notified.
                    EventBus.getInstance().post(wrapper);
                }
            }
        } catch (JSONException e) {
            // Only printed, and handling stops at the failing key, so no notification or event
            // follows.
            e.printStackTrace();
        }

    }
}
