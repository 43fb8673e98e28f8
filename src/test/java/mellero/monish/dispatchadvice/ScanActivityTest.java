/*
 * Tests the pallet scan entry screen, where scanned QR text supplies the customer, item, pallet
 * number and quantity of a line before it is added and saved. The screen starts a scanner for a
 * result, and result answers that started intent with a SCAN_RESULT extra. scanned then waits
 * until the item list and the quantity are filled, and pickItemAndRoadVehicle completes the line
 * with the item, transport ROAD and the first vehicle. The tests cover saving after a failed send,
 * refused scans and quantities, merging a second pallet of an item into its row, and deleting a
 * line.
 */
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Save path; failWithoutBody switches a failing response for it on and off.
     */
    private static final String POST = "DispatchAdvice/DispatchAdviceMultipleItemsEntry";
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();
    private ScanActivity scan;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signInToMenu();
        // The screens that open the scan screen start it with a plain Intent.
        scan = AppTestSupport.open(ScanActivity.class);
        // Each test starts with the customer list loaded and the required-by label tapped, as the
        // multiple-item tests do.
        AppTestSupport.awaitList("the customer list", field(R.id.autoCustomer));
        scan.findViewById(R.id.txt_lbl_RequiredBy).performClick();
    }

    @Test
    public void scannedPalletIsAddedAndSavedAfterAFailedSendThenTheMultipleItemEntryOpens() throws Exception {
        // From 1,C001,IT1001,P1,10 the screen shows the customer for C001 and fills the quantity
        // with 10.
        scanned("1,C001,IT1001,P1,10");
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoCustomer).getText().toString());
        assertEquals("10", ((EditText) scan.findViewById(R.id.Edt_QTY)).getText().toString());
        pickItemAndRoadVehicle();

        scan.findViewById(R.id.btn_Add).performClick();
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        // After Add, the row shows the picked item, quantity 10 in the step field and the pallet
        // number in the remark; the one-second idle lets the row be laid out before its views are
        // read.
        AppTestSupport.awaitRowCount(rv, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("P-1001 - BRAKE DRUM", ((TextView) row.findViewById(R.id.Itemcode)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.step)).getText().toString());
        assertEquals("Pallet No   :- P1", ((TextView) row.findViewById(R.id.txt_Remark)).getText().toString());

        // A failed send shows Please try again ! after the confirmation and leaves Submit visible
        // for a second attempt.
        server.get().failWithoutBody(POST, true);
        scan.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please try again !", AppTestSupport.title(AppTestSupport.awaitAlertAfter(AppTestSupport.confirm())));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btn_Submit).getVisibility());
        server.get().failWithoutBody(POST, false);
        scan.findViewById(R.id.btn_Submit).performClick();
        AppTestSupport.confirm();
        final AlertDialog[] done = new AlertDialog[1];
        // Success on this screen is recognised by a message containing saved successfully rather
        // than by a title.
        AppTestSupport.await("the saved dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                done[0] = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
                return done[0] != null && AppTestSupport.message(done[0]).contains("saved successfully");
            }
        });

        // One advice is stored with C001, transport T01 for ROAD, the picked vehicle and IT1001
        // with 10, and its first item carries pallet P1.
        JsonObject advice = AppTestSupport.assertOneStoredAdvice(server.data(), "C001", null, "T01", "MH 12 AB 1234",
                "IT1001", 10);
        assertEquals("P1", advice.getAsJsonArray("Items").get(0).getAsJsonObject().get("PalletNo").getAsString());

        // Confirming the saved dialog moves on to the multiple-item entry screen.
        done[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(scan);
        assertEquals(NewMultipleItemActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledOrShortScanAndBadQuantitiesOrBeyondThePalletOrStockAreRefused() throws Exception {
        // The screen has already started the scanner for a result when it opens, so the first
        // result needs no Scan tap; here it comes back cancelled and a toast follows.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_CANCELED, new Intent());
        AppTestSupport.awaitToast("Result Not Found");

        field(R.id.autoCustomer).setText("BH");     // typing narrows the dropdown to BHARAT TRACTORS LTD
        scan.findViewById(R.id.btn_Scan).performClick();
        // Counting toasts proves that a new toast appeared and that the cancel toast is not simply
        // read again; text with three fields is refused.
        int toasts = ShadowToast.shownToastCount();
        result("C001,IT1004,P9");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());

        // A full scan replaces the typed customer text with the customer taken from the QR text.
        scan.findViewById(R.id.btn_Scan).performClick();
        scanned("1,C001,IT1004,P9,8");
        assertEquals("AUTOMAX INDIA LTD", field(R.id.autoCustomer).getText().toString());
        pickItemAndRoadVehicle();
        EditText qty = (EditText) scan.findViewById(R.id.Edt_QTY);

        // Each Add below is refused: a lone dot is not a quantity, 9 exceeds the scanned 8 of the
        // pallet, and 8 fits the pallet but exceeds the stock of 5.
        qty.setText(".");
        scan.findViewById(R.id.btn_Add).performClick();
        assertEquals("Enter Quantity", String.valueOf(qty.getError()));

        qty.setText("9");
        scan.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitToast("Qty Should Not Be Greater Than Pallet Scan qty");

        qty.setText("8");
        scan.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitAlertSaying("Quantity 8 of item IT1004 exceeds the available stock 5.");
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        // The adapter may not exist until a line is added, so null counts as an empty list; Submit
        // stays hidden while nothing is listed.
        assertTrue(rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, scan.findViewById(R.id.btn_Submit).getVisibility());
    }

    @Test
    public void secondPalletOfTheItemAddsItsQuantityAndNumberToTheRow() throws Exception {
        scanned("1,C001,IT1001,P12,10");
        pickItemAndRoadVehicle();
        scan.findViewById(R.id.btn_Add).performClick();
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        AppTestSupport.awaitRowCount(rv, 1);

        // Each later result needs a Scan tap first, because each started scanner intent is taken
        // only once.
        scan.findViewById(R.id.btn_Scan).performClick();
        scanned("1,C001,IT1001,P1,2.5");
        // The item of the second scan is picked again; pickAndAwaitLoads also waits for what that
        // pick loads.
        AppTestSupport.pickAndAwaitLoads(field(R.id.auto_Item_Code), 0);
        EditText qty = (EditText) scan.findViewById(R.id.Edt_QTY);
        // 3.5 exceeds the 2.5 of this pallet.
        qty.setText("3.5");
        scan.findViewById(R.id.btn_Add).performClick();
        AppTestSupport.awaitToast("Qty Should Not Be Greater Than Pallet Scan qty");

        qty.setText("2.5");
        scan.findViewById(R.id.btn_Add).performClick();
        // The cleared item field shows the Add went through. The line joins the existing row: 10 +
        // 2.5 = 12.5, and the pallets appear in scan order, P12 then P1.
        AppTestSupport.await("the merged row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field(R.id.auto_Item_Code).length() == 0;
            }
        });
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("12.5", AppTestSupport.rowText(rv, 0, R.id.step));
        assertEquals("Pallet No   :- P12,P1", AppTestSupport.rowText(rv, 0, R.id.txt_Remark));
    }

    @Test
    public void aLineWhoseItemTextIsBlankedIsListedAndADeleteTappedTwiceRemovesIt() throws Exception {
        scanned("1,C001,IT1001,P1,10");
        pickItemAndRoadVehicle();
        // A blank item text after the pick still yields a line with empty item text, and two taps
        // of its minus button leave no rows.
        field(R.id.auto_Item_Code).setText(" ");
        scan.findViewById(R.id.btn_Add).performClick();
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.rv);
        AppTestSupport.awaitRowCount(rv, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.Itemcode)).getText().toString());

        View minus = rv.getChildAt(0).findViewById(R.id.minus);
        minus.performClick();
        minus.performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Hands the QR text to the screen as the scanner it started returns it. */
    private void result(String contents) {
        // getNextStartedActivityForResult takes the scanner intent the screen started, and the
        // result is delivered to it with SCAN_RESULT holding the scanned text.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    /** Hands a pallet's QR text to the screen and waits until it has searched the item and filled the quantity. */
    private void scanned(String contents) throws Exception {
        result(contents);
        AppTestSupport.await("the scanned item's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the item adapter and a non-empty quantity are required, which shows the
                // text was read and the item search done.
                return field(R.id.auto_Item_Code).getAdapter() != null
                        && ((EditText) scan.findViewById(R.id.Edt_QTY)).length() > 0;
            }
        });
    }

    /** Picks the scanned item, then transport mode ROAD and the first vehicle. */
    private void pickItemAndRoadVehicle() throws Exception {
        AppTestSupport.pick(field(R.id.auto_Item_Code), 0);
        AppTestSupport.awaitSubDocAndVehicles(scan, "DOMESTIC SALE");
        // Index 0 of the transport mode is ROAD, and index 0 of the vehicles gives the vehicle
        // that the stored advice is checked for.
        AppTestSupport.pick(field(R.id.auto_transport_mode), 0);
        assertEquals("ROAD", field(R.id.auto_transport_mode).getText().toString());
        AppTestSupport.pick(field(R.id.auto_Vehicle), 0);
        assertEquals("MH 12 AB 1234", field(R.id.auto_Vehicle).getText().toString());
    }

    private AutoCompleteTextView field(int id) {
        return (AutoCompleteTextView) scan.findViewById(id);
    }
}
