/*
 * Drives the line-wise report end to end under Robolectric against the test server. Each test
 * opens the report from the menu card after saving an advice with AL01 and AL02 items, picks an
 * assembly line, sets the from and to date and time through the picker dialogs, and submits. The
 * first two tests follow the resulting intent into LineWiseListActivity and check either its rows
 * or the no-records toast. The third covers the checks that block a submit, and the fourth serves
 * an error page for the line list. The dates come from day offsets against the current clock, so
 * the expected extras are computed with dMy rather than fixed.
 */
package mellero.monish.dispatchadvice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** LineWiseReportActivity → LineWiseListActivity: what a line dispatched over a date-time window. */
@RunWith(RobolectricTestRunner.class)
public class LineWiseReportTest {
    /**
     * Tests reach the test server through this rule, and server.get() replaces one endpoint's
     * answer before the screen asks for it.
     */
    @Rule
    public final AppTestSupport.Server server = new AppTestSupport.Server();

    @Test
    public void theReportOfALineListsItsDispatchedItemsOverTheWindow() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        AppTestSupport.pick(awaitLines(report), 0);
        // Yesterday to tomorrow is expected to contain the advice saved in reportFromMenu, so both
        // AL01 items fall in the window.
        Calendar from = day(-1), to = day(1);
        setDate(report, R.id.img_fromDate, from);
        setTime(report, R.id.img_from_time, 7, 30);
        setDate(report, R.id.img_ToDate, to);
        setTime(report, R.id.img_To_time, 18, 45);
        report.findViewById(R.id.btn_Submit).performClick();

        Intent next = AppTestSupport.awaitNextActivity(report);
        assertEquals(LineWiseListActivity.class.getName(), next.getComponent().getClassName());
        // Dates travel as day/month/year without zero padding, and the hour is sent unpadded, so
        // 7:30 arrives as "7:30" and not "07:30".
        assertEquals(dMy(from), next.getStringExtra("FromDateTime"));
        assertEquals("7:30", next.getStringExtra("FromTime"));
        assertEquals(dMy(to), next.getStringExtra("ToDateTime"));
        assertEquals("18:45", next.getStringExtra("ToTime"));
        assertEquals("ASSEMBLY LINE 1", next.getStringExtra("AssyLine"));
        assertEquals("AL01", next.getStringExtra("StoreCode"));

        // Only the two AL01 items are listed; the AL02 item IT1004 saved with them is left out by
        // the chosen line. Quantities show as float text, so 10 becomes "10.0".
        RecyclerView rows = AppTestSupport.awaitRows(AppTestSupport.open(LineWiseListActivity.class, next), R.id.rv_line_wise_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("BRAKE DRUM", AppTestSupport.rowText(rows, 0, R.id.lbl_txt_part_desc));
        assertEquals("10.0", AppTestSupport.rowText(rows, 0, R.id.txt_Prod_sofar));
        assertEquals("HUB ASSEMBLY", AppTestSupport.rowText(rows, 1, R.id.lbl_txt_part_desc));
        assertEquals("5.0", AppTestSupport.rowText(rows, 1, R.id.txt_Prod_sofar));
    }

    @Test
    public void aWindowWithoutDispatchesSaysNoRecordsFound() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        AppTestSupport.pick(awaitLines(report), 0);
        // A window 30 to 29 days back is expected to hold no dispatch; the times are left at
        // whatever the screen starts with.
        setDate(report, R.id.img_fromDate, day(-30));
        setDate(report, R.id.img_ToDate, day(-29));
        report.findViewById(R.id.btn_Submit).performClick();

