// Stand-in for the app's own HTTP API server, which can't be had: plain Java on the JDK's
// com.sun.net.httpserver with fastjson. State lives in memory; reference data comes from
// haixun-data.json beside this file. Every answer is computed from that state and the request,
// in the JSON envelope the app reads ({"code", "msg", "data", paging figures}). The session
// travels as the cookies Token and key, handed out on the first request.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HaixunServer {
    public static final int PORT = 18080;
    public static final int OK = 1000;
    public static final int UNLOGIN = 1100;
    public static final int BUSINESS = 1200;
    public static final int FAIL = 1300;

    /** One request: its path, parameters and the session behind its cookies. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body;
        public Session session;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** What the server keeps for one Token. */
    public static class Session {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final String key = Long.toHexString(new Random().nextLong());
        public JSONObject user;
        public String cid;
        /** The code the image captcha shows until it is checked; null when none is pending. */
        public String captcha;
        /** Wrong passwords in a row; from the third one on, login needs the image captcha. */
        public int failedLogins;
    }

    /** Answers a request with a JSON envelope, or with the bytes of a PNG image. */
    public interface Endpoint {
        Object handle(Request request);
    }

    private static HaixunServer sServer;
    private final HttpServer mHttp;
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final Map<String, Endpoint> mPrefixEndpoints = new HashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final JSONObject data;
    public final List<JSONObject> users = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();
    public final List<JSONObject> companies = new ArrayList<>();
    public final List<JSONObject> agentOrders = new ArrayList<>();
    public final List<JSONObject> ships = new ArrayList<>();
    /** Enquiries sent to companies, each with the quote its company gave (fees and extra cost rows). */
    public final List<JSONObject> enquiries = new ArrayList<>();
    public final List<JSONObject> pallets = new ArrayList<>();
    public final List<JSONObject> openTonnage = new ArrayList<>();
    public final List<JSONObject> charterOrders = new ArrayList<>();
    public final List<JSONObject> contacts = new ArrayList<>();
    /** The SMS codes issued, by mobile: no SMS can be sent here, so the code is kept where tests read it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by name, served again under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private HaixunServer(int port) throws IOException {
        try (InputStream in = HaixunServer.class.getResourceAsStream("haixun-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::serve);
        Endpoints.register(this);
        AccountEndpoints.register(this);
        MessageEndpoints.register(this);
        AgentEndpoints.register(this);
        QuoteEndpoints.register(this);
        CargoEndpoints.register(this);
        TeamEndpoints.register(this);
        mHttp.start();
    }

    /** Starts the server once for this JVM, or returns the running one with its state cleared. */
    public static synchronized HaixunServer start() {
        if (sServer == null) {
            try {
                sServer = new HaixunServer(PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        sServer.reset();
        return sServer;
    }

    public void reset() {
        sessions.clear();
        users.clear();
        messages.clear();
        smsCodes.clear();
        files.clear();
        companies.clear();
        agentOrders.clear();
        ships.clear();
        enquiries.clear();
        pallets.clear();
        openTonnage.clear();
        charterOrders.clear();
        contacts.clear();
        for (Object company : data.getJSONArray("companies")) {
            companies.add(new JSONObject((JSONObject) company));
        }
    }

    public void on(String path, Endpoint endpoint) {
        mEndpoints.put(path, endpoint);
    }

    public void onPrefix(String prefix, Endpoint endpoint) {
        mPrefixEndpoints.put(prefix, endpoint);
    }

    public static JSONObject ok(Object data) {
        return result(OK, "操作成功", data);
    }

    public static JSONObject result(int code, String msg, Object data) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    /** One page of a list, with the paging figures the app reads. */
    public static JSONObject page(List<?> all, int page, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int current = Math.max(1, page);
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject result = ok(new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        result.put("totalRows", all.size());
        result.put("totalPages", (all.size() + size - 1) / size);
        result.put("currentPage", current);
        result.put("pageSize", size);
        return result;
    }

    /**
     * Stores a new account (as register does). The password is kept as the MD5 text the app sends.
     */
    public synchronized JSONObject addUser(String mobile, String passwordMd5) {
        JSONObject user = new JSONObject(true);
        user.put("ID", users.size() + 1);
        user.put("mobile", mobile);
        user.put("password", passwordMd5);
        user.put("nickname", "");
        user.put("fullName", "");
        user.put("gender", "0");
        user.put("isCompanyAdmin", "0");
        user.put("isNeedEditPersionInfo", "1");
        user.put("isNeedJoinCompany", "1");
        user.put("isJoinCompanyFail", "0");
        user.put("isJoinCompanySuccess", "0");
        user.put("isNeedLogin", "0");
        user.put("isNeedAuthCode", "0");
        // review status: 0 waiting, 1 passed (the profile is complete), 2 refused
        user.put("shipagentStatus", "0");
        users.add(user);
        return user;
    }

    /** A message to the user, unread, newest last. */
    public synchronized JSONObject addMessage(JSONObject user, int msgType, String title, String content) {
        JSONObject message = new JSONObject(true);
        message.put("id", messages.size() + 1);
        message.put("userId", user.getIntValue("ID"));
        message.put("msgType", msgType);
        message.put("msgTitle", title);
        message.put("msgSubtitle", title);
        message.put("msgContent", content);
        message.put("releaseTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        message.put("msgStatus", 0);
        message.put("openType", 0);
        messages.add(message);
        return message;
    }

    /** The company with this id, or null when there is none. */
    private JSONObject company(int id) {
        for (JSONObject company : companies) {
            if (company.getIntValue("id") == id) {
                return company;
            }
        }
        return null;
    }

    /** Puts the account into the company as a joined member (the admin when asked). */
    public void joinCompany(JSONObject user, int companyId, boolean admin) {
        user.put("shipagentCompanyId", companyId);
        JSONObject company = company(companyId);
        if (company != null) {
            user.put("shipagentCompanyName", company.getString("name"));
        }
        user.put("isJoinCompanySuccess", "1");
        user.put("isNeedJoinCompany", "0");
        user.put("isCompanyAdmin", admin ? "1" : "0");
    }

    /** An agency order entrusted to the company, waiting for approval. */
    public synchronized JSONObject addAgentOrder(int companyId, String shipName, String voyage) {
        JSONObject order = new JSONObject(true);
        int id = agentOrders.size() + 1;
        order.put("id", String.valueOf(id));
        order.put("agentOrderSn", String.format("WT%06d", id));
        order.put("companyId", companyId);
        JSONObject company = company(companyId);
        if (company != null) {
            // the port the company serves, whose terminals the order's berth picks list
            order.put("portId", company.getIntValue("portId"));
        }
        order.put("shipName", shipName);
        order.put("voyageNumber", voyage);
        order.put("loadPortName", "泉州港");
        order.put("loadTerminalName", "石湖码头");
        order.put("unloadPortName", "厦门港");
        order.put("unloadTerminalName", "海沧码头");
        order.put("cargoName", "成品油");
        order.put("cargoVolume", "5000");
        order.put("agentOrderType", "0");
        order.put("isTop", "false");
        order.put("approvalStatus", "0");
        order.put("agentOrderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        // when the order last changed, which every change sets again
        order.put("updatetime", System.currentTimeMillis());
        agentOrders.add(order);
        return order;
    }

    /** An enquiry to the company, not yet quoted. */
    public synchronized JSONObject addEnquiry(int companyId, String shipName) {
        JSONObject enquiry = new JSONObject(true);
        enquiry.put("id", enquiries.size() + 1);
        enquiry.put("companyId", companyId);
        enquiry.put("agentOrderOffersSn", String.format("XJ%06d", enquiries.size() + 1));
        enquiry.put("shipName", shipName);
        enquiry.put("voyageNumber", "V1");
        enquiry.put("agentOrderType", 0);
        enquiry.put("portName", "泉州港");
        enquiry.put("loadPortName", "泉州港");
        enquiry.put("unloadPortName", "厦门港");
        enquiry.put("cargoName", "成品油");
        enquiry.put("cargoVolume", 5000);
        enquiry.put("status", 0);
        // who sent the enquiry
        enquiry.put("contactName", "王船东");
        enquiry.put("contactPhone", "13800000000");
        enquiry.put("shipownerCompanyName", "海丰航运有限公司");
        enquiry.put("enquiryTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        enquiries.add(enquiry);
        return enquiry;
    }

    /** One more than the highest id stored, so an id stays unique after deletes. */
    static int nextId(List<JSONObject> items) {
        int max = 0;
        for (JSONObject item : items) {
            max = Math.max(max, item.getIntValue("id"));
        }
        return max + 1;
    }

    /** A ship of the ship owner's. */
    public synchronized JSONObject addShip(JSONObject owner, String name) {
        JSONObject ship = new JSONObject(true);
        ship.put("id", nextId(ships));
        ship.put("shipownerId", owner.getIntValue("ID"));
        ship.put("shipNameCn", name);
        ship.put("mmsi", String.valueOf(412000000 + ships.size()));
        ship.put("deadweightTonnage", "5000");
        ship.put("shipCertificate", new com.alibaba.fastjson.JSONArray());
        ships.add(ship);
        return ship;
    }

    /** The ship's empty tonnage on offer from a port. */
    public synchronized JSONObject addOpenTonnage(JSONObject ship, int emptyPortId) {
        JSONObject entry = new JSONObject(true);
        int id = nextId(openTonnage);
        entry.put("id", id);
        entry.put("shipId", ship.getIntValue("id"));
        entry.put("shipownerId", ship.getIntValue("shipownerId"));
        entry.put("shipName", ship.getString("shipNameCn"));
        entry.put("openTonnageSn", String.format("CQ%06d", id));
        entry.put("EmptyPortId", emptyPortId);
        entry.put("emptyPortName", emptyPortId == 1 ? "泉州港" : "厦门港");
        entry.put("emptyBeginDate", System.currentTimeMillis() + 86400000L);
        entry.put("postTime", System.currentTimeMillis());
        entry.put("deadweightTonnage", ship.getIntValue("deadweightTonnage"));
        entry.put("targetRoute", 1);
        entry.put("targetRouteName", "沿海");
        entry.put("availableCargo", "2");
        entry.put("availableCargoName", "成品油");
        entry.put("openTonnageStatus", 0);
        entry.put("openTonnageStatusName", "发布中");
        openTonnage.add(entry);
        return entry;
    }

    /** A pallet (open cargo) of the cargo owner's. */
    public synchronized JSONObject addPallet(JSONObject owner, int loadingPortId, int cargoVolume) {
        JSONObject pallet = new JSONObject(true);
        int id = nextId(pallets);
        pallet.put("id", id);
        pallet.put("ownerId", owner.getString("ID"));
        pallet.put("openCargoSn", String.format("HP%06d", id));
        pallet.put("loadingPortId", loadingPortId);
        pallet.put("loadingPortName", loadingPortId == 1 ? "泉州港" : "厦门港");
        pallet.put("dischargingPortId", 4);
        pallet.put("dischargingPortName", "上海港");
        pallet.put("cargoId", 2);
        pallet.put("cargoName", "成品油");
        pallet.put("cargoVolume", cargoVolume);
        pallet.put("laycanBeginDate", System.currentTimeMillis() + 86400000L);
        pallet.put("postTime", System.currentTimeMillis());
        pallet.put("contactName", "联系人");
        pallet.put("contactPhone", "13900000000");
        // the payment terms
        pallet.put("details", "装船后付清运费");
        pallet.put("openCargoStatus", 0);
        pallet.put("openCargoStatusName", "待审核");
        pallets.add(pallet);
        return pallet;
    }

    public JSONObject findUser(String field, Object value) {
        for (JSONObject user : users) {
            if (String.valueOf(value).equals(user.getString(field))) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path);
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        request.session = session(exchange);

        Endpoint endpoint = mEndpoints.get(path);
        if (endpoint == null) {
            for (Map.Entry<String, Endpoint> entry : mPrefixEndpoints.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    endpoint = entry.getValue();
                }
            }
        }
        Object answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = result(FAIL, "接口不存在", null);
        } else if (path.startsWith("/after/") && request.session.user == null) {
            answer = result(UNLOGIN, "请先登录", null);
        } else {
            answer = endpoint.handle(request);
        }
        boolean image = answer instanceof byte[];
        byte[] bytes = image ? (byte[]) answer : JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Session session(HttpExchange exchange) {
        String token = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("Token")) {
                        token = kv[1];
                    }
                }
            }
        }
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            session = new Session();
            sessions.put(session.token, session);
            exchange.getResponseHeaders().add("Set-Cookie", "Token=" + session.token + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "key=" + session.key + "; Path=/");
        }
        return session;
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
