package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.util.RestAdapter;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DispatchListActivity (reached from FinalViewActivity's "No Records" dialog) and NewViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class DispatchListActivityTest {
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheSiteAdvicesSearchNarrowsThemAndPrintMarksOnePrinted() throws Exception {
        DispatchListActivity screen = dispatchList(line("C001", "SD01", "IT1001", 10), line("C001", "SD02", "IT1003", 5));

        final RecyclerView list = awaitRows(screen, R.id.card_recycler_view);
        AppTestSupport.awaitToast("2  Invoice Found");
        assertEquals("Invoice No :-7001", text(row(list, 0), R.id.txt_header_ChallanNo));
        assertEquals("Invoice No :-5001", text(row(list, 1), R.id.txt_header_ChallanNo));

        search(screen, "5001");
        awaitCount(list, 1);
        assertEquals("Advice No :-1001", text(row(list, 0), R.id.txt_lbl_ChallanNo));
        assertEquals("Print", text(row(list, 0), R.id.txt_entrytime));

        final RecyclerView.Adapter before = list.getAdapter();
        row(list, 0).findViewById(R.id.txt_entrytime).performClick();
        AppTestSupport.awaitToast("Invoice No 5001 sent to printer.");
        AppTestSupport.await("the reloaded list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertEquals("Invoice No :-5001", text(row(list, 1), R.id.txt_header_ChallanNo));
        assertEquals("Re-Print", text(row(list, 1), R.id.txt_entrytime));
        assertEquals(1, printCount(0));
    }

    @Test
    public void detailsOpensTheLineViewWhichListsEveryLineAndFiltersBySearch() throws Exception {
        DispatchListActivity screen = dispatchList(line("C001", "SD01", "IT1001", 10), line("C001", "SD01", "IT1002", 4),
                line("C001", "SD02", "IT1003", 5));
        RecyclerView list = awaitRows(screen, R.id.card_recycler_view);
        row(list, 0).findViewById(R.id.txt_ChallanType).performClick();
        NewViewActivity lines = AppTestSupport.open(NewViewActivity.class, AppTestSupport.awaitNextActivity(screen));

        RecyclerView rows = awaitRows(lines, R.id.card_recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("P-1003", text(row(rows, 0), R.id.txt_Description));
        assertEquals("P-1001", text(row(rows, 1), R.id.txt_Description));
        assertEquals("P-1002", text(row(rows, 2), R.id.txt_Description));

        search(lines, "5001");
        awaitCount(rows, 2);
        assertEquals("5001", text(row(rows, 1), R.id.txt_invoice));
        assertEquals("HUB ASSEMBLY", text(row(rows, 1), R.id.txt_mnthlysales));
        assertEquals("4.0", text(row(rows, 1), R.id.txt_yrlysales));
    }

    @Test
    public void anInvoiceWithoutItsAsnIsNotPrinted() throws Exception {
        DispatchListActivity screen = dispatchList(line("C003", "SD01", "IT1002", 5));
        RecyclerView list = awaitRows(screen, R.id.card_recycler_view);

        row(list, 0).findViewById(R.id.txt_entrytime).performClick();
        AppTestSupport.awaitToast("ASN No does not exist");
        assertEquals(0, printCount(0));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Saves the lines, then goes menu → view selection → a lot number that has no advices →
     * FinalViewActivity's "No Records" dialog → its button, which opens the dispatch list.
     */
    private static DispatchListActivity dispatchList(DispatchAdvices... lines) throws Exception {
        AppTestSupport.saveSiteChoice();
        final MenuActivity menu = AppTestSupport.open(MenuActivity.class, AppTestSupport.signIn("U001", "pass123"));
        AppTestSupport.await("the menu's rights", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.findViewById(R.id.crd_line_report).isEnabled();
            }
        });
        saveAdvice(lines);
        menu.findViewById(R.id.crd_line_report).performClick();
        DispatchViewSelectionActivity selection =
                AppTestSupport.open(DispatchViewSelectionActivity.class, AppTestSupport.awaitNextActivity(menu));
        ((EditText) selection.findViewById(R.id.edt_srno)).setText("99");
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));
        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return AppTestSupport.open(DispatchListActivity.class, AppTestSupport.awaitNextActivity(view));
    }

    private static DispatchAdvices line(String customer, String subDoc, String item, float quantity) {
        DispatchAdvices a = new DispatchAdvices();
        a.setSiteCode("S01");
        a.setDocDate(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        a.setSubDocCode(subDoc);
        a.setAcNo(customer);
        a.setConsigneeAcNo("");
        a.setItemCode(item);
        a.setQuantity(quantity);
        a.setTransportMode("T01");
        a.setVehicleNo("MH 12 AB 1234");
        return a;
    }

    /** Stores the lines as one save of an entry screen, through the app's ApiService. */
    private static void saveAdvice(DispatchAdvices... lines) throws Exception {
        DispatchAdviceMultipleItemsEntry body = new DispatchAdviceMultipleItemsEntry();
        body.setDispatchAdvices(new ArrayList<DispatchAdvices>(Arrays.asList(lines)));
        final Object[] result = new Object[1];
        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(body, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                result[0] = retMsg;
            }

            @Override
            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        AppTestSupport.await("the saved advice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        assertTrue("advice not saved: " + result[0], result[0] instanceof RetMsg);
    }

    private int printCount(int advice) {
        synchronized (server.data()) {
            return server.data().getAsJsonArray("advices").get(advice).getAsJsonObject().get("PrintCount").getAsInt();
        }
    }

    private static void search(android.app.Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.seachview)).setQuery(text, false);
    }

    private static RecyclerView awaitRows(android.app.Activity screen, int id) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        AppTestSupport.await("the rows of " + screen.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    private static void awaitCount(final RecyclerView list, final int count) throws Exception {
        AppTestSupport.await(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The row at a position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
