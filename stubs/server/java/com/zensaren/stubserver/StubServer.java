// Stand-in for the app's REST backend, which cannot be had (contract: shared notes, api.md): an HTTP
// server (the JDK's own com.sun.net.httpserver, with Gson) over the in-memory Store seeded from seed.json.
// In-process: StubServer.start(0), baseUrl(), stop(). Standalone: main [port] (default 8080).
package com.zensaren.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves HTTP on the loopback address only, by looking up "METHOD path" in a route table and
 * handing the decoded query, bearer token and JSON body to the in-memory Store or Conferences. The
 * Reply that comes back is sent as its raw JSON when it has one, otherwise wrapped in the
 * success/message/data/debug_msg envelope. Any GET of a storage/…png path is answered with a
 * generated solid-colour image, cached per path, instead of stored art.
 */
public final class StubServer {

    private interface Handler { Store.Reply handle(Request r); }

    private static final class Request {
        Map<String, String> query; JsonObject body; String token;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final Conferences conferences = new Conferences();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private volatile boolean log;

    /** Starts on 127.0.0.1:port (0 = a free port). The seed is seed.json on the class path, or the file named by stubserver.seed. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        try (Reader seed = openSeed()) {
            store = new Store(seed);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.baseUrl = baseUrl;
        addRoutes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** "http://127.0.0.1:<port>/": the app's base URL (paths are api/...). */
    public String baseUrl() { return baseUrl; }

    /** The state behind the server, for tests running in-process. */
    public Store store() { return store; }

    /** The conference service's state (the media part's calls), for tests running in-process. */
    public Conferences conferences() { return conferences; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("Stub backend listening on " + server.baseUrl());
    }

    private static Reader openSeed() throws IOException {
        String file = System.getProperty("stubserver.seed");
        InputStream in = file != null ? new FileInputStream(file) : StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path (stubs/server/resources)");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private void addRoutes() {
        Store s = store;
        // accounts
        route("POST api/auth/login", r -> s.login(r.body));
        route("POST api/auth/register", r -> s.register(r.body));
        route("POST api/auth/logout", r -> s.logout(r.token));
        route("POST api/resend-verify-email", r -> s.resendVerifyEmail(r.token));
        route("POST api/auth/forgot-password", r -> s.forgotPassword(r.body));
        route("POST api/auth/change-password", r -> s.changePassword(r.token, r.body));
        route("GET api/auth/user", r -> s.user(r.token));
        route("GET api/auth/get-client-basic", r -> s.clientBasic(r.token));
        route("POST api/auth/update-receive-setting", r -> s.updateReceiveSetting(r.token, r.body));
        route("POST api/auth/update-lang", r -> s.updateLang(r.token, r.body));
        // app
        route("GET api/app-version", r -> s.appVersion(r.query));
        route("GET api/app-setting", r -> s.appSetting());
        // restaurants
        route("GET api/restaurant/list", r -> s.restaurantList(r.query));
        route("GET api/get-filter-restaurant-options", r -> s.filterOptions());
        route("GET api/get-explore-category-list", r -> s.exploreCategories());
        route("GET api/restaurant/show", r -> s.restaurantShow(r.token, r.query));
        route("GET api/set/show", r -> s.setShow(r.query));
        // cart, checkout, payment, orders
        route("POST api/shopping-cart/add", r -> s.cartAdd(r.token, r.body));
        route("GET api/shopping-cart/list", r -> s.cartList(r.token));
        route("POST api/shopping-cart/update", r -> s.cartUpdate(r.token, r.body));
        route("POST api/shopping-cart/delete", r -> s.cartDelete(r.token));
        route("POST api/shopping-cart/delete-multiple", r -> s.cartDeleteMultiple(r.token, r.body));
        route("POST api/shopping-cart/checkout", r -> s.checkout(r.token, r.body));
        route("POST api/stripe/stripePaymentIntent", r -> s.paymentIntent(r.token, r.body));
        route("POST api/stripe/createStripeEphemeralKey", r -> s.ephemeralKey(r.token));
        route("POST api/stripe/update-default-payment-method", r -> s.defaultPaymentMethod(r.token, r.body));
        route("POST api/order/confirm", r -> s.orderConfirm(r.token, r.body));
        route("POST api/order/confirm-penalty-ticket", r -> s.orderConfirmPenaltyTicket(r.token, r.body));
        route("GET api/order/list", r -> s.orderList(r.token, r.query));
        route("GET api/order/show", r -> s.orderShow(r.token, r.query));
        // addresses and places
        route("POST api/address/store", r -> s.addressStore(r.token, r.body));
        route("GET api/address/list", r -> s.addressList(r.token, r.query));
        route("POST api/address/update", r -> s.addressUpdate(r.token, r.body));
        route("POST api/address/delete", r -> s.addressDelete(r.token, r.body));
        route("GET api/getAddressByName", r -> s.addressByName(r.query));
        route("GET api/getAddress", r -> s.reverseGeocode(r.query));
        // content, notifications, coupons
        route("GET api/static-content/list", r -> s.staticList(r.query));
        route("GET api/static-content/get", r -> s.staticGet(r.query));
        route("GET api/push-notification/list", r -> s.notificationList(r.token, r.query));
        route("GET api/coupon/list", r -> s.couponList(r.token, r.query));
        route("POST api/coupon/redeem", r -> s.couponRedeem(r.token, r.body));
        // the Stripe sample client (stripe/BackendApi, form-encoded, relative to its base URL = this server's)
        route("POST createStripeEphemeralKey", r -> s.stripeSampleEphemeralKey(r.body));
        route("POST create_payment_intent", r -> s.stripeSampleIntent("pi"));
        route("POST create_setup_intent", r -> s.stripeSampleIntent("seti"));
        // the conference service of the media part (com.calvofen)
        Conferences c = conferences;
        route("POST api/conference/subscribe", r -> c.subscribe(r.query));
        route("POST api/conference/unsubscribe", r -> c.unsubscribe(r.query));
        route("POST api/conference/media/start", r -> c.media(r.query, r.body, true));
        route("POST api/conference/media/stop", r -> c.media(r.query, r.body, false));
    }

