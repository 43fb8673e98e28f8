/*
 * Drives a login against the test server after raising the app version it reports, then checks
 * three things. The login must end on AppUpdaterActivity carrying the server's download link, and
 * the login screen must not be finishing. The updater's button must start a VIEW intent for that
 * same link.
 */
package mellero.monish.dispatchadvice;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: when the server announces another app version, the login ends on AppUpdaterActivity
 * with the server's download link, and its button hands exactly that link to the system. (The
 * same version going to the menu is asserted in SettingActivityTest's next-login step.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterActivityTest {
    /**
     * The link is compared as an exact string three times: as the intent extra, as the shown text
     * and as the started intent's data, so any rewriting of the URL fails the test.
     */
    private static final String NEW_APK = "http://127.0.0.1/apps/DispatchAdvice-2.0.apk";

    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void aNewerVersionOnTheServerEndsTheLoginOnTheUpdaterAndItsButtonOpensTheLink() throws Exception {
        // Both properties are set inside one lock on the shared data object, so anything else that
        // locks on it sees the version and the link change together.
        synchronized (server.data()) {
            JsonObject app = server.data().getAsJsonObject("app");
            // A VersionNo of 2.0 is the other version that must send the login to the updater
            // instead of the menu.
            app.addProperty("VersionNo", 2.0);
            app.addProperty("AppUrl", NEW_APK);
        }
        AppTestSupport.saveSiteChoice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.submitLogin(login, "U001", "pass123");
        Intent next = AppTestSupport.awaitNextActivity(login);

        assertEquals(AppUpdaterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_APK, next.getStringExtra("AppUrl"));
        assertFalse("the login screen stays behind the updater", login.isFinishing());

        AppUpdaterActivity updater = AppTestSupport.open(AppUpdaterActivity.class, next);
        assertEquals(NEW_APK, ((TextView) updater.findViewById(R.id.txt_app_url)).getText().toString());
        ((Button) updater.findViewById(R.id.btn_Update)).performClick();
        // The button's intent is only recorded by the shadow, not opened, so only its action and
        // data are checked.
        Intent view = shadowOf(updater).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(NEW_APK), view.getData());
    }
}
