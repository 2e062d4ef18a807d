package server;

import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Data;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server, the API behind ApiRequest's base URL. It listens on
 * 127.0.0.1 and keeps accounts, friends, jiantus and events in memory. Every request the app sends
 * is answered from what it was sent; errors are {error_code, error_msg} with a non-2xx status.
 *
 * Run: java server.NowServer PORT with the project's dependencies on the class path (the README
 * gives the Maven form).
 */
public final class NowServer {

    // Error codes the app handles by number. A token error goes out as 403, not 401: the JVM's
    // HttpURLConnection drops a 401 answer to a request with a body, so 40004 would not arrive.
    static final int ERROR_TOKEN = 40004;
    static final int ERROR_REGISTERED = 40005;
    static final int ERROR_UN_VALIDATED = 41002;
    static final int ERROR_NO_USERNAME = 41003;
    // Plain client errors.
    static final int ERROR_MISSING = 40000;
    static final int ERROR_WRONG = 40001;
    static final int ERROR_UNKNOWN = 40002;

    /**
     * The verification codes go out through this gateway; tests read them back here.
     */
    public final SmsGateway sms = new SmsGateway();

    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private final Map<String, Account> sessions = new HashMap<>();

    // WeChat sign-in token -> WeChat account id
    private final Map<String, String> wechatTokens = new HashMap<>();

    private final Map<String, Jiantu> jiantus = new LinkedHashMap<>();

    private int lastAccountId;

    private int lastJiantuId;

    private int lastEventId;

