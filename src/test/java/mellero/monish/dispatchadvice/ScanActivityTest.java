package mellero.monish.dispatchadvice;

import android.app.Activity;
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
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    private ScanActivity scan;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signInToMenu();
        // The screens that open the scan screen start it with a plain Intent.
        scan = AppTestSupport.open(ScanActivity.class);
        AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer));
        scan.findViewById(R.id.txt_lbl_RequiredBy).performClick();
    }

    @Test
    public void scannedPalletIsAddedAndSavedThenTheMultipleItemEntryOpens() throws Exception {
        scanned("1,C001,IT1001,P1,10");
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoCustomer).getText().toString());
        assertEquals("10", ((EditText) scan.findViewById(R.id.Edt_QTY)).getText().toString());
        pickItemAndRoadVehicle();

        scan.findViewById(R.id.btn_Add).performClick();
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        AppTestSupport.awaitRowCount(rv, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) row.findViewById(R.id.Itemcode)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.step)).getText().toString());
        assertEquals("Pallet No   :- P1", ((TextView) row.findViewById(R.id.txt_Remark)).getText().toString());

        scan.findViewById(R.id.btn_Submit).performClick();
        AppTestSupport.confirm();
        final AlertDialog[] done = new AlertDialog[1];
        AppTestSupport.await("the saved dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                done[0] = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
                return done[0] != null && AppTestSupport.message(done[0]).contains("saved successfully");
            }
        });

        JsonObject advice = AppTestSupport.assertOneStoredAdvice(server.data(), "C001", null, "T01", "MH 12 AB 1234",
                "IT1001", 10);
        assertEquals("P1", advice.getAsJsonArray("Items").get(0).getAsJsonObject().get("PalletNo").getAsString());

        done[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(scan);
        assertEquals(NewMultipleItemActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledScanAndQuantitiesBeyondThePalletOrStockAreRefused() throws Exception {
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_CANCELED, new Intent());
        AppTestSupport.awaitToast("Result Not Found");

        scan.findViewById(R.id.btn_Scan).performClick();
        scanned("1,C001,IT1004,P9,8");
        pickItemAndRoadVehicle();
        EditText qty = (EditText) scan.findViewById(R.id.Edt_QTY);

        qty.setText("9");
        scan.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitToast("Qty Should Not Be Greater Than Pallet Scan qty");

        qty.setText("8");
        scan.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitAlertSaying("Quantity 8 of item IT1004 exceeds the available stock 5.");
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        assertTrue(rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, scan.findViewById(R.id.btn_Submit).getVisibility());
    }

    /** Hands the QR text to the screen as the scanner it started returns it. */
    private void scanned(String contents) throws Exception {
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        AppTestSupport.await("the scanned item's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field(R.id.auto_Item_Code).getAdapter() != null
                        && ((EditText) scan.findViewById(R.id.Edt_QTY)).length() > 0;
            }
        });
    }

    /** Picks the scanned item, then transport mode ROAD and the first vehicle. */
    private void pickItemAndRoadVehicle() throws Exception {
        AppTestSupport.pick(field(R.id.auto_Item_Code), 0);
        AppTestSupport.awaitSubDocAndVehicles(scan, "DOMESTIC SALE");
        AppTestSupport.pick(field(R.id.auto_transport_mode), 0);
        assertEquals("ROAD", field(R.id.auto_transport_mode).getText().toString());
        AppTestSupport.pick(field(R.id.auto_Vehicle), 0);
        assertEquals("MH 12 AB 1234", field(R.id.auto_Vehicle).getText().toString());
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) scan.findViewById(id);
    }
}
