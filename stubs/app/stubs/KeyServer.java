// Stand-in for the ads-key server (KeyService: POST get.php on https://203.0.113.10/firebase/api/):
// answers the posted package_name with that package's config from keyserver-config.json, encrypted
// the way app.crypto.CryptoUtils decrypts, as {"response": ...}; an unknown package gets a 404.
package app.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyServer {

    public static final String DEFAULT_CONFIG = "stubs/app/stubs/keyserver-config.json";

    /** Starts the server on 127.0.0.1 (port 0: any free port); the app's base URL is http://127.0.0.1:PORT/firebase/api/ */
    public static HttpServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_CONFIG));
    }

    public static HttpServer start(int port, File configFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/firebase/api/get.php", exchange -> answer(exchange, configFile));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File configFile) throws IOException {
        int code = 404;
        String body = "{\"error\":\"unknown package\"}";
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject packages = data.getAsJsonObject("packages");
            String pkg = request.get("package_name").getAsString();
            if (packages.has(pkg)) {
                JsonObject reply = new JsonObject();
                reply.addProperty("response", encrypt(packages.get(pkg).toString(), data.get("key").getAsString()));
                code = 200;
                body = reply.toString();
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"error\":\"" + e + "\"}";
        }
        send(exchange, code, body);
    }

    /** Writes a JSON answer; the more-apps server answers the same way. */
    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** AES-256/CBC/PKCS5, key from PBKDF2WithHmacSHA256 (1000 rounds); Base64 of salt(16) + iv(16) + cipher text. */
    static String encrypt(String text, String key) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(key.toCharArray(), salt, 1000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[32 + encrypted.length];
        System.arraycopy(salt, 0, out, 0, 16);
        System.arraycopy(iv, 0, out, 16, 16);
        System.arraycopy(encrypted, 0, out, 32, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
