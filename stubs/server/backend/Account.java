// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

/** Account, login and profile. */
final class Account {
    private Account() {
    }

    static String need(String v, String des) {
        if (v.trim().isEmpty()) throw new ApiException(des);
        return v;
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("fh_login_1_0", c -> {
            Store.User u = st.userByTel(c.attr("user_tel"));
            if (u == null) throw new ApiException("用户不存在");
            if (c.attr("type").equals("2")) st.useCode(u.tel, c.attr("user_pwd"));
            else if (!u.pwd.equals(c.attr("user_pwd"))) throw new ApiException("密码错误");
            c.resp().attr("sid", st.openSession(u));
            Sites.Dispersed d = Sites.of(st).dispersedOf(u);
            c.resp().add("user").attr("id", u.id).attr("no", u.no).attr("nick", u.nick).attr("tel", u.tel).attr("pwd", "")
                    .attr("fen_status", d == null || d.status == 5 ? 1 : d.status);
            c.resp().add("icon").text(u.icon);
        });
        s.route("fh_reg_1_0", c -> {
            String tel = c.attr("user_tel"), pwd = c.attr("user_pwd");
            if (st.userByTel(tel) != null) throw new ApiException("该手机号已注册");
            st.useCode(tel, c.attr("vccode"));
            Store.User u = st.addUser(tel, pwd);
            c.resp().attr("sid", st.openSession(u)).attr("user_id", u.id).attr("no", u.no).attr("qx_id", u.qxId);
        });
        s.route("public_user_getvc_1_0", c -> c.resp().attr("vccode", st.issueCode(c.attr("tel"))));
        s.route("retrieve_pwd_1_0", c -> {
            Store.User u = st.userByTel(c.attr("tel"));
            if (u == null) throw new ApiException("用户不存在");
            String pwd = c.attr("new_pwd");
            st.useCode(u.tel, c.attr("vccode"));
            u.pwd = pwd;
        });
        s.route("fh_modifypwd_1_0", c -> {
            Store.User u = c.user();
            String pwd = c.attr("user_newpwd");
            if (!u.pwd.equals(c.attr("user_oldpwd"))) throw new ApiException("原密码错误");
            u.pwd = pwd;
        });
        s.route("fh_modifyphone_1_0", c -> {
            Store.User u = c.user();
            String tel = c.attr("new_tel");
            if (!u.pwd.equals(c.attr("user_pwd"))) throw new ApiException("密码错误");
            if (st.userByTel(tel) != null) throw new ApiException("该手机号已被使用");
            st.useCode(tel, c.attr("vccode"));
            u.tel = tel;
        });
        s.route("fh_change_nick_1_0", c -> c.user().nick = c.attr("nick"));
        s.route("change_carinfo_1_0", c -> {
            Store.User u = c.user();
            u.carModels = c.attr("models");
            u.carPlate = c.attr("plate");
            u.carTonnage = c.attr("tonnage");
        });
        s.route("upload_icon_1_0", c -> {
            Store.User u = c.user();
            if (c.images().length == 0) throw new ApiException("请选择头像");
            c.resp().add("img").text(u.icon = c.file(c.images(), "jpg"));
        });
        s.route("public_fh_mobile_reg_1_0", c -> c.user().cid = c.attr("cid"));
        s.route("public_upgrade_1_0", c -> {
            if (compare(c.attr("c_v"), st.latestVersion) >= 0) return;
            c.resp().attr("rc", st.upgradeForced ? "2" : "1").add("upgrade").attr("des", st.upgradeDes).attr("url", c.url("qmwl.apk"))
                    .attr("size", st.files.get("qmwl.apk").length);
        });
    }

    /** Compares dotted version numbers ("1.0" = "1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Call.num(x[i], 0) : 0, i < y.length ? Call.num(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
