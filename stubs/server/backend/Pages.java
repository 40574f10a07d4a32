// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** In-app web pages (IBrower page codes): GET /page/<code>?sid=..[&id=site id], plain HTML made from the state. */
final class Pages {
    private Pages() {
    }

    static String html(Server s, String path, String query, String session) {
        Map<String, String> q = new HashMap<>();
        if (query != null)
            for (String kv : query.split("&")) if (kv.contains("=")) q.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
        Store st = s.store;
        String code = path.replaceAll("\\D", "");
        Store.User u = st.session(q.getOrDefault("sid", String.valueOf(session)));
        StringBuilder b = new StringBuilder();
        String title;
        if (code.equals("9") || code.equals("10") || code.equals("12")) {
            title = code.equals("9") ? "配送类型说明" : code.equals("10") ? "分散站点加盟协议" : "服务协议";
        } else if (code.equals("17")) {
            Sites.Dispersed d = null;
            for (Sites.Dispersed x : Sites.of(st).dispersed) if (String.valueOf(x.id).equals(q.get("id"))) d = x;
            title = "站点详情";
            if (d == null) row(b, "站点", "不存在");
            else {
                Store.Site z = st.site(d.f("z_site_id"));
                row(b, "名称", d.f("name"));
                row(b, "所属总站点", z == null ? "" : z.name);
                row(b, "地址", d.f("provence") + d.f("city") + Auth.name(st.district(d.f("county"))) + Auth.name(st.town(d.f("towns"))) + d.f("address"));
                row(b, "状态", new String[]{"", "", "审核中", "已通过", "已驳回", "已撤销"}[d.status]);
                row(b, "货物", d.goods == 1 ? "有货" : "无货");
                map(b, d.f("latitude"), d.f("longitude"));
            }
        } else if (code.equals("16")) {
            Store.Site t = st.site(q.getOrDefault("id", ""));
            title = "站点详情";
            if (t == null) row(b, "站点", "不存在");
            else {
                row(b, "名称", t.name);
                row(b, "编号", t.code);
                row(b, "地址", t.province + t.city + Auth.name(st.district(t.countyId)) + Auth.name(st.town(t.townId)) + t.address);
                row(b, "联系人", t.contactName + " " + t.contactPhone);
                row(b, "状态", new String[]{"", "已通过", "未提交", "审核中", "已驳回", "已撤销"}[t.state]);
                row(b, "坐标", t.lat + "," + t.lng);
                map(b, String.valueOf(t.lat), String.valueOf(t.lng));
            }
        } else if (u == null) {
            title = "登录已失效";
            row(b, "提示", "请重新登录");
        } else if (code.equals("2")) {
            title = "实名认证信息";
            row(b, "姓名", u.authName);
            row(b, "身份证号", u.idcard.replaceAll("(?<=.{4}).(?=.{4})", "*"));
            row(b, "区县", Auth.name(st.district(u.countyId)) + Auth.name(st.town(u.areaId)));
            row(b, "状态", new String[]{"", "未认证", "审核中", "已认证", "已驳回"}[u.authStatus]);
        } else if (code.equals("3")) {
            title = "交易记录";
            row(b, "余额", Wallet.yuan(u.balance));
            for (String[] t : st.transfers)
                if (t[0].equals(String.valueOf(u.id)) || t[1].equals(String.valueOf(u.id)))
                    row(b, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(t[3]))),
                            (t[0].equals(String.valueOf(u.id)) ? "转出 -" : "转入 +") + t[2] + " " + st.user(t[0].equals(String.valueOf(u.id)) ? t[1] : t[0]).tel);
        } else if (code.equals("4")) {
            title = "提现记录";
            row(b, "可提现", Wallet.yuan(u.withdrawable));
            row(b, "已提现", Wallet.yuan(u.withdrawn));
            row(b, "最近一次", u.txDes);
        } else if (code.equals("7")) {
            title = "车辆信息";
            row(b, "车型", u.carModels);
            row(b, "车牌号", u.carPlate);
            row(b, "载重", u.carTonnage);
        } else if (code.equals("11")) {
            title = "担保信息";
            row(b, "担保名额", u.guarantees.size() + "/" + u.suretyQuota);
            for (Integer id : u.guarantees) row(b, "已担保", Wallet.name(st.user(String.valueOf(id))));
            row(b, "我的担保人", u.guarantor == null ? "无" : Wallet.name(st.user(String.valueOf(u.guarantor))));
        } else {
            title = "我的资料";
            row(b, "会员编号", u.no);
            row(b, "昵称", u.nick);
            row(b, "手机号", u.tel);
            row(b, "在线", u.online ? "是" : "否");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Node.esc(title) + "</title></head><body><h3>"
                + Node.esc(title) + "</h3><table>" + b + "</table></body></html>";
    }

    /** A link that hands the position to the app (IBrower's JsBridge). */
    static void map(StringBuilder b, String lat, String lng) {
        b.append("<tr><th>位置</th><td><a href=\"javascript:JsBridge.openLocation('").append(Node.esc(lat)).append("','")
                .append(Node.esc(lng)).append("')\">在地图上查看</a></td></tr>");
    }

    static void row(StringBuilder b, String k, String v) {
        b.append("<tr><th>").append(Node.esc(k)).append("</th><td>").append(Node.esc(v)).append("</td></tr>");
    }
}
