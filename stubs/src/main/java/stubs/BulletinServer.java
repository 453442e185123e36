/*
 * A small stand-in for the church bulletin server (hosts appbook.example and appmaker.example),
 * which can't be had. The app's URLs stay as written; runs send them here through the JVM proxy
 * setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so each request arrives with its
 * full URL and is routed on host + path.
 *
 * Root folder layout: bulletin/<date>/ holds the dated bulletins (the newest is the largest name);
 * server/version.txt the current app version; server/getJSON4/<date>.json the "product" array of
 * getJSON4.php for that date; server/getJSON.json the meetings array; server/placeholder.jpg the
 * picture served for any http://appbook.example/<name>.jpg.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BulletinServer {

    private final File root;
    private final HttpServer server;
    private final List<String> notices = Collections.synchronizedList(new ArrayList<String>());

    public BulletinServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push notices received, oldest first, each as "<topic>: <message>". */
    public List<String> notices() {
        synchronized (notices) {
            return new ArrayList<String>(notices);
        }
    }

    /** Runs the server by hand: java stubs.BulletinServer [root (stubs)] [port (8080)] */
    public static void main(String[] args) throws IOException {
        BulletinServer s = new BulletinServer(new File(args.length > 0 ? args[0] : "stubs"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        s.start();
        System.out.println("BulletinServer on 127.0.0.1:" + s.port() + ", root " + s.root.getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            String path = host + uri.getPath();
            Map<String, String> params = form(uri.getRawQuery());
            if (ex.getRequestMethod().equals("POST")) params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            System.out.println("BulletinServer: " + ex.getRequestMethod() + " " + uri);

            if (path.equals("appbook.example/smartappbook/church/joobo/getNewest.php")) {
                String date = newest();
                String version = new String(Files.readAllBytes(new File(root, "server/version.txt").toPath()), StandardCharsets.UTF_8).trim();
                send(ex, 200, "application/json; charset=utf-8", date == null ? "{\"success\":0}"
                        : "{\"success\":1,\"date\":\"" + date + "\",\"version\":" + Integer.parseInt(version) + "}");
            } else if (path.matches("appbook\\.example/smartappbook/church/joobo/[0-9]{8}\\.zip")) {
                String date = uri.getPath().replaceAll(".*/([0-9]{8})\\.zip$", "$1");
                File dir = new File(root, "bulletin/" + date);
                if (!dir.isDirectory()) {
                    send(ex, 404, "text/plain; charset=utf-8", "no bulletin " + date);
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                addToZip(zip, dir, date + "/");
                zip.close();
                send(ex, 200, "application/zip", bytes.toByteArray());
            } else if (path.equals("appmaker.example/smartappbook/church/sermon/getJSON4.php")) {
                File products = new File(root, "server/getJSON4/" + params.get("mp40") + ".json");
                send(ex, 200, "application/json; charset=utf-8", !products.isFile() ? "{\"success\":0}"
                        : "{\"success\":1,\"product\":" + new String(Files.readAllBytes(products.toPath()), StandardCharsets.UTF_8).trim() + "}");
            } else if (path.equals("appbook.example/smartappbook/church/sermon3/getJSON.php")) {
                send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(new File(root, "server/getJSON.json").toPath()));
            } else if (path.matches("appbook\\.example/[^/]+\\.jpg")) {
                send(ex, 200, "image/jpeg", Files.readAllBytes(new File(root, "server/placeholder.jpg").toPath()));
            } else if (path.equals("appbook.example/smartappbook/church/push/send.php") && ex.getRequestMethod().equals("POST")) {
                String message = params.get("message");
                if (message == null || message.trim().isEmpty()) {
                    send(ex, 200, "application/json; charset=utf-8", "{\"success\":0,\"message\":\"\"}");
                } else {
                    notices.add(params.get("topic") + ": " + message);
                    System.out.println("BulletinServer: notice to " + params.get("topic") + ": " + message);
                    send(ex, 200, "application/json; charset=utf-8", "{\"success\":1,\"message\":" + quote(message) + "}");
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    /** The largest 8-digit folder name under bulletin/, or null. */
    private String newest() {
        String newest = null;
        File[] dirs = new File(root, "bulletin").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && dir.getName().matches("[0-9]{8}") && (newest == null || dir.getName().compareTo(newest) > 0))
                    newest = dir.getName();
            }
        }
        return newest;
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addToZip(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(URLDecoder.decode(pair, "UTF-8"), "");
            else map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
