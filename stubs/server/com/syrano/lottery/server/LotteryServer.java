// Stand-in for the lottery server that HttpRequest talks to (it cannot be had here): answers on
// this machine, at the address of the lottery.server setting, from the data in
// stubs/server/lottery_server.json.
package com.syrano.lottery.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryServer {

    private static final String PATH = "/Lottery_server/check_and_get_url.php";
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The server's data, loaded afresh at each start; a test may change it. */
    public final JsonObject data;
    private final HttpServer server;

    private LotteryServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static LotteryServer start() throws IOException {
        String[] address = System.getProperty("lottery.server", "127.0.0.1:18931").split(":");
        JsonObject data;
        try (InputStream in = LotteryServer.class.getResourceAsStream("/lottery_server.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 0);
        final LotteryServer lottery = new LotteryServer(data, server);
        server.createContext("/", lottery::handle);
        server.start();
        return lottery;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String appid = query.getOrDefault("appid", "");
        Object answer = null;
        if (PATH.equals(exchange.getRequestURI().getPath())) {
            synchronized (this) {
                answer = appid.endsWith(".do") ? action(appid, form) : check(appid);
            }
        }
        byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /** CheckBean's answer for a known app id; null (404) for any other. */
    private Object check(String appid) {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(appid);
        if (app == null) {
            return null;
        }
        JsonObject result = new JsonObject();
        result.addProperty("rt_code", "200");
        JsonObject body = app.deepCopy();
        body.addProperty("appid", appid);
        body.addProperty("type", "android");
        result.add("data", body);
        return result;
    }

    private Object action(String action, Map<String, String> form) {
        switch (action) {
            case "user/login.do":
                return login(form);
            case "user/ude.do":
                return modifyPassword(form);
            case "card/suppliers.do":
                return answer(0, "", map("suppliers", data.get("suppliers")));
            case "agent/rank.do":
                return rank(form);
            case "agent/details.do":
                return details(form);
            default:
                return null;
        }
    }

    private static Map<String, Object> answer(int status, String msg, Object body) {
        Map<String, Object> answer = map("status", status);
        answer.put("msg", msg);
        if (body != null) {
            answer.put("data", body);
        }
        return answer;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** The first of the names missing or empty in the form, or null. */
    private static String missing(Map<String, String> form, String... names) {
        for (String name : names) {
            if (form.getOrDefault(name, "").isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private Object login(Map<String, String> form) {
        String missing = missing(form, "number", "password");
        if (missing != null) {
            return answer(1, "缺少参数 " + missing, null);
        }
        JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(form.get("number"));
        if (account == null) {
            return answer(2, "账号不存在", null);
        }
        if (!account.get("password").getAsString().equals(form.get("password"))) {
            return answer(3, "密码错误", null);
        }
        JsonObject body = account.deepCopy();
        body.remove("password");
        body.addProperty("number", form.get("number"));
        return answer(0, "登录成功", body);
    }

    private Object modifyPassword(Map<String, String> form) {
        String missing = missing(form, "number", "originalpassword", "newpassword");
        if (missing != null) {
            return answer(1, "缺少参数 " + missing, null);
        }
        JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(form.get("number"));
        if (account == null) {
            return answer(2, "账号不存在", null);
        }
        if (!account.get("password").getAsString().equals(form.get("originalpassword"))) {
            return answer(3, "原密码错误", null);
        }
        account.addProperty("password", form.get("newpassword"));
        return answer(0, "修改成功", null);
    }

    /** The records of the form's site and models within its dates, of the given type, newest first. */
    private List<JsonObject> records(Map<String, String> form, String type) {
        LocalDate start = LocalDate.parse(form.get("startDate"));
        LocalDate end = LocalDate.parse(form.get("endDate"));
        List<String> models = Arrays.asList(form.get("deviceList").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(record.get("daysAgo").getAsInt());
            if (record.get("type").getAsString().equals(type) && record.get("site").getAsString().equals(form.get("site"))
                    && models.contains(record.get("model").getAsString()) && !day.isBefore(start) && !day.isAfter(end)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> time(b).compareTo(time(a)));
        return found;
    }

    private static LocalDateTime time(JsonObject record) {
        return LocalDate.now().minusDays(record.get("daysAgo").getAsInt()).atTime(java.time.LocalTime.parse(record.get("time").getAsString()));
    }

    private Object rank(Map<String, String> form) {
        String missing = missing(form, "agencyAuthority", "site", "startDate", "endDate", "deviceList");
        if (missing != null) {
            return answer(1, "缺少参数 " + missing, null);
        }
        Map<String, Object> body = map("activate", cities(records(form, "activate")));
        body.put("renewal", cities(records(form, "renewal")));
        return answer(0, "", body);
    }

    private static JsonArray cities(List<JsonObject> records) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject record : records) {
            counts.merge(record.get("city").getAsString(), 1, Integer::sum);
        }
        JsonArray cities = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject city = new JsonObject();
            city.addProperty("city", entry.getKey());
            city.addProperty("counts", entry.getValue());
            cities.add(city);
        }
        return cities;
    }

    private Object details(Map<String, String> form) {
        String missing = missing(form, "type", "page", "agencyAuthority", "site", "startDate", "endDate", "deviceList");
        if (missing != null) {
            return answer(1, "缺少参数 " + missing, null);
        }
        String type = form.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            return answer(1, "type 错误", null);
        }
        List<JsonObject> records = records(form, type.equals("1") ? "activate" : "renewal");
        int from = (Integer.parseInt(form.get("page")) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, records.size()); i++) {
            JsonObject record = records.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("imei", record.get("imei").getAsString());
            if (record.has("address")) {
                row.addProperty("activate_the_address", record.get("address").getAsString());
            }
            if (type.equals("1")) {
                row.addProperty("activation_time", time(record).format(TIME));
            } else {
                row.addProperty("create_time", time(record).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            page.add(row);
        }
        return answer(0, "", page);
    }
}
