// Stand-in for the app's REST backend, which cannot be had (see shared notes, api.md): the in-memory
// store and its rules (accounts and tokens, carts, checkout totals, orders and their status, addresses,
// coupons, notifications, places). Seeded from seed.json; StubServer puts it on HTTP.
package com.zensaren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Answers each call from memory, with every public method synchronized on the store, and nothing
 * outlives the process. Order stages are not pushed by anyone but worked out from the clock
 * whenever orders are read. Stripe is never called: keys, intent ids, secrets and card details are
 * made up in this class.
 */
public final class Store {

    // ---- seed file shapes (field names are the seed's keys) ----
    static final class Seed {
        Settings settings; Map<String, AppVersion> app_version; List<Region> regions; List<Named> cuisines;
        List<Named> attributes; List<Category> explore_categories; List<Restaurant> restaurants; List<Place> places;
        List<Page> static_content; List<Coupon> coupons; PenaltyTicket penalty_ticket; List<Notice> notifications;
        List<Person> riders; List<User> users;
    }
    static final class Settings {
        String time_of_refresh_api; double order_step_seconds; int query_limit; boolean new_accounts_verified;
        int walker_item_limit; double reverse_geocode_max_km; List<DeliveryMethod> delivery_methods;
    }
    static final class DeliveryMethod { int id; String name, fee, time; }
    static final class AppVersion { String version, update_type, download_link; }
    static final class Named { int id; String name; }
    static final class Region { int id; String name; List<Named> districts; }
    static final class Category { int cuisine_id; String icon_image; }
    static final class Restaurant {
        int id, district_id, consumption_min, consumption_max, delivery_time_min, delivery_time_max, rate_count, rate_avg;
        String name, desc, address, opening_hour, closing_hour, banner_image;
        double latitude, longitude; boolean restaurant_show;
        List<Integer> cuisines, attributes; List<Menu> menus;
    }
    static final class Menu { int id; String name; List<SetItem> sets; }
    static final class SetItem {
        int id; String name, desc, price, image; boolean sold_out; List<SubSet> sub_sets;
        transient Menu menu; transient Restaurant restaurant;
    }
    static final class SubSet { int id, min_options, max_options; String name; List<Option> options; }
    static final class Option { int id; String name, price; }
    static final class Place { int id; String name, first_line, second_line; double latitude, longitude; }
    static final class Page { int id; String key, type, display_name, value; }
    static final class Coupon {
        int id; String code, title, content, discount_type, valid_from, valid_to;
        double discount_value, max_discount, min_spend; List<Integer> delivery_methods; boolean allow_use_penalty_ticket;
    }
    static final class PenaltyTicket { String title, content, amount; }
    static final class Notice { int id; String title, content, time; }
    static final class Person { String name, tel; }
    static final class User {
        int id; String username, email, phone, password, lang; boolean verified;
        int receive_promote_info, open_email_notification, open_push_notification, penalty_tickets;
        List<Integer> coupons; List<Address> addresses;
        transient String salt, hash, paymentMethodId;
        transient Set<Integer> usedCoupons = new HashSet<>(), readNotices = new HashSet<>();
        transient Cart cart = new Cart();
        transient String fcmToken; // the device's push token, sent with each login
    }
    static final class Address {
        int id, type_id; String first_line, second_line, floor, company, note, other_tag;
        double latitude, longitude; boolean primary;
    }

    // ---- runtime state ----
    static final class Cart { int restaurantId; final List<CartItem> items = new ArrayList<>(); }
    static final class CartItem {
        int id, quantity; SetItem set; String remark; Map<Integer, List<Integer>> choices = new LinkedHashMap<>();
    }
    static final class Line { String name; int quantity; BigDecimal unit, total; CartItem item; }
    static final class Quote {
        Restaurant restaurant; DeliveryMethod method; List<Line> lines = new ArrayList<>(); Coupon coupon; boolean penalty;
        BigDecimal subtotal, fee, discount = BigDecimal.ZERO, penaltyAmount = BigDecimal.ZERO, total;
    }
    static final class Payment { String id, secret; int userId, method, addressId, needCutlery; Integer couponId; String remark; }
    static final class Order {
        int id, userId, needCutlery, stage; String prefix, remark; long createdAt, stageAt; boolean rejected;
        Quote quote; Address address; Person rider;
    }

    /** What a call answers: HTTP code and the envelope {success, message, data, debug_msg}, or a raw body. */
    public static final class Reply {
        final int code; final boolean success; final String message; final Object data; final String debugMsg; Object raw;
        Reply(int code, boolean success, String message, Object data, String debugMsg) {
            this.code = code; this.success = success; this.message = message; this.data = data; this.debugMsg = debugMsg;
        }
    }

    static final String[] STAGES = {"pending", "confirmed", "food_ready", "delivering", "3", "delivered"};
    static final ZoneId HK = ZoneId.of("Asia/Hong_Kong");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Reply UNAUTHENTICATED = new Reply(401, false, "Unauthenticated.", null, null);

    private final Seed seed;
    private long stepMillis;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Restaurant> restaurants = new LinkedHashMap<>();
    private final Map<Integer, SetItem> sets = new HashMap<>();
    private final Map<Integer, String> cuisineNames = new HashMap<>(), districtNames = new HashMap<>(), attributeNames = new HashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>();          // token -> {User, limited}
    private final Map<String, Payment> payments = new HashMap<>();         // client secret -> payment
    private final List<Order> orders = new ArrayList<>();
    private int nextUserId, nextAddressId, nextCartItemId = 1, nextOrderId = 1;
    volatile String baseUrl = "http://127.0.0.1/";

    /** Reads the seed; the system property stubserver.orderStepSeconds overrides settings.order_step_seconds. */
    Store(Reader seedJson) {
        seed = new Gson().fromJson(seedJson, Seed.class);
        String step = System.getProperty("stubserver.orderStepSeconds");
        double seconds = step != null ? Double.parseDouble(step) : seed.settings.order_step_seconds;
        stepMillis = Math.max(1, (long) (seconds * 1000));
        for (Named c : seed.cuisines) cuisineNames.put(c.id, c.name);
        for (Named a : seed.attributes) attributeNames.put(a.id, a.name);
        for (Region r : seed.regions) for (Named d : r.districts) districtNames.put(d.id, d.name);
        for (Coupon c : seed.coupons) coupons.put(c.id, c);
        for (Restaurant r : seed.restaurants) {
            restaurants.put(r.id, r);
            for (Menu m : r.menus) for (SetItem s : m.sets) { s.menu = m; s.restaurant = r; sets.put(s.id, s); }
        }
        for (User u : seed.users) {
            u.usedCoupons = new HashSet<>(); u.readNotices = new HashSet<>(); u.cart = new Cart();
            setPassword(u, u.password);
            u.password = null;
            nextUserId = Math.max(nextUserId, u.id);
            for (Address a : u.addresses) nextAddressId = Math.max(nextAddressId, a.id);
        }
        nextUserId++; nextAddressId++;
    }

