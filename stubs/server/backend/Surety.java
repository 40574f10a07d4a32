// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

/** Guarantee (担保): each user may guarantee up to suretyQuota others. */
final class Surety {
    private Surety() {
    }

    static void row(Call c, Store.User u) {
        c.resp().add("user").attr("id", u.id).attr("name", Wallet.name(u)).attr("tel", u.tel);
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("surety_1_0", c -> {
            Store.User u = c.user();
            c.resp().attr("surety_sum", u.suretyQuota).attr("already_surety", u.guarantees.size());
            for (Integer id : u.guarantees) row(c, st.user(String.valueOf(id)));
        });
        s.route("search_ps_1_0", c -> {
            Store.User u = c.user();
            String tel = c.attr("tel");
            for (Store.User v : st.users) if (v != u && v.tel.contains(tel)) row(c, v);
        });
        s.route("assure_1_0", c -> {
            Store.User u = c.user(), v = st.user(c.attr("id"));
            if (u.guarantees.contains(v.id)) throw new ApiException("已担保该用户");
            if (u.guarantees.size() >= u.suretyQuota) throw new ApiException("担保名额已用完");
            if ("2".equals(v.suretyStatus)) throw new ApiException("该用户已有担保人");
            u.guarantees.add(v.id);
            v.guarantor = u.id;
            v.suretyStatus = "2";
        });
        s.route("my_surety_2_1", c -> {
            Store.User u = c.user();
            c.resp().attr("status", u.suretyStatus);
            if (u.guarantor != null) row(c, st.user(String.valueOf(u.guarantor)));
        });
        s.route("reassure_1_0", c -> {
            Store.User u = c.user();
            if ("2".equals(u.suretyStatus)) throw new ApiException("您已有担保人");
            u.suretyStatus = "1";
        });
    }
}
