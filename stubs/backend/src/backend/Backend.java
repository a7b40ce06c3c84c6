// Stand-in for the app's server (the REST API of service/api/*.kt) and its SignalR chat hub.
// Plain JDK HttpServer + Gson, state in memory, seeded from seed.json beside this file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server in memory: accounts and bearer tokens, profiles, follows, sports, events, sport
 * locations, comments, notifications, channels and messages, home feed, memberships, billing (answers
 * unpaid unless {@link #setPaid} is called) and logs, plus the chat hub ("/signalr/connect" event
 * stream, "/signalr/send" hub calls). Mails (activation and reset codes) go to {@link #mails}.
 */
public final class Backend {
    static final String DATE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    static final long TOKEN_SECONDS = 24 * 3600;
    static final int CREATED = 1, REQUESTED = 2, INVITED = 3, JOINED = 4, UNJOINED = 5, DENIED = 6, NOTGOING = 7, COMPLETED = 8;
    // MessageType
    static final int SYSTEM = 1, EVENT_COMMENT = 2, EVENT_NOTIFICATION = 3, CHANNEL = 4, SPORT_LOCATION_COMMENT = 6, SPORT_LOCATION_NOTIFICATION = 7;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String url;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean paid;
    private long nextId = 1;

    private final Map<Integer, JsonObject> sports = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, Ev> events = new LinkedHashMap<>();
    private final Map<Integer, Ev> sportLocations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> memberships = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> stockPictures = new HashMap<>();
    private final Map<String, Integer> groupIds = new HashMap<>();
    private final Map<Long, Channel> channels = new LinkedHashMap<>();
    private final List<JsonObject> follows = new ArrayList<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final Map<String, String[]> intents = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonArray blogs = new JsonArray(), communities = new JsonArray();
    private JsonObject gift = new JsonObject();
    /** Mails the server sent, by address: activation and password reset codes. */
    public final Map<String, List<String>> mails = new HashMap<>();
    /** Texts posted to /logs and feedback sent through users/feedback/. */
    public final List<String> logs = new ArrayList<>();
    private final Map<String, Hub> hubs = new HashMap<>();

    // ---------------------------------------------------------------- model

    static final class User {
        String userId, email, password, firstName, lastName, fullName, quote, code, resetCode, inviterId, picture;
        int profileId, gender;
        boolean active, redeemed, hadSession;
        Date dateOfBirth;
        final List<Integer> sports = new ArrayList<>();
        final List<JsonObject> locations = new ArrayList<>();
        final List<String> backgrounds = new ArrayList<>();
        final Set<String> following = new LinkedHashSet<>(), blocked = new HashSet<>();
        final List<JsonObject> inbox = new ArrayList<>();
    }

    static final class Session {
        String userId;
        Date issued, expires;
    }

    static final class Ev {
        int id, type, level, gender, min, max, destination;
        Integer sportId, membershipId;
        String name, description, picture, host;
        Date start, end;
        double price;
        boolean isPublic = true, requestToJoin, seniors, deleted, sportLocation;
        JsonObject location = new JsonObject();
        JsonArray details = new JsonArray(), seasons = new JsonArray();
        final List<Integer> sportIds = new ArrayList<>();
        final Map<String, Integer> status = new LinkedHashMap<>();
        final List<JsonObject> comments = new ArrayList<>();
    }

    static final class Channel {
        long id;
        String a, b;
        final List<JsonObject> messages = new ArrayList<>();
    }

    static final class Hub {
        final String userId;
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        Hub(String userId) { this.userId = userId; }
    }

    static final class Http extends RuntimeException {
        final int code;
        Http(int code, String message) { super(message); this.code = code; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+}", "([^/]+)"));
            this.handler = handler;
        }
    }

    final class Req {
        final String method; final Matcher path; final Map<String, List<String>> query; final byte[] body; final String auth;
        Req(String method, Matcher path, Map<String, List<String>> query, byte[] body, String auth) {
            this.method = method; this.path = path; this.query = query; this.body = body; this.auth = auth;
        }
        String p(int i) { return decode(path.group(i)); }
        int pi(int i) { return Integer.parseInt(path.group(i)); }
        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String name) { List<String> v = query.get(name); return v == null ? Collections.<String>emptyList() : v; }
        int qi(String name, int fallback) { String v = q(name); try { return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return fallback; } }
        JsonElement json() { return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)); }
        JsonObject obj() { JsonElement e = json(); if (!e.isJsonObject()) throw new Http(400, "A JSON object is expected"); return e.getAsJsonObject(); }
        User me() {
            if (auth == null || !auth.toLowerCase(Locale.US).startsWith("bearer ")) throw new Http(401, "Authorization has been denied for this request.");
            Session s = sessions.get(auth.substring(7).trim());
            if (s == null || s.expires.before(new Date()) || !users.containsKey(s.userId)) throw new Http(401, "Authorization has been denied for this request.");
            return users.get(s.userId);
        }
    }

    // ---------------------------------------------------------------- life cycle

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("backend/seed.json is not on the class path");
        seed(new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8).replace("{server}", url)).getAsJsonObject());
        routes();
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException { serve(exchange); }
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts the backend on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** "http://127.0.0.1:PORT", the value for the app's sprt.server setting. */
    public String url() {
        return url;
    }

    /** Billing: payments are unpaid unless a test sets this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Ends every session's validity now, as if the tokens had expired. */
    public synchronized void expireTokens() {
        for (Session s : sessions.values()) s.expires = new Date(System.currentTimeMillis() - 1000);
    }

    public void stop() {
        synchronized (this) {
            for (Hub hub : hubs.values()) hub.queue.offer("");
        }
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on " + backend.url() + " (sprt.server=" + backend.url() + ")");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        Map<String, List<String>> query = parseQuery(x.getRequestURI().getRawQuery());
        try {
            if (path.equals("/signalr/connect")) { connect(x, query); return; }
            byte[] body = readAll(x.getRequestBody());
            if (path.startsWith("/v1/")) path = path.substring(3);
            Object result = null;
            boolean found = false;
            synchronized (this) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(path);
                    if (!m.matches()) continue;
                    found = true;
                    if (!route.method.equals(x.getRequestMethod())) continue;
                    result = route.handler.handle(new Req(x.getRequestMethod(), m, query, body, x.getRequestHeaders().getFirst("Authorization")));
                    found = false;
                    if (result == null) result = "";
                    break;
                }
            }
            if (result == null) throw new Http(found ? 405 : 404, "No resource matches " + x.getRequestMethod() + " " + path);
            if (result instanceof byte[]) respond(x, 200, "image/png", (byte[]) result);
            else if (result instanceof String) respond(x, 200, "text/plain; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            else respond(x, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        } catch (Http e) {
            error(x, e.code, e.getMessage());
        } catch (RuntimeException e) {
            error(x, e instanceof NumberFormatException || e instanceof IllegalStateException
                    || e instanceof com.google.gson.JsonParseException || e instanceof ParseFailure ? 400 : 500, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            error(x, 500, String.valueOf(e));
        }
    }

    private void error(HttpExchange x, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        JsonArray messages = new JsonArray();
        messages.add(message);
        o.add("messages", messages);
        respond(x, code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange x, int code, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) x.getResponseBody().write(bytes);
        x.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decodeQuery(eq < 0 ? pair : pair.substring(0, eq)), value = eq < 0 ? "" : decodeQuery(pair.substring(eq + 1));
            List<String> list = map.get(key);
            if (list == null) map.put(key, list = new ArrayList<>());
            list.add(value);
        }
        return map;
    }

    static String decodeQuery(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    static final class ParseFailure extends RuntimeException { ParseFailure(String m) { super(m); } }

    static String format(Date d) {
        if (d == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(DATE, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Reads the app's dates: "+0000", "+00:00" or "Z" offsets ('+' may arrive as a space). */
    static Date parse(String s) {
        if (s == null || s.isEmpty()) return null;
        String v = s.trim().replace(' ', '+');
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try { return f.parse(v); } catch (ParseException ignored) { }
        }
        throw new ParseFailure("Unreadable date: " + s);
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private long id() { return nextId++; }

    private void route(String method, String path, Handler handler) { routes.add(new Route(method, path, handler)); }

    static String str(JsonObject o, String key) { JsonElement e = o.get(key); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static Integer integer(JsonObject o, String key) { JsonElement e = o.get(key); return e == null || e.isJsonNull() ? null : (int) e.getAsDouble(); }
    static boolean bool(JsonObject o, String key, boolean fallback) { JsonElement e = o.get(key); return e == null || e.isJsonNull() ? fallback : e.getAsBoolean(); }
    static JsonArray array(List<JsonObject> list) { JsonArray a = new JsonArray(); for (JsonObject o : list) a.add(o); return a; }

    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.qi("pageSize", 20)), number = Math.max(1, r.qi("pageNumber", 1));
        int from = Math.min(all.size(), (number - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- seed

    private void seed(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("sports")) sports.put(integer(e.getAsJsonObject(), "sportId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "email"), str(o, "password"), str(o, "fullName"));
            u.userId = str(o, "userId");
            u.active = true;
            u.firstName = str(o, "firstName");
            u.lastName = str(o, "lastName");
            u.gender = integer(o, "gender");
            u.quote = str(o, "quote");
            u.picture = str(o, "profilePictureUrl");
            u.dateOfBirth = parse(str(o, "dateOfBirth"));
            for (JsonElement s : o.getAsJsonArray("sports")) u.sports.add(s.getAsInt());
            for (JsonElement l : o.getAsJsonArray("locations")) u.locations.add(location(l.getAsJsonObject()));
            for (JsonElement f : o.getAsJsonArray("following")) u.following.add(f.getAsString());
            users.put(u.userId, u);
        }
        for (JsonElement e : seed.getAsJsonArray("memberships")) memberships.put(integer(e.getAsJsonObject(), "FitnessCenterId"), e.getAsJsonObject());
        long day = 24L * 3600 * 1000, today = System.currentTimeMillis() / day * day;
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            Ev ev = new Ev();
            ev.id = integer(o, "eventId");
            apply(ev, o);
            ev.host = str(o, "hostedBy");
            ev.start = new Date(today + integer(o, "startInDays") * day + integer(o, "startMinute") * 60000L);
            ev.end = new Date(ev.start.getTime() + integer(o, "durationMinutes") * 60000L);
            ev.status.put(ev.host, CREATED);
            for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("participants").entrySet()) ev.status.put(p.getKey(), p.getValue().getAsInt());
            events.put(ev.id, ev);
            nextId = Math.max(nextId, ev.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("sportLocations")) {
            JsonObject o = e.getAsJsonObject();
            Ev ev = new Ev();
            ev.sportLocation = true;
            ev.id = integer(o, "sportLocationId");
            ev.name = str(o, "name");
            ev.description = str(o, "description");
            ev.picture = str(o, "eventPictureUrl");
            ev.location = location(o.getAsJsonObject("location"));
            ev.destination = integer(o, "destination");
            ev.seniors = bool(o, "forSeniors", false);
            ev.seasons = o.getAsJsonArray("seasons");
            ev.details = o.getAsJsonArray("details");
            for (JsonElement s : o.getAsJsonArray("sportIds")) ev.sportIds.add(s.getAsInt());
            sportLocations.put(ev.id, ev);
        }
        blogs = seed.getAsJsonArray("blogs");
        communities = seed.getAsJsonArray("communities");
        gift = seed.getAsJsonObject("gift");
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("stockPictures").entrySet()) stockPictures.put(Integer.valueOf(p.getKey()), p.getValue().getAsJsonArray());
    }

    private User newUser(String email, String password, String fullName) {
        User u = new User();
        u.userId = UUID.randomUUID().toString();
        u.profileId = users.size() + 1;
        while (profile(u.profileId) != null) u.profileId++;
        u.email = email;
        u.password = password;
        u.fullName = fullName;
        return u;
    }

    private JsonObject location(JsonObject in) {
        JsonObject l = in.deepCopy();
        if (!l.has("locationId") || l.get("locationId").isJsonNull()) l.addProperty("locationId", id());
        return l;
    }

    // ---------------------------------------------------------------- JSON views

    private User profile(long profileId) {
        for (User u : users.values()) if (u.profileId == profileId) return u;
        return null;
    }

    private User user(String userId) {
        User u = userId == null ? null : users.get(userId);
        if (u == null || !u.active) throw new Http(404, "User not found");
        return u;
    }

    private User userByProfile(long profileId) {
        User u = profile(profileId);
        if (u == null || !u.active) throw new Http(404, "User profile not found");
        return u;
    }

    private int followStatus(User viewer, User u) {
        if (viewer == null || viewer == u || u.blocked.contains(viewer.userId)) return 4;
        if (viewer.following.contains(u.userId)) return 3;
        return pendingFollow(viewer.userId, u.userId) != null ? 2 : 1;
    }

    private JsonObject publicProfile(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("userProfileId", u.profileId);
        o.addProperty("userId", u.userId);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("fullName", u.fullName);
        o.addProperty("email", u.email);
        o.addProperty("DateOfBirth", format(u.dateOfBirth));
        o.addProperty("profilePictureUrl", u.picture);
        o.addProperty("profileSmallPictureUrl", u.picture);
        o.add("backgroundPictureUrls", gson.toJsonTree(u.backgrounds));
        if (!u.locations.isEmpty()) o.add("location", u.locations.get(0));
        o.addProperty("followStatus", followStatus(viewer, u));
        o.addProperty("isBlocked", viewer != null && viewer.blocked.contains(u.userId));
        o.addProperty("quote", u.quote);
        return o;
    }

    private JsonObject followProfile(User u) {
        JsonObject o = publicProfile(u, null);
        o.remove("DateOfBirth");
        o.addProperty("dateOfBirth", format(u.dateOfBirth));
        o.addProperty("gender", u.gender);
        return o;
    }

    private JsonObject userProfile(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("userProfileId", u.profileId);
        o.addProperty("userId", u.userId);
        o.addProperty("email", u.email);
        o.add("backgroundPictureUrls", gson.toJsonTree(u.backgrounds));
        o.addProperty("dateOfBirth", format(u.dateOfBirth));
        int count = 0;
        for (Ev ev : events.values()) { Integer s = ev.status.get(u.userId); if (!ev.deleted && s != null && (s == CREATED || s == JOINED)) count++; }
        o.addProperty("events", count);
        o.addProperty("followStatus", followStatus(viewer, u));
        o.addProperty("active", u.active);
        o.addProperty("profilePictureUrl", u.picture);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("fullName", u.fullName);
        o.addProperty("gender", u.gender);
        o.addProperty("followers", followersOf(u).size());
        o.addProperty("followings", u.following.size());
        o.addProperty("badges", 0);
        JsonArray sportArray = new JsonArray();
        for (int id : u.sports) if (sports.containsKey(id)) sportArray.add(sports.get(id));
        o.add("sports", sportArray);
        o.add("locations", array(u.locations));
        o.addProperty("quote", u.quote);
        o.addProperty("isBlocked", viewer.blocked.contains(u.userId));
        return o;
    }

    private List<User> followersOf(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) if (f.active && f.following.contains(u.userId)) list.add(f);
        return list;
    }

    private JsonObject sport(Integer id) {
        JsonObject s = id == null ? null : sports.get(id);
        if (s == null) return null;
        JsonObject copy = s.deepCopy();
        copy.remove("for");
        return copy;
    }

    private JsonObject event(Ev ev, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty(ev.sportLocation ? "sportLocationId" : "eventId", ev.id);
        o.addProperty("name", ev.name);
        o.addProperty("description", ev.description);
        o.addProperty("eventPictureUrl", ev.picture);
        o.add("location", ev.location);
        JsonArray sportArray = new JsonArray();
        for (int id : ev.sportIds) if (sports.containsKey(id)) sportArray.add(sport(id));
        if (ev.sportId != null) sportArray.add(sport(ev.sportId));
        o.add("sports", sportArray);
        o.add("details", ev.sportLocation ? ev.details : details(ev));
        if (ev.sportLocation) {
            o.add("participants", new JsonArray()); // nobody takes part in a place; the app compares the list with maxParticipants
            return o;
        }
        o.addProperty("startDate", format(ev.start));
        o.addProperty("endDate", format(ev.end));
        if (users.containsKey(ev.host)) o.add("hostedBy", publicProfile(users.get(ev.host), viewer));
        o.add("sport", sport(ev.sportId));
        o.addProperty("type", ev.type);
        o.addProperty("isPublic", ev.isPublic);
        o.addProperty("requestToJoin", ev.requestToJoin);
        o.addProperty("gender", ev.gender);
        o.addProperty("isFavorite", false);
        o.addProperty("isLimited", ev.max > 0);
        o.addProperty("level", ev.level);
        o.addProperty("minParticipants", ev.min);
        o.addProperty("maxParticipants", ev.max > 0 ? ev.max : Integer.MAX_VALUE);
        if (ev.membershipId != null) o.add("membership", memberships.get(ev.membershipId));
        o.addProperty("price", ev.price);
        o.addProperty("isPayable", ev.price > 0);
        o.add("participants", participants(ev, viewer));
        Integer mine = viewer == null ? null : ev.status.get(viewer.userId);
        o.addProperty("participationStatus", mine == null ? 0 : ended(ev) && (mine == CREATED || mine == JOINED) ? COMPLETED : mine);
        int group = groupId(ev);
        o.addProperty("eventGroupId", group);
        return o;
    }

    /** An event's detail rows (EventDetail, type 0) as the server composes them: date and time, place, level, gender (no price: the app shows it). */
    private JsonArray details(Ev ev) {
        SimpleDateFormat day = new SimpleDateFormat("EEE, d MMM yyyy", Locale.US), time = new SimpleDateFormat("HH:mm", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray a = new JsonArray();
        a.add(detail("date", day.format(ev.start), time.format(ev.start) + " - " + time.format(ev.end)));
        String street = joined(" ", str(ev.location, "street"), str(ev.location, "number"));
        String place = joined(", ", street, joined(" ", str(ev.location, "zip"), str(ev.location, "city")), str(ev.location, "country"));
        a.add(detail("place", str(ev.location, "name") != null ? str(ev.location, "name") : place, place));
        if (ev.level > 0) a.add(detail("level", "Level", new String[]{"", "Beginner", "Intermediate", "Advanced"}[ev.level]));
        if (ev.gender > 0) a.add(detail("gender", "Gender", ev.gender == 1 ? "Women only" : "Men only"));
        return a;
    }

    private JsonObject detail(String icon, String title, String subtitle) {
        JsonObject o = new JsonObject();
        o.addProperty("eventDetailTypeId", 0);
        o.addProperty("sportLocationDetailTypeId", 0);
        o.addProperty("iconUrl", url + "/pictures/detail-" + icon + ".png");
        o.addProperty("title", title);
        o.addProperty("subtitle", subtitle);
        return o;
    }

    private static String joined(String separator, String... parts) {
        StringJoiner j = new StringJoiner(separator);
        for (String p : parts) if (p != null && !p.isEmpty()) j.add(p);
        return j.toString();
    }

    private JsonArray participants(Ev ev, User viewer) {
        JsonArray a = new JsonArray();
        boolean host = viewer != null && viewer.userId.equals(ev.host);
        for (Map.Entry<String, Integer> p : ev.status.entrySet()) {
            int s = p.getValue();
            if (!users.containsKey(p.getKey()) || !(s == CREATED || s == JOINED || (host && (s == REQUESTED || s == INVITED)))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("eventId", ev.id);
            o.add("userProfile", publicProfile(users.get(p.getKey()), viewer));
            o.addProperty("status", s);
            a.add(o);
        }
        return a;
    }

    private int joined(Ev ev) {
        int n = 0;
        for (int s : ev.status.values()) if (s == CREATED || s == JOINED) n++;
        return n;
    }

    private static boolean ended(Ev ev) { return ev.end != null && ev.end.before(new Date()); }

    /** Events (and sport locations) at the same place share a group id. */
    private int groupId(Ev ev) {
        String key = (ev.sportLocation ? "L" : "E") + Math.round(num(ev.location, "latitude") * 1000) + ":" + Math.round(num(ev.location, "longitude") * 1000);
        Integer id = groupIds.get(key);
        if (id == null) groupIds.put(key, id = groupIds.size() + 1);
        return id;
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private boolean visible(Ev ev, User viewer) {
        return !ev.deleted && (ev.isPublic || ev.status.containsKey(viewer.userId)) && !blockedBetween(viewer, ev.host);
    }

    private boolean blockedBetween(User viewer, String other) {
        User o = users.get(other);
        return o != null && (o.blocked.contains(viewer.userId) || viewer.blocked.contains(other));
    }

    private Ev ev(long id, User viewer) {
        Ev ev = events.get((int) id);
        if (ev == null) throw new Http(404, "Event not found");
        if (ev.deleted) throw new Http(410, "The event was cancelled");
        if (!visible(ev, viewer)) throw new Http(403, "The event is private");
        return ev;
    }

    private Ev hosted(long id, User me) {
        Ev ev = ev(id, me);
        if (!me.userId.equals(ev.host)) throw new Http(403, "Only the host may do this");
        return ev;
    }

    private Ev location(long id) {
        Ev ev = sportLocations.get((int) id);
        if (ev == null) throw new Http(404, "Sport location not found");
        return ev;
    }

    /** Comments go through sportLocations/{id}/comments for events as well: the id spaces do not overlap. */
    private Ev commented(long id, User viewer) {
        return sportLocations.containsKey((int) id) ? sportLocations.get((int) id) : ev(id, viewer);
    }

    // ---------------------------------------------------------------- inbox

    private JsonObject notify(User to, User from, int type, int notificationType, String body, Ev ev) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", id());
        m.add("from", from == null ? JsonNull.INSTANCE : publicProfile(from, to));
        m.add("to", publicProfile(to, to));
        m.addProperty("body", body);
        m.addProperty("type", type);
        m.addProperty("notificationType", notificationType);
        m.addProperty("status", 0);
        m.addProperty("dateCreated", format(new Date()));
        if (ev != null) m.addProperty("eventId", ev.id);
        to.inbox.add(0, m);
        return m;
    }

    private JsonObject inboxItem(User me, long id, Integer eventId) {
        for (JsonObject m : me.inbox) {
            if (m.get("messageId").getAsLong() != id) continue;
            if (eventId != null && (!m.has("eventId") || m.get("eventId").getAsInt() != eventId)) break;
            return m;
        }
        throw new Http(404, "Notification not found");
    }

    private void participantsNotify(Ev ev, User from, int notificationType, String body) {
        for (Map.Entry<String, Integer> p : ev.status.entrySet()) {
            if (p.getKey().equals(from.userId) || !(p.getValue() == JOINED || p.getValue() == REQUESTED || p.getValue() == INVITED)) continue;
            User u = users.get(p.getKey());
            if (u != null) notify(u, from, EVENT_NOTIFICATION, notificationType, body, ev);
        }
    }

    private Channel channel(long id, User me) {
        Channel c = channels.get(id);
        if (c == null || !(c.a.equals(me.userId) || c.b.equals(me.userId))) throw new Http(404, "Channel not found");
        return c;
    }

    private Channel channelBetween(String a, String b) {
        for (Channel c : channels.values()) if ((c.a.equals(a) && c.b.equals(b)) || (c.a.equals(b) && c.b.equals(a))) return c;
        Channel c = new Channel();
        c.id = id();
        c.a = a;
        c.b = b;
        channels.put(c.id, c);
        return c;
    }

    /** Stores a chat message in the channel of the two users and pushes it to the receiver's open hubs. */
    private JsonObject chat(User from, User to, String body) {
        if (to.blocked.contains(from.userId)) throw new Http(403, "The user does not accept messages from you");
        Channel c = channelBetween(from.userId, to.userId);
        JsonObject m = new JsonObject();
        Date now = new Date();
        m.addProperty("messageId", id());
        m.addProperty("fromId", from.userId);
        m.addProperty("toId", to.userId);
        m.addProperty("body", body);
        m.addProperty("status", 0);
        m.addProperty("dateCreated", format(now));
        c.messages.add(0, m);
        JsonObject hub = new JsonObject();
        hub.addProperty("From", from.userId);
        hub.addProperty("To", to.userId);
        hub.addProperty("Body", body);
        hub.addProperty("TimeStamp", format(now));
        // Each pushed event is one bare hub call object with H, M and A. Classic ASP.NET SignalR
        // instead wraps hub calls in a message that carries a cursor C and an array M of such
        // calls.
        JsonObject call = new JsonObject();
        call.addProperty("H", "chat");
        call.addProperty("M", "ReceiveMessage");
        JsonArray args = new JsonArray();
        args.add(hub);
        call.add("A", args);
        String event = gson.toJson(call);
        for (Hub h : hubs.values()) if (h.userId.equals(to.userId)) h.queue.offer(event);
        return m;
    }

    private JsonObject singleMessage(JsonObject m, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.get("messageId").getAsLong());
        if (users.containsKey(str(m, "fromId"))) o.add("from", publicProfile(users.get(str(m, "fromId")), viewer));
        if (users.containsKey(str(m, "toId"))) o.add("to", publicProfile(users.get(str(m, "toId")), viewer));
        o.addProperty("body", str(m, "body"));
        o.addProperty("type", CHANNEL);
        o.addProperty("status", m.get("status").getAsInt());
        o.addProperty("dateCreated", str(m, "dateCreated"));
        return o;
    }

    // ---------------------------------------------------------------- chat hub

    private void connect(HttpExchange x, Map<String, List<String>> query) throws IOException {
        // Classic ASP.NET SignalR opens its stream with a connectionToken that the client first
        // gets from a negotiate request. This stub has no negotiate step and takes only a userId
        // query parameter, and it answers 404 when that id is unknown.
        List<String> ids = query.get("userId");
        String userId = ids == null ? null : ids.get(0);
        String connectionId = UUID.randomUUID().toString();
        Hub hub;
        synchronized (this) {
            if (userId == null || !users.containsKey(userId)) { error(x, 404, "Unknown userId"); return; }
            hub = new Hub(userId);
            hubs.put(connectionId, hub);
        }
        x.getResponseHeaders().set("Content-Type", "text/event-stream");
        x.getResponseHeaders().set("Cache-Control", "no-cache");
        x.sendResponseHeaders(200, 0);
        OutputStream out = x.getResponseBody();
        try {
            // ASP.NET SignalR's server-sent-events transport first writes "data: initialized".
            // Here the first event is a JSON object with the connection id instead, and
            // /signalr/send expects that id as its id query parameter.
            String event = "{\"id\":\"" + connectionId + "\"}";
            while (true) {
                out.write((event == null ? ":\n\n" : "data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                event = hub.queue.poll(15, TimeUnit.SECONDS);
                if (event != null && event.isEmpty()) break;
            }
        } catch (IOException | InterruptedException ignored) {
            // the client went away, or the server stops
        } finally {
            synchronized (this) { hubs.remove(connectionId); }
            try { x.close(); } catch (RuntimeException ignored) { }
        }
    }

    // ---------------------------------------------------------------- routes

    private JsonObject login(User u) {
        Session s = new Session();
        s.userId = u.userId;
        s.issued = new Date();
        s.expires = new Date(s.issued.getTime() + TOKEN_SECONDS * 1000);
        String token = token();
        sessions.put(token, s);
        u.hadSession = true;
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("userName", u.email);
        o.addProperty("userId", u.userId);
        o.addProperty("expires_in", TOKEN_SECONDS);
        o.addProperty(".issued", format(s.issued));
        o.addProperty(".expires", format(s.expires));
        return o;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    private String code() { return String.format("%06d", random.nextInt(1000000)); }

    private void mail(String to, String text) {
        List<String> box = mails.get(to.toLowerCase(Locale.US));
        if (box == null) mails.put(to.toLowerCase(Locale.US), box = new ArrayList<>());
        box.add(text);
        System.out.println("[backend] mail to " + to + ": " + text);
    }

    private void routes() {
        // ----- accounts
        route("POST", "/account/register", r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 6)
                throw new Http(400, "Invalid email or password");
            if (byEmail(email) != null) throw new Http(404, "The email is already used");
            User u = newUser(email.trim(), password, str(b, "fullName"));
            u.inviterId = str(b, "inviterId");
            u.code = code();
            users.put(u.userId, u);
            mail(u.email, "Activation code: " + u.code);
            return null;
        });
        route("POST", "/account/activate", r -> {
            for (User u : users.values()) {
                if (u.code == null || !u.code.equals(r.q("code"))) continue;
                u.active = true;
                u.code = null;
                notify(u, null, SYSTEM, 13, "Welcome, " + (u.fullName == null ? u.email : u.fullName) + "!", null);
                return login(u);
            }
            throw new Http(400, "Invalid activation code");
        });
        route("POST", "/account/resend", r -> {
            User u = byEmail(r.q("email"));
            if (u == null) throw new Http(404, "Unknown email");
            if (u.active) throw new Http(400, "The account is already active");
            u.code = code();
            mail(u.email, "Activation code: " + u.code);
            return null;
        });
        route("POST", "/account/forgotPassword", r -> {
            User u = byEmail(str(r.obj(), "email"));
            if (u == null) throw new Http(404, "Unknown email");
            u.resetCode = code();
            mail(u.email, "Password reset code: " + u.resetCode);
            return null;
        });
        route("POST", "/account/logout", r -> {
            r.me();
            sessions.remove(r.auth.substring(7).trim());
            return null;
        });
        route("DELETE", "/account", r -> {
            User me = r.me();
            if (!me.email.equalsIgnoreCase(String.valueOf(str(r.obj(), "email")))) throw new Http(400, "The email does not match the account");
            users.remove(me.userId);
            sessions.values().removeIf(s -> s.userId.equals(me.userId));
            for (Ev ev : events.values()) if (me.userId.equals(ev.host)) ev.deleted = true;
            for (User u : users.values()) u.following.remove(me.userId);
            return null;
        });
        route("POST", "/authenticate", r -> {
            JsonObject b = r.obj();
            User u = byEmail(str(b, "login"));
            if (u == null || !u.password.equals(str(b, "password"))) throw new Http(404, "Invalid email or password");
            if (!u.active) throw new Http(400, "The account is not activated");
            return login(u);
        });
        route("POST", "/authenticateExternal", r -> {
            throw new Http(400, "Sign-in with " + str(r.obj(), "provider") + " cannot be verified by this server");
        });
        route("POST", "/resetTokenToUser", r -> {
            User u = users.get(r.q("userId"));
            if (u == null || !u.active || !u.hadSession) throw new Http(401, "Sign in again");
            return login(u);
        });

        // ----- profiles
        route("GET", "/users/profiles/{uuid}", r -> userProfile(user(r.p(1)), r.me()));
        route("PUT", "/users/profiles", r -> {
            User me = r.me();
            JsonObject b = r.obj();
            if (b.has("firstName")) me.firstName = str(b, "firstName");
            if (b.has("lastName")) me.lastName = str(b, "lastName");
            if (b.has("fullName")) me.fullName = str(b, "fullName");
            if (b.has("quote")) me.quote = str(b, "quote");
            if (b.has("gender")) me.gender = b.get("gender").isJsonNull() ? 0 : b.get("gender").getAsInt();
            if (b.has("dateOfBirth")) me.dateOfBirth = parse(str(b, "dateOfBirth"));
            if (b.has("sports") && b.get("sports").isJsonArray()) {
                me.sports.clear();
                for (JsonElement s : b.getAsJsonArray("sports")) me.sports.add(integer(s.getAsJsonObject(), "sportId"));
            }
            return null;
        });
        route("GET", "/users/publicProfiles", r -> {
            User me = r.me();
            String search = r.q("searchFor") != null ? r.q("searchFor") : r.q("filter.searchFor");
            List<JsonObject> all = new ArrayList<>();
            for (User u : users.values())
                if (u.active && u != me && !u.blocked.contains(me.userId) && matches(u, search)) all.add(publicProfile(u, me));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", all.size());
            o.add("profiles", array(page(all, r)));
            return o;
        });
        route("GET", "/users/followers", r -> follow(r, "followers", followersOf(userByProfile(r.qi("profileId", 0)))));
        route("GET", "/users/followings", r -> {
            List<User> list = new ArrayList<>();
            for (String id : userByProfile(r.qi("profileId", 0)).following) if (users.containsKey(id)) list.add(users.get(id));
            return follow(r, "followings", list);
        });
        route("POST", "/users/followRequests/", r -> {
            User me = r.me();
            for (JsonElement e : r.json().getAsJsonArray()) {
                User u = user(e.getAsString());
                if (u == me || me.following.contains(u.userId) || pendingFollow(me.userId, u.userId) != null) continue;
                if (u.blocked.contains(me.userId)) throw new Http(403, "The user cannot be followed");
                JsonObject f = new JsonObject();
                f.addProperty("FollowRequestId", id());
                f.addProperty("RequestedBy", me.userId);
                f.addProperty("ToFollow", u.userId);
                f.addProperty("Accepted", false);
                follows.add(f);
                notify(u, me, SYSTEM, 6, (me.fullName == null ? me.email : me.fullName) + " wants to follow you", null);
            }
            return null;
        });
        route("GET", "/users/followRequests", r -> {
            User me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject f : follows)
                if (str(f, "RequestedBy").equals(r.q("requestedBy")) && (me.userId.equals(str(f, "RequestedBy")) || me.userId.equals(str(f, "ToFollow")))) a.add(f);
            return a;
        });
        route("PUT", "/users/followRequests/{requestedBy}", r -> {
            User me = r.me();
            JsonObject f = pendingFollow(r.p(1), me.userId);
            if (f == null) throw new Http(404, "No follow request from this user");
            follows.remove(f);
            User from = user(r.p(1));
            from.following.add(me.userId);
            notify(from, me, SYSTEM, 7, (me.fullName == null ? me.email : me.fullName) + " accepted your follow request", null);
            return null;
        });
        route("DELETE", "/users/followRequests/{requestedBy}", r -> {
            User me = r.me();
            JsonObject f = pendingFollow(r.p(1), me.userId);
            if (f == null) throw new Http(404, "No follow request from this user");
            follows.remove(f);
            return null;
        });
        route("DELETE", "/users/followings/{toFollow}", r -> {
            if (!r.me().following.remove(r.p(1))) throw new Http(404, "You do not follow this user");
            return null;
        });
        route("PUT", "/users/blocks/{toBlock}", r -> {
            User me = r.me(), u = user(r.p(1));
            me.blocked.add(u.userId);
            me.following.remove(u.userId);
            u.following.remove(me.userId);
            return null;
        });
        route("DELETE", "/users/blocks/{toUnblock}", r -> {
            r.me().blocked.remove(r.p(1));
            return null;
        });
        route("POST", "/users/feedback/", r -> {
            JsonObject b = r.obj();
            logs.add("feedback from " + r.me().email + " (" + (bool(b, "isPositive", false) ? "positive" : "negative") + "): " + str(b, "feedbackBody"));
            return null;
        });
        route("POST", "/users/profiles/{profileId}/sports", r -> {
            User me = own(r);
            for (JsonElement e : r.json().getAsJsonArray()) {
                if (!sports.containsKey(e.getAsInt())) throw new Http(404, "Sport not found");
                if (!me.sports.contains(e.getAsInt())) me.sports.add(e.getAsInt());
            }
            return null;
        });
        route("DELETE", "/users/profiles/{profileId}/sports/{sportId}", r -> {
            if (!own(r).sports.remove(Integer.valueOf(r.pi(2)))) throw new Http(404, "Sport not in the profile");
            return null;
        });
        route("POST", "/users/profiles/{profileId}/locations", r -> {
            own(r).locations.add(location(r.obj()));
            return null;
        });
        route("DELETE", "/users/profiles/{profileId}/locations/{locationId}", r -> {
            if (!own(r).locations.removeIf(l -> num(l, "locationId") == r.pi(2))) throw new Http(404, "Location not found");
            return null;
        });
        route("GET", "/users/profiles/{profileId}/backgroundPictures", r -> { r.me(); return gson.toJsonTree(userByProfile(r.pi(1)).backgrounds); });
        route("POST", "/users/profiles/{profileId}/backgroundPictures", r -> {
            User me = own(r);
            me.backgrounds.add(upload(r));
            return gson.toJsonTree(me.backgrounds);
        });
        route("POST", "/users/profiles/{profileId}/backgroundPictures/{fileName}", r -> {
            User me = own(r);
            String picture = background(me, r.p(2));
            me.backgrounds.remove(picture);
            me.backgrounds.add(0, picture);
            return null;
        });
        route("DELETE", "/users/profiles/{profileId}/backgroundPictures/{fileName}", r -> {
            User me = own(r);
            me.backgrounds.remove(background(me, r.p(2)));
            return null;
        });
        route("POST", "/users/profiles/{profileId}/profilePicture", r -> {
            own(r).picture = upload(r);
            return null;
        });
        route("PUT", "/users/profiles/{profileId}/notifications/{notificationId}", r -> {
            inboxItem(own(r), r.pi(2), null).addProperty("status", r.obj().get("status").getAsInt());
            return null;
        });
        route("DELETE", "/users/profiles/{profileId}/notifications/{notificationId}", r -> {
            User me = own(r);
            me.inbox.remove(inboxItem(me, r.pi(2), null));
            return null;
        });
        route("GET", "/pictures/{name}", r -> {
            byte[] bytes = files.get(r.p(1));
            return bytes != null ? bytes : Picture.solid(r.p(1));
        });

        // ----- sports
        route("GET", "/sports", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : sports.values()) {
                JsonArray tags = s.getAsJsonArray("for");
                if (r.q("for") == null || (tags != null && tags.contains(new JsonPrimitive(r.q("for"))))) a.add(sport(integer(s, "sportId")));
            }
            return a;
        });

        // ----- events
        route("GET", "/events", r -> eventList(r, false));
        route("GET", "/eventGroups", r -> eventList(r, true));
        route("GET", "/events/suggestedEvents", r -> {
            User me = r.me();
            List<Ev> list = new ArrayList<>();
            for (Ev ev : events.values()) if (visible(ev, me) && ev.isPublic && !ended(ev) && !ev.status.containsKey(me.userId)) list.add(ev);
            list.sort(Comparator.comparing((Ev ev) -> me.sports.contains(ev.sportId) ? 0 : 1).thenComparing(ev -> ev.start));
            return events(page(list, r), list.size(), me);
        });
        route("GET", "/events/stockPictures", r -> {
            r.me();
            JsonArray a = stockPictures.get(r.qi("sportId", 0));
            return a == null ? new JsonArray() : a;
        });
        route("POST", "/events/uploadPicture", r -> { r.me(); return upload(r); });
        route("POST", "/events", r -> {
            User me = r.me();
            Ev ev = new Ev();
            ev.id = (int) id();
            ev.host = me.userId;
            apply(ev, r.obj());
            check(ev);
            ev.status.put(me.userId, CREATED);
            events.put(ev.id, ev);
            return event(ev, me);
        });
        route("PUT", "/events", r -> {
            User me = r.me();
            JsonObject b = r.obj();
            Ev ev = hosted(integer(b, "eventId") == null ? 0 : integer(b, "eventId"), me);
            apply(ev, b);
            check(ev);
            participantsNotify(ev, me, 4, ev.name + " was changed");
            return event(ev, me);
        });
        route("GET", "/events/{eventId}", r -> { User me = r.me(); return event(ev(r.pi(1), me), me); });
        route("DELETE", "/events/{eventId}", r -> {
            User me = r.me();
            Ev ev = hosted(r.pi(1), me);
            ev.deleted = true;
            participantsNotify(ev, me, 5, ev.name + " was cancelled");
            return null;
        });
        route("GET", "/events/{eventId}/participants", r -> { User me = r.me(); return participants(ev(r.pi(1), me), me); });
        route("POST", "/events/{eventId}/join", r -> {
            User me = r.me();
            Ev ev = ev(r.pi(1), me);
            Integer s = ev.status.get(me.userId);
            if (s != null && (s == CREATED || s == JOINED || s == REQUESTED)) throw new Http(400, "You already take part");
            if (ended(ev)) throw new Http(410, "The event is over");
            if (ev.price > 0) throw new Http(402, "A ticket must be bought to join");
            if (ev.max > 0 && joined(ev) >= ev.max) throw new Http(400, "The event is full");
            if (ev.gender != 0 && me.gender != 0 && ev.gender != me.gender) throw new Http(400, "The event is for another gender");
            boolean ask = ev.requestToJoin && (s == null || s != INVITED);
            ev.status.put(me.userId, ask ? REQUESTED : JOINED);
            User host = users.get(ev.host);
            if (host != null) notify(host, me, EVENT_NOTIFICATION, ask ? 11 : 3, (me.fullName == null ? me.email : me.fullName) + (ask ? " asks to join " : " joined ") + ev.name, ev);
            return null;
        });
        route("POST", "/events/{eventId}/unjoin", r -> {
            User me = r.me();
            Ev ev = ev(r.pi(1), me);
            Integer s = ev.status.get(me.userId);
            if (s == null || !(s == JOINED || s == REQUESTED)) throw new Http(400, "You do not take part");
            ev.status.put(me.userId, UNJOINED);
            return null;
        });
        route("PUT", "/events/{eventId}/request/{uuid}", r -> answerRequest(r, true));
        route("DELETE", "/events/{eventId}/request/{uuid}", r -> answerRequest(r, false));
        route("PUT", "/events/{eventId}/invitation", r -> {
            User me = r.me();
            Ev ev = invited(r.pi(1), me);
            if (ev.max > 0 && joined(ev) >= ev.max) throw new Http(400, "The event is full");
            ev.status.put(me.userId, JOINED);
            User host = users.get(ev.host);
            if (host != null) notify(host, me, EVENT_NOTIFICATION, 3, (me.fullName == null ? me.email : me.fullName) + " joined " + ev.name, ev);
            return null;
        });
        route("DELETE", "/events/{eventId}/invitation", r -> {
            User me = r.me();
            invited(r.pi(1), me).status.put(me.userId, NOTGOING);
            return null;
        });
        route("GET", "/events/{eventId}/toInvite", r -> { User me = r.me(); return toInvite(r, ev(r.pi(1), me), me); });
        route("POST", "/events/{eventId}/invite", r -> {
            User me = r.me();
            Ev ev = ev(r.pi(1), me);
            if (!ev.status.containsKey(me.userId)) throw new Http(403, "Only participants may invite");
            for (User u : invitees(r, ev, me)) {
                if (ev.status.containsKey(u.userId) && ev.status.get(u.userId) != UNJOINED && ev.status.get(u.userId) != NOTGOING) continue;
                ev.status.put(u.userId, INVITED);
                notify(u, me, EVENT_NOTIFICATION, 2, (me.fullName == null ? me.email : me.fullName) + " invites you to " + ev.name, ev);
            }
            return null;
        });
        route("PUT", "/events/{eventId}/notifications/{notificationId}", r -> {
            JsonObject b = r.obj();
            inboxItem(r.me(), r.pi(2), r.pi(1)).addProperty("status", b.has("status") && !b.get("status").isJsonNull() ? b.get("status").getAsInt() : 1);
            return null;
        });
        route("DELETE", "/events/{eventId}/notifications/{notificationId}", r -> {
            User me = r.me();
            me.inbox.remove(inboxItem(me, r.pi(2), r.pi(1)));
            return null;
        });

        // ----- sport locations
        route("GET", "/sportLocations", r -> {
            User me = r.me();
            Set<Integer> sportIds = ints(r.qs("filter.sportIds")), groups = ints(r.qs("filter.sportLocationGroupIds"));
            String search = r.q("filter.searchFor"), season = r.q("filter.season");
            List<Ev> list = new ArrayList<>();
            for (Ev ev : sportLocations.values()) {
                if (!sportIds.isEmpty() && Collections.disjoint(sportIds, ev.sportIds)) continue;
                if (!groups.isEmpty() && !groups.contains(groupId(ev))) continue;
                if (r.q("filter.destination") != null && r.qi("filter.destination", 0) != ev.destination) continue;
                if ("true".equals(r.q("filter.forSeniors")) && !ev.seniors) continue;
                if (season != null && !season.isEmpty() && !"ALL".equals(season) && !"0".equals(season) && !seasonMatches(ev, season)) continue;
                if (!matches(ev, search) || !near(ev, r)) continue;
                list.add(ev);
            }
            if (r.q("filter.latitude") != null && r.qi("sortBy", 0) == 0) list.sort(Comparator.comparingDouble(ev -> distance(ev, r)));
            JsonArray a = new JsonArray();
            for (Ev ev : page(list, r)) { JsonObject o = event(ev, me); o.addProperty("eventGroupId", groupId(ev)); a.add(o); }
            JsonObject o = new JsonObject();
            o.add("sportLocations", a);
            o.addProperty("totalCount", list.size());
            return o;
        });
        route("GET", "/sportLocations/{eventId}", r -> event(location(r.pi(1)), r.me()));
        route("GET", "/sportLocations/{eventId}/toInvite", r -> toInvite(r, location(r.pi(1)), r.me()));
        route("POST", "/sportLocations/{eventId}/invite", r -> {
            User me = r.me();
            Ev ev = location(r.pi(1));
            for (User u : invitees(r, ev, me))
                notify(u, me, SPORT_LOCATION_NOTIFICATION, 15, (me.fullName == null ? me.email : me.fullName) + " invites you to " + ev.name, ev);
            return null;
        });
        route("GET", "/sportLocations/{id}/comments", r -> {
            User me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject c : commented(r.pi(1), me).comments) a.add(comment(c, me));
            return a;
        });
        route("POST", "/sportLocations/{id}/comments", r -> {
            User me = r.me();
            Ev ev = commented(r.pi(1), me);
            JsonObject b = r.obj();
            String body = str(b, "body");
            if (body == null || body.trim().isEmpty()) throw new Http(400, "The comment is empty");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", id());
            c.addProperty("fromId", me.userId);
            c.addProperty("toId", str(b, "to"));
            c.addProperty("body", body);
            c.addProperty("dateCreated", format(new Date()));
            ev.comments.add(0, c);
            Set<String> told = new HashSet<>();
            for (String id : Arrays.asList(str(b, "to"), ev.host))
                if (id != null && !id.equals(me.userId) && users.containsKey(id) && told.add(id))
                    notify(users.get(id), me, ev.sportLocation ? SPORT_LOCATION_COMMENT : EVENT_COMMENT, 0, body, ev);
            return null;
        });
        route("PUT", "/sportLocations/{id}/comments/{commentId}", r -> {
            User me = r.me();
            JsonObject c = ownComment(commented(r.pi(1), me), r.pi(2), me);
            JsonObject b = r.obj();
            if (str(b, "body") != null) c.addProperty("body", str(b, "body"));
            return null;
        });
        route("DELETE", "/sportLocations/{id}/comments/{commentId}", r -> {
            User me = r.me();
            Ev ev = commented(r.pi(1), me);
            JsonObject c = findComment(ev, r.pi(2));
            if (!me.userId.equals(str(c, "fromId")) && !me.userId.equals(ev.host)) throw new Http(403, "Not your comment");
            ev.comments.remove(c);
            return null;
        });
        route("PUT", "/sportLocations/{id}/notifications/{notificationId}", r -> {
            JsonObject b = r.obj();
            inboxItem(r.me(), r.pi(2), r.pi(1)).addProperty("status", b.has("status") && !b.get("status").isJsonNull() ? b.get("status").getAsInt() : 1);
            return null;
        });
        route("DELETE", "/sportLocations/{id}/notifications/{notificationId}", r -> {
            User me = r.me();
            me.inbox.remove(inboxItem(me, r.pi(2), r.pi(1)));
            return null;
        });

        // ----- messages
        route("GET", "/messages", r -> {
            User me = r.me();
            Set<Integer> types = ints(r.qs("types"));
            List<JsonObject> all = new ArrayList<>();
            if (types.isEmpty() || types.contains(CHANNEL)) {
                for (Channel c : channels.values()) {
                    if (c.messages.isEmpty() || !(c.a.equals(me.userId) || c.b.equals(me.userId))) continue;
                    int unread = 0;
                    for (JsonObject m : c.messages) if (me.userId.equals(str(m, "toId")) && m.get("status").getAsInt() == 0) unread++;
                    JsonObject o = new JsonObject();
                    o.addProperty("channelId", c.id);
                    o.add("lastMessage", singleMessage(c.messages.get(0), me));
                    o.addProperty("unreadMessageCount", unread);
                    all.add(o);
                }
            }
            for (JsonObject m : me.inbox) {
                if (!types.isEmpty() && !types.contains(m.get("type").getAsInt())) continue;
                JsonObject o = new JsonObject();
                if (m.has("eventId")) o.addProperty("eventId", m.get("eventId").getAsInt());
                o.add("lastMessage", m);
                o.addProperty("unreadMessageCount", m.get("status").getAsInt() == 0 ? 1 : 0);
                all.add(o);
            }
            all.sort((a, b) -> str(b.getAsJsonObject("lastMessage"), "dateCreated").compareTo(str(a.getAsJsonObject("lastMessage"), "dateCreated")));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", all.size());
            o.add("messages", array(page(all, r)));
            return o;
        });
        route("PUT", "/messages", r -> {
            Set<Integer> types = ints(r.qs("types"));
            for (JsonObject m : r.me().inbox) if (types.isEmpty() || types.contains(m.get("type").getAsInt())) m.addProperty("status", 1);
            return null;
        });
        route("POST", "/users/devices", r -> { r.me(); return null; });
        route("GET", "/unreadMessagesCount", r -> {
            User me = r.me();
            Set<Integer> types = ints(r.qs("types"));
            int unread = 0;
            if (types.isEmpty() || types.contains(CHANNEL))
                for (Channel c : channels.values())
                    for (JsonObject m : c.messages) if (me.userId.equals(str(m, "toId")) && m.get("status").getAsInt() == 0) unread++;
            for (JsonObject m : me.inbox)
                if ((types.isEmpty() || types.contains(m.get("type").getAsInt())) && m.get("status").getAsInt() == 0) unread++;
            return new JsonPrimitive(unread);
        });
        route("POST", "/channels", r -> {
            User me = r.me(), other = user(r.q("uuid"));
            if (other == me) throw new Http(400, "A channel needs another user");
            if (other.blocked.contains(me.userId)) throw new Http(403, "The user does not accept messages from you");
            Channel c = channelBetween(me.userId, other.userId);
            JsonObject o = new JsonObject();
            o.addProperty("channelId", c.id);
            o.addProperty("name", other.fullName == null ? other.email : other.fullName);
            o.addProperty("toProfile", other.profileId);
            o.addProperty("fromProfile", me.profileId);
            return o;
        });
        route("DELETE", "/channels/{channelId}", r -> { channels.remove(channel(r.pi(1), r.me()).id); return null; });
        route("GET", "/channels/{channelId}/messages", r -> {
            User me = r.me();
            Channel c = channel(r.pi(1), me);
            Date from = r.q("from") == null ? null : parse(r.q("from"));
            JsonArray a = new JsonArray();
            int size = Math.max(1, r.qi("pageSize", 20));
            for (JsonObject m : c.messages) {
                if (a.size() >= size) break;
                if (from == null || parse(str(m, "dateCreated")).getTime() / 1000 < from.getTime() / 1000) a.add(singleMessage(m, me));
            }
            JsonObject o = new JsonObject();
            o.add("messages", a);
            o.addProperty("totalCount", c.messages.size());
            return o;
        });
        route("POST", "/channels/{channelId}/messages", r -> {
            User me = r.me();
            Channel c = channel(r.pi(1), me);
            String body = str(r.obj(), "body");
            if (body == null || body.trim().isEmpty()) throw new Http(400, "The message is empty");
            chat(me, user(c.a.equals(me.userId) ? c.b : c.a), body);
            return null;
        });
        route("PUT", "/channels/{channelId}/messages", r -> {
            User me = r.me();
            for (JsonObject m : channel(r.pi(1), me).messages) if (me.userId.equals(str(m, "toId"))) m.addProperty("status", 1);
            return null;
        });
        route("PUT", "/channels/{channelId}/messages/{messageId}", r -> {
            User me = r.me();
            JsonObject m = channelMessage(channel(r.pi(1), me), r.pi(2));
            JsonObject b = r.obj();
            if (str(b, "body") != null) {
                if (!me.userId.equals(str(m, "fromId"))) throw new Http(403, "Not your message");
                m.addProperty("body", str(b, "body"));
            }
            if (b.has("status") && !b.get("status").isJsonNull()) m.addProperty("status", b.get("status").getAsInt());
            return null;
        });
        route("DELETE", "/channels/{channelId}/messages/{messageId}", r -> {
            User me = r.me();
            Channel c = channel(r.pi(1), me);
            c.messages.remove(channelMessage(c, r.pi(2)));
            return null;
        });
        route("POST", "/signalr/send", r -> {
            Hub hub = hubs.get(r.q("id"));
            if (hub == null) throw new Http(404, "Unknown connection");
            // ASP.NET SignalR clients post the invocation form-encoded as a data field that also
            // carries an invocation id I, and they get back a result object naming that I. This
            // stub parses the raw body as a JSON hub call and answers with an empty 200.
            JsonObject call = r.obj();
            if (!"chat".equalsIgnoreCase(str(call, "H")) || !"SendMessage".equalsIgnoreCase(str(call, "M"))) throw new Http(400, "Unknown hub method");
            JsonObject message = call.getAsJsonArray("A").get(0).getAsJsonObject();
            String body = str(message, "Body");
            if (body == null || body.trim().isEmpty()) throw new Http(400, "The message is empty");
            chat(user(hub.userId), user(str(message, "To")), body);
            return null;
        });

        // ----- home feed, partners
        route("GET", "/homefeed/trainWithMe", r -> {
            User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (User u : users.values())
                if (u.active && u != me && !blockedBetween(me, u.userId) && !Collections.disjoint(u.sports, me.sports)) list.add(publicProfile(u, me));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", list.size());
            o.add("profiles", array(list));
            return o;
        });
        route("GET", "/homefeed/blogs", r -> { r.me(); return blogs; });
        route("GET", "/homefeed/communities", r -> { r.me(); return communities; });
        route("GET", "/homefeed/gifts", r -> {
            JsonObject g = gift.deepCopy();
            g.addProperty("wasRedeemed", r.me().redeemed);
            return g;
        });
        route("POST", "/homefeed/redeem", r -> {
            User me = r.me();
            if (me.redeemed) throw new Http(400, "The gift was already redeemed");
            if (str(gift, "expirationDate") != null && parse(str(gift, "expirationDate")).before(new Date())) throw new Http(410, "The gift has expired");
            int invited = 0;
            for (User u : users.values()) if (u.active && me.userId.equals(u.inviterId)) invited++;
            if (invited < integer(gift, "maxCount")) throw new Http(400, "Invite " + integer(gift, "maxCount") + " friends to win the gift");
            me.redeemed = true;
            return null;
        });
        route("GET", "/partners/memberships", r -> {
            r.me();
            JsonArray a = new JsonArray();
            for (JsonObject m : memberships.values()) a.add(m);
            return a;
        });

        // ----- payments (billing: unpaid unless setPaid(true))
        route("GET", "/payments/tickets", r -> {
            User me = r.me();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : tickets) if (me.userId.equals(str(t, "ownerId"))) mine.add(ticket(t, me));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", mine.size());
            o.add("tickets", array(page(mine, r)));
            return o;
        });
        route("GET", "/payments/tickets/{eventId}", r -> {
            User me = r.me();
            for (JsonObject t : tickets) if (me.userId.equals(str(t, "ownerId")) && integer(t, "eventId") == r.pi(1)) return ticket(t, me);
            throw new Http(404, "No ticket for this event");
        });
        route("POST", "/payments/stripe/paymentIntents", r -> {
            User me = r.me();
            Ev ev = payable(r.qi("eventId", 0), me);
            String intent = "pi_" + token().substring(0, 24);
            intents.put(intent, new String[]{me.userId, String.valueOf(ev.id)});
            JsonObject o = new JsonObject();
            o.addProperty("clientSecret", intent + "_secret_" + token().substring(0, 24));
            return o;
        });
        route("POST", "/payments/stripe/confirmPaymentIntents", r -> {
            User me = r.me();
            JsonObject b = r.obj();
            String[] intent = intents.get(str(b, "paymentIntentId"));
            if (intent == null || !intent[0].equals(me.userId) || !intent[1].equals(String.valueOf(integer(b, "eventId")))) throw new Http(404, "Unknown payment intent");
            if (!paid) throw new Http(402, "The payment was not received");
            intents.remove(str(b, "paymentIntentId"));
            buy(payable(integer(b, "eventId"), me), me, "card " + str(b, "cardBrand"));
            return null;
        });
        // A Sofort source for the event: the bank's page to authorise it (not served here) and the app's return link.
        route("POST", "/payments/stripe/sofortSources", r -> {
            payable(r.qi("eventId", 0), r.me());
            JsonObject o = new JsonObject(), redirect = new JsonObject();
            o.addProperty("id", "src_" + token().substring(0, 24));
            redirect.addProperty("url", url() + "/sofort/" + str(o, "id"));
            redirect.addProperty("return_url", "sprt://open");
            o.add("redirect", redirect);
            return o;
        });
        route("GET", "/payments/stripe/sofortSources", r -> {
            r.me();
            if (r.q("sourceId") == null || r.q("sourceId").isEmpty()) throw new Http(400, "A source id is needed");
            JsonObject o = new JsonObject();
            o.addProperty("status", paid ? "chargeable" : "pending");
            o.addProperty("message", paid ? "The payment can be charged" : "The payment was not received");
            return o;
        });
        route("POST", "/payments/stripe/sofortCharges", r -> {
            User me = r.me();
            Ev ev = payable(r.qi("eventId", 0), me);
            if (r.q("source") == null || r.q("source").isEmpty()) throw new Http(400, "A source is needed");
            if (!paid) throw new Http(402, "The payment was not received");
            JsonObject o = new JsonObject();
            o.addProperty("id", str(buy(ev, me, "sofort"), "paymentId"));
            return o;
        });
        route("POST", "/payments/braintree/tokens", r -> {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("clientToken", token());
            return o;
        });
        route("POST", "/payments/braintree/transactions", r -> {
            User me = r.me();
            Ev ev = payable(r.qi("eventId", 0), me);
            if (r.q("nonce") == null || r.q("nonce").isEmpty()) throw new Http(400, "A payment nonce is needed");
            if (paid) buy(ev, me, "braintree");
            JsonObject o = new JsonObject();
            o.addProperty("result", paid);
            return o;
        });

        // ----- logs (root path, not /v1/)
        route("POST", "/logs", r -> { logs.add(r.q("log")); return null; });
    }

    // ---------------------------------------------------------------- route helpers

    private User own(Req r) {
        User me = r.me();
        if (me.profileId != r.pi(1)) throw new Http(403, "Not your profile");
        return me;
    }

    private String upload(Req r) {
        String name = UUID.randomUUID() + ".png";
        files.put(name, Multipart.file(r.body));
        return url + "/pictures/" + name;
    }

    /** The picture by its URL, its file name, or its file name without the extension (as the app sends it). */
    private static String background(User me, String fileName) {
        for (String b : me.backgrounds) if (b.equals(fileName) || b.endsWith("/" + fileName) || b.matches(".*/" + Pattern.quote(fileName) + "\\.[^./]*")) return b;
        throw new Http(404, "Picture not found");
    }

    private JsonObject pendingFollow(String by, String to) {
        for (JsonObject f : follows) if (str(f, "RequestedBy").equals(by) && str(f, "ToFollow").equals(to)) return f;
        return null;
    }

    private JsonObject follow(Req r, String key, List<User> list) {
        User me = r.me();
        List<JsonObject> all = new ArrayList<>();
        for (User u : list) if (!u.blocked.contains(me.userId) && matches(u, r.q("searchFor"))) all.add(followProfile(u));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.add(key, array(page(all, r)));
        return o;
    }

    private static boolean matches(User u, String search) {
        if (search == null || search.trim().isEmpty()) return true;
        String s = search.trim().toLowerCase(Locale.ROOT);
        for (String v : new String[]{u.fullName, u.firstName, u.lastName, u.email}) if (v != null && v.toLowerCase(Locale.ROOT).contains(s)) return true;
        return false;
    }

    private static boolean matches(Ev ev, String search) {
        if (search == null || search.trim().isEmpty()) return true;
        String s = search.trim().toLowerCase(Locale.ROOT);
        for (String v : new String[]{ev.name, ev.description, str(ev.location, "city"), str(ev.location, "name"), str(ev.location, "street")})
            if (v != null && v.toLowerCase(Locale.ROOT).contains(s)) return true;
        return false;
    }

    private static boolean seasonMatches(Ev ev, String season) {
        for (JsonElement e : ev.seasons) {
            String s = e.getAsString();
            if (s.equalsIgnoreCase(season) || s.equalsIgnoreCase("ALL")) return true;
        }
        return false;
    }

    static Set<Integer> ints(List<String> values) {
        Set<Integer> set = new HashSet<>();
        for (String v : values) for (String part : v.split(",")) if (!part.trim().isEmpty() && !part.trim().equals("null")) set.add((int) Double.parseDouble(part.trim()));
        return set;
    }

    /** Great-circle distance in metres from filter.latitude/longitude. */
    private static double distance(Ev ev, Req r) {
        double lat1 = Math.toRadians(Double.parseDouble(r.q("filter.latitude"))), lon1 = Math.toRadians(Double.parseDouble(r.q("filter.longitude")));
        double lat2 = Math.toRadians(num(ev.location, "latitude")), lon2 = Math.toRadians(num(ev.location, "longitude"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean near(Ev ev, Req r) {
        if (r.q("filter.latitude") == null || r.q("filter.longitude") == null || r.q("filter.radius") == null) return true;
        return distance(ev, r) <= Double.parseDouble(r.q("filter.radius"));
    }

    private JsonObject events(List<Ev> list, int total, User me) {
        JsonArray a = new JsonArray();
        for (Ev ev : list) a.add(event(ev, me));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", total);
        o.add("events", a);
        return o;
    }

    /** GET events and eventGroups with the filters of EventsQueryParams; groups give one event per place with its count. */
    private JsonObject eventList(Req r, boolean groups) {
        User me = r.me();
        Set<Integer> sportIds = ints(r.qs("filter.sportIds")), statuses = ints(r.qs("filter.statuses")), groupFilter = ints(r.qs("filter.eventGroupIds"));
        int type = r.qi("filter.type", 0);
        User who = r.q("filter.profileId") == null ? me : userByProfile(r.qi("filter.profileId", 0));
        Date from = parse(r.q("filter.fromDate")), to = parse(r.q("filter.toDate"));
        String minPrice = r.q("filter.minPrice"), maxPrice = r.q("filter.maxPrice");
        List<Ev> list = new ArrayList<>();
        for (Ev ev : events.values()) {
            if (!visible(ev, me)) continue;
            Integer s = ev.status.get(who.userId);
            if (s != null && ended(ev) && (s == CREATED || s == JOINED)) s = COMPLETED;
            if (!statuses.isEmpty() ? s == null || !statuses.contains(s) : ended(ev) && from == null) continue;
            if (statuses.isEmpty() && r.q("filter.profileId") != null && (s == null || !(s == CREATED || s == JOINED))) continue;
            if (type == -1 ? s == null || !(s == CREATED || s == JOINED || s == REQUESTED || s == INVITED) : type > 0 && ev.type != type) continue;
            if (!sportIds.isEmpty() && !sportIds.contains(ev.sportId)) continue;
            if (!groupFilter.isEmpty() && !groupFilter.contains(groupId(ev))) continue;
            if (from != null && ev.start.before(from) || to != null && ev.start.after(new Date(to.getTime() + 24L * 3600 * 1000 - 1))) continue;
            if (r.qi("filter.level", 0) > 0 && ev.level != 0 && ev.level != r.qi("filter.level", 0)) continue;
            if (r.qi("filter.gender", 0) > 0 && ev.gender != 0 && ev.gender != r.qi("filter.gender", 0)) continue;
            if (minPrice != null && !minPrice.isEmpty() && ev.price < Double.parseDouble(minPrice)) continue;
            if (maxPrice != null && !maxPrice.isEmpty() && ev.price > Double.parseDouble(maxPrice)) continue;
            if (!matches(ev, r.q("filter.searchFor")) || !near(ev, r)) continue;
            list.add(ev);
        }
        int sortBy = r.qi("sortBy", 1);
        if (sortBy == 0 && r.q("filter.latitude") != null) list.sort(Comparator.comparingDouble(ev -> distance(ev, r)));
        else if (sortBy == 2) list.sort(Comparator.comparingInt((Ev ev) -> -joined(ev)).thenComparing(ev -> ev.start));
        else list.sort(Comparator.comparing(ev -> ev.start));
        if (!groups) return events(page(list, r), list.size(), me);
        Map<Integer, List<Ev>> byGroup = new LinkedHashMap<>();
        for (Ev ev : list) {
            List<Ev> g = byGroup.get(groupId(ev));
            if (g == null) byGroup.put(groupId(ev), g = new ArrayList<>());
            g.add(ev);
        }
        List<JsonObject> all = new ArrayList<>();
        for (List<Ev> g : byGroup.values()) {
            JsonObject o = event(g.get(0), me);
            o.addProperty("eventGroupCount", g.size());
            all.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.add("events", array(page(all, r)));
        return o;
    }

    /** Reads EventCreateModel fields (and the seed's event fields) into an event. */
    private void apply(Ev ev, JsonObject b) {
        if (b.has("name")) ev.name = str(b, "name");
        if (b.has("type")) ev.type = integer(b, "type");
        if (b.has("minParticipants")) ev.min = b.get("minParticipants").isJsonNull() ? 0 : integer(b, "minParticipants");
        if (b.has("maxParticipants")) { Integer max = integer(b, "maxParticipants"); ev.max = max == null || max < 0 || max == Integer.MAX_VALUE ? 0 : max; }
        if (b.has("startDate")) ev.start = parse(str(b, "startDate"));
        if (b.has("endDate")) ev.end = parse(str(b, "endDate"));
        if (b.has("membershipId")) {
            ev.membershipId = integer(b, "membershipId");
            if (ev.membershipId != null && !memberships.containsKey(ev.membershipId)) throw new Http(404, "Membership not found");
        }
        if (b.has("sportId")) ev.sportId = integer(b, "sportId");
        if (b.has("location") && b.get("location").isJsonObject()) ev.location = location(b.getAsJsonObject("location"));
        if (b.has("description")) ev.description = str(b, "description");
        if (b.has("gender")) ev.gender = b.get("gender").isJsonNull() ? 0 : integer(b, "gender");
        if (b.has("level")) ev.level = b.get("level").isJsonNull() ? 0 : integer(b, "level");
        if (b.has("price")) ev.price = b.get("price").isJsonNull() ? 0 : b.get("price").getAsDouble();
        if (b.has("eventPictureUrl")) ev.picture = str(b, "eventPictureUrl");
        if (b.has("isPublic")) ev.isPublic = bool(b, "isPublic", true);
        if (b.has("requestToJoin")) ev.requestToJoin = bool(b, "requestToJoin", false);
    }

    private void check(Ev ev) {
        if (ev.name == null || ev.name.trim().isEmpty()) throw new Http(400, "The event needs a name");
        if (ev.sportId == null || !sports.containsKey(ev.sportId)) throw new Http(400, "The event needs a known sport");
        if (ev.start == null || ev.end == null || !ev.end.after(ev.start)) throw new Http(400, "The event must end after it starts");
        if (ev.max > 0 && ev.min > ev.max) throw new Http(400, "More participants are needed than allowed");
    }

    private Object answerRequest(Req r, boolean accept) {
        User me = r.me();
        Ev ev = hosted(r.pi(1), me);
        User u = user(r.p(2));
        Integer s = ev.status.get(u.userId);
        if (s == null || s != REQUESTED) throw new Http(404, "No join request from this user");
        if (accept && ev.max > 0 && joined(ev) >= ev.max) throw new Http(400, "The event is full");
        ev.status.put(u.userId, accept ? JOINED : DENIED);
        notify(u, me, EVENT_NOTIFICATION, accept ? 9 : 10, (accept ? "You may join " : "You may not join ") + ev.name, ev);
        return null;
    }

    private Ev invited(long id, User me) {
        Ev ev = ev(id, me);
        Integer s = ev.status.get(me.userId);
        if (s == null || s != INVITED) throw new Http(404, "No invitation to this event");
        return ev;
    }

    /** People the user follows or who follow the user, not yet taking part. */
    private List<User> invitable(Ev ev, User me, String searchFor) {
        Set<User> people = new LinkedHashSet<>(followersOf(me));
        for (String id : me.following) if (users.containsKey(id)) people.add(users.get(id));
        List<User> list = new ArrayList<>();
        for (User u : people) {
            Integer s = ev.status.get(u.userId);
            if (u == me || !u.active || !matches(u, searchFor) || (s != null && s != UNJOINED && s != NOTGOING && s != DENIED)) continue;
            list.add(u);
        }
        return list;
    }

    /** The profile ids sent to invite; none is the app's invite-all: everybody to-invite lists. */
    private List<User> invitees(Req r, Ev ev, User me) {
        JsonArray ids = r.json().getAsJsonArray();
        if (ids.size() == 0) return invitable(ev, me, null);
        List<User> list = new ArrayList<>();
        for (JsonElement e : ids) list.add(userByProfile(e.getAsLong()));
        return list;
    }

    private JsonObject toInvite(Req r, Ev ev, User me) {
        List<JsonObject> all = new ArrayList<>();
        for (User u : invitable(ev, me, r.q("searchFor"))) {
            Integer s = ev.status.get(u.userId);
            JsonObject o = new JsonObject();
            o.addProperty("eventId", ev.id);
            o.add("userProfile", publicProfile(u, me));
            o.addProperty("status", s == null ? 0 : s);
            all.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.add("toInvite", array(page(all, r)));
        return o;
    }

    private JsonObject comment(JsonObject c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.get("commentId").getAsLong());
        if (users.containsKey(str(c, "fromId"))) o.add("from", publicProfile(users.get(str(c, "fromId")), viewer));
        if (users.containsKey(str(c, "toId"))) o.add("to", publicProfile(users.get(str(c, "toId")), viewer));
        o.addProperty("body", str(c, "body"));
        o.addProperty("dateCreated", str(c, "dateCreated"));
        return o;
    }

    private static JsonObject findComment(Ev ev, long id) {
        for (JsonObject c : ev.comments) if (c.get("commentId").getAsLong() == id) return c;
        throw new Http(404, "Comment not found");
    }

    private static JsonObject ownComment(Ev ev, long id, User me) {
        JsonObject c = findComment(ev, id);
        if (!me.userId.equals(str(c, "fromId"))) throw new Http(403, "Not your comment");
        return c;
    }

    private static JsonObject channelMessage(Channel c, long id) {
        for (JsonObject m : c.messages) if (m.get("messageId").getAsLong() == id) return m;
        throw new Http(404, "Message not found");
    }

    private Ev payable(int eventId, User me) {
        Ev ev = ev(eventId, me);
        if (ev.price <= 0) throw new Http(400, "The event is free");
        for (JsonObject t : tickets) if (me.userId.equals(str(t, "ownerId")) && integer(t, "eventId") == ev.id) throw new Http(400, "You already have a ticket");
        if (ev.max > 0 && joined(ev) >= ev.max) throw new Http(400, "The event is full");
        return ev;
    }

    private JsonObject buy(Ev ev, User me, String type) {
        JsonObject t = new JsonObject();
        long id = id();
        t.addProperty("ticketId", id);
        t.addProperty("paymentId", "pay_" + token().substring(0, 16));
        t.addProperty("paymentNumber", String.format("T-%06d", id));
        t.addProperty("paymentType", type);
        t.addProperty("qrCodeContent", "ticket:" + id + ":" + ev.id + ":" + me.userId);
        t.addProperty("ownerId", me.userId);
        t.addProperty("eventId", ev.id);
        tickets.add(t);
        ev.status.put(me.userId, JOINED);
        return t;
    }

    private JsonObject ticket(JsonObject t, User me) {
        JsonObject o = t.deepCopy();
        o.remove("ownerId");
        Ev ev = events.get(integer(t, "eventId"));
        o.remove("eventId");
        if (ev != null) o.add("ticketEvent", event(ev, me));
        return o;
    }

    /** The file part of a multipart/form-data body (the boundary is the body's first line). */
    static final class Multipart {
        static byte[] file(byte[] body) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.US_ASCII), 0);
            if (eol < 0) throw new Http(400, "A multipart body is expected");
            byte[] boundary = ("\r\n" + new String(body, 0, eol, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII);
            for (int start = 0; start >= 0 && start < body.length; ) {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
                if (headersEnd < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int end = indexOf(body, boundary, headersEnd + 4);
                if (end < 0) break;
                if (headers.contains("filename=")) return Arrays.copyOfRange(body, headersEnd + 4, end);
                start = end + boundary.length + 2;
            }
            throw new Http(400, "The upload carries no file");
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** Placeholder pictures for the seed's URLs: one solid colour per name. */
    static final class Picture {
        static byte[] solid(String name) throws IOException {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
    }
}
