// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Own sites (扫码点), origin and destination sites, dispersed sites (分散站点) and their goods. */
public final class Sites {
    /** A dispersed-site application: status 2 review, 3 approved, 4 rejected, 5 revoked; goods 0 none, 1 present. */
    public static final class Dispersed {
        public final int id, userId;
        public int status = 2, goods;
        public String img = "", reason = "";
        /** As sent: z_site_id name provence city county towns latitude longitude address bk. */
        public final Map<String, String> f = new HashMap<>();

        Dispersed(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }

        public String f(String k) {
            return f.getOrDefault(k, "");
        }
    }

    public final List<Dispersed> dispersed = new ArrayList<>();
    final Store st;

    private Sites(Store st) {
        this.st = st;
    }

    public static Sites of(Store st) {
        return (Sites) st.ext.get("sites");
    }

    public Dispersed dispersedOf(Store.User u) {
        for (Dispersed d : dispersed) if (d.userId == u.id) return d;
        return null;
    }

    Dispersed ownFzd(Store.User u) {
        Dispersed d = dispersedOf(u);
        if (d == null) throw new ApiException("站点不存在");
        return d;
    }

    String area(String province, String city, String qx, String town) {
        return province + city + Auth.name(st.district(qx)) + Auth.name(st.town(town));
    }

    void row(Node r, Store.Site t) {
        r.add("site").attr("id", t.id).attr("type", t.kind).attr("goods", t.goods).attr("business", t.business).attr("color", t.name)
                .attr("name", t.name).attr("num", t.code).attr("tel", t.tel).attr("latitude", t.lat).attr("longitude", t.lng).attr("address", t.address)
                .attr("areaAddress", area(t.province, t.city, t.countyId, t.townId)).attr("agentId", t.agentId);
    }

    static void move(boolean ok) {
        if (!ok) throw new ApiException("当前状态不能执行该操作");
    }

    // Back-office decisions.

    public void approveSite(String id) {
        Store.Site t = st.site(id);
        move(t != null && t.state == 3);
        t.state = 1;
    }

    public void rejectSite(String id) {
        Store.Site t = st.site(id);
        move(t != null && t.state == 3);
        t.state = 4;
    }

    public void revokeSite(String id) {
        Store.Site t = st.site(id);
        move(t != null && t.state == 1);
        t.state = 5;
    }

    Dispersed dispersed(String id, int from) {
        for (Dispersed d : dispersed) if (String.valueOf(d.id).equals(id) && d.status == from) return d;
        throw new ApiException("当前状态不能执行该操作");
    }

    public void approveDispersed(String id) {
        dispersed(id, 2).status = 3;
    }

    public void rejectDispersed(String id, String reason) {
        Dispersed d = dispersed(id, 2);
        d.status = 4;
        d.reason = reason;
    }

    public void revokeDispersed(String id) {
        dispersed(id, 3).status = 5;
    }

