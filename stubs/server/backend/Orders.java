// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Orders of shippers and couriers, tariffs, express companies and goods classes. */
public final class Orders {
    static final String[] FIELDS = ("fasite_id musite_id proId order_num chang kuan gao weight fee valuation bk img_bk class company order_code"
            + " baojia hedgecheckflag urgencyflag urgen").split(" "), PARTY = "name tel provence city county address".split(" ");
    /** Per op: statuses it starts from '>' the status it gives (x = deleted). */
    static final String[] SHIPPER = {"", "01>x", "2>3", "3>5", "3>4", "5>4", "5>6", "0>1"}, COURIER = {"", "23>4", "23>5"};
    /** Statuses per shipper tab (fh_get_orderlist status) and per courier tab (fz_get_orderlist type). */
    static final String[] SHIPPER_TABS = {"0123456", "0", "123", "56", "4"}, COURIER_TABS = {"", "", "2", "3", "56", "4"};

    /** Kind 1 city, 2 county/express; status 0 draft, 1 published, 2 taken, 3 delivering, 4 done, 5 exception, 6 closed. */
    public static final class Order {
        public final int id, creator;
        public int kind, status, courier;
        public String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), reason = "";
        public double lat = Double.NaN, lng = Double.NaN;
        /** The form as sent: FIELDS, ji_* and sh_* (PARTY). */
        public final Map<String, String> f = new HashMap<>();

        Order(int id, int creator) {
            this.id = id;
            this.creator = creator;
        }

