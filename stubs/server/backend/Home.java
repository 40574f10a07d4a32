// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.time.LocalTime;

/** Home banners, feedback, labour market. */
final class Home {
    private Home() {
    }

    static String checkTime(Store st) {
        return LocalTime.now().getHour() < st.onlineUntilHour ? "0" : "1";
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("yh_adv_list_1_0", c -> {
            c.user();
            for (String b : st.banners) c.resp().add("img").text(c.url(b));
        });
        s.route("public_ts_typelist_1_0", c -> {
            c.user();
            if (c.attr("type").equals("1")) st.feedbackTypes.forEach((id, n) -> c.resp().add("item").attr("id", id).attr("name", n));
        });
        s.route("public_ts_sumbit_1_0", c -> {
            Store.User u = c.user();
            String type = c.attr("type_id");
            String text = c.text("item");
            String img = c.images().length > 0 ? c.file(c.images(), "jpg") : "";
            st.feedbacks.add(new String[]{String.valueOf(u.id), type, text, img, String.valueOf(System.currentTimeMillis())});
        });
        s.route("checktime_1_0", c -> {
            c.user();
            c.resp().attr("status", checkTime(st));
        });
        s.route("changeonline_1_0", c -> {
            Store.User u = c.user();
            String v = c.attr("status");
            if (v.equals("0") && checkTime(st).equals("1")) throw new ApiException("当前时间不能上线");
            u.online = v.equals("0");
        });
    }
}
