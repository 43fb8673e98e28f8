/*
 * Robolectric tests that sign in through the menu and open DispatchViewSelectionActivity from its
 * card. They save advices on the test server, then submit a selection and check what
 * FinalViewActivity lists. Printing, the per-user reprint right, the empty-result dialog and the
 * handling of error answers are covered. Users U001 and U002 have different rights; only U002 is
 * refused a reprint. The advices are read through the same locked data object the server holds,
 * and awaitAdapter waits for a field's dropdown to get its first row before it is picked.
 */
package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import companyserver.CompanyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DispatchViewSelectionActivity → FinalViewActivity: the advices of a line and customer, print, rights. */
@RunWith(RobolectricTestRunner.class)
public class FinalViewActivityTest {
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void lineAndCustomerListTheirAdvicesAndPrintMarksTheInvoicePrinted() throws Exception {
        // The selection screen is opened before the advices are saved; the advices are only read
        // when the selection is submitted.
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10),
                AppTestSupport.adviceLine("C001", "SD01", "IT1004", 2));
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C003", "SD01", "IT1002", 5));

        AppTestSupport.pick(awaitAdapter(selection, R.id.Auto_Store), 0);
        AppTestSupport.search((AutoCompleteTextView) selection.findViewById(R.id.autoCustomer), "AUTO");
        AppTestSupport.pick(awaitAdapter(selection, R.id.autoCustomer), 0);
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        final RecyclerView list = AppTestSupport.awaitRows(view, R.id.card_recycler_view);
        // Only two rows are listed: the header of invoice 5001 at 0 and the P-1001 line at 1.
        // Neither the IT1004 line nor the C003 advice is listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Invoice No :-5001", AppTestSupport.rowText(list, 0, R.id.txt_header_ChallanNo));
        assertEquals("P-1001", AppTestSupport.rowText(list, 1, R.id.txt_itemcode));
        assertEquals("10.0", AppTestSupport.rowText(list, 1, R.id.txt_yrlysales));
        assertEquals("Print", AppTestSupport.rowText(list, 1, R.id.txt_footer_print));

        final RecyclerView.Adapter before = list.getAdapter();
        AppTestSupport.row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        // The print dialog is checked before the toast, because it must stay open until the print
        // request answers.
        assertTrue("the print dialog stays until the print answers", AppTestSupport.awaitNextDialog().isShowing());
        AppTestSupport.awaitToast("Invoice No 5001 sent to printer.");
        AppTestSupport.awaitReload(list, before);
        assertEquals("Re-Print", AppTestSupport.rowText(list, 1, R.id.txt_footer_print));
        // Advice 0 is the first advice saved, which holds invoice 5001.
        assertEquals(1, advice(0).get("PrintCount").getAsInt());
    }

    @Test
    public void thePickedCustomersSubDocumentNarrowsTheViewAndTheSearchNarrowsItsAdvices() throws Exception {
        // Three saves for C001 give invoice 5001 for SD01, and 7001 and 7002 for the two SD02
        // saves.
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10));
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD02", "IT1003", 5));
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD02", "IT1003", 2));

        AppTestSupport.searchAndPick((AutoCompleteTextView) selection.findViewById(R.id.autoCustomer), "AUTO", 0);
        AutoCompleteTextView subDoc = awaitAdapter(selection, R.id.auto_Sub_doc);
        AppTestSupport.pick(subDoc, 1);
        // After a pick, text that matches no row leaves the sub-document unpicked, so the submit
        // below is refused.
        subDoc.setText("EXPORT");
        selection.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Select Sub Doc.Type", String.valueOf(subDoc.getError()));
        AppTestSupport.pick(subDoc, 0);
        assertEquals("EXPORT SALE", subDoc.getText().toString());
        selection.findViewById(R.id.btn_Submit).performClick();
        Intent next = AppTestSupport.awaitNextActivity(selection);
        // The picked row's code is passed to the view as an Intent extra.
        assertEquals("SD02", next.getStringExtra("pStrSubDocCode"));
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, next);

        RecyclerView list = AppTestSupport.awaitRows(view, R.id.card_recycler_view);
        // Four rows for SD02: a header and a line for each of invoices 7002 and 7001, newest
        // first; the SD01 invoice is left out.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Invoice No :-7002", AppTestSupport.rowText(list, 0, R.id.txt_header_ChallanNo));
        assertEquals("Invoice No :-7001", AppTestSupport.rowText(list, 2, R.id.txt_header_ChallanNo));
        ((SearchView) view.findViewById(R.id.seachview)).setQuery("7001", false);
        AppTestSupport.awaitRowCount(list, 2);
        assertEquals("Invoice No :-7001", AppTestSupport.rowText(list, 0, R.id.txt_header_ChallanNo));
        ((SearchView) view.findViewById(R.id.seachview)).setQuery("", false);
        AppTestSupport.awaitRowCount(list, 4);
    }

    @Test
    public void errorPagesAndEmptyAnswersOnlyCloseTheLoadingDialogs() throws Exception {
        // All three answers are set before the selection opens, so the store list and the customer
        // search both get a 500 error page, and the first view request gets an empty answer.
        server.get().answer("ChieselTest/GetAssemblyLines", 500, AppTestSupport.ERROR_PAGE);
        server.get().answer("DispatchAdvice/GetCustomers", 500, AppTestSupport.ERROR_PAGE);
        server.get().answer("DispatchAdvice/GetDispatchAdviceViewV2", 200, "");
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        AppTestSupport.awaitNoDialog();
        AutoCompleteTextView customer = (AutoCompleteTextView) selection.findViewById(R.id.autoCustomer);
        AppTestSupport.search(customer, "AUTO");
        AppTestSupport.awaitNoDialog();

        // An empty customer is allowed on submit, so the view opens even though every lookup
        // failed.
        customer.setText("");
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));
        AppTestSupport.awaitNoDialog();
        // The fab sends the view request again, now answered with an error page; its dialog must
        // close and the view must stay open.
        server.get().answer("DispatchAdvice/GetDispatchAdviceViewV2", 500, AppTestSupport.ERROR_PAGE);
        view.findViewById(R.id.fab).performClick();
        AppTestSupport.awaitNoDialog();
        assertFalse(view.isFinishing());
    }

    @Test
    public void withoutTheReprintRightAPrintedInvoiceShowsNoRightsAndTheServerRefusesIt() throws Exception {
        // U002 has the view right from the menu, but not the reprint right.
        DispatchViewSelectionActivity selection = selectionFromMenu("U002", "pass234");
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 10));
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        final RecyclerView list = AppTestSupport.awaitRows(view, R.id.card_recycler_view);
        assertEquals("Print", AppTestSupport.rowText(list, 1, R.id.txt_footer_print));
        final RecyclerView.Adapter before = list.getAdapter();
        AppTestSupport.row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        AppTestSupport.awaitReload(list, before);
        // The first click prints the invoice. After the reload, the printed invoice shows "No
        // Rights" in place of "Re-Print" for this user.
        assertEquals("No Rights", AppTestSupport.rowText(list, 1, R.id.txt_footer_print));

        AppTestSupport.row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        AppTestSupport.await("the error dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server's refusal is shown in an appcompat AlertDialog, a different class
                // from the platform AlertDialog, so the wait checks that type.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("You do not have rights to Re-Print Invoice No 5001.",
                AppTestSupport.message(ShadowDialog.getLatestDialog()));
        // The refused reprint leaves the count at the 1 from the first print.
        assertEquals(1, advice(0).get("PrintCount").getAsInt());
    }

    @Test
    public void nothingFoundOffersTheDispatchList() throws Exception {
        // No advices are saved, so the view finds none.
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button opens the dispatch list and finishes the view.
        Intent next = AppTestSupport.awaitNextActivity(view);
        assertEquals(DispatchListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void rowsScrolledInBelowAnAsnPendingInvoiceKeepTheirPrintLabelEnabled() throws Exception {
        // Three single-line C001 advices, then one C003 advice; C003 has no ASN number and is
        // listed first.
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        for (int i = 0; i < 3; i++) {
            AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C001", "SD01", "IT1001", 1));
        }
        AppTestSupport.saveAdvice(AppTestSupport.adviceLine("C003", "SD01", "IT1002", 5));
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));
        RecyclerView list = AppTestSupport.awaitRows(view, R.id.card_recycler_view);
        // Eight rows: a header and a line for each of the four invoices.
        assertEquals(8, list.getAdapter().getItemCount());

        // the ASN pending invoice (C003) is the first; the list is scrolled down as a user does
        do {
            // RecyclerView reuses the views of rows scrolled out. A view first bound for the C003
            // rows can come back for a later row, and whatever state C003 left on its label must
            // not carry over.
            list.scrollBy(0, 200);
            AppTestSupport.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View print = list.getChildAt(i).findViewById(R.id.txt_footer_print);
                // Positions 0 and 1 are the C003 header and line, so they are skipped. Rows
                // without a print label give null and are skipped too.
                if (print != null && list.getChildAdapterPosition(list.getChildAt(i)) > 1) {
                    assertTrue(print.isShown() && print.isEnabled());
                }
            }
        } while (list.canScrollVertically(1));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, lets the menu load the rights, and opens the view selection from its card. */
    private static DispatchViewSelectionActivity selectionFromMenu(String user, String password) throws Exception {
        // The menu must load the user's rights before the line-report card can open the selection.
        MenuActivity menu = AppTestSupport.menuWithRight(user, password, R.id.crd_line_report);
        return AppTestSupport.openCard(menu, R.id.crd_line_report, DispatchViewSelectionActivity.class);
    }

    /**
     * Read under the server data's lock; the index follows the save order.
     */
    private JsonObject advice(int i) {
        synchronized (server.data()) {
            return server.data().getAsJsonArray("advices").get(i).getAsJsonObject();
        }
    }

    /**
     * Waits until the field's dropdown has a row at position 0; the resource entry name labels the
     * wait in a failure message.
     */
    private static AutoCompleteTextView awaitAdapter(DispatchViewSelectionActivity screen, int id) throws Exception {
        return AppTestSupport.awaitRow("the list of " + screen.getResources().getResourceEntryName(id),
                (AutoCompleteTextView) screen.findViewById(id), 0);
    }
}

