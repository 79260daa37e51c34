package gov.welsarix.cbp.pspd.gem.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the program's server: the HTTPS API under /ge/v1 that the app's
 * GeServiceClient calls (authorize, mobile-app-version, ports, coas, preferred-coa,
 * validate-photo, survey). Ports and enrolled travelers come from data/ge-server.json; the
 * state (preferred COAs, daily security codes, validations, surveys) lives while it runs; the
 * tokens it issued live as long as the JVM.
 * Every non-2xx reply carries a short text body, and no reply is a 3xx.
 */
public class GeServer {
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    public static final String DATA_FILE = "ge-server.json";
    public static final String KEY_STORE_FILE = "server.p12";
    public static final String KEY_STORE_PASSWORD = "changeit";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String DEFAULT_MIN_APP_VERSION = "1.0.0";
    public static final String DEFAULT_CURRENT_APP_VERSION = "1.3.0";
    public static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L;
    private static final String BASE_PATH = "/ge/v1";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One /validate-photo call as the server saw and answered it. */
    public static final class Validation {
        public final String sessionId;
        public final String groupId;
        public final String siteCode;
        /** Pass ID of the traveler whose photo matched, or null. */
        public final String passId;
        public final String referralCode;

        Validation(String sessionId, String groupId, String siteCode, String passId, String referralCode) {
            this.sessionId = sessionId;
            this.groupId = groupId;
            this.siteCode = siteCode;
            this.passId = passId;
            this.referralCode = referralCode;
        }
    }

    /** One stored /survey submission. */
    public static final class Survey {
        public final String airportCode;
        public final List<String> questions;
        public final List<String> answers;

        Survey(String airportCode, List<String> questions, List<String> answers) {
            this.airportCode = airportCode;
            this.questions = questions;
            this.answers = answers;
        }
    }

    private static final class Traveler {
        String passId;
        String flightNumber;
        JsonArray coas;
        long photoHash;
    }

    /** A 4xx reply with a text body. */
    private static final class ClientError extends Exception {
        final int status;

        ClientError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpsServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final JsonArray airports;
    private final Map<String, JsonObject> airportBySiteCode = new HashMap<>();
    private final Map<String, Traveler> travelers = new LinkedHashMap<>();
    // Tokens outlive a restart in the same JVM, as a real server's outlive a network outage.
    private static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> preferredCoas = new ConcurrentHashMap<>();
    private final Map<String, String> dailySecurityCodes = new ConcurrentHashMap<>();
    private final List<Validation> validations = new CopyOnWriteArrayList<>();
    private final List<Survey> surveys = new CopyOnWriteArrayList<>();
    private volatile String minAppVersion = DEFAULT_MIN_APP_VERSION;
    private volatile String currentAppVersion = DEFAULT_CURRENT_APP_VERSION;

