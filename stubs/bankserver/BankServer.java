/*
 * Stand-in for the bank's PHP server, which can't be had here: a small working replacement on the
 * JDK's HTTP server that answers the four scripts the app's Api calls (login.php,
 * ChangePassword.php, alldata.php, imp_data.php). Its employees, with their passwords, and the
 * data's version come from a JSON data file read at start: {"new_version": ..., "users": [...]}.
 * Start it with: mvn test-compile exec:java [-Dexec.args="PORT DATA_FILE"]
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BankServer {

    public static final int PORT = 18089;
    public static final String DATA_FILE = "stubs/employees.json";

    private final HttpServer server;
    private final JsonObject data;

    private BankServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BankServer start(int port, String dataFile) throws IOException {
        return new BankServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        switch (exchange.getRequestURI().getPath()) {
            case "/login.php": {
                JsonObject user = findUser(form.get("emp_id"));
                if (user != null && user.get("user_password").getAsString().equals(form.get("user_password"))) {
                    answer.addProperty("message", "Login Successful");
                    answer.add("user", user);
                } else {
                    answer.addProperty("error", true);
                    answer.addProperty("message", "Invalid Employee ID or Password");
                }
                break;
            }
            case "/ChangePassword.php": {
                JsonObject user = findUser(form.get("emp_id"));
                if (user != null && form.get("new_password") != null) {
                    user.addProperty("user_password", form.get("new_password"));
                    answer.addProperty("message", "Password Changed Successfully");
                } else {
                    answer.addProperty("error", true);
                    answer.addProperty("message", "No employee with this ID");
                }
                break;
            }
            case "/alldata.php":
                answer.add("users", data.get("users"));
                break;
            case "/imp_data.php":
                answer.add("new_version", data.get("new_version"));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject findUser(String empId) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("emp_id").getAsString().equals(empId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        StringBuilder body = new StringBuilder();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            char[] buffer = new char[1024];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                body.append(buffer, 0, n);
            }
        }
        for (String pair : body.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        String dataFile = args.length > 1 ? args[1] : DATA_FILE;
        start(port, dataFile);
        System.out.println("Bank server stand-in on http://127.0.0.1:" + port + "/ with " + dataFile);
    }
}
