/*
 * Part of the stand-in for the app's back end (see Backend): the online shop: banners, categories, flash sale, products, search, reviews, cart and checkout.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;
import static com.obrerio.hyc.server.Backend.time;

class ShopRoutes {

    /** Category codes the app uses for whole lists: recommended, most collected, services, cards. */
    private static final String RECOMMEND = "1000";
    private static final String MOST_COLLECTED = "2000";
    private static final String SERVICES = "4000";
    private static final String CARDS = "5000";

    /** Where the plain placeholder picture is served (the seed's banners point at it). */
    static final String PLACEHOLDER = "/shop/placeholder.png";

    private final Backend backend;

    ShopRoutes(Backend backend) {
        this.backend = backend;
        backend.route(P + "/banners", this::banners);
        backend.route(PLACEHOLDER, r -> placeholder());
        backend.route(P + "/homecategory/list", this::homeCategories);
        backend.route(P + "/product/seckill", this::seckill);
        backend.route(P + "/product/categoryPList", this::categoryProducts);
        backend.route(P + "/product/productList", this::productList);
        backend.route(P + "/product/q", this::search);
        backend.route(P + "/product/detail/*", this::detail);
        backend.route(P + "/products/productReviews", this::reviews);
        backend.route(P + "/product/writeOffStores", this::writeOffStores);
        backend.route(P + "/carts/getCart", r -> cart(r.user()));
        backend.route(P + "/carts/addEntry", this::addEntry);
        backend.route(P + "/carts/updateEntry", this::updateEntry);
        backend.route(P + "/carts/removeEntry", r -> {
            String phone = r.user();
            List<JsonObject> entries = entries(phone);
            entries.remove(entry(entries, r.number("entryNumber", -1)));
            return cart(phone);
        });
        backend.route(P + "/carts/placeorder", this::placeOrder);
    }

    private JsonObject shop() {
        return backend.seed.getAsJsonObject("shop");
    }

    /** The seed's banners, an image given as a path served here made absolute. */
    private Object banners(Request r) {
        JsonArray banners = shop().getAsJsonArray("banners").deepCopy();
        for (JsonElement e : banners) {
            JsonObject banner = e.getAsJsonObject();
            String image = banner.get("image").getAsString();
            if (image.startsWith("/")) {
                banner.addProperty("image", backend.address() + image);
            }
        }
        return ok("bannerlist", banners);
    }

    /** A plain picture of one colour, as PNG bytes. */
    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x90CAF9));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop().getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject product(String code) throws Fail {
        return product(backend, code);
    }

    /** The shop's product of that code; the order routes restock and rate it too. */
    static JsonObject product(Backend backend, String code) throws Fail {
        for (JsonElement e : backend.seed.getAsJsonObject("shop").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("productCode").getAsString().equals(code)) {
                return p;
            }
        }
        throw new Fail(404, "404", "商品不存在");
    }

    /** Whether the product is sold in the city (a name; "" = all) and for the brand ("" = all). */
    private static boolean sells(JsonObject p, String city, String brand) {
        return fits(p.getAsJsonArray("cities"), city) && fits(p.getAsJsonArray("brands"), brand);
    }

    private static boolean fits(JsonArray allowed, String value) {
        if (value == null || value.isEmpty() || allowed.size() == 0) {
            return true;
        }
        for (JsonElement e : allowed) {
            if (value.replaceAll("市$", "").equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The category's kind (SERVICE or CARD), or null for an unknown code. */
    private String kind(String category) {
        for (JsonElement e : shop().getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(category)) {
                return e.getAsJsonObject().get("kind").getAsString();
            }
        }
        return null;
    }

    /** Products of a category code (or of a whole list code), for the city and brand, sorted. */
    private List<JsonObject> select(String category, String city, String brand, String sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products()) {
            String own = p.get("categoryCode").getAsString();
            boolean in = category == null || category.isEmpty() || category.equals(RECOMMEND)
                    || category.equals(MOST_COLLECTED) || category.equals(own)
                    || (category.equals(SERVICES) && "SERVICE".equals(kind(own)))
                    || (category.equals(CARDS) && "CARD".equals(kind(own)));
            if (in && sells(p, city, brand)) {
                list.add(p);
            }
        }
        if (MOST_COLLECTED.equals(category) && (sort == null || sort.isEmpty())) {
            sort = "collectNumber!";
        }
        sort(list, sort);
        return list;
    }

    /**
     * Sorts by a comma list of orderCount, collectNumber, cgaPriceValue (price) and averageScore;
     * a "!" before or after a key makes it descending.
     */
    static void sort(List<JsonObject> list, String sort) {
        if (sort == null || sort.trim().isEmpty()) {
            return;
        }
        Comparator<JsonObject> order = null;
        for (String key : sort.split(",")) {
            boolean descending = key.contains("!");
            String field = key.replace("!", "").trim();
            String name = field.equals("cgaPriceValue") ? "price" : field;
            Comparator<JsonObject> one = Comparator.comparingDouble(p -> p.has(name) ? p.get(name).getAsDouble() : 0);
            if (descending) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        list.sort(order);
    }

    /** The product as the lists read it (HomeProduct). */
    private static Map<String, Object> tile(JsonObject p) {
        return ok("productCode", p.get("productCode").getAsString(), "productName", p.get("productName").getAsString(),
                "productImage", p.get("productImage").getAsString(), "price", p.get("price").getAsString(),
                "orderCount", p.get("orderCount").getAsString(), "points", p.get("points").getAsLong(),
                "storeName", p.has("storeName") ? p.get("storeName").getAsString() : "总部直营",
                "stock", p.get("stock").getAsInt());
    }

    /** One page of tiles, and the pagination superset, put into the reply. */
    private static Map<String, Object> page(List<JsonObject> all, int currentPage, int pageSize, Map<String, Object> reply) {
        List<Object> tiles = new ArrayList<>();
        for (int i = currentPage * pageSize; i >= 0 && i < all.size() && i < (currentPage + 1) * pageSize; i++) {
            tiles.add(tile(all.get(i)));
        }
        reply.put("products", tiles);
        reply.put("pagination", pagination(all.size(), currentPage, pageSize));
        return reply;
    }

    private static Map<String, Object> pagination(int total, int currentPage, int pageSize) {
        int pages = (total + pageSize - 1) / pageSize;
        return ok("currentPage", currentPage, "pageSize", pageSize, "numberOfPages", pages,
                "totalNumberOfResults", total, "totalPages", pages, "totalResults", total);
    }

    private Object homeCategories(Request r) {
        JsonObject home = shop().getAsJsonObject("homeCategory");
        List<Object> categories = new ArrayList<>();
        for (JsonElement e : shop().getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.add(ok("brandCode", c.get("code").getAsString(), "brandName", c.get("name").getAsString(), "brandMinLogo", ""));
        }
        Map<String, Object> reply = ok("success", true, "homeCategoryCode", home.get("homeCategoryCode").getAsString(),
                "homeCategoryName", home.get("homeCategoryName").getAsString(),
                "homeCategoryDesc", home.get("homeCategoryDesc").getAsString(), "image", home.get("image").getAsString(),
                "homeCategories", categories);
        return page(select(RECOMMEND, r.get("cityName"), r.get("brandCode"), "orderCount!"), r.number("currentPage", 0), 4, reply);
    }

    /** The flash sale: its products, and its window around the server's clock. */
    private Object seckill(Request r) {
        JsonObject sale = shop().getAsJsonObject("seckill");
        long now = System.currentTimeMillis();
        long start = now + sale.get("startMinutes").getAsLong() * 60000;
        long end = now + sale.get("endMinutes").getAsLong() * 60000;
        List<JsonObject> list = new ArrayList<>();
        String query = r.get("query");
        for (JsonObject p : select(r.get("categoryCode"), r.get("cityName"), r.get("brandCode"), r.get("sort"))) {
            if (p.get("seckill").getAsBoolean() && (query == null || p.get("productName").getAsString().contains(query))) {
                list.add(p);
            }
        }
        Map<String, Object> reply = ok("success", true, "image", sale.get("image").getAsString(),
                "activityName", sale.get("activityName").getAsString(), "startTime", time(start), "endTime", time(end),
                "serverTime", time(now), "status", now < start ? 0 : now < end ? 1 : 2);
        return page(list, r.number("currentPage", 0), r.number("pageSize", 10), reply);
    }

    /** A category's products; a query keeps those whose name holds it. */
    private Object categoryProducts(Request r) {
        List<JsonObject> list = select(r.get("categoryCode"), r.get("cityName"), r.get("brandcode"), r.get("sort"));
        String query = r.get("query");
        list.removeIf(p -> query != null && !p.get("productName").getAsString().contains(query));
        return page(list, r.number("currentPage", 0), r.number("pageSize", 10),
                ok("success", true, "image", "", "activityName", "", "status", 1));
    }

    /** Services (4000) or cards (5000) grouped by their category, a page of categories at a time. */
    private Object productList(Request r) {
        List<JsonObject> all = select(r.get("categoryCode"), r.get("cityName"), r.get("brandcode"), r.get("sort"));
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : shop().getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> tiles = new ArrayList<>();
            for (JsonObject p : all) {
                if (p.get("categoryCode").getAsString().equals(c.get("code").getAsString())) {
                    tiles.add(tile(p));
                }
            }
            if (!tiles.isEmpty()) {
                groups.add(ok("categoryCode", c.get("code").getAsString(), "categoryName", c.get("name").getAsString(), "products", tiles));
            }
        }
        int currentPage = r.number("currentPage", 0);
        int pageSize = r.number("pageSize", 10);
        List<Object> shown = new ArrayList<>();
        for (int i = currentPage * pageSize; i >= 0 && i < groups.size() && i < (currentPage + 1) * pageSize; i++) {
            shown.add(groups.get(i));
        }
        return ok("categories", shown, "pagination", pagination(groups.size(), currentPage, pageSize));
    }

    /** Products whose name holds the query. */
    private Object search(Request r) {
        String query = r.get("query") == null ? "" : r.get("query").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : select(null, r.get("cityName"), r.get("brandcode"), r.get("sort"))) {
            if (!query.isEmpty() && p.get("productName").getAsString().contains(query)) {
                list.add(p);
            }
        }
        return page(list, r.number("currentPage", 0), r.number("pageSize", 10), ok());
    }

    /** product/detail/{productCode}/{phoneNumber} ("unknow" when logged out). */
    private Object detail(Request r) throws Fail {
        String[] parts = r.path.substring((P + "/product/detail/").length()).split("/");
        JsonObject p = product(parts[0]);
        String phone = parts.length > 1 ? parts[1] : "unknow";
        boolean collected = false;
        for (JsonObject c : backend.state.collections) {
            collected |= phone.equals(str(c, "phone")) && "Product".equals(str(c, "type")) && parts[0].equals(str(c, "code"));
        }
        Map<String, Object> reply = ok("productCode", parts[0], "productName", p.get("productName").getAsString(),
                "productImages", p.get("productImages"), "description", p.get("description").getAsString(),
                "price", p.get("price").getAsString(), "originPrice", p.get("originPrice").getAsString(),
                "points", p.get("points").getAsLong(), "sellNumber", p.get("orderCount").getAsString(),
                "stockNumber", p.get("stock").getAsInt(), "expiryDate", p.get("expiryDate").getAsString(),
                "averageScore", p.get("averageScore").getAsString(), "collected", String.valueOf(collected),
                "productOwner", p.get("productOwner").getAsString(),
                "store", p.has("storeCode") ? ok("code", p.get("storeCode").getAsString(), "name", p.get("storeName").getAsString()) : null,
                "seckillProduct", p.get("seckill").getAsBoolean());
        if (p.get("seckill").getAsBoolean()) {
            Map<?, ?> sale = (Map<?, ?>) seckill(r);
            reply.put("seckillStatus", sale.get("status"));
            reply.put("seckillStartTime", sale.get("startTime"));
            reply.put("seckillEndTime", sale.get("endTime"));
            reply.put("systemTime", sale.get("serverTime"));
        }
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A product's reviews, newest first; queryType "" all, image, good, mid or bad. */
    private Object reviews(Request r) {
        String code = r.get("productCode");
        String queryType = r.get("queryType") == null ? "" : r.get("queryType");
        List<JsonObject> all = new ArrayList<>();
        int good = 0, mid = 0, bad = 0, image = 0;
        for (JsonElement e : shop().getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            if (!review.get("productCode").getAsString().equals(code)) {
                continue;
            }
            String rating = review.get("ratingStr").getAsString();
            boolean pictures = review.getAsJsonArray("pictures").size() > 0;
            good += rating.equals("好评") ? 1 : 0;
            mid += rating.equals("中评") ? 1 : 0;
            bad += rating.equals("差评") ? 1 : 0;
            image += pictures ? 1 : 0;
            if (queryType.isEmpty() || (queryType.equals("image") && pictures) || (queryType.equals("good") && rating.equals("好评"))
                    || (queryType.equals("mid") && rating.equals("中评")) || (queryType.equals("bad") && rating.equals("差评"))) {
                all.add(review);
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> o.get("commentTime").getAsString()).reversed());
        int currentPage = r.number("currentPage", 0);
        int pageSize = r.number("pageSize", 10);
        List<Object> shown = new ArrayList<>();
        for (int i = currentPage * pageSize; i >= 0 && i < all.size() && i < (currentPage + 1) * pageSize; i++) {
            shown.add(all.get(i));
        }
        Map<String, Object> pagination = pagination(all.size(), currentPage, pageSize);
        pagination.put("goodComment", String.valueOf(good));
        pagination.put("midComment", String.valueOf(mid));
        pagination.put("badComment", String.valueOf(bad));
        pagination.put("imageComment", String.valueOf(image));
        return ok("reviews", shown, "pagination", pagination);
    }

    /**
     * The seed stores that redeem a product (a store's own product: that store), in the city (a
     * name) and of the brand, when given; the store routes pick the cities and brands from them.
     */
    static List<JsonObject> redeemers(Backend backend, String productCode, String city, String brand) throws Fail {
        JsonObject p = product(backend, productCode);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if ((p.getAsJsonArray("writeOffStores").contains(s.get("storeCode")) || s.get("storeCode").equals(p.get("storeCode")))
                    && (city == null || city.isEmpty() || city.replaceAll("市$", "").equals(str(s, "cityName")))
                    && (brand == null || brand.isEmpty() || brand.equals(str(s, "brandCode")))) {
                stores.add(s);
            }
        }
        return stores;
    }

    /** The stores that redeem a product, in the city (a name) and of the brand, when given. */
    private Object writeOffStores(Request r) throws Fail {
        List<Object> stores = new ArrayList<>();
        for (JsonObject redeemer : redeemers(backend, r.need("productCode"), r.get("cityCode"), r.get("brandCode"))) {
            JsonObject s = redeemer.deepCopy();
            if (!s.has("storeAverageRates")) {
                s.add("storeAverageRates", new JsonArray());
            }
            if (!s.has("geoPoint") && s.has("latitude")) {
                JsonObject geo = new JsonObject();
                geo.add("latitude", s.get("latitude"));
                geo.add("longitude", s.get("longitude"));
                s.add("geoPoint", geo);
            }
            if (!s.has("distance")) {
                s.addProperty("distance", "0");
            }
            stores.add(s);
        }
        return ok("stores", stores);
    }

    // ---- the cart: backend.state.carts, phone → entries {entryNumber, quantity, productCode} ----

    private List<JsonObject> entries(String phone) {
        return backend.state.carts.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    private static JsonObject entry(List<JsonObject> entries, int entryNumber) throws Fail {
        for (JsonObject e : entries) {
            if (e.get("entryNumber").getAsInt() == entryNumber) {
                return e;
            }
        }
        throw new Fail(400, "400", "购物车中没有该商品");
    }

    private void checkStock(JsonObject product, long qty) throws Fail {
        int stock = product.get("stock").getAsInt();
        if (stock <= 0) {
            throw new Fail(400, "400", "商品已售罄");
        }
        if (qty > stock) {
            throw new Fail(400, "400", "库存不足，最多可购买" + stock + "件");
        }
    }

    private Object addEntry(Request r) throws Fail {
        String phone = r.user();
        JsonObject product = product(r.need("code"));
        long qty = Math.max(1, r.number("qty", 1));
        List<JsonObject> entries = entries(phone);
        JsonObject found = null;
        for (JsonObject e : entries) {
            if (e.get("productCode").getAsString().equals(product.get("productCode").getAsString())) {
                found = e;
            }
        }
        long total = qty + (found == null ? 0 : found.get("quantity").getAsLong());
        checkStock(product, total);
        if (found == null) {
            found = new JsonObject();
            found.addProperty("entryNumber", entries.isEmpty() ? 0 : entries.get(entries.size() - 1).get("entryNumber").getAsInt() + 1);
            found.addProperty("productCode", product.get("productCode").getAsString());
            entries.add(found);
        }
        found.addProperty("quantity", total);
        return ok("success", true, "quantityAdded", qty, "statusCode", "success", "entry", line(found));
    }

    private Object updateEntry(Request r) throws Fail {
        String phone = r.user();
        JsonObject e = entry(entries(phone), r.number("entryNumber", -1));
        int qty = r.number("qty", 0);
        if (qty < 1) {
            throw new Fail(400, "400", "数量至少为1");
        }
        checkStock(product(e.get("productCode").getAsString()), qty);
        e.addProperty("quantity", qty);
        return ok("success", true, "quantityAdded", qty, "statusCode", "success", "entry", line(e));
    }

    private static Map<String, Object> price(double value) {
        return ok("currencyIso", "CNY", "value", Math.round(value * 100) / 100.0);
    }

    /** A cart entry as CartList.EntriesBean reads it. */
    private Map<String, Object> line(JsonObject e) throws Fail {
        JsonObject p = product(e.get("productCode").getAsString());
        long qty = e.get("quantity").getAsLong();
        Map<String, Object> product = ok("code", p.get("productCode").getAsString(), "name", p.get("productName").getAsString(),
                "storeName", p.has("storeName") ? p.get("storeName").getAsString() : "总部直营",
                "storeOwner", p.get("productOwner").getAsString(), "dbmOrderCode", "", "url", "",
                "purchasable", p.get("stock").getAsInt() > 0, "availableForPickup", true,
                "stock", ok("stockLevel", p.get("stock").getAsInt()));
        return ok("entryNumber", e.get("entryNumber").getAsInt(), "quantity", qty,
                "totalPrice", price(p.get("price").getAsDouble() * qty), "points", p.get("points").getAsLong() * qty,
                "promotionText", "", "product", product);
    }

    private Object cart(String phone) throws Fail {
        List<Object> lines = new ArrayList<>();
        double total = 0;
        long points = 0;
        int items = 0;
        for (JsonObject e : entries(phone)) {
            Map<String, Object> line = line(e);
            lines.add(line);
            total += (Double) ((Map<?, ?>) line.get("totalPrice")).get("value");
            points += (Long) line.get("points");
            items += e.get("quantity").getAsInt();
        }
        // the whole cart spends the user's points by the reservations' rule, no more than it costs
        JsonObject rule = ReservationRoutes.pointsRule(backend);
        long unit = rule.get("points").getAsLong();
        long usePoints = Math.min(backend.state.users.get(phone).points / unit, (long) (total / rule.get("amount").getAsInt())) * unit;
        double pay = total - ReservationRoutes.pointsDiscount(backend, usePoints);
        return ok("code", "CART-" + phone, "guid", "CART-" + phone, "type", "cartWsDTO", "totalItems", items,
                "totalPrice", price(pay), "totalPriceWithTax", price(pay), "appliedProductPromotions", new ArrayList<>(),
                "gotPoints", points, "usePoints", usePoints, "priceNoPoints", Math.round(total * 100) / 100.0, "entries", lines);
    }

    /**
     * Turns the cart entries of the given products into one unpaid mall order at the store: the
     * points it spends (usePoints, the reservations' rule) leave the balance, the stock goes down
     * and the entries leave the cart.
     */
    private Object placeOrder(Request r) throws Fail {
        String phone = r.user();
        State.User user = backend.state.users.get(phone);
        long usePoints = ReservationRoutes.usePoints(backend, r, user, true);
        String storeCode = r.need("storeCode");
        String storeName = null;
        for (JsonElement s : backend.seed.getAsJsonArray("stores")) {
            if (storeCode.equals(str(s.getAsJsonObject(), "storeCode"))) {
                storeName = str(s.getAsJsonObject(), "storeName");
            }
        }
        if (storeName == null) {
            throw new Fail(400, "400", "门店不存在");
        }
        List<JsonObject> entries = entries(phone);
        List<JsonObject> ordered = new ArrayList<>();
        for (String code : r.need("products").split(",")) {
            for (JsonObject e : entries) {
                if (e.get("productCode").getAsString().equals(code.trim()) && !ordered.contains(e)) {
                    ordered.add(e);
                }
            }
        }
        if (ordered.isEmpty()) {
            throw new Fail(400, "400", "购物车中没有这些商品");
        }
        JsonArray lines = new JsonArray();
        JsonArray goods = new JsonArray();
        double total = 0;
        long points = 0;
        for (JsonObject e : ordered) {
            JsonObject p = product(e.get("productCode").getAsString());
            int qty = e.get("quantity").getAsInt();
            checkStock(p, qty);
            JsonObject line = new JsonObject();
            line.addProperty("productCode", p.get("productCode").getAsString());
            line.addProperty("productName", p.get("productName").getAsString());
            line.addProperty("productNumber", qty);
            line.addProperty("productPrice", p.get("price").getAsString());
            line.addProperty("isAddtional", "0");
            line.addProperty("reviewed", "false");
            JsonObject store = new JsonObject();
            store.addProperty("storeCode", storeCode);
            store.addProperty("storeName", storeName);
            line.add("store", store);
            lines.add(line);
            // the goods as the store hands them over (details2): not yet picked up
            JsonObject handOver = new JsonObject();
            handOver.addProperty("productCode", p.get("productCode").getAsString());
            handOver.addProperty("productName", p.get("productName").getAsString());
            handOver.addProperty("productStatus", "AWAITING_USEING");
            goods.add(handOver);
            total += p.get("price").getAsDouble() * qty;
            points += p.get("points").getAsLong() * qty;
        }
        for (JsonObject e : ordered) {
            JsonObject p = product(e.get("productCode").getAsString());
            p.addProperty("stock", p.get("stock").getAsInt() - e.get("quantity").getAsInt());
            p.addProperty("orderCount", p.get("orderCount").getAsInt() + e.get("quantity").getAsInt());
        }
        entries.removeAll(ordered);
        user.points -= usePoints;
        double discount = ReservationRoutes.pointsDiscount(backend, usePoints);
        String code = backend.state.id("MO");
        String price = String.format(Locale.ROOT, "%.2f", Math.max(0, total - discount));
        String priceNoPoints = String.format(Locale.ROOT, "%.2f", total);
        JsonObject order = new JsonObject();
        order.addProperty("phone", phone);
        order.addProperty("kind", "MALL");
        order.addProperty("code", code);
        order.addProperty("orderCode", code);
        order.addProperty("state", "UNPAID");
        order.addProperty("orderStatus", "AWAITING_PAYMENT");
        order.addProperty("orderDate", time(System.currentTimeMillis()));
        order.addProperty("orderPrice", price);
        order.addProperty("priceNoPoints", priceNoPoints);
        order.addProperty("paymentMode", "");
        order.addProperty("usePoints", usePoints);
        order.addProperty("gotPoints", points);
        order.addProperty("storeCode", storeCode);
        order.addProperty("storeName", storeName);
        order.addProperty("phoneModel", r.get("phoneModel"));
        order.addProperty("mobileUniqueCode", r.get("mobileUniqueCode"));
        order.add("entries", lines);
        order.add("details1", lines.deepCopy());
        order.add("details2", goods);
        backend.state.orders.add(order);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("orderCode", code);
        reply.put("codes", code);
        reply.put("storeCode", storeCode);
        reply.put("totalPrice", price);
        reply.put("priceNoPoints", priceNoPoints);
        reply.put("usePoints", usePoints);
        reply.put("gotPoints", points);
        reply.put("discount", discount);
        return reply;
    }
}
