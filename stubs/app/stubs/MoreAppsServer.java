// Stand-in for the more-apps server (APIInterface: POST console/api/api.php on https://203.0.113.10/,
// form field account_name): answers the AppList JSON ({"DATA": [...], "MESSAGE": ...}) of the posted
// account from moreapps-data.json; an account with no entry gets an empty DATA list.
package app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MoreAppsServer {

    public static final String DEFAULT_DATA = "stubs/app/stubs/moreapps-data.json";

    /** Starts the server on 127.0.0.1 (port 0: any free port); the app's base URL (moreapps.url) is http://127.0.0.1:PORT/ */
    public static HttpServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA));
    }

    public static HttpServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/console/api/api.php", exchange -> answer(exchange, dataFile));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File dataFile) throws IOException {
        int code = 200;
        String body;
        try {
            String account = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("account_name")) {
                    account = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject reply;
            if (account != null && data.has(account)) {
                reply = data.getAsJsonObject(account);
            } else {
                reply = new JsonObject();
                reply.add("DATA", new JsonArray());
                reply.addProperty("MESSAGE", "no apps for this account");
            }
            body = reply.toString();
        } catch (Exception e) {
            code = 500;
            body = "{\"error\":\"" + e + "\"}";
        }
        KeyServer.send(exchange, code, body);
    }
}
