/*
 * Builds a paged request for a list of sites and turns the reply into Waybill objects. writeParams
 * adds session values from AppConfig, the query's type, the caller's latitude and longitude, and
 * the page window. onStartTag then reads the total from the resp tag into count and appends one
 * Waybill per site tag to sites. getCount and getSites are read after parsing has run, and
 * getSites hands back the live list held in the field.
 */
package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Description: 查询已撤销扫码点列表
 */
public class CancelSitesRequest extends BaseRequest {

    /**
     * latitude and longitude are sent exactly as passed in. The page window and type are read from
     * query only at send time, so changes made to query before sending are picked up.
     */
    public CancelSitesRequest(PageQuery query, String latitude, String longitude) {
        this.query = query;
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
        // The base class writes its parameters first, and the attributes below are added after
        // them.
        super.writeParams(xmlBuild);

        try {
            // Any failure from AppConfig or the serializer, checked or not, leaves through
            // sneakyThrow as the same exception object.
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xmlBuild.attribute(null, "type", String.valueOf(query.getType()));
            // 纬度 经度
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
        return "fh_qx_sites_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if (parser.getName().equals("resp")) {
            // sum must be an integer string: for example sum="25" gives count 25, while a missing
            // or non-numeric value makes parseInt throw NumberFormatException.
            count = Integer.parseInt(parser.getAttributeValue(null, "sum"));
        } else if (parser.getName().equals("site")) {
            Waybill site = new Waybill();
            site.setId(parser.getAttributeValue(null, "id"));
            // 电话
            site.setPhone(parser.getAttributeValue(null, "tel"));
            // 状态
            site.setStatus(parser.getAttributeValue(null, "status"));
            site.setType(parser.getAttributeValue(null, "type"));
            // 托寄物
            site.setGoods(parser.getAttributeValue(null, "goods"));
            site.setBusiness(parser.getAttributeValue(null, "business"));
            site.setColor(parser.getAttributeValue(null, "color"));
            site.setName(parser.getAttributeValue(null, "name"));
            // 详细地址
            site.setAddress(parser.getAttributeValue(null, "address"));
            // 区域
            site.setAreaAddress(parser.getAttributeValue(null, "areaAddress"));
            // num, stationLat and stationLng are parsed with no emptiness check, so each must be
            // present and numeric. For example stationLat="31.2" gives 31.2, while an absent one
            // makes the parse throw.
            site.setNumber(Integer.parseInt(parser.getAttributeValue(null, "num")));
            // 纬度
            site.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "stationLat")));
            // 经度
            site.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "stationLng")));
            site.setGoodsStatus(parser.getAttributeValue(null, "yhStatus"));
            site.setTotalSiteName(parser.getAttributeValue(null, "allStationName"));

            // Sites are appended in document order. Nothing in this class clears the list, so it
            // keeps every site parsed so far.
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
        // T is inferred as RuntimeException at each call site, so the compiler needs no throws
        // clause. The cast is erased at run time, so the original exception propagates unwrapped.
        // The RuntimeException return type only lets callers write throw sneakyThrow(th) and so
        // end the catch block.
        throw (T) th;
    }

}
