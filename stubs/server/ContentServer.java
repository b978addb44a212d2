/*
 * Stand-in for the two servers the app talks to and that can't be had: the app's content API
 * (frames, slides, the featured listing, stickers, filters; Retrofit base ending in '/') and the
 * cross-promo API (getAdsList; Retrofit base ending in 'api/'). One JDK HttpServer on the loopback
 * address answers both: the app base is baseUrl(), the cross-promo base is baseUrl() + "api/".
 * Replies come from the data folder (system property photoframes.server.data, default
 * stubs/server/data), chosen by the request's form fields, multipart or url-encoded:
 * slides/<name>.json, listing/<screen>.json, frames/<option>.json, stickers/<option>.json,
 * effects.json (sent as {"FILTER":[...]}) and adslist/<package>.json; an unknown value gets [].
 * index and limit cut the top-level list. Image URLs are written "images/x.png" in the data and
 * sent as baseUrl() + "images/x.png", which this server serves from data/images.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ContentServer {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME =
            Pattern.compile("(?i)content-disposition:[^\r\n]*;\\s*name=\"([^\"]*)\"");
    private static final String NAME = "[\\w.-]+";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path data = Path.of(System.getProperty("photoframes.server.data", "stubs/server/data"));

    private ContentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static ContentServer start(int port) throws IOException {
        ContentServer server = new ContentServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                Path file = data.resolve("images").resolve(path.substring(8));
                if (path.substring(8).matches(NAME + "\\.png") && Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such image".getBytes(UTF_8));
                }
                return;
            }
            Map<String, String> f = fields(ex);
            String json = switch (path) {
                case "/api/getSlides" -> list("slides", f.get("name"), f);
                case "/api/v2/getScreenListing" -> list("listing", f.get("screen"), f);
                case "/api/getFrames", "/api/v2/getFrames" -> list("frames", f.get("option"), f);
                case "/api/getStickers" -> list("stickers", f.get("option"), f);
                case "/api/getEffects" -> "{\"FILTER\":" + list(".", "effects", f) + "}";
                case "/api/getAdsList" -> list("adslist", f.get("package"), f);
                default -> null;
            };
            if (json == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(UTF_8));
            } else {
                json = json.replace("\"images/", "\"" + baseUrl() + "images/");
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
            }
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", ("bad number: " + e.getMessage()).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The list in dir/key.json (empty for an unknown key), cut to [index, index + limit). */
    private String list(String dir, String key, Map<String, String> f) throws IOException {
        Path file = key != null && key.matches(NAME) ? data.resolve(dir).resolve(key + ".json") : null;
        List<String> all = file != null && Files.isRegularFile(file)
                ? elements(Files.readString(file)) : List.of();
        int from = Math.min(Math.max(0, number(f, "index", 0)), all.size());
        int to = from + Math.min(Math.max(0, number(f, "limit", all.size())), all.size() - from);
        return "[" + String.join(",", all.subList(from, to)) + "]";
    }

    private static int number(Map<String, String> f, String name, int absent) {
        String v = f.get(name);
        return v == null ? absent : Integer.parseInt(v.trim());
    }

    /** The top-level elements of a JSON array, as text. */
    static List<String> elements(String json) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
                continue;
            }
            if (depth == 1 && start < 0 && !Character.isWhitespace(c) && c != ',' && c != ']') start = i;
            if (c == '"') {
                inString = true;
            } else if (c == '[' || c == '{') {
                depth++;
            } else if (c == ']' || c == '}') {
                if (--depth == 0 && start >= 0) out.add(json.substring(start, i).trim());
            } else if (c == ',' && depth == 1) {
                out.add(json.substring(start, i).trim());
                start = -1;
            }
        }
        return out;
    }

    /** Form fields from the query string and a url-encoded or multipart/form-data body. */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) urlEncoded(ex.getRequestURI().getRawQuery(), f);
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return f;
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            urlEncoded(body, f);
        } else if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                f.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return f;
    }

    private static void urlEncoded(String text, Map<String, String> f) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            f.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