    private HttpServer http;

    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        NowServer server = new NowServer();
        server.start(Integer.parseInt(args[0]));
        System.out.println("Now server stand-in listening on http://127.0.0.1:" + server.getPort());
    }

    /**
     * Listens on 127.0.0.1 at the port; 0 picks a free one (see getPort).
     */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * The device token the account registered for push, or null; tests read it back here.
     */
    public synchronized String deviceToken(String phone) {
        Account account = byPhone(phone);
        return account == null ? null : account.deviceToken;
    }

    private static final class Account {
        String id;
        String phone;
        String countryCode;
        String password;
        boolean verified;
        // Given by sign-up; verify-phone may carry it.
        String signupToken;
        String wechatId;
        String username;
        String nickname;
        String status;
        byte[] avatar;
        int avatarVersion;
        String senderFilter = "anyone";
        String deviceToken;
        int createdTime;
        int updatedTime;
        Set<String> friends = new LinkedHashSet<>();
        Set<String> blocks = new LinkedHashSet<>();
        List<Map<String, Object>> events = new ArrayList<>();
        int archived;
    }

    private static final class Jiantu {
        String id;
        String ctx;
        Account sender;
        String replyTo;
        byte[] media;
        String mediaType;
        Map<String, Object> meta;
        int time;
        Set<String> receivers = new LinkedHashSet<>();
        Set<String> readBy = new LinkedHashSet<>();
    }

    private static final class Part {
        String filename;
        String contentType;
        byte[] data;
    }

    /**
     * The bytes of an avatar or of jiantu media, sent back as they were uploaded.
     */
    private static final class Blob {
        final byte[] data;
        final String contentType;

        Blob(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private static final class ApiException extends RuntimeException {
        final int status;
        final int code;

        ApiException(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /**
     * One request: its form or query fields, multipart parts, JSON body and the jt-token header.
     */
    private static final class Call {
        String method;
        String path;
        String token;
        String body;
        Map<String, String> params = new HashMap<>();
        Map<String, List<Part>> parts = new HashMap<>();

        String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiException(400, ERROR_MISSING, name + " is empty");
            }
            return value;
        }

        String optional(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        List<String> values(String name) {
            List<String> values = new ArrayList<>();
            for (Part part : parts.getOrDefault(name, new ArrayList<>())) {
                values.add(new String(part.data, StandardCharsets.UTF_8));
            }
            return values;
        }

        Part part(String name) {
            List<Part> list = parts.get(name);
            if (list == null) {
                throw new ApiException(400, ERROR_MISSING, name + " is empty");
            }
            return list.get(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            Call call = read(exchange);
            synchronized (this) {
                result = route(call);
            }
        } catch (ApiException e) {
            status = e.status;
            result = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            result = error(ERROR_MISSING, "bad request: " + e.getMessage());
        }
        byte[] data;
        if (result instanceof Blob) {
            data = ((Blob) result).data;
            exchange.getResponseHeaders().set("Content-Type", ((Blob) result).contentType);
        } else {
            StringWriter text = new StringWriter();
            JsonGenerator out = JacksonFactory.getDefaultInstance().createJsonGenerator(text);
            write(out, result);
            out.flush();
            data = text.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_msg", message);
        return error;
    }

    private static Map<String, Object> ok() {
        return error(0, "OK");
    }

    /**
     * Writes maps as objects and collections as arrays, keeping null values (the library's own
     * serializer leaves them out); the rest as the library writes them.
     */
    private static void write(JsonGenerator out, Object value) throws IOException {
        if (value instanceof Map) {
            out.writeStartObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.writeFieldName(entry.getKey().toString());
                write(out, entry.getValue());
            }
            out.writeEndObject();
        } else if (value instanceof Collection) {
            out.writeStartArray();
            for (Object item : (Collection<?>) value) {
                write(out, item);
            }
            out.writeEndArray();
        } else if (value == null) {
            out.writeNull();
        } else {
            out.serialize(value);
        }
    }

    /**
     * Reads objects as maps, arrays as lists, numbers as BigDecimal, strings, booleans, and null as
     * the library's null value. Malformed text throws IllegalArgumentException.
     */
    private static Object parse(String text) {
        try {
            JsonParser in = JacksonFactory.getDefaultInstance().createJsonParser(text);
            Object value = in.parse(Object.class);
            if (in.nextToken() != null) {
                throw new IllegalArgumentException("malformed JSON: text after the value");
            }
            return value;
        } catch (IOException e) {
            throw new IllegalArgumentException("malformed JSON: " + e.getMessage(), e);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        call.token = exchange.getRequestHeaders().getFirst("jt-token");
        form(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type, call.parts);
        } else {
            call.body = new String(body, StandardCharsets.UTF_8);
        }
        return call;
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static void multipart(byte[] body, String type, Map<String, List<Part>> parts) {
        Matcher boundary = BOUNDARY.matcher(type);
        if (!boundary.find()) {
            throw new ApiException(400, ERROR_MISSING, "multipart without boundary");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int from = at + delimiter.length;
            // "--" after the delimiter closes the body.
            if (from + 1 >= body.length || body[from] == '-' && body[from + 1] == '-') {
                return;
            }
            from += 2;
            int next = indexOf(body, delimiter, from);
            int headersEnd = indexOf(body, blank, from);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                throw new ApiException(400, ERROR_MISSING, "malformed multipart body");
            }
            Part part = new Part();
            String name = null;
            for (String line : new String(body, from, headersEnd - from, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    Matcher m = NAME.matcher(value.substring(value.indexOf(';') + 1));
                    name = m.find() ? m.group(1) : null;
                    m = FILENAME.matcher(value);
                    part.filename = m.find() ? m.group(1) : null;
                } else if (header.equals("content-type")) {
                    part.contentType = value;
                }
            }
            // The part's data ends with the CRLF before the next delimiter.
            part.data = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
            if (name != null) {
                parts.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Object route(Call call) {
        if (call.method.equals("GET") && call.path.startsWith("/avatars/")) {
            Account account = accounts.get(call.path.substring("/avatars/".length()));
            if (account == null || account.avatar == null) {
                throw new ApiException(404, ERROR_UNKNOWN, "no such avatar");
            }
            return new Blob(account.avatar, "image/jpeg");
        }
        if (call.method.equals("GET") && call.path.startsWith("/media/")) {
            Jiantu jiantu = jiantus.get(call.path.substring("/media/".length()));
            if (jiantu == null) {
                throw new ApiException(404, ERROR_UNKNOWN, "no such media");
            }
            return new Blob(jiantu.media, jiantu.mediaType.equals("video") ? "video/mp4" : "image/jpeg");
        }
        switch (call.method + " " + call.path) {
            case "POST /accounts/signup": return signup(call);
            case "POST /sms/verification_code": return sendCode(call);
            case "POST /accounts/phone/verify": return verifyPhone(call);
            case "POST /accounts/login": return login(call);
            case "POST /accounts/password/reset": return resetPassword(call);
            case "POST /accounts/oauth/wechat": return wechatOauth(call);
            case "GET /accounts/me": return user(auth(call), call.token);
            case "PUT /accounts/profile": return updateProfile(call);
            case "POST /accounts/username": return updateUsername(call);
            case "POST /accounts/avatar": return uploadAvatar(call);
            case "GET /accounts/settings": return settings(auth(call));
            case "PUT /accounts/settings": return updateSettings(call);
            case "POST /accounts/device_token": return deviceToken(call);
            case "POST /accounts/signout": return signout(call);
            case "GET /users/friends": return users(auth(call).friends);
            case "POST /users/friends": return addFriend(call);
            case "POST /users/friends/delete": return deleteFriend(call);
            case "GET /users/reverse_friends": return reverseFriends(call);
            case "GET /users/blocks": return users(auth(call).blocks);
            case "POST /users/blocks": return block(call, true);
            case "POST /users/blocks/delete": return block(call, false);
            case "GET /users/search": return search(call);
            case "POST /users/contacts": return uploadContacts(call);
            case "POST /jiantus": return createJiantu(call);
            case "POST /jiantus/read": return markRead(call);
            case "POST /actions/now": return postNow(call);
            case "GET /events/updates": return events(call);
            case "POST /events/updates/archive": return archive(call);
            default: throw new ApiException(404, 40400, "no such request: " + call.method + " " + call.path);
        }
    }

    // Accounts

    private Object signup(Call call) {
        String phone = call.param("phone");
        if (byPhone(phone) != null) {
            throw new ApiException(409, ERROR_REGISTERED, "phone already registered");
        }
        String wechatId = null;
        String token = call.optional("token");
        if (token != null) {
            wechatId = wechatTokens.get(token);
            if (wechatId == null) {
                throw new ApiException(403, ERROR_TOKEN, "bad token");
            }
        }
        Account account = new Account();
        account.id = String.valueOf(++lastAccountId);
        account.phone = phone;
        account.countryCode = call.optional("country_code");
        account.password = call.optional("password");
        account.nickname = call.optional("nickname");
        account.wechatId = wechatId;
        account.signupToken = newToken();
        account.createdTime = now();
        account.updatedTime = account.createdTime;
        accounts.put(account.id, account);
        sms.send(phone);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", account.signupToken);
        return result;
    }

    private Object sendCode(Call call) {
        String phone = call.param("phone");
        known(byPhone(phone));
        sms.send(phone);
        return ok();
    }

    private Object verifyPhone(Call call) {
        String phone = call.param("phone");
        String code = call.param("code");
        Account account = known(byPhone(phone));
        // The token is left out when verification follows a login refused with 41002; a phone added
        // after WeChat sign-in comes with that sign-in token.
        String token = call.optional("token");
        if (token != null && !token.equals(account.signupToken)
                && !(account.wechatId != null && account.wechatId.equals(wechatTokens.get(token)))) {
            throw new ApiException(403, ERROR_TOKEN, "bad token");
        }
        if (!sms.check(phone, code)) {
            throw new ApiException(400, ERROR_WRONG, "wrong verification code");
        }
        account.verified = true;
        return ok();
    }

    private Object login(Call call) {
        Account account;
        String token = call.optional("token");
        if (token != null) {
            String wechatId = wechatTokens.get(token);
            account = wechatId == null ? null : byWechat(wechatId);
            if (account == null) {
                throw new ApiException(403, ERROR_TOKEN, "bad token");
            }
        } else {
            String phone = call.param("phone");
            String password = call.param("password");
            account = known(byPhone(phone));
            if (!password.equals(account.password)) {
                throw new ApiException(400, ERROR_WRONG, "wrong password");
            }
        }
        if (!account.verified) {
            throw new ApiException(403, ERROR_UN_VALIDATED, "phone not verified");
        }
        String session = newToken();
        sessions.put(session, account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("jt_token", session);
        result.put("profile", user(account, session));
        return result;
    }

    private Object resetPassword(Call call) {
        String phone = call.param("phone");
        String code = call.param("code");
        String password = call.param("password");
        Account account = known(byPhone(phone));
        if (!sms.check(phone, code)) {
            throw new ApiException(400, ERROR_WRONG, "wrong verification code");
        }
        account.password = password;
        // The code proves the phone as verify-phone does.
        account.verified = true;
        return ok();
    }

    /**
     * Stands in for WeChat's sign-in service: the authorization code names the WeChat account.
     */
    private static String wechatAccount(String code) {
        // Any non-empty code is accepted, and the same code always names the same account, whereas
        // WeChat's service exchanges a code for an access token and openid, takes each code once
        // only and rejects unknown ones.
        return code;
    }

    private Object wechatOauth(Call call) {
        String wechatId = wechatAccount(call.param("code"));
        String token = newToken();
        wechatTokens.put(token, wechatId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("action", byWechat(wechatId) != null ? "login" : "signup");
        return result;
    }

    private Object updateProfile(Call call) {
        Account me = auth(call);
        String nickname = call.optional("nickname");
        String status = call.optional("status");
        if (nickname == null && status == null) {
            throw new ApiException(400, ERROR_MISSING, "nickname and status are empty");
        }
        if (nickname != null) {
            me.nickname = nickname;
        }
        if (status != null) {
            me.status = status;
        }
        me.updatedTime = now();
        return ok();
    }

    private Object updateUsername(Call call) {
        Account me = auth(call);
        String username = call.param("value");
        for (Account other : accounts.values()) {
            if (other != me && username.equalsIgnoreCase(other.username)) {
                throw new ApiException(400, ERROR_MISSING, "username taken");
            }
        }
        me.username = username;
        me.updatedTime = now();
        return ok();
    }

    private Object uploadAvatar(Call call) {
        Account me = auth(call);
        me.avatar = call.part("file").data;
        me.avatarVersion++;
        me.updatedTime = now();
        return user(me, call.token);
    }

    private Object settings(Account me) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sender_filter", me.senderFilter);
        return result;
    }

    private Object updateSettings(Call call) {
        Account me = auth(call);
        String filter = call.param("sender_filter");
        if (!filter.equals("anyone") && !filter.equals("friend")) {
            throw new ApiException(400, ERROR_MISSING, "sender_filter is anyone or friend");
        }
        me.senderFilter = filter;
        return ok();
    }

    private Object deviceToken(Call call) {
        auth(call).deviceToken = call.param("value");
        return ok();
    }

    private Object signout(Call call) {
        auth(call);
        sessions.remove(call.token);
        return ok();
    }

    // Users

    private Object addFriend(Call call) {
        Account me = named(auth(call));
        Account friend = known(verified(call.param("id")));
        if (friend == me) {
            throw new ApiException(400, ERROR_MISSING, "cannot add yourself");
        }
        if (me.friends.add(friend.id)) {
            event(friend, me, "friend", "add", user(me, null));
        }
        return ok();
    }

    private Object deleteFriend(Call call) {
        Account me = auth(call);
        if (!me.friends.remove(known(verified(call.param("id"))).id)) {
            throw new ApiException(400, ERROR_UNKNOWN, "not a friend");
        }
        return ok();
    }

    private Object reverseFriends(Call call) {
        Account me = auth(call);
        Set<String> ids = new LinkedHashSet<>();
        for (Account other : accounts.values()) {
            if (other.friends.contains(me.id)) {
                ids.add(other.id);
            }
        }
        return users(ids);
    }

    private Object block(Call call, boolean block) {
        Account me = auth(call);
        Account other = known(verified(call.param("id")));
        if (block) {
            me.blocks.add(other.id);
        } else if (!me.blocks.remove(other.id)) {
            throw new ApiException(400, ERROR_UNKNOWN, "not blocked");
        }
        return ok();
    }

    private Object search(Call call) {
        Account me = auth(call);
        String q = call.param("q").toLowerCase();
        Set<String> ids = new LinkedHashSet<>();
        for (Account other : accounts.values()) {
            if (other != me && other.verified
                    && (contains(other.username, q) || contains(other.nickname, q) || q.equals(other.phone))) {
                ids.add(other.id);
            }
        }
        return users(ids);
    }

    private static boolean contains(String s, String q) {
        return s != null && s.toLowerCase().contains(q);
    }

    private Object uploadContacts(Call call) {
        Account me = auth(call);
        Object body = parse(call.body);
        if (!(body instanceof List)) {
            throw new ApiException(400, ERROR_MISSING, "contacts are an array of arrays");
        }
        Set<String> phones = new LinkedHashSet<>();
        for (Object contact : (List<?>) body) {
            if (!(contact instanceof List)) {
                throw new ApiException(400, ERROR_MISSING, "contacts are an array of arrays");
            }
            for (Object phone : (List<?>) contact) {
                phones.add(String.valueOf(phone).trim());
            }
        }
        List<Object> found = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other != me && other.verified && phones.contains(other.phone)) {
                found.add(user(other, null));
            }
        }
        event(me, me, "contact", "upload", found);
        return ok();
    }

    // Jiantus and events

    @SuppressWarnings("unchecked")
    private Object createJiantu(Call call) {
        Account me = named(auth(call));
        Jiantu jiantu = new Jiantu();
        List<String> ctx = call.values("ctx");
        if (ctx.isEmpty() || ctx.get(0).isEmpty()) {
            throw new ApiException(400, ERROR_MISSING, "ctx is empty");
        }
        jiantu.ctx = ctx.get(0);
        Part media = call.part("media");
        jiantu.media = media.data;
        jiantu.meta = new LinkedHashMap<>();
        if (call.parts.containsKey("media_meta")) {
            Object meta = parse(call.values("media_meta").get(0));
            if (!(meta instanceof Map)) {
                throw new ApiException(400, ERROR_MISSING, "media_meta is not an object");
            }
            jiantu.meta.putAll((Map<String, Object>) meta);
        }
        Object type = jiantu.meta.get("media_type");
        jiantu.mediaType = type != null && !Data.isNull(type) ? type.toString()
                : media.contentType != null && media.contentType.startsWith("video/") ? "video" : "image";
        List<String> replyTo = call.values("reply_to_jid");
        jiantu.replyTo = replyTo.isEmpty() ? null : replyTo.get(0);
        jiantu.sender = me;
        jiantu.time = now();
        List<Account> receivers = new ArrayList<>();
        for (String id : call.values("receivers[]")) {
            receivers.add(known(verified(id)));
        }
        for (String phone : call.values("phones[]")) {
            Account account = byPhone(phone.trim());
            if (account != null && account.verified) {
                receivers.add(account);
            }
        }
        jiantu.id = String.valueOf(++lastJiantuId);
        jiantus.put(jiantu.id, jiantu);
        for (Account receiver : receivers) {
            // A receiver who takes nows from friends only gets this one if it added the sender.
            if (receiver.senderFilter.equals("friend") && !receiver.friends.contains(me.id)) {
                continue;
            }
            if (jiantu.receivers.add(receiver.id)) {
                event(receiver, me, "jiantu", "new", payload(jiantu, me));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", jiantu.id);
        result.put("ctx", jiantu.ctx);
        return result;
    }

    /**
     * The event payload of a jiantu: its media_meta fields, its ctx as id (the receiver derives
     * the decrypt key from it), where the media is served, and the given user as sender.
     */
    private Map<String, Object> payload(Jiantu jiantu, Account sender) {
        Map<String, Object> payload = new LinkedHashMap<>(jiantu.meta);
        payload.put("id", jiantu.ctx);
        payload.put("media_type", jiantu.mediaType);
        payload.put("media_url", base() + "/media/" + jiantu.id);
        payload.put("display_time", jiantu.time);
        payload.put("created_time", jiantu.time);
        payload.put("updated_time", jiantu.time);
        payload.put("sender", user(sender, null));
        return payload;
    }

    /**
     * Finds a jiantu the caller received, by its id or by its ctx (the payload id).
     */
    private Jiantu received(Account me, String id) {
        for (Jiantu jiantu : jiantus.values()) {
            if ((jiantu.id.equals(id) || jiantu.ctx.equals(id)) && jiantu.receivers.contains(me.id)) {
                return jiantu;
            }
        }
        throw new ApiException(400, ERROR_UNKNOWN, "no such jiantu");
    }

    private Object markRead(Call call) {
        Account me = auth(call);
        received(me, call.param("id")).readBy.add(me.id);
        return ok();
    }

    /**
     * Whether the account has marked the jiantu (by id or ctx) read.
     */
    public synchronized boolean isRead(String id, String accountId) {
        for (Jiantu jiantu : jiantus.values()) {
            if ((jiantu.id.equals(id) || jiantu.ctx.equals(id)) && jiantu.readBy.contains(accountId)) {
                return true;
            }
        }
        return false;
    }

    private Object postNow(Call call) {
        Account me = auth(call);
        Jiantu jiantu = received(me, call.param("id"));
        event(jiantu.sender, me, "now", "new", payload(jiantu, me));
        return ok();
    }

    private Object events(Call call) {
        Account me = auth(call);
        List<Object> updates = new ArrayList<>();
        int next = me.archived;
        for (Map<String, Object> event : me.events) {
            int id = (Integer) event.get("id");
            if (id > me.archived) {
                updates.add(event);
                next = Math.max(next, id);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("next", next);
        result.put("updates", updates);
        return result;
    }

    private Object archive(Call call) {
        Account me = auth(call);
        int to;
        try {
            to = Integer.parseInt(call.param("to"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, ERROR_MISSING, "to is not a number");
        }
        me.archived = to;
        me.events.removeIf(event -> (Integer) event.get("id") <= to);
        return ok();
    }

    /**
     * Queues an event for the account, unless it has blocked the actor.
     */
    private void event(Account to, Account actor, String type, String action, Object payload) {
        if (to.blocks.contains(actor.id)) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", ++lastEventId);
        event.put("type", type);
        event.put("action", action);
        event.put("actor", actor.id);
        // model/Event reads display_time as a String (the payload's is an int).
        event.put("display_time", String.valueOf(now()));
        event.put("payload", payload);
        to.events.add(event);
    }

    // Lookups and views

    private Account auth(Call call) {
        Account account = call.token == null ? null : sessions.get(call.token);
        if (account == null) {
            throw new ApiException(403, ERROR_TOKEN, "bad or missing token");
        }
        return account;
    }

    private static Account named(Account account) {
        if (account.username == null) {
            throw new ApiException(403, ERROR_NO_USERNAME, "no username yet");
        }
        return account;
    }

    private static Account known(Account account) {
        if (account == null) {
            throw new ApiException(400, ERROR_UNKNOWN, "unknown user");
        }
        return account;
    }

    private Account verified(String id) {
        Account account = accounts.get(id);
        return account != null && account.verified ? account : null;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private Account byWechat(String wechatId) {
        for (Account account : accounts.values()) {
            if (wechatId.equals(account.wechatId)) {
                return account;
            }
        }
        return null;
    }

    private Object users(Set<String> ids) {
        List<Object> results = new ArrayList<>();
        for (String id : ids) {
            results.add(user(accounts.get(id), null));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("results", results);
        return result;
    }

    /**
     * The User JSON of an account; the caller's own profile also carries its token. Unset fields
     * are left out.
     */
    private Map<String, Object> user(Account account, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("need_confirm", !account.verified);
        put(user, "status", account.status);
        if (account.avatar != null) {
            user.put("avatar_url", base() + "/avatars/" + account.id + "?v=" + account.avatarVersion);
        }
        put(user, "country_code", account.countryCode);
        String displayName = account.nickname != null ? account.nickname
                : account.username != null ? account.username : account.phone;
        user.put("display_name", displayName);
        put(user, "nickname", account.nickname);
        // Joined within the last day.
        user.put("newly_arrival", now() - account.createdTime < 24 * 60 * 60);
        user.put("phone", account.phone);
        put(user, "jt_token", token);
        user.put("updated_time", account.updatedTime);
        put(user, "username", account.username);
        return user;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private String base() {
        return "http://127.0.0.1:" + getPort();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
