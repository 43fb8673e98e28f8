/*
 * Runs a second, blind re-entry of an existing dispatch advice and posts it only when the
 * re-entered data agrees with what was passed in. The launching screen supplies the advice lines
 * as the "Copylist" parcelable extra, along with the expected customer, consignee, transport mode,
 * vehicle and sales type strings. onCreate fills the fixed fields, then loads customers and, only
 * when that succeeds, vehicles; every Retrofit callback shares one progress dialog field. The user
 * must pick the matching customer and vehicle and re-type each line's quantity in the list
 * adapter. Submit compares every re-typed quantity with the stored one, and only when none differ
 * does it confirm and post the list through PostDispatchAdviceEntry. Most mismatches send the user
 * back to DispatchDoubleMainActivity to start over.
 */
package mellero.monish.dispatchadvice.DoubleEntry;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mellero.monish.dispatchadvice.BaseActivity;
import mellero.monish.dispatchadvice.LoginActivity;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.Model.SupplierList;
import mellero.monish.dispatchadvice.Presenter.DoubleEntryAdapter;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubMultipleItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.Presenter.SupplierAdapter;
import mellero.monish.dispatchadvice.R;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fields below are state shared between the listeners wired in onCreate and the Retrofit
 * callbacks. Several of them pass a value from one method to another instead of a parameter, so
 * their write order matters.
 */
public class DoubleDipatchDetailsActivity extends BaseActivity {

    /**
     * One progress dialog reference is reused by every request, and each call replaces it. The
     * loads therefore run one after another: GetCustomers starts GetVehicles only from its success
     * callback, so dismiss() always acts on the dialog that was shown.
     */
    private ProgressDialog dialog;
    private DataHolder session;
    private List<SupplierList> getSupplierlist;
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    /**
     * Vehicle rows exactly as the server returned them. Index i here lines up with index i in
     * Vechicallist, and that is how a picked dropdown string is mapped back to its full row.
     */
    private List<GetSubDocumentType> getVehicleslist;

    private TextView txt_PartNo, txt_Stock, txtQTY;
    private TextView TTxt_Quantity, txt_Remark, txt_terms, txt_lbl_view_less, txtLblVehicle, txtLblTransportMode, txtLblSubDoc, txtLblCustomer, txtLblConsignee, txtLblItemCode, txtSelectDate, txtDisplayDate, txtLblRequiredBy, txtSelectTime, txtDisplayTime;
    private ImageView imgSelectDate, imgSelectTime;
    private Button btnSubmit, btn_Add, btn_Scan;
    private RecyclerView rv;

    private EditText EdtQTY;
    private EditText Edt_Remark, Edt_Terms;
    LinearLayoutManager llm;
    /**
     * Request body posted by PostDispatchAdviceEntry. Its advice list is set from BodylistList
     * only after every quantity check has passed, just before the confirm dialog, so it holds no
     * lines until then.
     */
    DispatchAdviceMultipleItemsEntry sendbody;

    DoubleEntryAdapter listPalletInAdapter;
    private LinearLayout lyt_trasport_mode, lyt_saletype, lyt_consinee, lyt_vechicalno, lyt_date;
    Typeface Font;
    Typeface FontBold;

    private AutoCompleteTextView autoSubDoc, autoCustomer, autoconsignee, autoItemCode, autoTransportMode, autoVehicle;
    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;

    private ViewStub vsHeader;
    private ConnectionDetector connectionDetector;

    /**
     * Snapshot of the adapter's records, taken on each Submit press; the per-item quantity
     * comparison reads from it.
     */
    List<DispatchAdvices> getPartDeatilsModify;
    private DataHandler datHandler;
    /**
     * InvNos holds the invoice numbers returned by a successful post, and
     * GenerateASNOnCustomerSite sends exactly this value. It stays "" until
     * PostDispatchAdviceEntry succeeds.
     */
    String lStrEdt = "", lStrEdt_Terms = "", InvNos = "";
    String lStrConci = "";
    String lStrQQty = "", lStrpstrOrderNo = "";
    String lStrDummySubDocCode = "", lStrgetSubDocValue = "", lStrlStrpstrPrefix = "", lStrItemDesc = "",
            currentDateTimeString = "";
    String android_id = "", lStrUserCode = "", lStrgetTransportMode = "", lStrconsigneeValue = "";
    String lStrItemCodeeValue = "", lStrGetCustomersValue = "";
    /**
     * lStrErrorStatus carries a server message from a callback to ErrorMessgaesMthd or
     * SucessMessgaesMthd, which read this field instead of taking an argument. It is cleared again
     * after the success dialog is built.
     */
    String lStrConsingeSearch = "", lStrpStrSearch = "", lStrgetVechicalValue = "", lStrErrorStatus = "";
    String lStrSSSiteCode = "";

