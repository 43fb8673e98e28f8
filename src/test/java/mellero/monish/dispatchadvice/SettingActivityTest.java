/*
 * Exercises the first-login settings screen, whose company, site and period spinners load in a
 * chain from the server, and checks that Save stores the choice both locally and on the server
 * session of the login. The private sessions map of the server is read by reflection and compared
 * before and after each login to find the session that a login created. The static helpers codes,
 * awaitCodes, select and settle turn spinner contents into codes and wait on the main looper and
 * the shown dialogs; settle is also called from the multiple-item entry tests.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.AccountingResponse;
import mellero.monish.dispatchadvice.Model.CompanyList;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.SlectedCompanyList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the first login opens SettingActivity, whose spinners load companies, sites and
 * periods from the server; Save stores the choice and opens the menu, and the next login goes
 * straight to the menu through SelectDateOk and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void firstLoginChoosesCompanySiteAndPeriodAndTheNextLoginSkipsTheChoice() throws Exception {
        // With nothing saved yet, sign-in leads to the settings screen instead of the menu.
        Intent next = AppTestSupport.signIn("U001", "pass123");
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = AppTestSupport.open(SettingActivity.class, next);
        final Spinner company = (Spinner) setting.findViewById(R.id.spn_company);
        final Spinner site = (Spinner) setting.findViewById(R.id.spn_site);
        final Spinner period = (Spinner) setting.findViewById(R.id.spn_accounting);

        // Companies load on start; the first company's sites and the first site's periods follow.
        awaitCodes("companies", company, "01", "02");
        // Each wait also settles, so the selection is reported and the load it starts finishes
        // before the next spinner is checked.
        awaitCodes("sites of company 01", site, "S01", "S02");
        awaitCodes("periods of site S01", period, "1", "2");

        // Another company reloads the sites (and periods) for it; back to 01 brings 01's again.
        select(company, "02");
        // Company 02 lists only site S11, whose only period is 4.
        awaitCodes("sites of company 02", site, "S11");
        awaitCodes("periods of site S11", period, "4");
        select(company, "01");
        awaitCodes("sites of company 01", site, "S01", "S02");
        select(site, "S01");
        awaitCodes("periods of site S01", period, "1", "2");
        // The fields of the activity hold the choice; the period's code is its PKId, 2.
        select(period, "2");
        assertEquals("01", setting.pStrCoCode);
        assertEquals("S01", setting.pStrSiteCode);
        assertEquals(Integer.valueOf(2), setting.pIntPKId);

        // The tokens are copied before Save so that a set difference can later pick out the
        // session the second login makes.
        Set<String> firstSessions = sessionTokens();
        ((Button) setting.findViewById(R.id.btn_Save)).performClick();
        Intent menu = AppTestSupport.awaitNextActivity(setting);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Save both opens the menu and finishes the settings screen.
        assertTrue(setting.isFinishing());

        DataHandler saved = new DataHandler(RuntimeEnvironment.getApplication());
        assertEquals("01", saved.getData("COCOde"));
        assertEquals("S01", saved.getData("SiteCode"));
        // The site code is stored under three key spellings, and each must hold S01.
        assertEquals("S01", saved.getData("SiteCOde"));
        assertEquals("S01", saved.getData("SiteCodes"));
        assertEquals("PUNE PLANT", saved.getData("SiteName"));
        assertEquals("2", saved.getData("AccountPeriod"));
        // Saved marks the first-time choice as done, which lets the next login skip the settings
        // screen.
        assertEquals("Saved", saved.getData("IsFirstTime"));
        // SettingActivity's SelectDateOk put the choice on the first login's session.
        assertEquals(1, firstSessions.size());
        // The snapshot taken before Save holds exactly one token, the first login's.
        assertChoice(session(firstSessions.iterator().next()));

        // The next login: no SettingActivity; SelectDateOk with the saved choice, then the version
        // check (same version 1.0) opens the menu.
        Intent second = AppTestSupport.signIn("U001", "pass123");
        assertEquals(MenuActivity.class.getName(), second.getComponent().getClassName());
        Set<String> now = sessionTokens();
        // Removing the old tokens leaves only the second login's session, which must carry the
        // same choice.
        now.removeAll(firstSessions);
        assertEquals("the second login made one new session", 1, now.size());
        assertChoice(session(now.iterator().next()));
        AppTestSupport.open(MenuActivity.class, second);
    }

    @Test
    public void saveWithoutAPeriodIsRefused() throws Exception {
        // The first two period entries are removed, which leaves the first site without a period,
        // as the toast below confirms.
        server.data().getAsJsonArray("periods").remove(0);
        server.data().getAsJsonArray("periods").remove(0);
        Intent next = AppTestSupport.signIn("U001", "pass123");
        final SettingActivity setting = AppTestSupport.open(SettingActivity.class, next);
        awaitCodes("sites of company 01", (Spinner) setting.findViewById(R.id.spn_site), "S01", "S02");
        AppTestSupport.awaitToast("No Accounting Period Found");
        ((Button) setting.findViewById(R.id.btn_Save)).performClick();
        // Save without a period only shows a toast: the screen stays open and no first-time flag
        // is stored.
        AppTestSupport.awaitToast("Please Select Accounting Period");
        assertFalse(setting.isFinishing());
        assertEquals("", new DataHandler(RuntimeEnvironment.getApplication()).getData("IsFirstTime"));
    }

    /**
     * Reads the private fields of the session. pkId must be an Integer equal to 2, since
     * assertEquals here compares a boxed Integer with the field value.
     */
    private static void assertChoice(Object session) throws Exception {
        assertNotNull(session);
        assertEquals("U001", field(session, "user"));
        assertEquals("01", field(session, "coCode"));
        assertEquals("S01", field(session, "siteCode"));
        assertEquals(2, field(session, "pkId"));
    }

    /** The stand-in keeps the sessions in a private map; the test reads it to check the choice. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sessions() throws Exception {
        Field f = CompanyServer.class.getDeclaredField("sessions");
        f.setAccessible(true);
        // The map belongs to the running server of the rule, and its values are the session
        // objects that assertChoice reads.
        return (Map<String, Object>) f.get(server.get());
    }

    private Set<String> sessionTokens() throws Exception {
        // The keys are copied because keySet is a live view, and removeAll on it would delete the
        // server's sessions.
        return new HashSet<String>(sessions().keySet());
    }

    private Object session(String token) throws Exception {
        return sessions().get(token);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField only finds fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Turns a spinner item into the code the tests compare: the company code, the site code, or
     * the period PKId as text, so period 2 becomes the text 2. Any other item falls back to
     * String.valueOf, which gives null as text for null.
     */
    static String code(Object item) {
        if (item instanceof CompanyList) {
            return ((CompanyList) item).getCoCode();
        }
        if (item instanceof SlectedCompanyList) {
            return ((SlectedCompanyList) item).getSiteCode();
        }
        if (item instanceof AccountingResponse) {
            return String.valueOf(((AccountingResponse) item).getPKId());
        }
        return String.valueOf(item);
    }

    static List<String> codes(Spinner spinner) {
        List<String> l = new ArrayList<String>();
        SpinnerAdapter a = spinner.getAdapter();
        // A spinner without an adapter yields an empty list rather than failing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            l.add(code(a.getItem(i)));
        }
        return l;
    }

    /** Waits until the spinner lists exactly these codes and its selection has been reported. */
    static void awaitCodes(String what, final Spinner spinner, String... expected) throws Exception {
        final List<String> want = java.util.Arrays.asList(expected);
        AppTestSupport.await(what + " " + want, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll idles the main looper for 50 ms so posted responses and selection
                // callbacks run; the lists must match in both order and count.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return codes(spinner).equals(want);
            }
        });
        settle();
    }

    /** Selects the item with this code as a user would, and lets the selection be reported. */
    static void select(Spinner spinner, String code) throws Exception {
        // A code that is not listed gives -1 and fails with the codes that are listed.
        int at = codes(spinner).indexOf(code);
        assertTrue(code + " in " + codes(spinner), at >= 0);
        // The selection is reported through the looper, so settle runs before the selected item is
        // checked.
        spinner.setSelection(at);
        settle();
        assertEquals(code, code(spinner.getSelectedItem()));
    }

    /** Lets the selection be reported and waits until no request of the screen is in flight. */
    static void settle() throws Exception {
        AppTestSupport.await("the screen's requests to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Any dialog recorded by ShadowDialog that is still showing keeps the wait going,
                // not only a progress dialog.
                for (Dialog progress : ShadowDialog.getShownDialogs()) {
                    if (progress.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
