/*
 * Runs a multi-item dispatch entry screen. The user picks a customer, consignee, item,
 * sub-document type, transport mode, vehicle and optional transporter GSTIN/LR details. Each Add
 * asks the server to validate the current item, then appends it to a set of parallel lists shown
 * in a RecyclerView. Submit turns those rows into DispatchAdvices objects and hands them to
 * DoubleDipatchDetailsActivity. Server calls run as chains: onCreate starts AllowQRCodeScan, which
 * loads customers. Picking an item runs GetSubDocumentType, then GetTransportMode, then
 * GetVehicles, then GetCustomerTransGSTINs, and each step starts the next from its callback.
 * Choices are kept in shared String fields and flags, which later listeners and requests read, so
 * the order in which the user fills the fields matters.
 */
package mellero.monish.dispatchadvice.DoubleEntry;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import mellero.monish.dispatchadvice.BaseActivity;
import mellero.monish.dispatchadvice.LoginActivity;
import mellero.monish.dispatchadvice.Model.AllowQRCodeScanResponse;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetCustomerTransGSTINs;
import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.Model.SupplierList;
import mellero.monish.dispatchadvice.Presenter.AddSuplierAdapter;
import mellero.monish.dispatchadvice.Presenter.DrawableClickListener;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubMultipleItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.Presenter.SupplierAdapter;
import mellero.monish.dispatchadvice.R;
import mellero.monish.dispatchadvice.ScanActivity;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Extends BaseActivity, which supplies setHeader; every request callback below runs on this
 * activity and may call finish() on it.
 */
public class DispatchDoubleMainActivity extends BaseActivity {


    private ViewStub vsHeader;
    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;

    // DATE
    private TextView txtSelectDate, txtDisplayDate;
    /**
     * The second image opens the transporter LR date picker, dialog id 999, handled in
     * onCreateDialog.
     */
    private ImageView imgSelectDate,img_tranpoterLrSelectDate;
    // TIME
    private TextView txtSelectTime, txtDisplayTime;
    private ImageView imgSelectTime;

    private TextView txtLblSubDoc;
    private AutoCompleteTextView autoSubDoc;

    private TextView txtLblCustomer;
    private AutoCompleteTextView autoCustomer;

    private TextView txtLblConsignee;
    private AutoCompleteTextView autoconsignee;

    private TextView txtLblItemCode;
    private AutoCompleteTextView autoItemCode;

    private TextView txtLblTransportMode;
    private AutoCompleteTextView autoTransportMode;

    private TextView txtLblVehicle;
    private AutoCompleteTextView autoVehicle;

    private TextView txtQTY;
    private EditText EdtQTY;

    /**
     * btnSubmit stays hidden until ValidateItem accepts a first item. btn_Scan is shown only when
     * AllowQRCodeScan reports that scanning is allowed.
     */
    private Button btnSubmit, btn_Scan;
    private Calendar calendar;

    private TextView txt_Remark, txt_terms;
    private EditText Edt_Remark, Edt_Terms;


    /**
     * These layouts are shown and hidden together by the two expand/collapse labels. ValidateItem
     * collapses them again after each accepted item.
     */
    private LinearLayout lyt_consinee, lyt_saletype, lyt_trasport_mode, lyt_vechicalno, lyt_date;

    private TextView txt_lbl_view_less, txtLblRequiredBy;

    /**
     * lStrConsineeSet becomes "set" once the first item is added, which switches the
     * item-selection listener to its later-item branch. lStrQQty carries the quantity text from
     * Add into ValidateItem. lStrpstrOrderNo and lStrDummySubDocCode come from the last chosen
     * item and feed GetMultipleItems.
     */
    String lStrEdt = "", lStrEdt_Terms = "", lStrConsineeSet = "", lStrConci = "", lStrQQty = "", lStrpstrOrderNo = "", lStrDummySubDocCode = "";
    /**
     * lStrNewValCust remembers which field ValidateCustomer must clear if the server rejects the
     * account. lStrItemDesc holds the chosen item's value and must be non-empty for ValidateItem
     * to add a row.
     */
    String lStrNewValCust = "", lStrgetSubDocValue = "", lStrlStrpstrPrefix = "", lStrItemDesc = "";

    /**
     * currentDateTimeString is today in MM/dd/yyyy; it is sent as DocDate on each advice and as
     * the date in ValidateItem. The other strings hold the selected codes that requests and
     * advices read later.
     */
    String currentDateTimeString = "", android_id = "", lStrUserCode = "", lStrgetTransportMode = "", lStrconsigneeValue = "", lStrItemCodeeValue = "",
            lStrGetCustomersValue = "", lStrConsingeSearch = "", lStrpStrSearch = "", lStrgetVechicalValue = "", lStrErrorStatus = "", lStrSSSiteCode = "", lStrSalesType = "";
    private IntentIntegrator qrScan;
    /**
     * Rebuilt from the adapter rows on every Submit tap, then passed to the details screen and
     * stored in sendbody.
     */
    List<DispatchAdvices> BodylistList = null;
    private DataHandler datHandler;
    private ProgressDialog dialog;
    Typeface Font, FontBold;
    /**
     * Index i in ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms
     * and ItemlistOrderNo describes one added row, because ValidateItem appends to all of them
     * together. ItemClosingStock receives the vehicle text. The Modified lists are what Submit
     * reads back from the adapter.
     */
    ArrayList<String> ItemlistDesc, ItemlistOrderNo, ItemItemId, ItemRemark, Item_Terms, ItemQtylist, ModifiedRemark, ModifiedTerms, Modifiedlist, ItemClosingStock;
    ArrayList<String> ModiItemlistOrderNo, ModiDubleEntryDesc;
    /**
     * The request body for PostDispatchAdviceEntry; the confirm dialog on Submit fills it with
     * BodylistList.
     */
    DispatchAdviceMultipleItemsEntry sendbody;

    boolean IsAllowQRCode = false;
    ImageView img_delete;

    private RecyclerView rv;
    AddSuplierAdapter listPalletInAdapter;
    DispatchAdvices listMultipleAdvice;
    /**
     * lStrMatchesVech is "yes" when the vehicle came from the server list or from a transport mode
     * that fills the vehicle itself; while it is "", Add and Submit show the vehicle alert instead
     * of continuing. TransLRDate holds the picked LR date as month/day/year.
     */
    String lStrMatchesVech = "", ConsigneeAcHead = "", lStrGSTIN = "", TransLRDate = "";
    LinearLayoutManager llm;

    /**
     * Set to 1 when ValidateCustomerOnItem fails and to 0 when it succeeds. While it is 1, the
     * item listener neither fills the consignee nor loads sub-document types.
     */
    int flagCheck = 0;

    // List(ArrayList)
    ArrayList<String> Vechicallist, GSTINllist, listValGSTIN;
    private Button btn_Add;
    private DataHolder session;
    /**
     * ConsigneeAcNo is sent as every advice's consignee account. lStrCustomerTest is the chosen
     * customer's display text, used when the consignee defaults to the customer. lStrGSTINOGValue
     * is the value of the GSTIN picked from the list, and the typed GSTIN must equal it.
     */
    String ConsigneeAcNo = "", lStrCustomerTest = "", lStrGSTINOGValue = "";
    /**
     * lSValidate is true when transporter details are only partly filled or the GSTIN text differs
     * from the picked value; Add then reports the problem instead of validating the item.
     */
    boolean lSValidate = false, lSDateValidate = false;
    private ConnectionDetector connectionDetector;

    /**
     * Taken from the selected customer. When true, Add requires a transporter GSTIN chosen from
     * the list.
     */
    private Boolean TransporterGSTINReq = false;
    /**
     * lStrVarefy stays "" until the user confirms the consignee dialog once; after that, Add calls
     * ValidateItem without asking. LstrConsinee is the consignee text shown in that dialog.
     */
    String lStrVarefy = "", LstrConsinee = "";
// List(Array List)
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<SupplierList> getSupplierlist;
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    private List<GetSubDocumentType> getVehicleslist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    private List<GetCustomerTransGSTINs> getCustomerTransGSTINs;

    // Spinner
    GetCustomersAdapter AdapterGetCustomersAdapter;
    SupplierAdapter AdapterSupplier;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;

    /**
     * dateView shows the picked LR date as day/month/year. The three transporter layouts are
     * hidden by ValidateItem after each accepted item.
     */
    private TextView txt_transporter_lR_date, dateView;
    private LinearLayout lyt_Edt_Transporter_GSTIN, lyt_Transporter_LR_Date, lyt_Transporter_LR_No;
    private AutoCompleteTextView Auto_Transporter_GSTIN;
    private EditText Edt_Transporter_LR_No;

