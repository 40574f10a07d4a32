// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.imageio.ImageIO;

/** Fixed start data: users 13800000001..3 with password 123456 (the first one authenticated, with money and a card). */
final class Seed {
    private Seed() {
    }

    /** E(password) as the client sends it: lowercase hex MD5 of the UTF-8 text. */
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(Color c) {
        BufferedImage img = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 4; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o.toByteArray();
    }

    private static void list(java.util.Map<String, String> m, String... names) {
        for (int i = 0; i < names.length; i++) m.put(String.valueOf(i + 1), names[i]);
    }

    static void fill(Store s) {
        Store.Region bj = new Store.Region("110000", "北京市", "beijingshi").sub("110100", "北京市", "beijingshi");
        bj.sub("110101", "东城区", "dongchengqu").sub("110101001", "东华门街道", "");
        bj.subs.get(0).sub("110101002", "景山街道", "");
        bj.sub("110102", "西城区", "xichengqu").sub("110102001", "新街口街道", "");
        bj.sub("110105", "朝阳区", "chaoyangqu").sub("110105001", "建外街道", "");
        Store.Region sd = new Store.Region("370000", "山东省", "shandongsheng");
        Store.Region jn = sd.sub("370100", "济南市", "jinanshi");
        Store.Region lx = jn.sub("370102", "历下区", "lixiaqu");
        lx.sub("370102001", "解放路街道", "");
        lx.sub("370102002", "泉城路街道", "");
        lx.sub("370102003", "千佛山街道", "");
        Store.Region sz = jn.sub("370103", "市中区", "shizhongqu");
        sz.sub("370103001", "大观园街道", "");
        sz.sub("370103002", "杆石桥街道", "");
        jn.sub("370104", "槐荫区", "huaiyinqu").sub("370104001", "振兴街街道", "");
        jn.sub("370112", "历城区", "lichengqu").sub("370112001", "洪家楼街道", "");
        Store.Region qd = sd.sub("370200", "青岛市", "qingdaoshi");
        qd.sub("370202", "市南区", "shinanqu").sub("370202001", "八大峡街道", "");
        qd.sub("370203", "市北区", "shibeiqu").sub("370203001", "辽宁路街道", "");
        s.provinces.add(new Store.Region("110000", "北京市", "beijingshi"));
        s.provinces.get(0).subs.add(bj);
        s.provinces.add(sd);

        list(s.banks, "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "招商银行");
        list(s.companies, "顺丰速运", "圆通速递", "中通快递", "申通快递", "韵达快递", "EMS");
        list(s.goodsClasses, "文件", "日用品", "食品", "电子产品", "服装");
        list(s.feedbackTypes, "功能建议", "订单问题", "账户问题", "其他");
        Color[] colors = {new Color(0xF03E1A), new Color(0x2A7FD4), new Color(0x3BAA4A)};
        for (int i = 0; i < colors.length; i++) {
            s.files.put("banner" + (i + 1) + ".png", png(colors[i]));
            s.banners.add("banner" + (i + 1) + ".png");
        }
        s.files.put("qmwl.apk", new byte[]{0x50, 0x4b, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

        Store.User a = s.addUser("13800000001", md5("123456"));
        a.nick = "张师傅";
        a.authName = "张三";
        a.idcard = "370102199001011231";
        a.address = "济南市历下区泉城路1号";
        a.countyId = "370102";
        a.areaId = "370102002";
        a.authStatus = 3;
        a.psType = 1;
        a.bankId = "1";
        a.bankName = "中国工商银行";
        a.bankHolder = "张三";
        a.cardNo = "6222020200112233445";
        s.credit(a, new BigDecimal("500.00"));
        Store.User b = s.addUser("13800000002", md5("123456"));
        b.nick = "李四";
        Store.User c = s.addUser("13800000003", md5("123456"));
        c.nick = "王五";
        s.credit(c, new BigDecimal("20.00"));

        Object[][] sites = {{1, "泉城路总站", "quanchenglu", "370102", "370102002", 36.6651, 117.0233, "泉城路188号"},
                {2, "解放路分站", "jiefanglu", "370102", "370102001", 36.6703, 117.0421, "解放路66号"},
                {1, "市中总站", "shizhong", "370103", "370103002", 36.6510, 116.9970, "经四路20号"},
                {2, "大观园分站", "daguanyuan", "370103", "370103001", 36.6560, 116.9920, "经四路大观园"}};
        for (Object[] r : sites) {
            Store.Site t = s.addSite();
            t.ownerId = a.id;
            t.kind = (Integer) r[0];
            t.state = 1;
            t.name = (String) r[1];
            t.pinyin = (String) r[2];
            t.code = String.format("ZD%04d", t.id);
            t.province = "山东省";
            t.city = "济南市";
            t.countyId = (String) r[3];
            t.townId = (String) r[4];
            t.lat = (Double) r[5];
            t.lng = (Double) r[6];
            t.address = (String) r[7];
            t.contactName = "张三";
            t.contactPhone = t.tel = a.tel;
            t.agentId = "A1";
            if (t.kind == 2) t.parentId = t.id - 1;
        }
    }
}
