/*
 * Tests the two-step dispatch. DispatchDoubleMainActivity builds an advice line by line, and its
 * submit finishes that screen and hands an Intent to DoubleDipatchDetailsActivity. There the
 * customer, vehicle and quantities must be entered again and must match before the save reaches
 * the server. setUp signs in with the right behind the assignmanpower card and opens the
 * first-entry screen through it, so every test starts there. The helpers chain together: pick
 * waits for a row, picks it and waits out progress dialogs; searchAndPick adds a search first;
 * addLine and submitEntryIntent answer the confirmations; awaitDialogAfter tells a new result
 * dialog from the last one seen.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import mellero.monish.dispatchadvice.DoubleEntry.DispatchDoubleMainActivity;
import mellero.monish.dispatchadvice.DoubleEntry.DoubleDipatchDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The double-entry dispatch: first entry (DispatchDoubleMainActivity), then re-entry and save. */
@RunWith(RobolectricTestRunner.class)
public class DispatchDoubleEntryTest {
    /**
     * A fresh server for each test; its data() is edited under its lock to block records and is
     * read back to check the stored advices.
     */
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    /**
     * The first-entry screen opened in setUp; chooseCustomerAndItem, addLine and submitEntryIntent
     * act on it.
     */
    private DispatchDoubleMainActivity entry;

    @Before
    public void setUp() throws Exception {
        // The signed-in user must hold the right for the assignmanpower card, since that card
        // opens the first-entry screen.
        MenuActivity menu = AppTestSupport.menuWithRight("U001", "pass123", R.id.crd_assignmanpower);
        entry = AppTestSupport.openCard(menu, R.id.crd_assignmanpower, DispatchDoubleMainActivity.class);
    }

