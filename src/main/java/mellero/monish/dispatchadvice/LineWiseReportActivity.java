/*
 * Collects a reporting window and an assembly line from the user, then opens LineWiseListActivity
 * with those choices as extras. On start it fills the fields with defaults (yesterday to today,
 * 07:00 each) and, when online, fetches the assembly lines into the autocomplete dropdown. Date
 * and time picker dialogs overwrite the four text fields, using flag strings to know which side
 * they belong to. On submit the text fields are parsed again, checked for order and connectivity,
 * and passed on as plain text. The TextViews are the single source of truth for the chosen range,
 * since no picked value is kept elsewhere.
 */
package mellero.monish.dispatchadvice;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetAssemblyLines;
import mellero.monish.dispatchadvice.Presenter.GetAssemblyLineAdapter;
import mellero.monish.dispatchadvice.glvars.GlVars;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LineWiseReportActivity extends BaseActivity {
    private TextView txtFromDate,txtToDate;
    private ImageView imgFromDate,imgFromTime, imgToTime,imgToDate;
    private TextView txtFromTimeDisplay,txtToTimeDisplay;

    /**
     * Filled only to seed the picker dialogs with the current date and time; the chosen values go
     * straight into the TextViews instead.
     */
    private int mYear, mMonth, mDay,mHour, mMinute,msec;

     private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * Shared between GetAssemblyLines and its Retrofit callbacks, which dismiss it on every
     * success and failure path.
     */
    private ProgressDialog Ppdialog;
    /**
     * Holds the last successful server response; the adapter is built from it, so it stays null
     * until a load succeeds.
     */
    private List<GetAssemblyLines> getAssemblyLineslist;
    GetAssemblyLineAdapter getAssemblyLineAdapter;
    private AutoCompleteTextView AutoStore;

    private Button btnSubmit;
    Typeface Font;
    Typeface FontBold;
    String CurrentDate = "",currentTime="";
    String DeviceID = "";
    private TextView txtSelectDate,txtLblStore;
    private LinearLayout lytAuto;

    private LinearLayout linearLayout;
    /**
     * Set only by picking a dropdown item, with the text of the picked line; submit goes on only
     * while the field still shows that text, so typed text is never sent with another line's code.
     */
    String pStrStoreCode = "", lStrStoreDesc = "";
    TimePickerDialog timePickerDialog;
    /**
     * Mode flags for the shared time dialog: the clicked icon sets one to "Start" or "End" and
     * clears the other before the dialog opens.
     */
    String lStrStartIme = "", lStrTimerEND = "";
    /**
     * Same scheme as the time flags, for the shared date dialog.
     */
    String lStrVValStartDate = "", lStrVVEndDate = "";
    String lStrFromValDate = "", lStrToDate = "",  lStrStartTime="",lStrEndTime="";
    private RelativeLayout lytMain;
    private ViewStub vsHeader;
    private RelativeLayout topHeaderss;



    /**
     * Must run after setContentView and before assignFOntsViews; otherwise these lookups return
     * null and applying the fonts throws.
     */
    private void assignViews()
    {
        lytMain=(RelativeLayout)findViewById(R.id.lyt_main);
        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
         topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txtFromDate = (TextView) findViewById(R.id.txt_fromDate);
        imgFromDate = (ImageView) findViewById(R.id.img_fromDate);
        txtFromTimeDisplay = (TextView) findViewById(R.id.txt_from_time_display);
        imgFromTime = (ImageView) findViewById(R.id.img_from_time);

        txtToDate = (TextView) findViewById(R.id.txt_ToDate);
        imgToDate = (ImageView) findViewById(R.id.img_ToDate);
        txtToTimeDisplay = (TextView) findViewById(R.id.txt_To_time_display);
        imgToTime = (ImageView) findViewById(R.id.img_To_time);

        lytAuto = (LinearLayout) findViewById(R.id.lyt_auto);
        txtLblStore = (TextView) findViewById(R.id.txt_lbl_Store);
        AutoStore = (AutoCompleteTextView) findViewById(R.id.Auto_Store);
        btnSubmit = (Button) findViewById(R.id.btn_Submit);

    }

    private void assignFOntsViews() {

        txtSelectDate.setTypeface(Font);
        txtFromDate.setTypeface(Font);
        txtFromTimeDisplay.setTypeface(Font);
        txtToDate.setTypeface(Font);
        txtToTimeDisplay.setTypeface(Font);
        txtLblStore.setTypeface(Font);
        AutoStore.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces are loaded from the app's assets before the views that use them are
        // bound.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(),"Muli-Bold.ttf");
        setContentView(R.layout.activity_line_wise_report);

        assignViews();
        assignFOntsViews();

        setHeader("View Line Wise Report", true, true);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        //get current time
        Date now = new Date();
        currentTime    = new SimpleDateFormat("hh:mm").format(now);
        // Both times start at 07:00 in 24-hour "HH:mm" form, which is the form the submit check
        // parses.
        txtFromTimeDisplay.setText("07:00");
        txtToTimeDisplay.setText("07:00");

        //get current date
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        CurrentDate = dateFormat.format(new Date());
        txtToDate.setText(CurrentDate);


        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year limits, so on the first of a month the From
        // date becomes the last day of the month before.
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date result = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = sdf.format(result);
        Date date1 = null;
        try {
            // Formats and re-parses the same pattern, so formattedDate1 ends up as the same text
            // as formattedDate.
            date1 = sdf.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate1 = sdf.format(date1);
        txtFromDate.setText(formattedDate1);


        // Offline, no adapter is ever set, so the dropdown stays empty until the activity is
        // opened again.
        if (connectionDetector.isConnectingToInternet()) {

            GetAssemblyLines();

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }



        //Assembly Name autocomplete text view
        AutoStore.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AutoStore.showDropDown();
                // Returning false lets the field's normal touch handling (focus, cursor, keyboard)
                // run after the dropdown is shown.
                return false;
            }
        });


        AutoStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AutoStore.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard so it does not cover the form once a line is picked.
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    // The position refers to the adapter's current list, which GetAssemblyLines
                    // set; the getValue() result becomes the store code sent on submit.
                    GetAssemblyLines ObjectItemData = getAssemblyLineAdapter.getItem(position);
                    pStrStoreCode = ObjectItemData.getValue();
                    lStrStoreDesc = ObjectItemData.getText();
                    if (pStrStoreCode.equalsIgnoreCase("")) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });




        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lStrFromValDate = "";
                lStrToDate = "";

                String pStrStore = AutoStore.getText().toString();
                // Joins the date and time TextViews as "day/month/year hour:minute", for example
                // "…/07:00" on each side by default.
                lStrStartTime = txtFromDate.getText().toString().trim() + " " + txtFromTimeDisplay.getText().toString().trim();
                lStrEndTime = txtToDate.getText().toString().trim() + " " + txtToTimeDisplay.getText().toString().trim();

                lStrFromValDate = lStrStartTime;
                lStrToDate = lStrEndTime;


                // Converts day-first text to month-first text into lStrStartTime and lStrEndTime;
                // the check below uses lStrFromValDate and lStrToDate, which keep the day-first
                // text.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy hh:mm");
                Date date1 = null;
                try {
                    date1 = sdf1.parse(lStrStartTime);
                    lStrStartTime=sdf2.format(date1);

                    Date date2 = null;
                    date2 = sdf1.parse(lStrEndTime);
                    lStrEndTime=sdf2.format(date2);
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }

                // The field must show the text of the line picked from the dropdown.
                if (pStrStore.equalsIgnoreCase("") || !pStrStore.equals(lStrStoreDesc)) {

                    AutoStore.setError("Enter Assembly Line");
                }
                else {
                    AutoStore.setError(null);
                    if (connectionDetector.isConnectingToInternet()) {

                        // picked times are in 24-hour form
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
                        Date fromdate = null;
                        Date todate = null;
                        try {
                            fromdate = simpleDateFormat.parse(lStrFromValDate);
                            todate = simpleDateFormat.parse(lStrToDate);


                            // Equal times pass: From 07:00 and To 07:00 on the same day gives
                            // true, while From 09:30 and To 07:00 on that day gives false and
                            // shows the toast.
                            if (isTimeAfter(fromdate, todate) == true) {

                                if (connectionDetector.isConnectingToInternet()) {
                                    Intent intent = new Intent(getBaseContext(), LineWiseListActivity.class);
                                    // The extras carry the raw text of each field, not the
                                    // converted month-first strings.
                                    intent.putExtra("FromDateTime", txtFromDate.getText().toString().trim());
                                    intent.putExtra("ToDateTime", txtToDate.getText().toString().trim());
                                    intent.putExtra("AssyLine", pStrStore);

                                    intent.putExtra("StoreCode", pStrStoreCode);
                                    intent.putExtra("FromTime", txtFromTimeDisplay.getText().toString());
                                    intent.putExtra("ToTime", txtToTimeDisplay.getText().toString().trim());

                                    startActivity(intent);

                                } else {

                                    Toast.makeText(getApplicationContext(), "Sorry! Not connected to internet", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else {

                                Toast.makeText(getApplicationContext(), "To Date Time Should Be greater Than Or Equal to From Date Time!", Toast.LENGTH_SHORT).show();

                            }
                        } catch (ParseException e) {
                            // Text that cannot be parsed lands here, so nothing opens and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        imgFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lStrStartIme = "Start";
                lStrTimerEND = "";
                TimePicker();
            }
        });


        imgToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lStrTimerEND = "End";
                lStrStartIme = "";
                TimePicker();

            }
        });

        imgFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lStrVValStartDate = "Start";
                lStrVVEndDate = "";
                DatePicker();
            }
        });


        imgToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lStrVVEndDate = "End";
                lStrVValStartDate = "";
                DatePicker();
            }
        });
    }

    /**
     * Each call shows a modal, non-cancelable dialog that stays until a callback dismisses it, so
     * the user cannot use the form during the request.
     */
    public void GetAssemblyLines() {

        Ppdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Assembly Lines...");

        Ppdialog.show();
        RestAdapter restAdapter = RestAdapter.getRestAdapter();
        final ApiService service = restAdapter.create(ApiService.class);
        // The station value from GlVars selects which assembly lines the server returns; the
        // callbacks run later, after this method has returned.
        service.GetAssemblyLines(GlVars.gIntAssyParentStation, new Callback<List<GetAssemblyLines>>()
        {
            @Override
            public void success(List<GetAssemblyLines> getAssemblyLines, Response response) {

                getAssemblyLineslist = getAssemblyLines;

                if (getAssemblyLineslist != null) {
                    if (getAssemblyLineslist.size() > 0) {

                        // The adapter constructor takes an ArrayList, so the returned List is cast
                        // to one before it is set on the autocomplete field.
                        getAssemblyLineAdapter = new GetAssemblyLineAdapter(LineWiseReportActivity.this,
                                (ArrayList<GetAssemblyLines>) getAssemblyLineslist);
                        AutoStore.setAdapter(getAssemblyLineAdapter);
                        Ppdialog.dismiss();
                    } else {

                        // With an empty list no adapter is set, so any adapter from an earlier
                        // load stays in place.
                        Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }
                Ppdialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {

                // Reads the server's error body as an ErrorResponse; when there is none, or it is
                // not JSON (such as an HTML error page), the result is null and only the dialog is
                // dismissed.
                ErrorResponse errorResponse = ErrorResponse.of(retrofitError);

                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String strReceivedMsg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), strReceivedMsg, Toast.LENGTH_SHORT).show();
                        // Only an exact match (case ignored) of this message sends the user to
                        // LoginActivity and closes this screen; the message is toasted a second
                        // time on that path.
                        if (strReceivedMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), strReceivedMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                Ppdialog.dismiss();
            }
        });
    }



    /**
     * Opens at today's date whichever side was clicked; the flags read in onDateSet decide which
     * TextView receives the choice.
     */
    public void DatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (lStrVValStartDate.equalsIgnoreCase("Start")) {

                            // The month index is zero-based, hence the +1; fields are not
                            // zero-padded, so day 5 of the third month gives "5/3/" plus the year,
                            // which dd/MM/yyyy parsing still accepts.
                            txtFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        } else if (lStrVVEndDate.equalsIgnoreCase("End")) {
                            txtToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * True when the end is equal to or later than the start, since only a strictly earlier end
     * makes before() return true.
     */
    boolean isTimeAfter(Date startTime, Date endTime) {
        return !endTime.before(startTime);
    }

    /**
     * The dialog opens at the current hour and minute in 12-hour mode (the final false), but the
     * callback still gets the hour from 0 to 23.
     */
    public void TimePicker() {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        msec = c.get(Calendar.SECOND);

        boolean is24HourViewOn = DateFormat.is24HourFormat(this);
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (lStrStartIme.equalsIgnoreCase("Start")) {

                    // Minutes are not zero-padded, so 9:05 is written as "9:5"; the HH:mm parsing
                    // on submit reads it as 09:05.
                    txtFromTimeDisplay.setText(hourOfDay + ":" + minute);
                } else if (lStrTimerEND.equalsIgnoreCase("End")) {
                    txtToTimeDisplay.setText(hourOfDay + ":" + minute);
                }
            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }



}