        public String f(String k) {
            return f.getOrDefault(k, "");
        }
    }

    public final List<Order> orders = new ArrayList<>();
    final Store st;

    private Orders(Store st) {
        this.st = st;
    }

    public static Orders of(Store st) {
        return (Orders) st.ext.get("orders");
    }

    public Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id)) return o;
        throw new ApiException("订单不存在");
    }

    Order mine(Store.User u, String id, boolean courier) {
        Order o = order(id);
        if ((courier ? o.courier : o.creator) != u.id) throw new ApiException("无权操作该订单");
        return o;
    }

    void move(Order o, String[] table, String op) {
        int n = Call.num(op, 0);
        String t = n > 0 && n < table.length ? table[n] : ">";
        int i = t.indexOf((char) ('0' + o.status));
        if (i < 0 || i > t.indexOf('>')) throw new ApiException("当前状态不能执行该操作");
        if (t.endsWith("x")) orders.remove(o);
        else o.status = t.charAt(t.length() - 1) - '0';
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BigDecimal weight(String v) {
        BigDecimal w = money(v);
        if (w == null || w.signum() <= 0) throw new ApiException("重量格式错误");
        return w;
    }

    Store.Site site(String id, Store.User owner) {
        Store.Site t = st.site(id);
        if (t == null || t.state != 1 || owner != null && t.ownerId != owner.id) throw new ApiException("站点不存在");
        return t;
    }

    /** City tariff: 5 + 2 per started kg + 1 per started km between the sites. */
    static BigDecimal cityFee(Store.Site a, Store.Site b, BigDecimal w) {
        return BigDecimal.valueOf(5 + Math.ceil(Delivery.km(a.lat, a.lng, b.lat, b.lng))).add(w.setScale(0, RoundingMode.CEILING).multiply(BigDecimal.valueOf(2)));
    }

    /** Express tariff: first kg 8 in the origin's province (else 10), each further started kg 2 (else 5). */
    static BigDecimal expressFee(Store.Site a, String province, BigDecimal w) {
        boolean in = a.province.equals(province);
        BigDecimal more = w.subtract(BigDecimal.ONE).max(BigDecimal.ZERO).setScale(0, RoundingMode.CEILING);
        return BigDecimal.valueOf(in ? 8 : 10).add(more.multiply(BigDecimal.valueOf(in ? 2 : 5)));
    }

    /** Create (o null) or edit an order from the form; type 1 saves a draft, 2 publishes. */
    void save(Call c, Store.User u, Order o, int kind) {
        String type = c.attr("type");
        Map<String, String> f = new HashMap<>();
        for (String k : FIELDS) f.put(k, c.attr(k).trim());
        if (kind == 2) for (String p : PARTY) {
            f.put("ji_" + p, c.attr("ji_" + p));
            f.put("sh_" + p, c.attr("sh_" + p));
        }
        for (String k : (kind == 1 ? "order_num" : "order_num order_code").split(" "))
            if (f.get(k).isEmpty()) throw new ApiException("请填写完整订单信息");
        Store.Site fa = site(f.get("fasite_id"), u), mu = site(f.get("musite_id"), null);
        BigDecimal w = weight(f.get("weight")), fee = money(f.get("fee"));
        if (kind == 1 && (fee == null || fee.compareTo(cityFee(fa, mu, w)) < 0)) throw new ApiException("价格不能低于运费");
        if (c.images().length > 0) f.put("img_bk", c.file(c.images(), "jpg"));
        if (o == null) orders.add(o = new Order(st.newId(), u.id));
        o.kind = kind;
        o.f.clear();
        o.f.putAll(f);
        o.status = type.equals("1") ? 0 : 1;
    }

    void edit(Call c, int kind) {
        Store.User u = c.user();
        Order o = mine(u, c.attr("id"), false);
        if (o.status > 1) throw new ApiException("当前状态不能执行该操作");
        save(c, u, o, kind);
    }

    /** One list row: the order with its start and end sites and the courier position. */
    void row(Node r, Order o, Store.User me) {
        Store.Site fa = st.site(o.f("fasite_id")), mu = st.site(o.f("musite_id"));
        Node n = r.add("order").attr("status", o.status).attr("order_id", o.f("order_num")).attr("id", o.id).attr("date", o.date)
                .attr("name", o.f("class")).attr("price", money(o.f("fee"))).attr("type", o.kind)
                .attr("gg", o.f("chang") + "×" + o.f("kuan") + "×" + o.f("gao") + "cm " + o.f("weight") + "kg")
                .attr("send_type", o.f("urgencyflag").equals("2") ? "1" : "0").attr("mdIsUser", mu.ownerId == me.id ? "1" : "0");
        Store.User ps = st.user(String.valueOf(o.courier));
        for (int i = 0; i < 2; i++) {
            Store.Site t = i == 0 ? fa : mu;
            String tag = i == 0 ? "start" : "end", p = i == 0 ? "ji_" : "sh_", who = o.f(p + "name").isEmpty() ? t.contactName : o.f(p + "name");
            n.add(tag).attr("name", t.name).attr(tag + "_name", t.name).attr("site_tel", t.tel).attr("sender", who).attr("recipient", who)
                    .attr("tel", o.f(p + "tel").isEmpty() ? t.contactPhone : o.f(p + "tel")).attr("ps_name", ps == null ? "" : ps.nick)
                    .attr("ps_tel", ps == null ? "" : ps.tel).attr("latitude", t.lat).attr("longitude", t.lng).text(t.address);
        }
        n.add("psy").attr("psyid", ps == null ? "" : ps.id).attr("latitudes", Double.isNaN(o.lat) ? fa.lat : o.lat)
                .attr("longitude", Double.isNaN(o.lng) ? fa.lng : o.lng);
    }

    /** Newest first: rows matching the tab statuses and the key (order number, consignment number or goods class). */
    List<Order> list(java.util.function.Predicate<Order> who, String[] tabs, int tab, String key) {
        List<Order> l = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (who.test(o) && tab >= 0 && tab < tabs.length && tabs[tab].indexOf((char) ('0' + o.status)) >= 0
                    && (o.f("order_num").contains(key) || o.f("order_code").contains(key) || o.f("class").contains(key))) l.add(o);
        }
        return l;
    }

    static void register(Server s) {
        Store st = s.store;
        Orders os = new Orders(st);
        st.ext.put("orders", os);
        os.seed();
        s.route("fz_company_list_1_0", c -> {
            c.user();
            st.companies.forEach((id, n) -> {
                if (n.contains(c.attr("key"))) c.resp().add("company").attr("id", id).attr("name", n);
            });
        });
        s.route("fz_class_list_1_0", c -> {
            c.user();
            st.goodsClasses.forEach((id, n) -> c.resp().add("class").attr("id", id).attr("name", n));
        });
        s.route("tc_weight_fee_1_0", c -> {
            Store.User u = c.user();
            c.resp().attr("fee", cityFee(os.site(c.attr("fasite_id"), u), os.site(c.attr("musite_id"), null), weight(c.attr("weight"))));
        });
        s.route("kd_weight_fee_1_0", c -> {
            Store.User u = c.user();
            c.resp().attr("fee", expressFee(os.site(c.attr("fasite_id"), u), c.attr("proId"), weight(c.attr("weight"))));
        });
        s.route("kd_weight_feebz_1_0", c -> {
            Store.User u = c.user();
            BigDecimal g = money(c.attr("guzhi"));
            if (g == null) throw new ApiException("保价金额格式错误");
            c.resp().attr("fee", expressFee(os.site(c.attr("fasite_id"), u), c.attr("proId"), weight(c.attr("weight"))))
                    .attr("hedge", g.multiply(new BigDecimal("0.005")).max(BigDecimal.ONE));
        });
        s.route("towns_order_1_0", c -> os.save(c, c.user(), null, 1));
        s.route("county_order_1_0", c -> os.save(c, c.user(), null, 2));
        s.route("townsUpdate_order_1_0", c -> os.edit(c, 1));
        s.route("countyUpdate_order_1_0", c -> os.edit(c, 2));
        s.route("fh_get_orderDetail_1_0", c -> {
            Order o = os.mine(c.user(), c.attr("order_id"), false);
            Node n = c.resp().add("order").attr("order_id", o.f("order_num")).attr("fasite_name", st.site(o.f("fasite_id")).name)
                    .attr("musite_name", st.site(o.f("musite_id")).name).attr("companyId", o.f("company"));
            for (String k : FIELDS) if (!k.equals("order_num") && !k.equals("company")) n.attr(k, o.f(k));
            n.attr("company", st.companies.getOrDefault(o.f("company"), ""));
            for (String p : new String[]{"ji_", "sh_"}) {
                Node e = c.resp().add(p.equals("ji_") ? "jijian" : "shoujian");
                for (String k : PARTY) e.attr(k, o.f(p + k));
            }
        });
        s.route("fh_get_orderlist_1_0", c -> {
            Store.User u = c.user();
            int kind = Call.num(c.attr("type"), 0);
            for (Order o : c.page(os.list(o -> o.creator == u.id && (kind == 0 || o.kind == kind), SHIPPER_TABS, Call.num(c.attr("status"), 0), c.attr("key"))))
                os.row(c.resp(), o, u);
        });
        s.route("fh_ordr_op_1_0", c -> os.move(os.mine(c.user(), c.attr("order_id"), false), SHIPPER, c.attr("op")));
        s.route("get_orderlist_2_0", c -> {
            Store.User u = c.user();
            String site = c.attr("site_id");
            // type is the list (1, nearby), not the kind: rows of both kinds are grabbed with their kind
            for (Order o : c.page(os.list(o -> o.creator != u.id
                    && (site.isEmpty() || o.f("fasite_id").equals(site)), new String[]{"1"}, 0, c.attr("key")))) os.row(c.resp(), o, u);
        });
        s.route("rob_3_0", c -> {
            Store.User u = c.user();
            Order o = os.order(c.attr("id"));
            if (o.status != 1) throw new ApiException("订单已被抢");
            Delivery.approved(u);
            if (!u.online) throw new ApiException("请先上线接单");
            o.courier = u.id;
            o.status = 2;
        });
        s.route("fz_get_orderlist_1_0", c -> {
            Store.User u = c.user();
            String site = c.attr("site_id");
            for (Order o : c.page(os.list(o -> o.courier == u.id && (site.isEmpty() || o.f("fasite_id").equals(site)), COURIER_TABS,
                    Call.num(c.attr("type"), 0), c.attr("key")))) os.row(c.resp(), o, u);
        });
        s.route("fz_get_orderDetail_1_0", c -> {
            Store.User u = c.user();
            Order o = os.order(c.attr("order_id"));
            os.row(c.resp(), o, u);
        });
        s.route("upload_position_1_0", c -> {
            Order o = os.mine(c.user(), c.attr("id"), true);
            double lat = Delivery.parse(c.attr("latitude")), lng = Delivery.parse(c.attr("longitude"));
            if (o.status == 2 || o.status == 3) {
                o.lat = lat;
                o.lng = lng;
            }
            c.resp().attr("status", o.status);
        });
        s.route("fz_ordr_op_1_0", c -> {
            Order o = os.mine(c.user(), c.attr("order_id"), true);
            if (c.attr("op").equals("2") && c.text("des").trim().isEmpty()) throw new ApiException("请填写异常原因");
            os.move(o, COURIER, c.attr("op"));
            if (o.status == 5) o.reason = c.text("des");
        });
    }

    /** Start data: orders of the first seeded user between the seeded sites (one published, one draft, one on its way). */
    private void seed() {
        Store.User a = st.users.get(0), ps = st.users.get(2);
        String[][] rows = {{"1", "1", "0", "2", "QD20240101001", "文件", "30", "20", "10", "1.5", "12.00"},
                {"2", "0", "1", "3", "QD20240101002", "日用品", "40", "30", "20", "3", "18.00"},
                {"1", "3", "0", "2", "QD20240101003", "食品", "25", "25", "25", "2", "15.00"}};
        for (String[] r : rows) {
            Order o = new Order(st.newId(), a.id);
            o.kind = Integer.parseInt(r[0]);
            o.status = Integer.parseInt(r[1]);
            String[] v = {String.valueOf(st.sites.get(Integer.parseInt(r[2])).id), String.valueOf(st.sites.get(Integer.parseInt(r[3])).id),
                    o.kind == 2 ? "山东省" : "", r[4], r[6], r[7], r[8], r[9], r[10], "100", "", "", r[5], o.kind == 2 ? "1" : "",
                    o.kind == 2 ? "SF1000000002" : "", "", "", "1", ""};
            for (int i = 0; i < FIELDS.length; i++) o.f.put(FIELDS[i], v[i]);
            if (o.kind == 2) {
                String[] ji = {"张三", a.tel, "山东省", "济南市", "历下区", "解放路66号"}, sh = {"赵六", "13900000004", "山东省", "济南市", "市中区", "经四路大观园"};
                for (int i = 0; i < PARTY.length; i++) {
                    o.f.put("ji_" + PARTY[i], ji[i]);
                    o.f.put("sh_" + PARTY[i], sh[i]);
                }
            }
            if (o.status == 3) {
                o.courier = ps.id;
                o.lat = 36.6590;
                o.lng = 117.0100;
            }
            orders.add(o);
        }
    }
}
