/*
 * Robolectric tests for the dispatch list and its line view, run against the server rule. Each
 * test first stores advice lines, then goes through the menu, the view selection and
 * FinalViewActivity's empty-result dialog to open the list. The tests then check the listed
 * invoices, search filtering, printing and its labels, and NewViewActivity's rows. The server's
 * data object is locked with synchronized whenever a test reads or edits the advices, so these
 * reads and edits do not overlap with the server's own use of it.
 */
package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DispatchListActivity (reached from FinalViewActivity's "No Records" dialog) and NewViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class DispatchListActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void listsTheSiteAdvicesSearchNarrowsThemPrintMarksOnePrintedAndADeletedOneLeavesItPrintable() throws Exception {
        // Lines with different sub-documents become two invoices, 5001 and 7001, as the rows below
        // show.
        DispatchListActivity screen = dispatchList(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10),
                AppTestSupport.adviceLine("C001", "SD02", "IT1003", 5));

        final RecyclerView list = AppTestSupport.awaitRows(screen, R.id.card_recycler_view);
        AppTestSupport.awaitToast("2  Invoice Found");
        // The newer invoice, 7001, is listed first; rows come in the reverse of the save order.
        assertEquals("Invoice No :-7001", AppTestSupport.rowText(list, 0, R.id.txt_header_ChallanNo));
        assertEquals("Invoice No :-5001", AppTestSupport.rowText(list, 1, R.id.txt_header_ChallanNo));

        // The search text alone filters the rows; nothing is submitted.
        search(screen, "5001");
        AppTestSupport.awaitRowCount(list, 1);
        assertEquals("Advice No :-1001", AppTestSupport.rowText(list, 0, R.id.txt_lbl_ChallanNo));
        assertEquals("Print", AppTestSupport.rowText(list, 0, R.id.txt_entrytime));

        // Index 1 is the second advice saved, invoice 7001. It is marked deleted while the filter
        // hides it, so only the reload after printing can show the change.
        synchronized (server.data()) {
            // invoice 7001 is deleted on the server
            server.data().getAsJsonArray("advices").get(1).getAsJsonObject().addProperty("Status", "C");
        }
        // The adapter held before the click is passed to awaitReload, which compares it with the
        // adapter after the print reloads the list.
        final RecyclerView.Adapter before = list.getAdapter();
        AppTestSupport.row(list, 0).findViewById(R.id.txt_entrytime).performClick();
        assertTrue("the print dialog stays until the print answers", AppTestSupport.awaitNextDialog().isShowing());
        AppTestSupport.awaitToast("Invoice No 5001 sent to printer.");
        AppTestSupport.awaitReload(list, before);
        // The reload lists every advice again, not only the filtered one. The deleted 7001 row is
        // back at position 0 with "Record Deleted", and 5001 is at position 1 with "Re-Print".
        assertEquals("Record Deleted", AppTestSupport.rowText(list, 0, R.id.txt_entrytime));
        assertEquals("Invoice No :-5001", AppTestSupport.rowText(list, 1, R.id.txt_header_ChallanNo));
        assertEquals("Re-Print", AppTestSupport.rowText(list, 1, R.id.txt_entrytime));
        // Advice 0 is invoice 5001, the first advice saved; one print raised its count to 1.
        assertEquals(1, printCount(0));

        // The filter puts 5001 at position 0, where the deleted row's label was just shown. The
        // label must still be shown and enabled.
        search(screen, "500");
        AppTestSupport.awaitRowCount(list, 1);
        View print = AppTestSupport.row(list, 0).findViewById(R.id.txt_entrytime);
        assertEquals("Re-Print", ((TextView) print).getText().toString());
        assertTrue(print.isShown() && print.isEnabled());
    }

    @Test
    public void detailsOpensTheLineViewWhichListsEveryLineAndFiltersBySearch() throws Exception {
        // The two SD01 lines share invoice 5001, and the SD02 line gets its own invoice, as the
        // search below leaves two rows.
        DispatchListActivity screen = dispatchList(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10),
                AppTestSupport.adviceLine("C001", "SD01", "IT1002", 4), AppTestSupport.adviceLine("C001", "SD02", "IT1003", 5));
        RecyclerView list = AppTestSupport.awaitRows(screen, R.id.card_recycler_view);
        AppTestSupport.row(list, 0).findViewById(R.id.txt_ChallanType).performClick();
        NewViewActivity lines = AppTestSupport.open(NewViewActivity.class, AppTestSupport.awaitNextActivity(screen));

        RecyclerView rows = AppTestSupport.awaitRows(lines, R.id.card_recycler_view);
        // The line view lists all three lines, not only those of the row clicked, newest invoice
        // first.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("P-1003", AppTestSupport.rowText(rows, 0, R.id.txt_Description));
        assertEquals("P-1001", AppTestSupport.rowText(rows, 1, R.id.txt_Description));
        assertEquals("P-1002", AppTestSupport.rowText(rows, 2, R.id.txt_Description));

        search(lines, "5001");
        AppTestSupport.awaitRowCount(rows, 2);
        assertEquals("5001", AppTestSupport.rowText(rows, 1, R.id.txt_invoice));
        assertEquals("HUB ASSEMBLY", AppTestSupport.rowText(rows, 1, R.id.txt_mnthlysales));
        // Row 1 of the filtered view is the IT1002 line, quantity 4 shown as 4.0.
        assertEquals("4.0", AppTestSupport.rowText(rows, 1, R.id.txt_yrlysales));
    }

    @Test
    public void anEmptyAnswerOrAnErrorPageOnlyClosesTheLineViewsLoadingDialog() throws Exception {
        DispatchListActivity screen = dispatchList(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10));
        RecyclerView list = AppTestSupport.awaitRows(screen, R.id.card_recycler_view);
        // Set before the click, so the line view's request gets an empty 200 answer.
        server.get().answer("DispatchAdvice/GetDispatchAdviceViewV1", 200, "");
        AppTestSupport.row(list, 0).findViewById(R.id.txt_ChallanType).performClick();
        NewViewActivity lines = AppTestSupport.open(NewViewActivity.class, AppTestSupport.awaitNextActivity(screen));
        AppTestSupport.awaitNoDialog();
        // With an empty answer, the loading dialog closes and no adapter is set.
        assertNull(((RecyclerView) lines.findViewById(R.id.card_recycler_view)).getAdapter());

        // A 500 with an error page must also close the dialog, and must not close the line view.
        server.get().answer("DispatchAdvice/GetDispatchAdviceViewV1", 500, AppTestSupport.ERROR_PAGE);
        AppTestSupport.row(list, 0).findViewById(R.id.txt_ChallanType).performClick();
        lines = AppTestSupport.open(NewViewActivity.class, AppTestSupport.awaitNextActivity(screen));
        AppTestSupport.awaitNoDialog();
        assertFalse(lines.isFinishing());
    }

    @Test
    public void anInvoiceWithoutItsAsnIsNotPrinted() throws Exception {
        // Advices for customer C003 have no ASN number, as the toast below shows.
        DispatchListActivity screen = dispatchList(AppTestSupport.adviceLine("C003", "SD01", "IT1002", 5));
        RecyclerView list = AppTestSupport.awaitRows(screen, R.id.card_recycler_view);

        AppTestSupport.row(list, 0).findViewById(R.id.txt_entrytime).performClick();
        AppTestSupport.awaitToast("ASN No does not exist");
        // The refused print leaves the print count at 0.
        assertEquals(0, printCount(0));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Saves the lines, then goes menu → view selection → a lot number that has no advices →
     * FinalViewActivity's "No Records" dialog → its button, which opens the dispatch list.
     */
    private static DispatchListActivity dispatchList(DispatchAdvices... lines) throws Exception {
        MenuActivity menu = AppTestSupport.menuWithRight("U001", "pass123", R.id.crd_line_report);
        AppTestSupport.saveAdvice(lines);
        DispatchViewSelectionActivity selection =
                AppTestSupport.openCard(menu, R.id.crd_line_report, DispatchViewSelectionActivity.class);
        ((EditText) selection.findViewById(R.id.edt_srno)).setText("99");
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));
        // Waiting for the toast makes sure the "No Records" dialog is up before its button is
        // pressed.
        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return AppTestSupport.open(DispatchListActivity.class, AppTestSupport.awaitNextActivity(view));
    }

    /**
     * The index follows the save order in the server's advices array.
     */
    private int printCount(int advice) {
        synchronized (server.data()) {
            return server.data().getAsJsonArray("advices").get(advice).getAsJsonObject().get("PrintCount").getAsInt();
        }
    }

    /**
     * submit is false, so the filtering is driven by the query text changing.
     */
    private static void search(android.app.Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.seachview)).setQuery(text, false);
    }
}
