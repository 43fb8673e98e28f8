/*
 * Runs a dispatch-entry screen. Pallets are scanned as QR codes or items are picked by hand,
 * collected as rows, and posted to the server as one batch of dispatch advices. onCreate loads
 * customers, wires the fields and opens the scanner, and onActivityResult splits each scan and
 * fills customer, consignee, item and quantity through GetNewConsineeList and NewGetItems. Picking
 * an item starts the chain GetSubDocumentType, GetTransportMode, GetVehicles, which fills the
 * other dropdowns. Add runs ValidateItem, which appends or merges a row in parallel lists shown by
 * NewPalletAdapter, and Submit reads those lists back into DispatchAdvices for
 * PostDispatchAdviceEntry. String fields such as lStrIsScna, lStrIsFirstTime and lStrMatchesVech
 * act as flags shared by these steps.
 */
package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.Presenter.DrawableClickListener;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubMultipleItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.Presenter.NewPalletAdapter;
import mellero.monish.dispatchadvice.app.WrapContentLinearLayoutManager;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen built on BaseActivity, whose setHeader draws the title bar. Almost all state lives in
 * fields, because the listeners, the scan result and the Retrofit callbacks each read values set
 * by the others. Retrofit 1 on Android delivers callbacks on the main thread, which is why the
 * callbacks touch views directly.
 */
public class ScanActivity extends BaseActivity {
    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;
    private TextView txtSelectDate;
    private TextView txtDisplayDate;
    private ImageView imgSelectDate;
    private TextView txtSelectTime;
    private TextView txtDisplayTime;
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
    private TextView txtLblRequiredBy;
    private Button btnSubmit;
    private DataHolder session;
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;
    GetCustomersAdapter AdapterGetCustomersAdapter;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;
    /**
     * Each list holds the last server reply for its dropdown and is replaced, not merged, on every
     * successful load.
     */
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    /**
     * Filled by GetVehicles in the same order as Vechicallist, so an index found in Vechicallist
     * reads the matching entry here.
     */
    private List<GetSubDocumentType> getVehicleslist;
    /**
     * The list that scans are matched against by customer code. GetNewFilterSupplierList fills it,
     * and GetNewConsineeList overwrites it with a reply from the same endpoint.
     */
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    /**
     * Trimmed vehicle texts shown in the vehicle dropdown. The vehicle pick handler looks the
     * picked text up here to find its index, and a text absent from this list counts as an unknown
     * vehicle.
     */
    ArrayList<String> Vechicallist;
    /**
     * Working copies for the pallet merge in ValidateItem. TestArrayList, TempQrtyArrayList and
     * TempPalletList are refreshed from the adapter's item ids, quantities and pallet fields only
     * there. ModifiedPalletList is read by Submit, and NewValPalletNo collects pallet numbers from
     * one of ValidateItem's row-adding branches.
     */
    ArrayList<String> TestArrayList, TempQrtyArrayList, TempPalletList, NewValPalletNo, ModifiedPalletList;

    private ConnectionDetector connectionDetector;
    /**
     * One progress dialog is shared by every server call. Each call replaces it with a new one, so
     * a dismiss inside a callback closes whichever dialog the field holds at that moment.
     */
    private ProgressDialog dialog;
    private DataHandler datHandler;
    ImageView img_delete;
    private ViewStub vsHeader;
    private LinearLayout lyt_consinee, lyt_saletype, lyt_trasport_mode, lyt_vechicalno, lyt_date;
    private TextView txt_lbl_view_less;
    Typeface Font;
    Typeface FontBold;
    /**
     * Parallel per-row lists: the same index in ItemQtylist, ItemlistDesc, ItemItemId,
     * ItemClosingStock, ItemRemark, Item_Terms and Item_PalletNo describes one row. All of them
     * are passed to NewPalletAdapter in that order. ItemClosingStock receives the vehicle field's
     * text for each row.
     */
    ArrayList<String> ItemQtylist;
    ArrayList<String> ItemClosingStock;
    ArrayList<String> ItemlistDesc;
    ArrayList<String> ItemItemId;
    /**
     * Modifiedlist, ModifiedRemark and ModifiedTerms are overwritten on Submit with the lists the
     * adapter returns.
     */
    ArrayList<String> Modifiedlist;
    ArrayList<String> ItemRemark;
    ArrayList<String> Item_Terms;
    ArrayList<String> ModifiedRemark;
    ArrayList<String> ModifiedTerms;
    /**
     * Holds the pallet number recorded when each row is added. It is empty for a row added without
     * a scan, since Scan_PalletNo is then empty.
     */
    ArrayList<String> Item_PalletNo;


    /**
     * listMultipleAdvice is the advice being built in Submit's loop, a new object per row.
     * sendbody wraps the whole list of rows for the post.
     */
    DispatchAdvices listMultipleAdvice;
    DispatchAdviceMultipleItemsEntry sendbody;
    private Button btn_Add;
    /**
     * Created when the first row is added in ValidateItem and reused for every later row and
     * merge.
     */
    LinearLayoutManager llm;
    NewPalletAdapter listPalletInAdapter;
    private RecyclerView rv;

    private IntentIntegrator qrScan;
    private Button btn_Scan;

    private TextView txt_Remark;
    private EditText Edt_Remark;
    private TextView txt_terms;
    private EditText Edt_Terms;

    /**
     * lStrEdt and lStrEdt_Terms keep the remark and terms text of the last added row.
     */
    String lStrEdt = "";
    String lStrEdt_Terms = "";
    /**
     * Pallet number from the latest scan. It is cleared at the start of each scan and after each
     * successful validation, so an Add without a fresh scan sends an empty pallet number.
     */
    String Scan_PalletNo = "";
    String lStrConci = "";
    /**
     * Quantity text copied from the quantity field by Add, then parsed again by ValidateItem.
     */
    String lStrQQty = "";
    /**
     * lStrpstrOrderNo and lStrDummySubDocCode come from the last item picked from the item
     * dropdown and are sent with every item search. Before any pick they are empty.
     */
    String lStrpstrOrderNo = "";
    String lStrDummySubDocCode = "";
    /**
     * Set to "Scan" when a scan is accepted and cleared after a row is added. While it is set, Add
     * limits the quantity to the scanned one and ValidateItem may merge into an existing row.
     */
    String lStrIsScna = "";
    /**
     * Code of the chosen sub document type. It is set by a pick, or by GetSubDocumentType when
     * only one type comes back.
     */
    String lStrgetSubDocValue = "";
    String pStrPalletNo = "";

