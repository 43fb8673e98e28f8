package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowToast;

import companyserver.CompanyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchEntryTest {
    private CompanyServer server;
    private DispatchEntry screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInToMenu();
        // NewDispatchEntryActivity's success dialog opens this screen with a plain Intent, no extras.
        screen = AppTestSupport.open(DispatchEntry.class,
                new Intent(RuntimeEnvironment.getApplication(), DispatchEntry.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchesFillTheFormAndSubmitSavesTheAdvice() throws Exception {
        fillForm("10");
        assertEquals("DOMESTIC SALE", field(R.id.auto_Sub_doc).getText().toString());

        click(R.id.btn_Submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(screen);
        assertEquals("Dispatch Advice No 1001 (Lot 1) saved successfully. Invoice No 5001.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(DispatchEntry.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        JsonArray advices = server.data().getAsJsonArray("advices");
        assertEquals(1, advices.size());
        JsonObject advice = advices.get(0).getAsJsonObject();
        assertEquals("C001", advice.get("CustomerNo").getAsString());
        assertEquals("C002", advice.get("ConsigneeNo").getAsString());
        assertEquals("SD01", advice.get("SubDocCode").getAsString());
        assertEquals("T02", advice.get("TransportMode").getAsString());
        assertEquals("BY HAND", advice.get("VehicleNo").getAsString());
        JsonObject item = advice.getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("IT1001", item.get("ItemCode").getAsString());
        assertEquals(10.0, item.get("Quantity").getAsDouble(), 0);
    }

    @Test
    public void submitRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        click(R.id.btn_Submit);
        assertEquals("Select Customer", String.valueOf(field(R.id.autoCustomer).getError()));
        tapSearchIcon(field(R.id.autoCustomer));
        assertEquals("Enter Few Characters For Customer Name", ShadowToast.getTextOfLatestToast());

        fillForm("");
        click(R.id.btn_Submit);
        assertEquals("Enter Quantity", String.valueOf(((EditText) screen.findViewById(R.id.Edt_QTY)).getError()));

        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText("1000");
        click(R.id.btn_Submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the error dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != confirm && d instanceof AlertDialog && d.isShowing();
        });
        Dialog refused = ShadowDialog.getLatestDialog();
        String message = "Quantity 1000 of item IT1001 exceeds the balance order quantity 100.";
        assertEquals("Please try again !", ((TextView) refused.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.data().getAsJsonArray("advices").size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ steps

    /** Customer AUTOMAX, consignee BHARAT, item P-1001 (BRAKE DRUM), transport BY HAND, the quantity given. */
    private void fillForm(String qty) throws Exception {
        searchAndPick(field(R.id.autoCustomer), "AUTOMAX", 0);
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoconsignee).getText().toString());
        searchAndPick(field(R.id.autoconsignee), "BHARAT", 0);
        assertEquals("BHARAT TRACTORS LTD", field(R.id.autoconsignee).getText().toString());
        searchAndPick(field(R.id.auto_Item_Code), "BRAKE", 0);
        assertEquals("P-1001 - BRAKE DRUM", field(R.id.auto_Item_Code).getText().toString());
        pick(field(R.id.auto_transport_mode), 1);
        assertEquals("BY HAND", field(R.id.auto_Vehicle).getText().toString());
        ((EditText) screen.findViewById(R.id.Edt_QTY)).setText(qty);
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) screen.findViewById(id);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapSearchIcon(AutoCompleteTextView field) {
        shadowOf(Looper.getMainLooper()).idle();
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Types the text, taps the field's search icon and picks a row of the server's answer. */
    private void searchAndPick(AutoCompleteTextView field, String text, int position) throws Exception {
        field.setText(text);
        tapSearchIcon(field);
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
}