    ImageView img_delete;
    public static boolean isCheckedAll;
    /**
     * Vechicallist holds the trimmed vehicle texts shown in the vehicle dropdown. GetVehicles
     * fills it, and nothing in this class clears it.
     */
    ArrayList<String> ModifiedRemark, ModifiedTerms, ItemItemId, ItemRemark, Item_Terms,
            Modifiedlist, ItemQtylist, Vechicallist;
    /**
     * arrylistQtyItemCOde is cleared at the start of each Submit press and gets one entry per item
     * that fails the quantity check. Only its size is used: zero means every item passed.
     */
    ArrayList<String> ItemClosingStock, ItemlistDesc, arrylistQtyItemCOde;

    NestedScrollView nestedScrollView;
    private IntentIntegrator qrScan;
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetCustomersAdapter AdapterGetCustomersAdapter;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;
    SupplierAdapter AdapterSupplier;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;

    /**
     * Advice lines received from the launching screen. They back the RecyclerView adapter and
     * become the posted body.
     */
    List<DispatchAdvices> BodylistList = null;
    boolean IsAllowQRCode = false;

    /**
     * lStrMatchesVech becomes "yes" once the picked vehicle matches and is reset after a
     * successful post. lstrValCustomer is the account number of the first advice line, the value
     * the picked customer must equal.
     */
    String lStrMatchesVech = "", lstrValCustomer = "";
    DispatchAdvices listMultipleAdvice;
    /**
     * Expected header values read from the intent. lStrVechicelNo is compared with the user's
     * vehicle; consignee, transport mode and sales type are only copied into their fields.
     */
    String lStrCustomer = "", lStrConsignee = "", lStrTarnsportMode = "", lStrVechicelNo = "", lStrSalesType = "";

    /**
     * Binds the form's views by id. It must run after setContentView and before onCreate touches
     * any of these fields, or they stay null.
     */
    private void assignViews() {
        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);

