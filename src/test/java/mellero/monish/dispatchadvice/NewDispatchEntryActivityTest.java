/*
 * Exercises NewDispatchEntryActivity, opened directly after sign-in, through its searchable
 * customer, consignee, item, transport mode and vehicle fields, its quantity box, Add and Submit.
 * The first test builds two lines, submits, checks the single advice stored on the server, and
 * follows the move to DispatchEntry. The second walks Add's checks in order: customer first, then
 * quantity, then the server's balance limit. field casts every id to AutoCompleteTextView, so it
 * is used only for the autocomplete fields.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewDispatchEntryActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    /**
     * Rebuilt in setUp for each test, after a fresh sign-in.
     */
    private NewDispatchEntryActivity screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signInToMenu();
        // Nothing in the app starts this screen; it takes no extras.
        screen = AppTestSupport.open(NewDispatchEntryActivity.class);
    }

    @Test
    public void twoAddedLinesShowInTheListAndSubmitSavesThemAsOneAdvice() throws Exception {
        chooseCustomerAndItem("P-1001");
        AppTestSupport.click(screen, R.id.txt_lbl_RequiredBy);
        AppTestSupport.searchAndPick(field(R.id.autoconsignee), "BHARAT", 0);
        // Picking the customer again after the consignee search resets the consignee to the
        // customer's name, as the next line checks.
        AppTestSupport.pickAndAwaitLoads(field(R.id.autoCustomer), 0);          // AUTOMAX again, after the consignee search
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_transport_mode), 0);   // ROAD
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_Vehicle), 0);          // MH 12 AB 1234
        addLine("10");
        // Typing the full label without picking it leaves no item selected, so Add refuses with
        // "Select ItemCode".
        field(R.id.auto_Item_Code).setText("P-1002 - HUB ASSEMBLY");            // typed, not picked
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText("5");
        AppTestSupport.click(screen, R.id.btn_Add);
        assertEquals("Select ItemCode", String.valueOf(field(R.id.auto_Item_Code).getError()));
        AppTestSupport.searchAndPick(field(R.id.auto_Item_Code), "P-1002", 0);
        addLine("5");

        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        // The list is polled until both lines are laid out as children before rows 0 and 1 are
        // read.
        AppTestSupport.await("two rows in the list", () -> rv.getChildCount() == 2);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) rv.getChildAt(0).findViewById(R.id.Itemcode)).getText().toString());
        assertEquals("5", ((EditText) rv.getChildAt(1).findViewById(R.id.step)).getText().toString());

        AppTestSupport.click(screen, R.id.btn_Submit);
        // The success alert is awaited as the one that follows the confirmation dialog.
        AlertDialog done = AppTestSupport.awaitAlertAfter(AppTestSupport.confirm());
        assertEquals("SucessFully Submited !", AppTestSupport.title(done));
        assertEquals("Dispatch Advice No 1001 (Lot 1) saved successfully. Invoice No 5001.",
                AppTestSupport.message(done));

        // One stored advice is expected with customer and consignee C001, transport T01, the
        // vehicle, and lines IT1001 × 10 and IT1002 × 5; the screen's P-1001 and P-1002 are stored
        // as IT1001 and IT1002.
        AppTestSupport.assertOneStoredAdvice(server.data(), "C001", "C001", "T01", "MH 12 AB 1234",
                "IT1001", 10, "IT1002", 5);

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals(DispatchEntry.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        // With nothing filled, Add stops at the customer check first.
        AppTestSupport.click(screen, R.id.btn_Add);
        assertEquals("Select Customer", String.valueOf(field(R.id.autoCustomer).getError()));

        chooseCustomerAndItem("P-1001");
        AppTestSupport.click(screen, R.id.txt_lbl_RequiredBy);
        // Index 1 of the transport modes is BY HAND, which fills the vehicle field itself, so no
        // vehicle pick is needed.
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_transport_mode), 1);   // BY HAND fills the vehicle field
        assertEquals("BY HAND", field(R.id.auto_Vehicle).getText().toString());
        AppTestSupport.click(screen, R.id.btn_Add);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(".");   // the decimal keypad's one other text
        AppTestSupport.click(screen, R.id.btn_Add);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));

        // The latest dialog is kept so the refusal alert can be recognised as a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText("1000");
        AppTestSupport.click(screen, R.id.btn_Add);
        AlertDialog refused = AppTestSupport.awaitAlertAfter(before);
        assertEquals("Please try again !", AppTestSupport.title(refused));
        // Quantity 1000 is over the balance order quantity of 100, so the server refuses the line.
        assertEquals("Quantity 1000 of item IT1001 exceeds the balance order quantity 100.",
                AppTestSupport.message(refused));
        // A refused line leaves the list without an adapter and the Submit button hidden.
        assertNull(((RecyclerView) screen.findViewById(R.id.rv)).getAdapter());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Submit).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    private void chooseCustomerAndItem(String itemSearch) throws Exception {
        AppTestSupport.searchAndPick(field(R.id.autoCustomer), "AUTOMAX", 0);
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        AppTestSupport.searchAndPick(field(R.id.auto_Item_Code), itemSearch, 0);
    }

    private void addLine(String qty) throws Exception {
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(qty);
        AppTestSupport.click(screen, R.id.btn_Add);
        // A line counts as added once the item code field has been cleared.
        AppTestSupport.await("the line to be added", () -> field(R.id.auto_Item_Code).getText().length() == 0);
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }
}