    String lStrItemDesc = "";
    /**
     * Today in month/day/year form, sent as the document date and to item validation. The screen
     * shows day/month/year instead.
     */
    String currentDateTimeString = "";
    /**
     * The device's ANDROID_ID, sent as DeviceID on every advice.
     */
    String android_id = "";
    String lStrUserCode = "";
    /**
     * Code of the chosen transport mode, set by the transport mode pick handler.
     */
    String lStrgetTransportMode = "";
    /**
     * Consignee code, set by a consignee pick, or copied from the customer code when the customer
     * and consignee fields show the same text.
     */
    String lStrconsigneeValue = "";
    /**
     * Value of the picked item. Submit overwrites it with each row's id in turn, so after Submit
     * it holds the last row's id.
     */
    String lStrItemCodeeValue = "";
    /**
     * Customer code. It is set only by a scan whose customer code is found in the customer list,
     * and it is used as the customer for every item, sub document and validation call.
     */
    String lStrGetCustomersValue = "";
    String lStrConsingeSearch = "";
    String lStrpStrSearch = "";
    String lStrgetVechicalValue = "";
    /**
     * Message text shown by the error and success dialogs, set just before they are built.
     */
    String lStrErrorStatus = "";
    /**
     * Site code sent on each advice, read from DataHandler under "SiteCodes". The header uses the
     * separate "SiteCode" key.
     */
    String lStrSSSiteCode = "";
    /**
     * Holds "yes" once the vehicle comes from the dropdown or from a fixed transport mode, and is
     * empty otherwise. While it is empty, Add and Submit show the not-found alert, even when the
     * vehicle field holds typed text.
     */
    String lStrMatchesVech = "";

    /**
     * Rows for the post, rebuilt from the adapter on every Submit press.
     */
    List<DispatchAdvices> BodylistList = null;
    /**
     * Empty until ValidateItem adds the first row, then "No". Scans before that may set any
     * customer; scans after it must match lStrIsSameCutomer.
     */
    String lStrIsFirstTime = "";
    /**
     * Customer code from a scan taken while lStrIsFirstTime was empty, the latest such scan if
     * there were several.
     */
    String lStrIsSameCutomer = "";
    /**
     * Pallet field of the row being turned into an advice in Submit's loop.
     */
    String LSSSendPalletNo = "";


    /**
     * Customer code, item id and quantity from the latest accepted scan. NewGetItems copies
     * Scan_Qty into the quantity field, and Add caps the entered quantity at it.
     */
    String Scan_CustomerCode = "";
    String Scan_ItemId = "";
    String Scan_Qty = "";

    /**
     * Binds fields to the views of content_scan. It must run after setContentView, and before
     * onCreate sets typefaces on these views.
     */
    private void assignViews() {
        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);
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

