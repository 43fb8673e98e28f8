/*
 * Drives the multiple-item dispatch advice entry screen under Robolectric against the in-process
 * server rule: it builds lines, removes some and saves the rest as one advice. setUp signs in,
 * opens the screen and waits for the customer list. It then picks the first customer and checks
 * the consignee that pick fills before waiting for the consignee list, so each test starts with a
 * customer chosen. Tests call searchAndPickItem before add, because Add refuses an item that was
 * only typed. They finish with submit, which passes the confirmation and returns the dialog that
 * follows, and server.data() is then read to check what was stored.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMultipleItemActivityTest {
    /**
     * Path of the save request: failWithoutBody(POST, true) makes the server fail it and false
     * lets it through again, so a test can send a failing submit before a working one.
     */
    private static final String POST = "DispatchAdvice/DispatchAdviceMultipleItemsEntry";
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Server and
     * its own stored data.
     */
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    private NewMultipleItemActivity entry;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signInToMenu();
        // ScanActivity (after a save) and this screen itself open it with a plain Intent.
        entry = AppTestSupport.open(NewMultipleItemActivity.class);
        AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer));
        entry.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        AppTestSupport.pick(field(R.id.autoCustomer), 0);
        // Picking a customer fills the consignee text, and the consignee list is awaited only
        // after that.
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        AppTestSupport.awaitList("the consignee list", field(R.id.autoconsignee));
    }

    @Test
    public void addedLinesAreListedOneIsRemovedAndTheRestSavedAsOneAdviceAfterAFailedSend() throws Exception {
        searchAndPickItem("BRAKE");
        // Transport mode at index 1 fills the vehicle by itself, so no vehicle is picked; the
        // stored advice later has T02 and a null vehicle.
        AppTestSupport.pick(field(R.id.auto_transport_mode), 1);
        assertEquals("BY HAND", field(R.id.auto_Vehicle).getText().toString());
        add("5", 1);
        // Text typed into the item field without a pick is refused: Add sets the Select ItemCode
        // error and the list keeps its one line.
        field(R.id.auto_Item_Code).setText("HUB");
        ((EditText) entry.findViewById(R.id.Edt_QTY)).setText("3");
        entry.findViewById(R.id.btn_Add).performClick();
        assertEquals("Select ItemCode", String.valueOf(field(R.id.auto_Item_Code).getError()));
        assertEquals(Arrays.asList("P-1001 - BRAKE DRUM"), rows());
        searchAndPickItem("HUB");
        add("3", 2);
        searchAndPickItem("SPACER");
        add("2", 3);
        assertEquals(Arrays.asList("P-1001 - BRAKE DRUM", "P-1002 - HUB ASSEMBLY", "P-1004 - WHEEL SPACER"), rows());

        // getChildAt counts the rows shown, so index 2 is the third line, the spacer; removing it
        // leaves the brake drum and the hub.
        RecyclerView rv = (RecyclerView) entry.findViewById(R.id.rv);
        rv.getChildAt(2).findViewById(R.id.minus).performClick();
        assertEquals(Arrays.asList("P-1001 - BRAKE DRUM", "P-1002 - HUB ASSEMBLY"), rows());

        // The failed send shows Please try again ! and keeps Submit visible, so the same lines are
        // sent again once the failure is switched off.
        server.get().failWithoutBody(POST, true);
        submit("Please try again !");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.btn_Submit).getVisibility());
        server.get().failWithoutBody(POST, false);
        AlertDialog saved = submit("SucessFully Submited !");
        // Exactly one advice is stored, with C001, transport T02, no vehicle, IT1001 with 5 and
        // IT1002 with 3; neither the removed spacer nor the failed send left a record.
        JsonObject advice = AppTestSupport.assertOneStoredAdvice(server.data(), "C001", null, "T02", null,
                "IT1001", 5, "IT1002", 3);
        // The success message opens with the advice number that the server gave the stored record.
        assertTrue(AppTestSupport.message(saved).startsWith("Dispatch Advice No " + advice.get("AdviceSrNo").getAsString() + " "));

        // Confirming the saved dialog opens this same screen again for the next advice.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(entry);
        assertEquals(NewMultipleItemActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lineWithoutAValidQuantityOrBeyondTheOrderIsRefusedAndAnEmptyListIsNotSaved() throws Exception {
        searchAndPickItem("BRAKE");
        AppTestSupport.pick(field(R.id.auto_transport_mode), 1);
        EditText qty = (EditText) entry.findViewById(R.id.Edt_QTY);

        entry.findViewById(R.id.btn_Add).performClick();
        assertEquals("Enter Quantity", String.valueOf(qty.getError()));

        // 150 is above the balance order quantity of 100 for IT1001, so an alert explains it and
        // no line is added.
        qty.setText("150");
        entry.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitAlertSaying("Quantity 150 of item IT1001 exceeds the balance order quantity 100.");
        assertEquals(new ArrayList<String>(), rows());

        // A lone dot is not a number and gets the same error as an empty field.
        qty.setText(".");
        entry.findViewById(R.id.btn_Add).performClick();
        assertEquals("Enter Quantity", String.valueOf(qty.getError()));

        add("5", 1);
        ((RecyclerView) entry.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.minus).performClick();
        assertEquals(new ArrayList<String>(), rows());
        // With the only line removed, Submit still asks for confirmation, then a Sorry dialog
        // refuses the empty list and the server stores no advice.
        submit("Sorry");
        assertEquals("Empty Records Not Allowed . Please Add Atleast One Record:- ", AppTestSupport.message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals(0, server.data().getAsJsonArray("advices").size());
    }

    @Test
    public void customersLoadWhenTheScanSettingCannotBeRead() throws Exception {
        // Only the scan-setting request fails, and the customer list must load anyway; settle then
        // waits until no dialog is showing so the test does not end with a request in flight.
        server.get().failWithoutBody("DispatchAdvice/AllowQRCodeScan", true);
        NewMultipleItemActivity again = AppTestSupport.open(NewMultipleItemActivity.class);
        AppTestSupport.awaitList("the customer list", (AutoCompleteTextView) again.findViewById(R.id.autoCustomer));
        SettingActivityTest.settle();
    }

    @Test
    public void aLineWhoseItemTextIsBlankedAfterThePickIsListedAndADeleteTappedTwiceRemovesOneLine() throws Exception {
        searchAndPickItem("BRAKE");
        AppTestSupport.pick(field(R.id.auto_transport_mode), 1);
        // The item text is blanked after the pick, yet Add still lists the line, with an empty
        // item text.
        field(R.id.auto_Item_Code).setText(" ");
        add("5", 1);
        assertEquals(Arrays.asList(""), rows());

        searchAndPickItem("HUB");
        add("3", 2);
        // The same minus view is tapped twice: the first tap removes the hub line and the second
        // leaves the remaining line in place.
        View minus = ((RecyclerView) entry.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.minus);
        minus.performClick();
        minus.performClick();
        assertEquals(Arrays.asList(""), rows());
    }

    /** Types the search text into the item field, taps its search icon and picks the first item found. */
    private void searchAndPickItem(String search) throws Exception {
        final AutoCompleteTextView item = field(R.id.auto_Item_Code);
        AppTestSupport.search(item, search);
        // Picking index 0 needs the found items in the adapter and the popup open, so both are
        // awaited first.
        AppTestSupport.await("the items found for " + search, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return item.getAdapter() != null && item.isPopupShowing();
            }
        });
        AppTestSupport.pick(item, 0);
        // After the pick, the test waits for the sub document DOMESTIC SALE and the vehicles
        // before going on to transport and vehicle.
        AppTestSupport.awaitSubDocAndVehicles(entry, "DOMESTIC SALE");
    }

    /** Enters the quantity, taps Add and waits until the list shows the given number of lines. */
    private void add(String quantity, final int lines) throws Exception {
        ((EditText) entry.findViewById(R.id.Edt_QTY)).setText(quantity);
        entry.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitRowCount((RecyclerView) entry.findViewById(R.id.rv), lines);
    }

    /** Taps Submit, confirms with YES and returns the dialog with the given title that follows. */
    private AlertDialog submit(final String title) throws Exception {
        entry.findViewById(R.id.btn_Submit).performClick();
        // confirm presses YES on the confirmation, and its dialog is kept so the wait below can
        // skip it.
        final AlertDialog confirm = AppTestSupport.confirm();
        // A one-element array carries the match out, because the anonymous Callable can only
        // capture final locals.
        final AlertDialog[] shown = new AlertDialog[1];
        AppTestSupport.await("the dialog " + title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a showing AlertDialog other than the confirmation counts, and its title
                // must equal the expected one, so an earlier dialog with another title does not
                // end the wait.
                shown[0] = d != confirm && d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
                return shown[0] != null && title.equals(AppTestSupport.title(shown[0]));
            }
        });
        return shown[0];
    }

    /** The item texts of the rows the list shows. */
    private List<String> rows() {
        // Idling the main looper for a second lets pending adapter changes and layout run before
        // the children are read; only rows the RecyclerView has laid out are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = (RecyclerView) entry.findViewById(R.id.rv);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.Itemcode)).getText().toString());
        }
        return texts;
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) entry.findViewById(id);
    }
}
