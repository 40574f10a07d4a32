// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All state, in memory. Review decisions of the back office are the public methods at the end. */
public final class Store {
    public final List<User> users = new ArrayList<>();
    public final List<Site> sites = new ArrayList<>();
    public final List<Region> provinces = new ArrayList<>();
    public final Map<String, String> banks = new LinkedHashMap<>(), companies = new LinkedHashMap<>(),
            goodsClasses = new LinkedHashMap<>(), feedbackTypes = new LinkedHashMap<>();
    public final List<String> banners = new ArrayList<>();
    public final List<String[]> feedbacks = new ArrayList<>(), transfers = new ArrayList<>();
    /** Free slots for state kept by other parts of the server (sites, orders). */
    public final Map<String, Object> ext = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Object[]> sessions = new HashMap<>(), codes = new HashMap<>();
    public long sessionTimeoutMs = 24 * 3600_000L;
    /** Latest app version; forced = answer rc 2 instead of 1. */
    public String latestVersion = "1.0", upgradeDes = "";
    public boolean upgradeForced;
    /** Going online is refused from this hour of the day on (24 = always allowed). */
    public int onlineUntilHour = 24;
    private final SecureRandom rnd = new SecureRandom();
    private int nextId = 1;

    public static final class User {
        public final int id;
        public String no, tel, pwd, nick = "", icon = "", qxId = "", cid = "", carModels = "", carPlate = "", carTonnage = "";
        /** Real-name auth: 1 none, 2 pending, 3 approved, 4 rejected. */
        public int authStatus = 1;
        public String authName = "", idcard = "", address = "", countyId = "", areaId = "", authReason = "";
        public final String[] authImg = {"", "", ""};
        public boolean online;
        public BigDecimal balance = BigDecimal.ZERO, totalIncome = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO, withdrawable = BigDecimal.ZERO;
        public String bankId = "", bankName = "", bankHolder = "", cardNo = "";
        /** Withdrawal: 0 none, 1 submitted, 2 processing, 3 done, 4 rejected; txAmount = the last one. */
        public int txStatus;
        public BigDecimal txAmount = BigDecimal.ZERO;
        public String txDes = "";
        public int suretyQuota = 3;
        public final List<Integer> guarantees = new ArrayList<>();
        public Integer guarantor;
        /** My guarantee: "0" none, "1" requested, "2" guaranteed, "3" revoked. */
        public String suretyStatus = "0";
        /** Delivery type: ps_type 0..3; line/site status "1" none, "2" pending, "3" approved, "4" rejected. */
        public int psType;
        public String lineStatus = "1", siteStatus = "1", lineReason = "", siteReason = "";
        public boolean siteApproved;
        public final List<Integer> appliedSites = new ArrayList<>();
        public final List<String> appliedQx = new ArrayList<>();
        public final String[] lineImg = {"", "", "", ""};
        public final Map<String, Object> ext = new HashMap<>();

        User(int id) {
            this.id = id;
            no = String.valueOf(100000 + id);
        }
    }

    /** A site (站点 / 扫码点): kind 1 total (总), 2 branch (分); state 1 approved, 2 draft, 3 review, 4 rejected, 5 revoked. */
    public static final class Site {
        public final int id;
        public int ownerId, kind = 1, state = 2, parentId;
        public String name = "", code = "", pinyin = "", province = "", city = "", countyId = "", townId = "", address = "",
                contactName = "", contactPhone = "", tel = "", agentId = "", detail = "", goods = "", business = "";
        public double lat, lng;
        public final String[] images = {"", "", "", ""};
        public final Map<String, Object> ext = new HashMap<>();

        Site(int id) {
            this.id = id;
        }
    }

    /** Province > city > district (qx) > town; id, name, pinyin. */
    public static final class Region {
        public final String id, name, pinyin;
        public final List<Region> subs = new ArrayList<>();

        Region(String id, String name, String pinyin) {
            this.id = id;
            this.name = name;
            this.pinyin = pinyin;
        }

