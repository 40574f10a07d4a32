// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Delivery-type certification: common / regular line / regular site. */
final class Delivery {
    private Delivery() {
    }

    static List<String> list(String csv) {
        List<String> l = new ArrayList<>(Arrays.asList(csv.split(",")));
        l.removeIf(String::isEmpty);
        return l;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static void approved(Store.User u) {
        if (u.authStatus != 3) throw new ApiException("请先完成实名认证");
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("yh_pxlx_info_2_0", c -> {
            Store.User u = c.user();
            Node r = c.resp().attr("ps_type", u.authStatus == 3 ? Math.max(u.psType, 1) : 0).attr("have_type", u.siteApproved ? "2" : "1")
                    .attr("site_status", u.siteStatus).attr("line_status", u.lineStatus);
            for (Integer id : u.appliedSites) {
                Store.Site t = st.site(String.valueOf(id));
                r.add("site").attr("id", t.id).attr("type", t.kind).attr("pingyin", t.pinyin).attr("number", t.code)
                        .attr("latitude", t.lat).attr("longitude", t.lng);
            }
            for (String q : u.appliedQx) {
                Store.Region d = st.district(q);
                r.add("qx").attr("id", d.id).attr("name", d.name).attr("pinyin", d.pinyin);
            }
            r.add("bh_site").text(u.siteStatus.equals("4") ? u.siteReason : "");
            r.add("bh_line").text(u.lineStatus.equals("4") ? u.lineReason : "");
        });
        s.route("yh_qx_sites_2_0", c -> {
            Store.User u = c.user();
            String qx = c.attr("qx_id").isEmpty() ? st.qxOf(u) : c.attr("qx_id"), name = c.attr("name"), town = c.attr("xz_id");
            boolean total = c.attr("zd_type").equals("2");
            double lat = parse(c.attr("latitude")), lng = parse(c.attr("longitude"));
            List<Store.Site> l = new ArrayList<>();
            for (Store.Site t : st.sites)
                if (t.state == 1 && t.countyId.equals(qx) && t.name.contains(name) && (total ? t.kind == 1 && (town.isEmpty() || t.townId.equals(town))
                        : Double.isNaN(lat) || Double.isNaN(lng) || km(lat, lng, t.lat, t.lng) <= 20)) l.add(t);
            if (!total && !Double.isNaN(lat) && !Double.isNaN(lng)) l.sort(Comparator.comparingDouble(t -> km(lat, lng, t.lat, t.lng)));
            for (Store.Site t : l)
                c.resp().add("site").attr("id", t.id).attr("type", t.kind).attr("name", t.name).attr("pingyin", t.pinyin).attr("number", t.code)
                        .attr("latitude", t.lat).attr("longitude", t.lng);
        });
        s.route("yh_pxlx_gdzd_2_0", c -> {
            Store.User u = c.user();
            List<String> ids = list(c.attr("site_id"));
            List<Integer> l = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                Store.Site t = st.site(ids.get(i));
                if (!l.contains(t.id)) l.add(t.id);
            }
            u.appliedSites.clear();
            u.appliedSites.addAll(l);
            u.siteStatus = "2";
            u.siteReason = "";
            u.psType = 3;
        });
        s.route("yh_pxlx_gdzx_2_0", c -> {
            Store.User u = c.user();
            List<String> qx = list(c.attr("qx_id"));
            List<byte[]> img = c.split("img_1", "img_2", "img_3", "img_4");
            String[] urls = new String[4];
            for (int i = 0; i < 4; i++)
                urls[i] = img.get(i).length > 0 ? c.file(img.get(i), "jpg") : u.lineImg[i];
            System.arraycopy(urls, 0, u.lineImg, 0, 4);
            u.appliedQx.clear();
            u.appliedQx.addAll(qx);
            u.lineStatus = "2";
            u.lineReason = "";
            u.psType = 2;
        });
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