    /**
     * Builds the screen, binds views, sets fonts and default dates, registers every listener and
     * starts the startup request chain. assignViews must run after setContentView and before any
     * of the typeface or listener calls, or those views are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both typefaces are loaded once from the app assets and applied to the labels, fields and
        // buttons below.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");

        setContentView(R.layout.activity_dispatch_double_reverse);
        // DataHandler supplies values stored earlier, such as site and user codes.
        // ConnectionDetector guards every request so the screen shows a no-internet toast instead
        // of calling the server.
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        BodylistList = new ArrayList<>();

        Vechicallist = new ArrayList<>();
        GSTINllist = new ArrayList<>();
        listValGSTIN = new ArrayList<>();

        img_delete = (ImageView) findViewById(R.id.img_delete);

        String SiteCode = datHandler.getData("SiteCode");
        String SiteName = datHandler.getData("SiteName");
        sendbody = new DispatchAdviceMultipleItemsEntry();

        session = new DataHolder(this);

        // The header shows the site code and site name read just above.
        setHeader("Dispatch Entry For" + " " + SiteCode + " : " + SiteName, true, true);

        assignViews();

        // Seeds year, month and day (declared near onCreateDialog) for the LR date picker. month
        // is zero-based, as Calendar.MONTH returns it.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        // The scan button starts hidden; AllowQRCodeScan shows it if the server allows scanning.
        btn_Scan.setVisibility(View.GONE);
        qrScan = new IntentIntegrator(this);

        btn_Scan.setTypeface(Font);

        // Every parallel row list starts empty. ValidateItem appends to them and the adapter built
        // from them shows the rows.
        ItemQtylist = new ArrayList<>();
        ItemClosingStock = new ArrayList<>();
        ItemlistDesc = new ArrayList<>();
        ItemItemId = new ArrayList<>();
        ModiItemlistOrderNo = new ArrayList<>();
        ItemlistOrderNo = new ArrayList<>();
        Modifiedlist = new ArrayList<>();
        ItemRemark = new ArrayList<>();
        Item_Terms = new ArrayList<>();
        ModifiedRemark = new ArrayList<>();
        ModifiedTerms = new ArrayList<>();
        ModiDubleEntryDesc = new ArrayList<>();

        txt_lbl_view_less = (TextView) findViewById(R.id.txt_lbl_view_less);

        lyt_consinee = (LinearLayout) findViewById(R.id.lyt_consinee);
        lyt_saletype = (LinearLayout) findViewById(R.id.lyt_saletype);
        lyt_trasport_mode = (LinearLayout) findViewById(R.id.lyt_trasport_mode);
        lyt_vechicalno = (LinearLayout) findViewById(R.id.lyt_vechicalno);
        lyt_date = (LinearLayout) findViewById(R.id.lyt_date);


        // lStrUserCode and lStrSSSiteCode are copied into every advice that Submit builds.
        lStrUserCode = datHandler.getData("UserCode");
        lStrSSSiteCode = datHandler.getData("SiteCOde");

        btn_Add = (Button) findViewById(R.id.btn_Add);
        rv = (RecyclerView) findViewById(R.id.rv);


        txtSelectDate.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblSubDoc.setTypeface(Font);
        autoSubDoc.setTypeface(Font);
        txtLblCustomer.setTypeface(Font);
        autoCustomer.setTypeface(Font);
        txtLblConsignee.setTypeface(Font);
        autoconsignee.setTypeface(Font);
        txtLblItemCode.setTypeface(Font);
        autoItemCode.setTypeface(Font);
        txtLblTransportMode.setTypeface(Font);
        autoTransportMode.setTypeface(Font);
        txtLblVehicle.setTypeface(Font);
        autoVehicle.setTypeface(Font);
        txtQTY.setTypeface(Font);
        EdtQTY.setTypeface(Font);
        txt_Remark.setTypeface(Font);
        txt_terms.setTypeface(Font);
        Edt_Remark.setTypeface(Font);
        Edt_Terms.setTypeface(Font);

        txtLblRequiredBy.setTypeface(FontBold);
        txt_lbl_view_less.setTypeface(FontBold);
        btnSubmit.setTypeface(FontBold);
        btn_Add.setTypeface(FontBold);

        // Submit stays hidden until ValidateItem accepts at least one item.
        btnSubmit.setVisibility(View.GONE);
        // The device's Secure.ANDROID_ID is sent as DeviceID on each advice.
        android_id = Settings.Secure.getString(getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        // Month-first format, because this string goes to the server as DocDate and as the
        // ValidateItem date.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        currentDateTimeString = sdf.format(new Date());


        //getdefault date

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
        // The on-screen date uses day-first order, unlike the month-first string sent to the
        // server.
        String currentDateString = sdf2.format(new Date());

        txtDisplayDate.setText(currentDateString);


        // Expands every optional section at once and swaps this label for the collapse label; the
        // transporter layouts are not touched here.
        txtLblRequiredBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyt_consinee.setVisibility(View.VISIBLE);
                lyt_saletype.setVisibility(View.VISIBLE);
                lyt_trasport_mode.setVisibility(View.VISIBLE);
                lyt_vechicalno.setVisibility(View.VISIBLE);
                txt_lbl_view_less.setVisibility(View.VISIBLE);
                lyt_date.setVisibility(View.VISIBLE);
                txtLblRequiredBy.setVisibility(View.GONE);

            }
        });

        // Collapses the same sections and restores the expand label. Values already entered in
        // those fields are kept.
        txt_lbl_view_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyt_consinee.setVisibility(View.GONE);
                lyt_saletype.setVisibility(View.GONE);
                lyt_trasport_mode.setVisibility(View.GONE);
                lyt_vechicalno.setVisibility(View.GONE);
                txtLblRequiredBy.setVisibility(View.VISIBLE);
                lyt_date.setVisibility(View.GONE);
                txt_lbl_view_less.setVisibility(View.GONE);

            }
        });


        // Starts the startup chain: AllowQRCodeScan, then GetNewFilterSupplierList to fill the
        // customer list. Offline, nothing loads until the screen is reopened.
        if (connectionDetector.isConnectingToInternet()) {
            AllowQRCodeScan();
        } else {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


        // showDialog(999) is answered by onCreateDialog, which builds the LR date picker.
        img_tranpoterLrSelectDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showDialog(999);
                Toast.makeText(getApplicationContext(), "ca", Toast.LENGTH_SHORT)
                        .show();
            }

        });

        // Clearing the vehicle also resets lStrMatchesVech, so Add and Submit are blocked until a
        // listed vehicle is picked again.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lStrMatchesVech = "";
                autoVehicle.setText("");
                autoVehicle.setEnabled(true);
            }
        });


        // Opens the suggestion list on any touch. Returning false lets the field handle the touch
        // normally as well, for focus and cursor.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });

        Auto_Transporter_GSTIN.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                Auto_Transporter_GSTIN.showDropDown();
                return false;
            }
        });

        // Stores the chosen sub-document type. Its value goes to ValidateItem and into every
        // advice's SubDocCode, and its text is kept in lStrSalesType.
        autoSubDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                autoSubDoc.setError(null);

                if (parent != null) {
                    // Hides the soft keyboard once a suggestion is chosen; the same step is
                    // repeated in the other selection listeners.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }

                try {

                    autoSubDoc.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();

                    // The model is read from the adapter at the clicked position rather than by
                    // matching text, so the adapter must be the one built in GetSubDocumentType.
                    GetSubDocumentType listmodel = AdapterSubDocumentType.getItem(position);

                    String getSubDocText = listmodel.getText();
                    lStrSalesType = listmodel.getText();
                    lStrgetSubDocValue = listmodel.getValue();
                    autoTransportMode.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Same open-on-touch behaviour for the transport mode field.
        autoTransportMode.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoTransportMode.showDropDown();
                return false;
            }
        });



        // Stores the transport mode value. For modes that need no vehicle, it puts the mode text
        // into the vehicle field, locks that field and marks the vehicle as matched. For any other
        // mode, it clears and unlocks the vehicle field and clears the match flag.
        autoTransportMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                autoTransportMode.setError(null);

                if (parent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }

                try {
                    autoTransportMode.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();
                    GetSubDocumentType listmodel = AdapterGetTransportModeAdapterType.getItem(position);

                    String getTransportModeValue = listmodel.getText();
                    lStrgetTransportMode = listmodel.getValue();

                    autoVehicle.requestFocus();

                    // Names are compared ignoring case. For example, choosing "By Hand" puts "By
                    // Hand" into the vehicle field, disables it and sets lStrMatchesVech to "yes",
                    // so Add no longer asks for a vehicle.
                    if (getTransportModeValue.equalsIgnoreCase("BY HAND")) {
                        lStrMatchesVech = "yes";

                        autoVehicle.setText(getTransportModeValue);
                        EdtQTY.requestFocus();

                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                    } else if (getTransportModeValue.equalsIgnoreCase("BY POST")) {
                        autoVehicle.setText(getTransportModeValue);
                        EdtQTY.requestFocus();

                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    } else if (getTransportModeValue.equalsIgnoreCase("BY POST")) {
                        autoVehicle.setText(getTransportModeValue);
                        EdtQTY.requestFocus();

                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    } else if (getTransportModeValue.equalsIgnoreCase("TEJAS COURIERS")) {
                        autoVehicle.setText(getTransportModeValue);
                        EdtQTY.requestFocus();

                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";

                    } else {
                        // Any other mode needs a real vehicle, so earlier vehicle text and the
                        // match flag are dropped.
                        lStrMatchesVech = "";
                        autoVehicle.setText("");
                        autoVehicle.setEnabled(true);
                        autoVehicle.setBackgroundResource(R.drawable.btn_spn);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        autoVehicle.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoVehicle.showDropDown();
                return false;
            }
        });

        // Accepts a vehicle only if its text is in Vechicallist. The index found there picks the
        // model from getVehicleslist, since both lists are filled in the same order.
        autoVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                autoVehicle.setError(null);
                if (parent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }

                try {
                    autoVehicle.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();
                    if (Vechicallist.contains(selection)) {
                        int index = Vechicallist.indexOf(selection);
                        GetSubDocumentType listVehicleModel = getVehicleslist.get(index);
                        String getVechicalValue = listVehicleModel.getText();

                        autoVehicle.setText(getVechicalValue);

                        // After a listed vehicle is chosen, both the transport mode and vehicle
                        // fields are locked; img_delete is the way to unlock the vehicle.
                        autoTransportMode.setEnabled(false);
                        autoTransportMode.setBackgroundResource(R.drawable.btn_spn);

                        lStrMatchesVech = "yes";
                        autoVehicle.setEnabled(false);



                    } else {
                        // For text not in the list, the transport mode is cleared and unlocked and
                        // an alert is shown. lStrMatchesVech keeps its previous value.
                        autoTransportMode.setEnabled(true);
                        autoTransportMode.setText("");

                        final android.app.AlertDialog alertDialog = new AlertDialog.Builder(DispatchDoubleMainActivity.this).create();
                        alertDialog.setTitle("Sorry,we couldn't found this vehicle number in database");
                        alertDialog.setMessage("Please Check With Exices Dept. To Add New Vehicle");
                        alertDialog.setIcon(R.drawable.no_vech_found);

                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }

                    EdtQTY.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Accepts a GSTIN only when its text is in GSTINllist. The matching index picks the model
        // from getCustomerTransGSTINs, whose value is saved for Add to compare with the typed
        // text, ignoring case.
        Auto_Transporter_GSTIN.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                Auto_Transporter_GSTIN.setError(null);

                if (parent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }

                try {
                    Auto_Transporter_GSTIN.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();
                    if (GSTINllist.contains(selection)) {
                        int index = GSTINllist.indexOf(selection);

                        GetCustomerTransGSTINs listGSTINModel = getCustomerTransGSTINs.get(index);
                        String getGSTINValue = listGSTINModel.getText();
                        Auto_Transporter_GSTIN.setText(getGSTINValue);
                        lStrGSTINOGValue = getCustomerTransGSTINs.get(index).getValue();

                        lStrGSTIN = "yes";
                        Edt_Transporter_LR_No.requestFocus();
                    } else {
                        // Text not present in the list leaves lStrGSTINOGValue unchanged and only
                        // shows a toast.
                        Toast.makeText(getApplicationContext(), "Invalid GSTIN No. ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        autoCustomer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoCustomer.showDropDown();
                return false;
            }
        });

        // Saves the customer's code, display text and whether a transporter GSTIN is required. It
        // then asks the server to validate the account, labelled "Customer" so that a rejection
        // clears this field.
        autoCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                autoCustomer.setError(null);
                try {

                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }


                    autoCustomer.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();

                    GetSubDocumentType listGetCustomersModel = AdapterGetCustomersAdapter.getItem(position);
                    String getCustomerTextValue = listGetCustomersModel.getText();
                    lStrGetCustomersValue = listGetCustomersModel.getValue();
                    lStrCustomerTest = listGetCustomersModel.getText();
                    TransporterGSTINReq = listGetCustomersModel.getTransporterGSTINReq();

                    // An empty code skips validation, so nothing is cleared on that path.
                    if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                        ValidateCustomer("Customer", lStrGetCustomersValue, false);
                    }

                    autoconsignee.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        autoconsignee.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoconsignee.showDropDown();
                return false;
            }
        });

        // Saves the chosen supplier's code as ConsigneeAcNo, shows its name and validates it as a
        // consignee. The label starts with a space, so it is not "Customer", and a rejection
        // clears the consignee field.
        autoconsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                autoconsignee.setError(null);

                try {

                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }

                    SupplierList listSupplier = AdapterSupplier.getItem(position);
                    String selection = listSupplier.getSupplierName();

                    lStrconsigneeValue = listSupplier.getSupplierCode();
                    ConsigneeAcNo = listSupplier.getSupplierCode();
                    lStrconsigneeValue = lStrGetCustomersValue;
                    autoconsignee.setText(selection);
                    autoItemCode.requestFocus();
                    ValidateCustomer(" Consignee", ConsigneeAcNo, true);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        // A view keeps only one touch listener, so this one replaces the open-on-touch listener
        // set above. A tap on the right drawable searches consignees by the typed prefix.
        // Returning true consumes the touch.
        autoconsignee.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoconsignee) {
            @Override
            public boolean onDrawableClick() {
                if (!autoconsignee.getText().toString().equalsIgnoreCase("")) {
                    GetConsineeList();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Customer Name", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

        });


        autoItemCode.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                autoItemCode.showDropDown();
                return false;
            }
        });

        // Saves the chosen item's code, order number and sub-document code, then works out the
        // consignee and loads sub-document types. For the first item, the consignee comes from the
        // item if it has one, otherwise from the customer. For later items, only the sub-document
        // types are reloaded.
        autoItemCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                autoItemCode.setError(null);

                try {

                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }

                    GetMultipleItemsSubDocType lsitItems = AdapterGetItemsAdapter.getItem(position);
                    String selection = lsitItems.getText();
                    lStrItemCodeeValue = lsitItems.getValue();
                    // lStrItemDesc gets the item code too; ValidateItem only adds a row when it is
                    // non-empty.
                    lStrItemDesc = lStrItemCodeeValue;
                    lStrDummySubDocCode = lsitItems.getSubDocCode();
                    lStrpstrOrderNo = lsitItems.getOrderNo();
                    autoItemCode.setText(selection);
                    autoSubDoc.requestFocus();

                    lStrconsigneeValue = "";
                    // Before the first row is added, an item that names its own consignee is
                    // checked with ValidateCustomerOnItem, and that request loads the sub-document
                    // types once it succeeds. An item without a consignee loads them directly.
                    if (lStrConsineeSet.equalsIgnoreCase("")) {
                        // A refusal of an earlier item's consignee does not hold for this item.
                        flagCheck = 0;

                        String getItemconsigneeAcNoship = lsitItems.getConsigneeAcNo();
                        if (!getItemconsigneeAcNoship.equalsIgnoreCase("")) {
                            ValidateCustomerOnItem(getItemconsigneeAcNoship, true);

                        } else {

                            if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetSubDocumentType();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // ValidateCustomerOnItem answers asynchronously, so this check reads the
                        // flagCheck cleared above, not the result of the one just started; its
                        // refusal clears the item and consignee fields again.
                        if (flagCheck == 0) {
                            // Example: an item with an empty consignee account makes the consignee
                            // the customer itself, in both code and display text; otherwise the
                            // item's own consignee account and heading are used.
                            if (getItemconsigneeAcNoship.equalsIgnoreCase("")) {
                                ConsigneeAcNo = lStrGetCustomersValue;
                                lStrconsigneeValue = lStrGetCustomersValue;
                                autoconsignee.setText(lStrCustomerTest);

                            } else {
                                ConsigneeAcNo = lsitItems.getConsigneeAcNo();
                                lStrconsigneeValue = lsitItems.getConsigneeAcNo();
                                ConsigneeAcHead = lsitItems.getConsigneeAcHead();
                                autoconsignee.setText(ConsigneeAcHead);
                            }

                        }

                    } else {
                        // Once rows exist, the consignee is left as it is and only sub-document
                        // types are reloaded, unless the last item validation failed.
                        if (flagCheck == 0) {
                            if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetSubDocumentType();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });



        // Like the consignee field, this listener replaces the open-on-touch one. A tap on the
        // right drawable fetches items matching the typed prefix through GetItems.
        autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoItemCode) {
            @Override
            public boolean onDrawableClick() {

                if (!autoItemCode.getText().toString().equalsIgnoreCase("")) {
                    GetItems();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Item Code", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        // Hides the keyboard when the quantity field loses focus.
        MyFocusChangeListener myFocusChangeListener = new MyFocusChangeListener();
        EdtQTY.setOnFocusChangeListener(myFocusChangeListener);

        // OnClick Button
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String lStrautoSubDoc = autoSubDoc.getText().toString();
                String lStrautoCustomer = autoCustomer.getText().toString();
                String lStrautoconsignee = autoconsignee.getText().toString();
                String lStrautoItemCode = autoItemCode.getText().toString();
                String lStrautoTransportMode = autoTransportMode.getText().toString();
                String lStrautoVehicle = autoVehicle.getText().toString();
                String lStrauto_Transporter_GSTIN = Auto_Transporter_GSTIN.getText().toString();
                String lStrEdtTransLRNo = Edt_Transporter_LR_No.getText().toString();
                String lStrEdtQTY = EdtQTY.getText().toString();

                // Cleared first so that tapping Submit again, after cancelling the confirmation,
                // does not duplicate rows.
                BodylistList.clear();

                // Rows are read back through the adapter's getters, so the list contents are
                // whatever the adapter holds at this moment. Index i must exist in every list it
                // returns.
                if (listPalletInAdapter != null && listPalletInAdapter.getitemmsQty() != null && listPalletInAdapter.getItemRemark() != null && listPalletInAdapter.getItem_Terms() != null) {
                    if (listPalletInAdapter.getitemmsQty().size() > 0) {

                        ItemQtylist = listPalletInAdapter.getitemmsQty();
                        Modifiedlist = listPalletInAdapter.getItemIdd();
                        ModifiedRemark = listPalletInAdapter.getItemRemark();
                        ModifiedTerms = listPalletInAdapter.getItem_Terms();
                        ModiDubleEntryDesc = listPalletInAdapter.getStepList();
                        ModiItemlistOrderNo = listPalletInAdapter.getItemlistOrderNo();


                        if (Modifiedlist.size() > 0) {
                            // Each row supplies item code, quantity, remark, terms, description
                            // and order number; every other field is shared from the header
                            // selections. Example: two rows with quantities "5" and "" produce one
                            // advice, because blank quantities are skipped.
                            for (int i = 0; i < Modifiedlist.size(); i++) {
                                lStrItemCodeeValue = Modifiedlist.get(i);

                                String itemQty = ItemQtylist.get(i);
                                String itemRemarkk = ModifiedRemark.get(i);
                                String itemTermss = ModifiedTerms.get(i);
                                String itemDesc = ModiDubleEntryDesc.get(i);
                                String OrderNo = ModiItemlistOrderNo.get(i);

                                if (!itemQty.equalsIgnoreCase("")) {
                                    // Float.parseFloat throws NumberFormatException for text that
                                    // is not a number, and nothing in this listener catches it.
                                    Float EAItemQty = Float.parseFloat(itemQty);

                                    listMultipleAdvice = new DispatchAdvices();
                                    listMultipleAdvice.setSiteCode(lStrSSSiteCode);
                                    // Serial numbers, DocCode and pallet number are sent as 0 or
                                    // empty strings.
                                    listMultipleAdvice.setMobAdviceSrNo(0);
                                    listMultipleAdvice.setDocDate(currentDateTimeString);
                                    listMultipleAdvice.setDocCode("");
                                    listMultipleAdvice.setSubDocCode(lStrgetSubDocValue);
                                    listMultipleAdvice.setOrderNo(OrderNo);
                                    listMultipleAdvice.setAcNo(lStrGetCustomersValue);
                                    if (lStrautoconsignee.equalsIgnoreCase("")) {
                                        listMultipleAdvice.setConsigneeAcNo(ConsigneeAcNo);
                                    } else {
                                        listMultipleAdvice.setConsigneeAcNo(ConsigneeAcNo);
                                    }
                                    listMultipleAdvice.setItemCode(lStrItemCodeeValue);
                                    listMultipleAdvice.setQuantity(EAItemQty);
                                    listMultipleAdvice.setTransportMode(lStrgetTransportMode);
                                    listMultipleAdvice.setRemarks(itemRemarkk);
                                    listMultipleAdvice.setTerms(itemTermss);
                                    // The vehicle text is read from the field at tap time, not
                                    // from the vehicle model.
                                    listMultipleAdvice.setVehicleNo(lStrautoVehicle);
                                    listMultipleAdvice.setAdviceSrNo("");
                                    listMultipleAdvice.setInvoiceSrNo("");
                                    listMultipleAdvice.setUserCode(lStrUserCode);
                                    listMultipleAdvice.setDeviceID(android_id);
                                    listMultipleAdvice.setPalletNo("");
                                    listMultipleAdvice.setPartDesc(itemDesc);
                                    listMultipleAdvice.setTransGSTN(lStrauto_Transporter_GSTIN);
                                    listMultipleAdvice.setTransLRNo(lStrEdtTransLRNo);
                                    listMultipleAdvice.setTransLRDate(TransLRDate);


                                    BodylistList.add(listMultipleAdvice);
                                    System.out.println(BodylistList.toString());
                                }

                            }

                        }


                    }
                }

                // The header checks run in order: customer, sub-document type, transport mode,
                // vehicle. The first empty field gets an error and focus, and nothing is
                // confirmed.
                if (lStrautoCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (lStrautoSubDoc.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (lStrautoTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (lStrautoVehicle.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vehicle No.");
                    autoVehicle.requestFocus();
                } else {
                    // A vehicle that did not come from the list or from a self-filling transport
                    // mode stops the submit with an alert.
                    if (lStrMatchesVech.equalsIgnoreCase("")) {
                        final android.app.AlertDialog alertDialog = new AlertDialog.Builder(DispatchDoubleMainActivity.this).create();
                        alertDialog.setTitle("Sorry,we couldn't found this Vehicle number DataBase");
                        alertDialog.setMessage("Please Check With Exices Dept To Add New Vehicle");
                        alertDialog.setIcon(R.drawable.no_vech_found);
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    } else {
                        EdtQTY.setError(null);

                        String lStrautoCustomerrcm = autoCustomer.getText().toString();
                        String lStrautoconsigneercm = autoconsignee.getText().toString();
                        String lStrautoItemCodercm = autoItemCode.getText().toString();
                        String lStrautoTMrcm = autoTransportMode.getText().toString();
                        String lStrautoVecrcm = autoVehicle.getText().toString();
                        String lStrEdtQTYrcm = EdtQTY.getText().toString();

                        lStrQQty = lStrEdtQTYrcm;


                        // When the consignee text equals the customer text, ignoring case, the
                        // consignee code falls back to the customer code.
                        if (lStrautoCustomerrcm.equalsIgnoreCase(lStrautoconsigneercm)) {
                            lStrconsigneeValue = lStrGetCustomersValue;
                        }


                        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
                        // Not cancelable, so the user must answer YES or NO.
                        builder.setCancelable(false);
                        builder.setTitle("Confirm Advice...");
                        builder.setMessage("Are you sure you want save this advice?" + "\n" + "Please check the Consingee & Quantity as per items");
                        builder.setIcon(R.drawable.ic_save_red_700_24dp);


                        // On YES and online, an empty BodylistList shows RecordEmpty. Otherwise
                        // the rows and the display texts go to DoubleDipatchDetailsActivity and
                        // this screen finishes. The cast works because BodylistList is created as
                        // an ArrayList in onCreate.
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (connectionDetector.isConnectingToInternet()) {

                                    btnSubmit.setVisibility(View.GONE);
                                    sendbody.setDispatchAdvices(BodylistList);
                                    if (BodylistList.size() == 0) {
                                        btnSubmit.setVisibility(View.GONE);
                                        RecordEmpty();
                                    } else {

                                        String lStrCustomer = autoCustomer.getText().toString();
                                        String lStrConsignee = autoconsignee.getText().toString();
                                        String lStrTarnsportMode = autoTransportMode.getText().toString();
                                        String lStrVechicelNo = autoVehicle.getText().toString();
                                        String lStrSalesType = autoSubDoc.getText().toString();
                                        Intent intent = new Intent(DispatchDoubleMainActivity.this, DoubleDipatchDetailsActivity.class);
                                        intent.putParcelableArrayListExtra("Copylist", (ArrayList<DispatchAdvices>) BodylistList);
                                        intent.putExtra("lStrCustomer", lStrCustomer);
                                        intent.putExtra("lStrConsignee", lStrConsignee);
                                        intent.putExtra("lStrTarnsportMode", lStrTarnsportMode);
                                        intent.putExtra("lStrVechicelNo", lStrVechicelNo);
                                        intent.putExtra("lStrSalesType", lStrSalesType);
                                        startActivity(intent);
                                        finish();

                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        });

                        builder.show();
                    }
                }
            }
        });


        // Checks the transporter details and the main fields, then validates the current item with
        // the server. A row is appended only in ValidateItem's success callback.
        btn_Add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //validate transporter details

                String EdtSubDoc = autoSubDoc.getText().toString();
                String EdtCustomer = autoCustomer.getText().toString();
                String EdtConsignee = autoconsignee.getText().toString();
                String EdtItemCode = autoItemCode.getText().toString();
                String EdtTransportMode = autoTransportMode.getText().toString();
                String EdtVehicle = autoVehicle.getText().toString();
                String EdtQtyyy = EdtQTY.getText().toString();
                String EdtRemark = Edt_Remark.getText().toString();

                String EdtTerms = Edt_Terms.getText().toString();
                // TRANSPORTER DETAILS

                String EdtTranspoterLrDate = dateView.getText().toString();
                String EdtTranspoterGSTIN = Auto_Transporter_GSTIN.getText().toString();
                String EdtLRNO = Edt_Transporter_LR_No.getText().toString();


                //validate transporter LR date

                listValGSTIN.clear();

                // The transporter details are optional as a group. If all three are blank the
                // check passes; if any is filled, all three must be filled and the GSTIN text must
                // equal the picked value. Example: GSTIN and LR number typed but no date sets
                // lSValidate, and the date error is shown below.
                if (EdtTranspoterGSTIN.isEmpty() && EdtTranspoterLrDate.isEmpty() && EdtLRNO.isEmpty()) {
                    lSValidate = false;
                } else {

                    if (EdtTranspoterGSTIN.equalsIgnoreCase("")) {
                        lSValidate = true;
                    } else if (EdtLRNO.equalsIgnoreCase("")) {
                        lSValidate = true;
                    } else if (EdtTranspoterLrDate.equalsIgnoreCase("")) {
                        lSValidate = true;
                    } else if (!EdtTranspoterGSTIN.equalsIgnoreCase(lStrGSTINOGValue)) {
                        lSValidate = true;
                        // A GSTIN that differs from the picked value is cleared here. The local
                        // copy still holds the old text for the checks below.
                        Auto_Transporter_GSTIN.setText("");
                    } else {
                        listValGSTIN.add(EdtTranspoterGSTIN);
                        listValGSTIN.add(EdtLRNO);
                        listValGSTIN.add(EdtTranspoterLrDate);
                        // listValGSTIN was cleared above, so after these three adds it always
                        // holds exactly three entries.
                        if (listValGSTIN.size() == 3) {
                            lSValidate = false;
                        }
                    }

                }


                // The field checks run in order: customer, item, sub-document type, transport
                // mode, vehicle, quantity. Only the first empty field gets an error.
                if (EdtCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (EdtItemCode.equalsIgnoreCase("")) {
                    autoconsignee.setError(null);
                    autoItemCode.setError("Select ItemCode");
                    autoItemCode.requestFocus();
                } else if (EdtSubDoc.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (EdtTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (EdtVehicle.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                } else if (EdtQtyyy.equalsIgnoreCase("")) {
                    autoVehicle.setError(null);
                    EdtQTY.setError("Enter Quantity");
                    EdtQTY.requestFocus();
                } else {

                    // Alert message to validate vechical no
                    if (lStrMatchesVech.equalsIgnoreCase("")) {
                        autoVehicle.setText("");

                        final android.app.AlertDialog alertDialog = new AlertDialog.Builder(DispatchDoubleMainActivity.this).create();
                        alertDialog.setTitle("Sorry,we couldn't found this vechical no in database");
                        alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                        alertDialog.setIcon(R.drawable.no_vech_found);

                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    } else {


                        // With lSValidate set, the first transporter problem is flagged and the
                        // item is not validated on this tap.
                        if (lSValidate) {


                            if (EdtTranspoterGSTIN.equalsIgnoreCase("")) {
                                autoVehicle.setError(null);
                                Auto_Transporter_GSTIN.setError("Enter Transporter GSTIN.");
                                Edt_Transporter_LR_No.requestFocus();
                            } else if (EdtLRNO.equalsIgnoreCase("")) {
                                Auto_Transporter_GSTIN.setError(null);
                                Edt_Transporter_LR_No.setError("Enter Transporter LR No.");
                                dateView.requestFocus();
                            } else if (EdtTranspoterLrDate.equalsIgnoreCase("")) {
                                Edt_Transporter_LR_No.setError(null);
                                dateView.setError("Enter Transporter LR Date.");
                                EdtQTY.requestFocus();

                            } else if (!EdtTranspoterGSTIN.equalsIgnoreCase(lStrGSTINOGValue)) {

                                Auto_Transporter_GSTIN.setText("");
                                dateView.setError(null);
                                Auto_Transporter_GSTIN.setError("Invalid GSTIN.");
                                Edt_Transporter_LR_No.requestFocus();
                            } else {
                                dateView.setError(null);
                                Auto_Transporter_GSTIN.setError(null);
                                Edt_Transporter_LR_No.setError(null);
                                lSValidate = false;

                            }

                        } else {


                            // All checks passed, so earlier errors are cleared before the request
                            // starts.
                            dateView.setError(null);
                            Auto_Transporter_GSTIN.setError(null);
                            Edt_Transporter_LR_No.setError(null);
                            EdtQTY.setError(null);


                            String lStrautoCustomer = autoCustomer.getText().toString();
                            String lStrautoconsignee = autoconsignee.getText().toString();
                            String lStrautoItemCode = autoItemCode.getText().toString();
                            String lStrautoTransportMode = autoTransportMode.getText().toString();
                            String lStrautoVehicle = autoVehicle.getText().toString();
                            String lStrEdtQTY = EdtQTY.getText().toString();
                            // lStrQQty is read by ValidateItem. Float.parseFloat here throws on
                            // text that is not a number, before any request is made.
                            lStrQQty = lStrEdtQTY;
                            Float EAItemQty = Float.parseFloat(lStrEdtQTY);

                            // Same fallback as on Submit: equal customer and consignee texts make
                            // the consignee code the customer code.
                            if (lStrautoCustomer.equalsIgnoreCase(lStrautoconsignee)) {
                                lStrconsigneeValue = lStrGetCustomersValue;
                            }


                            // A customer that requires a transporter GSTIN needs both typed GSTIN
                            // text and a GSTIN previously chosen from the list. If either is
                            // missing, the field gets an error and nothing is sent.
                            if (TransporterGSTINReq) {
                                String GetTransporterGSTIN = Auto_Transporter_GSTIN.getText().toString();

                                if (GetTransporterGSTIN.equalsIgnoreCase("")) {
                                    Auto_Transporter_GSTIN.setError("Enter Transporter GSTIN");
                                } else {

                                    if (lStrGSTINOGValue.equalsIgnoreCase("")) {
                                        Auto_Transporter_GSTIN.setError("Enter Transporter GSTIN");
                                    } else {
                                        Auto_Transporter_GSTIN.setError(null);
                                        if (connectionDetector.isConnectingToInternet()) {

                                            LstrConsinee = autoconsignee.getText().toString();

                                            // The first time through, a consignee confirmation
                                            // dialog is shown. OK sets lStrVarefy and validates
                                            // the item; Cancel leaves it "", so the question
                                            // returns on the next Add. Afterwards items are
                                            // validated without asking.
                                            if (lStrVarefy.equalsIgnoreCase("")) {
                                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
                                                builder.setMessage("Please Verify the Consignee " + LstrConsinee)
                                                        .setCancelable(false)
                                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                //  Action for 'Yes' Button
                                                                dialog.cancel();
                                                                lStrVarefy = "true";
                                                                ValidateItem();
                                                            }
                                                        })
                                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                //  Action for 'NO' Button
                                                                dialog.cancel();

                                                            }
                                                        });
                                                //Creating dialog box
                                                android.support.v7.app.AlertDialog alert = builder.create();
                                                //Setting the title manually
                                                alert.setTitle("Consignee Alert");
                                                alert.show();
                                            } else {
                                                ValidateItem();
                                            }
                                        } else {

                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            } else {

                                // Without the GSTIN requirement, the same one-time consignee
                                // confirmation comes before ValidateItem.
                                if (connectionDetector.isConnectingToInternet()) {

                                    if (lStrVarefy.equalsIgnoreCase("")) {

                                        LstrConsinee = autoconsignee.getText().toString();
                                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
                                        builder.setMessage("Please Verify the Consignee " + LstrConsinee)
                                                .setCancelable(false)
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        //  Action for 'Yes' Button
                                                        dialog.cancel();
                                                        lStrVarefy = "true";
                                                        ValidateItem();
                                                    }
                                                })
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        //  Action for 'NO' Button
                                                        dialog.cancel();

                                                    }
                                                });
                                        //Creating dialog box
                                        android.support.v7.app.AlertDialog alert = builder.create();
                                        alert.setTitle("Consignee Alert");
                                        alert.show();

                                    } else {
                                        ValidateItem();
                                    }
                                } else {

                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                }
            }
        });

        // Opens ScanActivity and finishes this screen, so the entered rows are not kept.
        btn_Scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                startActivity(intent);
                finish();

            }
        });

        // Touching the row list hides the keyboard. Returning false still lets the list scroll.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

    }


    // we get the result from scanning
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null for results that did not come from the scanner; those
        // go to the superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null || new StringTokenizer(scanningResult.getContents(), ",").countTokens() < 3) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {

                // The scanned text must hold at least three comma-separated parts (fewer are
                // refused above as not found). Example: "C01,IT9,12" looks up the
                // customer whose value is "C01", puts "IT9" into the item field and labels the
                // button "Pallet Size:=12".
                String scannedText = scanningResult.getContents() + "";
                StringTokenizer tokens = new StringTokenizer(scannedText, ",");
                String customerCode = tokens.nextToken();
                String itemCode = tokens.nextToken();
                String palletSize = tokens.nextToken();
                btn_Scan.setText("Pallet Size:=" + palletSize);
                // Getcustomer values
                if (geGetCustomersAdapterAdapterlist != null) {
                    for (int i = 0; i < geGetCustomersAdapterAdapterlist.size(); i++) {
                        if (geGetCustomersAdapterAdapterlist.get(i).getValue().equalsIgnoreCase(customerCode)) {

                            String getCustomerTextValue = geGetCustomersAdapterAdapterlist.get(i).getText();

                            autoCustomer.setText(getCustomerTextValue);
                            autoconsignee.setText(getCustomerTextValue);
                            lStrGetCustomersValue = geGetCustomersAdapterAdapterlist.get(i).getValue();
                            if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                                // The item is only filled when lStrConci is "yes", which
                                // GetNewConsineeOldList sets.
                                if ((lStrConci.equalsIgnoreCase("yes"))) {
                                    autoconsignee.setText(getCustomerTextValue);
                                    autoItemCode.setText(itemCode);
                                    // GetItems answers asynchronously, so the loop below walks
                                    // whatever getItemsAdapterlist held before this call. Each
                                    // pass overwrites the item fields, so the last entry's values
                                    // remain.
                                    GetItems();

                                    if (getItemsAdapterlist != null) {
                                        for (int m = 0; m < getItemsAdapterlist.size(); m++) {
                                            String getItemsModelValue = getItemsAdapterlist.get(m).getValue();
                                            lStrItemCodeeValue = getItemsModelValue;

                                            lStrDummySubDocCode = getItemsAdapterlist.get(m).getSubDocCode();
                                            lStrpstrOrderNo = getItemsAdapterlist.get(m).getOrderNo();
                                            autoSubDoc.requestFocus();

                                            if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
                                                if (connectionDetector.isConnectingToInternet()) {
                                                    GetSubDocumentType();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    }


                                }

                            }


                            Toast.makeText(this, getCustomerTextValue, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * Loads sub-document types for the selected customer and item. One result is chosen and locked
     * automatically; several go into the dropdown for the user. Success or failure, the chain then
     * continues to GetTransportMode when online.
     */
    public void GetSubDocumentType() {
        // Every loader reassigns the shared dialog field, so each callback dismisses the dialog
        // most recently shown.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        // The old sub-document text is cleared first so a choice for another item is not kept.
        autoSubDoc.setText("");
        RestAdapter.getRestAdapter().create(ApiService.class).GetSubDocumentType(lStrGetCustomersValue, lStrItemCodeeValue,
                new Callback<List<GetSubDocumentType>>() {
                    @Override
                    public void success(List<GetSubDocumentType> getSubDocumentType, Response response) {

                        getSSubDocumentTypelist = getSubDocumentType;
                        if (getSSubDocumentTypelist != null && !getSSubDocumentTypelist.isEmpty()) {
                            // Example: a single result such as one sales type fills the field,
                            // disables it and stores its value, with no user action needed. An
                            // empty or null list leaves the field blank and the adapter unchanged.
                            if (getSSubDocumentTypelist.size() == 1) {
                                autoSubDoc.setText(getSSubDocumentTypelist.get(0).getText());
                                autoSubDoc.setEnabled(false);
                                lStrgetSubDocValue = getSSubDocumentTypelist.get(0).getValue();
                                autoTransportMode.requestFocus();
                            } else {
                                autoSubDoc.setEnabled(true);
                                AdapterSubDocumentType = new GetSubDocumentTypeAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
                                autoSubDoc.setAdapter(AdapterSubDocumentType);
                            }
                        }
                        // The dialog is dismissed before the next loader opens its own.
                        dialog.dismiss();
                        if (connectionDetector.isConnectingToInternet()) {
                            GetTransportMode();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // getBodyAs yields null when the error has no body that parses as
                        // ErrorResponse, such as a network failure; then only the dialog is
                        // dismissed.
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                // The server's invalid-session message is matched exactly,
                                // ignoring case, and sends the user back to LoginActivity. The
                                // same handling is repeated in the other callbacks.
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                        // Transport modes are still requested after a failure, so the rest of the
                        // chain runs.
                        if (connectionDetector.isConnectingToInternet()) {
                            GetTransportMode();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the transport mode list into its dropdown, then continues to GetVehicles on success or
     * failure when online.
     */
    public void GetTransportMode() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetTransportMode(
                new Callback<List<GetSubDocumentType>>() {
                    @Override
                    public void success(List<GetSubDocumentType> getTransportModelList, Response response) {

                        getGetTransportModeAdapterlist = getTransportModelList;
                        if (getGetTransportModeAdapterlist != null) {

                            AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);

                            autoTransportMode.setAdapter(AdapterGetTransportModeAdapterType);
                        }
                        dialog.dismiss();
                        if (connectionDetector.isConnectingToInternet()) {
                            GetVehicles();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                        if (connectionDetector.isConnectingToInternet()) {
                            GetVehicles();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Loads vehicles and fills Vechicallist with their trimmed texts, in the same order as
     * getVehicleslist, which the vehicle listener relies on. After success it continues to
     * GetCustomerTransGSTINs; after failure the chain stops here.
     */
    public void GetVehicles() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetVehicles(
                new Callback<List<GetSubDocumentType>>() {
                    @Override
                    public void success(List<GetSubDocumentType> geGetVehiclesModelList, Response response) {

                        getVehicleslist = geGetVehiclesModelList;
                        if (getVehicleslist != null) {

                            AdapterVehiclesType = new GetVehiclesAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);


                            Vechicallist.clear();
                            for (int i = 0; i < getVehicleslist.size(); i++) {
                                Vechicallist.add(getVehicleslist.get(i).getTrimText());
                            }

                            // A plain String adapter is used, so the vehicle listener receives the
                            // text itself and looks up the model by index.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(DispatchDoubleMainActivity.this, android.R.layout.select_dialog_item, Vechicallist);
                            autoVehicle.setAdapter(adapter);

                        }
                        dialog.dismiss();

                        GetCustomerTransGSTINs();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Loads the transporter GSTINs for the selected customer and fills GSTINllist, in the same
     * order as getCustomerTransGSTINs, for the GSTIN listener's index lookup.
     */
    public void GetCustomerTransGSTINs() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading CustomerTransGSTINs...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomerTransGSTINs(lStrGetCustomersValue,
                new Callback<List<GetCustomerTransGSTINs>>() {
                    @Override
                    public void success(List<GetCustomerTransGSTINs> getCustomerTransGSTINst, Response response) {

                        getCustomerTransGSTINs = getCustomerTransGSTINst;
                        if (getCustomerTransGSTINs != null) {

                            AdapterVehiclesType = new GetVehiclesAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);


                            GSTINllist.clear();
                            for (int i = 0; i < getCustomerTransGSTINs.size(); i++) {
                                GSTINllist.add(getCustomerTransGSTINs.get(i).getText());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(DispatchDoubleMainActivity.this, android.R.layout.select_dialog_item, GSTINllist);
                            Auto_Transporter_GSTIN.setAdapter(adapter);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Loads the full customer list, since the search text is always reset to "", into the customer
     * dropdown. The scan handler also searches this list.
     */
    public void GetNewFilterSupplierList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        lStrpStrSearch = "";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch,
                new Callback<List<GetSubDocumentType>>() {
                    @Override
                    public void success(List<GetSubDocumentType> geGetCustomersModelList, Response response) {

                        geGetCustomersAdapterAdapterlist = geGetCustomersModelList;
                        if (geGetCustomersAdapterAdapterlist != null) {

                            AdapterGetCustomersAdapter = new GetCustomersAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                            autoCustomer.setAdapter(AdapterGetCustomersAdapter);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Searches consignees by the text already typed. The adapter is removed first so old
     * suggestions do not show while loading. Results are shown at once with showDropDown.
     */
    public void GetConsineeList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();
        autoconsignee.setAdapter(null);
        lStrlStrpstrPrefix = autoconsignee.getText().toString();

        RestAdapter.getRestAdapter().create(ApiService.class).GetSupplierListTest(lStrlStrpstrPrefix,
                new Callback<List<SupplierList>>() {
                    @Override
                    public void success(List<SupplierList> getSupplierModelList, Response response) {

                        getSupplierlist = getSupplierModelList;
                        if (getSupplierlist != null) {

                            AdapterSupplier = new SupplierAdapter(DispatchDoubleMainActivity.this, (ArrayList<SupplierList>) getSupplierlist);
                            autoconsignee.setAdapter(AdapterSupplier);
                            autoconsignee.showDropDown();

                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Loads the full customer list into the consignee dropdown and sets lStrConci to "yes", which
     * enables the item lookup in the scan handler.
     */
    public void GetNewConsineeOldList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();
        lStrpStrSearch = "";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch,
                new Callback<List<GetSubDocumentType>>() {
                    @Override
                    public void success(List<GetSubDocumentType> geGetNewConsineeModelList, Response response) {

                        geGetCustomersAdapterAdapterlist = geGetNewConsineeModelList;
                        if (geGetCustomersAdapterAdapterlist != null) {
                            lStrConci = "yes";
                            AdapterGetCustomersAdapter = new GetCustomersAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                            autoconsignee.setAdapter(AdapterGetCustomersAdapter);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Requests items for the selected customer, sub-document code and order number that match the
     * typed prefix. The first selection sends whatever those fields hold at that time, empty if
     * nothing was chosen yet.
     */
    public void GetItems() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        // The adapter is removed before the request, so an empty or null result leaves no
        // suggestions instead of old ones.
        autoItemCode.setAdapter(null);
        String lStrPrefixxx = autoItemCode.getText().toString();

        RestAdapter.getRestAdapter().create(ApiService.class).GetMultipleItems(lStrGetCustomersValue, lStrDummySubDocCode, lStrpstrOrderNo, lStrPrefixxx,
                new Callback<List<GetMultipleItemsSubDocType>>() {
                    @Override
                    public void success(List<GetMultipleItemsSubDocType> getItemsAdapterlst, Response response) {

                        getItemsAdapterlist = getItemsAdapterlst;
                        if ((getItemsAdapterlist != null) && (getItemsAdapterlist.size() > 0)) {

                            AdapterGetItemsAdapter = new GetSubMultipleItemsAdapter(DispatchDoubleMainActivity.this, (ArrayList<GetMultipleItemsSubDocType>) getItemsAdapterlist);
                            autoItemCode.setAdapter(AdapterGetItemsAdapter);
                            autoItemCode.showDropDown();
                        }


                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts sendbody. On HTTP 200 the server message is shown in the success dialog. Failures with
     * a message show the error dialog and make the scan button visible.
     */
    public void PostDispatchAdviceEntry() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(sendbody,
                new Callback<RetMsg>() {
                    @Override
                    public void success(RetMsg retMsgList, Response response) {
                        if (response.getStatus() == 200) {

                            String lSErormsg = retMsgList.getRetMsg();
                            // lStrErrorStatus is set before SucessMessgaesMthd because the dialog
                            // reads it when built; it is cleared afterwards together with the
                            // vehicle match flag.
                            lStrErrorStatus = lSErormsg;
                            SucessMessgaesMthd();
                            dialog.dismiss();
                            lStrErrorStatus = "";
                            lStrMatchesVech = "";

                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();

                            btn_Scan.setVisibility(View.VISIBLE);

                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                lStrErrorStatus = errorMsg;
                                ErrorMessgaesMthd();

                                errorMsg.equalsIgnoreCase("No Records Found!");


                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows lStrErrorStatus as the message, so callers must set that field first. Both buttons
     * only close the dialog.
     */
    public void ErrorMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Please try again !");
        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    /**
     * Not cancelable. OK restarts this activity and finishes the current one, so all entered rows
     * and selections are dropped.
     */
    public void SucessMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Successfully Submitted !");
        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_verified_user_green_700_36dp);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                startActivity(intent);
                finish();

            }
        });


        builder.show();
    }

    /**
     * Validates the current item with the server. On HTTP 200 it collapses the optional sections,
     * appends the item as a new row unless its text is already listed, clears the item inputs and
     * locks the header fields.
     */
    public void ValidateItem() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validating...");
        dialog.show();

        // lStrQQty comes from Add; text that is not a number makes parseFloat throw before the
        // request is sent.
        Float EAItemQty = Float.parseFloat(lStrQQty);
        RestAdapter.getRestAdapter().create(ApiService.class).ValidateItemlatest(lStrGetCustomersValue, currentDateTimeString, lStrItemCodeeValue, lStrgetSubDocValue, EAItemQty, "", lStrpstrOrderNo,
                new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(ConnectionStringResponse connectionStringResponse, Response response) {

                        if (response.getStatus() == 200) {

                            dialog.dismiss();

                            // The transporter sections are hidden as well; their field values are
                            // kept.
                            lyt_consinee.setVisibility(View.GONE);
                            lyt_saletype.setVisibility(View.GONE);
                            lyt_trasport_mode.setVisibility(View.GONE);
                            lyt_vechicalno.setVisibility(View.GONE);
                            txtLblRequiredBy.setVisibility(View.VISIBLE);
                            lyt_date.setVisibility(View.GONE);
                            lyt_Edt_Transporter_GSTIN.setVisibility(View.GONE);
                            lyt_Transporter_LR_Date.setVisibility(View.GONE);
                            lyt_Transporter_LR_No.setVisibility(View.GONE);


                            if ((lStrItemDesc != null) && (!lStrItemDesc.isEmpty())) {


                                String itemCode = autoItemCode.getText().toString();
                                autoItemCode.setError(null);

                                String lEdtitemCode = autoItemCode.getText().toString().trim();

                                // Duplicates are detected by the trimmed item text, after the
                                // server has already accepted the item. Example: adding the same
                                // item text twice shows "Item already Exist" on the second try,
                                // and the lists keep one row.
                                if (ItemlistDesc.contains(lEdtitemCode)) {
                                    autoItemCode.setError("Item already Exist");
                                } else {


                                    autoItemCode.setError(null);
                                    // All seven lists are appended together so index i stays one
                                    // row across them. ItemClosingStock receives the vehicle text.
                                    ItemQtylist.add(EdtQTY.getText().toString().trim());
                                    ItemlistDesc.add(autoItemCode.getText().toString().trim());
                                    ItemItemId.add(lStrItemCodeeValue);
                                    ItemlistOrderNo.add(lStrpstrOrderNo);
                                    ItemClosingStock.add(autoVehicle.getText().toString().trim());
                                    lStrEdt = Edt_Remark.getText().toString().trim();
                                    lStrEdt_Terms = Edt_Terms.getText().toString().trim();
                                    ItemRemark.add(lStrEdt);
                                    Item_Terms.add(lStrEdt_Terms);
                                    // A new adapter is built over the same list objects on every
                                    // accepted item, so the view always shows every row added so
                                    // far.
                                    listPalletInAdapter = new AddSuplierAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, ItemlistOrderNo, DispatchDoubleMainActivity.this);


                                    llm = new LinearLayoutManager(DispatchDoubleMainActivity.this);
                                    rv.setAdapter(listPalletInAdapter);
                                    rv.setLayoutManager(llm);

                                    // Marks that the first row exists, which changes how the item
                                    // listener handles later selections.
                                    lStrConsineeSet = "set";

                                }
                                // The item, remark, quantity and terms inputs are cleared even
                                // when the item was a duplicate, ready for the next entry.
                                autoItemCode.setText("");
                                Edt_Remark.setText("");
                                EdtQTY.setText("");
                                Edt_Terms.setText("");
                                autoItemCode.requestFocus();


                                // The header selections are locked after the first row, so every
                                // row shares the same customer, consignee, sub-document type,
                                // transport mode and vehicle. Submit becomes available.
                                autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                                autoconsignee.setBackgroundResource(R.drawable.btn_selected_spn);
                                autoSubDoc.setBackgroundResource(R.drawable.btn_selected_spn);
                                autoTransportMode.setBackgroundResource(R.drawable.btn_selected_spn);
                                autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                                btnSubmit.setVisibility(View.VISIBLE);
                                autoCustomer.setEnabled(false);
                                autoconsignee.setEnabled(false);
                                autoSubDoc.setEnabled(false);
                                autoTransportMode.setEnabled(false);
                                autoVehicle.setEnabled(false);

                                autoSubDoc.setPadding(5, 5, 5, 5);
                                autoTransportMode.setPadding(5, 5, 5, 5);
                                autoVehicle.setPadding(5, 5, 5, 5);

                            }
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A rejection with a message shows it through ErrorMessgaesMthd; no row is
                        // added.
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                lStrErrorStatus = errorMsg;
                                ErrorMessgaesMthd();

                                errorMsg.equalsIgnoreCase("No Records Found!");


                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server whether QR scanning is allowed and shows or hides the scan button. It then
     * loads the customer list.
     */
    public void AllowQRCodeScan() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).AllowQRCodeScan(
                new Callback<AllowQRCodeScanResponse>() {
                    @Override
                    public void success(AllowQRCodeScanResponse getAllowQRCodeScan, Response response) {

                        IsAllowQRCode = getAllowQRCodeScan.isAllow();
                        if (IsAllowQRCode) {
                            btn_Scan.setVisibility(View.VISIBLE);
                        } else {
                            btn_Scan.setVisibility(View.GONE);
                        }

                        dialog.dismiss();
                        GetNewFilterSupplierList();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // After a failure that has an error body, customers are still loaded.
                        // Vehicles are then requested whenever the device is online, and that
                        // request continues to GetCustomerTransGSTINs on success.
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            GetNewFilterSupplierList();
                            if (errorResponse.getMessage() != null) {


                                String errorMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                        if (connectionDetector.isConnectingToInternet()) {
                            GetVehicles();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Shown when the user confirms Submit but no row had a quantity; OK only closes the dialog.
     */
    public void RecordEmpty() {

        String customer = autoCustomer.getText().toString();
        android.support.v7.app.AlertDialog.Builder build_quit = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
        build_quit.setTitle("Sorry");
        build_quit.setMessage("Empty Records Not Allowed . Please Add Atleast One Record:- ");
        build_quit.setPositiveButton("OK", new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialogInterface, int quit) {
                dialogInterface.cancel();
            }
        });
        build_quit.show();


    }

    /**
     * Validates an account with the server; ConsineeValidation tells the server whether it is
     * checking a consignee. A success only dismisses the progress dialog. A failure with a message
     * shows a non-cancelable warning whose OK clears the field named by newValCust.
     */
    public void ValidateCustomer(String newValCust, String AcNumber, boolean ConsineeValidation) {
        // Stored in a field because the warning's OK handler runs later and must know which field
        // to clear.
        lStrNewValCust = newValCust;
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validate Customer...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).ValidateCustomer(AcNumber, ConsineeValidation,
                new Callback<List<ErrorResponse>>() {
                    @Override
                    public void success(List<ErrorResponse> errorResponses, Response response) {

                        response.getStatus();
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        ErrorResponse errorResponses = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponses != null) {

                            dialog.dismiss();
                            if (errorResponses.getMessage() != null) {

                                String errorMsg = errorResponses.getMessage();

                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
                                builder.setTitle("Warning Alert !");
                                builder.setCancelable(false);
                                builder.setMessage(errorMsg);
                                builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Only an exact "Customer", ignoring case, clears the
                                        // customer field; any other label, such as " Consignee",
                                        // clears the consignee field.
                                        if (lStrNewValCust.equalsIgnoreCase("Customer")) {
                                            autoCustomer.setText("");
                                        } else {
                                            autoconsignee.setText("");
                                        }


                                    }
                                });
                                builder.show();


                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Validates the consignee carried by the chosen item. The result is recorded in flagCheck for
     * the item listener, and on success the sub-document types are loaded.
     */
    public void ValidateCustomerOnItem(String AcNumber, boolean ConsineeValidation) {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validate Customer Item..");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).ValidateCustomer(AcNumber, ConsineeValidation,
                new Callback<List<ErrorResponse>>() {
                    @Override
                    public void success(List<ErrorResponse> errorResponses, Response response) {


                        dialog.dismiss();
                        // On HTTP 200, flagCheck is reset to 0. With an item selected, a reminder
                        // is shown that the consignee came from the item, and sub-document types
                        // are loaded.
                        if (response.getStatus() == 200) {

                            flagCheck = 0;
                            if (flagCheck == 0) {
                                if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
                                    final android.app.AlertDialog alertDialog = new AlertDialog.Builder(DispatchDoubleMainActivity.this).create();
                                    alertDialog.setTitle("Please Verify");
                                    alertDialog.setMessage("Cosignee is Selected from Customer + Item Rate");
                                    alertDialog.setIcon(R.drawable.ic_verified_user_amber_700_36dp);

                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();
                                    if (connectionDetector.isConnectingToInternet()) {
                                        GetSubDocumentType();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        ErrorResponse errorResponses = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        if (errorResponses != null) {

                            dialog.dismiss();
                            // On failure, flagCheck becomes 1 until the next item selection
                            // before any line clears it. OK on the warning clears the item and
                            // consignee fields.
                            flagCheck = 1;

                            if (errorResponses.getMessage() != null) {

                                String errorMsg = errorResponses.getMessage();
                                dialog.dismiss();
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DispatchDoubleMainActivity.this);
                                builder.setTitle("Warning Alert !");
                                builder.setCancelable(false);
                                builder.setMessage(errorMsg);
                                builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        autoItemCode.setText("");
                                        autoconsignee.setText("");

                                    }
                                });
                                builder.show();


                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                if (errorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                        dialog.dismiss();

                    }
                });
    }

    //DatePicker Dialog
    // Variable for storing current date and time
    private DatePicker datePicker;
    /**
     * Start date for the LR date picker, set in onCreate; month is zero-based.
     */
    private int year, month, day;

    /**
     * Handles showDialog(999) by building a date picker that opens at the stored date. Any other
     * id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            DatePickerDialog mDatePicker = new DatePickerDialog(this, myDateListener, year, month, day);
            // Caps the picker at the current time, so future LR dates cannot be chosen.
            mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());


            return mDatePicker;
        }

        return null;
    }

    /**
     * Adds one to the picker's zero-based month before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // month is zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Produces two strings without zero padding: a day/month/year display and a month/day/year
     * TransLRDate for the advices. Example: day 7 and month 3 give "7/3/" plus the year on screen
     * and "3/7/" plus the year in TransLRDate.
     */
    private void showDate(int year, int month, int day) {

        dateView.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));

        TransLRDate = String.valueOf(new StringBuilder().append(month).append("/").append(day).append("/").append(year));

    }


    /**
     * Hides the keyboard when the quantity field, matched by its view id, loses focus; other views
     * are ignored.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {

            if (v.getId() == R.id.Edt_QTY) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Binds the header, date, time, selection, quantity, remark and transporter views from the
     * layout. onCreate binds btn_Add, the row list and the optional-section layouts itself.
     */
    private void assignViews() {
        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);

        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);
        imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);
        //transport lr Date
        img_tranpoterLrSelectDate = (ImageView) findViewById(R.id.img_tranpoterLrSelectDate);

        // TIME
        txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);
        txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);

        //Sub Doc
        txtLblSubDoc = (TextView) findViewById(R.id.txt_lbl_Sub_doc);
        autoSubDoc = (AutoCompleteTextView) findViewById(R.id.auto_Sub_doc);

        // Customer
        txtLblCustomer = (TextView) findViewById(R.id.txt_lbl_Customer);
        autoCustomer = (AutoCompleteTextView) findViewById(R.id.autoCustomer);

        // Consignee
        txtLblConsignee = (TextView) findViewById(R.id.txt_lbl_consignee);
        autoconsignee = (AutoCompleteTextView) findViewById(R.id.autoconsignee);


        //TXT LBL
        txtLblItemCode = (TextView) findViewById(R.id.txt_lbl_Item_Code);
        autoItemCode = (AutoCompleteTextView) findViewById(R.id.auto_Item_Code);

        txtLblTransportMode = (TextView) findViewById(R.id.txt_lbl_transport_mode);
        autoTransportMode = (AutoCompleteTextView) findViewById(R.id.auto_transport_mode);

        txtLblVehicle = (TextView) findViewById(R.id.txt_lbl_Vehicle);
        autoVehicle = (AutoCompleteTextView) findViewById(R.id.auto_Vehicle);

        txtQTY = (TextView) findViewById(R.id.txt_QTY);
        EdtQTY = (EditText) findViewById(R.id.Edt_QTY);

        txtLblRequiredBy = (TextView) findViewById(R.id.txt_lbl_RequiredBy);

        btnSubmit = (Button) findViewById(R.id.btn_Submit);
        btn_Scan = (Button) findViewById(R.id.btn_Scan);

        txt_Remark = (TextView) findViewById(R.id.txt_Remark);
        txt_terms = (TextView) findViewById(R.id.txt_terms);

        Edt_Remark = (EditText) findViewById(R.id.Edt_Remark);
        Edt_Terms = (EditText) findViewById(R.id.Edt_Terms);


        //transporters
        dateView = (TextView) findViewById(R.id.txt_transpoterLrdisplayDate);
        Auto_Transporter_GSTIN = (AutoCompleteTextView) findViewById(R.id.Edt_Transporter_GSTIN);
        Edt_Transporter_LR_No = (EditText) findViewById(R.id.Edt_Transporter_LR_No);
        lyt_Edt_Transporter_GSTIN = (LinearLayout) findViewById(R.id.lyt_Edt_Transporter_GSTIN);
        lyt_Transporter_LR_Date = (LinearLayout) findViewById(R.id.lyt_Transporter_LR_Date);
        lyt_Transporter_LR_No = (LinearLayout) findViewById(R.id.lyt_Transporter_LR_No);

    }

}
