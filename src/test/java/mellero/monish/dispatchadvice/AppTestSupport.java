package mellero.monish.dispatchadvice;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.Constants;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.util.RestAdapter;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: a fresh company-server stand-in on a free port of this machine, the saved
 * settings that point the app at it, and waiting for Retrofit's callbacks on the main looper;
 * the steps the tests take on the screens: signing in, the menu's cards, picking from a field's
 * dropdown, the search icon, the dialogs and the rows of a list.
 */
final class AppTestSupport {
    static final String API_NAME = "DispatchApi";

    private AppTestSupport() {
    }

    /**
     * The stand-in of one test: started with {@link #startServer} before the test (and its
     * {@code @Before} steps), stopped after it. A test class holds it as
     * {@code @Rule public final AppTestSupport.Server server = new AppTestSupport.Server();}.
     */
    static final class Server extends ExternalResource {
        private CompanyServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** The running stand-in. */
        CompanyServer get() {
            return server;
        }

        /** The running stand-in's data. */
        JsonObject data() {
            return server.data();
        }

        /** The running stand-in's port. */
        int port() {
            return server.port();
        }

        /** Stops the stand-in and starts a new one with the seed data, which knows no session. */
        void restart() throws Exception {
            server.stop();
            server = startServer();
        }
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

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    // ------------------------------------------------------------------ login and menu

    /** Types the user code and password into the login screen and taps its sign-in button. */
    static void submitLogin(LoginActivity login, String userCode, String password) {
        ((EditText) login.findViewById(R.id.edt_Username)).setText(userCode);
        ((EditText) login.findViewById(R.id.edt_Password)).setText(password);
        ((Button) login.findViewById(R.id.btn_Login_Sining)).performClick();
    }

    /** Signs in through the login screen and returns the screen it opens next. */
    static Intent signIn(String userCode, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, userCode, password);
        return awaitNextActivity(login);
    }

    /** Signs in as U001 with the site already chosen; the login ends on the menu. */
    static void signInToMenu() throws Exception {
        signInToMenu("U001", "pass123");
    }

