package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;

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
import static org.robolectric.Shadows.shadowOf;

/** DispatchViewSelectionActivity → FinalViewActivity: the advices of a line and customer, print, rights. */
@RunWith(RobolectricTestRunner.class)
public class FinalViewActivityTest {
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
    public void lineAndCustomerListTheirAdvicesAndPrintMarksTheInvoicePrinted() throws Exception {
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        saveAdvice(line("C001", "SD01", "IT1001", 10), line("C001", "SD01", "IT1004", 2));
        saveAdvice(line("C003", "SD01", "IT1002", 5));

        pick(awaitAdapter(selection, R.id.Auto_Store), 0);
        AutoCompleteTextView customer = (AutoCompleteTextView) selection.findViewById(R.id.autoCustomer);
        customer.setText("AUTO");
        tapRightDrawable(customer);
        pick(awaitAdapter(selection, R.id.autoCustomer), 0);
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        final RecyclerView list = awaitRows(view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Invoice No :-5001", text(row(list, 0), R.id.txt_header_ChallanNo));
        assertEquals("P-1001", text(row(list, 1), R.id.txt_itemcode));
        assertEquals("10.0", text(row(list, 1), R.id.txt_yrlysales));
        assertEquals("Print", text(row(list, 1), R.id.txt_footer_print));

        final RecyclerView.Adapter before = list.getAdapter();
        row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        AppTestSupport.awaitToast("Invoice No 5001 sent to printer.");
        AppTestSupport.await("the reloaded list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertEquals("Re-Print", text(row(list, 1), R.id.txt_footer_print));
        assertEquals(1, advice(0).get("PrintCount").getAsInt());
    }

    @Test
    public void withoutTheReprintRightAPrintedInvoiceShowsNoRightsAndTheServerRefusesIt() throws Exception {
        DispatchViewSelectionActivity selection = selectionFromMenu("U002", "pass234");
        saveAdvice(line("C001", "SD01", "IT1001", 10));
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        final RecyclerView list = awaitRows(view);
        assertEquals("Print", text(row(list, 1), R.id.txt_footer_print));
        final RecyclerView.Adapter before = list.getAdapter();
        row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        AppTestSupport.await("the reloaded list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertEquals("No Rights", text(row(list, 1), R.id.txt_footer_print));

        row(list, 1).findViewById(R.id.txt_footer_print).performClick();
        AppTestSupport.await("the error dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You do not have rights to Re-Print Invoice No 5001.", message.getText().toString());
        assertEquals(1, advice(0).get("PrintCount").getAsInt());
    }

    @Test
    public void nothingFoundOffersTheDispatchList() throws Exception {
        DispatchViewSelectionActivity selection = selectionFromMenu("U001", "pass123");
        selection.findViewById(R.id.btn_Submit).performClick();
        FinalViewActivity view = AppTestSupport.open(FinalViewActivity.class, AppTestSupport.awaitNextActivity(selection));

        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = AppTestSupport.awaitNextActivity(view);
        assertEquals(DispatchListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, lets the menu load the rights, and opens the view selection from its card. */
    private static DispatchViewSelectionActivity selectionFromMenu(String user, String password) throws Exception {
        AppTestSupport.saveSiteChoice();
        final MenuActivity menu = AppTestSupport.open(MenuActivity.class, AppTestSupport.signIn(user, password));
        AppTestSupport.await("the menu's rights", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.findViewById(R.id.crd_line_report).isEnabled();
            }
        });
        menu.findViewById(R.id.crd_line_report).performClick();
        return AppTestSupport.open(DispatchViewSelectionActivity.class, AppTestSupport.awaitNextActivity(menu));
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

    private JsonObject advice(int i) {
        synchronized (server.data()) {
            return server.data().getAsJsonArray("advices").get(i).getAsJsonObject();
        }
    }

    private static AutoCompleteTextView awaitAdapter(DispatchViewSelectionActivity screen, int id) throws Exception {
        final AutoCompleteTextView field = (AutoCompleteTextView) screen.findViewById(id);
        AppTestSupport.await("the list of " + screen.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getAdapter() != null && field.getAdapter().getCount() > 0;
            }
        });
        return field;
    }

    /** Picks an entry of the field's dropdown as a tap on it does. */
    private static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(position);
        field.performCompletion();
    }

    private static void tapRightDrawable(TextView field) {
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
    }

    private static RecyclerView awaitRows(FinalViewActivity view) throws Exception {
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        AppTestSupport.await("the advices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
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

