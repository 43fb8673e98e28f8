// Stand-in for the company's HTTP server (the real one is not available). It serves the calls of
// the app's Model/ApiService (Retrofit 1, JSON with the model classes' field names) from the seed
// file stubs/seed.json and from what the app sends. It is test support only, not the real server.
package companyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the company's server.
 *
 * <p>Paths: {@code http://127.0.0.1:<port>/<api name>/api/<Controller>/<Action>}; any single
 * leading segment (the API name from the app's settings) or none is accepted, routing is on what
 * follows {@code /api/}. Route names and query parameter names match case-insensitively.
 * LogIn/Login reads the user code, password and device id from a form-encoded body, not the URL.
 *
 * <p>Every call but LogIn/Login needs the session cookie set by the login ({@value #COOKIE}=...);
 * the raw Set-Cookie value (with "; Path=/; HttpOnly") is accepted as the Cookie header.
 * Errors are a non-2xx status with {@code {"Message": "..."}}.
 *
 * <p>All state lives in {@link #data()}, the live seed object, which handlers read on every call.
 * Stored advices are appended to its "advices" array. Tests may change it; synchronize on the
 * returned object while requests can be running.
 */
public final class CompanyServer {
    public static final String COOKIE = "DispatchSession";
    public static final String INVALID_SESSION = "Invalid Session. Please try to login again.";
    public static final String NO_RECORDS = "No Records Found!";

    private static final DateTimeFormatter DOC_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final List<String> requestUris = new CopyOnWriteArrayList<String>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean verbose;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<String, Object[]>();

    // ------------------------------------------------------------------ start / stop

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed file at seedPath. */
    public static CompanyServer start(int port, String seedPath) throws IOException {
        Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8);
        try {
            return start(port, JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port) serving the given (live) seed object. */
    public static CompanyServer start(int port, JsonObject seed) throws IOException {
        return new CompanyServer(port, seed);
    }

    private CompanyServer(int port, JsonObject seed) throws IOException {
        this.data = seed;
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "company-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port"; add "/anyApiName" (optional) and the ApiService path. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The live data (seed plus stored advices). Handlers read it on every call. */
    public JsonObject data() {
        return data;
    }

    /** Makes the route (as after /api/, e.g. "DispatchAdvice/AllowQRCodeScan") answer 500 with no body, or answer again. */
    public void failWithoutBody(String route, boolean fail) {
        if (fail) {
            failing.add(route.toLowerCase(Locale.ROOT));
        } else {
            failing.remove(route.toLowerCase(Locale.ROOT));
        }
    }

    /** The URI (path and query) of every request so far, in order. */
    public List<String> requestUris() {
        return requestUris;
    }

    /** Print one line per request on stdout. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Makes the route (as after /api/, e.g. "DispatchAdvice/GetCustomers") answer this status and raw body; null body: answer again. */
    public void answer(String route, int status, String body) {
        if (body == null) {
            answers.remove(route.toLowerCase(Locale.ROOT));
        } else {
            answers.put(route.toLowerCase(Locale.ROOT), new Object[]{status, body});
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/seed.json";
        CompanyServer s = start(port, seed);
        s.setVerbose(true);
        System.out.println("Company server stand-in on " + s.url() + "/<api name>/api/...  (seed " + seed + ")");
        System.out.println("App settings: IP address 127.0.0.1:" + s.port() + ", API name: any word");
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ plumbing

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Session {
        String token;
        String user;
        String coCode = "";
        String siteCode = "";
        int pkId;
        String deviceId = "";
    }

    static final class Req {
        Map<String, String> q = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> form = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        JsonElement body = JsonNull.INSTANCE;
        Session session;
        List<String> setCookies = new ArrayList<String>();

        String q(String name) {
            String v = q.get(name);
            return v == null ? "" : v.trim();
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    static final class Route {
        final String method;
        final boolean needsSession;
        final Handler handler;

        Route(String method, boolean needsSession, Handler handler) {
            this.method = method;
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private void get(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route("GET", true, h));
    }

    private void post(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route("POST", true, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String asked = ex.getRequestURI().getRawPath().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, Object[]> a : answers.entrySet()) {
            if (asked.endsWith("/api/" + a.getKey())) {
                byte[] page = ((String) a.getValue()[1]).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders((Integer) a.getValue()[0], page.length == 0 ? -1 : page.length);
                ex.getResponseBody().write(page);
                ex.close();
                return;
            }
        }
        int status = 200;
        JsonElement out;
        List<String> cookies = Collections.emptyList();
        String path = ex.getRequestURI().getRawPath();
        requestUris.add(String.valueOf(ex.getRequestURI()));
        try {
            // "/<api name>/api/<Controller>/<Action>" or "/api/<Controller>/<Action>"
            String[] segs = decode(path).replaceAll("^/+|/+$", "").split("/+");
            int from = segs.length > 2 && segs[1].equalsIgnoreCase("api") ? 2
                    : segs.length > 1 && segs[0].equalsIgnoreCase("api") ? 1 : -1;
            StringBuilder rest = new StringBuilder();
            for (int k = Math.max(from, 0); from >= 0 && k < segs.length; k++) {
                rest.append(k > from ? "/" : "").append(segs[k]);
            }
            Route route = routes.get(rest.toString().toLowerCase(Locale.ROOT));
            if (route == null) {
                throw new ApiError(404, "No HTTP resource was found that matches the request URI '" + path + "'.");
            }
            if (!route.method.equalsIgnoreCase(ex.getRequestMethod())) {
                throw new ApiError(405, "The requested resource does not support http method '" + ex.getRequestMethod() + "'.");
            }
            if (failing.contains(rest.toString().toLowerCase(Locale.ROOT))) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            String body = readBody(ex.getRequestBody());
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body, r.form);
            } else if (!body.trim().isEmpty()) {
                try {
                    r.body = JsonParser.parseString(body);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "The request body is not valid JSON.");
                }
            }
            synchronized (data) {
                if (route.needsSession) {
                    r.session = sessionOf(ex);
                    if (r.session == null || user(r.session) == null) {
                        throw new ApiError(401, INVALID_SESSION);
                    }
                }
                out = route.handler.handle(r);
            }
            cookies = r.setCookies;
        } catch (ApiError e) {
            status = e.status;
            out = message(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = message("An error has occurred. " + e);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + String.valueOf(ex.getRequestURI()).replaceAll("(?i)(pstrPassword=)[^&]*", "$1***") + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (String c : cookies) {
            ex.getResponseHeaders().add("Set-Cookie", c);
        }
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private Session sessionOf(HttpExchange ex) {
        List<String> values = ex.getRequestHeaders().get("Cookie");
        if (values == null) {
            return null;
        }
        for (String header : values) {
            for (String part : header.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(COOKIE)) {
                    Session s = sessions.get(part.substring(eq + 1).trim());
                    if (s != null) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject message(String m) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", m);
        return o;
    }

    private static ApiError bad(String m) {
        return new ApiError(400, m);
    }

    // ------------------------------------------------------------------ data helpers

    private JsonArray arr(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private JsonObject obj(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : arr(key)) {
            if (e.isJsonObject()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static String str(JsonObject o, String k) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double num(JsonObject o, String k, double dflt) {
        try {
            String s = str(o, k);
            return s.isEmpty() ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    private JsonObject find(String key, String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (JsonObject o : list(key)) {
            if (str(o, field).equalsIgnoreCase(value.trim())) {
                return o;
            }
        }
        return null;
    }

    private JsonObject settings() {
        return obj("settings");
    }

    private JsonObject user(Session s) {
        return find("users", "UserCode", s.user);
    }

    private List<String> rights(Session s) {
        List<String> r = new ArrayList<String>();
        JsonObject u = user(s);
        JsonElement e = u == null ? null : u.get("Rights");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && !x.getAsString().trim().isEmpty()) {
                    r.add(x.getAsString().trim().toUpperCase(Locale.ROOT));
                }
            }
        }
        Collections.sort(r);
        return r;
    }

    private static boolean contains(String hay, String needle) {
        return needle.isEmpty() || hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static JsonObject textValue(String text, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Text", text);
        o.addProperty("Value", value);
        return o;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static int parseInt(String s, String what) {
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw bad("Invalid " + what + " '" + s + "'.");
        }
    }

    // customers of the session's company (all when no company is chosen)
    private List<JsonObject> customers(Session s) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject c : list("customers")) {
            String co = str(c, "CoCode");
            if (s.coCode.isEmpty() || co.isEmpty() || co.equalsIgnoreCase(s.coCode)) {
                l.add(c);
            }
        }
        return l;
    }

    private JsonObject customer(Session s, String code, boolean mustBeUsable) {
        JsonObject c = find("customers", "Value", code);
        if (c == null) {
            throw bad("Customer '" + code + "' not found.");
        }
        if (!s.coCode.isEmpty() && !str(c, "CoCode").isEmpty() && !str(c, "CoCode").equalsIgnoreCase(s.coCode)) {
            throw bad("Customer '" + code + "' does not belong to the selected company.");
        }
        if (mustBeUsable && bool(c, "Blocked")) {
            throw bad("Customer " + str(c, "Text") + " (" + code + ") is blocked.");
        }
        return c;
    }

    private String customerName(String code) {
        JsonObject c = find("customers", "Value", code);
        return c == null ? code : str(c, "Text");
    }

    private String consigneeName(String code) {
        JsonObject c = find("consignees", "SupplierCode", code);
        return c != null ? str(c, "SupplierName") : customerName(code);
    }

    private String subDocDesc(String code) {
        JsonObject d = find("subDocTypes", "Value", code);
        return d == null ? code : str(d, "Text");
    }

    private String transportDesc(String code) {
        JsonObject t = find("transportModes", "Value", code);
        return t == null ? code : str(t, "Text");
    }

    private JsonObject item(String code) {
        return find("items", "ItemCode", code);
    }

    private static String itemText(JsonObject it) {
        return str(it, "PartNo") + " - " + str(it, "PartName");
    }

    /** Order lines {order, line} of a customer for an item, optionally narrowed by sub-doc/order. */
    private List<JsonObject[]> orderLines(String cust, String itemCode, String subDoc, String orderNo) {
        List<JsonObject[]> l = new ArrayList<JsonObject[]>();
        for (JsonObject o : list("orders")) {
            if (!cust.isEmpty() && !str(o, "CustomerCode").equalsIgnoreCase(cust)) {
                continue;
            }
            if (!subDoc.isEmpty() && !str(o, "SubDocCode").equalsIgnoreCase(subDoc)) {
                continue;
            }
            if (!orderNo.isEmpty() && !str(o, "OrderNo").equalsIgnoreCase(orderNo)) {
                continue;
            }
            JsonElement lines = o.get("Lines");
            if (lines == null || !lines.isJsonArray()) {
                continue;
            }
            for (JsonElement le : lines.getAsJsonArray()) {
                JsonObject line = le.getAsJsonObject();
                if (itemCode.isEmpty() || str(line, "ItemCode").equalsIgnoreCase(itemCode)) {
                    l.add(new JsonObject[]{o, line});
                }
            }
        }
        return l;
    }

    private static boolean deleted(JsonObject adv) {
        return str(adv, "Status").equalsIgnoreCase("C");
    }

    private List<JsonObject> advItems(JsonObject adv) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        JsonElement e = adv.get("Items");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
        }
        return l;
    }

    /** Quantity already dispatched (stored, not deleted) against an order line, or of an item. */
    private double dispatched(String cust, String orderNo, String itemCode) {
        double sum = 0;
        for (JsonObject adv : list("advices")) {
            if (deleted(adv) || (cust != null && !str(adv, "CustomerNo").equalsIgnoreCase(cust))) {
                continue;
            }
            for (JsonObject it : advItems(adv)) {
                if (str(it, "ItemCode").equalsIgnoreCase(itemCode)
                        && (orderNo == null || str(it, "OrderNo").equalsIgnoreCase(orderNo))) {
                    sum += num(it, "Quantity", 0);
                }
            }
        }
        return sum;
    }

    private double orderBalance(String cust, JsonObject[] ol, Map<String, Double> pending) {
        String key = cust.toUpperCase(Locale.ROOT) + "|" + str(ol[0], "OrderNo").toUpperCase(Locale.ROOT) + "|"
                + str(ol[1], "ItemCode").toUpperCase(Locale.ROOT);
        Double p = pending == null ? null : pending.get(key);
        return num(ol[1], "OpenQty", 0) - dispatched(cust, str(ol[0], "OrderNo"), str(ol[1], "ItemCode"))
                - (p == null ? 0 : p);
    }

    /** Stock left of an item; MAX_VALUE when the item has no "Stock". */
    private double stockLeft(JsonObject item, Map<String, Double> pending) {
        if (!item.has("Stock")) {
            return Double.MAX_VALUE;
        }
        Double p = pending == null ? null : pending.get("STOCK|" + str(item, "ItemCode").toUpperCase(Locale.ROOT));
        return num(item, "Stock", 0) - dispatched(null, null, str(item, "ItemCode")) - (p == null ? 0 : p);
    }

    /**
     * Checks one advice line: item known, on an order of the customer for the sub-document (and
     * the order, if given), quantity above zero and within the order balance and stock. Returns
     * the order line {order, line} the quantity goes against. pending = quantities of earlier lines
     * of the same request (updated).
     */
    private JsonObject[] checkLine(Session s, String cust, String itemCode, String subDoc, String orderNo,
                                   double qty, Map<String, Double> pending) {
        if (itemCode.isEmpty()) {
            throw bad("Select Item Code.");
        }
        JsonObject item = item(itemCode);
        if (item == null) {
            throw bad("Item '" + itemCode + "' not found.");
        }
        if (subDoc.isEmpty()) {
            throw bad("Select Sub Document Type for item " + itemCode + ".");
        }
        if (find("subDocTypes", "Value", subDoc) == null) {
            throw bad("Sub Document Type '" + subDoc + "' not found.");
        }
        if (!(qty > 0)) {
            throw bad("Quantity of item " + itemCode + " should be greater than zero.");
        }
        List<JsonObject[]> lines = new ArrayList<JsonObject[]>();
        if (cust.isEmpty()) {
            for (JsonObject c : customers(s)) {
                lines.addAll(orderLines(str(c, "Value"), itemCode, subDoc, orderNo));
            }
        } else {
            lines = orderLines(cust, itemCode, subDoc, orderNo);
        }
        if (lines.isEmpty()) {
            throw bad("Item " + itemCode + " is not on " + (orderNo.isEmpty() ? "any order" : "order " + orderNo)
                    + (cust.isEmpty() ? "" : " of customer " + cust) + " for sub document " + subDoc + ".");
        }
        JsonObject[] chosen = null;
        double best = 0;
        for (JsonObject[] ol : lines) {
            double bal = orderBalance(str(ol[0], "CustomerCode"), ol, pending);
            if (chosen == null || bal > best) {
                best = bal;
                chosen = ol;
            }
            if (bal >= qty) {
                chosen = ol;
                best = bal;
                break;
            }
        }
        if (qty > best) {
            throw bad("Quantity " + fmt(qty) + " of item " + itemCode + " exceeds the balance order quantity "
                    + fmt(Math.max(best, 0)) + ".");
        }
        double stock = stockLeft(item, pending);
        if (qty > stock) {
            throw bad("Quantity " + fmt(qty) + " of item " + itemCode + " exceeds the available stock "
                    + fmt(Math.max(stock, 0)) + ".");
        }
        if (pending != null) {
            String key = str(chosen[0], "CustomerCode").toUpperCase(Locale.ROOT) + "|"
                    + str(chosen[0], "OrderNo").toUpperCase(Locale.ROOT) + "|" + itemCode.toUpperCase(Locale.ROOT);
            pending.put(key, (pending.containsKey(key) ? pending.get(key) : 0) + qty);
            String sk = "STOCK|" + itemCode.toUpperCase(Locale.ROOT);
            pending.put(sk, (pending.containsKey(sk) ? pending.get(sk) : 0) + qty);
        }
        return chosen;
    }

    // ------------------------------------------------------------------ dates

    private static final Pattern NUM_DATE = Pattern.compile(
            "^(\\d{1,4})[/\\-.](\\d{1,2})[/\\-.](\\d{1,4})(?:[ T]+(.*))?$");
    private static final Pattern NAME_DATE = Pattern.compile(
            "^(\\d{1,2})[ /\\-]([A-Za-z]{3,})[ /\\-,]+(\\d{4})(?:[ T]+(.*))?$");
    private static final Pattern TIME = Pattern.compile(
            "^(\\d{1,2})(?::(\\d{1,2}))?(?::(\\d{1,2}))?(?:\\.\\d+)?\\s*([AaPp]\\.?[Mm]\\.?)?$");
    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};

    /**
     * Lenient date(-time) parsing: d/M/yyyy or M/d/yyyy (dayFirst says which is tried first; the
     * other is used when the first is impossible), yyyy-M-d, d-MMM-yyyy; optional time H:mm[:ss]
     * [AM/PM]. Without a time: start of day, or end of day when endOfDay. Null when unparsable.
     */
    static LocalDateTime parseDateTime(String s, boolean dayFirst, boolean endOfDay) {
        if (s == null) {
            return null;
        }
        s = s.trim().replaceAll("\\s+", " ");
        if (s.isEmpty()) {
            return null;
        }
        LocalDate date = null;
        String timePart = null;
        Matcher m = NUM_DATE.matcher(s);
        if (m.matches()) {
            String a = m.group(1), b = m.group(2), c = m.group(3);
            timePart = m.group(4);
            if (a.length() == 4) {
                date = date(Integer.parseInt(a), Integer.parseInt(b), Integer.parseInt(c));
            } else if (c.length() == 4 || c.length() == 2) {
                int y = Integer.parseInt(c) + (c.length() == 2 ? 2000 : 0);
                int x = Integer.parseInt(a), z = Integer.parseInt(b);
                date = dayFirst ? date(y, z, x) : date(y, x, z);
                if (date == null) {
                    date = dayFirst ? date(y, x, z) : date(y, z, x);
                }
            }
        } else {
            m = NAME_DATE.matcher(s);
            if (m.matches()) {
                String mon = m.group(2).toLowerCase(Locale.ROOT);
                for (int i = 0; i < 12; i++) {
                    if (mon.startsWith(MONTHS[i])) {
                        date = date(Integer.parseInt(m.group(3)), i + 1, Integer.parseInt(m.group(1)));
                    }
                }
                timePart = m.group(4);
            }
        }
        if (date == null) {
            return null;
        }
        if (timePart == null || timePart.trim().isEmpty()) {
            return endOfDay ? date.atTime(23, 59, 59) : date.atStartOfDay();
        }
        Matcher t = TIME.matcher(timePart.trim());
        if (!t.matches()) {
            return null;
        }
        int h = Integer.parseInt(t.group(1));
        int min = t.group(2) == null ? 0 : Integer.parseInt(t.group(2));
        int sec = t.group(3) == null ? 0 : Integer.parseInt(t.group(3));
        if (t.group(4) != null) {
            boolean pm = Character.toLowerCase(t.group(4).charAt(0)) == 'p';
            if (h < 1 || h > 12) {
                return null;
            }
            h = h % 12 + (pm ? 12 : 0);
        }
        if (h > 23 || min > 59 || sec > 59) {
            return null;
        }
        return date.atTime(h, min, sec);
    }

    private static LocalDate date(int y, int m, int d) {
        try {
            return LocalDate.of(y, m, d);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // ---- LogIn
        routes.put("login/login", new Route("POST", false, this::login));
        post("LogIn/AppVersionCheck", r -> {
            JsonObject app = obj("app");
            String code = r.body.isJsonObject() ? str(r.body.getAsJsonObject(), "AppCode") : "";
            if (!code.isEmpty() && !str(app, "AppCode").isEmpty() && !code.equalsIgnoreCase(str(app, "AppCode"))) {
                throw bad("Application '" + code + "' not found.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("AppCode", str(app, "AppCode"));
            o.addProperty("AppName", str(app, "AppName"));
            o.add("VersionNo", app.get("VersionNo") == null ? JsonNull.INSTANCE : app.get("VersionNo"));
            o.addProperty("VersionDate", str(app, "VersionDate"));
            o.addProperty("AppUrl", str(app, "AppUrl"));
            return o;
        });

        // ---- SelectDate
        get("SelectDate/SelectCompany", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : list("companies")) {
                JsonObject o = new JsonObject();
                o.addProperty("CoCode", str(c, "CoCode"));
                o.addProperty("CoName", str(c, "CoName"));
                a.add(o);
            }
            return a;
        });
        get("SelectDate/SelectSite", r -> sites(r.q("pstrCoCode")));
        get("SelectDate/SelectSiteV1", r -> sites(""));
        get("SelectDate/SelectControl", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : list("periods")) {
                if (str(p, "SiteCode").equalsIgnoreCase(r.q("pstrSiteCode"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("PKId", (int) num(p, "PKId", 0));
                    o.addProperty("StartDate", str(p, "StartDate"));
                    o.addProperty("EndDate", str(p, "EndDate"));
                    o.addProperty("FinPeriod", str(p, "FinPeriod"));
                    a.add(o);
                }
            }
            return a;
        });
        post("SelectDate/SelectDateOk", r -> {
            selectDate(r);
            return message("Company " + r.session.coCode + ", site " + r.session.siteCode + " and accounting period "
                    + r.session.pkId + " selected.");
        });
        post("SelectDate/SelectDateOkV1", r -> {
            selectDate(r);
            return rightsList(r, r.q("pstrModuleCode"));
        });
        get("SelectDate/GetUserRights", r -> rightsList(r, r.q("pstrModuleCode")));

        // ---- DispatchAdvice: registration, lists
        post("DispatchAdvice/RegIdInsertUpdate", r -> {
            JsonObject u = user(r.session);
            u.addProperty("RegId", r.q("pStrRegId"));
            return message("Registration Id updated.");
        });
        get("DispatchAdvice/AllowQRCodeScan", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("Allow", bool(settings(), "AllowQRCodeScan"));
            return o;
        });
        get("DispatchAdvice/GetCustomers", r -> {
            JsonArray a = new JsonArray();
            String search = r.q("pStrSearch");
            for (JsonObject c : customers(r.session)) {
                if (contains(str(c, "Text"), search) || contains(str(c, "Value"), search)) {
                    JsonObject o = textValue(str(c, "Text"), str(c, "Value"));
                    o.addProperty("TrimText", str(c, "Text"));
                    o.addProperty("TransporterGSTINReq", bool(c, "TransporterGSTINReq"));
                    a.add(o);
                }
            }
            return a;
        });
        get("DispatchAdvice/GetConsignees", r -> {
            JsonArray a = new JsonArray();
            String prefix = r.q("pstrPrefix");
            List<JsonObject> custs = customers(r.session);
            for (JsonObject c : list("consignees")) {
                boolean ofCompany = false;
                for (JsonObject cu : custs) {
                    ofCompany |= str(cu, "Value").equalsIgnoreCase(str(c, "CustomerCode"));
                }
                if ((ofCompany || str(c, "CustomerCode").isEmpty())
                        && (contains(str(c, "SupplierName"), prefix) || contains(str(c, "SupplierCode"), prefix))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("SupplierCode", str(c, "SupplierCode"));
                    o.addProperty("SupplierName", str(c, "SupplierName"));
                    a.add(o);
                }
            }
            return a;
        });
        get("DispatchAdvice/GetItems", r -> {
            JsonArray a = new JsonArray();
            Map<String, JsonObject> seen = new LinkedHashMap<String, JsonObject>();
            for (JsonObject[] ol : linesOfCustomer(r.session, r.q("pstrAcNo"), "", "")) {
                JsonObject it = item(str(ol[1], "ItemCode"));
                if (it != null && matchesItem(it, r.q("pstrSearch"))) {
                    seen.put(str(it, "ItemCode").toUpperCase(Locale.ROOT), it);
                }
            }
            for (JsonObject it : seen.values()) {
                a.add(textValue(itemText(it), str(it, "ItemCode")));
            }
            return a;
        });
        get("DispatchAdvice/GetMultipleItems", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject[] ol : linesOfCustomer(r.session, r.q("pstrAcNo"), r.q("pstrSubDocCode"), r.q("pstrOrderNo"))) {
                JsonObject it = item(str(ol[1], "ItemCode"));
                String cust = str(ol[0], "CustomerCode");
                if (it == null || !matchesItem(it, r.q("pstrSearch")) || orderBalance(cust, ol, null) <= 0) {
                    continue;
                }
                JsonObject o = textValue(itemText(it), str(it, "ItemCode"));
                o.addProperty("SubDocCode", str(ol[0], "SubDocCode"));
                o.addProperty("OrderNo", str(ol[0], "OrderNo"));
                String cons = str(ol[0], "ConsigneeAcNo");
                o.addProperty("ConsigneeAcNo", cons);
                o.addProperty("ConsigneeAcHead", cons.isEmpty() ? "" : consigneeName(cons));
                a.add(o);
            }
            return a;
        });
        get("DispatchAdvice/GetSubDocumentType", r -> {
            JsonArray a = new JsonArray();
            List<String> codes = new ArrayList<String>();
            for (JsonObject[] ol : linesOfCustomer(r.session, r.q("pstrAcNo"), "", "")) {
                String sd = str(ol[0], "SubDocCode");
                if ((r.q("pstrItemCode").isEmpty() || str(ol[1], "ItemCode").equalsIgnoreCase(r.q("pstrItemCode")))
                        && !codes.contains(sd.toUpperCase(Locale.ROOT))) {
                    codes.add(sd.toUpperCase(Locale.ROOT));
                    a.add(textValue(subDocDesc(sd), sd));
                }
            }
            return a;
        });
        get("DispatchAdvice/GetTransportMode", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : list("transportModes")) {
                a.add(textValue(str(t, "Text"), str(t, "Value")));
            }
            return a;
        });
        get("DispatchAdvice/GetVehicles", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : list("vehicles")) {
                JsonObject o = textValue(str(v, "Text"), str(v, "Value"));
                o.addProperty("TrimText", str(v, "TrimText").isEmpty() ? str(v, "Text").replace(" ", "") : str(v, "TrimText"));
                a.add(o);
            }
            return a;
        });
        get("DispatchAdvice/GetCustomerTransGSTINs", r -> {
            JsonArray a = new JsonArray();
            JsonObject c = find("customers", "Value", r.q("pstrAcNo"));
            JsonElement g = c == null ? null : c.get("TransGSTINs");
            if (g != null && g.isJsonArray()) {
                for (JsonElement e : g.getAsJsonArray()) {
                    // the entry screen compares the picked Text with its Value, so both are the GSTIN
                    a.add(textValue(e.getAsString(), e.getAsString()));
                }
            }
            return a;
        });

        // ---- DispatchAdvice: validation
        get("DispatchAdvice/ValidateCustomer", r -> {
            String code = r.q("pstrCustomerCode");
            boolean consignee = "true".equalsIgnoreCase(r.q("pblIsConsignee"));
            if (code.isEmpty()) {
                throw bad(consignee ? "Select Consignee." : "Select Customer.");
            }
            if (consignee) {
                checkConsignee(r.session, code);
            } else {
                customer(r.session, code, true);
            }
            return new JsonArray();
        });
        get("DispatchAdvice/ValidateItem", r -> {
            String dt = r.q("pDtDate");
            if (!dt.isEmpty() && parseDateTime(dt, false, false) == null) {
                throw bad("Invalid date '" + dt + "'.");
            }
            double qty;
            try {
                qty = Double.parseDouble(r.q("pDcAdvQty"));
            } catch (NumberFormatException e) {
                throw bad("Enter a valid quantity.");
            }
            String cust = r.q("pStrCustCode");
            if (!cust.isEmpty()) {
                customer(r.session, cust, true);
            }
            JsonObject[] ol = checkLine(r.session, cust, r.q("pStrItemCode"), r.q("pStrSubDocCode"), r.q("pStrOrderNo"), qty, null);
            JsonObject o = message("Item " + r.q("pStrItemCode") + " is valid. Balance quantity on order "
                    + str(ol[0], "OrderNo") + " is " + fmt(orderBalance(str(ol[0], "CustomerCode"), ol, null)) + ".");
            return o;
        });

        // ---- DispatchAdvice: entries
        post("DispatchAdvice/DispatchAdviceEntry", r -> {
            if (!r.body.isJsonObject()) {
                throw bad("Empty Records Not Allowed.");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            rows.add(r.body.getAsJsonObject());
            return saveEntry(r.session, rows);
        });
        post("DispatchAdvice/DispatchAdviceMultipleItemsEntry", r -> {
            JsonElement e = r.body.isJsonObject() ? r.body.getAsJsonObject().get("DispatchAdvices") : r.body;
            List<JsonObject> rows = new ArrayList<JsonObject>();
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        rows.add(x.getAsJsonObject());
                    }
                }
            }
            return saveEntry(r.session, rows);
        });

        // ---- DispatchAdvice: views, ASN, print, report
        get("DispatchAdvice/GetDispatchAdviceView", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject adv : advices(r.session, r.q("pStrSubDocCode"), r.q("pstrAcNo"), 0)) {
                a.add(adviceView(r.session, adv, advItems(adv)));
            }
            return nonEmpty(a);
        });
        get("DispatchAdvice/GetDispatchAdviceViewV1", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject adv : advices(r.session, r.q("pStrSubDocCode"), r.q("pstrAcNo"), 0)) {
                for (JsonObject it : advItems(adv)) {
                    a.add(flatRow(adv, it));
                }
            }
            return nonEmpty(a);
        });
        get("DispatchAdvice/GetDispatchAdviceViewV2", r -> {
            JsonArray a = new JsonArray();
            int lot = parseInt(r.q("pintLotSrNo"), "lot number");
            String store = r.q("pStrStoreCode");
            for (JsonObject adv : advices(r.session, r.q("pStrSubDocCode"), r.q("pstrAcNo"), lot)) {
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonObject it : advItems(adv)) {
                    JsonObject master = item(str(it, "ItemCode"));
                    if (store.isEmpty() || (master != null && str(master, "StoreCode").equalsIgnoreCase(store))) {
                        items.add(it);
                    }
                }
                if (!items.isEmpty()) {
                    a.add(adviceView(r.session, adv, items));
                }
            }
            return nonEmpty(a);
        });
        get("DispatchAdvice/CheckASNNo", r -> {
            JsonObject adv = invoice(r);
            JsonObject c = find("customers", "Value", str(adv, "CustomerNo"));
            JsonObject o = new JsonObject();
            String inv = str(adv, "InvoiceSrNo");
            if (c == null || !bool(c, "ASNRequired")) {
                o.addProperty("ASNNoExists", "NA");
                o.addProperty("Message", "ASN not applicable for Invoice No " + inv + ".");
            } else if (!str(adv, "ASNNo").isEmpty()) {
                o.addProperty("ASNNoExists", "Y");
                o.addProperty("Message", "ASN No " + str(adv, "ASNNo") + " exists for Invoice No " + inv + ".");
            } else {
                o.addProperty("ASNNoExists", "N");
                o.addProperty("Message", "ASN not generated for Invoice No " + inv + ".");
            }
            return o;
        });
        post("DispatchAdvice/InvoicePrint", r -> {
            JsonObject adv = invoice(r);
            String inv = str(adv, "InvoiceSrNo");
            int ps = printStatus(adv);
            List<String> rights = rights(r.session);
            if (ps == 7) {
                throw bad("Invoice No " + inv + " is deleted.");
            } else if (ps == 4) {
                throw bad("ASN is pending for Invoice No " + inv + ". Generate the ASN before printing.");
            } else if (ps == 6) {
                throw bad("Invoice No " + inv + " is not approved.");
            } else if (ps == 5) {
                throw bad("Re-Print is not allowed for Invoice No " + inv + ".");
            } else if (ps != 1 && ps != 2 && ps != 3) {
                throw bad("Invoice No " + inv + " cannot be printed.");
            }
            boolean reprint = ps == 3;
            if (!rights.contains(reprint ? "A15" : "A12")) {
                throw new ApiError(403, "You do not have rights to " + (reprint ? "Re-Print" : "Print") + " Invoice No " + inv + ".");
            }
            adv.addProperty("PrintStatus", 3);
            adv.addProperty("PrintCount", (int) num(adv, "PrintCount", 0) + 1);
            adv.addProperty("PrintedBy", r.session.user);
            adv.addProperty("PrintedOn", LocalDateTime.now().format(STAMP));
            adv.addProperty("PrintDeviceId", r.q("pstrDeviceId"));
            JsonObject o = message("Invoice No " + inv + (reprint ? " re-printed." : " sent to printer."));
            o.addProperty("ASNNoExists", str(adv, "ASNNo").isEmpty() ? "NA" : "Y");
            return o;
        });
        post("DispatchAdvice/GenerateASNOnCustomerSite", r -> {
            List<String> done = new ArrayList<String>();
            List<String> asns = new ArrayList<String>();
            String raw = r.q("pStrInvNos");
            if (raw.isEmpty()) {
                throw bad("Invoice numbers are required.");
            }
            for (String no : raw.split("[,;\\s]+")) {
                for (JsonObject adv : list("advices")) {
                    if (!no.isEmpty() && str(adv, "InvoiceSrNo").equalsIgnoreCase(no) && printStatus(adv) == 4) {
                        int next = (int) num(settings(), "ASNStart", 90001);
                        for (JsonObject x : list("advices")) {
                            next = Math.max(next, (int) num(x, "ASNNo", 0) + 1);
                        }
                        adv.addProperty("ASNNo", String.valueOf(next));
                        adv.addProperty("PrintStatus", 1);
                        done.add(no);
                        asns.add(String.valueOf(next));
                    }
                }
            }
            if (done.isEmpty()) {
                throw bad("No invoice pending for ASN among " + raw + ".");
            }
            JsonObject o = new JsonObject();
            o.addProperty("InvNos", String.join(",", done));
            o.addProperty("Msg", "ASN No " + String.join(",", asns) + " generated for Invoice No " + String.join(",", done) + ".");
            o.addProperty("RetMsg", o.get("Msg").getAsString());
            return o;
        });
        get("DispatchAdvice/GetInvoiceSummaryView", this::invoiceSummary);

        // ---- ChieselTest
        get("ChieselTest/GetAssemblyLines", r -> {
            int parent = parseInt(r.q("pIntParentId"), "parent id");
            JsonArray a = new JsonArray();
            for (JsonObject l : list("assemblyLines")) {
                if ((int) num(l, "ParentId", 0) == parent) {
                    a.add(textValue(str(l, "Text"), str(l, "Value")));
                }
            }
            return a;
        });
    }

    // ------------------------------------------------------------------ LogIn / SelectDate

    private JsonElement login(Req r) {
        String code = r.form.getOrDefault("pstrUserCode", "").trim();
        String pass = r.form.getOrDefault("pstrPassword", "");
        if (code.isEmpty() || pass.isEmpty()) {
            throw bad("User Code and Password are required.");
        }
        JsonObject u = find("users", "UserCode", code);
        if (u == null) {
            throw new ApiError(401, "Invalid User Code.");
        }
        if (!str(u, "Password").equals(pass.trim())) {
            throw new ApiError(401, "Invalid Password.");
        }
        if (u.has("Active") && !bool(u, "Active")) {
            throw new ApiError(403, "User " + code + " is not active.");
        }
        Session s = new Session();
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        s.token = token.toString();
        s.user = str(u, "UserCode");
        s.deviceId = r.form.getOrDefault("pstrDeviceId", "").trim();
        sessions.put(s.token, s);
        r.setCookies.add(COOKIE + "=" + s.token + "; Path=/; HttpOnly");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"UserCode", "UserID", "UserName", "FirstName", "LastName", "UserWorkEmail",
                "UserWorkMobile", "UserWorkExtension"}) {
            o.addProperty(f, str(u, f));
        }
        o.addProperty("Message", "Login Successful.");
        return o;
    }

    private JsonArray sites(String coCode) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list("sites")) {
            if (coCode.isEmpty() || str(s, "CoCode").equalsIgnoreCase(coCode)) {
                JsonObject o = new JsonObject();
                o.addProperty("SiteCode", str(s, "SiteCode"));
                o.addProperty("SiteName", str(s, "SiteName"));
                o.addProperty("CoCode", str(s, "CoCode"));
                a.add(o);
            }
        }
        return a;
    }

    private void selectDate(Req r) {
        String co = r.q("pstrCoCode"), site = r.q("pstrSiteCode");
        int pk = parseInt(r.q("pintPKId"), "accounting period");
        JsonObject c = find("companies", "CoCode", co);
        if (c == null) {
            throw bad("Select a valid Company" + (co.isEmpty() ? "." : " ('" + co + "' not found)."));
        }
        JsonObject s = find("sites", "SiteCode", site);
        if (s == null || !str(s, "CoCode").equalsIgnoreCase(co)) {
            throw bad("Site '" + site + "' does not belong to company " + str(c, "CoCode") + ".");
        }
        JsonObject p = null;
        for (JsonObject x : list("periods")) {
            if ((int) num(x, "PKId", -1) == pk) {
                p = x;
            }
        }
        if (p == null || !str(p, "SiteCode").equalsIgnoreCase(site)) {
            throw bad("Accounting period " + pk + " does not belong to site " + str(s, "SiteCode") + ".");
        }
        r.session.coCode = str(c, "CoCode");
        r.session.siteCode = str(s, "SiteCode");
        r.session.pkId = pk;
    }

    private JsonArray rightsList(Req r, String module) {
        JsonArray a = new JsonArray();
        String appModule = str(settings(), "ModuleCode");
        if (!module.isEmpty() && !appModule.isEmpty() && !module.equalsIgnoreCase(appModule)) {
            return a;
        }
        for (String code : rights(r.session)) {
            JsonObject o = new JsonObject();
            o.addProperty("AuthCode", code);
            o.addProperty("MenuId", (int) num(settings(), "MenuId", 0));
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ lists helpers

    private List<JsonObject[]> linesOfCustomer(Session s, String cust, String subDoc, String orderNo) {
        List<JsonObject[]> l = new ArrayList<JsonObject[]>();
        for (JsonObject c : customers(s)) {
            if (cust.isEmpty() || str(c, "Value").equalsIgnoreCase(cust)) {
                l.addAll(orderLines(str(c, "Value"), "", subDoc, orderNo));
            }
        }
        return l;
    }

    private static boolean matchesItem(JsonObject it, String search) {
        return contains(str(it, "ItemCode"), search) || contains(str(it, "PartNo"), search)
                || contains(str(it, "PartName"), search) || contains(itemText(it), search);
    }

    private void checkConsignee(Session s, String code) {
        JsonObject c = find("consignees", "SupplierCode", code);
        if (c == null) {
            // a customer may be its own consignee
            customer(s, code, true);
            return;
        }
        if (bool(c, "Blocked")) {
            throw bad("Consignee " + str(c, "SupplierName") + " (" + code + ") is blocked.");
        }
    }

    // ------------------------------------------------------------------ entries

    private JsonObject saveEntry(Session s, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            throw bad("Empty Records Not Allowed. Please Add Atleast One Record.");
        }
        Map<String, Double> pending = new HashMap<String, Double>();
        Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
        for (JsonObject row : rows) {
            String cust = str(row, "AcNo");
            String itemCode = str(row, "ItemCode");
            String what = itemCode.isEmpty() ? "" : "Item " + itemCode + ": ";
            if (cust.isEmpty()) {
                throw bad("Select Customer.");
            }
            JsonObject c = customer(s, cust, true);
            String cons = str(row, "ConsigneeAcNo");
            if (cons.isEmpty()) {
                cons = str(c, "Value");
            } else {
                checkConsignee(s, cons);
            }
            String docDateText = str(row, "DocDate");
            LocalDateTime docDate = parseDateTime(docDateText, false, false);
            if (docDate == null) {
                throw bad(what + "Invalid document date '" + docDateText + "'.");
            }
            String site = str(row, "SiteCode");
            if (!site.isEmpty() && !s.siteCode.isEmpty() && !site.equalsIgnoreCase(s.siteCode)) {
                throw bad("Site " + site + " is not the selected site " + s.siteCode + ".");
            }
            if (site.isEmpty()) {
                site = s.siteCode;
            }
            String mode = str(row, "TransportMode");
            JsonObject tm = find("transportModes", "Value", mode);
            if (tm == null) {
                tm = find("transportModes", "Text", mode);
            }
            if (tm == null) {
                throw bad(mode.isEmpty() ? "Select Transport Mode." : "Transport Mode '" + mode + "' not found.");
            }
            String vehicle = str(row, "VehicleNo");
            if (vehicle.isEmpty()) {
                throw bad("Select Vehicle No.");
            }
            if (!bool(tm, "NoVehicle") && !knownVehicle(vehicle)) {
                throw bad("Vehicle No " + vehicle + " not found. Please Check With Excise Dept. To Add New Vehicle.");
            }
            if (bool(c, "TransporterGSTINReq")) {
                String gst = str(row, "TransGSTN");
                boolean ok = false;
                JsonElement g = c.get("TransGSTINs");
                if (g != null && g.isJsonArray()) {
                    for (JsonElement e : g.getAsJsonArray()) {
                        ok |= e.getAsString().trim().equalsIgnoreCase(gst);
                    }
                }
                if (gst.isEmpty() || !ok) {
                    throw bad(gst.isEmpty() ? "Enter Transporter GSTIN." : "Invalid Transporter GSTIN " + gst + ".");
                }
                if (str(row, "TransLRNo").isEmpty()) {
                    throw bad("Enter Transporter LR No.");
                }
                if (parseDateTime(str(row, "TransLRDate"), false, false) == null) {
                    throw bad("Enter Transporter LR Date.");
                }
            }
            JsonElement qe = row.get("Quantity");
            double qty = num(row, "Quantity", Double.NaN);
            if (qe == null || qe.isJsonNull() || Double.isNaN(qty)) {
                throw bad(what + "Enter Quantity.");
            }
            String temp = str(row, "TemppQuantity");
            if (!temp.isEmpty()) {
                double t;
                try {
                    t = Double.parseDouble(temp);
                } catch (NumberFormatException e) {
                    throw bad(what + "Invalid re-entered quantity '" + temp + "'.");
                }
                if (Math.abs(t - qty) > 1e-6) {
                    throw bad(what + "Quantity Mismatch: entered " + fmt(t) + ", previous " + fmt(qty) + ".");
                }
            }
            JsonObject[] ol = checkLine(s, str(c, "Value"), itemCode, str(row, "SubDocCode"), str(row, "OrderNo"), qty, pending);

            String day = docDate.toLocalDate().format(DOC_DATE);
            String key = (str(c, "Value") + "|" + cons + "|" + str(ol[0], "SubDocCode") + "|" + str(tm, "Value") + "|"
                    + vehicle + "|" + day + "|" + site).toUpperCase(Locale.ROOT);
            JsonObject adv = groups.get(key);
            if (adv == null) {
                adv = new JsonObject();
                adv.addProperty("SiteCode", site);
                adv.addProperty("CoCode", str(c, "CoCode"));
                adv.addProperty("DocCode", str(row, "DocCode").isEmpty() ? str(settings(), "DocCode") : str(row, "DocCode"));
                adv.addProperty("DocDate", day);
                adv.addProperty("EntryTime", docDate.toLocalDate().atTime(LocalTime.now().withNano(0)).format(STAMP));
                adv.addProperty("SubDocCode", str(ol[0], "SubDocCode"));
                adv.addProperty("CustomerNo", str(c, "Value"));
                adv.addProperty("ConsigneeNo", cons);
                adv.addProperty("TransportMode", str(tm, "Value"));
                adv.addProperty("VehicleNo", vehicle);
                adv.addProperty("TransGSTN", str(row, "TransGSTN"));
                adv.addProperty("TransLRNo", str(row, "TransLRNo"));
                adv.addProperty("TransLRDate", str(row, "TransLRDate"));
                adv.addProperty("EntryBy", s.user);
                adv.addProperty("DeviceID", str(row, "DeviceID").isEmpty() ? s.deviceId : str(row, "DeviceID"));
                adv.addProperty("MobAdviceSrNo", (int) num(row, "MobAdviceSrNo", 0));
                adv.addProperty("Status", "A");
                adv.addProperty("PrintStatus", bool(c, "ASNRequired") ? 4 : 1);
                adv.addProperty("PrintCount", 0);
                adv.add("Items", new JsonArray());
                groups.put(key, adv);
            }
            JsonObject it = new JsonObject();
            it.addProperty("ItemCode", str(ol[1], "ItemCode"));
            it.addProperty("OrderNo", str(ol[0], "OrderNo"));
            it.addProperty("Quantity", qty);
            it.addProperty("Remarks", str(row, "Remarks"));
            it.addProperty("Terms", str(row, "Terms"));
            it.addProperty("PalletNo", str(row, "PalletNo"));
            adv.getAsJsonArray("Items").add(it);
        }

        // all rows valid: number and store
        int lot = 0, advNo = (int) num(settings(), "AdviceStart", 1) - 1;
        Map<String, Integer> mob = new HashMap<String, Integer>();
        Map<String, Integer> invNo = new HashMap<String, Integer>();
        for (JsonObject a : list("advices")) {
            lot = Math.max(lot, (int) num(a, "MobAdvLotSrNo", 0));
            advNo = Math.max(advNo, (int) num(a, "AdviceSrNo", 0));
            String dev = str(a, "DeviceID").toUpperCase(Locale.ROOT);
            mob.put(dev, Math.max(mob.containsKey(dev) ? mob.get(dev) : 0, (int) num(a, "MobAdviceSrNo", 0)));
            String sd = str(a, "SubDocCode").toUpperCase(Locale.ROOT);
            invNo.put(sd, Math.max(invNo.containsKey(sd) ? invNo.get(sd) : 0, (int) num(a, "InvoiceSrNo", 0)));
        }
        lot++;
        List<String> advNos = new ArrayList<String>(), invNos = new ArrayList<String>();
        for (JsonObject adv : groups.values()) {
            advNo++;
            String dev = str(adv, "DeviceID").toUpperCase(Locale.ROOT);
            if ((int) num(adv, "MobAdviceSrNo", 0) <= 0) {
                int m = (mob.containsKey(dev) ? mob.get(dev) : 0) + 1;
                mob.put(dev, m);
                adv.addProperty("MobAdviceSrNo", m);
            }
            String sd = str(adv, "SubDocCode").toUpperCase(Locale.ROOT);
            JsonObject sdt = find("subDocTypes", "Value", sd);
            int start = (int) num(sdt, "InvoiceStart", 1);
            int inv = Math.max(invNo.containsKey(sd) ? invNo.get(sd) : 0, start - 1) + 1;
            invNo.put(sd, inv);
            adv.addProperty("AdviceSrNo", String.valueOf(advNo));
            adv.addProperty("MobAdvLotSrNo", lot);
            adv.addProperty("InvoiceSrNo", String.valueOf(inv));
            arr("advices").add(adv);
            advNos.add(String.valueOf(advNo));
            invNos.add(String.valueOf(inv));
        }
        JsonObject o = new JsonObject();
        o.addProperty("InvNos", String.join(",", invNos));
        o.addProperty("Msg", "Saved");
        o.addProperty("RetMsg", "Dispatch Advice No " + String.join(",", advNos) + " (Lot " + lot
                + ") saved successfully. Invoice No " + String.join(",", invNos) + ".");
        return o;
    }

    private boolean knownVehicle(String v) {
        String n = v.replace(" ", "");
        for (JsonObject x : list("vehicles")) {
            if (str(x, "Text").replace(" ", "").equalsIgnoreCase(n) || str(x, "TrimText").replace(" ", "").equalsIgnoreCase(n)
                    || str(x, "Value").equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ views

    /** Stored advices of the session's site, filtered; newest first. */
    private List<JsonObject> advices(Session s, String subDoc, String acNo, int lot) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject adv : list("advices")) {
            if (!s.siteCode.isEmpty() && !str(adv, "SiteCode").isEmpty() && !str(adv, "SiteCode").equalsIgnoreCase(s.siteCode)) {
                continue;
            }
            if (!subDoc.isEmpty() && !str(adv, "SubDocCode").equalsIgnoreCase(subDoc)) {
                continue;
            }
            if (!acNo.isEmpty() && !str(adv, "CustomerNo").equalsIgnoreCase(acNo)) {
                continue;
            }
            if (lot > 0 && (int) num(adv, "MobAdvLotSrNo", 0) != lot) {
                continue;
            }
            l.add(adv);
        }
        Collections.reverse(l);
        return l;
    }

    private static JsonArray nonEmpty(JsonArray a) {
        if (a.size() == 0) {
            throw new ApiError(404, NO_RECORDS);
        }
        return a;
    }

    /**
     * PrintStatus as the view adapter reads it: 1 = not printed (Print, needs right A12),
     * 2 = print pending (same), 3 = printed (Re-Print, needs right A15), 4 = ASN pending,
     * 5 = re-print closed, 6 = unapproved, 7 = deleted (Status "C").
     */
    private static int printStatus(JsonObject adv) {
        return deleted(adv) ? 7 : (int) num(adv, "PrintStatus", 1);
    }

    private static boolean allowPrint(int ps, List<String> rights) {
        return ((ps == 1 || ps == 2) && rights.contains("A12")) || (ps == 3 && rights.contains("A15"));
    }

    private static String printText(int ps, List<String> rights) {
        switch (ps) {
            case 1:
            case 2:
                return rights.contains("A12") ? "Print" : "No Rights";
            case 3:
                return rights.contains("A15") ? "Re-Print" : "No Rights";
            case 4:
                return "ASN Pending";
            case 5:
                return "Re-Print";
            case 6:
                return "Un approved";
            case 7:
                return "Deleted";
            default:
                return "";
        }
    }

    private static String shownInvoice(JsonObject adv) {
        return deleted(adv) ? "0" : str(adv, "InvoiceSrNo");
    }

    private static boolean printed(JsonObject adv) {
        int ps = printStatus(adv);
        return num(adv, "PrintCount", 0) > 0 || ps == 3 || ps == 5;
    }

    private void common(JsonObject o, JsonObject adv) {
        o.addProperty("AdviceSrNo", str(adv, "AdviceSrNo"));
        o.addProperty("InvoiceSrNo", shownInvoice(adv));
        o.addProperty("DocDate", str(adv, "DocDate"));
        o.addProperty("SubDocCode", str(adv, "SubDocCode"));
        o.addProperty("SubDocDesc", subDocDesc(str(adv, "SubDocCode")));
        o.addProperty("CustomerName", customerName(str(adv, "CustomerNo")));
        o.addProperty("ConsigneeName", consigneeName(str(adv, "ConsigneeNo")));
        o.addProperty("TransportMode", transportDesc(str(adv, "TransportMode")));
        o.addProperty("VehicleNo", str(adv, "VehicleNo"));
        o.addProperty("PrintFlag", printed(adv));
        o.addProperty("Status", str(adv, "Status"));
        o.addProperty("EntryBy", str(adv, "EntryBy"));
    }

    private JsonObject adviceView(Session s, JsonObject adv, List<JsonObject> items) {
        List<String> rights = rights(s);
        int ps = printStatus(adv);
        JsonObject o = new JsonObject();
        o.addProperty("SiteCode", str(adv, "SiteCode"));
        o.addProperty("MobAdvLotSrNo", (int) num(adv, "MobAdvLotSrNo", 0));
        o.addProperty("MobAdviceSrNo", (int) num(adv, "MobAdviceSrNo", 0));
        o.addProperty("DocDesc", str(settings(), "DocDesc"));
        o.addProperty("CustomerNo", str(adv, "CustomerNo"));
        common(o, adv);
        String remark = "";
        for (JsonObject it : advItems(adv)) {
            remark = remark.isEmpty() ? str(it, "Remarks") : remark;
        }
        o.addProperty("Remark", remark);
        o.addProperty("PrintStatus", ps);
        o.addProperty("PrintStatusText", printText(ps, rights));
        o.addProperty("AllowPrint", allowPrint(ps, rights));
        JsonArray list = new JsonArray();
        for (JsonObject it : items) {
            JsonObject master = item(str(it, "ItemCode"));
            JsonObject row = new JsonObject();
            common(row, adv);
            row.addProperty("ItemCode", str(it, "ItemCode"));
            row.addProperty("OldItemCode", master == null ? str(it, "ItemCode") : str(master, "PartNo"));
            row.addProperty("ItemDesc", master == null ? "" : str(master, "PartName"));
            row.addProperty("Quantity", num(it, "Quantity", 0));
            row.addProperty("Remark", str(it, "Remarks"));
            row.addProperty("OrderNo", str(it, "OrderNo"));
            row.addProperty("PalletNo", str(it, "PalletNo"));
            row.addProperty("StoreCode", master == null ? "" : str(master, "StoreCode"));
            row.addProperty("MobAdvLotSrNo", (int) num(adv, "MobAdvLotSrNo", 0));
            row.addProperty("PrintStatus", ps);
            row.addProperty("PrintStatusText", printText(ps, rights));
            row.addProperty("AllowPrint", allowPrint(ps, rights));
            list.add(row);
        }
        o.add("ItemList", list);
        return o;
    }

    private JsonObject flatRow(JsonObject adv, JsonObject it) {
        JsonObject master = item(str(it, "ItemCode"));
        JsonObject o = new JsonObject();
        common(o, adv);
        o.addProperty("SiteCode", str(adv, "SiteCode"));
        o.addProperty("MobAdviceSrNo", (int) num(adv, "MobAdviceSrNo", 0));
        o.addProperty("DocDesc", str(settings(), "DocDesc"));
        o.addProperty("CustomerNo", str(adv, "CustomerNo"));
        o.addProperty("ItemCode", str(it, "ItemCode"));
        o.addProperty("OldItemCode", master == null ? str(it, "ItemCode") : str(master, "PartNo"));
        o.addProperty("ItemDesc", master == null ? "" : str(master, "PartName"));
        o.addProperty("Quantity", num(it, "Quantity", 0));
        o.addProperty("Remark", str(it, "Remarks"));
        return o;
    }

    /** The stored advice of pintInvoiceNo (and pstrSubDocCode when given); 404 when none. */
    private JsonObject invoice(Req r) {
        int no = parseInt(r.q("pintInvoiceNo"), "invoice number");
        String sd = r.q("pstrSubDocCode");
        if (no <= 0) {
            throw bad("Invalid Invoice No " + r.q("pintInvoiceNo") + ".");
        }
        for (JsonObject adv : list("advices")) {
            if ((int) num(adv, "InvoiceSrNo", 0) == no && (sd.isEmpty() || str(adv, "SubDocCode").equalsIgnoreCase(sd))) {
                return adv;
            }
        }
        throw new ApiError(404, "Invoice No " + no + (sd.isEmpty() ? "" : " of sub document " + sd) + " not found.");
    }

    private JsonElement invoiceSummary(Req r) {
        String store = r.q("pStrStoreCode");
        String fromText = r.q("pDtFromDate"), toText = r.q("pDtToDate");
        if (fromText.isEmpty() || toText.isEmpty()) {
            throw bad("From Date and To Date are required.");
        }
        LocalDateTime from = parseDateTime(fromText, true, false);
        LocalDateTime to = parseDateTime(toText, true, true);
        if (from == null) {
            throw bad("Invalid From Date '" + fromText + "'.");
        }
        if (to == null) {
            throw bad("Invalid To Date '" + toText + "'.");
        }
        if (to.isBefore(from)) {
            throw bad("To Date Time Should Be greater Than Or Equal to From Date Time!");
        }
        Map<String, JsonObject> rows = new TreeMap<String, JsonObject>();
        for (JsonObject adv : advices(r.session, "", "", 0)) {
            LocalDateTime at = parseDateTime(str(adv, "EntryTime"), false, false);
            if (deleted(adv) || at == null || at.isBefore(from) || at.isAfter(to)) {
                continue;
            }
            for (JsonObject it : advItems(adv)) {
                JsonObject master = item(str(it, "ItemCode"));
                if (!store.isEmpty() && (master == null || !str(master, "StoreCode").equalsIgnoreCase(store))) {
                    continue;
                }
                String cust = customerName(str(adv, "CustomerNo"));
                String key = cust + "|" + str(it, "ItemCode").toUpperCase(Locale.ROOT);
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("FileName", master == null ? "" : str(master, "FileName"));
                    row.addProperty("CustomerName", cust);
                    row.addProperty("ItemCode", str(it, "ItemCode"));
                    row.addProperty("PartNo", master == null ? "" : str(master, "PartNo"));
                    row.addProperty("PartName", master == null ? "" : str(master, "PartName"));
                    row.addProperty("InvoiceQty", 0.0);
                    rows.put(key, row);
                }
                row.addProperty("InvoiceQty", row.get("InvoiceQty").getAsDouble() + num(it, "Quantity", 0));
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject row : rows.values()) {
            a.add(row);
        }
        return nonEmpty(a);
    }
}