    // ---- hooks for tests running in-process: change what the seed says ----
    public synchronized void setRestaurantShow(int restaurantId, boolean show) { restaurants.get(restaurantId).restaurant_show = show; }
    public synchronized void setSoldOut(int setId, boolean soldOut) { sets.get(setId).sold_out = soldOut; }
    public synchronized void setAppVersion(String version, String updateType) {
        AppVersion v = seed.app_version.get("android"); v.version = version; v.update_type = updateType;
    }
    public synchronized String fcmToken(String email) { User u = userByEmail(email); return u == null ? null : u.fcmToken; }
    /** Sets how long each order stage lasts (the server is one per JVM); returns the step it replaces, in seconds. */
    public synchronized double setOrderStepSeconds(double seconds) {
        double before = stepMillis / 1000.0;
        stepMillis = Math.max(1, (long) (seconds * 1000));
        return before;
    }
    public synchronized void setPenaltyTickets(String email, int count) { userByEmail(email).penalty_tickets = count; }
    /** The remark and cutlery choice (1 or 0) of the user's latest order. */
    public synchronized String[] latestOrderNote(String email) {
        User u = userByEmail(email);
        for (int i = orders.size() - 1; i >= 0; i--)
            if (orders.get(i).userId == u.id) return new String[]{orders.get(i).remark, String.valueOf(orders.get(i).needCutlery)};
        return null;
    }

    /** A new notification for everyone; the list shows it first. */
    public synchronized void addNotification(String title, String content, String time) {
        Notice n = new Notice();
        n.id = seed.notifications.stream().mapToInt(x -> x.id).max().orElse(0) + 1; n.title = title; n.content = content; n.time = time;
        seed.notifications.add(n);
    }

    // =====================================================================================
    // accounts
    // =====================================================================================

