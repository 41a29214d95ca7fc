// Stand-in for the grades server, which can't be had here: a small working replacement for the
// three calls the app makes (network/ApiService.kt), answering from the users and marks of a data
// file. It is not the real server.
// It reads and writes JSON with the project's Moshi. Start from the project root, after
// `mvn -B test` has written the project's class path to target/classpath.txt:
// java -cp "$(cat target/classpath.txt)" stubs/GradesServer.java [data file] [port]
// (defaults stubs/grades.json and 8931, the port of R.string.base_url); it listens on loopback.

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GradesServer {
    /** The shared secret of the hash: the same value as R.string.secreto. */
    static final String SECRET = "pau-local-secret";

    /** JSON with Moshi, which reads every number as a Double: whole ones, such as anoAcademico, are written whole, and nulls kept. */
    static final JsonAdapter<Object> JSON = new Moshi.Builder().add(Double.class, new JsonAdapter<Double>() {
        @Override
        public Double fromJson(JsonReader reader) throws IOException {
            return reader.nextDouble();
        }

        @Override
        public void toJson(JsonWriter writer, Double value) throws IOException {
            writer.value(value % 1 == 0 ? (Number) value.longValue() : value);
        }
    }).build().adapter(Object.class).serializeNulls();

    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    GradesServer(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path file = Path.of(args.length > 0 ? args[0] : "stubs/grades.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8931;
        GradesServer standIn = new GradesServer((Map<String, Object>) JSON.fromJson(Files.readString(file)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", standIn::handle);
        server.start();
        System.out.println("Grades server stand-in on http://localhost:" + port + "/ serving " + file);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> fields = form(query);
        Object answer;
        if (path.equals("/AdvancedProtocolRedirector/resources/identificacionPAU")) {
            answer = signed(fields, "identificacionPAU") ? login(fields) : 403;
        } else if (path.endsWith("/paumobile-rest/resources/obtenerTextos")) {
            answer = !signed(fields, "ObtenerTextosResource") ? 403 : texts(fields.get("token"));
        } else if (path.endsWith("/paumobile-rest/resources/obtenerCalificaciones")) {
            answer = !signed(fields, "ObtenerCalificacionesResource") ? 403 : marks(fields.get("token"));
        } else {
            answer = 404;
        }
        byte[] body = answer instanceof Integer ? new byte[0] : JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer instanceof Integer ? (Integer) answer : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @SuppressWarnings("unchecked")
    private Object login(Map<String, String> fields) {
        for (Object o : (List<Object>) data.get("usuarios")) {
            Map<String, Object> user = (Map<String, Object>) o;
            if (user.get("usuario").equals(fields.get("usuario")) && user.get("password").equals(fields.get("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                Map<String, Object> person = (Map<String, Object>) user.get("datos");
                return object("token", token, "fullname", person.get("nombre") + " " + person.get("apellido1") + " "
                        + person.get("apellido2"), "errorCode", "0", "error", 0, "mensajeError", "");
            }
        }
        return object("errorCode", "1", "error", 1, "mensajeError", "Identificación o contraseña incorrecta");
    }

    private Object texts(String token) {
        if (!sessions.containsKey(token)) return 401;
        return object("error", 0, "errorCode", "0", "msgError", "", "textos", data.get("textos"));
    }

    private Object marks(String token) {
        Map<String, Object> user = sessions.get(token);
        if (user == null) return 401;
        List<?> sittings = (List<?>) user.get("convocatorias");
        // A user with no sittings gets 666666, which the app shows as its exams-error view.
        return sittings.isEmpty()
                ? object("error", 666666, "errorCode", "666666", "msgError", "Sin convocatorias",
                        "usuario", user.get("datos"), "convocatorias", sittings)
                : object("error", 0, "errorCode", "0", "msgError", "", "usuario", user.get("datos"),
                        "convocatorias", sittings);
    }

    /** The app's hash: every sent value but hash, with metodo and the secret, in key order, joined by ~, md5 in hex. */
    static boolean signed(Map<String, String> fields, String metodo) {
        Map<String, String> sorted = new TreeMap<>(fields);
        String sent = sorted.remove("hash");
        sorted.put("metodo", metodo);
        sorted.put("secreto", SECRET);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.join("~", sorted.values()).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(sent);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
