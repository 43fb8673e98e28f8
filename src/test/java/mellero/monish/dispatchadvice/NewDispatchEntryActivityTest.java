package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import companyserver.CompanyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDispatchEntryActivityTest {
    private CompanyServer server;
    private NewDispatchEntryActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInToMenu();
        // Nothing in the app starts this screen; it takes no extras.
        screen = AppTestSupport.open(NewDispatchEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewDispatchEntryActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoAddedLinesShowInTheListAndSubmitSavesThemAsOneAdvice() throws Exception {
        chooseCustomerAndItem("P-1001");
        click(R.id.txt_lbl_RequiredBy);
        pick(field(R.id.auto_transport_mode), 0);   // ROAD
        pick(field(R.id.auto_Vehicle), 0);          // MH 12 AB 1234
        addLine("10");
        searchAndPick(field(R.id.auto_Item_Code), "P-1002", 0);
        addLine("5");

        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        AppTestSupport.await("two rows in the list", () -> rv.getChildCount() == 2);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) rv.getChildAt(0).findViewById(R.id.Itemcode)).getText().toString());
        assertEquals("5", ((EditText) rv.getChildAt(1).findViewById(R.id.step)).getText().toString());

        click(R.id.btn_Submit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog done = awaitDialogAfter(confirm);
        assertEquals("SucessFully Submited !", ((TextView) done.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Dispatch Advice No 1001 (Lot 1) saved successfully. Invoice No 5001.",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());

        JsonArray advices = server.data().getAsJsonArray("advices");
        assertEquals(1, advices.size());
        JsonObject advice = advices.get(0).getAsJsonObject();
        assertEquals("C001", advice.get("CustomerNo").getAsString());
        assertEquals("C001", advice.get("ConsigneeNo").getAsString());
        assertEquals("T01", advice.get("TransportMode").getAsString());
        assertEquals("MH 12 AB 1234", advice.get("VehicleNo").getAsString());
        JsonArray items = advice.getAsJsonArray("Items");
        assertEquals(2, items.size());
        assertEquals("IT1001", items.get(0).getAsJsonObject().get("ItemCode").getAsString());
        assertEquals(10.0, items.get(0).getAsJsonObject().get("Quantity").getAsDouble(), 0);
        assertEquals("IT1002", items.get(1).getAsJsonObject().get("ItemCode").getAsString());
        assertEquals(5.0, items.get(1).getAsJsonObject().get("Quantity").getAsDouble(), 0);

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals(DispatchEntry.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        click(R.id.btn_Add);
        assertEquals("Select Customer", String.valueOf(field(R.id.autoCustomer).getError()));

        chooseCustomerAndItem("P-1001");
        click(R.id.txt_lbl_RequiredBy);
        pick(field(R.id.auto_transport_mode), 1);   // BY HAND fills the vehicle field
        assertEquals("BY HAND", field(R.id.auto_Vehicle).getText().toString());
        click(R.id.btn_Add);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));

        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText("1000");
        click(R.id.btn_Add);
        AlertDialog refused = awaitDialogAfter(before);
        assertEquals("Please try again !", ((TextView) refused.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Quantity 1000 of item IT1001 exceeds the balance order quantity 100.",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertNull(((RecyclerView) screen.findViewById(R.id.rv)).getAdapter());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Submit).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    private void chooseCustomerAndItem(String itemSearch) throws Exception {
        searchAndPick(field(R.id.autoCustomer), "AUTOMAX", 0);
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        searchAndPick(field(R.id.auto_Item_Code), itemSearch, 0);
    }

    private void addLine(String qty) throws Exception {
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(qty);
        click(R.id.btn_Add);
        AppTestSupport.await("the line to be added", () -> field(R.id.auto_Item_Code).getText().length() == 0);
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text, taps the field's search icon and picks a row of the server's answer. */
    private void searchAndPick(final AutoCompleteTextView field, String text, int position) throws Exception {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
        pick(field, position);
    }

    /** Picks a row of the field's list the way the dropdown does, then waits for the loads it starts. */
    private void pick(final AutoCompleteTextView field, int position) throws Exception {
        AppTestSupport.await("the list of the field", () -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(position);
        field.performCompletion();
        AppTestSupport.await("the loads to end", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    private AlertDialog awaitDialogAfter(final Dialog previous) throws Exception {
        AppTestSupport.await("a new dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != previous && d instanceof AlertDialog && d.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
