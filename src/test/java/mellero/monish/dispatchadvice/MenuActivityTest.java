/*
 * Checks that MenuActivity enables its three cards and sets their titles from the rights the test
 * server returns for the signed-in user, stores the Print and RePrint flags, opens one screen per
 * card and reloads on the refresh button. The assertions expect U001 to hold A02, A11, A12 and
 * A15, U002 A12 without A15, and U003 no rights. The rights answer is detected through the stored
 * VIEW flag: the test sets it to "pending", opens the menu, and waits until the flag reads empty.
 * setRights edits the server's users under the same lock the server data is read with in the other
 * tests.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import mellero.monish.dispatchadvice.DoubleEntry.DispatchDoubleMainActivity;
import mellero.monish.dispatchadvice.Model.DataHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issues 9.2 and 8.1: the menu's cards follow the user's rights from the server, each card opens
 * its screen, the refresh button reloads the rights, and A15 (not A12) grants re-print.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The text left on all three card titles when no right replaces it.
     */
    private static final String NOT_AUTHORIZED = "You Are Not Authorized User";

    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void rightsFromTheServerEnableTheCardsAndSetTheirTexts() throws Exception {
        MenuActivity menu = openMenuAs("U001", "pass123");
        assertTrue("A02 enables the dispatch card", menu.findViewById(R.id.crd_assignmanpower).isEnabled());
        assertTrue("A11 enables the report cards", menu.findViewById(R.id.crd_line_report).isEnabled());
        assertTrue(menu.findViewById(R.id.crd_machine_report).isEnabled());
        assertEquals("Dispatch Advice Entry", text(menu, R.id.txt_hdr_info));
        assertEquals("View Dispatch Advice Entries", text(menu, R.id.txt_header_mid1));
        assertEquals("View Line Wise Entries", text(menu, R.id.txt_header_mid2));
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        assertEquals("A12 sets Print", "yes", settings.getData("Print"));
        assertEquals("A15 sets RePrint", "yes", settings.getData("RePrint"));
    }

    @Test
    public void aUserWithoutRightsIsToldHeIsNotAuthorized() throws Exception {
        MenuActivity menu = openMenuAs("U003", "pass345");
        assertFalse(menu.findViewById(R.id.crd_assignmanpower).isEnabled());
        assertFalse(menu.findViewById(R.id.crd_line_report).isEnabled());
        assertFalse(menu.findViewById(R.id.crd_machine_report).isEnabled());
        // onCreate writes the text on the three card titles; an empty rights list keeps it.
        assertEquals(NOT_AUTHORIZED, text(menu, R.id.txt_hdr_info));
        assertEquals(NOT_AUTHORIZED, text(menu, R.id.txt_header_mid1));
        assertEquals(NOT_AUTHORIZED, text(menu, R.id.txt_header_mid2));
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        // Only "yes" is ruled out, so an absent or any other stored value passes.
        assertNotEquals("yes", settings.getData("Print"));
        assertNotEquals("yes", settings.getData("RePrint"));
    }

    @Test
    public void eachCardOpensItsScreen() throws Exception {
        MenuActivity menu = openMenuAs("U001", "pass123");
        assertOpens(menu, R.id.crd_assignmanpower, DispatchDoubleMainActivity.class);
        assertOpens(menu, R.id.crd_machine_report, LineWiseReportActivity.class);
        assertOpens(menu, R.id.crd_line_report, DispatchViewSelectionActivity.class);
    }

    @Test
    public void theRefreshButtonReloadsTheRights() throws Exception {
        MenuActivity menu = openMenuAs("U003", "pass345");
        assertFalse(menu.findViewById(R.id.crd_assignmanpower).isEnabled());

        // The rights change on the server after the first load, so only a reload can enable the
        // cards.
        setRights("U003", "A02", "A11");
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        // Reset to "pending" so that if the closing menu still asked for rights, the flag would
        // clear; the check after the pause proves it did not.
        settings.addData("VIEW", "pending");
        menu.findViewById(R.id.floating_action_button).performClick();
        assertTrue("the refresh closes this menu", menu.isFinishing());
        Intent again = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the refresh opens the menu again", again);
        assertEquals(MenuActivity.class.getName(), again.getComponent().getClassName());
        // The closing menu's registration call still answers; the closing menu then shows no
        // further dialog and asks for no rights.
        Dialog registering = ShadowDialog.getLatestDialog();
        // The pause lets the registration call answer; the latest dialog must still be the same
        // one, so the closing menu opened nothing new.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(registering, ShadowDialog.getLatestDialog());
        assertEquals("pending", settings.getData("VIEW"));
        // Its dialog closes with it instead of leaking.
        assertTrue(registering.isShowing());
        // Called directly to run the teardown, which must dismiss the registration dialog.
        menu.onDestroy();
        assertFalse(registering.isShowing());

        MenuActivity reloaded = openAndAwaitRights(again);
        assertTrue(reloaded.findViewById(R.id.crd_assignmanpower).isEnabled());
        assertTrue(reloaded.findViewById(R.id.crd_line_report).isEnabled());
        assertTrue(reloaded.findViewById(R.id.crd_machine_report).isEnabled());
        assertEquals("Dispatch Advice Entry", text(reloaded, R.id.txt_hdr_info));
    }

    @Test
    public void withoutA15ThereIsNoRePrint() throws Exception {
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        settings.addData("RePrint", "yes"); // left over from an earlier user on this device
        openMenuAs("U002", "pass234");
        assertEquals("A12 sets Print", "yes", settings.getData("Print"));
        // The "yes" left by an earlier user must be overwritten, since U002 lacks A15.
        assertNotEquals("U002 has A12 but not A15", "yes", settings.getData("RePrint"));
    }

    // ------------------------------------------------------------------ steps

    /** Signs in with the site already chosen, opens the menu the login asked for, awaits rights. */
    private MenuActivity openMenuAs(String user, String password) throws Exception {
        return openAndAwaitRights(AppTestSupport.signInToMenu(user, password));
    }

    /**
     * Marks the stored VIEW flag, then opens the menu; GetUserRights' answer clears that flag
     * before it applies the rights, so the rights are in once it is cleared and the looper idle.
     */
    private static MenuActivity openAndAwaitRights(Intent intent) throws Exception {
        // The flag is set before the menu opens; setting it after could overwrite an answer that
        // already cleared it and leave the wait hanging.
        DataHandler settings = new DataHandler(RuntimeEnvironment.getApplication());
        settings.addData("VIEW", "pending");
        MenuActivity menu = AppTestSupport.open(MenuActivity.class, intent);
        awaitRightsAnswer(settings);
        return menu;
    }

    private static void awaitRightsAnswer(final DataHandler settings) throws Exception {
        AppTestSupport.await("the rights of the menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty flag means the rights answer has arrived.
                return settings.getData("VIEW").isEmpty();
            }
        });
        // Idling after the flag clears runs the UI updates posted with the rights before the
        // caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the Rights array of each user whose UserCode matches; an unknown user changes
     * nothing.
     */
    private void setRights(String user, String... rights) {
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("UserCode").getAsString().equals(user)) {
                    JsonArray a = new JsonArray();
                    for (String r : rights) {
                        a.add(r);
                    }
                    u.add("Rights", a);
                }
            }
        }
    }

    /**
     * After the intent check the screen is also opened with that intent, so a screen that fails to
     * start fails the test.
     */
    private static void assertOpens(MenuActivity menu, int card, Class<? extends android.app.Activity> screen) {
        menu.findViewById(card).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        AppTestSupport.open(screen, intent);
    }

    private static String text(MenuActivity menu, int id) {
        // trim drops surrounding whitespace, so the comparisons ignore any padding in the card
        // titles.
        return ((TextView) menu.findViewById(id)).getText().toString().trim();
    }
}
