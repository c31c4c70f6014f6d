// Stand-in for the Google Drive server (it cannot be had here; see README). It serves, over HTTP
// on loopback, the Drive v3 calls that the Google API client makes for the app's backups: find by
// name, create, replace content and download, with files kept per account (per access token).
// Runs and tests start it and point the app's Drive root URL setting at url().
package drivestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class DriveServer {
    private static class DriveFile {
        String id;
        String name;
        byte[] content = new byte[0];
        Date modified = new Date();
    }

    private final HttpServer server;
    private final Map<String, Map<String, DriveFile>> filesByAccount = new HashMap<>();
    private int nextId = 1;

    public DriveServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The root URL to give the Drive client, such as "http://127.0.0.1:40123/".
     */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, error(401, "Login Required"));
                return;
            }
            // Any Bearer value is accepted here and simply selects its own store, whereas real
            // Drive rejects a token it did not issue with 401.
            Map<String, DriveFile> files = filesByAccount.computeIfAbsent(auth.substring(7), k -> new HashMap<>());
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestHeaders().containsKey("X-HTTP-Method-Override") ?
                    exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override") : exchange.getRequestMethod();
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            byte[] body = readAll(in);

            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                // Only a name = '...' clause of q is honoured here. Other terms such as trashed or
                // mimeType are ignored, where real Drive filters on them. A query with no name
                // clause lists every file in the store.
                Matcher name = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'").matcher(query.getOrDefault("q", ""));
                String wanted = name.find() ? name.group(1).replace("\\'", "'").replace("\\\\", "\\") : null;
                JSONArray found = new JSONArray();
                for (DriveFile file : files.values()) {
                    if (wanted == null || wanted.equals(file.name)) found.put(resource(file));
                }
                send(exchange, 200, new JSONObject().put("files", found).toString());
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                DriveFile file = new DriveFile();
                file.id = "file" + (nextId++);
                store(file, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                files.put(file.id, file);
                send(exchange, 200, resource(file).toString());
            } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) {
                DriveFile file = files.get(path.substring("/upload/drive/v3/files/".length()));
                if (file == null) {
                    send(exchange, 404, error(404, "File not found"));
                    return;
                }
                store(file, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                send(exchange, 200, resource(file).toString());
            } else if (path.matches("(/download)?/drive/v3/files/[^/]+") && method.equals("GET")) {
                DriveFile file = files.get(path.substring(path.lastIndexOf('/') + 1));
                if (file == null) {
                    send(exchange, 404, error(404, "File not found"));
                } else if ("media".equals(query.get("alt"))) {
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, file.content.length == 0 ? -1 : file.content.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file.content);
                    }
                } else {
                    send(exchange, 200, resource(file).toString());
                }
            } else {
                // Any other call, such as deleting a file, gets 404 from this stub, while real
                // Drive supports it.
                send(exchange, 404, error(404, "Not found: " + method + " " + path));
            }
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Bad request\"}}");
        }
    }

    /**
     * A multipart upload: JSON metadata, then the content; a plain body is content alone.
     */
    private void store(DriveFile file, String contentType, byte[] body) throws JSONException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.startsWith("multipart/") && boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String[] parts = text.split("--" + Pattern.quote(boundary.group(1)));
            for (int i = 1; i < parts.length; i++) {
                int start = parts[i].indexOf("\r\n\r\n");
                if (start < 0) continue;
                String headers = parts[i].substring(0, start).toLowerCase();
                String value = parts[i].substring(start + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                if (headers.contains("application/json")) {
                    JSONObject metadata = new JSONObject(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    if (metadata.has("name")) file.name = metadata.getString("name");
                } else {
                    file.content = value.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        } else {
            file.content = body;
        }
        file.modified = new Date();
    }

    private static JSONObject resource(DriveFile file) throws JSONException {
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The fields parameter is ignored, so every reply carries just these five keys, whereas
        // real Drive returns the fields the request names.
        return new JSONObject().put("kind", "drive#file").put("id", file.id).put("name", file.name)
                .put("size", String.valueOf(file.content.length)).put("modifiedTime", rfc3339.format(file.modified));
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
