/*
 * Each test class gets one server for the rows of videos.tsv, and before every test the app's base
 * URL property is set back to it. A test that points the property at a closed port or a wrong path
 * therefore affects only itself. The helpers read expected values from the same file and drive
 * Robolectric's main looper in small steps while the app's requests finish on other threads.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.YouTubeDataApiServer;

/**
 * Runs the app against the replacement API server from stubs/, started once per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final Path DATA = Paths.get("stubs/server/videos.tsv");
    static YouTubeDataApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new YouTubeDataApiServer(DATA, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // This reset is needed because some tests redirect the property, and ApiHelper reads it at
        // each call.
        System.setProperty("youtube.api.url", server.baseUrl());
    }

    /** The data file's rows, each {videoId, title}. */
    static List<String[]> videos() throws IOException {
        // The limit of 2 keeps any later tab inside the title. A line with no tab gives a
        // one-element array.
        return Files.readAllLines(DATA).stream().map(line -> line.split("\t", 2)).toList();
    }

    /** The medium thumbnail URL that the server gives for a video. */
    static String mediumThumbnail(String videoId) {
        // The server's base URL has youtube/v3/ swapped for thumbnails/. For id abc, a base ending
        // in youtube/v3/ becomes one ending in thumbnails/abc/medium.png.
        return server.baseUrl().replace("youtube/v3/", "thumbnails/") + videoId + "/medium.png";
    }

    /** A base URL on this machine where nothing listens, so that a request fails. */
    static String closedPortUrl() throws IOException {
        // Leaving the try closes the socket and frees the port, so a connection there is refused
        // unless something else binds the port in the meantime.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(100, done);
    }

    /** Runs the main looper, step ms of its clock at a time, until done holds; 15 s at most. */
    static void waitFor(long step, BooleanSupplier done) throws InterruptedException {
        // The 15 s limit is wall-clock time, not looper time, so a wait that never ends fails
        // instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the looper's clock by step ms and runs whatever falls due, such as delayed
            // posts. With a step of 0, only tasks already due run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            // The real sleep gives Retrofit's background thread time to finish and post its
            // callback before the next check.
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a second, for answers that should change nothing. */
    static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms looper time and 50 ms real time make about 2 s on the looper's
        // clock and 1 s of wall time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
