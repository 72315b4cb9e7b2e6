/*
 * start launches a separate JVM that runs the server class from target/classes, then waits for
 * port 80 on the loopback address. templates, trending and count read its catalogue over HTTP
 * through post.
 */
package video.invitation.maker.video.ecards;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the template server stand-in (stubs/templateserver) once for the test JVM, in its own
 * process, and asks it what it holds.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * A successful connection to port 80 on the loopback address counts as up, whatever process
     * answers; any IOException counts as down.
     */
    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronized so that two callers cannot launch two servers; the child's output goes to
     * target/template-server.log, and a shutdown hook destroys the child when the test JVM exits.
     */
    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", "target/classes", "templateserver.TemplateServer", "target/server.p12", "changeit")
                .redirectErrorStream(true).redirectOutput(new File("target/template-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 100 times, 100 ms apart (about ten seconds), and returns either way.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * The templates of the catalogue, from the server itself.
     */
    public static JSONArray templates() throws Exception {
        return new JSONObject(post("http://templates.example/ads_service/get_invitation_template.php", "atoken=test"))
                .getJSONArray("data");
    }

    /**
     * The trending templates, most viewed first.
     */
    public static JSONArray trending() throws Exception {
        return new JSONObject(post("http://templates.example/ads_service/get_invitation_template_trending.php", "atoken=test"))
                .getJSONArray("data");
    }

    /**
     * Scans the catalogue for the first entry with this temp_id and returns its count field; an
     * absent id fails the test.
     */
    public static int count(int tempId) throws Exception {
        JSONArray all = templates();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("temp_id") == tempId) {
                return all.getJSONObject(i).getInt("count");
            }
        }
        throw new AssertionError("no template " + tempId);
    }

    /**
     * setDoOutput makes the request a POST; the form is sent before the response is read, and a
     * reply other than 2xx makes getInputStream throw IOException.
     */
    static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