    static void register(Server s) {
        Store st = s.store;
        Sites ss = new Sites(st);
        st.ext.put("sites", ss);
        ss.seed();
        s.route("zong_sites_1_0", c -> {
            Store.User u = c.user();
            List<Store.Site> l = new ArrayList<>();
            for (Store.Site t : st.sites) if (t.ownerId == u.id && String.valueOf(t.state).equals(c.attr("type"))) l.add(t);
            for (Store.Site t : c.page(l)) ss.row(c.resp(), t);
        });
        s.route("fa_sites_1_0", c -> {
            Store.User u = c.user();
            List<Store.Site> l = new ArrayList<>();
            for (Store.Site t : st.sites) if (t.ownerId == u.id && t.state == 1 && String.valueOf(t.kind).equals(c.attr("type"))) l.add(t);
            for (Store.Site t : c.page(l)) ss.row(c.resp(), t);
        });
        s.route("destination_sites_1_0", c -> {
            c.user();
            double lat = Delivery.parse(c.attr("latitude")), lng = Delivery.parse(c.attr("longitude"));
            boolean near = c.attr("type").equals("1") && !Double.isNaN(lat) && !Double.isNaN(lng);
            List<Store.Site> l = new ArrayList<>();
            for (Store.Site t : st.sites)
                if (t.state == 1 && String.valueOf(t.kind).equals(c.attr("type")) && t.agentId.equals(c.attr("agentId"))
                        && (!near || Delivery.km(lat, lng, t.lat, t.lng) <= 30)) l.add(t);
            if (near) l.sort(Comparator.comparingDouble(t -> Delivery.km(lat, lng, t.lat, t.lng)));
            for (Store.Site t : c.page(l)) ss.row(c.resp(), t);
        });
        s.route("site_edit_1_0", c -> {
            c.user();
            Store.Site t = st.site(c.attr("site_id"));
            c.resp().add("site").attr("site_id", t.id).attr("provence", t.province).attr("city", t.city).attr("countyName", Auth.name(st.district(t.countyId)))
                    .attr("townsName", Auth.name(st.town(t.townId))).attr("countyId", t.countyId).attr("townsId", t.townId).attr("code", t.name)
                    .attr("sitename", t.code).attr("address", t.address).attr("latitude", t.lat).attr("longitude", t.lng).attr("name", t.contactName)
                    .attr("icard", t.contactPhone).attr("img_zheng", t.images[0]).attr("img_fan", t.images[1]).attr("img_shou", t.images[2])
                    .attr("img_shop", t.images[3]).attr("bk", t.detail);
        });
        s.route("fz_addsites_1_0", c -> {
            Store.User u = c.user();
            String type = c.attr("type");
            Store.Site t = c.attr("site_id").isEmpty() ? null : st.site(c.attr("site_id"));
            if (t != null) move(t.state == 2 || t.state == 4);
            for (String k : "code sitename address name icard".split(" "))
                if (c.attr(k).trim().isEmpty()) throw new ApiException("请填写完整站点信息");
            Store.Region d = st.district(c.attr("county")), w = st.town(c.attr("towns"));
            double lat = Delivery.parse(c.attr("latitude")), lng = Delivery.parse(c.attr("longitude"));
            List<byte[]> img = c.split("img_zheng", "img_fan", "img_shou", "img_shop");
            String[] urls = new String[4];
            for (int i = 0; i < 4; i++)
                urls[i] = img.get(i).length > 0 ? c.file(img.get(i), "jpg") : t == null ? "" : t.images[i];
            if (t == null) {
                t = st.addSite();
                t.ownerId = u.id;
                // The network of a new site: the one of the sites already in its city (same first 4 digits of the district code).
                for (Store.Site o : st.sites) if (o.countyId.regionMatches(0, d.id, 0, 4) && !o.agentId.isEmpty()) t.agentId = o.agentId;
                if (t.agentId.isEmpty()) t.agentId = "A" + t.id;
            }
            t.province = c.attr("provence");
            t.city = c.attr("city");
            t.countyId = d.id;
            t.townId = w.id;
            t.address = c.attr("address");
            t.name = c.attr("code");
            t.code = c.attr("sitename");
            t.pinyin = d.pinyin;
            t.lat = lat;
            t.lng = lng;
            t.contactName = c.attr("name");
            t.contactPhone = t.tel = c.attr("icard");
            t.detail = c.attr("bk");
            System.arraycopy(urls, 0, t.images, 0, 4);
            t.state = type.equals("1") ? 2 : 3;
            for (int i = 0; i < 4; i++) c.resp().attr("img_" + (i + 1), urls[i]);
        });
        s.route("fz_sites_op_1_0", c -> {
            c.user();
            Store.Site t = st.site(c.attr("site_id"));
            if (c.attr("op").equals("1")) {
                move(t.state == 1 && t.kind == 1);
                t.kind = 2;
                t.state = 2;
            } else {
                move(t.state == 2);
                t.state = 3;
            }
        });
        s.route("fh_fzd_info_1_0", c -> {
            Dispersed d = ss.dispersedOf(c.user());
            if (d == null) d = new Dispersed(0, 0);
            Store.Site z = st.site(d.f("z_site_id"));
            Node r = c.resp().attr("status", d.id == 0 || d.status == 5 ? 1 : d.status), t = r.add("site").attr("id", d.id == 0 ? "" : d.id)
                    .attr("z_site_id", d.f("z_site_id")).attr("z_site_name", z == null ? "" : z.name).attr("pic_status", d.img.isEmpty() ? "0" : "1");
            t.attr("name", d.f("name")).attr("provence", d.f("provence")).attr("city", d.f("city"))
                    .attr("county", Auth.name(st.district(d.f("county")))).attr("towns", Auth.name(st.town(d.f("towns"))));
            t.add("addr").attr("latitude", d.f("latitude")).attr("longitude", d.f("longitude")).text(d.f("address"));
            t.add("bk").text(d.f("bk"));
            r.add("bh").text(d.status == 4 ? d.reason : "");
        });
        s.route("fh_fzd_req_1_0", c -> {
            Store.User u = c.user();
            Dispersed d = ss.dispersedOf(u);
            if (d != null) move(d.status == 4 || d.status == 5);
            Map<String, String> a = c.child("site");
            if (a.getOrDefault("name", "").trim().isEmpty() || c.text("addr").trim().isEmpty()) throw new ApiException("请填写站点名称和地址");
            if (d == null) ss.dispersed.add(d = new Dispersed(st.newId(), u.id));
            d.f.putAll(a);
            d.f.putAll(c.child("addr"));
            d.f.put("address", c.text("addr"));
            d.f.put("bk", c.text("bk"));
            if (c.images().length > 0) d.img = c.file(c.images(), "jpg");
            d.status = 2;
            d.reason = "";
        });
        s.route("fh_fzd_goods_1_0", c -> c.resp().attr("status", ss.ownFzd(c.user()).goods));
        s.route("fh_fzd_changgoods_1_0", c -> {
            Dispersed d = ss.ownFzd(c.user());
            move(d.status == 3);
            d.goods = Integer.parseInt(c.attr("status"));
        });
        // Tabs: type 1 in review, 2 approved, 3 revoked; sites under the caller's own sites or in the caller's district.
        s.route("fh_qx_sites_1_0", c -> {
            Store.User u = c.user();
            int n = Call.num(c.attr("type"), 0), want = n >= 1 && n <= 3 ? "x235".charAt(n) - '0' : -1;
            List<Dispersed> l = new ArrayList<>();
            for (Dispersed d : ss.dispersed)
                if (d.status == want && (st.site(d.f("z_site_id")).ownerId == u.id || d.f("county").equals(st.qxOf(u)))) l.add(d);
            for (Dispersed d : c.page(l)) {
                Store.Site z = st.site(d.f("z_site_id"));
                double lat = Delivery.parse(d.f("latitude")), lng = Delivery.parse(d.f("longitude"));
                c.resp().add("site").attr("id", d.id).attr("tel", st.user(String.valueOf(d.userId)).tel).attr("status", d.status).attr("type", n)
                        .attr("goods", "").attr("business", "").attr("color", "").attr("name", d.f("name")).attr("address", d.f("address"))
                        .attr("areaAddress", ss.area(d.f("provence"), d.f("city"), d.f("county"), d.f("towns"))).attr("num", d.id)
                        .attr("stationLat", Double.isNaN(lat) ? z.lat : lat).attr("stationLng", Double.isNaN(lng) ? z.lng : lng)
                        .attr("yhStatus", d.goods).attr("allStationName", z.name);
            }
        });
    }

    /** Start data: an approved dispersed site of the second seeded user under the first total site, with goods. */
    private void seed() {
        Store.Site z = st.sites.get(0);
        Dispersed d = new Dispersed(st.newId(), st.users.get(1).id);
        d.status = 3;
        d.goods = 1;
        String[] v = {String.valueOf(z.id), "泉城路便民点", z.province, z.city, z.countyId, z.townId, "36.6660", "117.0250", "泉城路200号", "营业时间 8:00-20:00"};
        String[] k = "z_site_id name provence city county towns latitude longitude address bk".split(" ");
        for (int i = 0; i < k.length; i++) d.f.put(k[i], v[i]);
        dispersed.add(d);
    }
}
