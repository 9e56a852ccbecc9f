/*
 * Stand-in for the shop's PHP catalogue backend, used by the tests and the start command. The app
 * is pointed at it through the system property catalog.backend. It keeps everything in memory,
 * seeded from stubs/catalog.txt (relative to the working directory, the repo root).
 * Run it alone with: java stubs/backend/CatalogBackend.java [port]   (default port 8080)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class CatalogBackend {

    static final class Product {
        int id;
        String itemname, category, mrp, purchaserate, wholesalerate, retailrate, lastupdated, remark, tags;
    }

    private final List<Product> products = new ArrayList<>();
    private final Map<String, String> accounts = new HashMap<>();
    private HttpServer server;

    public static CatalogBackend start(int port) throws IOException {
        CatalogBackend backend = new CatalogBackend();
        for (String line : Files.readAllLines(Path.of("stubs", "catalog.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", -1);
            if (f[0].equals("account") && f.length == 3) {
                backend.accounts.put(f[1], f[2]);
            } else if (f[0].equals("product") && f.length == 11) {
                Product p = new Product();
                p.id = Integer.parseInt(f[1]);
                set(p, f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]);
                backend.products.add(p);
            }
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String path = exchange.getRequestMethod().equals("POST") ? exchange.getRequestURI().getPath() : "";
        switch (path) {
            case "/allcategories.php" -> reply(exchange, 200, "application/json", products.stream()
                    .map(p -> p.category).distinct().map(c -> "{\"category\":" + json(c) + "}")
                    .collect(Collectors.joining(",", "[", "]")));
            case "/fetchproducts.php" -> {
                String cat = form.getOrDefault("cat", "");
                reply(exchange, 200, "application/json", products.stream()
                        .filter(p -> cat.isEmpty() || cat.equals(p.category)).map(CatalogBackend::toJson)
                        .collect(Collectors.joining(",", "[", "]")));
            }
            case "/addproduct.php" -> {
                Product p = new Product();
                p.id = products.stream().mapToInt(other -> other.id).max().orElse(0) + 1;
                fill(p, form);
                products.add(p);
                reply(exchange, 200, "text/plain", "Product added");
            }
            case "/updateproduct.php" -> {
                Product p = find(form.get("serverid"));
                if (p != null) {
                    fill(p, form);
                }
                reply(exchange, 200, "text/plain", p != null ? "Product updated" : "Product not found");
            }
            case "/deleteproduct.php" -> {
                Product p = find(form.get("serverid"));
                products.remove(p);
                reply(exchange, 200, "text/plain", p != null ? "Product deleted" : "Product not found");
            }
            case "/login.php" -> {
                String password = accounts.get(form.getOrDefault("mobile", ""));
                boolean ok = password != null && password.equals(form.get("password"));
                reply(exchange, 200, "text/plain", ok ? "true" : "false");
            }
            default -> reply(exchange, 404, "text/plain", "Not found");
        }
    }

    private static String toJson(Product p) {
        return "{\"id\":" + p.id + ",\"itemname\":" + json(p.itemname) + ",\"category\":" + json(p.category)
                + ",\"mrp\":" + json(p.mrp) + ",\"purchaserate\":" + json(p.purchaserate)
                + ",\"wholesalerate\":" + json(p.wholesalerate) + ",\"retailrate\":" + json(p.retailrate)
                + ",\"lastupdated\":" + json(p.lastupdated) + ",\"remark\":" + json(p.remark)
                + ",\"tags\":" + json(p.tags) + "}";
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void fill(Product p, Map<String, String> form) {
        set(p, form.getOrDefault("name", ""), form.getOrDefault("category", ""),
                form.getOrDefault("mrp", ""), form.getOrDefault("purchaserate", ""),
                form.getOrDefault("wholesale", ""), form.getOrDefault("retails", ""),
                LocalDate.now().toString(), form.getOrDefault("remark", ""), form.getOrDefault("tags", ""));
    }

    private static void set(Product p, String itemname, String category, String mrp, String purchaserate,
            String wholesalerate, String retailrate, String lastupdated, String remark, String tags) {
        p.itemname = itemname;
        p.category = category;
        p.mrp = mrp;
        p.purchaserate = purchaserate;
        p.wholesalerate = wholesalerate;
        p.retailrate = retailrate;
        p.lastupdated = lastupdated;
        p.remark = remark;
        p.tags = tags;
    }

    private Product find(String serverId) {
        return products.stream().filter(p -> String.valueOf(p.id).equals(serverId)).findFirst().orElse(null);
    }

    private static String json(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c
                    : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CatalogBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
    }
}
