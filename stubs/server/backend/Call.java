// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: the XML (read leniently, it may be cut short), the image block, the session and the answer. */
public final class Call {
    private static final Pattern ATTR = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    final Server server;
    final HttpExchange ex;
    final Store store;
    private final List<String> names = new ArrayList<>();
    private final List<Map<String, String>> attrs = new ArrayList<>();
    private final List<StringBuilder> texts = new ArrayList<>();
    private byte[] img = new byte[0];
    private final Node resp = new Node("resp").attr("rc", "0");

    Call(Server server, HttpExchange ex, byte[] body) {
        this.server = server;
        this.ex = ex;
        this.store = server.store;
        int xl = num(param("xmllen"), -1), il = num(param("imglen"), -1);
        String xml;
        if (xl >= 0 && xl <= body.length) {
            xml = new String(body, 0, xl, StandardCharsets.UTF_8);
            img = Arrays.copyOfRange(body, xl, il >= 0 ? Math.min(body.length, xl + il) : body.length);
        } else {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int r = s.indexOf("<req"), e = s.indexOf("</req>", r), t = r < 0 ? -1 : s.indexOf('>', r);
            int end = r < 0 ? s.length() : e >= 0 ? e + 6 : t > 0 && s.charAt(t - 1) == '/' ? t + 1 : s.length();
            xml = new String(body, 0, end, StandardCharsets.UTF_8);
            img = Arrays.copyOfRange(body, end, body.length);
        }
        parse(xml);
    }

    private String param(String n) {
        return ex.getRequestHeaders().getFirst(n);
    }

    /** Tag scanner that tolerates a body cut off anywhere (the client sends partial XML). */
    private void parse(String s) {
        List<Integer> open = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            int lt = s.indexOf('<', i);
            if (lt < 0) lt = s.length();
            if (!open.isEmpty()) texts.get(open.get(open.size() - 1)).append(unesc(s.substring(i, lt)));
            if (lt >= s.length()) break;
            int gt = lt + 1;
            for (char q = 0; gt < s.length() && (q != 0 || s.charAt(gt) != '>'); gt++)
                if (s.charAt(gt) == '"' || s.charAt(gt) == '\'') q = q == 0 ? s.charAt(gt) : q == s.charAt(gt) ? 0 : q;
            String tag = s.substring(lt + 1, Math.min(gt, s.length()));
            i = gt + 1;
            if (tag.startsWith("?") || tag.startsWith("!")) continue;
            if (tag.startsWith("/")) {
                if (!open.isEmpty()) open.remove(open.size() - 1);
                continue;
            }
            Matcher m = Pattern.compile("^[\\w:.-]+").matcher(tag);
            if (!m.find()) continue;
            Map<String, String> a = new LinkedHashMap<>();
            Matcher am = ATTR.matcher(tag);
            while (am.find()) a.put(am.group(1), unesc(am.group(2) != null ? am.group(2) : am.group(3)));
            names.add(m.group());
            attrs.add(a);
            texts.add(new StringBuilder());
            if (!tag.endsWith("/")) open.add(names.size() - 1);
        }
    }

    private static String unesc(String s) {
        if (s.indexOf('&') < 0) return s;
        Matcher m = Pattern.compile("&(#x?)?(\\w+);").matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String n = m.group(2), r;
            if (m.group(1) != null) r = new String(Character.toChars(Integer.parseInt(n, m.group(1).length() == 2 ? 16 : 10)));
            else r = Map.of("amp", "&", "lt", "<", "gt", ">", "quot", "\"", "apos", "'").getOrDefault(n, m.group());
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        return m.appendTail(b).toString();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private int find(String element) {
        return names.indexOf(element);
    }

    /** Attribute of {@code <req>}, else of the first child element that has it; "" when missing. */
    public String attr(String n) {
        int r = Math.max(find("req"), 0);
        for (int k = 0; k < attrs.size(); k++) {
            String v = attrs.get((k + r) % attrs.size()).get(n);
            if (v != null) return v;
        }
        return "";
    }

    public String text(String element) {
        int k = find(element);
        return k < 0 ? "" : texts.get(k).toString();
    }

    public Map<String, String> child(String element) {
        int k = find(element);
        return k < 0 ? new HashMap<>() : attrs.get(k);
    }

    public byte[] images() {
        return img;
    }

    /** Cuts the image block by the size attributes, in order (a size of 0 gives an empty array). */
    public List<byte[]> split(String... sizeAttrs) {
        List<byte[]> out = new ArrayList<>();
        int at = 0;
        for (String a : sizeAttrs) {
            int n = num(attr(a).isEmpty() ? "0" : attr(a), -1);
            if (n < 0 || at + n > img.length) throw new ApiException("图片数据不完整");
            out.add(Arrays.copyOfRange(img, at, at += n));
        }
        if (at != img.length) throw new ApiException("图片数据不完整");
        return out;
    }

    public String sid() {
        String s = attr("sid");
        return s.isEmpty() ? String.valueOf(ex.getRequestHeaders().getFirst("Session")) : s;
    }

    /** The session's user; rc 100 when the session is missing, unknown or expired. */
    public Store.User user() {
        Store.User u = store.session(sid());
        if (u == null) throw new ApiException("100", "登录已失效，请重新登录");
        return u;
    }

    /** Keeps the bytes and returns their absolute http URL. */
    public String file(byte[] data, String ext) {
        return url(store.putFile(data, ext));
    }

    /** Absolute URL of a kept file id. */
    public String url(String fileId) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (h == null ? "127.0.0.1:" + server.port() : h) + "/files/" + fileId;
    }

    public Node resp() {
        return resp;
    }

    /** Rows [start_id-1, start_id-1+sum) of all; resp@sum = the total. */
    public <T> List<T> page(List<T> all) {
        int from = Math.max(num(attr("start_id"), 1), 1) - 1, size = num(attr("sum"), 20);
        if (size <= 0) size = 20;
        resp.attr("sum", all.size());
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
