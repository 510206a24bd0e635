/*
 * Stand-in for the outside servers the app calls, none of which can be had here: the app's own
 * back-end (BuildConfig.URL_ENDPOINT: sign-in, token check, cultures, validation settings, dealer
 * companies, registrations), the dealer portal's document files (service/files_content.aspx), the
 * VIN decoder web service, the cloud text detection (OCR) and the installation-photo prediction
 * service. One small HTTP server on 127.0.0.1 with the paths of service.ServiceFactory, working from
 * a JSON data file (sample: stubs/standin/backend.json, document files in the "files" folder next
 * to it). Text detection and prediction are plain stand-ins: they answer what the data file says.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.Year;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    private static final String SAMPLE = "stubs/standin/backend.json";
    /** Model year codes of a VIN's 10th character: 1980 + index, then again every 30 years. */
    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    private final HttpServer server;
    private final JsonObject data;
    private final File files;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int lastRegistrationId;

    private StandInServer(HttpServer server, JsonObject data, File files) {
        this.server = server;
        this.data = data;
        this.files = files;
        for (JsonElement registration : data.getAsJsonArray("registrations")) {
            lastRegistrationId = Math.max(lastRegistrationId, registration.getAsJsonObject().get("registrationId").getAsInt());
        }
    }

    /** Starts a server on the given port (0: a free one) with the data file (null: the sample). */
    public static StandInServer start(int port, String dataFile) {
        try {
            File file = resolve(dataFile == null ? SAMPLE : dataFile);
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer server = new StandInServer(http, data, new File(file.getParentFile(), "files"));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [port (default 8080)] [data file]. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println(server.getBaseUrl());
        Thread.currentThread().join();
    }

    /** A relative path is taken from the project root, the nearest folder up with a pom.xml. */
    private static File resolve(String path) {
        File file = new File(path);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); !file.isAbsolute() && dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "pom.xml").exists()) {
                return new File(dir, path);
            }
        }
        return file.getAbsoluteFile();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        try {
            switch (exchange.getRequestMethod() + " " + path) {
                case "POST /login":
                    reply(exchange, 200, login(json(body)));
                    break;
                case "POST /token/validate":
                    signedIn(string(json(body), "token"));
                    send(exchange, 200, "application/json", new byte[0]);
                    break;
                case "GET /cultures":
                    signedIn(query.get("token"));
                    JsonObject cultures = new JsonObject();
                    cultures.add("Cultures", data.get("cultures"));
                    reply(exchange, 200, cultures);
                    break;
                case "GET /validationsettings":
                    signedIn(query.get("token"));
                    reply(exchange, 200, data.get("validationSettings"));
                    break;
                case "GET /companies":
                    signedIn(query.get("token"));
                    reply(exchange, 200, data.get("companies"));
                    break;
                case "GET /registrations/max":
                    signedIn(query.get("token"));
                    reply(exchange, 200, registrationsLeft(query.get("serialNumber")));
                    break;
                case "POST /registrations":
                    reply(exchange, 200, register(json(body)));
                    break;
                // No API key or other credential is checked here, though the real text detection
                // service refuses requests without one.
                case "POST /v1/images:annotate":
                    reply(exchange, 200, detectText(json(body)));
                    break;
                case "POST /prediction/image":
                    reply(exchange, 200, predict(exchange.getRequestHeaders().getFirst("Prediction-Key"), body));
                    break;
                case "GET /service/files_content.aspx":
                    signedIn(query.get("__owttoken"));
                    sendFile(exchange, query.get("Files_FileId"));
                    break;
                default:
                    if (path.startsWith("/decode/") && path.endsWith(".json") && path.split("/").length == 4) {
                        String[] parts = path.split("/");
                        reply(exchange, 200, decodeVin(parts[2], parts[3].substring(0, parts[3].length() - 5)));
                    } else {
                        throw fail(404, "Nothing at " + path);
                    }
            }
        } catch (Answer answer) {
            reply(exchange, answer.status, answer.body);
        } catch (RuntimeException e) {
            reply(exchange, 400, fail(400, "The request could not be read: " + e).body);
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject user = entry.getAsJsonObject("user");
            if (user.get("emailAddress").getAsString().equalsIgnoreCase(string(request, "emailAddress"))
                    && entry.get("password").getAsString().equals(string(request, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject response = new JsonObject();
                response.add("user", user);
                response.addProperty("token", token);
                response.add("errorMessages", new JsonArray());
                return response;
            }
        }
        throw fail(401, "The e-mail address or the password is not correct.", "emailAddress", "password");
    }

    private JsonObject signedIn(String token) {
        JsonObject user = token == null ? null : sessions.get(token);
        if (user == null) {
            throw fail(401, "You are not signed in, or your session has ended.", "token");
        }
        return user;
    }

    private JsonObject registrationsLeft(String serialNumber) {
        JsonObject maxima = data.getAsJsonObject("maxRegistrations");
        int maximum = (maxima.has(serialNumber) ? maxima.get(serialNumber) : data.get("defaultMaxRegistrations")).getAsInt();
        int active = 0;
        for (JsonElement registration : data.getAsJsonArray("registrations")) {
            for (JsonElement product : registration.getAsJsonObject().getAsJsonArray("products")) {
                if (serialNumber.equalsIgnoreCase(string(product.getAsJsonObject(), "serialNr"))) {
                    active++;
                    break;
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("maximumRegistrations", maximum);
        response.addProperty("activeRegistrations", active);
        response.addProperty("remainingRegistrations", Math.max(0, maximum - active));
        return response;
    }

    /** Each setting "registrationXy" set to "Required" asks for the registration's field "xy". */
    private JsonObject register(JsonObject request) {
        JsonObject user = signedIn(string(request, "token"));
        JsonObject registration = request.getAsJsonObject("registration");
        JsonArray results = new JsonArray();
        for (Map.Entry<String, JsonElement> setting : data.getAsJsonObject("validationSettings").entrySet()) {
            String name = setting.getKey();
            if (name.startsWith("registration") && "Required".equals(setting.getValue().getAsString())) {
                String field = Character.toLowerCase(name.charAt(12)) + name.substring(13);
                JsonElement value = registration.get(field);
                if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()
                        || (value.getAsJsonPrimitive().isNumber() && value.getAsInt() < 0)) {
                    String label = field.replaceAll("([A-Z])", " $1").toLowerCase();
                    results.add(result(Character.toUpperCase(label.charAt(0)) + label.substring(1) + " is required.", results.size(), field));
                }
            }
        }
        if (results.size() > 0) {
            throw fail(400, "The registration is not valid.", results);
        }
        JsonObject stored = registration.deepCopy();
        stored.addProperty("registrationId", ++lastRegistrationId);
        stored.addProperty("guid", UUID.randomUUID().toString());
        stored.addProperty("userId", user.get("userId").getAsInt());
        data.getAsJsonArray("registrations").add(stored);
        JsonObject response = new JsonObject();
        response.add("registrationId", stored.get("registrationId"));
        response.add("guid", stored.get("guid"));
        response.add("errorMessages", new JsonArray());
        return response;
    }

    /** Reads what the VIN itself says, once the control sum proves the caller knows the key. */
    private JsonObject decodeVin(String controlSum, String vin) {
        // Unlike a decoder service with its own vehicle database, only makes listed under
        // vinMakers (first three characters) and models under vinModels (first eight) are found,
        // plus a year taken from the tenth character.
        String key = vin + "|decode|" + data.get("vinApiKey").getAsString() + "|" + data.get("vinSecretKey").getAsString();
        if (!sha1(key).substring(0, 10).equalsIgnoreCase(controlSum)) {
            throw fail(403, "The control sum does not match.", "controlSum");
        }
        JsonObject response = new JsonObject();
        JsonArray decode = new JsonArray();
        response.add("decode", decode);
        vin = vin.toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            response.addProperty("error", "A VIN has 17 letters and digits, without I, O and Q.");
            return response;
        }
        JsonObject makers = data.getAsJsonObject("vinMakers");
        JsonObject models = data.getAsJsonObject("vinModels");
        if (makers.has(vin.substring(0, 3))) {
            decode.add(label("Make", makers.get(vin.substring(0, 3)).getAsString()));
        }
        if (models.has(vin.substring(0, 8))) {
            decode.add(label("Model", models.get(vin.substring(0, 8)).getAsString()));
        }
        int year = 1980 + YEAR_CODES.indexOf(vin.charAt(9));
        if (year >= 1980) {
            while (year + 30 <= Year.now().getValue() + 1) {
                year += 30;
            }
            decode.add(label("Model Year", String.valueOf(year)));
        }
        return response;
    }

    /**
     * Any request whose image content is not empty gets the same ocrText from the data file,
     * whatever the image shows and whichever features were asked for. The real service reads the
     * text out of the image itself. It also lists the words one by one, with their bounding boxes,
     * after the whole-text entry; this answer has the whole-text entry alone.
     */
    private JsonObject detectText(JsonObject request) {
        JsonArray responses = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("requests")) {
            JsonArray annotations = new JsonArray();
            JsonObject image = element.getAsJsonObject().getAsJsonObject("image");
            if (image != null && !string(image, "content").isEmpty()) {
                JsonObject annotation = new JsonObject();
                annotation.addProperty("locale", "en");
                annotation.add("description", data.get("ocrText"));
                annotations.add(annotation);
            }
            JsonObject response = new JsonObject();
            response.add("textAnnotations", annotations);
            responses.add(response);
        }
        JsonObject response = new JsonObject();
        response.add("responses", responses);
        return response;
    }

    /**
     * Only the key is checked against the data file. The predictions are the data file's fixed
     * ones for any non-empty body, where a real prediction service scores the picture it is sent.
     */
    private JsonObject predict(String predictionKey, byte[] image) {
        if (!data.get("predictionKey").getAsString().equals(predictionKey)) {
            throw fail(401, "The prediction key is not valid.", "Prediction-Key");
        }
        if (image.length == 0) {
            throw fail(400, "No image was sent.", "image");
        }
        JsonObject response = new JsonObject();
        response.addProperty("id", UUID.randomUUID().toString());
        response.add("project", data.get("predictionProject"));
        response.add("iteration", data.get("predictionIteration"));
        response.addProperty("created", Instant.now().toString());
        response.add("predictions", data.get("predictions"));
        return response;
    }

    private void sendFile(HttpExchange exchange, String fileId) throws IOException {
        File[] found = files.listFiles((dir, name) -> name.startsWith(fileId + "."));
        if (fileId == null || found == null || found.length == 0) {
            throw fail(404, "There is no file " + fileId + ".", "Files_FileId");
        }
        String name = found[0].getName();
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(found[0].toPath()));
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject label(String label, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("label", label);
        JsonArray values = new JsonArray();
        values.add(value);
        pair.add("value", values);
        return pair;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject result(String message, int order, String... memberNames) {
        JsonObject result = new JsonObject();
        result.addProperty("errorMessage", message);
        result.addProperty("order", order);
        result.add("memberNames", new Gson().toJsonTree(memberNames));
        return result;
    }

    private static Answer fail(int status, String message, String... memberNames) {
        JsonArray results = new JsonArray();
        results.add(result(message, 0, memberNames));
        return fail(status, message, results);
    }

    /** An error answer readable both as model.ErrorBody and as model.rest.Response. */
    private static Answer fail(int status, String message, JsonArray results) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        JsonArray messages = new JsonArray();
        for (JsonElement result : results) {
            messages.add(result.getAsJsonObject().get("errorMessage"));
        }
        body.add("errorMessages", messages);
        body.add("validationResults", results);
        return new Answer(status, body);
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static class Answer extends RuntimeException {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }
}
