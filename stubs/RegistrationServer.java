/*
 * Stand-in for the seller's registration server, which is outside the app.
 * Keeps each registration (name and password) that Controller sends, prints it
 * for the seller, and answers the JSON that Controller hands back. It grants nothing.
 *
 * Start: java stubs/RegistrationServer.java [port]   (default 8580, the port of Controller.REGISTRATION_URL)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrationServer {
    private final Map<String, String> registrations = new LinkedHashMap<>();
    private final HttpServer server;

    public RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/register", this::register);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized String passwordOf(String name) {
        return registrations.get(name);
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        String id = form.get("id");
        String password = form.get("password");
        int status;
        String result;
        if (!"POST".equals(exchange.getRequestMethod()) || id == null || password == null) {
            status = 400;
            result = "id and password are required";
        } else {
            synchronized (this) {
                result = registrations.containsKey(id) ? "updated" : "registered";
                registrations.put(id, password);
                result += " " + id + ", registration " + registrations.size();
            }
            status = 200;
            System.out.println("Registration: name=" + id + " password=" + password);
        }
        byte[] answer = ("{\"result\":\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0) {
            body.write(buffer, 0, length);
        }
        return body.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        RegistrationServer server = new RegistrationServer(args.length > 0 ? Integer.parseInt(args[0]) : 8580);
        System.out.println("Registration server on http://localhost:" + server.port() + "/register");
    }
}
