/*
 * Tests the login screen against the test server: the settings dialog behind the floating button,
 * which stores the server address and API name in DataHandler and in Constants.BASE_URL, the field
 * checks, a refused password, the version check on the way to the menu, and a server error page.
 * Stored DataHandler values and the static BASE_URL outlive one activity, so tests that need no
 * settings clear the IpAddress or websrevicelink keys, or BASE_URL itself, before building
 * LoginActivity. Each failure path also checks that no next activity was started.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.dispatchadvice.Model.Constants;
import mellero.monish.dispatchadvice.Model.DataHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void firstLoginThroughTheSettingsDialogOpensTheSiteChoice() throws Exception {
        // Clearing both keys is what makes the settings button visible, as the next test asserts,
        // so its dialog can be opened.
        new DataHandler(org.robolectric.RuntimeEnvironment.getApplication()).addData("websrevicelink", "");
        new DataHandler(org.robolectric.RuntimeEnvironment.getApplication()).addData("IpAddress", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((FloatingActionButton) login.findViewById(R.id.fab)).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((EditText) settings.findViewById(R.id.edt_ipaddress)).setText("127.0.0.1:" + server.port());
        ((EditText) settings.findViewById(R.id.edt_api_name)).setText("DispatchApi");
        ((Button) settings.findViewById(R.id.btnSave)).performClick();
        // BASE_URL is set at save time to "address/api name", so the login below goes to the test
        // server's port.
        assertEquals("127.0.0.1:" + server.port() + "/DispatchApi", Constants.BASE_URL);

        AppTestSupport.submitLogin(login, "U001", "pass123");
        Intent next = AppTestSupport.awaitNextActivity(login);
        // A first login with no site stored opens SettingActivity rather than the menu.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // toString joins every recorded URI into one string, so the password text appearing in any
        // of them fails this check.
        assertFalse("the password is in no request's URL: " + server.get().requestUris(),
                server.get().requestUris().toString().contains("pass123"));
    }

    @Test
    public void theSettingsDialogRefusesAnEmptyIpAddressThenSavesTheServer() throws Exception {
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        settings.addData("websrevicelink", "");
        settings.addData("IpAddress", "");
        settings.addData("ApiName", "");
        // BASE_URL is static and may keep a value from an earlier test, so it is cleared to prove
        // the save sets it.
        Constants.BASE_URL = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FloatingActionButton fab = (FloatingActionButton) login.findViewById(R.id.fab);
        assertEquals("with no server saved the settings button shows", View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText ip = (EditText) dialog.findViewById(R.id.edt_ipaddress);
        ((EditText) dialog.findViewById(R.id.edt_api_name)).setText(AppTestSupport.API_NAME);
        ((Button) dialog.findViewById(R.id.btnSave)).performClick();
        // With only the API name filled, save is refused on the IP field, and neither stored key
        // is written.
        assertEquals("Enter IP Address", String.valueOf(ip.getError()));
        assertTrue("the dialog stays open", dialog.isShowing());
        assertEquals("nothing is saved", "", settings.getData("IpAddress"));
        assertEquals("", settings.getData("websrevicelink"));

        String address = "127.0.0.1:" + server.port();
        ip.setText(address);
        ((Button) dialog.findViewById(R.id.btnSave)).performClick();
        // websrevicelink and BASE_URL hold the joined "address/api name" link, while IpAddress and
        // ApiName keep the two parts apart.
        String link = address + "/" + AppTestSupport.API_NAME;
        assertFalse("the dialog closes", dialog.isShowing());
        assertEquals(link, settings.getData("websrevicelink"));
        assertEquals(address, settings.getData("IpAddress"));
        assertEquals(AppTestSupport.API_NAME, settings.getData("ApiName"));
        assertEquals(link, Constants.BASE_URL);
        assertEquals("Settings Save SucessFully " + link, ShadowToast.getTextOfLatestToast());

        // The next start of the login screen reads the saved server and hides the button.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void loginWithNoSettingsSavedAsksForTheSettings() throws Exception {
        // With only IpAddress cleared, a login is refused with a dialog asking for the settings.
        new DataHandler(RuntimeEnvironment.getApplication()).addData("IpAddress", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.submitLogin(login, "U001", "pass123");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("ErrorMessgaesMthd shows a dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(" Please Insert Settings", text(dialog, R.id.alertTitle));
        assertEquals("Please try again !", text(dialog, android.R.id.message));
        // The pause and idle give any delayed login work time to run, so the null check shows
        // nothing was started even later.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("no login is tried", shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyUserCodeIsRefusedOnTheField() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.submitLogin(login, "", "pass123");
        assertEquals("Enter UserCode", String.valueOf(((EditText) login.findViewById(R.id.edt_Username)).getError()));
        // With the stored settings in place, an empty user code is refused on the field alone,
        // with no dialog.
        assertNull("no dialog: the settings are there", ShadowDialog.getLatestDialog());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.submitLogin(login, "U001", "wrong");
        // The toast carries the server's own message, and the error dialog below adds "Please try
        // Again" to it.
        AppTestSupport.awaitToast("Invalid Password.");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("ErrorDailog is shown", dialog.isShowing());
        assertEquals("Login Failed ", text(dialog, R.id.alertTitle));
        assertEquals("Invalid Password. Please try Again", text(dialog, android.R.id.message));
        assertNull("the login screen stays", shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A refused login leaves UserCode stored as an empty string.
        assertEquals("", new DataHandler(RuntimeEnvironment.getApplication()).getData("UserCode"));
    }

    @Test
    public void aVersionCheckWithoutVersionOrLinkGoesOnToTheMenu() throws Exception {
        // The server's JSON is changed under its own lock; a JSON null VersionNo is the first case
        // and version 2.0 with an empty AppUrl the second, and both must still reach the menu.
        synchronized (server.data()) {
            server.data().getAsJsonObject("app").add("VersionNo", com.google.gson.JsonNull.INSTANCE);
        }
        AppTestSupport.signInToMenu();
        synchronized (server.data()) {
            server.data().getAsJsonObject("app").addProperty("VersionNo", 2.0);
            server.data().getAsJsonObject("app").addProperty("AppUrl", "");
        }
        AppTestSupport.signInToMenu();
    }

    @Test
    public void anErrorPageFromTheServerOnlyClosesTheLoginDialog() throws Exception {
        // A 500 answer with an error page for the login call; the screen is expected only to close
        // its dialog and stay.
        server.get().answer("LogIn/Login", 500, AppTestSupport.ERROR_PAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.submitLogin(login, "U001", "pass123");
        AppTestSupport.awaitNoDialog();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Fails with the view id when the dialog has no such view; String.valueOf turns null text into
     * "null" instead of throwing.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = (TextView) dialog.findViewById(id);
        assertNotNull("view " + id + " in the dialog", view);
        return String.valueOf(view.getText());
    }
}
