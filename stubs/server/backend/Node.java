// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An element of the XML answer. Money (BigDecimal) is written with 2 decimals, null as "". */
public final class Node {
    final String tag;
    final Map<String, String> attrs = new LinkedHashMap<>();
    final List<Node> kids = new ArrayList<>();
    String text = "";

    Node(String tag) {
        this.tag = tag;
    }

    public Node attr(String k, Object v) {
        attrs.put(k, v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).setScale(2, RoundingMode.HALF_UP).toPlainString() : v.toString());
        return this;
    }

    public Node add(String tag) {
        Node n = new Node(tag);
        kids.add(n);
        return n;
    }

    public Node text(String t) {
        text = t == null ? "" : t;
        return this;
    }

    void write(StringBuilder b) {
        b.append('<').append(tag);
        attrs.forEach((k, v) -> b.append(' ').append(k).append("=\"").append(esc(v)).append('"'));
        if (kids.isEmpty() && text.isEmpty()) {
            b.append("/>");
            return;
        }
        b.append('>').append(esc(text));
        for (Node k : kids) k.write(b);
        b.append("</").append(tag).append('>');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
