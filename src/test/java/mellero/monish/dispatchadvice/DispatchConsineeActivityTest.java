/*
 * Exercises DispatchConsineeActivity against the test server; each test signs in to the menu,
 * opens the screen and drives its customer, consignee and item pickers through search, pick and
 * wait steps. openScreen replaces the shared screen field, so field and search act on the most
 * recently opened instance. The tests cover what the searches list and which fields a pick fills
 * in. They also cover the toasts for empty searches and the return to login after an ended
 * session. Adding and removing lines before a submit that stores one advice is checked too. Last
 * come Add's checks and a refused submit that leaves Submit visible.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.SupplierList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DispatchConsineeActivityTest {
    /**
     * A fresh server for each test; its data() holds the records the server answers with, and the
     * save assertions read it back.
     */
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    /**
     * Set by openScreen; field and search read it, so a test must open the screen before using
     * them.
     */
    private DispatchConsineeActivity screen;

    @Test
    public void customerConsigneeAndItemSearchesFillTheirLists() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();

        // The customer list is loaded, not typed, so the test waits for rows before reading the
        // adapter.
        AutoCompleteTextView customer = AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer));
        List<String> customers = new ArrayList<>();
        for (int i = 0; i < customer.getAdapter().getCount(); i++) {
            customers.add(((GetSubDocumentType) customer.getAdapter().getItem(i)).getText());
        }
        // The expected list is compared as an ordered list, so this pins the order the rows appear
        // in as well as their names.
        assertEquals(Arrays.asList("AUTOMAX INDIA LTD", "BHARAT TRACTORS LTD", "CRESCENT MOTORS LTD",
                "DELTA ENGINEERING WORKS"), customers);
        // Index 0 is AUTOMAX INDIA LTD, which is why the consignee search below uses AUTOMAX.
        AppTestSupport.pickAndAwaitLoads(customer, 0);

        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        AutoCompleteTextView consignee = field(R.id.autoconsignee);
        search(consignee, "AUTOMAX");
        ListAdapter consignees = consignee.getAdapter();
        // Three consignees come back for AUTOMAX; row 1, the HOSUR one, is the one picked here and
        // in the save test, where it is stored as CN002.
        assertEquals(3, consignees.getCount());
        assertEquals("CN001", ((SupplierList) consignees.getItem(0)).getSupplierCode());
        assertEquals("AUTOMAX INDIA LTD - HOSUR", ((SupplierList) consignees.getItem(1)).getSupplierName());
        AppTestSupport.pickAndAwaitLoads(consignee, 1);
        // After the pick the field shows the picked row's supplier name, not the typed search
        // text.
        assertEquals("AUTOMAX INDIA LTD - HOSUR", consignee.getText().toString());

        AutoCompleteTextView item = field(R.id.auto_Item_Code);
        search(item, "P-100");
        ListAdapter items = item.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            GetMultipleItemsSubDocType row = (GetMultipleItemsSubDocType) items.getItem(i);
            rows.add(row.getText() + " / " + row.getOrderNo());
        }
        // The rows are grouped by order: P-1004 of SO/26/001 comes before P-1003 of SO/26/002, so
        // this checks the row order as well as the contents.
        assertEquals(Arrays.asList("P-1001 - BRAKE DRUM / SO/26/001", "P-1002 - HUB ASSEMBLY / SO/26/001",
                "P-1004 - WHEEL SPACER / SO/26/001", "P-1003 - AXLE SHAFT / SO/26/002"), rows);
        // Index 3 is P-1003 on SO/26/002; picking it fills the sub-document with EXPORT SALE,
        // unlike the DOMESTIC SALE the add step expects for P-1001.
        AppTestSupport.pickAndAwaitLoads(item, 3);
        assertEquals("EXPORT SALE", field(R.id.auto_Sub_doc).getText().toString());
        ListAdapter vehicles = field(R.id.auto_Vehicle).getAdapter();
        assertEquals(2, vehicles.getCount());
        // Vehicle rows hold the number without spaces; the add step notes that picking one shows
        // it spaced.
        assertEquals("MH12AB1234", vehicles.getItem(0));
    }

    @Test
    public void searchesNeedTextAndAnEndedSessionGoesToLogin() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();
        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        AppTestSupport.tapSearchIcon(field(R.id.autoconsignee));
        // The search icons are tapped with both fields left empty, and each shows its own toast
        // naming what to enter.
        assertEquals("Enter Few Characters For Customer Name", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tapSearchIcon(field(R.id.auto_Item_Code));
        assertEquals("Enter Few Characters For Item Code", ShadowToast.getTextOfLatestToast());

        server.restart();   // a new server knows no session
        // The site choice is saved again after the restart, before the screen is reopened against
        // the new server.
        AppTestSupport.saveSiteChoice();
        openScreen();
        // Reopening the screen with the old session must lead to LoginActivity, with the session
        // toast shown.
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Invalid Session. Please try to login again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedLinesAreListedOneIsRemovedAndTheRestSavedAsOneAdvice() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();
        AppTestSupport.pickAndAwaitLoads(AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer)), 0);
        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        search(field(R.id.autoconsignee), "AUTOMAX");
        AppTestSupport.pickAndAwaitLoads(field(R.id.autoconsignee), 1);     // AUTOMAX INDIA LTD - HOSUR
        // Submit stays hidden while the list holds no line.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Submit).getVisibility());

        // BRAKE and HUB take the first row of each search, P-1001 and P-1002, with quantities 2
        // and 3.
        add("BRAKE", "2");
        add("HUB", "3");
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        assertEquals("P-1001 - BRAKE DRUM", AppTestSupport.rowText(rv, 0, R.id.Itemcode));
        assertEquals("P-1002 - HUB ASSEMBLY", AppTestSupport.rowText(rv, 1, R.id.Itemcode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_Submit).getVisibility());

        // The minus on row 0 drops the BRAKE line, so the list waits at one row and only HUB with
        // quantity 3 is submitted.
        AppTestSupport.row(rv, 0).findViewById(R.id.minus).performClick();
        AppTestSupport.awaitRowCount(rv, 1);
        screen.findViewById(R.id.btn_Submit).performClick();
        // The result alert is awaited after the confirmation dialog, so the confirmation itself is
        // not mistaken for it.
        final Dialog confirm = AppTestSupport.confirm();
        AlertDialog saved = AppTestSupport.awaitAlertAfter(confirm);
        assertEquals("SucessFully Submited !", AppTestSupport.title(saved));
        // The stored advice must match customer C001, consignee CN002 from the HOSUR row, T01, the
        // spaced vehicle number and item IT1002 with quantity 3, which shows that the removed
        // BRAKE line was not sent.
        JsonObject advice = AppTestSupport.assertOneStoredAdvice(server.data(), "C001", "CN002", "T01",
                "MH 12 AB 1234", "IT1002", 3);
        // The message must start with the AdviceSrNo the server stored, followed by a space, which
        // ties the alert to the stored record.
        assertTrue(AppTestSupport.message(saved).startsWith("Dispatch Advice No " + advice.get("AdviceSrNo").getAsString() + " "));
    }

    @Test
    public void addRefusesAnUnpickedItemOrAWrongQuantityAndARefusedAdviceCanBeSentAgain() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();
        AppTestSupport.pickAndAwaitLoads(AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer)), 0);
        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        // One line with quantity 1000 is added and stays the only line; the submit at the end is
        // refused.
        add("BRAKE", "1000");

        EditText qty = (EditText) screen.findViewById(R.id.Edt_QTY);
        field(R.id.auto_Item_Code).setText("P-1002 - HUB ASSEMBLY");       // typed, not picked
        qty.setText("3");
        AppTestSupport.click(screen, R.id.btn_Add);
        // Text typed without a pick is not taken as an item, so Add sets the Select ItemCode error
        // and adds nothing.
        assertEquals("Select ItemCode", String.valueOf(field(R.id.auto_Item_Code).getError()));
        search(field(R.id.auto_Item_Code), "HUB");
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_Item_Code), 0);
        qty.setText(".");                                                   // the decimal keypad's one other text
        AppTestSupport.click(screen, R.id.btn_Add);
        assertEquals("Enter Quantity", String.valueOf(qty.getError()));
        // Both refused Adds leave the list at the single line from the add step.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount());

        AppTestSupport.click(screen, R.id.btn_Submit);
        AlertDialog refused = AppTestSupport.awaitAlertAfter(AppTestSupport.confirm());
        assertEquals("Please try again !", AppTestSupport.title(refused));
        // After the refusal Submit stays visible, which is what lets the same advice be sent
        // again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_Submit).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    /** Searches the item and picks the first found, takes ROAD and the first vehicle, enters the quantity and taps Add. */
    private void add(String item, String quantity) throws Exception {
        search(field(R.id.auto_Item_Code), item);
        AppTestSupport.pick(field(R.id.auto_Item_Code), 0);
        // The step waits until the picked item has set DOMESTIC SALE and loaded the vehicles
        // before choosing the transport mode and vehicle.
        AppTestSupport.awaitSubDocAndVehicles(screen, "DOMESTIC SALE");
        AppTestSupport.pick(field(R.id.auto_transport_mode), 0);    // ROAD
        AppTestSupport.pick(field(R.id.auto_Vehicle), 0);           // MH12AB1234 -> MH 12 AB 1234
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(quantity);
        AppTestSupport.click(screen, R.id.btn_Add);
        // An emptied item field after Add is how the step knows the line was accepted.
        assertEquals("", field(R.id.auto_Item_Code).getText().toString());
    }

    /** The screen's only caller (itself, after a save) opens it with a plain Intent, no extras. */
    private void openScreen() {
        screen = AppTestSupport.open(DispatchConsineeActivity.class);
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }

    /** Types the text, taps the field's search icon and waits for the server's rows. */
    private void search(AutoCompleteTextView field, String text) throws Exception {
        AppTestSupport.search(field, text);
        // Waiting for row 0 means at least one result has arrived; callers then pick by index.
        AppTestSupport.awaitRow("the rows of the search", field, 0);
    }
}
