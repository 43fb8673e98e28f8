/*
 * Robolectric tests that drive the DispatchEntry screen against the server rule and check what
 * each submit leads to. Each test signs in and opens the screen, then fills the form with fillForm
 * in a set order: customer, consignee, item, transport, then quantity. Each pick is followed by
 * checks on the fields it fills, because later fields depend on earlier picks. After a submit, the
 * tests check the field errors, toasts, dialogs and next activity, and read back the advices
 * stored in server.data().
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchEntryTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule and its
     * own server data.
     */
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    private DispatchEntry screen;

    @Before
    public void setUp() throws Exception {
        // Sign-in must come first, because the screen is opened from a signed-in state; screen is
        // the activity that every helper below looks its views up in.
        AppTestSupport.signInToMenu();
        // NewDispatchEntryActivity's success dialog opens this screen with a plain Intent, no extras.
        screen = AppTestSupport.open(DispatchEntry.class);
    }

    @Test
    public void searchesFillTheFormAndSubmitSavesTheAdvice() throws Exception {
        fillForm("10");
        // No step in fillForm types or picks the sub-document field, so this text is set by the
        // screen itself during the picks.
        assertEquals("DOMESTIC SALE", field(R.id.auto_Sub_doc).getText().toString());

        AppTestSupport.click(screen, R.id.btn_Submit);
        AppTestSupport.confirm();
        // The toast's advice number, lot and invoice number come from the test server's reply to
        // the save.
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals("Dispatch Advice No 1001 (Lot 1) saved successfully. Invoice No 5001.",
                ShadowToast.getTextOfLatestToast());
        // The screen starts a new DispatchEntry and finishes itself, so the next advice begins on
        // an empty form.
        assertEquals(DispatchEntry.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The codes are, in order, the customer, consignee, transport, vehicle and item codes,
        // then the quantity; the second is the consignee, as the last test shows by getting C001
        // twice.
        JsonObject advice = AppTestSupport.assertOneStoredAdvice(server.data(), "C001", "C002", "T02", "BY HAND",
                "IT1001", 10);
        assertEquals("SD01", advice.get("SubDocCode").getAsString());
    }

    @Test
    public void submitRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        AppTestSupport.click(screen, R.id.btn_Submit);
        // The empty form is refused at the customer field first, before any request is sent.
        assertEquals("Select Customer", String.valueOf(field(R.id.autoCustomer).getError()));
        // A search with no typed text is not sent; a toast asks for characters instead.
        AppTestSupport.tapSearchIcon(field(R.id.autoCustomer));
        assertEquals("Enter Few Characters For Customer Name", ShadowToast.getTextOfLatestToast());

        // Quantity is left empty, so every other field passes and the quantity check is reached.
        fillForm("");
        AppTestSupport.click(screen, R.id.btn_Submit);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(".");   // the decimal keypad's one other text
        AppTestSupport.click(screen, R.id.btn_Submit);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));

        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText("1000");
        // 1000 passes the screen's own checks; only the server refuses it, against a balance of
        // 100.
        AppTestSupport.click(screen, R.id.btn_Submit);
        // The value returned by confirm() is passed on, so the wait is for the alert that follows
        // the confirmation.
        Dialog refused = AppTestSupport.awaitAlertAfter(AppTestSupport.confirm());
        String message = "Quantity 1000 of item IT1001 exceeds the balance order quantity 100.";
        assertEquals("Please try again !", AppTestSupport.title(refused));
        assertEquals(message, AppTestSupport.message(refused));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // After the refusal nothing is stored and no activity is started, so the user stays on the
        // filled form.
        assertEquals(0, server.data().getAsJsonArray("advices").size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void submitSendsTheCodesOfTheRowsPickedForTheTextsShown() throws Exception {
        fillForm("10");
        // The customer picked again after the consignee search is read from the customer list.
        AppTestSupport.pickAndAwaitLoads(field(R.id.autoCustomer), 0);
        // Picking the customer again resets the consignee text to the customer's name.
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        // An item typed but not picked has no code of its own.
        field(R.id.auto_Item_Code).setText("P-1002 - HUB ASSEMBLY");
        AppTestSupport.click(screen, R.id.btn_Submit);
        // The typed text matches an item row by its words only; with no pick, the screen has no
        // item code and refuses the submit.
        assertEquals("Select ItemCode", String.valueOf(field(R.id.auto_Item_Code).getError()));

        // Setting the text of the row picked earlier is enough for the submit to go through with
        // that row's code, IT1001.
        field(R.id.auto_Item_Code).setText("P-1001 - BRAKE DRUM");
        AppTestSupport.click(screen, R.id.btn_Submit);
        AppTestSupport.confirm();
        AppTestSupport.awaitNextActivity(screen);
        AppTestSupport.assertOneStoredAdvice(server.data(), "C001", "C001", "T02", "BY HAND", "IT1001", 10);
    }

    // ------------------------------------------------------------------ steps

    /** Customer AUTOMAX, consignee BHARAT, item P-1001 (BRAKE DRUM), transport BY HAND, the quantity given. */
    private void fillForm(String qty) throws Exception {
        AppTestSupport.searchAndPick(field(R.id.autoCustomer), "AUTOMAX", 0);
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        AppTestSupport.searchAndPick(field(R.id.autoconsignee), "BHARAT", 0);
        assertEquals("BHARAT TRACTORS LTD", field(R.id.autoconsignee).getText().toString());
        AppTestSupport.searchAndPick(field(R.id.auto_Item_Code), "BRAKE", 0);
        assertEquals("P-1001 - BRAKE DRUM", field(R.id.auto_Item_Code).getText().toString());
        // The transport list is picked without typing; row 1 fills the vehicle field with BY HAND.
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_transport_mode), 1);
        assertEquals("BY HAND", field(R.id.auto_Vehicle).getText().toString());
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(qty);
    }

    /**
     * All the search fields are AutoCompleteTextViews, so one cast serves every lookup.
     */
    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }
}