        Region sub(String id, String name, String pinyin) {
            Region r = new Region(id, name, pinyin);
            subs.add(r);
            return r;
        }
    }

    public Store() {
        Seed.fill(this);
    }

    public synchronized int newId() {
        return nextId++;
    }

    public User addUser(String tel, String pwd) {
        User u = new User(newId());
        u.tel = tel;
        u.pwd = pwd;
        u.nick = tel;
        u.qxId = "370102";
        users.add(u);
        return u;
    }

    public Site addSite() {
        Site s = new Site(newId());
        sites.add(s);
        return s;
    }

    public User user(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    public User userByTel(String tel) {
        for (User u : users) if (u.tel.equals(tel)) return u;
        return null;
    }

    public Site site(String id) {
        for (Site s : sites) if (String.valueOf(s.id).equals(id)) return s;
        return null;
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    public String openSession(User u) {
        String sid = hex(16);
        sessions.put(sid, new Object[]{u.id, System.currentTimeMillis()});
        return sid;
    }

    User session(String sid) {
        Object[] s = sessions.get(sid);
        if (s == null || System.currentTimeMillis() - (Long) s[1] > sessionTimeoutMs) return null;
        s[1] = System.currentTimeMillis();
        return user(String.valueOf(s[0]));
    }

    public String issueCode(String tel) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(tel, new Object[]{code, System.currentTimeMillis() + 5 * 60_000L});
        return code;
    }

    /** Uses up the code issued to tel, or fails. */
    public void useCode(String tel, String code) {
        Object[] c = codes.get(tel);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() > (Long) c[1]) throw new ApiException("验证码错误或已过期");
        codes.remove(tel);
    }

    /** Districts (qx) of every city. */
    public List<Region> districts() {
        List<Region> l = new ArrayList<>();
        for (Region p : provinces) for (Region c : p.subs) l.addAll(c.subs);
        return l;
    }

    public Region district(String id) {
        for (Region d : districts()) if (d.id.equals(id)) return d;
        return null;
    }

    public Region town(String id) {
        for (Region d : districts()) for (Region t : d.subs) if (t.id.equals(id)) return t;
        return null;
    }

    /** The user's district: the auth county when known, else the registration one. */
    public String qxOf(User u) {
        return u.countyId.isEmpty() ? u.qxId : u.countyId;
    }

    String putFile(byte[] data, String ext) {
        String id = newId() + "." + ext;
        files.put(id, data);
        return id;
    }

    static String mime(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
    }

    // Back-office decisions.

    public void approveAuth(User u) {
        u.authStatus = 3;
        if (u.psType == 0) u.psType = 1;
    }

    public void rejectAuth(User u, String reason) {
        u.authStatus = 4;
        u.authReason = reason;
    }

    public void approveLine(User u) {
        u.lineStatus = "3";
    }

    public void rejectLine(User u, String reason) {
        u.lineStatus = "4";
        u.lineReason = reason;
    }

    public void approveSiteDelivery(User u) {
        u.siteStatus = "3";
        u.siteApproved = true;
    }

    public void rejectSiteDelivery(User u, String reason) {
        u.siteStatus = "4";
        u.siteReason = reason;
    }

    public void completeWithdraw(User u) {
        u.txStatus = 3;
        u.withdrawn = u.withdrawn.add(u.txAmount);
        u.txDes = "提现已完成，金额 " + Wallet.yuan(u.txAmount) + " 元";
    }

    public void rejectWithdraw(User u, String reason) {
        u.txStatus = 4;
        u.withdrawable = u.withdrawable.add(u.txAmount);
        u.balance = u.balance.add(u.txAmount);
        u.txDes = "提现被拒绝：" + reason;
    }

    public void credit(User u, BigDecimal amount) {
        u.balance = u.balance.add(amount);
        u.withdrawable = u.withdrawable.add(amount);
        u.totalIncome = u.totalIncome.add(amount);
    }

    public void setUpgrade(String version, boolean forced, String des) {
        latestVersion = version;
        upgradeForced = forced;
        upgradeDes = des;
    }
}
