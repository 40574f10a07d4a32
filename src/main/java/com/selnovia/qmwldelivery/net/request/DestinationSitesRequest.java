/*
 * Requests one page of sites for an agent and a position, and parses each site tag into a Waybill.
 * writeParams sends the session values, the query type, agentId, the caller's coordinates and the
 * page window. onStartTag stores the resp tag's sum in count and appends a Waybill per site tag.
 * num is kept as a string code here, and coordinates are optional.
 */
package com.selnovia.qmwldelivery.net.request;

import android.text.TextUtils;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Description: 按目的地分类扫码列表数据请求
 */
public class DestinationSitesRequest extends BaseRequest {

    /**
     * All four arguments are sent as given. query is read again at send time, so any changes to it
     * before sending are included.
     */
    public DestinationSitesRequest(PageQuery query, String agentId, String latitude, String longitude) {
        this.query = query;
        this.agentId = agentId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    PageQuery query;
    int count;
    List<Waybill> sites = new ArrayList<Waybill>();
    String agentId = "";
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xmlBuild.attribute(null, "type", String.valueOf(query.getType()));
            // agentId, latitude and longitude go out as the strings passed in, with no formatting
            // or checks.
            xmlBuild.attribute(null, "agentId", agentId);
            xmlBuild.attribute(null, "latitude", latitude);
            xmlBuild.attribute(null, "longitude", longitude);
            // 当前页码开始位置 startId
            xmlBuild.attribute(null, "start_id", query.getStartId());
            // 当前页包含记录条数 sum
            xmlBuild.attribute(null, "sum", String.valueOf(query.getPageSize()));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected String getPath() {
        return "destination_sites_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if (parser.getName().equals("resp")) {
            // sum must be an integer string, or parseInt throws NumberFormatException.
            count = Integer.parseInt(parser.getAttributeValue(null, "sum"));
        } else if (parser.getName().equals("site")) {
            Waybill site = new Waybill();
            site.setId(parser.getAttributeValue(null, "id"));
            site.setType(parser.getAttributeValue(null, "type"));
            // 托寄物
            site.setGoods(parser.getAttributeValue(null, "goods"));
            site.setBusiness(parser.getAttributeValue(null, "business"));
            site.setColor(parser.getAttributeValue(null, "color"));
            site.setName(parser.getAttributeValue(null, "name"));
            // num is stored unparsed as the code, so a value such as "A12" passes through
            // unchanged.
            site.setCode(parser.getAttributeValue(null, "num"));
            // 联系电话
            site.setPhone(parser.getAttributeValue(null, "tel"));
            // An empty or absent coordinate is skipped and the Waybill keeps its own default. A
            // present one must parse: latitude="30.5" sets 30.5, while latitude="n/a" throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "latitude")))
                site.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "latitude")));
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "longitude")))
                site.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "longitude")));
            site.setAddress(parser.getAttributeValue(null, "address"));
            site.setAreaAddress(parser.getAttributeValue(null, "areaAddress"));
            // Sites keep document order, and this class never resets the list.
            sites.add(site);
        }
    }

    public int getCount() {
        return count;
    }

    public List<Waybill> getSites() {
        return sites;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th propagates as the same object. The declared return value exists only for the throw at
        // call sites.
        throw (T) th;
    }
}
