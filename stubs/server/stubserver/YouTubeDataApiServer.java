// Replacement for the YouTube Data API v3, which can't be reached here: a small HTTP server on the
// loopback address that answers the app's two calls, playlistItems and search, computed from a
// data file of videos (one "videoId<TAB>title" a line), and answers every thumbnail URL with the
// placeholder thumbnail.png that lies beside the data file. Needs the JDK alone:
//   java stubs/server/stubserver/YouTubeDataApiServer.java stubs/server/videos.tsv 8080
// then point the app at the printed base URL (system property youtube.api.url; see the README).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds each reply as hand-assembled JSON from the rows loaded at construction; every request's
 * query string is decoded into a map and handed to the matching builder, and a null result or an
 * unparsable number becomes a 400 reply. The server starts in the constructor and runs until stop.
 */
public class YouTubeDataApiServer {
    private final List<String[]> videos = new ArrayList<>();
    private final HttpServer server;

    public YouTubeDataApiServer(Path dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                videos.add(line.split("\t", 2));
            }
        }
        byte[] thumbnail = Files.readAllBytes(dataFile.resolveSibling("thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/playlistItems", exchange -> answer(exchange, this::playlistItems));
        server.createContext("/youtube/v3/search", exchange -> answer(exchange, this::search));
        server.createContext("/thumbnails/", exchange -> send(exchange, 200, "image/png", thumbnail));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        YouTubeDataApiServer server = new YouTubeDataApiServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("YouTube Data API replacement at " + server.baseUrl());
    }

    public String baseUrl() {
        return root() + "youtube/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    private String root() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The page of rows that pageToken points at; null (400) for a token this server never gave. */
    private String playlistItems(Map<String, String> query) {
        // Ignores playlistId and key, so every playlist gets the same rows, unlike the real API,
        // which requires a playlist id and an API key.
        String token = query.getOrDefault("pageToken", "");
        if (!token.isEmpty() && !token.matches("P\\d{1,9}")) {
            return null;
        }
        int offset = token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
        int end = Math.min(videos.size(), offset + maxResults(query));
        StringBuilder items = new StringBuilder();
        for (int i = offset; i < end; i++) {
            String[] video = videos.get(i);
            items.append(items.length() > 0 ? "," : "").append("{\"snippet\":{\"title\":").append(quote(video[1]))
                    .append(",\"resourceId\":{\"videoId\":").append(quote(video[0])).append("},")
                    .append(thumbnails(video[0])).append("}}");
        }
        String next = end < videos.size() ? "\"nextPageToken\":\"P" + end + "\"," : "";
        return "{" + next + "\"pageInfo\":{\"totalResults\":" + videos.size() + "},\"items\":[" + items + "]}";
    }

    /** Rows whose title holds any word of q, ignoring case. */
    private String search(Map<String, String> query) {
        // Matches in file order without relevance ranking and never returns a nextPageToken,
        // ignoring pageToken, unlike the real search, which ranks and pages its results.
        String[] words = query.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        int max = maxResults(query);
        StringBuilder items = new StringBuilder();
        int found = 0;
        for (String[] video : videos) {
            for (String word : words) {
                if (!word.isEmpty() && video[1].toLowerCase().contains(word)) {
                    if (found++ < max) {
                        items.append(items.length() > 0 ? "," : "").append("{\"id\":{\"videoId\":")
                                .append(quote(video[0])).append("},\"snippet\":{\"title\":").append(quote(video[1]))
                                .append(",").append(thumbnails(video[0])).append("}}");
                    }
                    break;
                }
            }
        }
        return "{\"pageInfo\":{\"totalResults\":" + found + "},\"items\":[" + items + "]}";
    }

    private static int maxResults(Map<String, String> query) {
        return Integer.parseInt(query.getOrDefault("maxResults", "5"));
    }

    private String thumbnails(String videoId) {
        StringBuilder sizes = new StringBuilder("\"thumbnails\":{");
        for (String size : new String[]{"default", "medium", "high"}) {
            sizes.append(size.equals("default") ? "" : ",").append(quote(size)).append(":{\"url\":")
                    .append(quote(root() + "thumbnails/" + videoId + "/" + size + ".png")).append("}");
        }
        return sizes.append("}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, String> call) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String json;
        try {
            json = call.apply(query);
        } catch (NumberFormatException e) {
            json = null;
        }
        send(exchange, json == null ? 400 : 200, "application/json; charset=UTF-8",
                (json == null ? "{\"error\":{\"code\":400}}" : json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