        //Scan button
        btn_Scan = (Button) findViewById(R.id.btn_Scan);
        txt_Remark = (TextView) findViewById(R.id.txt_Remark);
        txt_terms = (TextView) findViewById(R.id.txt_terms);
        Edt_Remark = (EditText) findViewById(R.id.Edt_Remark);
        Edt_Terms = (EditText) findViewById(R.id.Edt_Terms);

    }

    /**
     * Builds the screen in a fixed order: layout, stored values, views, listeners, and finally the
     * scanner. The customer list is requested here only once, so a scan can be matched to a
     * customer only after that list has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.content_scan);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        BodylistList = new ArrayList<>();
        Vechicallist = new ArrayList<>();

        img_delete = (ImageView) findViewById(R.id.img_delete);
        String lStrSiteCode = datHandler.getData("SiteCode");
        String lStrSiteName = datHandler.getData("SiteName");
        // Created once for the screen. Each confirmed Submit sets its advice list before posting.
        sendbody = new DispatchAdviceMultipleItemsEntry();
        session = new DataHolder(this);
        // The title joins the site code and name read from DataHandler. For example, code S1 and
        // name North give "Dispatch Entry For S1 : North".
        setHeader("Dispatch Entry For " + lStrSiteCode + " : " + lStrSiteName, true, true);
        assignViews();

        //qr Scan code
        qrScan = new IntentIntegrator(this);

        btn_Scan.setTypeface(Font);

        ItemQtylist = new ArrayList<>();
        ItemClosingStock = new ArrayList<>();
        ItemlistDesc = new ArrayList<>();
        ItemItemId = new ArrayList<>();
        Modifiedlist = new ArrayList<>();
        ItemRemark = new ArrayList<>();
        Item_Terms = new ArrayList<>();
        ModifiedRemark = new ArrayList<>();
        ModifiedTerms = new ArrayList<>();
        Item_PalletNo = new ArrayList<>();
        TestArrayList = new ArrayList<>();
        TempQrtyArrayList = new ArrayList<>();
        TempPalletList = new ArrayList<>();
        NewValPalletNo = new ArrayList<>();
        ModifiedPalletList = new ArrayList<>();


        txt_lbl_view_less = (TextView) findViewById(R.id.txt_lbl_view_less);
        lyt_consinee = (LinearLayout) findViewById(R.id.lyt_consinee);
        lyt_saletype = (LinearLayout) findViewById(R.id.lyt_saletype);
        lyt_trasport_mode = (LinearLayout) findViewById(R.id.lyt_trasport_mode);
        lyt_vechicalno = (LinearLayout) findViewById(R.id.lyt_vechicalno);
        lyt_date = (LinearLayout) findViewById(R.id.lyt_date);
        lStrUserCode = datHandler.getData("UserCode");
        lStrSSSiteCode = datHandler.getData("SiteCodes");

        //Add button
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

        //Edit Remarks
        txt_Remark.setTypeface(Font);
        txt_terms.setTypeface(Font);
        Edt_Remark.setTypeface(Font);
        Edt_Terms.setTypeface(Font);


        txtLblRequiredBy.setTypeface(FontBold);
        txt_lbl_view_less.setTypeface(FontBold);
        btnSubmit.setTypeface(FontBold);
        btn_Add.setTypeface(FontBold);

        // Submit stays hidden until ValidateItem adds a row. Add stays invisible until an item is
        // picked from the item dropdown. INVISIBLE keeps Add's space in the layout, while GONE
        // removes Submit's.
        btnSubmit.setVisibility(View.GONE);
        btn_Add.setVisibility(View.INVISIBLE);
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Date c = Calendar.getInstance().getTime();
        // Two patterns are used: month first for the value sent to the server, day first for the
        // on-screen label. Both read the current time.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        currentDateTimeString = df.format(new Date());
        SimpleDateFormat dfs = new SimpleDateFormat("dd/MM/yyyy");
        String DateToStr = dfs.format(c);
        txtDisplayDate.setText(DateToStr);
        // Shows the optional sections (consignee, sale type, transport mode, vehicle and date) and
        // swaps this label for the "view less" one. The handler below undoes the same set, and
        // ValidateItem collapses them again after each added row.
        txtLblRequiredBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lyt_consinee.setVisibility(View.VISIBLE);
                lyt_saletype.setVisibility(View.VISIBLE);
                lyt_trasport_mode.setVisibility(View.VISIBLE);
                lyt_vechicalno.setVisibility(View.VISIBLE);
                txt_lbl_view_less.setVisibility(View.VISIBLE);
                lyt_date.setVisibility(View.VISIBLE);
                txtLblRequiredBy.setVisibility(View.GONE);
            }
        });

        txt_lbl_view_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyt_consinee.setVisibility(View.GONE);
                lyt_saletype.setVisibility(View.GONE);
                lyt_trasport_mode.setVisibility(View.GONE);
                lyt_vechicalno.setVisibility(View.GONE);
                txtLblRequiredBy.setVisibility(View.VISIBLE);
                lyt_date.setVisibility(View.GONE);
                txt_lbl_view_less.setVisibility(View.GONE);
            }
        });
        // Loads customers only when online. If offline, nothing here retries, so scans cannot fill
        // a customer until the screen is opened again.
        if (connectionDetector.isConnectingToInternet()) {
            GetNewFilterSupplierList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Clears the vehicle and its match flag and unlocks the field so another vehicle can be
        // picked. The transport mode field stays as it is.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lStrMatchesVech="";
                autoVehicle.setText("");
                autoVehicle.setEnabled(true);
            }
        });

        // Opens the dropdown on any touch. Returning false lets the field handle the touch as
        // usual, so focus and the cursor still work.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });
        // Stores the picked type's code for advices and validation, then moves focus on.
        // AdapterSubDocumentType exists only when GetSubDocumentType returned more than one type;
        // with a single type the field is filled and locked, so no pick can happen.
        autoSubDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                autoSubDoc.setError(null);
                if (parent != null) {
                    // Hides the keyboard once a choice is made, using the dropdown's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }
                try {

                    autoSubDoc.setError(null);
                    String item = parent.getItemAtPosition(position).toString();
                    GetSubDocumentType selectedSubDocumentType = AdapterSubDocumentType.getItem(position);
                    String lStrSubDOcType = selectedSubDocumentType.getText();
                    lStrgetSubDocValue = selectedSubDocumentType.getValue();
                    autoTransportMode.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        autoTransportMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTransportMode.showDropDown();
                return false;
            }
        });

        // Stores the chosen mode's code, then decides whether a vehicle must still be picked.
        autoTransportMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                autoTransportMode.setError(null);
                if (parent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }
                try {

                    autoTransportMode.setError(null);
                    String item = parent.getItemAtPosition(position).toString();
                    GetSubDocumentType selectedTransportModeType = AdapterGetTransportModeAdapterType.getItem(position);
                    String lStrTransportMode = selectedTransportModeType.getText();
                    lStrgetTransportMode = selectedTransportModeType.getValue();
                    autoVehicle.requestFocus();
                    // For these named modes no vehicle is needed. The mode text goes into the
                    // vehicle field, which is locked and marked as matched, so Add and Submit pass
                    // the vehicle checks. Matching ignores case, so "by hand" also takes this
                    // branch.
                    if (lStrTransportMode.equalsIgnoreCase("BY HAND")) {
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    }
                    else if(lStrTransportMode.equalsIgnoreCase("BY POST")){
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    }

                    else if(lStrTransportMode.equalsIgnoreCase("BY POST")){
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    }

                    else if(lStrTransportMode.equalsIgnoreCase("TEJAS COURIERS")){
                        lStrMatchesVech = "yes";
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                    }
                    else {
                        // Any other mode clears the vehicle and its flag and unlocks the field, so
                        // a vehicle must then be picked from the dropdown.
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoVehicle.showDropDown();
                return false;
            }
        });
        // Maps the picked text back to the vehicle record by text, not by position. The dropdown
        // may be filtered by what was typed, so its positions need not match the full list.
        autoVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoVehicle.setError(null);
                if (parent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }
                try {

                    autoVehicle.setError(null);
                    String item = parent.getItemAtPosition(position).toString();
                    // Example: with Vechicallist ["A1","B2"] and "B2" picked, indx is 1, and the
                    // field shows getText() of entry 1 in getVehicleslist, the untrimmed form.
                    // Both the vehicle and transport mode fields are then locked.
                    if (Vechicallist.contains(item)) {
                        int indx = Vechicallist.indexOf(item);
                        String lStrVehicalCode = getVehicleslist.get(indx).getText();

                        autoVehicle.setText(lStrVehicalCode);
                        autoTransportMode.setEnabled(false);
                        autoTransportMode.setBackgroundResource(R.drawable.btn_spn);
                        lStrMatchesVech = "yes";
                        autoVehicle.setEnabled(false);
                    } else {
                        // An unknown text unlocks and clears transport mode and leaves the match
                        // flag as it was. The dialog's Retry button only closes the dialog.
                        autoTransportMode.setEnabled(true);
                        autoTransportMode.setText("");
                        AlertDialog alertDialog = new AlertDialog.Builder(ScanActivity.this).create();
                        alertDialog.setTitle("Sorry,we couldn't found this vechical number in database");
                        alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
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


        autoItemCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoItemCode.showDropDown();
                return false;
            }
        });
        // Keeps the picked item's value twice: as lStrItemCodeeValue for the server, and as
        // lStrItemDesc, which must be non-empty before ValidateItem adds a row. The item's sub
        // document code and order number are kept for later item searches, and Add becomes
        // visible.
        autoItemCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoItemCode.setError(null);

                try {
                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    GetMultipleItemsSubDocType selectedItem = AdapterGetItemsAdapter.getItem(position);
                    String lStrItemCode = selectedItem.getText();
                    lStrItemCodeeValue = selectedItem.getValue();
                    lStrItemDesc = lStrItemCodeeValue;
                    lStrDummySubDocCode = selectedItem.getSubDocCode();
                    lStrpstrOrderNo = selectedItem.getOrderNo();
                    autoItemCode.setText(lStrItemCode);
                    autoSubDoc.requestFocus();
                    btn_Add.setVisibility(View.VISIBLE);

                    // With a non-empty item code the sub document chain starts, which in turn
                    // reloads transport modes and vehicles.
                    if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
                        if (connectionDetector.isConnectingToInternet()) {
                            GetSubDocumentType();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        // When DrawableClickListener reports a drawable click, items matching the typed text are
        // searched for the current customer. An empty field only shows a message.
        autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoItemCode) {
            @Override
            public boolean onDrawableClick() {
                String SearchLength = autoItemCode.getText().toString();
                if (!SearchLength.equalsIgnoreCase("")) {
                    GetItems();
                } else if (SearchLength.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Customer Name", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        autoconsignee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoconsignee.showDropDown();
                return false;
            }
        });
        // Reads the picked consignee's code through AdapterGetCustomersAdapter, the customer
        // adapter built most recently.
        autoconsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoconsignee.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }

                    GetSubDocumentType selectedconsignee = AdapterGetCustomersAdapter.getItem(position);
                    String lStrConsignee = selectedconsignee.getText();
                    lStrconsigneeValue = selectedconsignee.getValue();
                    autoconsignee.setText(lStrConsignee);
                    autoItemCode.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Turns the adapter's rows into advices first, then checks the header fields, and posts
        // only after confirmation. The item and quantity fields are cleared after each added row,
        // so they are not checked here.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String lStrSubDocType = autoSubDoc.getText().toString();
                String lStrCustomer = autoCustomer.getText().toString();
                String lStrConsignee = autoconsignee.getText().toString();
                String lStrItemCode = autoItemCode.getText().toString();
                String lStrTransportMode = autoTransportMode.getText().toString();
                String lStrVehicel = autoVehicle.getText().toString();
                String lStrQTY = EdtQTY.getText().toString();
                // Cleared on each press so that pressing Submit again, for example after a failed
                // post, does not send rows twice.
                BodylistList.clear();


                // Rows are read only when the adapter and its quantity, remark and terms lists
                // exist and at least one quantity is present. Otherwise BodylistList stays empty,
                // and a confirmed post shows RecordEmpty.
                if (listPalletInAdapter != null && listPalletInAdapter.getitemmsQty() != null && listPalletInAdapter.getItemRemark() != null
                        && listPalletInAdapter.getItem_Terms() != null && listPalletInAdapter.getitemmsQty().size() > 0) {
                    // The adapter's lists are read by index, so they must have equal lengths: row
                    // a is item id a, quantity a, remark a, terms a and pallet a.
                    ItemQtylist = listPalletInAdapter.getitemmsQty();
                    Modifiedlist = listPalletInAdapter.getItemIdd();
                    ModifiedRemark = listPalletInAdapter.getItemRemark();
                    ModifiedTerms = listPalletInAdapter.getItem_Terms();
                    ModifiedPalletList = listPalletInAdapter.getItem_PalletList();
                    if (Modifiedlist.size() > 0) {
                        for (int a = 0; a < Modifiedlist.size(); a++) {
                            // Overwrites the shared item code with each row's id. After the loop
                            // it holds the last row's id.
                            lStrItemCodeeValue = Modifiedlist.get(a);
                            String newLstrQty = ItemQtylist.get(a);
                            String newLstrRemark = ModifiedRemark.get(a);
                            String newLstrTerms = ModifiedTerms.get(a);
                            LSSSendPalletNo = ModifiedPalletList.get(a);

                            // A row whose quantity text is empty is left out. For example,
                            // quantities ["4","","2.5"] give two advices, with 4.0 and 2.5.
                            if (!newLstrQty.equalsIgnoreCase("")) {
                                Float fnewLStrQyt = Float.parseFloat(newLstrQty);
                                listMultipleAdvice = new DispatchAdvices();
                                listMultipleAdvice.setSiteCode(lStrSSSiteCode);
                                listMultipleAdvice.setMobAdviceSrNo(0);
                                listMultipleAdvice.setDocDate(currentDateTimeString);
                                listMultipleAdvice.setDocCode("");
                                listMultipleAdvice.setSubDocCode(lStrgetSubDocValue);
                                listMultipleAdvice.setAcNo(lStrGetCustomersValue);
                                listMultipleAdvice.setConsigneeAcNo(lStrconsigneeValue);
                                listMultipleAdvice.setItemCode(lStrItemCodeeValue);
                                listMultipleAdvice.setQuantity(fnewLStrQyt);
                                listMultipleAdvice.setTransportMode(lStrgetTransportMode);
                                listMultipleAdvice.setRemarks(newLstrRemark);
                                listMultipleAdvice.setTerms(newLstrTerms);
                                // Customer, consignee, sub document, transport mode and vehicle
                                // are the same for every row, taken as they stand at press time.
                                // Quantity, remark, terms and pallet come from each row.
                                listMultipleAdvice.setVehicleNo(lStrVehicel);
                                listMultipleAdvice.setAdviceSrNo("");
                                listMultipleAdvice.setInvoiceSrNo("");
                                listMultipleAdvice.setUserCode(lStrUserCode);
                                listMultipleAdvice.setDeviceID(android_id);
                                listMultipleAdvice.setPalletNo( LSSSendPalletNo );
                                BodylistList.add(listMultipleAdvice);
                                System.out.println(BodylistList.toString());
                            }

                        }
                    }
                }
                // Checks run in a fixed order and stop at the first empty field, whose error is
                // shown while the previous field's error is cleared.
                if (lStrCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (lStrConsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (lStrSubDocType.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (lStrTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (lStrVehicel.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                }
                else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    // Vehicle text that was typed rather than picked fails here: the field is
                    // cleared and the not-found dialog is shown.
                    autoVehicle.setText("");

                    AlertDialog alertDialog = new AlertDialog.Builder(ScanActivity.this).create();
                    alertDialog.setTitle("Sorry,we couldn't found this vechical no in database");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                    alertDialog.setIcon(R.drawable.no_vech_found);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }

                else {
                    EdtQTY.setError(null);
                    String lStrCustomer1 = autoCustomer.getText().toString();
                    String lStrConsignee1 = autoconsignee.getText().toString();
                    String lStrItemCode1 = autoItemCode.getText().toString();
                    String lStrTransportMode1 = autoTransportMode.getText().toString();
                    String lStrVehicel1 = autoVehicle.getText().toString();
                    String lStrQTY1 = EdtQTY.getText().toString();
                    lStrQQty = lStrQTY1;
                        // When customer and consignee show the same text, as after a scan fills
                        // both, the consignee code is set to the customer code.
                        if (lStrCustomer1.equalsIgnoreCase(lStrConsignee1)) {
                            lStrconsigneeValue = lStrGetCustomersValue;
                        }
                        // The confirmation cannot be cancelled with back or an outside tap; only
                        // YES or NO closes it.
                        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(ScanActivity.this);
                        alert.setCancelable(false);
                        alert.setTitle("Confirm Advice...");
                        alert.setMessage("Are you sure you want save this advice?");
                        alert.setIcon(R.drawable.ic_save_red_700_24dp);
                        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                {
                                    // YES checks the connection again before posting. Submit is
                                    // hidden while the post runs and is shown again only by a
                                    // failed post.
                                    if (connectionDetector.isConnectingToInternet()) {
                                        btnSubmit.setVisibility(View.GONE);
                                        sendbody.setDispatchAdvices(BodylistList);
                                        // If every row was skipped for an empty quantity, nothing
                                        // is posted and the empty-record alert is shown instead.
                                        // Submit stays hidden unless the post fails.
                                        if (BodylistList.size() == 0) {
                                            btnSubmit.setVisibility(View.GONE);
                                            RecordEmpty();
                                        } else {
                                            PostDispatchAdviceEntry();
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        });
                        alert.show();
                }
            }
        });
        // Checks the same fields as Submit, plus item code and quantity, then sends the item to
        // ValidateItem. The row itself is added only in ValidateItem's success callback.
        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String lStrSubDocType = autoSubDoc.getText().toString();
                String lStrCustomer = autoCustomer.getText().toString();
                String lStrConsignee = autoconsignee.getText().toString();
                String lStrItemCode = autoItemCode.getText().toString();
                String lStrTransportMode = autoTransportMode.getText().toString();
                String lStrVehicel = autoVehicle.getText().toString();
                String lStrQTY = EdtQTY.getText().toString();
                String lStrRemark = Edt_Remark.getText().toString();
                String lStrTerms = Edt_Terms.getText().toString();

                if (lStrCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();

                } else if (lStrConsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (lStrItemCode.equalsIgnoreCase("")) {
                    autoconsignee.setError(null);
                    autoItemCode.setError("Select ItemCode");
                    autoItemCode.requestFocus();
                } else if (lStrSubDocType.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (lStrTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (lStrVehicel.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                }
                else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    autoVehicle.setText("");

                    AlertDialog alertDialog = new AlertDialog.Builder(ScanActivity.this).create();
                    alertDialog.setTitle("Sorry,we couldn't found this vechical no in database");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                    alertDialog.setIcon(R.drawable.no_vech_found);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();
                }
                else if (lStrQTY.equalsIgnoreCase("")) {
                    autoVehicle.setError(null);
                    EdtQTY.setError("Enter Quantity");
                    EdtQTY.requestFocus();
                }

                else {
                    EdtQTY.setError(null);
                    String lStrCustomer1 = autoCustomer.getText().toString();
                    String lStrConsignee1 = autoconsignee.getText().toString();
                    String lStrItemCode1 = autoItemCode.getText().toString();
                    String lStrTransportMode1 = autoTransportMode.getText().toString();
                    String lStrVehicel1 = autoVehicle.getText().toString();
                    String lStrQTY1 = EdtQTY.getText().toString();
                    lStrQQty = lStrQTY1;
                    // Non-numeric quantity text, such as "1,5", is refused like an empty one. The
                    // value is not used afterwards in this branch. ValidateItem parses lStrQQty
                    // again.
                    try {
                        Float fnewLStrQyt = Float.parseFloat(lStrQTY1);
                    } catch (NumberFormatException nfe) {
                        EdtQTY.setError("Enter Quantity");
                        EdtQTY.requestFocus();
                        return;
                    }
                    // Same customer-to-consignee copy as on Submit, done before validation so the
                    // row's consignee matches.
                    if (lStrCustomer1.equalsIgnoreCase(lStrConsignee1)) {
                        lStrconsigneeValue = lStrGetCustomersValue;
                    }
                    if (connectionDetector.isConnectingToInternet()) {

                        // For a scanned pallet, the entered quantity may not exceed the quantity
                        // in the scan. If either value fails parsing, it stays 0. For example,
                        // "5" or "3.5" against a scanned "3" is rejected.
                        if (lStrIsScna.equalsIgnoreCase("Scan")){
                            float lStrBarCode = 0;
                            float lStrQty = 0;
                            try {
                                lStrBarCode = Float.parseFloat(EdtQTY.getText().toString());
                                lStrQty = Float.parseFloat(Scan_Qty);
                            } catch (NumberFormatException nfe) {
                                System.out.println("Could not parse " + nfe);
                            }


                            // Equal values pass, so entering 3 against a scanned 3 goes on to
                            // validation.
                            if (lStrBarCode <= lStrQty) {

                                ValidateItem();
                            }else {
                                Toast.makeText(getApplicationContext(), "Qty Should Not Be Greater Than Pallet Scan qty", Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            ValidateItem();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Opens the scanner as soon as the screen is built, before the customer list has arrived.
        // The button below opens it again for further pallets.
        qrScan.initiateScan();
        btn_Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                qrScan.initiateScan();

            }
        });
    }

    /**
     * ZXing returns null for a result not started by IntentIntegrator, and that result goes to the
     * superclass. Null contents mean the scan was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //we will get scan results here
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            if (result != null) {
                // StringTokenizer skips empty fields, so "x,c,,p,3" gives four tokens and is
                // refused. Tokens after the fifth are ignored.
                if (result.getContents() == null || new StringTokenizer(result.getContents(), ",").countTokens() < 5) {
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {


                    Scan_PalletNo = "";
                    lStrIsScna = "Scan";
                    // comma-separated: an unused first field, then customer code, item id, pallet no and qty
                    String scan =result.getContents();
                    // The scan payload is split on commas into five tokens; a payload with fewer
                    // than five is refused above as not found. The first token is written to
                    // Scan_PalletNo and then overwritten by the fourth.
                    StringTokenizer stringTokenizer = new StringTokenizer(scan+"", ",");
                    Scan_PalletNo = stringTokenizer.nextToken();
                    Scan_CustomerCode = stringTokenizer.nextToken();
                    Scan_ItemId = stringTokenizer.nextToken();
                    Scan_PalletNo = stringTokenizer.nextToken();
                    Scan_Qty = stringTokenizer.nextToken();
                    btn_Scan.setText("Scan Multiple Items");

                    // While no row has been added, each scan records its customer code and refills
                    // the form for it, so the customer may still change.
                    if (lStrIsFirstTime.equalsIgnoreCase("")) {
                            lStrIsSameCutomer = Scan_CustomerCode;

                        // If the customer list has not loaded, or no entry's code matches, the
                        // fields stay as they were, although the code is still recorded above.
                        if (geGetCustomersAdapterAdapterlist != null) {
                            for (int i = 0; i < geGetCustomersAdapterAdapterlist.size(); i++) {
                                if (geGetCustomersAdapterAdapterlist.get(i).getValue().equalsIgnoreCase(Scan_CustomerCode)) {
                                    String lStrCuctomerCode = geGetCustomersAdapterAdapterlist.get(i).getText();
                                    autoCustomer.setText(lStrCuctomerCode);
                                    autoconsignee.setText(lStrCuctomerCode);
                                    autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                                    autoCustomer.setEnabled(false);
                                    lStrGetCustomersValue = geGetCustomersAdapterAdapterlist.get(i).getValue();
                                    if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                                        // GetNewConsineeList runs in the background and calls
                                        // NewGetItems on success. The item id set on the next line
                                        // is still in the field when NewGetItems reads it, so it
                                        // becomes the item search text before NewGetItems clears
                                        // the field.
                                        GetNewConsineeList();
                                        autoItemCode.setText(Scan_ItemId);
                                    }
                                    Toast.makeText(this, lStrCuctomerCode, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else if (lStrIsSameCutomer.equalsIgnoreCase(Scan_CustomerCode)) {
                        // After the first row, only scans for the same customer refill the form,
                        // and the consignee is locked as well. A scan for another customer shows
                        // alertOneButton, but its values remain in the Scan_ fields and lStrIsScna
                        // stays set.
                        if (geGetCustomersAdapterAdapterlist != null) {
                            for (int i = 0; i < geGetCustomersAdapterAdapterlist.size(); i++) {
                                if (geGetCustomersAdapterAdapterlist.get(i).getValue().equalsIgnoreCase(Scan_CustomerCode)) {
                                    String lStrCuctomerCode = geGetCustomersAdapterAdapterlist.get(i).getText();
                                    autoCustomer.setText(lStrCuctomerCode);
                                    autoconsignee.setText(lStrCuctomerCode);
                                    autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                                    autoconsignee.setBackgroundResource(R.drawable.btn_selected_spn);
                                    autoCustomer.setEnabled(false);
                                    autoconsignee.setEnabled(false);
                                    lStrGetCustomersValue = geGetCustomersAdapterAdapterlist.get(i).getValue();
                                    if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                                        GetNewConsineeList();
                                        autoItemCode.setText(Scan_ItemId);
                                    }
                                    Toast.makeText(this, lStrCuctomerCode, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else {
                        alertOneButton();
                    }

                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }


    /**
     * Loads sub document types for the current customer and item. One type fills and locks the
     * field, several fill the dropdown, and an empty or null reply leaves the field empty. Success
     * and failure both go on to GetTransportMode.
     */
    public void GetSubDocumentType() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        // Cleared first so that a type from an earlier item is not kept when the reply is empty.
        autoSubDoc.setText("");

        RestAdapter.getRestAdapter().create(ApiService.class).GetSubDocumentType(lStrGetCustomersValue, lStrItemCodeeValue, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                getSSubDocumentTypelist = result;
                if (getSSubDocumentTypelist != null && !getSSubDocumentTypelist.isEmpty()) {
                    if (getSSubDocumentTypelist.size() == 1) {

                        autoSubDoc.setText(getSSubDocumentTypelist.get(0).getText());
                        autoSubDoc.setEnabled(false);
                        lStrgetSubDocValue = getSSubDocumentTypelist.get(0).getValue();
                        autoTransportMode.requestFocus();
                    } else {
                        autoSubDoc.setEnabled(true);
                        AdapterSubDocumentType = new GetSubDocumentTypeAdapter(ScanActivity.this, (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
                        autoSubDoc.setAdapter(AdapterSubDocumentType);
                    }
                }

                // Dismissed before GetTransportMode, which puts a new dialog into the shared
                // field; dismissing afterwards would close the new one instead.
                dialog.dismiss();
                if (connectionDetector.isConnectingToInternet()) {
                    GetTransportMode();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // getBodyAs reads the error body as ErrorResponse. Without a body the result is
                // null, and only the dialog is dismissed.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        // An expired session sends the user to LoginActivity and closes this
                        // screen.
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
                if (connectionDetector.isConnectingToInternet()) {
                    GetTransportMode();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fills the transport mode dropdown, then, after success or failure, continues with
     * GetVehicles while online.
     */
    public void GetTransportMode() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetTransportMode(new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                getGetTransportModeAdapterlist = result;
                if (getGetTransportModeAdapterlist != null) {
                    AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(ScanActivity.this, (ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);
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
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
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
     * Last step of the chain: fills the vehicle dropdown with trimmed texts, appending to
     * Vechicallist on each success.
     */
    public void GetVehicles() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetVehicles(new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                getVehicleslist = result;
                if (getVehicleslist != null) {
                    AdapterVehiclesType = new GetVehiclesAdapter(ScanActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);
                    for (int i = 0; i < getVehicleslist.size(); i++) {
                        // The trimmed text goes into the list shown to the user, so picks and the
                        // lookup in the vehicle handler both compare trimmed text.
                        Vechicallist.add(getVehicleslist.get(i).getTrimText());
                    }
                    ArrayAdapter vechicaladpter = new ArrayAdapter(ScanActivity.this, android.R.layout.select_dialog_item, Vechicallist);
                    autoVehicle.setAdapter(vechicaladpter);

                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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

    //get customer list
    public void GetNewFilterSupplierList() {
        // Loads the customer list with an empty search string. The reply is the list that scans
        // are matched against.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        lStrpStrSearch = "";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                geGetCustomersAdapterAdapterlist = result;
                if (geGetCustomersAdapterAdapterlist != null) {
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(ScanActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                    autoCustomer.setAdapter(AdapterGetCustomersAdapter);
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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
     * Started by an accepted scan. It reloads the same customer list for the consignee dropdown,
     * replacing the list scans are matched against, then chains to NewGetItems.
     */
    public void GetNewConsineeList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();
        lStrpStrSearch = "";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                geGetCustomersAdapterAdapterlist = result;
                dialog.dismiss();
                if (geGetCustomersAdapterAdapterlist != null) {
                    // Marks that the consignee list has arrived.
                    lStrConci = "yes";
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(ScanActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                    autoconsignee.setAdapter(AdapterGetCustomersAdapter);
                    // Dismissed before NewGetItems, which puts its own dialog into the shared
                    // field.
                    dialog.dismiss();
                    NewGetItems();

                }

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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
     * Item search for the drawable click. The old adapter is removed so stale items are not shown,
     * then items are listed for the customer, sub document code, order number and typed text.
     */
    public void GetItems() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        autoItemCode.setAdapter(null);

        String lStrItemSearch = autoItemCode.getText().toString();
        RestAdapter.getRestAdapter().create(ApiService.class).GetMultipleItems(lStrGetCustomersValue, lStrDummySubDocCode, lStrpstrOrderNo, lStrItemSearch, new Callback<List<GetMultipleItemsSubDocType>>() {

            @Override
            public void success(List<GetMultipleItemsSubDocType> result, Response response) {
                getItemsAdapterlist = result;
                if (getItemsAdapterlist != null) {
                    AdapterGetItemsAdapter = new GetSubMultipleItemsAdapter(ScanActivity.this, (ArrayList<GetMultipleItemsSubDocType>) getItemsAdapterlist);

                    autoItemCode.setAdapter(AdapterGetItemsAdapter);
                    autoItemCode.showDropDown();
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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
     * Same search as GetItems, but for a scan: at call time the field holds the scanned item id,
     * which becomes the search text. On a 200 reply the field is cleared, the matches are listed,
     * and the scanned quantity is put into the quantity field with the cursor at its end.
     */
    public void NewGetItems() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        autoItemCode.setAdapter(null);

        String lStrItemSearch = autoItemCode.getText().toString();
        RestAdapter.getRestAdapter().create(ApiService.class).GetMultipleItems(lStrGetCustomersValue, lStrDummySubDocCode, lStrpstrOrderNo, lStrItemSearch, new Callback<List<GetMultipleItemsSubDocType>>() {

            @Override
            public void success(List<GetMultipleItemsSubDocType> result, Response response) {
                getItemsAdapterlist = result;
                // Only a 200 reply updates the form; other success codes only dismiss the dialog.
                if (response.getStatus() == 200) {
                    autoItemCode.setText("");
                    if (getItemsAdapterlist != null) {
                        autoItemCode.setText("");
                        AdapterGetItemsAdapter = new GetSubMultipleItemsAdapter(ScanActivity.this, (ArrayList<GetMultipleItemsSubDocType>) getItemsAdapterlist);

                        autoItemCode.setAdapter(AdapterGetItemsAdapter);
                        autoItemCode.showDropDown();
                        EdtQTY.setText(Scan_Qty);
                        EdtQTY.setSelection(EdtQTY.getText().length());
                        dialog.dismiss();
                    }
                }

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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
     * Posts all rows in sendbody in one request. On a 200 reply it shows the server's RetMsg in
     * the success dialog and clears the message and the vehicle flag. A failure shows Submit again
     * so the user can retry.
     */
    public void PostDispatchAdviceEntry() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(sendbody, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                if (response.getStatus() == 200) {

                    String lStrRetMsg = retMsg.getRetMsg();
                    // lStrErrorStatus must be set before SucessMessgaesMthd, which reads it while
                    // building the dialog; clearing it right after does not change the text shown.
                    lStrErrorStatus = lStrRetMsg;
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
                // When ErrorResponse.of returns null, RetrofitError's own message is shown in the
                // error dialog instead.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        lStrErrorStatus = errorMassage;
                        ErrorMessgaesMthd();
                        if (errorMassage.equalsIgnoreCase("No Records Found!")) {
                        }
                        Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                } else {
                    lStrErrorStatus = error.getMessage();
                    ErrorMessgaesMthd();
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows lStrErrorStatus as it is when called. Both buttons only close the dialog.
     */
    public void ErrorMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("Please try again !");
        alert.setMessage(lStrErrorStatus);
        alert.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();

    }

    /**
     * Cannot be dismissed except by Ok, which opens NewMultipleItemActivity and finishes this
     * screen, so a successful post always leaves the screen.
     */
    public void SucessMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("SucessFully Submited !");
        alert.setMessage(lStrErrorStatus);
        alert.setIcon(R.drawable.ic_verified_user_green_700_36dp);
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), NewMultipleItemActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alert.show();

    }

    /**
     * Names the customer shown in the customer field, the one already in use for the rows.
     */
    public void alertOneButton() {
        String lStrCustName = autoCustomer.getText().toString();
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(lStrCustName)
                .setMessage("Sorry You can not add Multiple Customers. you can add multiple items for same Customer :- " + lStrCustName)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }




    /**
     * Shows Scan_PalletNo as it is when called.
     */
    public void AlertSamePallet() {
        String lStrCustName = autoCustomer.getText().toString();
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(Scan_PalletNo)
                .setMessage("Sorry Same Pallet No Is Not Allowed :- " + Scan_PalletNo)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Shown when a confirmed Submit has no rows with a quantity.
     */
    public void RecordEmpty() {
        String lStrCustName = autoCustomer.getText().toString();
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Sorry")
                .setMessage("Empty Records Not Allowed . Please Add Atleast One Record:- ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }


    /**
     * Asks the server to validate the entry before it becomes a row. The row is added or merged
     * only in the success callback, on a 200 reply.
     */
    public void ValidateItem() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validating...");
        dialog.show();
        // Add has already checked lStrQQty as a number before calling this.
        Float fnewLStrQyt = Float.parseFloat(lStrQQty);
        // Sends customer code, date, item code, sub document code, quantity and Scan_PalletNo,
        // which is empty for items added without a scan.
        RestAdapter.getRestAdapter().create(ApiService.class).ValidateItem1(lStrGetCustomersValue, currentDateTimeString, lStrItemCodeeValue, lStrgetSubDocValue, fnewLStrQyt, Scan_PalletNo, new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse result, Response response) {
                if (response.getStatus() == 200) {

                    dialog.dismiss();
                    // Collapses the optional sections, as the "view less" label does, and shows
                    // the label that expands them.
                    lyt_consinee.setVisibility(View.GONE);
                    lyt_saletype.setVisibility(View.GONE);
                    lyt_trasport_mode.setVisibility(View.GONE);
                    lyt_vechicalno.setVisibility(View.GONE);
                    txtLblRequiredBy.setVisibility(View.VISIBLE);
                    lyt_date.setVisibility(View.GONE);

                    // Rows are touched only if an item was picked from the dropdown at some point;
                    // lStrItemDesc is not cleared afterwards.
                    if (lStrItemDesc != null && !lStrItemDesc.isEmpty()) {
                        String lStrQty = autoItemCode.getText().toString();
                        autoItemCode.setError(null);
                        // Rows are keyed by the item field's trimmed text, so adding the same item
                        // text a second time counts as a duplicate.
                        String lStrItemsendRem = autoItemCode.getText().toString().trim();

                        if (ItemlistDesc.contains(lStrItemsendRem)) {
                            // Without a scan, a duplicate only gets an error on the item field,
                            // and nothing is added.
                            if (lStrIsScna.equalsIgnoreCase("")){
                                autoItemCode.setError("Item already Exist");
                            }else {
                                if (ItemlistDesc.contains(lStrItemsendRem)) {
                                    int indx = ItemlistDesc.indexOf(lStrItemsendRem);
                                    String StrSameitemCode = ItemlistDesc.get(indx);
                                    // contains matches whole entries. With rows ["P1","P2,P3"],
                                    // scanning P1 shows the same-pallet alert here, while P3
                                    // passes and is handled by the split check further down.
                                    // TempPalletList holds the lists read during the previous
                                    // merge, since it is refreshed only below.
                                    if (TempPalletList.contains(Scan_PalletNo)) {

                                        AlertSamePallet();
                                    }else {
                                        if (ItemlistDesc.contains(lStrItemsendRem)) {

                                            // Reads the adapter's current ids, quantities and
                                            // pallet fields, then looks for the row whose item id
                                            // equals the scanned item id.
                                            if (listPalletInAdapter.getitemmsQty() != null && listPalletInAdapter.getItemIdd().size() > 0) {
                                                TestArrayList = listPalletInAdapter.getItemIdd();
                                                TempQrtyArrayList = listPalletInAdapter.getitemmsQty();
                                                TempPalletList = listPalletInAdapter.getItem_PalletList();

                                                if (TestArrayList.size() > 0) {
                                                    for (int k = 0; k < TestArrayList.size(); k++) {

                                                        if (!TestArrayList.get(k).equalsIgnoreCase("")) {
                                                            String NewItemCode = TestArrayList.get(k);
                                                            String NewQty = TempQrtyArrayList.get(k);
                                                            // Only a row whose item id equals Scan_ItemId,
                                                            // ignoring case, is merged; if none matches, no row
                                                            // changes.
                                                            if (NewItemCode.equalsIgnoreCase(Scan_ItemId)){

                                                                BigDecimal FinalQty = BigDecimal.ZERO;
                                                                try {
                                                                    // The new quantity is the row's quantity plus the
                                                                    // entered quantity, for example 10 + 4 = 14 or
                                                                    // 10 + 2.5 = 12.5. If either one is not a number,
                                                                    // FinalQty stays 0 and that 0 is written into the row.
                                                                    FinalQty = new BigDecimal(NewQty).add(new BigDecimal(EdtQTY.getText().toString().trim()));
                                                                } catch (NumberFormatException nfe) {
                                                                    System.out.println("Could not parse " + nfe);
                                                                }

                                                                // The same whole-entry test is repeated with the
                                                                // lists just read from the adapter.
                                                                if (TempPalletList.contains(Scan_PalletNo)){
                                                                    AlertSamePallet();
                                                                    if (NewValPalletNo.contains(Scan_PalletNo)){
                                                                        AlertSamePallet();

                                                                    }

                                                                }else if(ItemlistDesc.contains(lStrItemsendRem)){
                                                                    // Each row's pallet field is a comma-joined list,
                                                                    // for example "P1,P2". A new pallet number is
                                                                    // appended only if the row's list does not already
                                                                    // hold it; "P1" is not held by "P12".
                                                                    if (!TempPalletList.get(k).equalsIgnoreCase(Scan_PalletNo)) {
                                                                        for (int p = 0; p < TempPalletList.size(); p++) {
                                                                            // a row may hold several pallet numbers joined by commas
                                                                            String[] items = TempPalletList.get(p).split(",");

                                                                            for (int q = 0; q < items.length; q++) {
                                                                                String item = items[q];
                                                                                System.out.println("item = " + item);

                                                                                if (!item.equalsIgnoreCase(Scan_PalletNo)) {
                                                                                    if (!Arrays.asList(TempPalletList.get(k).split(",")).contains(Scan_PalletNo)){
                                                                                        // This can run once per non-matching token across
                                                                                        // all rows, but after the first update the row
                                                                                        // holds Scan_PalletNo, so this guard stops
                                                                                        // further updates.
                                                                                        listPalletInAdapter.addItem(k, FinalQty + "");
                                                                                        // addItem receives the summed quantity as text, such
                                                                                        // as "14". UpdatePallet receives the row's pallet
                                                                                        // field with the scanned number appended, so "P1"
                                                                                        // with P4 scanned becomes "P1,P4".
                                                                                        listPalletInAdapter.UpdatePallet(k,TempPalletList.get(k)+","+Scan_PalletNo);
                                                                                        // The layout manager is set, the adapter reattached,
                                                                                        // and llm set last, so the list ends up using llm,
                                                                                        // which was created with the first row.
                                                                                        rv.setLayoutManager(new WrapContentLinearLayoutManager(ScanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                                                                        rv.setAdapter(listPalletInAdapter);
                                                                                        rv.setLayoutManager(llm);

                                                                                    }

                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    }

                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Appends a new row as the first-row branch does, also
                                            // records the pallet in NewValPalletNo, and keeps the
                                            // current llm.
                                            autoItemCode.setError(null);
                                            ItemQtylist.add(EdtQTY.getText().toString().trim());
                                            ItemlistDesc.add(autoItemCode.getText().toString().trim());
                                            ItemItemId.add(lStrItemCodeeValue);
                                            ItemClosingStock.add(autoVehicle.getText().toString().trim());
                                            lStrEdt = Edt_Remark.getText().toString().trim();
                                            lStrEdt_Terms = Edt_Terms.getText().toString().trim();
                                            ItemRemark.add(lStrEdt);
                                            Item_Terms.add(lStrEdt_Terms);
                                            Item_PalletNo.add(Scan_PalletNo);
                                            NewValPalletNo.add(Scan_PalletNo);
                                            listPalletInAdapter = new NewPalletAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, Item_PalletNo, ScanActivity.this);
                                            rv.setLayoutManager(new WrapContentLinearLayoutManager(ScanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                            rv.setAdapter(listPalletInAdapter);
                                            rv.setLayoutManager(llm);
                                        }
                                    }

                                }
                            }

                        } else {
                            // First add of an item text: one entry is appended to each parallel
                            // list at the same index, and a new adapter and a vertical
                            // LinearLayoutManager are set on the list.
                            autoItemCode.setError(null);
                            ItemQtylist.add(EdtQTY.getText().toString().trim());
                            ItemlistDesc.add(autoItemCode.getText().toString().trim());
                            ItemItemId.add(lStrItemCodeeValue);
                            ItemClosingStock.add(autoVehicle.getText().toString().trim());
                            lStrEdt = Edt_Remark.getText().toString().trim();
                            lStrEdt_Terms = Edt_Terms.getText().toString().trim();
                            ItemRemark.add(lStrEdt);
                            Item_Terms.add(lStrEdt_Terms);
                            Item_PalletNo.add(Scan_PalletNo);
                            listPalletInAdapter = new NewPalletAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, Item_PalletNo, ScanActivity.this);
                            llm = new LinearLayoutManager(ScanActivity.this);
                            rv.setAdapter(listPalletInAdapter);
                            rv.setLayoutManager(llm);
                        }
                        // After any handled add, whether added, merged, or refused as a duplicate
                        // or same pallet, the entry fields are cleared, the header fields locked,
                        // and Add hidden until another item is picked.
                        autoItemCode.setText("");
                        Edt_Remark.setText("");
                        EdtQTY.setText("");
                        Edt_Terms.setText("");
                        autoItemCode.requestFocus();
                        autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoconsignee.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoSubDoc.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoTransportMode.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        btnSubmit.setVisibility(View.VISIBLE);
                        btn_Add.setVisibility(View.INVISIBLE);
                        autoCustomer.setEnabled(false);
                        autoconsignee.setEnabled(false);
                        autoSubDoc.setEnabled(false);
                        autoTransportMode.setEnabled(false);
                        autoVehicle.setEnabled(false);
                        autoSubDoc.setPadding(5, 5, 5, 5);
                        autoTransportMode.setPadding(5, 5, 5, 5);
                        autoVehicle.setPadding(5, 5, 5, 5);
                        // From now on, scans must match lStrIsSameCutomer, and Add no longer caps
                        // the quantity until the next scan.
                        lStrIsFirstTime = "No";
                        lStrIsScna = "";
                    }
                    dialog.dismiss();
                    // Cleared so that a later Add without a scan sends and stores an empty pallet
                    // number.
                    Scan_PalletNo = "";
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the server's message in the error dialog. The entry fields keep their
                // values, so Add can be pressed again.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMassage = errorResponse.getMessage();
                        lStrErrorStatus = errorMassage;
                        ErrorMessgaesMthd();
                        if (errorMassage.equalsIgnoreCase("No Records Found!")) {
                        }
                        if (errorMassage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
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
}
