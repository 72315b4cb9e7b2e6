/*
 * Stand-in for the app's template content server (it can't be had here): a small HTTP and HTTPS
 * server that does the server's work from its own catalogue. It holds templates 1..49, seven in
 * each category 1..7, each with a view count and four images on itself, and answers the four
 * .php requests by their file name whatever the folder before it:
 *   get_invitation_template.php            every template
 *   get_invitation_template_trending.php   every template, most viewed first
 *   get_invitation_template_viewcount.php  cat_id: that category's counts, in catalogue order
 *   updateinvitationtemplateviewcount.php  temp_id: its count goes up by one
 * Images are PNGs it draws (a frame in the template's own colour, transparent inside) and the
 * music under video_ads_ringtone/ is a short tone (WAV data). Tokens are not checked. The app's
 * hosts reach it through /etc/hosts entries to 127.0.0.1 (see the README).
 */
package templateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TemplateServer implements HttpHandler {

    private static final String BASE = "http://templates.example";
    private static final String[] TONES = {"birthday", "christmas", "crazy", "energy", "forword", "freedom", "hope",
            "love", "morning", "rock", "valentine piano", "wedding"};

    private final int[] counts = new int[50];
    private final List<HttpServer> servers = new ArrayList<>();

    public TemplateServer() {
        for (int id = 1; id <= 49; id++) {
            counts[id] = (id * 37) % 50;
        }
    }

    private static int category(int id) {
        return (id - 1) / 7 + 1;
    }

    /**
     * Serves HTTP on the first port and HTTPS on the second, with the key in the PKCS12 store.
     */
    public TemplateServer start(int httpPort, int httpsPort, String keyStore, String password) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            servers.add(server);
        }
        return this;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = form(exchange);
            if (name.endsWith(".php")) {
                send(exchange, 200, "application/json", answer(name, form).getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/images/") && name.endsWith(".png")) {
                send(exchange, 200, "image/png", image(name));
            } else if (path.contains("/video_ads_ringtone/") && tone(name) >= 0) {
                send(exchange, 200, "audio/mpeg", wave(tone(name)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String query = exchange.getRequestURI().getRawQuery();
        String all = body.toString("UTF-8") + (query == null ? "" : "&" + query);
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private synchronized String answer(String name, Map<String, String> form) {
        StringBuilder data = new StringBuilder();
        switch (name) {
            case "get_invitation_template.php":
            case "get_invitation_template_trending.php":
                List<Integer> ids = new ArrayList<>();
                for (int id = 1; id <= 49; id++) {
                    ids.add(id);
                }
                if (name.contains("trending")) {
                    ids.sort(Comparator.comparingInt((Integer id) -> -counts[id]).thenComparingInt(id -> id));
                }
                for (int id : ids) {
                    String image = BASE + "/images/" + id + "_";
                    data.append(data.length() == 0 ? "" : ",").append(String.format(
                            "{\"id\":%d,\"temp_id\":%d,\"img_thumb\":\"%sthumb.png\",\"ver_img\":\"%sver.png\","
                                    + "\"hor_img\":\"%shor.png\",\"square_img\":\"%ssquare.png\",\"cat_id\":%d,\"count\":%d}",
                            id, id, image, image, image, image, category(id), counts[id]));
                }
                break;
            case "get_invitation_template_viewcount.php":
                int category = Integer.parseInt(form.get("cat_id").trim());
                for (int id = 1; id <= 49; id++) {
                    if (category(id) == category) {
                        data.append(data.length() == 0 ? "" : ",")
                                .append(String.format("{\"cat_id\":%d,\"count\":%d}", category, counts[id]));
                    }
                }
                break;
            case "updateinvitationtemplateviewcount.php":
                int id = Integer.parseInt(form.get("temp_id").trim());
                counts[id]++;
                return "{\"success\":1,\"count\":" + counts[id] + "}";
            default:
                return "{\"success\":0,\"data\":[]}";
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    /**
     * "<id>_<thumb|ver|hor|square>.png": a frame in the template's colour, transparent inside.
     */
    private static byte[] image(String name) throws IOException {
        String[] parts = name.substring(0, name.length() - 4).split("_");
        int id = Integer.parseInt(parts[0]);
        int width;
        int height;
        switch (parts[1]) {
            case "ver":
                width = 360;
                height = 640;
                break;
            case "hor":
                width = 640;
                height = 360;
                break;
            case "square":
                width = 420;
                height = 420;
                break;
            default:
                width = 300;
                height = 225;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(id / 49f, 0.8f, 0.9f));
        int border = Math.min(width, height) / 12;
        g.fillRect(0, 0, width, border);
        g.fillRect(0, height - border, width, border);
        g.fillRect(0, 0, border, height);
        g.fillRect(width - border, 0, border, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int tone(String name) {
        String base = name.endsWith(".mp3") ? name.substring(0, name.length() - 4) : name;
        for (int i = 0; i < TONES.length; i++) {
            if (TONES[i].equals(base)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Three seconds of a sine tone, its pitch by the track, as 16-bit mono WAV at 22050 Hz.
     */
    private static byte[] wave(int track) {
        int rate = 22050;
        int samples = rate * 3;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        double frequency = 330 + 40 * track;
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * frequency * i / rate)));
        }
        return wav.array();
    }

    /**
     * Answers "Range: bytes=N-" with the rest of the body from N, as FFmpeg asks when it seeks back
     * to loop a music track.
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.matches("bytes=\\d+-") && body.length > 0) {
            int from = Math.min(body.length - 1, Integer.parseInt(range.substring(6, range.length() - 1)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            body = Arrays.copyOfRange(body, from, body.length);
            status = 206;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server on ports 80 and 443 until the process ends: the key store and its password
     * are the arguments.
     */
    public static void main(String[] args) throws Exception {
        new TemplateServer().start(80, 443, args[0], args[1]);
        System.out.println("Template server on ports 80 and 443");
    }
}
