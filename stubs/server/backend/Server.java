// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP service: {@code POST /<name>.do} with the XML protocol, {@code GET /files/<id>}, {@code GET /page/<code>}. */
public final class Server {
    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        Account.register(this);
        Auth.register(this);
        Wallet.register(this);
        Surety.register(this);
        Home.register(this);
        Delivery.register(this);
        Sites.register(this);
        Orders.register(this);
    }

    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public void route(String name, Handler h) {
        routes.put(name, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String p = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (p.startsWith("/files/")) {
                byte[] f = store.files.get(p.substring(7));
                send(ex, f == null ? 404 : 200, Store.mime(p), f == null ? new byte[0] : f);
                return;
            }
            if (p.startsWith("/page/")) {
                String html;
                synchronized (store) {
                    html = Pages.html(this, p, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Session"));
                }
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = p.endsWith(".do") ? routes.get(p.substring(1, p.length() - 3)) : null;
            if (h == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = new Call(this, ex, body);
            Node r = c.resp();
            try {
                synchronized (store) {
                    h.handle(c);
                }
            } catch (Exception e) {
                r = new Node("resp").attr("rc", e instanceof ApiException ? ((ApiException) e).rc : "500");
                r.add("des").text(e instanceof ApiException ? e.getMessage() : "服务器错误: " + e);
            }
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            r.write(b);
            send(ex, 200, "text/xml; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    public static void main(String[] a) {
        Server s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }
}
