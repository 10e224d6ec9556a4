package galnetix.alquran.wordbyword;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a registration to the registration server.
 */
public class Controller {
    // The registration server's address
    static String REGISTRATION_URL = "http://localhost:8580/register";

    public static JSONObject insertRegistration(String id, String password) {
        try {
            byte[] body = ("id=" + URLEncoder.encode(id, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(REGISTRATION_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                answer.write(buffer, 0, length);
            }
            in.close();
            connection.disconnect();
            return new JSONObject(answer.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.i("TAG", "" + e.getLocalizedMessage());
            return null;
        }
    }
}