    public synchronized Reply register(JsonObject b) {
        String username = str(b, "username"), email = str(b, "email"), password = str(b, "password");
        if (blank(username)) return fail("Please enter a user name.", m());
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) return fail("Please enter a valid e-mail address.", m());
        if (blank(password)) return fail("Please enter a password.", m());
        if (userByEmail(email) != null) return fail("The e-mail has already been taken.", m());
        User u = new User();
        u.id = nextUserId++; u.username = username.trim(); u.email = email.trim(); u.phone = strOr(b, "", "phone").trim();
        u.verified = seed.settings.new_accounts_verified; u.lang = "en";
        u.receive_promote_info = intOr(b, 0, "receive_promote_info") == 1 ? 1 : 0;
        u.open_email_notification = 1; u.open_push_notification = 1;
        u.coupons = new ArrayList<>(); u.addresses = new ArrayList<>();
        setPassword(u, password);
        seed.users.add(u);
        return ok(u.verified ? "Your account has been created. Please log in."
                : "Your account has been created. Please check your e-mail to verify it.", m());
    }

    public synchronized Reply login(JsonObject b) {
        User u = userByEmail(str(b, "username", "email"));
        String password = str(b, "password");
        if (u == null || password == null || !passwordMatches(u, password))
            return fail("The e-mail or password is incorrect.", m());
        if (!u.verified)
            return fail("Please verify your e-mail address first.",
                    m("access_token", newToken(u, true), "token_type", "Bearer", "email_verify", false));
        // The push token is only kept so that tests can read it through fcmToken; this class sends
        // no push message.
        u.fcmToken = str(b, "fcm_token");
        JsonObject a = obj(b, "address", "savedAddress");
        if (a != null && u.addresses.isEmpty()) {
            String first = str(a, "first_line", "address_1");
            Double lat = num(a, "latitude"), lng = num(a, "longitude");
            if (!blank(first) && validCoord(lat, lng)) {
                Address ad = new Address();
                ad.id = nextAddressId++; ad.type_id = 1; ad.first_line = first; ad.second_line = strOr(a, "", "second_line", "address_2");
                ad.floor = ""; ad.company = ""; ad.note = ""; ad.other_tag = ""; ad.latitude = lat; ad.longitude = lng; ad.primary = true;
                u.addresses.add(ad);
            }
        }
        return ok("Login successful.", m("access_token", newToken(u, false), "token_type", "Bearer", "expires_in", "31536000",
                "username", u.username, "address", primaryFullAddress(u), "restaurant", "",
                "server_date", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.now().atZone(HK))));
    }

    /** Accepts the limited token an unverified login hands out (and a normal one). */
    public synchronized Reply resendVerifyEmail(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) return UNAUTHENTICATED;
        User u = (User) t[0];
        if (u.verified) return ok("Your e-mail address is already verified.", m());
        return ok("A new verification e-mail has been sent to " + u.email + ".", m());
    }

    public synchronized Reply logout(String token) {
        if (auth(token) == null) return UNAUTHENTICATED;
        tokens.remove(token);
        return ok("You have logged out.", m("default", "Successfully logged out"));
    }

    public synchronized Reply forgotPassword(JsonObject b) {
        User u = userByEmail(str(b, "email"));
        if (u == null) return fail("We can't find a user with that e-mail address.", m());
        // No e-mail is sent; only the reply names the address.
        return ok("We have e-mailed your password reset link to " + u.email + ".", m());
    }

    public synchronized Reply changePassword(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String oldPassword = str(b, "old_password"), newPassword = str(b, "new_password");
        if (oldPassword == null || !passwordMatches(u, oldPassword)) return fail("The old password is incorrect.", m());
        if (blank(newPassword)) return fail("Please enter a new password.", m());
        setPassword(u, newPassword);
        return ok("Your password has been changed.", m());
    }

    public synchronized Reply user(String token) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        return ok("", m("user_info", m("email", u.email, "username", u.username, "phone", u.phone,
                "receive_promote_info", u.receive_promote_info, "open_email_notification", u.open_email_notification,
                "open_push_notification", u.open_push_notification, "lang", u.lang)));
    }

    public synchronized Reply clientBasic(String token) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        boolean unread = false;
        for (Notice n : seed.notifications) unread |= !u.readNotices.contains(n.id);
        return ok("", m("shopping_cart_item_count", cartCount(u), "has_new_push_notification", unread));
    }

    /** Body {switch_name, value}; {type|name, value} and {"open_push_notification": 1} are accepted too. */
    public synchronized Reply updateReceiveSetting(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String name = str(b, "switch_name", "type", "name");
        Integer value = intv(b, "value");
        for (String k : new String[]{"open_push_notification", "open_email_notification", "receive_promote_info"})
            if (name == null && b.has(k)) { name = k; value = intv(b, k); }
        if (value == null || (value != 0 && value != 1)) return fail("The value must be 0 or 1.", m());
        if ("open_push_notification".equals(name)) u.open_push_notification = value;
        else if ("open_email_notification".equals(name)) u.open_email_notification = value;
        else if ("receive_promote_info".equals(name)) u.receive_promote_info = value;
        else return fail("Unknown setting.", m());
        return ok("Your setting has been saved.", m());
    }

    public synchronized Reply updateLang(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String lang = str(b, "lang");
        if (!"zh".equals(lang) && !"en".equals(lang)) return fail("Unknown language.", m());
        u.lang = lang;
        return ok("Your language has been saved.", m());
    }

    // =====================================================================================
    // app
    // =====================================================================================

    /** Query device_type, version, type: a newer store version answers success false with SUGGEST or FORCE. */
    public synchronized Reply appVersion(Map<String, String> q) {
        AppVersion v = seed.app_version.get(q.getOrDefault("device_type", "android"));
        String link = v == null ? "" : abs(v.download_link);
        if (v != null && compareVersions(v.version, q.getOrDefault("version", "0")) > 0)
            return fail("Version " + v.version + " is available. Please update the app.", m("type", v.update_type, "download_link", link));
        return ok("You are using the latest version.", m("type", "", "download_link", link));
    }

    public synchronized Reply appSetting() {
        return ok("", m("time_of_refresh_api", seed.settings.time_of_refresh_api));
    }

    // =====================================================================================
    // restaurants and menus
    // =====================================================================================

    /** Query offset, latitude, longitude, filter_by_category, filter_by_location (JSON arrays), search_key_word. */
    public synchronized Reply restaurantList(Map<String, String> q) {
        int offset = Math.max(0, qInt(q, "offset", 0)), limit = seed.settings.query_limit;
        List<Integer> categories = idList(q.get("filter_by_category")), locations = idList(q.get("filter_by_location"));
        String key = q.getOrDefault("search_key_word", "").trim().toLowerCase();
        Double lat = qNum(q, "latitude"), lng = qNum(q, "longitude");
        List<Restaurant> found = new ArrayList<>();
        for (Restaurant r : restaurants.values()) {
            if (!categories.isEmpty() && r.cuisines.stream().noneMatch(categories::contains)) continue;
            if (!locations.isEmpty() && !locations.contains(r.district_id)) continue;
            if (!key.isEmpty()) {
                StringBuilder text = new StringBuilder(r.name + " " + r.desc + " " + districtNames.get(r.district_id));
                for (int c : r.cuisines) text.append(' ').append(cuisineNames.get(c));
                if (!text.toString().toLowerCase().contains(key)) continue;
            }
            found.add(r);
        }
        if (validCoord(lat, lng)) found.sort(Comparator.comparingDouble(r -> km(lat, lng, r.latitude, r.longitude)));
        List<Object> rows = new ArrayList<>();
        for (Restaurant r : page(found, offset, limit)) {
            rows.add(m("id", r.id, "name", r.name, "desc", r.desc, "banner_image", abs(r.banner_image),
                    "consumption_min", r.consumption_min, "consumption_max", r.consumption_max,
                    "delivery_time_min", r.delivery_time_min, "delivery_time_max", r.delivery_time_max,
                    "restaurant_show", r.restaurant_show, "cuisines", cuisines(r), "attributes", attributes(r),
                    "result_count", found.size()));
        }
        return ok("", m("restaurants", rows, "query_limit", limit, "result_count", found.size()));
    }

    public synchronized Reply filterOptions() {
        List<Object> cuisines = new ArrayList<>(), locations = new ArrayList<>();
        for (Named c : seed.cuisines) cuisines.add(m("id", c.id, "name", c.name));
        for (Region r : seed.regions) {
            List<Object> ds = new ArrayList<>();
            for (Named d : r.districts) ds.add(m("id", d.id, "name", d.name));
            locations.add(m("id", r.id, "name", r.name, "locations", ds));
        }
        return ok("", m("cuisine_list", cuisines, "location_list", locations));
    }

    /** An explore category is a cuisine with an icon (its id is the cuisine id, so filter_by_category takes both). */
    public synchronized Reply exploreCategories() {
        List<Object> rows = new ArrayList<>();
        for (Category c : seed.explore_categories) {
            long n = restaurants.values().stream().filter(r -> r.cuisines.contains(c.cuisine_id)).count();
            rows.add(m("id", c.cuisine_id, "category_name", cuisineNames.get(c.cuisine_id), "no_of_place", String.valueOf(n),
                    "icon_image", abs(c.icon_image)));
        }
        return ok("", m("explore_category_list", rows));
    }

    /** Query restaurant_id; the token is optional (cart counts, status 3 when the cart's restaurant has closed). */
    public synchronized Reply restaurantShow(String token, Map<String, String> q) {
        Restaurant r = restaurants.get(qInt(q, "restaurant_id", -1));
        if (r == null) return fail("This restaurant cannot be found.", m("status", 4));
        User u = auth(token);
        Reply conflict = u == null ? null : cartConflict(u);
        if (conflict != null) return conflict;
        List<Object> menus = new ArrayList<>();
        for (Menu menu : r.menus) {
            List<Object> rows = new ArrayList<>();
            for (SetItem s : menu.sets) {
                int inCart = 0;
                if (u != null) for (CartItem it : u.cart.items) if (it.set == s) inCart += it.quantity;
                rows.add(m("id", s.id, "name", s.name, "price", s.price, "desc", s.desc, "image", abs(s.image),
                        "is_sold_out", s.sold_out ? "1" : "0", "current_count", inCart));
            }
            menus.add(m("id", menu.id, "name", menu.name, "restaurant_id", r.id, "set", rows));
        }
        Map<String, Object> info = m("id", r.id, "name", r.name, "desc", r.desc, "address", r.address,
                "opening_hour", r.opening_hour, "closing_hour", r.closing_hour, "latitude", r.latitude, "longitude", r.longitude,
                "consumption_min", r.consumption_min, "consumption_max", r.consumption_max,
                "delivery_time_min", r.delivery_time_min, "delivery_time_max", r.delivery_time_max,
                "banner_image", abs(r.banner_image), "rate_count", r.rate_count, "rate_avg", r.rate_avg,
                "total_count", u == null ? 0 : cartCount(u), "restaurant_show", r.restaurant_show,
                "cuisines", cuisines(r), "menu", menus);
        return ok("", m("status", 1, "restaurant_show", r.restaurant_show, "restaurant_info", info));
    }

    /** Query set_id, menu_id. Status 5 when the set is gone or sold out; a closed restaurant gives restaurant_show false. */
    public synchronized Reply setShow(Map<String, String> q) {
        SetItem s = sets.get(qInt(q, "set_id", -1));
        if (s == null) return new Reply(200, false, "This item is no longer available.", m("status", 5), "This item is no longer available.");
        if (s.sold_out) return new Reply(200, false, s.name + " is sold out.", m("status", 5), s.name + " is sold out.");
        List<Object> subs = new ArrayList<>();
        for (SubSet ss : s.sub_sets) {
            List<Object> opts = new ArrayList<>();
            for (Option o : ss.options) opts.add(m("id", o.id, "name", o.name, "price", o.price));
            subs.add(m("id", ss.id, "name", ss.name, "min_options", ss.min_options, "max_options", ss.max_options, "options", opts));
        }
        return ok("", m("status", 1, "restaurant_show", s.restaurant.restaurant_show,
                "set", m("id", s.id, "name", s.name, "price", s.price, "desc", s.desc, "image", abs(s.image),
                        "is_sold_out", "0", "status", "1", "menu_id", s.menu.id, "restaurant_id", s.restaurant.id, "sub_set", subs)));
    }

    // =====================================================================================
    // shopping cart
    // =====================================================================================

    /** Body {set_info:{id, menu_id, sub_set:[{id, options:[ids]}]}, quantity, restaurant_id, remark}. */
    public synchronized Reply cartAdd(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        JsonObject info = obj(b, "set_info");
        SetItem s = info == null ? null : sets.get(intOr(info, -1, "id"));
        if (s == null) return statusFail(5, "This item is no longer available.");
        if (!s.restaurant.restaurant_show) return statusFail(5, s.restaurant.name + " is closed now.");
        if (s.sold_out) return statusFail(5, s.name + " is sold out.");
        Reply conflict = cartConflict(u);
        if (conflict != null) return conflict;
        if (!u.cart.items.isEmpty() && u.cart.restaurantId != s.restaurant.id)
            return new Reply(200, false, "Your cart has items from another restaurant. Clear the cart to order from "
                    + s.restaurant.name + ".", m("status", 2), "Your cart has items from another restaurant.");
        int quantity = intOr(b, 1, "quantity");
        if (quantity < 1) return fail("The quantity must be at least 1.", m("status", 4));
        Map<Integer, List<Integer>> given = new HashMap<>();
        JsonElement subs = info.get("sub_set");
        if (subs != null && subs.isJsonArray()) for (JsonElement e : subs.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            List<Integer> ids = new ArrayList<>();
            JsonElement opts = e.getAsJsonObject().get("options");
            if (opts != null && opts.isJsonArray()) for (JsonElement o : opts.getAsJsonArray()) ids.add(toInt(o));
            given.put(intOr(e.getAsJsonObject(), -1, "id"), ids);
        }
        Map<Integer, List<Integer>> choices = new LinkedHashMap<>();
        for (SubSet ss : s.sub_sets) {
            List<Integer> ids = given.getOrDefault(ss.id, new ArrayList<>());
            for (Integer id : ids)
                if (id == null || ss.options.stream().noneMatch(o -> o.id == id) || ids.indexOf(id) != ids.lastIndexOf(id))
                    return fail("Please choose from the listed options for " + ss.name + ".", m("status", 4));
            if (ids.size() < ss.min_options || (ss.max_options > 0 && ids.size() > ss.max_options))
                return fail("Please choose " + (ss.min_options == ss.max_options ? String.valueOf(ss.max_options)
                        : ss.max_options == 0 ? "at least " + ss.min_options : ss.min_options == 0 ? "at most " + ss.max_options
                        : ss.min_options + " to " + ss.max_options) + " option(s) for " + ss.name + ".", m("status", 4));
            choices.put(ss.id, ids);
        }
        String remark = strOr(b, "", "remark").trim();
        CartItem same = null;
        for (CartItem it : u.cart.items) if (it.set == s && it.choices.equals(choices) && it.remark.equals(remark)) same = it;
        if (same != null) same.quantity += quantity;
        else {
            CartItem it = new CartItem();
            it.id = nextCartItemId++; it.set = s; it.quantity = quantity; it.remark = remark; it.choices = choices;
            u.cart.items.add(it);
        }
        u.cart.restaurantId = s.restaurant.id;
        return ok(s.name + " has been added to your cart.", m("status", 1, "shopping_cart_item_count", cartCount(u)));
    }

    public synchronized Reply cartList(String token) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        if (u.cart.items.isEmpty())
            return ok("Your cart is empty.", m("status", 1, "restaurant_id", 0, "restaurant_name", "", "original_price", "0.00",
                    "total_price", "0.00", "over_select_walker_limit", false, "sets", new ArrayList<>()));
        Restaurant r = restaurants.get(u.cart.restaurantId);
        List<Object> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (CartItem it : u.cart.items) {
            Line l = line(it);
            sum = sum.add(l.total);
            rows.add(m("cart_item_id", String.valueOf(it.id), "id", it.set.id, "name", it.set.name, "name_en", it.set.name,
                    "desc", it.set.desc, "image", abs(it.set.image), "quantity", it.quantity, "price", money(l.unit),
                    "total_price_per_set", money(l.total), "remark", it.remark,
                    "menu_available", r.restaurant_show && !it.set.sold_out, "sub_sets", chosenSubSets(it)));
        }
        Map<String, Object> data = m("status", r.restaurant_show ? 1 : 3, "restaurant_id", r.id, "restaurant_name", r.name,
                "original_price", money(sum), "total_price", money(sum), "over_select_walker_limit", overWalkerLimit(u), "sets", rows);
        if (!r.restaurant_show) return new Reply(200, false, r.name + " is closed now.", data, closedText(r));
        return ok("", data);
    }

    /** Body {cart_item_id, quantity}; a quantity of 0 or less removes the item. */
    public synchronized Reply cartUpdate(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        CartItem it = cartItem(u, intOr(b, -1, "cart_item_id"));
        if (it == null) return fail("This item is no longer in your cart.", m());
        int quantity = intOr(b, it.quantity, "quantity");
        if (quantity <= 0) u.cart.items.remove(it); else it.quantity = quantity;
        return ok("Your cart has been updated.", m("shopping_cart_item_count", cartCount(u)));
    }

    public synchronized Reply cartDelete(String token) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        u.cart.items.clear();
        return ok("Your cart is now empty.", m("shopping_cart_item_count", 0));
    }

    /** Body {cart_item_ids: "[\"12\",\"15\"]"} (a string holding a JSON array; a real array is accepted too). */
    public synchronized Reply cartDeleteMultiple(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        JsonElement e = b.get("cart_item_ids");
        List<Integer> ids = e == null ? new ArrayList<>() : idList(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        int before = u.cart.items.size();
        u.cart.items.removeIf(it -> ids.contains(it.id));
        return ok((before - u.cart.items.size()) + " item(s) removed from your cart.", m("shopping_cart_item_count", cartCount(u)));
    }

    // =====================================================================================
    // checkout, Stripe (no real Stripe), orders
    // =====================================================================================

    /** Body {delivery_method, use_penalty_ticket, coupon_id?}. */
    public synchronized Reply checkout(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Object q = quote(u, intOr(b, -1, "delivery_method"), couponId(b), intOr(b, 0, "use_penalty_ticket") == 1);
        if (q instanceof Reply) return (Reply) q;
        Quote qt = (Quote) q;
        List<Object> rows = new ArrayList<>();
        for (Line l : qt.lines)
            rows.add(m("id", l.item.set.id, "cart_item_id", String.valueOf(l.item.id), "name", l.name, "quantity", String.valueOf(l.quantity),
                    "price", money(l.unit), "total_price_per_set", money(l.total), "remark", l.item.remark, "desc", l.item.set.desc,
                    "sub_sets", chosenSubSets(l.item)));
        Map<String, Object> summary = m("delivery_detail", m("delivery_name", qt.method.name, "delivery_fee", qt.method.fee,
                "delivery_time", qt.method.time), "sets", rows, "subtotal", money(qt.subtotal), "total_price", money(qt.total),
                "over_select_walker_limit", overWalkerLimit(u));
        Map<String, Object> data = m("status", 1, "order_summary", summary);
        Address a = primary(u);
        if (a != null) data.put("delivery_address", m("id", a.id, "full_address", fullAddress(a), "latitude", a.latitude, "longitude", a.longitude));
        if (qt.coupon != null) {
            summary.put("coupon_discount_detail", m("discount_name", qt.coupon.title, "discount_amount", money(qt.discount)));
            data.put("coupon_info", m("coupon_discount", couponDiscountText(qt.coupon), "coupon_code", qt.coupon.code));
        }
        if (qt.penalty) {
            summary.put("penalty_ticket_detail", m("penalty_ticket_name", seed.penalty_ticket.title, "penalty_ticket_amount", money(qt.penaltyAmount)));
            data.put("penalty_ticket_info", m("penalty_ticket_name", seed.penalty_ticket.title));
        }
        // Stripe would describe the saved card itself; this answer gives the same fixed type,
        // brand and last four digits for whatever id was saved.
        if (u.paymentMethodId != null)
            data.put("default_payment_info", m("id", u.paymentMethodId, "object", "payment_method", "type", "card", "brand", "visa", "last4", "4242"));
        return ok("", data);
    }

    /** The ephemeral key object as Stripe would send it (made up here). */
    public synchronized Reply ephemeralKey(String token) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        return ok("", m("ephemeral_key", ephemeralKeyObject("cus_stub" + u.id)));
    }

    /** Body {need_cutlery, remark, delivery_method, address_id, payment_method_id, coupon_id?} → a client secret for order/confirm. */
    public synchronized Reply paymentIntent(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Payment p = new Payment();
        p.userId = u.id; p.method = intOr(b, -1, "delivery_method"); p.addressId = intOr(b, -1, "address_id");
        p.couponId = couponId(b); p.needCutlery = intOr(b, 0, "need_cutlery"); p.remark = strOr(b, "", "remark");
        if (address(u, p.addressId) == null) return fail("Please choose a delivery address.", m("status", 4));
        Object q = quote(u, p.method, p.couponId, false);
        if (q instanceof Reply) return (Reply) q;
        // Stripe would create the PaymentIntent on its servers for the amount. Here only the shape
        // of the id and secret follows Stripe's, with random hex, and the pair is kept in payments
        // until orderConfirm uses it.
        p.id = "pi_" + randomHex(12);
        p.secret = p.id + "_secret_" + randomHex(12);
        payments.put(p.secret, p);
        return ok("", m("status", 1, "payment_intent_id", p.id, "stripe_client_secret", p.secret, "client_secret", p.secret,
                "amount", money(((Quote) q).total), "currency", "hkd"));
    }

    public synchronized Reply defaultPaymentMethod(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String id = str(b, "payment_method_id");
        if (blank(id)) return fail("Please choose a card.", m());
        // The id is not checked with Stripe, so any non-blank string is kept.
        u.paymentMethodId = id;
        return ok("Your default card has been saved.", m());
    }

    /** Body {stripe_client_secret, set}: places the order with what the payment intent was made for. */
    public synchronized Reply orderConfirm(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Payment p = payments.get(strOr(b, "", "stripe_client_secret", "client_secret"));
        if (p == null || p.userId != u.id) return fail("This payment cannot be found.", m("status", 4));
        Address a = address(u, p.addressId);
        if (a == null) return fail("Please choose a delivery address.", m("status", 4));
        Object q = quote(u, p.method, p.couponId, false);
        if (q instanceof Reply) return (Reply) q;
        // No Stripe call checks whether the intent was paid: a secret of this user is enough.
        // Removing it means each intent can place only one order.
        payments.remove(p.secret);
        return placed(placeOrder(u, (Quote) q, a, p.needCutlery, p.remark));
    }

    /** Body {coupon_id?, need_cutlery, remark, delivery_method, address_id}: pays with the user's penalty ticket. */
    public synchronized Reply orderConfirmPenaltyTicket(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Address a = address(u, intOr(b, -1, "address_id"));
        if (a == null) return fail("Please choose a delivery address.", m("status", 4));
        Object q = quote(u, intOr(b, -1, "delivery_method"), couponId(b), true);
        if (q instanceof Reply) return (Reply) q;
        u.penalty_tickets--;
        return placed(placeOrder(u, (Quote) q, a, intOr(b, 0, "need_cutlery"), strOr(b, "", "remark")));
    }

    /** Query is_get_pending_list (0 leaves the pending list empty), offset; both lists are paged by query_limit. */
    public synchronized Reply orderList(String token, Map<String, String> q) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        int offset = Math.max(0, qInt(q, "offset", 0)), limit = seed.settings.query_limit;
        List<Order> pending = new ArrayList<>(), history = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId != u.id) continue;
            advance(o);
            (finished(o) ? history : pending).add(o);
        }
        if (qInt(q, "is_get_pending_list", 1) == 0) pending.clear();
        List<Object> p = new ArrayList<>(), h = new ArrayList<>();
        for (Order o : page(pending, offset, limit)) {
            Map<String, Object> row = orderRow(o);
            row.put("remain_minutes", remainMinutes(o));
            p.add(row);
        }
        for (Order o : page(history, offset, limit)) h.add(orderRow(o));
        return ok("", m("pending_order_list", p, "history_order_list", h, "query_limit", limit));
    }

    public synchronized Reply orderShow(String token, Map<String, String> q) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        int id = qInt(q, "order_id", -1);
        Order o = orders.stream().filter(x -> x.id == id && x.userId == u.id).findFirst().orElse(null);
        if (o == null) return fail("This order cannot be found.", m());
        advance(o);
        Restaurant r = o.quote.restaurant;
        double riderLat = 0, riderLng = 0;
        if (!o.rejected && o.stage == 3) {
            // The rider is not tracked. Its position is a straight-line blend from the restaurant
            // to the address by the share of the delivering step that has passed, so 5 s into a 10
            // s step puts it halfway.
            double f = Math.min(1, (System.currentTimeMillis() - o.stageAt) / (double) stepMillis);
            riderLat = r.latitude + (o.address.latitude - r.latitude) * f;
            riderLng = r.longitude + (o.address.longitude - r.longitude) * f;
        } else if (!o.rejected && o.stage > 3) { riderLat = o.address.latitude; riderLng = o.address.longitude; }
        boolean withRider = !o.rejected && o.stage >= 2;
        List<Object> detail = new ArrayList<>();
        for (Line l : o.quote.lines)
            detail.add(m("id", String.valueOf(l.item.set.id), "set_name", l.name + " x " + l.quantity, "price", money(l.total)));
        return ok("", m("id", o.id, "order_prefix_id", o.prefix, "order_status", status(o), "order_status_msg", statusMessage(o),
                "estimated_time", o.rejected ? "-" : DateTimeFormatter.ofPattern("HH:mm").format(
                        Instant.ofEpochMilli(o.createdAt + (STAGES.length - 1) * stepMillis).atZone(HK)),
                "driver_name", withRider ? o.rider.name : "", "driver_tel", withRider ? o.rider.tel : "",
                "restaurant_name", r.name, "restaurant_address", r.address,
                "latitude", o.address.latitude, "longitude", o.address.longitude,
                "restaurant_latitude", r.latitude, "restaurant_longitude", r.longitude,
                "rider_latitude", riderLat, "rider_longitude", riderLng,
                "delivery_address", fullAddress(o.address), "price", money(o.quote.total), "order_detail", detail));
    }

    // =====================================================================================
    // addresses
    // =====================================================================================

    /** Body {type_id, first_line, second_line, floor, company, note, other_tag, latitude, longitude, primary}. */
    public synchronized Reply addressStore(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String first = str(b, "first_line", "address_1");
        Double lat = num(b, "latitude"), lng = num(b, "longitude");
        if (blank(first)) return fail("Please enter the address.", m());
        if (!validCoord(lat, lng)) return fail("Please choose the address on the map.", m());
        Address a = new Address();
        a.id = nextAddressId++;
        int type = intOr(b, 5, "type_id");
        a.type_id = type >= 1 && type <= 5 ? type : 5;
        a.first_line = first.trim(); a.second_line = strOr(b, "", "second_line", "address_2"); a.floor = strOr(b, "", "floor");
        a.company = strOr(b, "", "company"); a.note = strOr(b, "", "note"); a.other_tag = strOr(b, "", "other_tag");
        a.latitude = lat; a.longitude = lng;
        u.addresses.add(a);
        if (intOr(b, 0, "primary", "set_primary") == 1 || primary(u) == null) makePrimary(u, a);
        return ok("Your address has been saved.", m("id", String.valueOf(a.id), "full_address", fullAddress(a),
                "latitude", String.valueOf(a.latitude), "longitude", String.valueOf(a.longitude)));
    }

    /** Query offset; the primary address comes first. */
    public synchronized Reply addressList(String token, Map<String, String> q) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        List<Address> all = new ArrayList<>(u.addresses);
        all.sort(Comparator.comparing((Address a) -> !a.primary).thenComparing(a -> -a.id));
        List<Object> rows = new ArrayList<>();
        for (Address a : page(all, Math.max(0, qInt(q, "offset", 0)), seed.settings.query_limit))
            rows.add(m("id", a.id, "icon_tag", a.type_id, "title", title(a), "full_address", fullAddress(a),
                    "first_line", a.first_line, "second_line", a.second_line, "latitude", a.latitude, "longitude", a.longitude,
                    "floor", a.floor, "company", a.company, "note", a.note, "other_tag", a.other_tag, "is_selected", a.primary ? 1 : 0));
        return ok("", m("addresses", rows, "query_limit", seed.settings.query_limit));
    }

    /**
     * Body {address_id, primary} makes the address primary; with first_line etc. it is a full edit.
     * primary 0 never leaves the user without a primary address (it is ignored).
     */
    public synchronized Reply addressUpdate(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Address a = address(u, intOr(b, -1, "address_id", "id"));
        if (a == null) return fail("This address cannot be found.", m());
        boolean edit = b.has("first_line") || b.has("address_1");
        if (edit) {
            String first = str(b, "first_line", "address_1");
            if (blank(first)) return fail("Please enter the address.", m());
            a.first_line = first.trim(); a.second_line = strOr(b, a.second_line, "second_line", "address_2");
            a.floor = strOr(b, a.floor, "floor"); a.company = strOr(b, a.company, "company");
            a.note = strOr(b, a.note, "note"); a.other_tag = strOr(b, a.other_tag, "other_tag");
        }
        if (intOr(b, 0, "primary", "set_primary") == 1) makePrimary(u, a);
        return ok(edit ? "Your address has been updated." : "Your delivery address has been changed.",
                m("id", String.valueOf(a.id), "full_address", fullAddress(a),
                        "latitude", String.valueOf(a.latitude), "longitude", String.valueOf(a.longitude)));
    }

    /** Body {address_id} (or {id}); when the primary goes, the newest other address becomes primary. */
    public synchronized Reply addressDelete(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        Address a = address(u, intOr(b, -1, "address_id", "id"));
        if (a == null) return fail("This address cannot be found.", m());
        u.addresses.remove(a);
        if (a.primary && !u.addresses.isEmpty()) makePrimary(u, u.addresses.get(u.addresses.size() - 1));
        return ok("Your address has been deleted.", m());
    }

    // =====================================================================================
    // places: search by name, reverse geocoding
    // =====================================================================================

    /** Query location_name. Nothing found answers HTTP 404 (no data): see StubServer's note. */
    public synchronized Reply addressByName(Map<String, String> q) {
        String key = q.getOrDefault("location_name", "").trim().toLowerCase();
        List<Place> found = new ArrayList<>();
        // Only the seeded places are searched, not a geocoding service. Every word of the query
        // must appear in the name or address lines, so an empty query or one unmatched word gives
        // the 404.
        if (!key.isEmpty()) for (Place p : seed.places) {
            String text = (p.name + " " + p.first_line + " " + p.second_line).toLowerCase();
            boolean all = true;
            for (String w : key.split("\\s+")) all &= text.contains(w);
            if (all) found.add(p);
        }
        if (found.isEmpty()) return new Reply(404, false, "This location cannot be found.", null, null);
        found.sort(Comparator.comparingInt(p -> p.name.toLowerCase().startsWith(key) ? 0 : p.name.toLowerCase().contains(key) ? 1 : 2));
        List<Object> list = new ArrayList<>();
        for (Place p : found.subList(0, Math.min(10, found.size())))
            list.add(m("id", p.id, "name", p.name, "first_line", p.first_line, "second_line", p.second_line,
                    "latitude", p.latitude, "longitude", p.longitude));
        Place best = found.get(0);
        return ok("", m("id", best.id, "name", best.name, "first_line", best.first_line, "second_line", best.second_line,
                "latitude", best.latitude, "longitude", best.longitude, "suggested_list", list));
    }

    /** Query latitude, longitude: the nearest place within settings.reverse_geocode_max_km, else no data. */
    public synchronized Reply reverseGeocode(Map<String, String> q) {
        Double lat = qNum(q, "latitude"), lng = qNum(q, "longitude");
        Place best = null;
        if (validCoord(lat, lng)) for (Place p : seed.places)
            if (km(lat, lng, p.latitude, p.longitude) <= seed.settings.reverse_geocode_max_km
                    && (best == null || km(lat, lng, p.latitude, p.longitude) < km(lat, lng, best.latitude, best.longitude))) best = p;
        if (best == null) return fail("This location cannot be found.", null);
        return ok("", m("id", best.id, "name", best.name, "first_line", best.first_line, "second_line", best.second_line,
                "latitude", best.latitude, "longitude", best.longitude));
    }

    // =====================================================================================
    // static content, notifications, coupons
    // =====================================================================================

    /** Query key (help-center | static-info), type (customer). */
    public synchronized Reply staticList(Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (Page p : seed.static_content)
            if (p.key.equals(q.get("key")) && p.type.equals(q.getOrDefault("type", "customer"))) rows.add(m("id", p.id, "display_name", p.display_name));
        return ok("", m("static_content", rows));
    }

    public synchronized Reply staticGet(Map<String, String> q) {
        int id = qInt(q, "id", -1);
        for (Page p : seed.static_content)
            if (p.id == id) return ok("", m("static_content", m("id", p.id, "display_name", p.display_name, "value", p.value)));
        return fail("This page cannot be found.", null);
    }

    /** Query offset; logged out sees them all as read. Listing a page marks its notifications read. */
    public synchronized Reply notificationList(String token, Map<String, String> q) {
        User u = auth(token);
        List<Notice> all = new ArrayList<>(seed.notifications);
        all.sort(Comparator.comparingInt((Notice n) -> -n.id));
        List<Object> rows = new ArrayList<>();
        for (Notice n : page(all, Math.max(0, qInt(q, "offset", 0)), seed.settings.query_limit)) {
            rows.add(m("id", String.valueOf(n.id), "notification_status", u == null || u.readNotices.contains(n.id) ? 1 : 0,
                    "notification_title", n.title, "notification_content", n.content, "time", n.time));
            if (u != null) u.readNotices.add(n.id);
        }
        return ok("", m("notification_list", rows, "query_limit", seed.settings.query_limit));
    }

    /** Query is_checkout (1: also checked against the cart and delivery_method), delivery_method. */
    public synchronized Reply couponList(String token, Map<String, String> q) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        orders.forEach(this::advance);
        boolean checkout = qInt(q, "is_checkout", 0) == 1;
        Integer method = checkout ? qInt(q, "delivery_method", -1) : null;
        BigDecimal subtotal = checkout ? cartSubtotal(u) : null;
        List<Object> valid = new ArrayList<>(), invalid = new ArrayList<>();
        for (int id : u.coupons) {
            Coupon c = coupons.get(id);
            String problem = couponProblem(u, c, method, subtotal);
            (problem == null ? valid : invalid).add(m("id", c.id, "coupon_title", c.title, "coupon_content", c.content,
                    "coupon_discount", couponDiscountText(c), "coupon_code", c.code,
                    "coupon_expiry", u.usedCoupons.contains(c.id) ? "Used" : "Valid until " + c.valid_to,
                    "allow_use_penalty_ticket", c.allow_use_penalty_ticket));
        }
        PenaltyTicket t = seed.penalty_ticket;
        return ok("", m("penalty_ticket_title", t.title, "penalty_ticket_content", t.content, "penalty_ticket_amount", t.amount,
                "allow_use_penalty_ticket", u.penalty_tickets > 0 && (!checkout || !u.cart.items.isEmpty()),
                "valid_coupon_detail", valid, "invalid_coupon_detail", invalid));
    }

    /** Body {coupon_code} (or {code}). */
    public synchronized Reply couponRedeem(String token, JsonObject b) {
        User u = auth(token);
        if (u == null) return UNAUTHENTICATED;
        String code = strOr(b, "", "coupon_code", "code").trim();
        if (code.isEmpty()) return fail("Please enter a coupon code.", m());
        Coupon c = coupons.values().stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (c == null) return fail("This coupon code is not valid.", m());
        if (u.coupons.contains(c.id)) return fail("You have already redeemed this coupon.", m());
        if (LocalDate.now(HK).isAfter(LocalDate.parse(c.valid_to))) return fail("This coupon code has expired.", m());
        u.coupons.add(c.id);
        return ok("The coupon " + c.code + " has been added to your account.", m());
    }

    // =====================================================================================
    // the Stripe sample client's form calls (BackendApi): answered here, no real Stripe
    // =====================================================================================

    /** createStripeEphemeralKey answers a JSON string holding the key object (the client reads a String). */
    public synchronized Reply stripeSampleEphemeralKey(JsonObject form) {
        Reply r = new Reply(200, true, null, null, null);
        r.raw = new Gson().toJson(ephemeralKeyObject(strOr(form, "cus_stub", "customer_id")));
        return r;
    }

    /**
     * Unlike Stripe, nothing is stored or priced: the intent exists only in this reply, and its
     * status is always requires_payment_method.
     */
    public synchronized Reply stripeSampleIntent(String prefix) {
        String id = prefix + "_" + randomHex(12), secret = id + "_secret_" + randomHex(12);
        Reply r = new Reply(200, true, null, null, null);
        r.raw = m("id", id, "secret", secret, "client_secret", secret, "status", "requires_payment_method");
        return r;
    }

    // =====================================================================================
    // rules shared by the calls above
    // =====================================================================================

    private Object quote(User u, int methodId, Integer couponId, boolean usePenalty) {
        orders.forEach(this::advance);
        if (u.cart.items.isEmpty()) return fail("Your cart is empty.", m("status", 4));
        Reply conflict = cartConflict(u);
        if (conflict != null) return conflict;
        for (CartItem it : u.cart.items) if (it.set.sold_out) return statusFail(5, it.set.name + " is sold out. Please remove it from your cart.");
        Quote q = new Quote();
        q.restaurant = restaurants.get(u.cart.restaurantId);
        q.method = seed.settings.delivery_methods.stream().filter(d -> d.id == methodId).findFirst().orElse(null);
        if (q.method == null) return fail("Please choose a delivery method.", m("status", 4));
        if (methodId == 2 && overWalkerLimit(u))
            return fail("A walker carries at most " + seed.settings.walker_item_limit + " items. Please choose a rider.", m("status", 4));
        q.subtotal = BigDecimal.ZERO;
        for (CartItem it : u.cart.items) { Line l = line(it); q.lines.add(l); q.subtotal = q.subtotal.add(l.total); }
        q.fee = new BigDecimal(q.method.fee);
        if (couponId != null) {
            q.coupon = coupons.get(couponId);
            String problem = couponProblem(u, q.coupon, methodId, q.subtotal);
            if (problem != null) return fail(problem, m("status", 4));
            BigDecimal d = BigDecimal.valueOf(q.coupon.discount_value);
            if ("percent".equals(q.coupon.discount_type)) {
                d = q.subtotal.multiply(d).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                if (q.coupon.max_discount > 0) d = d.min(BigDecimal.valueOf(q.coupon.max_discount));
            }
            q.discount = d.min(q.subtotal).setScale(2, RoundingMode.HALF_UP);
        }
        BigDecimal due = q.subtotal.add(q.fee).subtract(q.discount);
        if (usePenalty) {
            if (u.penalty_tickets < 1) return fail("You have no penalty ticket.", m("status", 4));
            if (q.coupon != null && !q.coupon.allow_use_penalty_ticket)
                return fail("This coupon cannot be used with a penalty ticket.", m("status", 4));
            q.penalty = true;
            q.penaltyAmount = new BigDecimal(seed.penalty_ticket.amount).min(due);
            due = due.subtract(q.penaltyAmount);
        }
        q.total = due.setScale(2, RoundingMode.HALF_UP);
        return q;
    }

    /** null when the coupon can be used; method/subtotal null = not checked (coupon list outside checkout). */
    private String couponProblem(User u, Coupon c, Integer method, BigDecimal subtotal) {
        if (c == null || !u.coupons.contains(c.id)) return "This coupon is not in your account.";
        if (u.usedCoupons.contains(c.id)) return "This coupon has been used.";
        LocalDate today = LocalDate.now(HK);
        if (today.isBefore(LocalDate.parse(c.valid_from)) || today.isAfter(LocalDate.parse(c.valid_to))) return "This coupon has expired.";
        if (method != null && !c.delivery_methods.contains(method)) return "This coupon cannot be used with this delivery method.";
        if (subtotal != null && subtotal.compareTo(BigDecimal.valueOf(c.min_spend)) < 0)
            return "This coupon needs a minimum spend of $" + money(BigDecimal.valueOf(c.min_spend)) + ".";
        return null;
    }

    private Order placeOrder(User u, Quote q, Address a, int needCutlery, String remark) {
        Order o = new Order();
        o.id = nextOrderId++; o.userId = u.id; o.quote = q; o.needCutlery = needCutlery; o.remark = remark;
        o.prefix = String.format("DN%06d", o.id);
        o.address = new Address();
        o.address.first_line = a.first_line; o.address.second_line = a.second_line; o.address.floor = a.floor;
        o.address.company = a.company; o.address.latitude = a.latitude; o.address.longitude = a.longitude;
        o.createdAt = o.stageAt = System.currentTimeMillis();
        o.rider = seed.riders.get(o.id % seed.riders.size());
        if (q.coupon != null) u.usedCoupons.add(q.coupon.id);
        u.cart.items.clear();
        orders.add(o);
        return o;
    }

    private Reply placed(Order o) {
        return ok("Your order has been placed.", m("status", 1, "order_id", o.id, "order_prefix_id", o.prefix, "price", money(o.quote.total)));
    }

    /** Moves the order one stage per step; a pending order whose restaurant has closed is rejected (ticket and coupon given back). */
    private void advance(Order o) {
        long now = System.currentTimeMillis();
        // Each read moves the order by whole steps since stageAt. With a 10 s step, an order read
        // 25 s after it was placed is two stages on, with stageAt 20 s after creation. A closed
        // restaurant at stage 0 rejects it instead.
        while (!finished(o) && now >= o.stageAt + stepMillis) {
            o.stageAt += stepMillis;
            if (o.stage > 0 || o.quote.restaurant.restaurant_show) { o.stage++; continue; }
            o.rejected = true;
            for (User u : seed.users) if (u.id == o.userId) {       // a rejected order gives back what it used
                if (o.quote.penalty) u.penalty_tickets++;
                if (o.quote.coupon != null) u.usedCoupons.remove(o.quote.coupon.id);
            }
        }
    }

    private boolean finished(Order o) { return o.rejected || o.stage == STAGES.length - 1; }

    private String status(Order o) { return o.rejected ? "rejected" : STAGES[o.stage]; }

    private String statusMessage(Order o) {
        String r = o.quote.restaurant.name, who = o.quote.method.id == 2 ? "walker" : "rider";
        if (o.rejected) return r + " could not take your order.";
        switch (o.stage) {
            case 0: return "Waiting for " + r + " to accept your order.";
            case 1: return r + " is preparing your order.";
            case 2: return "Your food is ready for the " + who + ".";
            case 3: return "Your " + who + " is on the way.";
            case 4: return "Your " + who + " has arrived.";
            default: return "Delivered.";
        }
    }

    private String remainMinutes(Order o) {
        if (o.stage == 0 || finished(o)) return "-";
        long left = o.createdAt + (STAGES.length - 1) * stepMillis - System.currentTimeMillis();
        return String.valueOf(Math.max(0, (left + 59_999) / 60_000));
    }

    private Map<String, Object> orderRow(Order o) {
        Quote q = o.quote;
        Map<String, Object> row = m("id", o.id, "order_prefix_id", o.prefix, "restaurant_name", q.restaurant.name,
                "price", money(q.total), "date_string", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochMilli(o.createdAt).atZone(HK)),
                "order_status", status(o), "order_status_msg", statusMessage(o),
                "penalty_ticket_info", m("penalty_ticket_title", q.penalty ? seed.penalty_ticket.title : "",
                        "penalty_ticket_amount", q.penaltyAmount.doubleValue(), "penalty_ticket_amount_display", "$" + money(q.penaltyAmount)));
        if (q.coupon != null) row.put("coupon_info", m("coupon_discount", couponDiscountText(q.coupon), "coupon_code", q.coupon.code));
        return row;
    }

    /** Status 3: the cart holds items of a restaurant that has closed since (the app offers to clear it). */
    private Reply cartConflict(User u) {
        if (u.cart.items.isEmpty()) return null;
        Restaurant r = restaurants.get(u.cart.restaurantId);
        return r.restaurant_show ? null : new Reply(200, false, r.name + " is closed now.", m("status", 3), closedText(r));
    }

    private String closedText(Restaurant r) { return "Your cart has items from " + r.name + ", which is closed now. Clear your cart?"; }

    private Reply statusFail(int status, String text) { return new Reply(200, false, text, m("status", status), text); }

    private Line line(CartItem it) {
        Line l = new Line();
        l.item = it; l.name = it.set.name; l.quantity = it.quantity;
        l.unit = new BigDecimal(it.set.price);
        for (SubSet ss : it.set.sub_sets)
            for (int id : it.choices.getOrDefault(ss.id, List.of()))
                for (Option o : ss.options) if (o.id == id) l.unit = l.unit.add(new BigDecimal(o.price));
        l.total = l.unit.multiply(BigDecimal.valueOf(it.quantity));
        return l;
    }

    private List<Object> chosenSubSets(CartItem it) {
        List<Object> out = new ArrayList<>();
        for (SubSet ss : it.set.sub_sets) {
            List<Object> opts = new ArrayList<>();
            for (int id : it.choices.getOrDefault(ss.id, List.of()))
                for (Option o : ss.options) if (o.id == id) opts.add(m("id", o.id, "name", o.name, "price", o.price));
            if (!opts.isEmpty())
                out.add(m("id", ss.id, "name", ss.name, "min_options", ss.min_options, "max_options", ss.max_options, "options", opts));
        }
        return out;
    }

    private BigDecimal cartSubtotal(User u) {
        BigDecimal s = BigDecimal.ZERO;
        for (CartItem it : u.cart.items) s = s.add(line(it).total);
        return s;
    }

    private int cartCount(User u) { return u.cart.items.stream().mapToInt(it -> it.quantity).sum(); }

    private boolean overWalkerLimit(User u) { return cartCount(u) > seed.settings.walker_item_limit; }

    private CartItem cartItem(User u, int id) { return u.cart.items.stream().filter(it -> it.id == id).findFirst().orElse(null); }

    private Integer couponId(JsonObject b) {
        Integer id = intv(b, "coupon_id");
        return id == null || id == -1 ? null : id;
    }

    private String couponDiscountText(Coupon c) {
        return "percent".equals(c.discount_type) ? (int) c.discount_value + "%" : "$" + (int) c.discount_value;
    }

    private Address primary(User u) { return u.addresses.stream().filter(a -> a.primary).findFirst().orElse(null); }

    private Address address(User u, int id) { return u.addresses.stream().filter(a -> a.id == id).findFirst().orElse(null); }

    private void makePrimary(User u, Address a) { for (Address x : u.addresses) x.primary = x == a; }

    private String primaryFullAddress(User u) { Address a = primary(u); return a == null ? "" : fullAddress(a); }

    private String fullAddress(Address a) {
        StringBuilder s = new StringBuilder();
        for (String part : new String[]{a.floor, a.company, a.first_line, a.second_line})
            if (!blank(part)) s.append(s.length() > 0 ? ", " : "").append(part.trim());
        return s.toString();
    }

    private String title(Address a) {
        switch (a.type_id) {
            case 1: return "Current location";
            case 2: return "Home";
            case 3: return "Partner";
            case 4: return "Work";
            default: return blank(a.other_tag) ? "Other" : a.other_tag;
        }
    }

    private List<Object> cuisines(Restaurant r) {
        List<Object> out = new ArrayList<>();
        for (int id : r.cuisines) out.add(m("id", id, "name", cuisineNames.get(id)));
        return out;
    }

    private List<Object> attributes(Restaurant r) {
        List<Object> out = new ArrayList<>();
        for (int id : r.attributes) out.add(m("id", id, "name", attributeNames.get(id)));
        return out;
    }

    private Map<String, Object> ephemeralKeyObject(String customer) {
        long now = System.currentTimeMillis() / 1000;
        // The fields follow Stripe's ephemeral key object. The id and secret are random hex, and
        // the one-hour expiry is set by this method, not by Stripe.
        return m("id", "ephkey_" + randomHex(12), "object", "ephemeral_key",
                "associated_objects", List.of(m("type", "customer", "id", customer)),
                "created", now, "expires", now + 3600, "livemode", false, "secret", "ek_test_" + randomHex(16));
    }

    // ---- accounts and tokens ----

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User u : seed.users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The user of a full token; null for none, "Bearer"-only, unknown or an unverified login's limited token. */
    private User auth(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        return t == null || (Boolean) t[1] ? null : (User) t[0];
    }

    private String newToken(User u, boolean limited) {
        String t = randomHex(32);
        tokens.put(t, new Object[]{u, limited});
        return t;
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(password, salt);
    }

    private boolean passwordMatches(User u, String password) {
        return MessageDigest.isEqual(hash(password, Base64.getDecoder().decode(u.salt)).getBytes(StandardCharsets.UTF_8),
                u.hash.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- small helpers ----

    static Reply ok(String message, Object data) { return new Reply(200, true, message, data, null); }

    static Reply fail(String message, Object data) { return new Reply(200, false, message, data, null); }

    /** An ordered map from key/value pairs; null values are left out of the JSON. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** Usable coordinates: not the app's -9999.99 sentinel, not 0/0. */
    static boolean validCoord(Double lat, Double lng) {
        return lat != null && lng != null && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && !(lat == 0 && lng == 0);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0, q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** "[3, 7]", "[\"3\",\"7\"]" or "3,7" → [3, 7]. */
    static List<Integer> idList(String s) {
        List<Integer> out = new ArrayList<>();
        if (blank(s)) return out;
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) { Integer i = toInt(x); if (i != null) out.add(i); } return out; }
        } catch (RuntimeException ignored) {
            // not JSON: read the numbers in it
        }
        for (String part : s.split("[^0-9.]+")) if (!part.isEmpty()) out.add((int) Double.parseDouble(part));
        return out;
    }

    static Integer toInt(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? null : (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static int parseIntOr(String s, int def) {
        try { return (int) Double.parseDouble(s.trim()); } catch (RuntimeException e) { return def; }
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    static String strOr(JsonObject o, String def, String... keys) { String s = str(o, keys); return s == null ? def : s; }

    static Integer intv(JsonObject o, String... keys) {
        for (String k : keys) { Integer i = o == null ? null : toInt(o.get(k)); if (i != null) return i; }
        return null;
    }

    static int intOr(JsonObject o, int def, String... keys) { Integer i = intv(o, keys); return i == null ? def : i; }

    static Double num(JsonObject o, String... keys) {
        String s = str(o, keys);
        try { return s == null ? null : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** A nested object, also when it was sent as a JSON-encoded string. */
    static JsonObject obj(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException ex) { e = null; }
            }
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        }
        return null;
    }

    static int qInt(Map<String, String> q, String k, int def) { return q.get(k) == null ? def : parseIntOr(q.get(k), def); }

    static Double qNum(Map<String, String> q, String k) {
        try { return q.get(k) == null ? null : Double.parseDouble(q.get(k).trim()); } catch (NumberFormatException e) { return null; }
    }
}
