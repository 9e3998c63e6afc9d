// Stand-in for the Bmob cloud server: answers the find and get requests that cn.bmob.thing sends,
// from tables kept in one JSON file, and serves the files beside it under /files/.
// Run alone: java -cp target/classes:<android-all jar> server.BmobServer [port] [stubs/bmob-data.json]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the tables from one JSON file once, with ${base} replaced by its own loopback address,
 * then serves two contexts. Paths under /files/ return files from the files folder beside the data
 * file. Every other path Base64-decodes the form field d, runs the last path segment as find or
 * get on the named table, and replies with Base64 of {"r": result}. A body it cannot parse gets
 * error 107.
 */
public class BmobServer {
    private final HttpServer http;
    private final JSONObject tables;
    private final File folder;

    /** Serves the tables of dataFile on loopback at port (0 picks a free one); ${base} in the data becomes base(). */
    public BmobServer(int port, File dataFile) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        folder = dataFile.getParentFile();
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        tables = new JSONObject(text.replace("${base}", base()));
        http.createContext("/", this::answer);
        http.createContext("/files/", this::file);
        http.start();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject result;
        try {
            JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(form(body, "d")), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            result = handle(path.substring(path.lastIndexOf('/') + 1), request.getString("c"), request.getJSONObject("data"));
        } catch (JSONException | IllegalArgumentException e) {
            result = error(107, "bad request: " + e.getMessage());
        }
        String reply = "{\"r\":" + result + "}";
        send(exchange, 200, Base64.getEncoder().encode(reply.getBytes(StandardCharsets.UTF_8)));
    }

    private JSONObject handle(String action, String table, JSONObject data) throws JSONException {
        JSONArray rows = tables.optJSONArray(table);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            if (matches(rows.getJSONObject(i), data.optJSONObject("where"))) {
                found.add(rows.getJSONObject(i));
            }
        }
        if ("get".equals(action)) {
            String id = data.getString("objectId");
            for (JSONObject row : found) {
                if (id.equals(row.optString("objectId"))) {
                    return row;
                }
            }
            return error(101, "object not found for " + id);
        }
        if (!"find".equals(action)) {
            return error(107, "unknown action " + action);
        }
        final String order = data.optString("order", "");
        if (!order.isEmpty()) {
            Collections.sort(found, Comparator.comparing((JSONObject row) -> row.optString(order)));
        }
        int from = Math.min(found.size(), data.optInt("skip", 0));
        int to = Math.min(found.size(), from + data.optInt("limit", 100));
        return new JSONObject().put("results", new JSONArray(found.subList(from, to)));
    }

    private static boolean matches(JSONObject row, JSONObject where) {
        if (where == null) {
            return true;
        }
        for (Iterator<String> keys = where.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A condition matches only when the string forms are equal, so 1 and "1" match, and an
            // operator object such as {"$gt": 5} is compared as text instead of being evaluated as
            // the Bmob server does.
            if (!String.valueOf(where.opt(key)).equals(String.valueOf(row.opt(key)))) {
                return false;
            }
        }
        return true;
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(new File(folder, "files"), name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String form(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        BmobServer server = new BmobServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086,
                new File(args.length > 1 ? args[1] : "stubs/bmob-data.json"));
        System.out.println("Bmob stand-in server at " + server.base());
    }
}
