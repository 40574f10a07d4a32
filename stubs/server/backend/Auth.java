// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.util.List;

/** Real-name authentication and regions. */
final class Auth {
    private Auth() {
    }

    static String name(Store.Region r) {
        return r == null ? "" : r.name;
    }

    static String bare(String n) {
        return n.replaceAll("[省市]$", "");
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("get_authinfo_1_0", c -> {
            Store.User u = c.user();
            Node r = c.resp();
            r.add("auth").attr("name", u.authName).attr("idcard", u.idcard).attr("status", u.authStatus);
            r.add("area").attr("id", u.areaId).attr("name", name(st.town(u.areaId)));
            r.add("country").attr("id", u.countyId).attr("name", name(st.district(u.countyId)));
            r.add("address").text(u.address);
            for (int i = 0; i < 3; i++) r.add("img_" + (i + 1)).text(u.authImg[i]);
            r.add("des").text(u.authStatus == 4 ? u.authReason : "");
        });
        s.route("auth_1_0", c -> {
            Store.User u = c.user();
            if (u.authStatus == 3) throw new ApiException("已通过实名认证");
            String name = Account.need(c.attr("name"), "请填写姓名"), id = c.attr("idcard");
            String addr = Account.need(c.attr("address"), "请填写地址");
            Store.Region d = st.district(c.attr("country_id"));
            if (d == null) throw new ApiException("请选择区县");
            List<byte[]> img = c.split("img_1", "img_2", "img_3");
            String[] urls = new String[3];
            for (int i = 0; i < 3; i++)
                if ((urls[i] = img.get(i).length > 0 ? c.file(img.get(i), "jpg") : u.authImg[i]).isEmpty())
                    throw new ApiException("请上传身份证照片");
            System.arraycopy(urls, 0, u.authImg, 0, 3);
            u.authName = name;
            u.idcard = id;
            u.address = addr;
            u.countyId = d.id;
            u.areaId = c.attr("area_id");
            u.authStatus = 2;
            u.authReason = "";
            c.resp().attr("img_1", urls[0]).attr("img_2", urls[1]).attr("img_3", urls[2]);
        });
        s.route("country_list_1_0", c -> {
            c.user();
            for (Store.Region d : st.districts()) c.resp().add("item").attr("id", d.id).attr("name", d.name);
        });
        s.route("area_list_2_0", c -> {
            String qx = c.attr("qx_id");
            Store.Region d = st.district(qx.isEmpty() ? st.qxOf(c.user()) : qx);
            if (d != null) for (Store.Region t : d.subs) c.resp().add("item").attr("id", t.id).attr("name", t.name);
        });
        s.route("getqx_1_0", c -> {
            // No names (the profile holds them only after registration): the caller's own city.
            String own = c.attr("city_name").isEmpty() ? st.qxOf(c.user()) : null;
            for (Store.Region p : st.provinces)
                if (own != null || bare(p.name).equals(bare(c.attr("province_name"))))
                    for (Store.Region city : p.subs)
                        if (own != null ? city.subs.stream().anyMatch(d -> d.id.equals(own)) : bare(city.name).equals(bare(c.attr("city_name"))))
                            for (Store.Region d : city.subs) c.resp().add("qx").attr("id", d.id).attr("name", d.name).attr("pinyin", d.pinyin);
        });
    }
}
