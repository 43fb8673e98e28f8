package mellero.monish.dispatchadvice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.Constants;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.util.RestAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: a fresh company-server stand-in on a free port of this machine, the saved
 * settings that point the app at it, and waiting for Retrofit's callbacks on the main looper.
 */
final class AppTestSupport {
    static final String API_NAME = "DispatchApi";

    private AppTestSupport() {
    }

    /** Starts the stand-in with the seed data and saves its address as the settings dialog does. */
    static CompanyServer startServer() throws Exception {
        CompanyServer server = CompanyServer.start(0, "stubs/seed.json");
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        String link = "127.0.0.1:" + server.port() + "/" + API_NAME;
        settings.addData("websrevicelink", link);
        settings.addData("IpAddress", "127.0.0.1:" + server.port());
        settings.addData("ApiName", API_NAME);
        Constants.BASE_URL = link;
        RestAdapter.addRequestInterceptor("");
        return server;
    }

    /** Saves company 01, site S01 and period 2 as SettingActivity does after its first save. */
    static void saveSiteChoice() {
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        settings.addData("COCOde", "01");
        settings.addData("SiteCode", "S01");
        settings.addData("SiteCOde", "S01");
        settings.addData("SiteCodes", "S01");
        settings.addData("SiteName", "PUNE PLANT");
        settings.addData("AccountPeriod", "2");
        settings.addData("IsFirstTime", "Saved");
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the activity asks for another screen and returns that Intent. */
    static Intent awaitNextActivity(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await("the next screen of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Waits for a toast with exactly this text. */
    static void awaitToast(final String text) throws Exception {
        await("the toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Signs in through the login screen and returns the screen it opens next. */
    static Intent signIn(String userCode, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_Username)).setText(userCode);
        ((EditText) login.findViewById(R.id.edt_Password)).setText(password);
        ((Button) login.findViewById(R.id.btn_Login_Sining)).performClick();
        return awaitNextActivity(login);
    }

    /** Signs in as U001 with the site already chosen; the login ends on the menu. */
    static void signInToMenu() throws Exception {
        saveSiteChoice();
        Intent next = signIn("U001", "pass123");
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens a screen with the Intent the app built for it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
