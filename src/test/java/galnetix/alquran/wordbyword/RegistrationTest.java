package galnetix.alquran.wordbyword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galnetix.alquran.wordbyword.activity.StartActivity;
import stubs.RegistrationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private RegistrationServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new RegistrationServer(0);
        Controller.REGISTRATION_URL = "http://localhost:" + server.port() + "/register";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent waitForNextActivity(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void registerSendsNameAndPasswordThenOpensPasswordGate() throws Exception {
        Set_Password activity = Robolectric.buildActivity(Set_Password.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.name);
        activity.findViewById(R.id.sendTime).performClick();
        assertEquals("empty", name.getError().toString());
        assertEquals("", prefs.getString("Name_entered", ""));

        name.setText("Karim");
        activity.findViewById(R.id.sendTime).performClick();
        Intent next = waitForNextActivity(activity);
        assertEquals(Get_Password.class.getName(), next.getComponent().getClassName());
        assertEquals("Karim", prefs.getString("Name_entered", ""));
        String password = prefs.getString("Registration_date", "");
        assertTrue(password, password.matches("zn\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\dxz"));
        assertEquals(password, server.passwordOf("Karim"));
    }

    @Test
    public void storedNameSkipsToPasswordGate() {
        prefs.edit().putString("Name_entered", "Karim").commit();
        Set_Password activity = Robolectric.buildActivity(Set_Password.class).setup().get();
        assertEquals(Get_Password.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerGivesNull() {
        server.stop();
        assertNull(Controller.insertRegistration("Karim", "zn01xz"));
    }

    @Test
    public void passwordGateOpensOnlyOnTheRegisteredPassword() {
        prefs.edit().putString("Registration_date", "zn11.12.26.09.30.00xz").commit();
        Get_Password activity = Robolectric.buildActivity(Get_Password.class).setup().get();
        EditText password = (EditText) activity.findViewById(R.id.name);

        activity.findViewById(R.id.sendTime).performClick();
        assertEquals("empty", password.getError().toString());

        password.setText("zn11.12.26.09.30.01xz");
        activity.findViewById(R.id.sendTime).performClick();
        assertEquals("Password Mismatch, Click on hint", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", prefs.getString("SavedTypedPassword", ""));

        activity.findViewById(R.id.hint).performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Bikash), ((TextView) hint.findViewById(android.R.id.message)).getText().toString());

        password.setText("zn11.12.26.09.30.00xz");
        activity.findViewById(R.id.sendTime).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zn11.12.26.09.30.00xz", prefs.getString("SavedTypedPassword", ""));
    }

    @Test
    public void savedPasswordSkipsToHome() {
        prefs.edit().putString("SavedTypedPassword", "zn11.12.26.09.30.00xz").commit();
        Get_Password activity = Robolectric.buildActivity(Get_Password.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
