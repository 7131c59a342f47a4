/*
 * Starts the MIDlet in several configurations through Phone and checks what the start decides
 * about ads. Where the ad switch URL must answer, a local HTTP server replies. The tests check the
 * JAD values read into ConfigValue, the isRFWP flag, the CheckADD record, and that the loading
 * screen leaves for the menu only after enough paints. The server keeps the method and body of the
 * last request, so the POST from HTTPPost can be compared.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;

/** Jobs 1 and 2: the start by both paths, and the ad switch asked through HTTPPost. */
public class StartTest {

    /**
     * Stopped after each test, so its port is freed.
     */
    private HttpServer server;
    /**
     * Method and body of the last request, such as "POST SMID=1"; written on the server's handler
     * thread.
     */
    private String posted;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String adSwitch(final String answer) throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adswitch", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1) {
                    body.write(b);
                }
                posted = exchange.getRequestMethod() + " " + body;
                // The String length serves as the content length; it equals the byte count for the
                // ASCII answers used here.
                exchange.sendResponseHeaders(200, answer.length());
                OutputStream out = exchange.getResponseBody();
                out.write(answer.getBytes());
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/adswitch";
    }

    @Test
    public void withoutAdsTheLoadingScreenWaitsThenAKeyOpensTheMenu() throws Exception {
        Phone.start();
        assertEquals("Super Bike Race", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Example Studio", ConfigValue.VenderName);
        assertEquals(1, ConfigValue.SmIdint);
        assertEquals("", SuperBikeRace.isRFWP);
        LoadingCanvas loading = (LoadingCanvas) Phone.current();
        assertTrue(loading.flag);

        // Its first paint has no prompt, and after five more paints the next one shows it; only
        // then does a key move to the menu.
        Phone.key(loading, Constants.OK_KEY);
        assertSame("a key before the splash is ready does nothing", loading, Phone.current());
        Screen logo = Phone.paint(loading);
        assertFalse(logo.shows("Press Any Key/Touch Screen"));
        for (int i = 0; i < 5; i++) {
            Phone.paint(loading);
        }
        assertTrue(Phone.paint(loading).shows("Press Any Key/Touch Screen"));
        Phone.key(loading, Constants.OK_KEY);
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }

    @Test
    public void iofNoTakesTheAdsPathAndSkipsTheStartAd() throws Exception {
        // With IOF No, isRFWP and CheckADD are Yes, and the loading screen still leads to the
        // menu.
        Phone.start("No", "http://127.0.0.1:" + Phone.closedPort() + "/adswitch");
        assertEquals("Yes", SuperBikeRace.isRFWP);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(Phone.current() instanceof LoadingCanvas);
        assertSame(MainCanvas.mainCanvas, Phone.toMenu());
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }

    @Test
    public void theAdSwitchAnsweringYesTurnsTheAdsOnAndIsStored() throws Exception {
        Phone.start("Yes", adSwitch("Yes"));
        // The switch receives one POST with the body SMID=1; its answer Yes turns ads on and is
        // stored under CheckADD.
        assertEquals("POST SMID=1", posted);
        assertEquals("Yes", SuperBikeRace.isRFWP);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(Phone.current() instanceof LoadingCanvas);
        assertTrue(((LoadingCanvas) Phone.current()).flag);
        Phone.toMenu();
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }

    @Test
    public void anyOtherAnswerOrARefusedConnectionRunsWithoutAds() throws Exception {
        // An answer other than Yes, or a refused connection, leaves isRFWP and CheckADD empty, and
        // the start still reaches the menu.
        Phone.start("Yes", adSwitch("No"));
        assertEquals("POST SMID=1", posted);
        assertEquals("", SuperBikeRace.isRFWP);
        assertEquals("", Configuration.Get("CheckADD"));

        Phone.start("Yes", "http://127.0.0.1:" + Phone.closedPort() + "/adswitch");
        assertEquals("", SuperBikeRace.isRFWP);
        assertEquals("", Configuration.Get("CheckADD"));
        Phone.toMenu();
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }
}