    private void route(String key, Handler h) { routes.put(key, h); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(method) && path.startsWith("storage/") && path.endsWith(".png")) {
                code = 200;
                // Any path of this shape gets an image, even one that no seeded data names. The
                // same path always gives the same colour, because the hue comes from the path's
                // hashCode.
                send(ex, 200, "image/png", images.computeIfAbsent(path, StubServer::solidPng));
                return;
            }
            Handler h = routes.get(method + " " + path);
            if (h == null) {
                // A path that is registered only under the other method answers 405, and any other
                // path answers 404, both in the envelope.
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                code = known ? 405 : 404;
                sendReply(ex, new Store.Reply(code, false, known ? "Method not allowed." : "Not found.", null, null));
                return;
            }
            Request r = new Request();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.token = token(ex.getRequestHeaders().getFirst("Authorization"));
            try {
                r.body = body(ex);
            } catch (JsonParseException | IllegalStateException e) {
                code = 400;
                sendReply(ex, new Store.Reply(400, false, "The request body is not valid JSON.", null, String.valueOf(e.getMessage())));
                return;
            }
            Store.Reply reply = h.handle(r);
            code = reply.code;
            sendReply(ex, reply);
        } catch (RuntimeException e) {
            sendReply(ex, new Store.Reply(500, false, "Server error.", null, e.toString()));
        } finally {
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            ex.close();
        }
    }

    /** "Bearer <token>"; a missing header, "Bearer" and "Bearer " mean no token. */
    private static String token(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        return t.isEmpty() ? null : t;
    }

    /** A JSON object, a JSON object sent as a JSON string (a String @Body), or form fields; empty → {}. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject out = new JsonObject();
        if (text.isEmpty()) return out;
        if (type != null && type.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(text).forEach(out::addProperty);
            return out;
        }
        JsonElement e = JsonParser.parseString(text);
        // A JSON object sent as a JSON string is unwrapped once and parsed again. A JSON array or
        // number gives {} rather than the 400 error.
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
        return e.isJsonObject() ? e.getAsJsonObject() : out;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void sendReply(HttpExchange ex, Store.Reply r) throws IOException {
        String json;
        if (r.raw != null) json = gson.toJson(r.raw);
        else {
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("success", r.success);
            env.put("message", r.message == null ? "" : r.message);
            env.put("data", r.data);
            env.put("debug_msg", r.debugMsg);
            json = gson.toJson(env);
        }
        send(ex, r.code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Placeholder art for every image path the data names: one solid colour, picked from the path. */
    private static byte[] solidPng(String path) {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        // Masking the hash with 0xffff gives 0 to 65535, so dividing by 65536 gives a hue in [0,
        // 1).
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