    @Test
    public void enteredAdviceIsReEnteredAndSaved() throws Exception {
        chooseCustomerAndItem();
        pick(field(entry, R.id.auto_transport_mode), 0);   // ROAD
        pick(field(entry, R.id.auto_Vehicle), 0);          // MH12AB1234 -> MH 12 AB 1234
        // Picking the vehicle shows the number with spaces inserted, the same form that is later
        // stored with the advice.
        assertEquals("MH 12 AB 1234", field(entry, R.id.auto_Vehicle).getText().toString());
        addLine("10");
        final RecyclerView rows = (RecyclerView) entry.findViewById(R.id.rv);
        // The line is drawn by the RecyclerView after Add, so the test waits for one child instead
        // of reading it at once.
        AppTestSupport.await("the line in the list", () -> rows.getChildCount() == 1);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) rows.getChildAt(0).findViewById(R.id.Itemcode)).getText().toString());
        assertEquals("10", ((EditText) rows.getChildAt(0).findViewById(R.id.step)).getText().toString());

        DoubleDipatchDetailsActivity reEntry = submitEntry();
        // After the pick the customer field is disabled, so the re-entry cannot switch to another
        // customer once one is chosen.
        pick(field(reEntry, R.id.autoCustomer), 0);         // AUTOMAX INDIA LTD, the same customer
        assertTrue(!field(reEntry, R.id.autoCustomer).isEnabled());
        pick(field(reEntry, R.id.auto_Vehicle), 0);         // the same vehicle
        assertTrue(!field(reEntry, R.id.auto_Vehicle).isEnabled());
        typeQuantity(reEntry, "10");
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        // The confirmation is answered, then the save's result is awaited as the next dialog that
        // is not a progress dialog.
        AlertDialog done = (AlertDialog) awaitDialogAfter(AppTestSupport.confirm());
        assertEquals("Successfully Submited !", AppTestSupport.title(done));
        // 1001, lot 1 and 5001 are the numbers the fresh test server returns for the first save of
        // a test.
        assertEquals("Dispatch Advice No 1001 (Lot 1) saved successfully. Invoice No 5001.",
                AppTestSupport.message(done));

        // Customer and consignee are both C001 because, for this item, the consignee shown is the
        // customer itself.
        AppTestSupport.assertOneStoredAdvice(server.data(), "C001", "C001", "T01", "MH 12 AB 1234", "IT1001", 10);

        // OK on the result dialog returns to the first-entry screen for the next advice.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DispatchDoubleMainActivity.class.getName(),
                AppTestSupport.awaitNextActivity(reEntry).getComponent().getClassName());
    }

    @Test
    public void addShowsTheMissingFieldAndTheServersRefusal() throws Exception {
        // Add with nothing chosen marks the customer; each later Add marks the next missing field:
        // the transport mode, then the quantity.
        AppTestSupport.click(entry, R.id.btn_Add);
        assertEquals("Select Customer", String.valueOf(field(entry, R.id.autoCustomer).getError()));

        chooseCustomerAndItem();
        AppTestSupport.click(entry, R.id.btn_Add);
        assertEquals("Select Transport Mode", String.valueOf(field(entry, R.id.auto_transport_mode).getError()));

        pick(field(entry, R.id.auto_transport_mode), 1);   // BY HAND fills the vehicle, none needed
        assertEquals("BY HAND", field(entry, R.id.auto_Vehicle).getText().toString());
        AppTestSupport.click(entry, R.id.btn_Add);
        assertEquals("Enter Quantity", String.valueOf(((EditText) entry.findViewById(R.id.Edt_QTY)).getError()));

        ((EditText) entry.findViewById(R.id.Edt_QTY)).setText("101");
        AppTestSupport.click(entry, R.id.btn_Add);
        AlertDialog refused = (AlertDialog) awaitDialogAfter(AppTestSupport.confirm());   // YES to the consignee check
        assertEquals("Please try again !", AppTestSupport.title(refused));
        // 101 is one over the order's balance of 100, so the server refuses the line and its
        // reason becomes the dialog's message.
        assertEquals("Quantity 101 of item IT1001 exceeds the balance order quantity 100.",
                AppTestSupport.message(refused));
        // The list never gets an adapter, so the refused Add leaves no line and Submit stays
        // hidden.
        assertNull(((RecyclerView) entry.findViewById(R.id.rv)).getAdapter());
        assertEquals(View.GONE, entry.findViewById(R.id.btn_Submit).getVisibility());
    }

    @Test
    public void anItemAfterARefusedConsigneeTakesTheCustomerAsConsignee() throws Exception {
        synchronized (server.data()) {
            server.data().getAsJsonArray("consignees").get(0).getAsJsonObject().addProperty("Blocked", true);   // CN001
        }
        pick(field(entry, R.id.autoCustomer), 0);
        searchAndPick(field(entry, R.id.auto_Item_Code), "P-1003", 0);   // its order SO/26/002 ships to CN001
        // The blocked consignee of P-1003's order brings up the Warning Alert instead of filling
        // in the item.
        assertEquals("Warning Alert !", AppTestSupport.title(AppTestSupport.confirm()));
        AppTestSupport.idle();   // Ok clears the item and consignee
        synchronized (server.data()) {   // the order now ships to the customer itself
            server.data().getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("ConsigneeAcNo", "");
        }
        // The same item is picked again; with ConsigneeAcNo now empty, the consignee field takes
        // the customer's name.
        searchAndPick(field(entry, R.id.auto_Item_Code), "P-1003", 0);
        assertEquals("AUTOMAX INDIA LTD", field(entry, R.id.autoconsignee).getText().toString());
    }

    @Test
    public void pickingTheItemAgainListsTheVehiclesAndTransporterGstinsOnce() throws Exception {
        pick(field(entry, R.id.autoCustomer), 1);           // BHARAT TRACTORS LTD (C002), two transporter GSTINs
        searchAndPick(field(entry, R.id.auto_Item_Code), "P-1001", 0);
        // The second pick of the same item must replace the lists, not append to them; counts of 2
        // show nothing was added twice.
        searchAndPick(field(entry, R.id.auto_Item_Code), "P-1001", 0);
        assertEquals(2, field(entry, R.id.auto_Vehicle).getAdapter().getCount());
        assertEquals(2, field(entry, R.id.Edt_Transporter_GSTIN).getAdapter().getCount());
    }

    @Test
    public void reEntryRefusesAnotherCustomerVehicleOrQuantity() throws Exception {
        chooseCustomerAndItem();
        pick(field(entry, R.id.auto_transport_mode), 1);   // BY HAND
        addLine("10");
        // Only the Intent is kept, so the re-entry screen can be opened from it again after each
        // refusal sends the test back.
        Intent advice = submitEntryIntent();

        DoubleDipatchDetailsActivity reEntry = AppTestSupport.open(DoubleDipatchDetailsActivity.class, advice);
        // Submit before any customer is picked is refused with an error on the customer field.
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        assertEquals("Select Customer", String.valueOf(field(reEntry, R.id.autoCustomer).getError()));
        // The latest dialog is noted before each action, so awaitDialogAfter can tell the refusal
        // that follows from anything shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(field(reEntry, R.id.autoCustomer), 1);         // BHARAT TRACTORS LTD
        // These refusals are framework AlertDialogs, not the support-library class used for the
        // save results, hence the different cast and the lookups through the shadow.
        android.app.AlertDialog customer = (android.app.AlertDialog) awaitDialogAfter(before);
        assertEquals("Sorry,Customer is not matched", String.valueOf(shadowOf(customer).getTitle()));
        customer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DispatchDoubleMainActivity.class.getName(),
                AppTestSupport.awaitNextActivity(reEntry).getComponent().getClassName());

        // The same Intent opens a new re-entry screen for the next refusal.
        reEntry = AppTestSupport.open(DoubleDipatchDetailsActivity.class, advice);
        pick(field(reEntry, R.id.autoCustomer), 0);
        // The first entry used BY HAND, so a real vehicle number here fails the match on submit.
        field(reEntry, R.id.auto_Vehicle).setText("MH 12 AB 1234");
        before = ShadowDialog.getLatestDialog();
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        android.app.AlertDialog vehicle = (android.app.AlertDialog) awaitDialogAfter(before);
        assertEquals("Sorry,vehicle number is not matched", String.valueOf(shadowOf(vehicle).getTitle()));
        assertEquals("Please Enter Correct Vehicle No", String.valueOf(shadowOf(vehicle).getMessage()));

        // With the vehicle now matching, quantity 9 against the 10 entered first is the only
        // difference left.
        field(reEntry, R.id.auto_Vehicle).setText("BY HAND");
        typeQuantity(reEntry, "9");
        before = ShadowDialog.getLatestDialog();
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        android.app.AlertDialog quantity = (android.app.AlertDialog) awaitDialogAfter(before);
        assertEquals("Unable To Submit", String.valueOf(shadowOf(quantity).getTitle()));
        assertTrue(String.valueOf(shadowOf(quantity).getMessage()),
                String.valueOf(shadowOf(quantity).getMessage()).startsWith("Sorry ,Quantity Mismatch For Item  P-1001 - BRAKE DRUM"));
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DispatchDoubleMainActivity.class.getName(),
                AppTestSupport.awaitNextActivity(reEntry).getComponent().getClassName());
        // None of the three refusals stored an advice.
        assertEquals(0, server.data().getAsJsonArray("advices").size());
    }

    @Test
    public void reEnteredAdviceRefusedByTheServerShowsItsMessage() throws Exception {
        chooseCustomerAndItem();
        pick(field(entry, R.id.auto_transport_mode), 2);   // BY POST
        addLine("10");
        DoubleDipatchDetailsActivity reEntry = submitEntry();
        pick(field(reEntry, R.id.autoCustomer), 0);
        field(reEntry, R.id.auto_Vehicle).setText("BY POST");
        typeQuantity(reEntry, "10");
        // The customer is blocked only after both entries agree, so the refusal comes from the
        // server on the final save.
        synchronized (server.data()) {
            server.data().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("Blocked", true);
        }
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        AlertDialog refused = (AlertDialog) awaitDialogAfter(AppTestSupport.confirm());
        assertEquals("Please try again !", AppTestSupport.title(refused));
        // This refusal's message is inside a WebView in the dialog, so its loaded data is read
        // instead of a message text.
        WebView message = findWebView(refused.getWindow().getDecorView());
        assertEquals("Customer AUTOMAX INDIA LTD (C001) is blocked.", shadowOf(message).getLastLoadData().data);
        assertEquals(View.VISIBLE, reEntry.findViewById(R.id.btn_Submit).getVisibility());
        assertEquals(0, server.data().getAsJsonArray("advices").size());

        // The server can no longer be reached: the failure shows, and Submit stays for another try.
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // With the server stopped the next submit cannot reach it; the result shows the same retry
        // title and leaves Submit visible.
        server.get().stop();
        AppTestSupport.click(reEntry, R.id.btn_Submit);
        AlertDialog unreachable = (AlertDialog) awaitDialogAfter(AppTestSupport.confirm());
        assertEquals("Please try again !", AppTestSupport.title(unreachable));
        assertEquals(View.VISIBLE, reEntry.findViewById(R.id.btn_Submit).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    private void chooseCustomerAndItem() throws Exception {
        pick(field(entry, R.id.autoCustomer), 0);           // AUTOMAX INDIA LTD (C001)
        searchAndPick(field(entry, R.id.auto_Item_Code), "P-1001", 0);
        // With item P-1001 the consignee field takes the customer's own name and the sub-document
        // is DOMESTIC SALE.
        assertEquals("AUTOMAX INDIA LTD", field(entry, R.id.autoconsignee).getText().toString());
        assertEquals("DOMESTIC SALE", field(entry, R.id.auto_Sub_doc).getText().toString());
        AppTestSupport.click(entry, R.id.txt_lbl_RequiredBy);
    }

    /** Types the quantity and taps Add; the first Add asks to verify the consignee. */
    private void addLine(String qty) throws Exception {
        ((EditText) entry.findViewById(R.id.Edt_QTY)).setText(qty);
        AppTestSupport.click(entry, R.id.btn_Add);
        AppTestSupport.confirm();
        // Submit turning visible is the sign that the line was added.
        AppTestSupport.await("the line to be added", () -> entry.findViewById(R.id.btn_Submit).getVisibility() == View.VISIBLE);
    }

    private Intent submitEntryIntent() throws Exception {
        AppTestSupport.click(entry, R.id.btn_Submit);
        AppTestSupport.confirm();
        Intent next = AppTestSupport.awaitNextActivity(entry);
        assertEquals(DoubleDipatchDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first-entry screen finishes when it hands over, which is why the re-entry's exits
        // start DispatchDoubleMainActivity again.
        assertTrue(entry.isFinishing());
        return next;
    }

    private DoubleDipatchDetailsActivity submitEntry() throws Exception {
        // Opens the re-entry screen from the handed-over Intent.
        return AppTestSupport.open(DoubleDipatchDetailsActivity.class, submitEntryIntent());
    }

    private void typeQuantity(DoubleDipatchDetailsActivity reEntry, String qty) throws Exception {
        final RecyclerView rows = (RecyclerView) reEntry.findViewById(R.id.rv);
        AppTestSupport.await("the line to re-enter", () -> rows.getChildCount() == 1);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_PartNo)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.Edt_Quantity)).setText(qty);
    }

    private static AutoCompleteTextView field(android.app.Activity screen, int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }

    /** Types the text, taps the field's search icon and picks a row of the server's answer. */
    private static void searchAndPick(AutoCompleteTextView field, String text, int position) throws Exception {
        AppTestSupport.search(field, text);
        pick(field, position);
    }

    /**
     * Picks a row of the field's list once it is there, then waits for the loads it starts: until
     * no progress dialog shows (the re-entry's refusals stay open as alerts).
     */
    private static void pick(AutoCompleteTextView field, int position) throws Exception {
        AppTestSupport.awaitRow("the list of the field", field, position);
        AppTestSupport.pick(field, position);
        AppTestSupport.await("the loads to end", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The wait ends when the latest dialog is not a progress dialog or has closed, so an
            // alert left open does not hold it up.
            return !(d instanceof ProgressDialog) || !d.isShowing();
        });
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a dialog other than a progress dialog to show after the given one. */
    private static Dialog awaitDialogAfter(final Dialog previous) throws Exception {
        AppTestSupport.await("a new dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The identity check against previous stops a dialog that was already showing from
            // passing, and progress dialogs are skipped because they show while a request runs.
            return d != previous && !(d instanceof ProgressDialog) && d.isShowing();
        });
        // Read again after the wait, this returns the dialog that met the condition.
        return ShadowDialog.getLatestDialog();
    }
}
