package mellero.monish.dispatchadvice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LineWiseReportActivity → LineWiseListActivity: what a line dispatched over a date-time window. */
@RunWith(RobolectricTestRunner.class)
public class LineWiseReportTest {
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
    public void theReportOfALineListsItsDispatchedItemsOverTheWindow() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        pick(awaitLines(report), 0);
        Calendar from = day(-1), to = day(1);
        setDate(report, R.id.img_fromDate, from);
        setTime(report, R.id.img_from_time, 7, 30);
        setDate(report, R.id.img_ToDate, to);
        setTime(report, R.id.img_To_time, 18, 45);
        report.findViewById(R.id.btn_Submit).performClick();

        Intent next = AppTestSupport.awaitNextActivity(report);
        assertEquals(LineWiseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dMy(from), next.getStringExtra("FromDateTime"));
        assertEquals("7:30", next.getStringExtra("FromTime"));
        assertEquals(dMy(to), next.getStringExtra("ToDateTime"));
        assertEquals("18:45", next.getStringExtra("ToTime"));
        assertEquals("ASSEMBLY LINE 1", next.getStringExtra("AssyLine"));
        assertEquals("AL01", next.getStringExtra("StoreCode"));

        RecyclerView rows = awaitRows(AppTestSupport.open(LineWiseListActivity.class, next));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("BRAKE DRUM", text(row(rows, 0), R.id.lbl_txt_part_desc));
        assertEquals("10.0", text(row(rows, 0), R.id.txt_Prod_sofar));
        assertEquals("HUB ASSEMBLY", text(row(rows, 1), R.id.lbl_txt_part_desc));
        assertEquals("5.0", text(row(rows, 1), R.id.txt_Prod_sofar));
    }

    @Test
    public void aWindowWithoutDispatchesSaysNoRecordsFound() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        pick(awaitLines(report), 0);
        setDate(report, R.id.img_fromDate, day(-30));
        setDate(report, R.id.img_ToDate, day(-29));
        report.findViewById(R.id.btn_Submit).performClick();

        LineWiseListActivity list = AppTestSupport.open(LineWiseListActivity.class, AppTestSupport.awaitNextActivity(report));
        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        assertNull(((RecyclerView) list.findViewById(R.id.rv_line_wise_list)).getAdapter());
    }

    @Test
    public void submitNeedsALineAndAToTimeNotBeforeTheFromTime() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        AutoCompleteTextView line = awaitLines(report);
        report.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Enter Assembly Line", String.valueOf(line.getError()));

        pick(line, 1);
        setDate(report, R.id.img_fromDate, day(0));
        setTime(report, R.id.img_from_time, 9, 30);
        setDate(report, R.id.img_ToDate, day(0));
        setTime(report, R.id.img_To_time, 9, 15);
        report.findViewById(R.id.btn_Submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("To Date Time Should Be greater Than Or Equal to From Date Time!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, saves an advice of two AL01 items and one AL02 item, and opens the report from the menu card. */
    private static LineWiseReportActivity reportFromMenu() throws Exception {
        AppTestSupport.saveSiteChoice();
        final MenuActivity menu = AppTestSupport.open(MenuActivity.class, AppTestSupport.signIn("U001", "pass123"));
        AppTestSupport.await("the menu's rights", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.findViewById(R.id.crd_machine_report).isEnabled();
            }
        });
        saveAdvice(line("IT1001", 10), line("IT1002", 5), line("IT1004", 2));
        menu.findViewById(R.id.crd_machine_report).performClick();
        return AppTestSupport.open(LineWiseReportActivity.class, AppTestSupport.awaitNextActivity(menu));
    }

    private static DispatchAdvices line(String item, float quantity) {
        DispatchAdvices a = new DispatchAdvices();
        a.setSiteCode("S01");
        a.setDocDate(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        a.setSubDocCode("SD01");
        a.setAcNo("C001");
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

    private static AutoCompleteTextView awaitLines(LineWiseReportActivity report) throws Exception {
        final AutoCompleteTextView field = (AutoCompleteTextView) report.findViewById(R.id.Auto_Store);
        AppTestSupport.await("the assembly lines", new Callable<Boolean>() {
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

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    private static String dMy(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    /** Taps the calendar icon and sets the date in the picker dialog it opens. */
    private static void setDate(LineWiseReportActivity report, int icon, Calendar date) {
        report.findViewById(icon).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clock icon and sets the time in the picker dialog it opens. */
    private static void setTime(LineWiseReportActivity report, int icon, int hour, int minute) {
        report.findViewById(icon).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView awaitRows(LineWiseListActivity screen) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_line_wise_list);
        AppTestSupport.await("the report rows", new Callable<Boolean>() {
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