    /** Signs in with the site already chosen; the login ends on the menu, whose Intent is returned. */
    static Intent signInToMenu(String userCode, String password) throws Exception {
        saveSiteChoice();
        Intent next = signIn(userCode, password);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Signs in with the site already chosen, opens the menu and waits until the user's rights enable the card. */
    static MenuActivity menuWithRight(String userCode, String password, final int card) throws Exception {
        saveSiteChoice();
        final MenuActivity menu = open(MenuActivity.class, signIn(userCode, password));
        await("the menu's rights", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.findViewById(card).isEnabled();
            }
        });
        return menu;
    }

    /** Taps a card of the menu and opens the screen it asks for. */
    static <T extends Activity> T openCard(MenuActivity menu, int card, Class<T> screen) throws Exception {
        menu.findViewById(card).performClick();
        return open(screen, awaitNextActivity(menu));
    }

    /** Opens a screen with the Intent the app built for it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a screen the way its callers do: with a plain Intent, no extras. */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    // ------------------------------------------------------------------ fields with a dropdown

    /** Waits until the field has its list, and returns the field. */
    static AutoCompleteTextView awaitList(String what, final AutoCompleteTextView field) throws Exception {
        await(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getAdapter() != null;
            }
        });
        return field;
    }

    /** Waits until the field's list has a row at the position, and returns the field. */
    static AutoCompleteTextView awaitRow(String what, final AutoCompleteTextView field, final int position) throws Exception {
        await(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getAdapter() != null && field.getAdapter().getCount() > position;
            }
        });
        return field;
    }

    /** Picks a row of the field's dropdown as a tap on it does. */
    static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        idle();
        field.setListSelection(position);
        idle();
        field.performCompletion();
        idle();
    }

    /** Picks a row of the field's list once it is there, then waits for the loads it starts: until no dialog shows. */
    static void pickAndAwaitLoads(AutoCompleteTextView field, int position) throws Exception {
        awaitRow("the list of the field", field, position);
        pick(field, position);
        await("the loads to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d == null || !d.isShowing();
            }
        });
    }

    /** Taps the field's right-hand (search) drawable: a touch that ends at its right edge. */
    static void tapSearchIcon(TextView field) {
        idle();
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Types the text into the field and taps its search icon. */
    static void search(AutoCompleteTextView field, String text) {
        field.setText(text);
        tapSearchIcon(field);
    }

    /** Types the text, taps the field's search icon and picks a row of the server's answer. */
    static void searchAndPick(AutoCompleteTextView field, String text, int position) throws Exception {
        search(field, text);
        pickAndAwaitLoads(field, position);
    }

    /** Waits until the picked item has set the sub document type to this text and the vehicles are listed. */
    static void awaitSubDocAndVehicles(final Activity screen, final String subDoc) throws Exception {
        await("the sub document type and vehicles", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((AutoCompleteTextView) screen.findViewById(R.id.auto_Sub_doc)).getText().toString().equals(subDoc)
                        && ((AutoCompleteTextView) screen.findViewById(R.id.auto_Vehicle)).getAdapter() != null;
            }
        });
    }

    // ------------------------------------------------------------------ dialogs

    /** Taps YES on the (AppCompat) dialog on top, a confirmation, and returns that dialog. */
    static AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Waits for an AppCompat alert other than the given dialog to show, and returns it. */
    static AlertDialog awaitAlertAfter(final Dialog previous) throws Exception {
        await("a new dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != previous && d instanceof AlertDialog && d.isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits until an AppCompat alert with exactly this message shows. */
    static void awaitAlertSaying(final String message) throws Exception {
        await("the dialog \"" + message + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof AlertDialog && d.isShowing() && message(d).equals(message);
            }
        });
    }

    /** The title of an AppCompat alert, or "" if it has none. */
    static String title(Dialog dialog) {
        TextView t = (TextView) dialog.findViewById(R.id.alertTitle);
        return t == null ? "" : t.getText().toString();
    }

    /** The message of an alert, or "" if it has none. */
    static String message(Dialog dialog) {
        TextView m = (TextView) dialog.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    // ------------------------------------------------------------------ lists

    /** Waits until the screen's list shows rows, and returns the list. */
    static RecyclerView awaitRows(Activity screen, int id) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        await("the rows of " + screen.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /** Waits until the list holds exactly this many rows. */
    static void awaitRowCount(final RecyclerView list, final int count) throws Exception {
        await(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Waits until the screen has given the list another adapter than this one, as a reload does. */
    static void awaitReload(final RecyclerView list, final RecyclerView.Adapter before) throws Exception {
        await("the reloaded list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
    }

    /** The row at a position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view of the row at a position. */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ advices

    /** A line of a site S01 advice dated today, by transport T01 in vehicle MH 12 AB 1234. */
    static DispatchAdvices adviceLine(String customer, String subDoc, String item, float quantity) {
        DispatchAdvices a = new DispatchAdvices();
        a.setSiteCode("S01");
        a.setDocDate(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        a.setSubDocCode(subDoc);
        a.setAcNo(customer);
        a.setConsigneeAcNo("");
        a.setItemCode(item);
        a.setQuantity(quantity);
        a.setTransportMode("T01");
        a.setVehicleNo("MH 12 AB 1234");
        return a;
    }

    /** Stores the lines as one save of an entry screen, through the app's ApiService. */
    static void saveAdvice(DispatchAdvices... lines) throws Exception {
        DispatchAdviceMultipleItemsEntry body = new DispatchAdviceMultipleItemsEntry();
        body.setDispatchAdvices(new ArrayList<DispatchAdvices>(Arrays.asList(lines)));
        final Object[] result = new Object[1];
        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(body, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                result[0] = retMsg;
            }

            @Override
            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        await("the saved advice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        assertTrue("advice not saved: " + result[0], result[0] instanceof RetMsg);
    }

    /**
     * Checks that the server stored exactly one advice, with this customer, consignee, transport
     * mode and vehicle (a null is not checked) and these lines, given as item code and quantity
     * pairs; returns the advice.
     */
    static JsonObject assertOneStoredAdvice(JsonObject data, String customer, String consignee, String mode,
                                            String vehicle, Object... itemsAndQuantities) {
        JsonArray advices = data.getAsJsonArray("advices");
        assertEquals(1, advices.size());
        JsonObject advice = advices.get(0).getAsJsonObject();
        assertEquals(customer, advice.get("CustomerNo").getAsString());
        if (consignee != null) {
            assertEquals(consignee, advice.get("ConsigneeNo").getAsString());
        }
        assertEquals(mode, advice.get("TransportMode").getAsString());
        if (vehicle != null) {
            assertEquals(vehicle, advice.get("VehicleNo").getAsString());
        }
        JsonArray items = advice.getAsJsonArray("Items");
        assertEquals(itemsAndQuantities.length / 2, items.size());
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            assertEquals(itemsAndQuantities[2 * i], item.get("ItemCode").getAsString());
            assertEquals(((Number) itemsAndQuantities[2 * i + 1]).doubleValue(), item.get("Quantity").getAsDouble(), 0);
        }
        return advice;
    }

    // ------------------------------------------------------------------ failing answers

    /** An error page such as a web server sends instead of the API's JSON. */
    static final String ERROR_PAGE = "<html><body><h1>500 - Internal server error.</h1></body></html>";

    /** Waits until the dialog on top is closed: the load it stood for has answered. */
    static void awaitNoDialog() throws Exception {
        await("the loading dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /**
     * Runs the main looper's tasks one at a time until one shows a dialog other than the one on
     * top now, and returns that dialog as that task left it.
     */
    static Dialog awaitNextDialog() throws Exception {
        Dialog shown = ShadowDialog.getLatestDialog();
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == shown) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for the next dialog");
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return ShadowDialog.getLatestDialog();
    }
}