        LineWiseListActivity list = AppTestSupport.open(LineWiseListActivity.class, AppTestSupport.awaitNextActivity(report));
        AppTestSupport.awaitToast(CompanyServer.NO_RECORDS);
        // With no records the list never gets an adapter, so null is asserted rather than an empty
        // adapter.
        assertNull(((RecyclerView) list.findViewById(R.id.rv_line_wise_list)).getAdapter());
    }

    @Test
    public void submitNeedsALineAndAToTimeNotBeforeTheFromTime() throws Exception {
        LineWiseReportActivity report = reportFromMenu();
        AutoCompleteTextView line = awaitLines(report);
        // Submitting before any line is picked puts the error on the line field itself.
        report.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Enter Assembly Line", String.valueOf(line.getError()));

        // A line name typed over the picked one is not sent with the picked line's code.
        AppTestSupport.pick(line, 0);
        // "ASSEMBLY LINE" matches no line name exactly, so the submit is refused and no activity
        // starts.
        line.setText("ASSEMBLY LINE");
        report.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Enter Assembly Line", String.valueOf(line.getError()));
        assertNull(shadowOf(report).getNextStartedActivity());

        AppTestSupport.pick(line, 1);
        setDate(report, R.id.img_fromDate, day(0));
        setTime(report, R.id.img_from_time, 9, 30);
        setDate(report, R.id.img_ToDate, day(0));
        // From 9:30 to 9:15 on the same day, the end is 15 minutes before the start, which the
        // screen refuses with a toast.
        setTime(report, R.id.img_To_time, 9, 15);
        report.findViewById(R.id.btn_Submit).performClick();
        // The toast is posted by the click, so the main looper is idled before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("To Date Time Should Be greater Than Or Equal to From Date Time!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void anErrorPageForTheLinesOnlyClosesTheLoadingDialog() throws Exception {
        // A 500 answer with an error page for the line list; the screen is expected only to close
        // its loading dialog and leave the field without an adapter.
        server.get().answer("ChieselTest/GetAssemblyLines", 500, AppTestSupport.ERROR_PAGE);
        LineWiseReportActivity report = reportFromMenu();
        AppTestSupport.awaitNoDialog();
        assertNull(((AutoCompleteTextView) report.findViewById(R.id.Auto_Store)).getAdapter());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, saves an advice of two AL01 items and one AL02 item, and opens the report from the menu card. */
    private static LineWiseReportActivity reportFromMenu() throws Exception {
        MenuActivity menu = AppTestSupport.menuWithRight("U001", "pass123", R.id.crd_machine_report);
        // Quantities 10 and 5 are the ones the list test expects as "10.0" and "5.0".
        AppTestSupport.saveAdvice(line("IT1001", 10), line("IT1002", 5), line("IT1004", 2));
        return AppTestSupport.openCard(menu, R.id.crd_machine_report, LineWiseReportActivity.class);
    }

    /** A line of customer C001, sub document SD01. */
    private static DispatchAdvices line(String item, float quantity) {
        return AppTestSupport.adviceLine("C001", "SD01", item, quantity);
    }

    private static AutoCompleteTextView awaitLines(LineWiseReportActivity report) throws Exception {
        // The field is returned only once its first row can be picked, which the callers rely on
        // before picking index 0 or 1.
        return AppTestSupport.awaitRow("the assembly lines", (AutoCompleteTextView) report.findViewById(R.id.Auto_Store), 0);
    }

    /**
     * Calendar.add rolls month and year over, so day(-1) on the first of a month gives the last
     * day of the month before.
     */
    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    private static String dMy(Calendar c) {
        // Calendar.MONTH counts from zero, hence the +1: day 5 of March in year Y gives "5/3/Y".
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    /** Taps the calendar icon and sets the date in the picker dialog it opens. */
    private static void setDate(LineWiseReportActivity report, int icon, Calendar date) {
        report.findViewById(icon).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes the zero-based month as Calendar stores it, so no conversion is needed
        // here.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so the chosen date is on the screen before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clock icon and sets the time in the picker dialog it opens. */
    private static void setTime(LineWiseReportActivity report, int icon, int hour, int minute) {
        report.findViewById(icon).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is in 24-hour form, so 18:45 stands for a quarter to seven in the evening.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
