package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the app's servers (catalogue, stats, search and now-playing metadata), which can't
 * be had here. It answers each endpoint that com.garlano.mytuner.dataprovider.api calls, on one
 * loopback port, computing every answer from catalogue.json beside this file; devices, push
 * tokens, stats and search feedback that the app sends are kept in memory and can be read back
 * with a GET on the same path. The metadata endpoint checks the HMAC-SHA256 signature that
 * HmacAuthInterceptor makes, and /streams/NAME.wav serves a short tone it generates itself.
 * Point the app at it with -Dapi.base.url=http://127.0.0.1:PORT/ (ApiBaseUrl).
 */
public final class ApiServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject catalogue;
    private final byte[] secret;
    private final Map<String, List<JsonElement>> stored = new HashMap<>();

    public ApiServer(Path cataloguePath, String secret, int port) throws IOException {
        this.secret = secret.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalogue = JsonParser.parseString(Files.readString(cataloguePath)).getAsJsonObject();
        // Stream, episode and podcast artwork URLs in the file are relative to this server.
        for (JsonElement radio : catalogue.getAsJsonArray("radios")) {
            for (JsonElement stream : radio.getAsJsonObject().getAsJsonArray("streams")) {
                JsonObject s = stream.getAsJsonObject();
                s.addProperty("stream_url", baseUrl() + s.get("stream_url").getAsString());
            }
        }
        for (JsonElement podcast : catalogue.getAsJsonArray("podcasts")) {
            // A podcast's artwork: the stand-in has none to serve, so its address answers 404.
            podcast.getAsJsonObject().addProperty("image_url", baseUrl() + podcast.getAsJsonObject().get("image_url").getAsString());
            for (JsonElement episode : podcast.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject e = episode.getAsJsonObject();
                e.addProperty("url", baseUrl() + e.get("url").getAsString());
            }
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the app sent to a storing endpoint, such as "v1/stats", oldest first.
     */
    public synchronized List<JsonElement> received(String path) {
        return new ArrayList<>(stored.getOrDefault(path, List.of()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        JsonObject body = post ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        String[] parts = path.split("/");
        String id = parts[parts.length - 1];
        if (path.startsWith("/streams/")) {
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            byte[] wav = tone(220 + Math.abs(id.hashCode() % 12) * 40);
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            return;
        }
        if (!path.startsWith("/api/")) {
            send(exchange, 404, error(404, "No such path: " + path));
            return;
        }
        String endpoint = path.substring("/api/".length());
        JsonObject answer = ok();
        switch (endpoint) {
            case "v1/devices":
                if (!post) {
                    answer.add("items", GSON.toJsonTree(received(endpoint)));
                    break;
                }
                String token = UUID.randomUUID().toString();
                body.addProperty("token", token);
                store(endpoint, body);
                answer.addProperty("token", token);
                break;
            case "v1/push-tokens":
            case "v1/stats":
            case "v1/search/feedback":
                if (post) {
                    store(endpoint, body);
                } else {
                    answer.add("items", GSON.toJsonTree(received(endpoint)));
                }
                break;
            case "v1/radios":
                answer.add("radios", matchingRadios(query.get("query")));
                break;
            case "v1/radios/search":
                JsonArray radios = matchingRadios(string(body, "query"));
                int offset = (int) number(string(body, "offset"), 0);
                int limit = (int) number(string(body, "limit"), radios.size());
                JsonArray page = new JsonArray();
                for (int i = offset; i < radios.size() && page.size() < limit; i++) {
                    page.add(radios.get(i));
                }
                answer.add("radios", page);
                break;
            case "v1/podcasts":
                answer.add("podcasts", podcastsOf(countryId(query.get("country_code"))));
                break;
            case "v1/geolocation":
                // This machine stands where the catalogue's geolocation city lies.
                JsonObject geolocation = catalogue.getAsJsonObject("geolocation");
                JsonObject city = byId("cities", geolocation.get("city_id").getAsString());
                answer.add("latitude", city.get("latitude"));
                answer.add("longitude", city.get("longitude"));
                answer.add("codes", geolocation.get("codes"));
                break;
            case "v1/home-tabs":
                answer.add("tabs", homeTabs(query.get("country_code")));
                break;
            case "v1/search":
                answer.addProperty("search_id", UUID.randomUUID().toString());
                answer.add("results", search(string(body, "query")));
                break;
            case "v2/ituner/radios":
                catalogueSync(exchange, query);
                return;
            case "v1/metadata-api/apps/metadata":
                metadata(exchange, query);
                return;
            default:
                JsonObject found;
                if (endpoint.startsWith("v1/radios/") && (found = byId("radios", id)) != null) {
                    answer.add("radio", found);
                } else if (endpoint.startsWith("v1/podcasts/") && (found = byId("podcasts", id)) != null) {
                    answer.add("podcast", found);
                } else if (endpoint.startsWith("v1/radio-lists/") && (found = byId("radio_app_lists", id)) != null) {
                    JsonArray listed = new JsonArray();
                    for (JsonElement radioId : found.getAsJsonArray("radios")) {
                        listed.add(byId("radios", radioId.getAsString()));
                    }
                    answer.add("radios", listed);
                } else {
                    // An unknown id is an error code with no data; the clients check both.
                    answer = error(404, "Nothing found at " + endpoint);
                }
        }
        send(exchange, 200, answer);
    }

    /**
     * The catalogue since the timestamp asked: all of it when something changed after it or when
     * full=1 is asked, else empty sections. A timestamp that is no number or lies in the future
     * gets 404.
     */
    private void catalogueSync(HttpExchange exchange, Map<String, String> query) throws IOException {
        long since = number(query.get("timestamp"), -1);
        if (since < 0 || since > System.currentTimeMillis() / 1000) {
            send(exchange, 404, error(404, "Invalid timestamp"));
            return;
        }
        long timestamp = catalogue.get("timestamp").getAsLong();
        boolean full = "1".equals(query.get("full"));
        boolean changed = full || since < timestamp;
        JsonObject answer = ok();
        answer.addProperty("timestamp", Math.max(since, timestamp));
        answer.addProperty("is_full", full);
        for (String section : new String[]{"countries", "states", "cities", "genres", "radios"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : changed ? catalogue.getAsJsonArray(section) : new JsonArray()) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                if (!copy.has("enabled")) {
                    copy.addProperty("enabled", true);
                }
                rows.add(copy);
            }
            answer.add(section, rows);
        }
        answer.add("global_ops", new JsonArray());
        JsonArray lists = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonElement element : changed ? catalogue.getAsJsonArray("radio_app_lists") : new JsonArray()) {
            JsonObject list = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", list.get("id"));
            row.add("name", list.get("name"));
            row.add("rank", list.get("rank"));
            lists.add(row);
            JsonArray radioIds = list.getAsJsonArray("radios");
            for (int i = 0; i < radioIds.size(); i++) {
                JsonObject detail = new JsonObject();
                detail.add("radio_app_list_id", list.get("id"));
                detail.add("radio_id", radioIds.get(i));
                detail.addProperty("rank", i);
                details.add(detail);
            }
        }
        answer.add("radio_app_list", lists);
        answer.add("radio_app_list_detail", details);
        send(exchange, 200, answer);
    }

    /**
     * What each station asked for plays at the time asked: its playlist in the catalogue loops
     * from time 0. A request whose signature does not match gets 401.
     */
    private void metadata(HttpExchange exchange, Map<String, String> query) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String target = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
        int last = auth == null ? -1 : auth.lastIndexOf(':');
        if (last < 0 || !auth.startsWith("HMAC ") || !MessageDigest.isEqual(
                sign(auth.substring("HMAC ".length(), last) + ":" + target).getBytes(StandardCharsets.UTF_8),
                auth.substring(last + 1).getBytes(StandardCharsets.UTF_8))) {
            JsonObject refused = new JsonObject();
            refused.addProperty("status", 401);
            send(exchange, 401, refused);
            return;
        }
        long time = number(query.get("time"), 0);
        JsonArray items = new JsonArray();
        for (String radioId : query.getOrDefault("radio_ids", "").split(",")) {
            JsonObject radio = byId("radios", radioId);
            JsonArray songs = radio == null || !radio.has("songs") ? new JsonArray() : radio.getAsJsonArray("songs");
            long length = 0;
            for (JsonElement song : songs) {
                length += song.getAsJsonObject().get("duration").getAsLong();
            }
            long at = length == 0 ? 0 : time % length;
            for (JsonElement song : songs) {
                long duration = song.getAsJsonObject().get("duration").getAsLong();
                if (at < duration) {
                    JsonObject item = song.getAsJsonObject().deepCopy();
                    item.add("radio_id", radio.get("id"));
                    items.add(item);
                    break;
                }
                at -= duration;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("items", items);
        send(exchange, 200, answer);
    }

    private String sign(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The country's tabs from the catalogue (or the default ones): a top tab gets the country's
     * stations by their order, a podcasts tab the country's podcasts.
     */
    private JsonArray homeTabs(String countryCode) {
        JsonObject config = catalogue.getAsJsonObject("home_tabs");
        String code = countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT);
        JsonElement countryId = countryId(code);
        JsonArray tabs = new JsonArray();
        for (JsonElement element : config.getAsJsonArray(config.has(code) ? code : "default")) {
            JsonObject tab = element.getAsJsonObject().deepCopy();
            JsonArray radios = new JsonArray();
            String type = tab.get("type").getAsString();
            if (type.contains("TOP")) {
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonElement radio : catalogue.getAsJsonArray("radios")) {
                    if (radio.getAsJsonObject().get("country_id").equals(countryId)) {
                        ranked.add(radio.getAsJsonObject());
                    }
                }
                ranked.sort((a, b) -> a.get("n_ord").getAsInt() - b.get("n_ord").getAsInt());
                ranked.forEach(radio -> radios.add(radio.get("id")));
            }
            tab.add("radios", radios);
            tab.add("podcasts", type.equals("PODCASTS") ? podcastsOf(countryId) : new JsonArray());
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * The id of the country with this code, or null.
     */
    private JsonElement countryId(String code) {
        for (JsonElement country : catalogue.getAsJsonArray("countries")) {
            if (country.getAsJsonObject().get("country_code").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return country.getAsJsonObject().get("id");
            }
        }
        return null;
    }

    private JsonArray podcastsOf(JsonElement countryId) {
        JsonArray podcasts = new JsonArray();
        for (JsonElement podcast : catalogue.getAsJsonArray("podcasts")) {
            if (podcast.getAsJsonObject().get("country_id").equals(countryId)) {
                podcasts.add(podcast);
            }
        }
        return podcasts;
    }

    /**
     * Stations whose name holds the query, then podcasts whose title or author holds it, ignoring
     * case.
     */
    private JsonArray search(String query) {
        JsonArray results = new JsonArray();
        for (JsonElement radio : matchingRadios(query)) {
            JsonObject result = new JsonObject();
            result.addProperty("type", "radio");
            result.add("id", radio.getAsJsonObject().get("id"));
            result.add("title", radio.getAsJsonObject().get("name"));
            results.add(result);
        }
        for (JsonElement element : catalogue.getAsJsonArray("podcasts")) {
            JsonObject podcast = element.getAsJsonObject();
            if (contains(podcast.get("title"), query) || contains(podcast.get("author"), query)) {
                JsonObject result = new JsonObject();
                result.addProperty("type", "podcast");
                for (String key : new String[]{"id", "title", "author", "description", "image_url"}) {
                    result.add(key, podcast.get(key));
                }
                results.add(result);
            }
        }
        return results;
    }

    private JsonArray matchingRadios(String query) {
        JsonArray radios = new JsonArray();
        for (JsonElement radio : catalogue.getAsJsonArray("radios")) {
            if (contains(radio.getAsJsonObject().get("name"), query)) {
                radios.add(radio);
            }
        }
        return radios;
    }

    private static boolean contains(JsonElement value, String query) {
        return query != null && !query.isBlank() && value != null
                && value.getAsString().toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    private JsonObject byId(String section, String id) {
        for (JsonElement row : catalogue.getAsJsonArray(section)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void store(String endpoint, JsonObject body) {
        stored.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(body);
    }

    /**
     * Two seconds of a sine tone, as 16-bit mono PCM at 8 kHz in a WAV file.
     */
    private static byte[] tone(int hertz) {
        int rate = 8000;
        int samples = rate * 2;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        int dataLength = samples * 2;
        writeAscii(wav, "RIFF");
        writeLittleEndian(wav, 36 + dataLength, 4);
        writeAscii(wav, "WAVEfmt ");
        writeLittleEndian(wav, 16, 4);
        writeLittleEndian(wav, 1, 2); // PCM
        writeLittleEndian(wav, 1, 2); // mono
        writeLittleEndian(wav, rate, 4);
        writeLittleEndian(wav, rate * 2, 4);
        writeLittleEndian(wav, 2, 2);
        writeLittleEndian(wav, 16, 2);
        writeAscii(wav, "data");
        writeLittleEndian(wav, dataLength, 4);
        for (int i = 0; i < samples; i++) {
            writeLittleEndian(wav, (int) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000), 2);
        }
        return wav.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static long number(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", 0);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Starts the stand-in from the repository's root: args are the port (8080 unless given); the
     * key is the app's metadata_api_secret string resource.
     */
    public static void main(String[] args) throws IOException {
        String resources = Files.readString(Paths.get("src/main/res/values/api.xml"));
        Matcher secret = Pattern.compile("name=\"metadata_api_secret\"[^>]*>([^<]*)<").matcher(resources);
        if (!secret.find()) {
            throw new IllegalStateException("metadata_api_secret not found in src/main/res/values/api.xml");
        }
        ApiServer server = new ApiServer(Paths.get("stubs/standin/catalogue.json"), secret.group(1), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servers' stand-in at " + server.baseUrl() + " (run the app with -Dapi.base.url=" + server.baseUrl() + ")");
    }
}
