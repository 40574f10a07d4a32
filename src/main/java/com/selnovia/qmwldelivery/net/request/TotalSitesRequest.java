/*
 * Requests one page of sites using only the query's type and page window plus the session values,
 * with no position or agent. onStartTag reads the total from the resp tag into count and appends a
 * Waybill to sites for each site tag. getSites and getCount expose the results after parsing.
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
 * Description: 总部扫码列表请求
 */
public class TotalSitesRequest extends BaseRequest {

    /**
     * query is only stored here. Its type, start id and page size are read when the request is
     * written.
     */
    public TotalSitesRequest(PageQuery query) {
        this.query = query;
    }

    PageQuery query;
    int count;
    List<Waybill> sites = new ArrayList<Waybill>();

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xmlBuild.attribute(null, "type", String.valueOf(query.getType()));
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
        return "zong_sites_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser parser) {
        if (parser.getName().equals("resp")) {
            // Integer.valueOf boxes the parsed value, which is then unboxed into count. A missing
            // or non-numeric sum throws NumberFormatException.
            count = Integer.valueOf(parser.getAttributeValue(null, "sum"));
        } else if (parser.getName().equals("site")) {
            Waybill site = new Waybill();
            site.setId(parser.getAttributeValue(null, "id"));
            site.setType(parser.getAttributeValue(null, "type"));
            // 托寄物
            site.setGoods(parser.getAttributeValue(null, "goods"));
            site.setBusiness(parser.getAttributeValue(null, "business"));
            site.setColor(parser.getAttributeValue(null, "color"));
            site.setName(parser.getAttributeValue(null, "name"));
            // num is kept as a string code rather than parsed into a number.
            site.setCode(parser.getAttributeValue(null, "num"));
            // Coordinates are optional: empty or absent values are skipped, while present ones
            // must parse as doubles or the parse throws.
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "latitude")))
                site.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "latitude")));
            if (!TextUtils.isEmpty(parser.getAttributeValue(null, "longitude")))
                site.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "longitude")));
            site.setAreaAddress(parser.getAttributeValue(null, "areaAddress"));
            site.setAddress(parser.getAttributeValue(null, "address"));

            // Sites are appended in document order, and earlier entries stay if parsing runs
            // again.
            sites.add(site);
        }
    }

    public List<Waybill> getSites() {
        return sites;
    }

    public int getCount() {
        return count;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // th leaves as the same object. The return type only serves the throw at call sites.
        throw (T) th;
    }
}