        txt_PartNo = (TextView) findViewById(R.id.txt_PartNo);
        txt_Stock = (TextView) findViewById(R.id.txt_Stock);
        TTxt_Quantity = (TextView) findViewById(R.id.TTxt_Quantity);

        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);

        imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);

        txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);
        txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);

        txtLblSubDoc = (TextView) findViewById(R.id.txt_lbl_Sub_doc);
        autoSubDoc = (AutoCompleteTextView) findViewById(R.id.auto_Sub_doc);

        txtLblCustomer = (TextView) findViewById(R.id.txt_lbl_Customer);
        autoCustomer = (AutoCompleteTextView) findViewById(R.id.autoCustomer);

        txtLblConsignee = (TextView) findViewById(R.id.txt_lbl_consignee);
        autoconsignee = (AutoCompleteTextView) findViewById(R.id.autoconsignee);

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

    }

    /**
     * Sets the screen up in a fixed order: read the intent extras, bind and style the views, wire
     * the listeners, then start the network loads. The customer and vehicle fields have no
     * dropdown data until GetCustomers and then GetVehicles succeed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces come from the app's assets and are loaded before any view is styled. If
        // the asset file is absent, createFromAsset throws and the screen does not open.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_test_behaviour);
        nestedScrollView = (NestedScrollView) findViewById(R.id.login_form);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        BodylistList = new ArrayList<DispatchAdvices>();
        Vechicallist = new ArrayList<String>();
        img_delete = (ImageView) findViewById(R.id.img_delete);
        BodylistList = new ArrayList<DispatchAdvices>();
        arrylistQtyItemCOde = new ArrayList<String>();


        // Replaces the empty list built above with the lines passed in. If the "Copylist" extra is
        // absent the field becomes null, and the adapter below is then given null.
        BodylistList = getIntent().getParcelableArrayListExtra("Copylist");
        lStrCustomer = getIntent().getStringExtra("lStrCustomer");
        lStrConsignee = getIntent().getStringExtra("lStrConsignee");
        lStrTarnsportMode = getIntent().getStringExtra("lStrTarnsportMode");
        lStrVechicelNo = getIntent().getStringExtra("lStrVechicelNo");
        lStrSalesType = getIntent().getStringExtra("lStrSalesType");

        // The expected customer is taken from the first line only. With no lines, lstrValCustomer
        // stays "", and a picked customer then matches only if its value is also empty (case
        // ignored).
        if ((BodylistList != null) && (BodylistList.size() > 0)) {
            lstrValCustomer = BodylistList.get(0).getAcNo();
        }


        // SiteCode and SiteName are used only to build the header title; the separate "SiteCodes"
        // entry read later is kept in lStrSSSiteCode.
        String SiteCode = datHandler.getData("SiteCode");
        String SiteName = datHandler.getData("SiteName");
        sendbody = new DispatchAdviceMultipleItemsEntry();
        session = new DataHolder(this);
        setHeader("Re-Enter Dispatch Entry For " + SiteCode + " : " + SiteName, true, true);
        assignViews();

        // The scan button starts hidden; in this class only the failure paths of
        // PostDispatchAdviceEntry and GenerateASNOnCustomerSite make it visible again.
        btn_Scan.setVisibility(View.GONE);
        qrScan = new IntentIntegrator(this);
        btn_Scan.setTypeface(Font);

        ItemQtylist = new ArrayList<String>();
        ItemClosingStock = new ArrayList<String>();
        ItemlistDesc = new ArrayList<String>();
        ItemItemId = new ArrayList<String>();
        Modifiedlist = new ArrayList<String>();
        ItemRemark = new ArrayList<String>();
        Item_Terms = new ArrayList<String>();
        ModifiedRemark = new ArrayList<String>();
        ModifiedTerms = new ArrayList<String>();


        txt_lbl_view_less = (TextView) findViewById(R.id.txt_lbl_view_less);

        lyt_consinee = (LinearLayout) findViewById(R.id.lyt_consinee);
        lyt_saletype = (LinearLayout) findViewById(R.id.lyt_saletype);
        lyt_trasport_mode = (LinearLayout) findViewById(R.id.lyt_trasport_mode);
        lyt_vechicalno = (LinearLayout) findViewById(R.id.lyt_vechicalno);
        lyt_date = (LinearLayout) findViewById(R.id.lyt_date);

        lStrUserCode = datHandler.getData("UserCode");
        lStrSSSiteCode = datHandler.getData("SiteCodes");
        btn_Add = (Button) findViewById(R.id.btn_Add);
        rv = (RecyclerView) findViewById(R.id.rv);

        // The Add button is hidden, and no click listener is set for it here, so the line list
        // cannot be extended from this screen.
        btn_Add.setVisibility(View.GONE);
        txtSelectDate.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblSubDoc.setTypeface(Font);
        txt_PartNo.setTypeface(Font);
        txt_Stock.setTypeface(Font);
        TTxt_Quantity.setTypeface(Font);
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
        // The vehicle field gets focus first, because the vehicle is the first value the user must
        // confirm.
        autoVehicle.requestFocus();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

       // Today's date is formatted twice: currentDateTimeString is month-first, and the displayed
       // date is day-first. Only the day-first string is shown.
       currentDateTimeString = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        String CurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        txtDisplayDate.setText(CurrentDate);



        // Expands the optional header sections (consignee, sales type, transport mode, vehicle,
        // date) and swaps the "required by" label for the "view less" label. The listener below
        // undoes exactly these changes, so the two labels are never visible at once.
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

        // Collapses the same sections that the "required by" label opens, and shows that label
        // again.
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

        // Prefills these fields from the intent. Submit does not compare any of them, so they are
        // shown for reference only.
        autoconsignee.setText(lStrConsignee);
        autoTransportMode.setText(lStrTarnsportMode);
        autoSubDoc.setText(lStrSalesType);

        // Customers load only when the device is online. Because GetVehicles is started only from
        // GetCustomers' success callback, an offline start leaves both the customer and the
        // vehicle dropdown without data.
        if (connectionDetector.isConnectingToInternet()) {
            GetCustomers();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        //Vehicles

        autoVehicle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the whole list on any touch, so the user can pick without typing.
                // Returning false lets the view still handle the touch itself, keeping normal
                // focus and cursor behaviour.
                autoVehicle.showDropDown();
                return false;
            }
        });




        // Maps the picked string back to its server row. The dropdown shows trimmed texts, so the
        // pick's index in Vechicallist selects the matching row in getVehicleslist, and the field
        // is set to that row's untrimmed text. If that text equals lStrVechicelNo (case ignored),
        // the vehicle and transport mode fields are locked. Any other vehicle shows a dialog whose
        // Retry restarts from DispatchDoubleMainActivity. Exceptions, including a null
        // lStrVechicelNo, are caught and printed.
        autoVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoVehicle.setError(null);
                if (parent != null) {
                    // Hides the soft keyboard once a choice is made, so it does not cover the form
                    // below.
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }
                try {
                    autoVehicle.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();
                    // The contains check keeps indexOf from returning -1; a selection that is not
                    // in the list leaves the field as typed.
                    if (Vechicallist.contains(selection)) {

                        int indexValue = Vechicallist.indexOf(selection);
                        autoVehicle.setText(getVehicleslist.get(indexValue).getText());
                        String Value = autoVehicle.getText().toString();

                        // The comparison ignores case, so an expected "AB12" matches a row text of
                        // "ab12". Both sides are compared in full, with no trimming.
                        if (lStrVechicelNo.equalsIgnoreCase(Value)) {
                            autoVehicle.setText(getVehicleslist.get(indexValue).getText());
                            autoTransportMode.setEnabled(false);
                            autoTransportMode.setBackgroundResource(R.drawable.btn_spn);
                            lStrMatchesVech = "yes";
                            autoVehicle.setEnabled(false);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                            alertDialog.setTitle("Sorry,vehicle number is not matched");
                            alertDialog.setIcon(R.drawable.no_vech_found);
                            alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    autoVehicle.setText("");
                                    Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            alertDialog.show();
                        }

                    }
                    // Scrolls the form to its end once a vehicle has been handled, bringing the
                    // remaining fields into view.
                    nestedScrollView.fullScroll(nestedScrollView.FOCUS_DOWN);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // The list adapter is given BodylistList, and the Submit check reads the lines back
        // through getallrecords.
        listPalletInAdapter = new DoubleEntryAdapter(DoubleDipatchDetailsActivity.this, BodylistList);
        llm = new LinearLayoutManager(DoubleDipatchDetailsActivity.this);
        rv.setAdapter(listPalletInAdapter);
        rv.setLayoutManager(llm);

        // Any touch on the list hides the keyboard. Returning false leaves scrolling and item
        // touches to the RecyclerView.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return false;
            }
        });

       // Applies the gates in order: customer text present, typed vehicle equal to lStrVechicelNo
       // (case ignored), at least one record, then a quantity check for each record. Every failing
       // record shows its own dialog, so several failures stack several dialogs. Only when none
       // fail, and the device is online, is the confirmation shown.
       btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lStrVehiles = autoVehicle.getText().toString();
                String GetCustoms = autoCustomer.getText().toString();
                // Cleared here so that failures from an earlier press do not block this one.
                arrylistQtyItemCOde.clear();

                autoCustomer.setError(null);
                // Only emptiness is tested here; the customer's identity was checked when it was
                // picked from the dropdown.
                if (GetCustoms.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (lStrVechicelNo.equalsIgnoreCase(lStrVehiles)) {
                    if ((listPalletInAdapter != null) && (listPalletInAdapter.getallrecords().size() > 0)) {
                        if ((listPalletInAdapter != null) && (listPalletInAdapter.getallrecords() != null) && (listPalletInAdapter.getallrecords().size() > 0)) {
                            getPartDeatilsModify = listPalletInAdapter.getallrecords();
                            if (getPartDeatilsModify.size() > 0) {
                                for (int i = 0; i < getPartDeatilsModify.size(); i++) {
                                    // Compares the re-typed quantity (getTemppQuantity, a string)
                                    // with the stored one (getQuantity). An item fails if its
                                    // entry is missing (null), blank, zero, or parses to a value
                                    // different from the stored one.
                                    float CurrentQuauntity = 0;
                                    float DbQuauntity = getPartDeatilsModify.get(i).getQuantity();

                                    String ItemDesc = "";
                                    String tempValue = "";

                                    if (getPartDeatilsModify.get(i).getTemppQuantity() != null) {
                                        tempValue = getPartDeatilsModify.get(i).getTemppQuantity();
                                    }
                                    ItemDesc = getPartDeatilsModify.get(i).getPartDesc();
                                    if ((tempValue != null) && (!tempValue.equalsIgnoreCase(""))) {
                                        CurrentQuauntity = Float.parseFloat(tempValue);

                                    } else {
                                        // A blank entry is given 0.1 rather than 0, and tempValue
                                        // stays blank, so it ends in the blank branch below. That
                                        // branch warns but keeps the user on this screen.
                                        CurrentQuauntity = (float) 0.1;
                                        tempValue = "";
                                    }
                                    if (getPartDeatilsModify.get(i).getTemppQuantity() != null) {
                                        // An entry that parses to 0 fails the != 0 test and goes
                                        // to the else branch further down, which restarts from
                                        // DispatchDoubleMainActivity.
                                        if ((CurrentQuauntity != 0.1) && (CurrentQuauntity != 0) && (CurrentQuauntity != 0.0)) {
                                            // Blank entry: Retry only closes the dialog, so the
                                            // user can type the quantity and press Submit again.
                                            if (tempValue.equalsIgnoreCase("")) {
                                                arrylistQtyItemCOde.add(getPartDeatilsModify.get(i).getTemppQuantity());
                                                AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                                                alertDialog.setTitle("Unable To Submit");
                                                alertDialog.setCancelable(false);
                                                alertDialog.setMessage("Sorry ,Quantity Mismatch For Item  " + ItemDesc + "\n Current Qty = " + tempValue + "Previous Qty = " + DbQuauntity + "Please Re-Enter The Form Again. ");
                                                alertDialog.setIcon(R.drawable.smile);
                                                alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                alertDialog.show();
                                            } else if (CurrentQuauntity != DbQuauntity) {
                                                arrylistQtyItemCOde.add(getPartDeatilsModify.get(i).getTemppQuantity());
                                                AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                                                alertDialog.setTitle("Unable To Submit");
                                                alertDialog.setCancelable(false);
                                                alertDialog.setMessage("Sorry ,Quantity Mismatch For Item  " + ItemDesc + "\n Current Qty = " + CurrentQuauntity + "Previous Qty = " + DbQuauntity + "Please Re-Enter The Form Again. ");
                                                alertDialog.setIcon(R.drawable.smile);
                                                alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                                        startActivity(i);
                                                        finish();
                                                    }
                                                });
                                                alertDialog.show();
                                            }
                                        } else {
                                            // A zero entry ends here; its Retry, like a value
                                            // mismatch, restarts from DispatchDoubleMainActivity.
                                            arrylistQtyItemCOde.add(getPartDeatilsModify.get(i).getTemppQuantity());
                                            AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                                            alertDialog.setTitle("Unable To Submit");
                                            alertDialog.setCancelable(false);
                                            alertDialog.setMessage("Sorry ,Quantity Mismatch For Item  " + ItemDesc + "\n Current Qty = " + tempValue + "Previous Qty = " + DbQuauntity + "Please Re-Enter The Form Again. ");
                                            alertDialog.setIcon(R.drawable.smile);
                                            alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                                    startActivity(i);
                                                    finish();
                                                }
                                            });
                                            alertDialog.show();
                                        }

                                    } else {
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        // No quantity was ever entered for this line. "test" is
                                        // only a marker so that the list's size counts the
                                        // failure. Retry just closes the dialog, leaving the user
                                        // here to fill in the quantity.
                                        arrylistQtyItemCOde.add("test");
                                        AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                                        alertDialog.setTitle("Unable To Submit");
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage("Sorry ,Empty Items Found " + ItemDesc + "\n Current Qty = Empty  ,Previous Qty = " + DbQuauntity + "Please Enter the item Quantity. ");
                                        alertDialog.setIcon(R.drawable.smile);
                                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        alertDialog.show();
                                    }


                                }

                                // An empty failure list means every record passed. With any
                                // failure nothing is posted, and the per-item dialogs are all that
                                // happens.
                                if (arrylistQtyItemCOde.size() > 0) {
                                } else {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        // Submit is hidden before confirming so it cannot be
                                        // pressed twice. Cancel, or the Ok of an error dialog,
                                        // shows it again.
                                        btnSubmit.setVisibility(View.GONE);

                                        // The body gets the list received from the intent, the
                                        // same list the adapter was given.
                                        sendbody.setDispatchAdvices(BodylistList);

                                        // A zero-length list only shows RecordEmpty's notice, with
                                        // no confirmation.
                                        if (BodylistList.size() == 0) {
                                            btnSubmit.setVisibility(View.GONE);
                                            RecordEmpty();
                                        } else {
                                            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
                                            alert.setTitle("Confirm Advice...");
                                            alert.setMessage("Are you sure you want save this advice?\nPlease check the Customer ,Consingee ,Vehicle,& Quantity as per items");
                                            alert.setIcon(R.drawable.ic_verified_user_amber_700_36dp);
                                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.cancel();
                                                    btnSubmit.setVisibility(View.GONE);
                                                    try {
                                                        // The outgoing payload is serialized only to be
                                                        // logged. JSONException is caught, so a logging
                                                        // problem never stops the post below.
                                                        String json = new Gson().toJson(sendbody);
                                                        JSONObject jsonObject = new JSONObject(json);
                                                        Log.d("Array", jsonObject.toString());
                                                        Log.e("JsonArray", jsonObject.toString());


                                                        String jsonArrayjsonObject1 = new Gson().toJson(BodylistList);
                                                        JSONObject jsonObject1 = new JSONObject(jsonArrayjsonObject1);
                                                        Log.d("ArrayjsonObject1", jsonObject1.toString());
                                                        Log.e("JsonArrayjsonObject1", jsonObject1.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The post starts only after the confirmation dialog
                                                    // is closed and Submit is hidden.
                                                    PostDispatchAdviceEntry();
                                                }
                                            });
                                            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    /** Cancel clicked */
                                                    dialog.cancel();
                                                    btnSubmit.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            alert.show();
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }
                    } else {
                        // No records to check: Retry only closes this dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                        alertDialog.setTitle("Unable To Submit");
                        alertDialog.setMessage("Sorry , Empty items not allowed .\n Please add atleast one item. ");
                        alertDialog.setIcon(R.drawable.smile);
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    // Typed vehicle does not match at Submit time. Unlike a mismatch picked from
                    // the dropdown, Retry only clears the field and keeps the user on this screen.
                    AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                    alertDialog.setTitle("Sorry,vehicle number is not matched");
                    alertDialog.setMessage("Please Enter Correct Vehicle No");
                    alertDialog.setIcon(R.drawable.no_vech_found);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            autoVehicle.setText("");
                        }
                    });
                    alertDialog.show();
                }
            }
        });


        autoCustomer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same behaviour as the vehicle field: the full customer list opens on touch, and
                // returning false keeps default touch handling.
                autoCustomer.showDropDown();
                return false;
            }
        });
        // Takes the picked row from the customers adapter by position and compares its value, not
        // its text, with lstrValCustomer, ignoring case. A match marks and locks the field. A
        // mismatch offers only Retry, which restarts from DispatchDoubleMainActivity. Either way,
        // focus then moves to the consignee field, and any exception is caught and printed.
        autoCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoCustomer.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    autoCustomer.setError(null);
                    String selection = parent.getItemAtPosition(position).toString();

                    GetSubDocumentType item = AdapterGetCustomersAdapter.getItem(position);
                    item.getText();
                    lStrGetCustomersValue = item.getValue();
                    if (lstrValCustomer.equalsIgnoreCase(lStrGetCustomersValue)) {
                        autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoCustomer.setEnabled(false);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(DoubleDipatchDetailsActivity.this).create();
                        alertDialog.setTitle("Sorry,Customer is not matched");
                        alertDialog.setIcon(R.drawable.ic_verified_user_amber_700_36dp);
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                autoCustomer.setText("");
                                Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                    autoconsignee.requestFocus();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }


    /**
     * Fetches vehicle rows, keeps them in getVehicleslist, and appends each row's trimmed text to
     * Vechicallist, which feeds a plain ArrayAdapter on the vehicle field. The GetVehiclesAdapter
     * built here is stored in a field; the field itself shows the string adapter. On failure, a
     * server ErrorResponse message is toasted, and the session-expiry message sends the user to
     * LoginActivity.
     */
    public void GetVehicles() {
        dialog = new ProgressDialog(DoubleDipatchDetailsActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetVehicles(new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> getVehicles, Response response) {
                getVehicleslist = getVehicles;
                if (getVehicleslist != null) {
                    AdapterVehiclesType = new GetVehiclesAdapter(DoubleDipatchDetailsActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);
                    // The order of Vechicallist must match getVehicleslist, because the item-click
                    // handler uses one list's index to read the other.
                    for (int i = 0; i < getVehicleslist.size(); i++) {
                        String ModifiedVech = getVehicleslist.get(i).getTrimText();

                        Vechicallist.add(ModifiedVech);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>
                            (DoubleDipatchDetailsActivity.this, android.R.layout.select_dialog_item, Vechicallist);

                    autoVehicle.setAdapter(adapter);

                }
                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                // When no ErrorResponse is obtained from the failure, only the final dismiss runs
                // and no message is shown.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);

                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String Errormessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), Errormessage, Toast.LENGTH_SHORT).show();
                        // Only this exact text, compared ignoring case, is treated as an expired
                        // session that needs a new login.
                        if (Errormessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), Errormessage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts sendbody, which must already hold the advice list set by the Submit handler. On a 200
     * response it stores the returned invoice numbers and message, shows the success dialog, then
     * clears the message and the vehicle-match flag. On any failure it shows Submit again; with an
     * ErrorResponse it shows the scan button and displays the server message through
     * ErrorMessgaesMthd, otherwise the failure's own message. The session-expiry text additionally
     * sends the user to LoginActivity.
     */
    public void PostDispatchAdviceEntry() {
        dialog = new ProgressDialog(DoubleDipatchDetailsActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();
        String sendBodyJSOn = new Gson().toJson(sendbody);

        Log.d("sendbody", sendBodyJSOn);
        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(sendbody, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                // A success callback with any status other than 200 skips all of this and only
                // closes the progress dialog.
                if (response.getStatus() == 200) {
                    String ErrorStatus = retMsg.getRetMsg();


                    InvNos = retMsg.getInvNos();
                    // The message is stored before SucessMessgaesMthd runs because that method
                    // reads this field. The builder has already taken the String, so clearing the
                    // field two lines later does not blank the dialog.
                    lStrErrorStatus = ErrorStatus;
                    SucessMessgaesMthd();
                    dialog.dismiss();
                    lStrErrorStatus = "";
                    lStrMatchesVech = "";

                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                btnSubmit.setVisibility(View.VISIBLE);
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    btn_Scan.setVisibility(View.VISIBLE);
                    if (errorResponse.getMessage() != null) {
                        String ErrorStatus = errorResponse.getMessage();

                        // Set before ErrorMessgaesMthd, which reads this field rather than taking
                        // an argument.
                        lStrErrorStatus = ErrorStatus;

                        // Submit becomes visible again so the user can retry after reading the
                        // error.
                        btnSubmit.setVisibility(View.VISIBLE);
                        ErrorMessgaesMthd();



                        if (ErrorStatus.equalsIgnoreCase("No Records Found!")) {

                        }

                        if (ErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), ErrorStatus, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }
                    }

                } else {
                    // A failure without a parsable body, e.g. no network, shows its own message.
                    lStrErrorStatus = error.getMessage();
                    ErrorMessgaesMthd();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows lStrErrorStatus inside a WebView loaded as text/html, so markup in the server message
     * is rendered rather than printed. Callers must set that field first. Ok shows Submit again;
     * Cancel only closes the dialog.
     */
    public void ErrorMessgaesMthd() {
        WebView wv = new WebView(DoubleDipatchDetailsActivity.this);
        wv.loadData(lStrErrorStatus, "text/html", "utf-8");
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
        alert.setTitle("Please try again !");
        alert.setView(wv);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                /** Cancel clicked */
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Shows lStrErrorStatus as the success message in a dialog that cannot be cancelled. Its only
     * button restarts from DispatchDoubleMainActivity and finishes this screen, so the submitted
     * form cannot be submitted again.
     */
    public void SucessMessgaesMthd() {


        android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
        builder1.setTitle("Successfully Submited !");
        builder1.setMessage(lStrErrorStatus);
        builder1.setIcon(R.drawable.ic_verified_user_green_700_36dp);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });

        builder1.show();
    }

    /**
     * Tells the user that an advice with no lines cannot be saved. OK only closes the dialog.
     */
    public void RecordEmpty() {
        String Customer = autoCustomer.getText().toString();
        new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this).setTitle("Sorry").setMessage("Empty Records Not Allowed . Please Add Atleast One Record:- ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Fetches customers with an empty search string and puts them in a GetCustomersAdapter on the
     * customer field. On success it then calls GetVehicles, so the two loads never overlap on the
     * shared dialog field. If this call fails, GetVehicles is never started and the vehicle
     * dropdown stays without data.
     */
    public void GetCustomers() {
        dialog = new ProgressDialog(DoubleDipatchDetailsActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // The search term is reset to "" before every call, so repeated loads send the same
        // request.
        lStrpStrSearch = "";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> getCustomers, Response response) {
                geGetCustomersAdapterAdapterlist = getCustomers;
                if (geGetCustomersAdapterAdapterlist != null) {
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(DoubleDipatchDetailsActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                    autoCustomer.setAdapter(AdapterGetCustomersAdapter);//setting the adapter data into the AutoCompleteTextView

                }
                dialog.dismiss();
                GetVehicles();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);

                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String Errormessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), Errormessage, Toast.LENGTH_SHORT).show();
                        if (Errormessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), Errormessage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends InvNos, which only a successful PostDispatchAdviceEntry sets; before that it is still
     * "". Both success and a failure with a message end in a non-cancellable dialog whose Ok
     * restarts from DispatchDoubleMainActivity. The session-expiry text also starts LoginActivity
     * straight away.
     */
    public void GenerateASNOnCustomerSite() {
        dialog = new ProgressDialog(DoubleDipatchDetailsActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Generate ASN On Customer Site...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GenerateASNOnCustomerSite(InvNos, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                if (response.getStatus() == 200) {
                    dialog.dismiss();

                    // The message is read with getMsg here, whereas the post reads getRetMsg.
                    String ErrorStatus = retMsg.getMsg();
                    android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
                    builder1.setTitle("Successfully!");
                    builder1.setMessage(ErrorStatus);
                    builder1.setIcon(R.drawable.ic_verified_user_green_700_36dp);
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });

                    builder1.show();
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    // A failed request shows the scan button again, as a failed post does.
                    btn_Scan.setVisibility(View.VISIBLE);
                    if (errorResponse.getMessage() != null) {
                        String ErrorStatus = errorResponse.getMessage();
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
                        builder.setTitle("Sorry !");
                        builder.setMessage(ErrorStatus);
                        builder.setCancelable(false);
                        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                                startActivity(i);
                                finish();

                            }
                        });
                        builder.show();
                        if (ErrorStatus.equalsIgnoreCase("No Records Found!")) {
                        }
                        // The failure message is toasted in addition to the dialog above, and
                        // toasted again if it is the session-expiry text.
                        Toast.makeText(getApplicationContext(), ErrorStatus, Toast.LENGTH_SHORT).show();
                        if (ErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), ErrorStatus, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });



    }



    /**
     * Replaces the default back action with a confirmation. Ok starts DispatchDoubleMainActivity
     * and finishes this screen, so leaving always lands there rather than on whatever screen was
     * below. Cancel keeps the form as it is.
     */
    @Override
    public void onBackPressed() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DoubleDipatchDetailsActivity.this);
        builder.setTitle(" Alert Dialog !");
        builder.setMessage("Are You Sure You Want Leave");
        builder.setIcon(R.drawable.ic_verified_user_amber_700_36dp);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                startActivity(i);
                finish();
            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
}