    private GeServer(int port, File dataDir) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir, DATA_FILE)), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        airports = data.getAsJsonArray("airports");
        for (JsonElement airport : airports) {
            for (JsonElement terminal : airport.getAsJsonObject().getAsJsonArray("terminals")) {
                airportBySiteCode.put(terminal.getAsJsonObject().get("siteCode").getAsString(), airport.getAsJsonObject());
            }
        }
        for (JsonElement element : data.getAsJsonArray("travelers")) {
            JsonObject json = element.getAsJsonObject();
            Traveler traveler = new Traveler();
            traveler.passId = json.get("passId").getAsString();
            traveler.flightNumber = json.get("flightNumber").getAsString();
            traveler.coas = json.getAsJsonArray("coas");
            File photo = new File(dataDir, json.get("photo").getAsString());
            BufferedImage image = ImageIO.read(photo);
            if (image == null) {
                throw new IOException("Cannot read reference photo " + photo);
            }
            traveler.photoHash = PhotoHash.of(image);
            travelers.put(traveler.passId, traveler);
        }

        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dataDir, KEY_STORE_FILE))));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ge-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
    }

    /** Starts on the given port (0 = a free one) with the data in DEFAULT_DATA_DIR. */
    public static GeServer start(int port) throws IOException {
        GeServer geServer = new GeServer(port, new File(DEFAULT_DATA_DIR));
        geServer.server.start();
        return geServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The URL that takes the place of the app's base URL, e.g. https://localhost:8443/ge/v1 */
    public String getBaseUrl() {
        return "https://localhost:" + getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
    }

    /** The COA recorded through /preferred-coa for a pass ID, or null. */
    public String getPreferredCoa(String passId) {
        return preferredCoas.get(passId);
    }

    public List<Validation> getValidations() {
        return new ArrayList<>(validations);
    }

    public List<Survey> getSurveys() {
        return new ArrayList<>(surveys);
    }

    /** Today's security code for an airport; made on first use each day and kept. */
    public String getDailySecurityCode(String airportCode) {
        return dailySecurityCodes.computeIfAbsent(airportCode + "/" + LocalDate.now().format(DAY),
                key -> String.format("%04d", random.nextInt(10000)));
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot set up TLS from " + keyStoreFile, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.startsWith(BASE_PATH + "/") ? path.substring(BASE_PATH.length()) : path;
            String method = exchange.getRequestMethod();
            boolean get = endpoint.equals("/authorize") || endpoint.equals("/mobile-app-version")
                    || endpoint.equals("/ports");
            boolean post = endpoint.equals("/coas") || endpoint.equals("/preferred-coa")
                    || endpoint.equals("/validate-photo") || endpoint.equals("/survey");
            if (!path.startsWith(BASE_PATH + "/") || (!get && !post)) {
                throw new ClientError(404, "No such endpoint: " + path);
            }
            if (!method.equals(get ? "GET" : "POST")) {
                exchange.getResponseHeaders().set("Allow", get ? "GET" : "POST");
                throw new ClientError(405, "Method " + method + " is not allowed on " + path);
            }
            if (endpoint.equals("/authorize")) {
                authorize(exchange);
                return;
            }
            checkToken(exchange);
            switch (endpoint) {
                case "/mobile-app-version":
                    JsonObject version = new JsonObject();
                    version.addProperty("androidMinAppVersion", minAppVersion);
                    version.addProperty("androidCurrentAppVersion", currentAppVersion);
                    send(exchange, 200, "application/json", version.toString());
                    break;
                case "/ports":
                    send(exchange, 200, "application/json", ports().toString());
                    break;
                case "/coas":
                    send(exchange, 200, "application/json", coas(readObject(exchange)).toString());
                    break;
                case "/preferred-coa":
                    preferredCoa(readObject(exchange));
                    send(exchange, 200, "text/plain", "OK");
                    break;
                case "/validate-photo":
                    send(exchange, 200, "application/json", validatePhoto(readObject(exchange)).toString());
                    break;
                default:
                    survey(readObject(exchange));
                    send(exchange, 200, "text/plain", "OK");
                    break;
            }
        } catch (ClientError e) {
            send(exchange, e.status, "text/plain", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "The server failed: " + e);
        } finally {
            exchange.close();
        }
    }

    private void authorize(HttpExchange exchange) throws IOException, ClientError {
        String id = exchange.getRequestHeaders().getFirst("client_id");
        String secret = exchange.getRequestHeaders().getFirst("client_secret");
        if (!CLIENT_ID.equals(id) || !CLIENT_SECRET.equals(secret)) {
            throw new ClientError(401, "The client credentials are not valid.");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
        exchange.getResponseHeaders().set("Authorization", token);
        send(exchange, 200, "text/plain", "OK");
    }

    private void checkToken(HttpExchange exchange) throws ClientError {
        String id = exchange.getRequestHeaders().getFirst("client_id");
        String token = exchange.getRequestHeaders().getFirst("authorization");
        if (!CLIENT_ID.equals(id)) {
            throw new ClientError(401, "The client_id is missing or not valid.");
        }
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            if (expiry != null) {
                tokens.remove(token);
            }
            throw new ClientError(401, "The authorization token is missing or has expired.");
        }
    }

    private JsonArray ports() {
        JsonArray result = new JsonArray();
        for (JsonElement element : airports) {
            JsonObject airport = element.getAsJsonObject();
            for (JsonElement terminal : airport.getAsJsonArray("terminals")) {
                JsonObject item = new JsonObject();
                item.add("siteCode", terminal.getAsJsonObject().get("siteCode"));
                item.add("terminalName", terminal.getAsJsonObject().get("terminalName"));
                for (String key : new String[] {"airportCode", "airportName", "latitude", "longitude",
                        "radius", "cityName", "sendSurvey"}) {
                    item.add(key, airport.get(key));
                }
                result.add(item);
            }
        }
        return result;
    }

    private JsonArray coas(JsonObject request) throws ClientError {
        String passId = requireString(request, "passId");
        Traveler traveler = travelers.get(passId);
        JsonArray result = new JsonArray();
        if (traveler == null) {
            return result;
        }
        String preferred = preferredCoas.get(passId);
        for (JsonElement element : traveler.coas) {
            JsonObject coa = element.getAsJsonObject();
            LocalDate expiry = expirationDate(coa);
            JsonObject item = new JsonObject();
            item.add("coa", coa.get("coa"));
            item.add("description", coa.get("description"));
            item.add("expirationDate", expiry == null ? JsonNull.INSTANCE : new JsonPrimitive(expiry.format(DAY)));
            item.addProperty("preferredCoa", coa.get("coa").getAsString().equals(preferred));
            result.add(item);
        }
        return result;
    }

    private void preferredCoa(JsonObject request) throws ClientError {
        String passId = requireString(request, "passId");
        String coaCode = requireString(request, "coa");
        Traveler traveler = travelers.get(passId);
        if (traveler == null) {
            throw new ClientError(404, "No enrolled traveler has this pass ID.");
        }
        JsonObject coa = findCoa(traveler, coaCode);
        if (coa == null) {
            throw new ClientError(400, "The class of admission " + coaCode + " is not held by this pass ID.");
        }
        if (!isValid(coa)) {
            throw new ClientError(409, "The class of admission " + coaCode + " has expired.");
        }
        preferredCoas.put(passId, coaCode);
    }

    private JsonObject validatePhoto(JsonObject request) throws ClientError {
        String siteCode = optString(request, "siteCode");
        JsonObject airport = siteCode == null ? null : airportBySiteCode.get(siteCode);
        if (airport == null) {
            throw new ClientError(400, "The terminal is not known. Please choose another terminal.");
        }
        long hash = PhotoHash.of(decodeJpeg(optString(request, "image")));
        Traveler match = null;
        int best = PhotoHash.MATCH_THRESHOLD + 1;
        for (Traveler traveler : travelers.values()) {
            int distance = PhotoHash.distance(hash, traveler.photoHash);
            if (distance < best) {
                best = distance;
                match = traveler;
            }
        }

        JsonObject response = new JsonObject();
        response.addProperty("returnCode", "00");
        if (match == null) {
            response.addProperty("text", "Not enrolled");
            response.addProperty("referralCode", "NE");
        } else {
            response.addProperty("text", "Accepted");
            response.addProperty("referralCode", "PG");
            response.addProperty("dailySecurityCode", getDailySecurityCode(airport.get("airportCode").getAsString()));
            response.addProperty("coa", chooseCoa(match));
            response.addProperty("flightNumber", match.flightNumber);
        }
        validations.add(new Validation(optString(request, "sessionId"), optString(request, "groupId"), siteCode,
                match == null ? null : match.passId, response.get("referralCode").getAsString()));
        return response;
    }

    private void survey(JsonObject request) throws ClientError {
        String airportCode = requireString(request, "airportCode");
        JsonElement questions = request.get("questions");
        if (questions == null || !questions.isJsonArray() || questions.getAsJsonArray().size() != 5) {
            throw new ClientError(400, "questions must be an array of 5 question and answer pairs.");
        }
        List<String> texts = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JsonElement element = questions.getAsJsonArray().get(i);
            if (!element.isJsonObject()) {
                throw new ClientError(400, "Question " + (i + 1) + " must have a question and an answer.");
            }
            String answer = optString(element.getAsJsonObject(), "answer");
            if (answer == null && i < 4) {
                throw new ClientError(400, "Answer " + (i + 1) + " is missing.");
            }
            texts.add(requireString(element.getAsJsonObject(), "question"));
            answers.add(answer);
        }
        surveys.add(new Survey(airportCode, texts, answers));
    }

    private static BufferedImage decodeJpeg(String base64) throws ClientError {
        if (base64 == null || base64.isEmpty()) {
            throw new ClientError(400, "The photo is missing. Please retake it.");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new ClientError(400, "The photo could not be read. Please retake it.");
        }
        if (bytes.length < 3 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8 || (bytes[2] & 0xff) != 0xff) {
            throw new ClientError(400, "The photo is not a JPEG image. Please retake it.");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            image = null;
        }
        if (image == null || image.getWidth() == 0 || image.getHeight() == 0) {
            throw new ClientError(400, "The photo could not be read. Please retake it.");
        }
        return image;
    }

    /** The recorded preferred COA while it is still valid, else the first valid one, else the first. */
    private String chooseCoa(Traveler traveler) {
        JsonObject preferred = findCoa(traveler, preferredCoas.getOrDefault(traveler.passId, ""));
        if (preferred != null && isValid(preferred)) {
            return preferred.get("coa").getAsString();
        }
        for (JsonElement element : traveler.coas) {
            if (isValid(element.getAsJsonObject())) {
                return element.getAsJsonObject().get("coa").getAsString();
            }
        }
        return traveler.coas.get(0).getAsJsonObject().get("coa").getAsString();
    }

    private static JsonObject findCoa(Traveler traveler, String code) {
        for (JsonElement element : traveler.coas) {
            if (element.getAsJsonObject().get("coa").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** "expiresInDays" counts from today; missing or null means the class never expires. */
    private static LocalDate expirationDate(JsonObject coa) {
        JsonElement days = coa.get("expiresInDays");
        return days == null || days.isJsonNull() ? null : LocalDate.now().plusDays(days.getAsLong());
    }

    /** As the app judges it: a class expires at the start of its expiration day. */
    private static boolean isValid(JsonObject coa) {
        LocalDate expiry = expirationDate(coa);
        return expiry == null || expiry.isAfter(LocalDate.now());
    }

    private static JsonObject readObject(HttpExchange exchange) throws IOException, ClientError {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new ClientError(400, "The request body must be a JSON object.");
    }

    private static String requireString(JsonObject json, String key) throws ClientError {
        String value = optString(json, key);
        if (value == null || value.isEmpty()) {
            throw new ClientError(400, key + " is missing.");
        }
        return value;
    }

    private static String optString(JsonObject json, String key) throws ClientError {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw new ClientError(400, key + " must be a string.");
        }
        return value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
