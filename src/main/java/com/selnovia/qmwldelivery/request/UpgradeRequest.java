/*
 * Checks for an app upgrade. writeParams sends the channel id, c_s, user agent, client version and
 * a fixed clent_type of 2, and an upgrade element in the reply fills the UpgradeInfo that
 * getUpgrade returns. If no upgrade element arrives, that object keeps whatever its constructor
 * set.
 */
package com.selnovia.qmwldelivery.request;

import update.core.UpgradeInfo;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 升级检测接口
 */
public class UpgradeRequest extends BaseRequest {

    UpgradeInfo upgrade = new UpgradeInfo();
    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"ch_id", AppConfig.getInstance().getChannelId());
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"ua",AppConfig.getInstance().getUa());
        serializer.attribute(null,"c_v", AppConfig.getInstance().getClientVersion());
        serializer.attribute(null,"clent_type","2");
    }

    @Override
    protected String getPath() {
        return "public_upgrade"+super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if (parser.getName().equals("upgrade")) {
            upgrade.setDescription(parser.getAttributeValue(null, "des"));
            upgrade.setUrl(parser.getAttributeValue(null, "url"));
            // The code comes from the inherited resultCode, not from this element, so that string
            // must already hold a number when the upgrade tag is reached.
            upgrade.setCode(Integer.parseInt(resultCode));
            upgrade.setSize(Long.parseLong(parser.getAttributeValue(null, "size")));
        }
    }

    /**
     * 获取升级信息
     */
    public UpgradeInfo getUpgrade() {
        return upgrade;
    }
}
