package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.SupplierList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchConsineeActivityTest {
    private CompanyServer server;
    private DispatchConsineeActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void customerConsigneeAndItemSearchesFillTheirLists() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();

        final AutoCompleteTextView customer = field(R.id.autoCustomer);
        AppTestSupport.await("the customer list", () -> customer.getAdapter() != null);
        List<String> customers = new ArrayList<>();
        for (int i = 0; i < customer.getAdapter().getCount(); i++) {
            customers.add(((GetSubDocumentType) customer.getAdapter().getItem(i)).getText());
        }
        assertEquals(Arrays.asList("AUTOMAX INDIA LTD", "BHARAT TRACTORS LTD", "CRESCENT MOTORS LTD",
                "DELTA ENGINEERING WORKS"), customers);
        pick(customer, 0);

        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        AutoCompleteTextView consignee = field(R.id.autoconsignee);
        search(consignee, "AUTOMAX");
        ListAdapter consignees = consignee.getAdapter();
        assertEquals(3, consignees.getCount());
        assertEquals("CN001", ((SupplierList) consignees.getItem(0)).getSupplierCode());
        assertEquals("AUTOMAX INDIA LTD - HOSUR", ((SupplierList) consignees.getItem(1)).getSupplierName());
        pick(consignee, 1);
        assertEquals("AUTOMAX INDIA LTD - HOSUR", consignee.getText().toString());

        AutoCompleteTextView item = field(R.id.auto_Item_Code);
        search(item, "P-100");
        ListAdapter items = item.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            GetMultipleItemsSubDocType row = (GetMultipleItemsSubDocType) items.getItem(i);
            rows.add(row.getText() + " / " + row.getOrderNo());
        }
        assertEquals(Arrays.asList("P-1001 - BRAKE DRUM / SO/26/001", "P-1002 - HUB ASSEMBLY / SO/26/001",
                "P-1004 - WHEEL SPACER / SO/26/001", "P-1003 - AXLE SHAFT / SO/26/002"), rows);
        pick(item, 3);
        assertEquals("EXPORT SALE", field(R.id.auto_Sub_doc).getText().toString());
        ListAdapter vehicles = field(R.id.auto_Vehicle).getAdapter();
        assertEquals(2, vehicles.getCount());
        assertEquals("MH12AB1234", vehicles.getItem(0));
    }

    @Test
    public void searchesNeedTextAndAnEndedSessionGoesToLogin() throws Exception {
        AppTestSupport.signInToMenu();
        openScreen();
        screen.findViewById(R.id.txt_lbl_RequiredBy).performClick();
        tapSearchIcon(field(R.id.autoconsignee));
        assertEquals("Enter Few Characters For Customer Name", ShadowToast.getTextOfLatestToast());
        tapSearchIcon(field(R.id.auto_Item_Code));
        assertEquals("Enter Few Characters For Item Code", ShadowToast.getTextOfLatestToast());

        server.stop();
        server = AppTestSupport.startServer();   // a new server knows no session
        AppTestSupport.saveSiteChoice();
        openScreen();
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Invalid Session. Please try to login again.", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ steps

    /** The screen's only caller (itself, after a save) opens it with a plain Intent, no extras. */
    private void openScreen() {
        screen = AppTestSupport.open(DispatchConsineeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DispatchConsineeActivity.class));
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }

    private void tapSearchIcon(AutoCompleteTextView field) {
        shadowOf(Looper.getMainLooper()).idle();
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Types the text, taps the field's search icon and waits for the server's rows. */
    private void search(final AutoCompleteTextView field, String text) throws Exception {
        field.setText(text);
        tapSearchIcon(field);
        AppTestSupport.await("the rows of the search", () -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
    }

    /** Picks a row of the field's list the way the dropdown does, then waits for the loads it starts. */
    private void pick(AutoCompleteTextView field, int position) throws Exception {
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(position);
        field.performCompletion();
        AppTestSupport.await("the loads to end", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }
}
