/*
 * Serves the more-apps list and an icon from an HttpServer on a free local port, and points
 * UrlConfig.encodedBaseUrl at it before each activity is built. The list handler answers with
 * whatever status and body the test has set and counts each answer. Tests can then wait for the
 * real request before checking the RecyclerView rows.
 */
package net.zennomex.trimax.android.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.zennomex.trimax.android.wordsearch.utils.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

/** The more-apps list against a local stand-in of the more-apps service. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads what the test thread sets.
     */
    private volatile int listStatus = 200;
    private volatile String listBody;
    /**
     * Raised only after a response body has been written.
     */
    private final AtomicInteger listRequests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/moreapp_popular.php", exchange -> {
            byte[] body = listBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(listStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted after the body stream is closed, so a raised count means the answer was sent
            // in full.
            listRequests.incrementAndGet();
        });
        server.createContext("/icon.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A freshly drawn 8 by 8 image gives the app real PNG bytes to decode.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        // Set before each test builds its activity, so the app talks to this server.
        UrlConfig.encodedBaseUrl = base;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Alternates running main-looper tasks for 20 ms with 20 ms of real sleep, so work on other
     * threads can finish and post back. It gives up after 200 rounds, about 4 seconds of real
     * time, and then fails the assert.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listShowsAppsWithImagesAndOpensTappedLink() throws Exception {
        listBody = "{\"apps\": ["
                + "{\"title\": \"First\", \"link\": \"https://example.org/first\", \"imageUrl\": \"" + base + "icon.png\"},"
                + "{\"title\": \"Second\", \"link\": \"https://example.org/second\", \"imageUrl\": \"" + base + "icon.png\"}]}";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
        // Waiting for both progress bars as well makes the image check below meaningful.
        idleUntil(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && list.getChildAt(1).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        assertEquals("First", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.ivImage)).getDrawable());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/second", opened.getDataString());
    }

    @Test
    public void unexpectedAnswersLeaveListEmpty() throws Exception {
        // Not JSON, JSON without apps, and a well-formed list behind a 404: each must leave the
        // list empty.
        Object[][] answers = {{200, "<html>not json</html>"}, {200, "{}"}, {404, "{\"apps\": [{\"title\": \"Missing\"}]}"}};
        for (Object[] answer : answers) {
            listStatus = (Integer) answer[0];
            listBody = (String) answer[1];
            // Taken before the activity starts, so the wait below ends only on this activity's own
            // request.
            int served = listRequests.get();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> listRequests.get() > served);
            // About 200 ms more after the answer, so any rows the answer produced would have time
            // to appear.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
            assertEquals(0, list.getChildCount());
        }
    }
}
