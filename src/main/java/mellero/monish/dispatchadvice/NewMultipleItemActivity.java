/*
 * Drives a dispatch-entry screen. The user picks a customer, consignee, item, sub-document type,
 * transport mode and vehicle, then adds item lines that the server validates one at a time, and
 * finally posts all lines as one batch. Startup checks whether QR scanning is allowed and then
 * loads customers. Picking an item chains loads of sub-document types, transport modes and
 * vehicles, each started from the previous callback. Selections are kept as server codes in string
 * fields, which Add and Submit read instead of widget text. A successful validation appends to
 * parallel lists and locks the header fields, and Submit turns adapter-held rows into
 * DispatchAdvices and posts them.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import mellero.monish.dispatchadvice.Model.AllowQRCodeScanResponse;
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
import mellero.monish.dispatchadvice.Presenter.AddSuplierAdapter;
import mellero.monish.dispatchadvice.Presenter.DrawableClickListener;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubMultipleItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The consignee, item, sub-document, transport-mode and vehicle loads, which the QR handler can
 * start together, each show their own ProgressDialog and dismiss it in their callback. Every other
 * network method assigns a new ProgressDialog to the shared dialog field before its request, and
 * its callback dismisses whatever that field holds when the callback runs.
 */
public class NewMultipleItemActivity extends BaseActivity {
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    private DataHolder session;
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
    private TextView txtLblRequiredBy;
    private RelativeLayout top_headerss;
    private Button btnSubmit;
    private LinearLayout top_linear_layout_id;


    private EditText EdtQTY;
    /**
     * Remark and terms text, captured from the input boxes by ValidateItem just before they are
     * appended to ItemRemark and Item_Terms.
     */
    String lStrEdt = "";
    String lStrEdt_Terms = "";
    /**
     * Set to "yes" once a consignee list load succeeds; the QR handler checks it before filling
     * the consignee and item fields.
     */
    String lStrConci = "";
    /**
     * Quantity text copied from EdtQTY by Add and Submit. ValidateItem parses it to a Float, so it
     * must hold a number when that method runs.
     */
    String lStrQQty = "";
    /**
     * Order number of the last picked item, passed to GetItems as a search filter together with
     * lStrDummySubDocCode.
     */
    String lStrpstrOrderNo = "";

    Typeface Font;
    Typeface FontBold;


    /**
     * Device identifier read in onCreate and sent as DeviceID on every submitted row.
     */
    String android_id = "";
    /**
     * Read from DataHandler under the UserCode and SiteCodes keys; they fill UserCode and SiteCode
     * on each submitted row.
     */
    String lStrUserCode = "";
    String lStrSSSiteCode = "";
    private TextView txt_lbl_view_less;
    private LinearLayout lyt_consinee;
    private LinearLayout lyt_saletype;
    private LinearLayout lyt_trasport_mode;
    private LinearLayout lyt_vechicalno;
    private LinearLayout lyt_date;
    private RecyclerView rv;
    private IntentIntegrator qrScan;
    private Button btn_Scan;
    ImageView img_delete;

    /**
     * Adapters are recreated on each successful load. The item-click listeners index into them
     * with the clicked position, so each must be the adapter currently bound to its field.
     */
    GetCustomersAdapter AdapterGetCustomersAdapter;
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;

    /**
     * Shared by the network methods that do not show their own dialog; each request replaces it,
     * and each callback dismisses the current one in both outcomes.
     */
    private ProgressDialog dialog;
    /**
     * Customer list from the last GetCustomers call. Both the customer load and the consignee load
     * overwrite it, and the QR handler searches it by value.
     */
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    private List<GetSubDocumentType> getVehicleslist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    /**
     * Code of the chosen sub-document type. It is set either by the dropdown or automatically when
     * the server returns a single type.
     */
    String lStrgetSubDocValue = "";
    /**
     * Copy of the picked item's value, cleared with the item box once a line is validated; Add
     * asks for an item and ValidateItem only appends a line when this is non-empty.
     */
    String lStrItemDesc = "";
    /**
     * Sub-document code carried by the picked item entry, used here only as a GetItems filter.
     */
    String lStrDummySubDocCode = "";
    /**
     * Today's date in MM/dd/yyyy form, sent as DocDate on each row and to ValidateItem.
     */
    String currentDateTimeString = "";


    private ViewStub vsHeader;
    /**
     * Request body for the batch post; its advice list is set to BodylistList just before posting.
     */
    DispatchAdviceMultipleItemsEntry sendbody;
    private EditText Edt_Remark;
    String lStrgetTransportMode = "";
    String lStrconsigneeValue = "";
    String lStrItemCodeeValue = "";
    String lStrGetCustomersValue = "";
    String lStrConsingeSearch = "";
    String lStrpStrSearch = "";
    String lStrgetVechicalValue = "";
    /**
     * Message shown by the success or error dialog, set right before either dialog is built.
     */
    String lStrErrorStatus = "";

    /**
     * Rows rebuilt from scratch on every Submit tap and attached to sendbody when the user
     * confirms.
     */
    List<DispatchAdvices> BodylistList = null;
    DispatchAdvices listMultipleAdvice;
    AddSuplierAdapter listPalletInAdapter;
    /**
     * Trimmed vehicle texts filled from getVehicleslist in order, so an index found here selects
     * the matching server entry. It is appended to, not replaced, on each GetVehicles success.
     */
    ArrayList<String> Vechicallist;
    /**
     * Lists taken from listPalletInAdapter during Submit; entries at the same index in them
     * describe one row.
     */
    ArrayList<String> Modifiedlist;
    ArrayList<String> ModifiedTerms;
    ArrayList<String> ModifiedRemark;
    ArrayList<String> ItemlistDesc;
    LinearLayoutManager llm;

    /**
     * Parallel lists filled by ValidateItem, one entry per accepted line at the same index:
     * quantity, item text, item code, vehicle text, remark and terms. ItemlistDesc is also used to
     * reject an item text that is already present.
     */
    ArrayList<String> ItemItemId;
    ArrayList<String> Item_Terms;
    ArrayList<String> ItemRemark;
    ArrayList<String> ItemClosingStock;
    ArrayList<String> ItemQtylist;
    ArrayList<String> ItemlistOrderNo = new ArrayList<>();


    private Button btn_Add;
    private TextView txt_Remark;
    private TextView txt_terms;
    private EditText Edt_Terms;
    /**
     * Server flag from AllowQRCodeScan that controls whether the scan button is shown.
     */
    boolean IsAllowQRCode = false;
    /**
     * Set to "yes" when a vehicle was picked from the loaded list, or when the transport mode
     * needs no vehicle. Empty blocks both Add and Submit with an alert.
     */
    String lStrMatchesVech = "";

    /**
     * Binds the header and form widgets. It must run after setContentView, since findViewById
     * searches the inflated layout, and before onCreate touches any of these fields.
     */
    private void assignViews() {
        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        top_headerss = (RelativeLayout) findViewById(R.id.top_headerss);
        top_linear_layout_id = (LinearLayout) findViewById(R.id.top_linear_layout_id);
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

    private TextView txtQTY;

    /**
     * Prepares fonts, stored settings and lists, wires every listener, and starts the startup
     * request chain when online. The lists are created before the first request because callbacks
     * append to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font is applied to labels and inputs, and FontBold to the toggle labels and both
        // buttons.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_new_multiple_item);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        BodylistList = new ArrayList<>();
        Vechicallist = new ArrayList<>();

        img_delete = (ImageView) findViewById(R.id.img_delete);


        // Site code and name are only used for the header title; the SiteCodes value read later is
        // what goes into each row.
        String lStrSiteCode = datHandler.getData("SiteCode");
        String lStrSiteName = datHandler.getData("SiteName");
        sendbody = new DispatchAdviceMultipleItemsEntry();

        session = new DataHolder(this);

        setHeader("Dispatch Entry For " + lStrSiteCode + " : " + lStrSiteName, true, true);
        assignViews();
        // Scan stays hidden until AllowQRCodeScan reports that scanning is allowed.
        btn_Scan.setVisibility(View.GONE);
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

        // Submit appears only after a line has passed server validation in ValidateItem.
        btnSubmit.setVisibility(View.GONE);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Two formats of the same day: MM/dd/yyyy goes to the server and dd/MM/yyyy is shown. For
        // example, day 5 of month 3 is sent month first as 03/05 and displayed day first as 05/03.
        SimpleDateFormat iFormat = new SimpleDateFormat("MM/dd/yyyy");
        currentDateTimeString = iFormat.format(new Date());
        SimpleDateFormat oFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateTime = oFormat.format(new Date());
        txtDisplayDate.setText(currentDateTime);


        // Expands the optional consignee, sale type, transport, vehicle and date sections and
        // swaps this label for the collapse label; txt_lbl_view_less reverses both.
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

        // Starts the chain AllowQRCodeScan followed by the customer load. Without a connection
        // nothing is loaded and only a toast is shown.
        if (connectionDetector.isConnectingToInternet()) {
            AllowQRCodeScan();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Clears the chosen vehicle and resets lStrMatchesVech, so Add and Submit demand a fresh
        // vehicle choice.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lStrMatchesVech = "";
                autoVehicle.setText("");
                autoVehicle.setEnabled(true);


            }
        });


        // Opens the suggestion list on any touch. Returning false leaves the normal touch
        // handling, such as focus and cursor, in place.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });

        // Reads the code from AdapterSubDocumentType by clicked position. That adapter is only
        // bound when the server returned more than one type; a single type is filled in and locked
        // without a list.
        autoSubDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoSubDoc.setError(null);

                if (adapterView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                }
                try {
                    autoSubDoc.setError(null);
                    String selection = adapterView.getItemAtPosition(i).toString();
                    GetSubDocumentType entry = AdapterSubDocumentType.getItem(i);
                    entry.getText();
                    lStrgetSubDocValue = entry.getValue();
                    autoTransportMode.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        autoTransportMode.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoTransportMode.showDropDown();
                return false;
            }
        });
        // Stores the chosen mode's code and decides from its display text whether a vehicle must
        // still be picked.
        autoTransportMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoTransportMode.setError(null);

                if (adapterView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                }
                try {
                    autoTransportMode.setError(null);
                    String selection = adapterView.getItemAtPosition(i).toString();
                    GetSubDocumentType entry = AdapterGetTransportModeAdapterType.getItem(i);
                    String lStrTransportMode = entry.getText();
                    lStrgetTransportMode = entry.getValue();
                    autoVehicle.requestFocus();
                    // Some modes need no vehicle: the vehicle box gets the mode name, is locked
                    // and marked as matched, so Add passes the vehicle checks. Any other mode
                    // clears and reopens the vehicle box and clears the match flag. For example,
                    // switching from BY HAND to another mode forces a new vehicle pick.
                    if (lStrTransportMode.equalsIgnoreCase("BY HAND")) {
                        lStrMatchesVech = "yes";
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                    } else if (lStrTransportMode.equalsIgnoreCase("BY POST")) {
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    } else if (lStrTransportMode.equalsIgnoreCase("BY POST")) {
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    } else if (lStrTransportMode.equalsIgnoreCase("TEJAS COURIERS")) {
                        autoVehicle.setText(lStrTransportMode);
                        EdtQTY.requestFocus();
                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                        autoVehicle.setEnabled(false);
                        lStrMatchesVech = "yes";
                    } else {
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
            public boolean onTouch(View v, MotionEvent event) {
                autoVehicle.showDropDown();
                return false;
            }
        });

        // Accepts a vehicle only if its text is in the loaded list, and then locks the vehicle and
        // transport boxes.
        autoVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoVehicle.setError(null);
                if (adapterView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                }
                try {
                    autoVehicle.setError(null);
                    String lStrVehicle = adapterView.getItemAtPosition(i).toString();
                    // A match takes the display text from the server entry at the same index and
                    // sets the match flag. No match clears transport mode and shows an alert whose
                    // Retry button only closes it.
                    if (Vechicallist.contains(lStrVehicle)) {
                        int position = Vechicallist.indexOf(lStrVehicle);
                        GetSubDocumentType entry = getVehicleslist.get(position);
                        String lStrgetDesc = entry.getText();
                        autoVehicle.setText(lStrgetDesc);
                        autoTransportMode.setEnabled(false);
                        autoTransportMode.setBackgroundResource(R.drawable.btn_spn);
                        lStrMatchesVech = "yes";
                        autoVehicle.setEnabled(false);
                    } else {
                        autoTransportMode.setEnabled(true);
                        autoTransportMode.setText("");
                        AlertDialog alertDialog = new AlertDialog.Builder(NewMultipleItemActivity.this).create();
                        alertDialog.setTitle("Sorry,we couldn't found this vechical number in database");
                        alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                        alertDialog.setIcon(R.drawable.no_vech_found);
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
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


        autoCustomer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoCustomer.showDropDown();
                return false;
            }
        });
        // Stores the customer code, starts the consignee load and moves focus on to the item box.
        autoCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoCustomer.setError(null);
                try {
                    if (adapterView != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                    }
                    autoCustomer.setError(null);
                    String selection = adapterView.getItemAtPosition(i).toString();
                    GetSubDocumentType entry = AdapterGetCustomersAdapter.getItem(i);
                    String lStrCustomer = entry.getText();
                    // An empty code skips the consignee load. The consignee box is prefilled with
                    // the customer name right away, before the consignee list arrives. If both
                    // names stay equal, Add and Submit copy the customer code into
                    // lStrconsigneeValue.
                    lStrGetCustomersValue = entry.getValue();
                    if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                        GetNewConsineeList();
                    }
                    autoconsignee.setText(lStrCustomer);
                    autoItemCode.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        autoconsignee.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoconsignee.showDropDown();
                return false;
            }
        });
        // Indexes AdapterGetCustomersAdapter by position. That field holds either the customer or
        // the consignee adapter, and both come from GetCustomers with an empty search, so the
        // position maps to the same entry.
        autoconsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoconsignee.setError(null);
                try {
                    if (adapterView != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                    }
                    GetSubDocumentType entry = AdapterGetCustomersAdapter.getItem(i);
                    String lStrCustomer = entry.getText();
                    lStrconsigneeValue = entry.getValue();
                    autoconsignee.setText(lStrCustomer);
                    autoItemCode.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        autoItemCode.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoItemCode.showDropDown();
                return false;
            }
        });
        // Captures the picked item's code, sub-document code and order number, then starts the
        // dependent loads.
        autoItemCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoItemCode.setError(null);
                try {
                    if (adapterView != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                    }

                    // The sub-document code and order number carried by the entry narrow later
                    // GetItems searches. A non-empty item code starts the sub-document,
                    // transport-mode and vehicle load chain.
                    GetMultipleItemsSubDocType entry = AdapterGetItemsAdapter.getItem(i);
                    String lStrItemCode = entry.getText();
                    lStrItemCodeeValue = entry.getValue();
                    lStrItemDesc = lStrItemCodeeValue;

                    lStrDummySubDocCode = entry.getSubDocCode();
                    lStrpstrOrderNo = entry.getOrderNo();

                    autoItemCode.setText(lStrItemCode);
//                    For Sub Doc
                    autoSubDoc.requestFocus();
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
        // A view keeps one touch listener, so this replaces the dropdown listener set earlier for
        // autoItemCode. A drawable click searches items using the typed text, and returning true
        // consumes the touch.
        autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoItemCode) {
            public boolean onDrawableClick() {
                if (!autoItemCode.getText().toString().equalsIgnoreCase("")) {
                    GetItems();


                } else {
                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Item Code", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

        });
        // Builds the batch rows first, then validates the header fields, and only posts after the
        // user confirms.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lStrSubDoc = autoSubDoc.getText().toString();
                String lStrCustomer = autoCustomer.getText().toString();
                String lStrConsignee = autoconsignee.getText().toString();
                String lStrItemCode = autoItemCode.getText().toString();
                String lStrTransportMode = autoTransportMode.getText().toString();
                String lStrVechicalNo = autoVehicle.getText().toString();
                String lStrQTY = EdtQTY.getText().toString();

                BodylistList.clear();

                // Rows come only from listPalletInAdapter. BodylistList stays empty, and a
                // confirmed Submit ends in RecordEmpty, in two cases: the adapter is null, or its
                // quantity, remark or terms list is null or the quantities are empty.
                if (listPalletInAdapter != null) {
                    if (listPalletInAdapter.getitemmsQty() != null && listPalletInAdapter.getItemRemark() != null && listPalletInAdapter.getItem_Terms() != null) {
                        if (listPalletInAdapter.getitemmsQty().size() > 0) {
                            ItemQtylist = listPalletInAdapter.getitemmsQty();
                            Modifiedlist = listPalletInAdapter.getItemIdd();
                            ModifiedRemark = listPalletInAdapter.getItemRemark();
                            ModifiedTerms = listPalletInAdapter.getItem_Terms();


                            if (Modifiedlist.size() > 0) {
                                for (int d = 0; d < Modifiedlist.size(); d++) {

                                    // Each pass overwrites lStrItemCodeeValue with the row's code,
                                    // so after the loop it holds the last row's code. Header
                                    // fields are shared by all rows. Rows with an empty quantity
                                    // are skipped: quantities "5", "" and "2.5" give two rows,
                                    // with 5.0 and 2.5.
                                    lStrItemCodeeValue = Modifiedlist.get(d);
                                    String lStrQQuantity = ItemQtylist.get(d);
                                    String lStrQRemarks = ModifiedRemark.get(d);
                                    String lStrQTerms = ModifiedTerms.get(d);

                                    if (!lStrQQuantity.equalsIgnoreCase("")) {
                                        Float lStrQuantity = Float.parseFloat(lStrQQuantity);

                                        listMultipleAdvice = new DispatchAdvices();
                                        listMultipleAdvice.setSiteCode(lStrSSSiteCode);
                                        listMultipleAdvice.setMobAdviceSrNo(0);
                                        listMultipleAdvice.setDocDate(currentDateTimeString);
                                        listMultipleAdvice.setDocCode("");
                                        listMultipleAdvice.setSubDocCode(lStrgetSubDocValue);
                                        listMultipleAdvice.setAcNo(lStrGetCustomersValue);
                                        listMultipleAdvice.setConsigneeAcNo(lStrconsigneeValue);
                                        listMultipleAdvice.setItemCode(lStrItemCodeeValue);
                                        listMultipleAdvice.setQuantity(lStrQuantity);
                                        listMultipleAdvice.setTransportMode(lStrgetTransportMode);
                                        listMultipleAdvice.setRemarks(lStrQRemarks);
                                        listMultipleAdvice.setTerms(lStrQTerms);
                                        listMultipleAdvice.setVehicleNo(lStrVechicalNo);
                                        listMultipleAdvice.setAdviceSrNo("");
                                        listMultipleAdvice.setInvoiceSrNo("");
                                        listMultipleAdvice.setUserCode(lStrUserCode);
                                        listMultipleAdvice.setDeviceID(android_id);
                                        listMultipleAdvice.setPalletNo("");
                                        BodylistList.add(listMultipleAdvice);
                                        System.out.println(BodylistList.toString());

                                    }
                                }
                            }
                        }
                    }
                }
                // Checks fields in a fixed order and flags only the first empty one. Unlike Add,
                // it checks neither item code nor quantity, since those live in the rows.
                if (lStrCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (lStrConsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (lStrSubDoc.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (lStrTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (lStrVechicalNo.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vehicle No.");
                    autoVehicle.requestFocus();
                } else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(NewMultipleItemActivity.this).create();
                    alertDialog.setTitle("Sorry,we couldn't found this Vehicle number DataBase");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vehicle");
                    alertDialog.setIcon(R.drawable.no_vech_found);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alertDialog.show();
                } else {

                    EdtQTY.setError(null);
                    String lStrCheckCustomer = autoCustomer.getText().toString();
                    String lStrCheckConsignee = autoconsignee.getText().toString();
                    String lStrCheckItemCode = autoItemCode.getText().toString();
                    String lStrCheckTransportMode = autoTransportMode.getText().toString();
                    String lStrCheckVechicalNo = autoVehicle.getText().toString();
                    String lStrQQTY = EdtQTY.getText().toString();
                    lStrQQty = lStrQQTY;

                    // When both boxes show the same name, the consignee code is taken from the
                    // customer selection.
                    if (lStrCheckCustomer.equalsIgnoreCase(lStrCheckConsignee)) {
                        lStrconsigneeValue = lStrGetCustomersValue;
                    }
                    // The confirmation cannot be dismissed by tapping outside; only YES posts, and
                    // NO just closes it with a toast.
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NewMultipleItemActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Confirm Advice...");
                    builder.setMessage("Are you sure you want save this advice?");
                    builder.setIcon(R.drawable.ic_save_red_700_24dp);
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        // Submit is hidden before the empty check, so it stays
                                        // hidden in both branches until the post fails,
                                        // ValidateItem succeeds again or the activity restarts.
                                        btnSubmit.setVisibility(View.GONE);
                                        sendbody.setDispatchAdvices(BodylistList);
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
                            });
                    builder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                }
                            });
                    builder.show();


                }
            }

        });


        // Checks customer, consignee, item, sub-document, transport, vehicle, quantity and vehicle
        // match in that order, stopping at the first failure. Only then does it ask the server to
        // validate the line.
        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lStrSubDoc = autoSubDoc.getText().toString();
                String lStrCustomer = autoCustomer.getText().toString();
                String lStrConsignee = autoconsignee.getText().toString();
                String lStrItemCode = autoItemCode.getText().toString();
                String lStrTransportMode = autoTransportMode.getText().toString();
                String lStrVechicalNo = autoVehicle.getText().toString();
                String lStrQTY = EdtQTY.getText().toString();
                String lStrETEdt = Edt_Remark.getText().toString();
                String lStrTerms = Edt_Terms.getText().toString();


                if (lStrCustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (lStrConsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (lStrItemCode.equalsIgnoreCase("") || lStrItemDesc.equalsIgnoreCase("")) {
                    autoconsignee.setError(null);
                    autoItemCode.setError("Select ItemCode");
                    autoItemCode.requestFocus();
                } else if (lStrSubDoc.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (lStrTransportMode.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (lStrVechicalNo.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                } else if (lStrQTY.equalsIgnoreCase("")) {
                    autoVehicle.setError(null);
                    EdtQTY.setError("Enter Quantity");
                    EdtQTY.requestFocus();

                } else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    // Clears the typed vehicle so the user must pick one from the list or through
                    // the transport mode.
                    autoVehicle.setText("");
                    AlertDialog alertDialog = new AlertDialog.Builder(NewMultipleItemActivity.this).create();
                    alertDialog.setTitle("Sorry,we couldn't found this vechical no in database");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                    alertDialog.setIcon(R.drawable.no_vech_found);
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alertDialog.show();

                } else {
                    EdtQTY.setError(null);

                    String lStrCheckCustomer = autoCustomer.getText().toString();
                    String lStrCheckConsignee = autoconsignee.getText().toString();
                    String lStrCheckItemCode = autoItemCode.getText().toString();
                    String lStrCheckTransportMode = autoTransportMode.getText().toString();
                    String lStrCheckVechicalNo = autoVehicle.getText().toString();
                    String lStrQQTY = EdtQTY.getText().toString();
                    lStrQQty = lStrQQTY;

                    try {
                        Float lStrQuantity = Float.parseFloat(lStrQQTY);
                    } catch (NumberFormatException nfe) {
                        EdtQTY.setError("Enter Quantity");
                        EdtQTY.requestFocus();
                        return;
                    }
                    // Same name in both boxes means the consignee code is taken from the customer
                    // selection before validation.
                    if (lStrCheckCustomer.equalsIgnoreCase(lStrCheckConsignee)) {
                        lStrconsigneeValue = lStrGetCustomersValue;
                    }

                    if (connectionDetector.isConnectingToInternet()) {
                        ValidateItem();

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }


            }

        });
        // Opens ScanActivity and finishes this screen, so the entries built here are not kept.
        btn_Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Handles a QR result by selecting the scanned customer and then trying to fill the item
     * fields from the loaded item list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null || new StringTokenizer(result.getContents(), ",").countTokens() < 3) {

                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                // Scanned text is split on commas and must hold at least three tokens (fewer are
                // refused above as not found): customer code, item code and pallet size. For
                // example, "C1,IT9,40" sets the button text to Pallet Size:=40.
                String qr_code = "" + result.getContents();
                StringTokenizer tokenizer = new StringTokenizer(qr_code, ",");

                String GetCustomersValue = tokenizer.nextToken();
                String ItemCodeValue = tokenizer.nextToken();
                String lStrPallet = tokenizer.nextToken();
                btn_Scan.setText("Pallet Size:=" + lStrPallet);
                // Matches the scanned customer code against the loaded customer list by value,
                // ignoring case. With no list loaded, nothing else happens.
                if (geGetCustomersAdapterAdapterlist != null) {
                    for (int i = 0; i < geGetCustomersAdapterAdapterlist.size(); i++) {
                        String lValue = geGetCustomersAdapterAdapterlist.get(i).getValue();
                        if (lValue.equalsIgnoreCase(GetCustomersValue)) {
                            String lstrText = geGetCustomersAdapterAdapterlist.get(i).getText();
                            autoCustomer.setText(lstrText);
                            autoconsignee.setText(lstrText);
                            lStrGetCustomersValue = geGetCustomersAdapterAdapterlist.get(i).getValue();
                            if (!lStrGetCustomersValue.equalsIgnoreCase("")) {
                                // GetNewConsineeList and GetItems return at once, so the lStrConci
                                // check and the loop read whatever earlier loads left in those
                                // fields.
                                GetNewConsineeList();
                                if (lStrConci.equalsIgnoreCase("yes")) {
                                    autoconsignee.setText(lstrText);
                                    autoItemCode.setText(ItemCodeValue);
                                    GetItems();
                                    if (getItemsAdapterlist != null) {
                                        // Each pass overwrites the item fields and starts
                                        // GetSubDocumentType, so after the loop those fields hold
                                        // the last entry's values.
                                        for (int it = 0; it < getItemsAdapterlist.size(); it++) {
                                            lStrItemCodeeValue = getItemsAdapterlist.get(it).getValue();
                                            lStrDummySubDocCode = getItemsAdapterlist.get(it).getSubDocCode();
                                            lStrpstrOrderNo = getItemsAdapterlist.get(it).getOrderNo();
//                    For Sub Doc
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

                            Toast.makeText(this, lstrText, Toast.LENGTH_LONG).show();
                        }
                    }
                }


            }
        } else {
            // Results that IntentIntegrator does not recognise fall through to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * First link of the chain started by an item pick. It loads sub-document types for the
     * selected customer and item code, then always continues with GetTransportMode.
     */
    public void GetSubDocumentType() {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        // Clears any previous sub-document text so a stale type is not kept for the new item.
        autoSubDoc.setText("");


        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetSubDocumentType(lStrGetCustomersValue, lStrItemCodeeValue, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                getSSubDocumentTypelist = result;
                if (getSSubDocumentTypelist != null && !getSSubDocumentTypelist.isEmpty()) {
                    // Exactly one type is filled in and locked. More than one is offered as a
                    // list. Null or empty leaves the box cleared and lStrgetSubDocValue unchanged.
                    if (getSSubDocumentTypelist.size() == 1) {
                        autoSubDoc.setText(getSSubDocumentTypelist.get(0).getText());
                        autoSubDoc.setEnabled(false);
                        lStrgetSubDocValue = getSSubDocumentTypelist.get(0).getValue();
                        autoTransportMode.requestFocus();
                    } else {
                        autoSubDoc.setEnabled(true);
                        AdapterSubDocumentType = new GetSubDocumentTypeAdapter(NewMultipleItemActivity.this,
                                (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
                        autoSubDoc.setAdapter(AdapterSubDocumentType);
                    }
                }
                dialog.dismiss();


                // Transport modes load next on both success and failure, keeping the chain going.
                if (connectionDetector.isConnectingToInternet()) {
                    GetTransportMode();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void failure(RetrofitError error) {

                // Error handling repeated by every loader: parse the error body and toast its
                // message. On the session-expiry text it also opens LoginActivity and closes this
                // screen. A failure without a parsable body only dismisses the progress dialog.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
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
     * Middle link of the chain: binds transport modes to their dropdown, then starts GetVehicles
     * in both outcomes when online.
     */
    public void GetTransportMode() {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();


        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetTransportMode(new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                // A null list leaves any earlier adapter bound.
                getGetTransportModeAdapterlist = result;
                if (getGetTransportModeAdapterlist != null) {
                    AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(NewMultipleItemActivity.this,
                            (ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);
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
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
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
     * Last link of the item chain: loads vehicles and binds their texts to the vehicle dropdown.
     */
    public void GetVehicles() {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();


        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetVehicles(new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                getVehicleslist = result;
                if (getVehicleslist != null) {
                    AdapterVehiclesType = new GetVehiclesAdapter(NewMultipleItemActivity.this,
                            (ArrayList<GetSubDocumentType>) getVehicleslist);


                    // The dropdown gets a plain string adapter over Vechicallist rather than
                    // AdapterVehiclesType. Clicks therefore yield these trimmed strings, which the
                    // vehicle listener matches against Vechicallist.
                    for (int d = 0; d < getVehicleslist.size(); d++) {
                        Vechicallist.add(getVehicleslist.get(d).getTrimText());
                    }
                    ArrayAdapter<String> AdapterVechicallist = new ArrayAdapter<String>(NewMultipleItemActivity.this, android.R.layout.select_dialog_item, Vechicallist);

                    autoVehicle.setAdapter(AdapterVechicallist);
                }
                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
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
     * Loads every customer with an empty search string and binds them to the customer dropdown. It
     * also fills the list the QR handler searches.
     */
    public void GetNewFilterSupplierList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();

        lStrpStrSearch = "";
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                // Replaces the shared customer list and adapter; a null result keeps the previous
                // ones.
                geGetCustomersAdapterAdapterlist = result;
                if (geGetCustomersAdapterAdapterlist != null) {
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(NewMultipleItemActivity.this,
                            (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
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
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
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
     * Loads the consignee choices with the same GetCustomers call and empty search used for
     * customers. Both dropdowns therefore list the same entries in the same order.
     */
    public void GetNewConsineeList() {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();

        lStrpStrSearch = "";
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> result, Response response) {
                // A non-null result sets lStrConci and rebinds AdapterGetCustomersAdapter to the
                // consignee box, which the customer listener also reads by position.
                geGetCustomersAdapterAdapterlist = result;
                if (geGetCustomersAdapterAdapterlist != null) {
                    lStrConci = "yes";
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(NewMultipleItemActivity.this,
                            (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                    autoconsignee.setAdapter(AdapterGetCustomersAdapter);
                }
                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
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
     * Searches items for the current customer and binds the results to the item box, opening the
     * list as soon as they arrive.
     */
    public void GetItems() {
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        // Unbinds the old adapter so stale suggestions do not show while the request runs.
        autoItemCode.setAdapter(null);

        String lStrItem = autoItemCode.getText().toString();
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        // Filters by customer code, the sub-document code and order number of the last picked item
        // (empty until the first pick) and the typed text.
        service.GetMultipleItems(lStrGetCustomersValue, lStrDummySubDocCode, lStrpstrOrderNo, lStrItem, new Callback<List<GetMultipleItemsSubDocType>>() {
            @Override
            public void success(List<GetMultipleItemsSubDocType> result, Response response) {
                getItemsAdapterlist = result;
                if (getItemsAdapterlist != null) {
                    AdapterGetItemsAdapter = new GetSubMultipleItemsAdapter(NewMultipleItemActivity.this,
                            (ArrayList<GetMultipleItemsSubDocType>) getItemsAdapterlist);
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
                        String errorMessage = errorResponse.getMessage();

                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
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
     * Posts the whole batch held in sendbody. Success shows a dialog that restarts the screen;
     * failure shows the server's message.
     */
    public void PostDispatchAdviceEntry() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();

        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.postDispatchAdviceMultipleItemsEntry(sendbody, new Callback<RetMsg>() {
            @Override
            public void success(RetMsg retMsg, Response response) {
                // Only a 200 status shows the success dialog. setMessage keeps the text passed at
                // build time, so clearing lStrErrorStatus afterwards does not blank the dialog.
                if (response.getStatus() == 200) {

                    String errorMessageAdd = retMsg.getRetMsg();
                    lStrErrorStatus = errorMessageAdd;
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

                // Server errors show the message in a dialog and a toast; the session-expiry text
                // also sends the user to login. A failure without a parsable body shows its own
                // message in the dialog.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessageAdd = errorResponse.getMessage();
                        lStrErrorStatus = errorMessageAdd;
                        ErrorMessgaesMthd();
                        if (errorMessageAdd.equalsIgnoreCase("No Records Found!")) {
                        }
                        Toast.makeText(getApplicationContext(), errorMessageAdd, Toast.LENGTH_SHORT).show();
                        if (errorMessageAdd.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessageAdd, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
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
     * Shows lStrErrorStatus as an error; both buttons only close the dialog, leaving the form as
     * it was.
     */
    public void ErrorMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Please try again !");
        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }

                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();

    }

    /**
     * Shows lStrErrorStatus as a success message. The dialog cannot be dismissed without pressing
     * Ok.
     */
    public void SucessMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("SucessFully Submited !");
        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_verified_user_green_700_36dp);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Restarts this activity with fresh state, which empties all lists and runs the
                // startup loads again.
                Intent intent = new Intent(getApplicationContext(), NewMultipleItemActivity.class);
                startActivity(intent);
                finish();
            }

        });
        builder.show();

    }


    /**
     * Asks the server to validate the current line. On success it appends the line to the parallel
     * lists, clears the line inputs and locks the header fields for the rest of the batch.
     */
    public void ValidateItem() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validating...");
        dialog.show();
        // lStrQQty was copied from the quantity box by Add, which already rejected an empty or
        // non-numeric value.
        Float lStrQuantity = Float.parseFloat(lStrQQty);

        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        // Validates one line by customer code, date, item code, sub-document code and quantity;
        // the last argument is always empty here.
        service.ValidateItem1(lStrGetCustomersValue, currentDateTimeString, lStrItemCodeeValue, lStrgetSubDocValue, lStrQuantity, "", new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse result, Response response) {
                if (response.getStatus() == 200) {
                    dialog.dismiss();
                    lyt_consinee.setVisibility(View.GONE);
                    lyt_saletype.setVisibility(View.GONE);
                    lyt_trasport_mode.setVisibility(View.GONE);
                    lyt_vechicalno.setVisibility(View.GONE);
                    txtLblRequiredBy.setVisibility(View.VISIBLE);
                    lyt_date.setVisibility(View.GONE);
                    // The duplicate check uses the trimmed item text: adding ITEM-A twice keeps
                    // one entry and flags the box. Either way the line inputs are cleared for the
                    // next item.
                    if (lStrItemDesc != null && !lStrItemDesc.isEmpty()) {

                        String ItemCode = autoItemCode.getText().toString();
                        autoItemCode.setError(null);

                        ItemCode = autoItemCode.getText().toString().trim();


                        if (ItemlistDesc.contains(ItemCode)) {
                            autoItemCode.setError("Item already Exist");
                        } else {
                            autoItemCode.setError(null);
                            // All six lists are appended together so one index describes one line;
                            // ItemClosingStock receives the vehicle text.
                            ItemQtylist.add(EdtQTY.getText().toString().trim());

                            ItemlistDesc.add(autoItemCode.getText().toString().trim());
                            ItemItemId.add(lStrItemCodeeValue);
                            ItemClosingStock.add(autoVehicle.getText().toString().trim());
                            lStrEdt = Edt_Remark.getText().toString().trim();
                            lStrEdt_Terms = Edt_Terms.getText().toString().trim();


                            ItemRemark.add(lStrEdt);
                            Item_Terms.add(lStrEdt_Terms);
                            ItemlistOrderNo.add(lStrpstrOrderNo);
                            listPalletInAdapter = new AddSuplierAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, ItemlistOrderNo, NewMultipleItemActivity.this);
                            llm = new LinearLayoutManager(NewMultipleItemActivity.this);
                            rv.setAdapter(listPalletInAdapter);
                            rv.setLayoutManager(llm);
                        }
                        autoItemCode.setText("");
                        lStrItemDesc = "";
                        Edt_Remark.setText("");
                        EdtQTY.setText("");
                        Edt_Terms.setText("");
                        autoItemCode.requestFocus();
                        // After any validated line, even a rejected duplicate, the header fields
                        // are locked and styled as selected. Every line in the batch therefore
                        // shares one customer, consignee, sub-document, transport mode and
                        // vehicle, and Submit becomes visible.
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
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessageAdd = errorResponse.getMessage();
                        lStrErrorStatus = errorMessageAdd;
                        ErrorMessgaesMthd();
                        if (errorMessageAdd.equalsIgnoreCase("No Records Found!")) {
                        }

                        if (errorMessageAdd.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessageAdd, Toast.LENGTH_SHORT).show();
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
     * Startup request: shows or hides the scan button according to the server flag, then starts
     * the customer load.
     */
    public void AllowQRCodeScan() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();


        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.AllowQRCodeScan(new Callback<AllowQRCodeScanResponse>() {
            @Override
            public void success(AllowQRCodeScanResponse allowQRCodeScanResponse, Response response) {
                // Toggles the scan button from the server flag and only then loads customers, so
                // on success the customer list always follows this check.
                IsAllowQRCode = allowQRCodeScanResponse.isAllow();
                if (IsAllowQRCode) {
                    btn_Scan.setVisibility(View.VISIBLE);
                } else {
                    btn_Scan.setVisibility(View.GONE);
                }
                dialog.dismiss();
                GetNewFilterSupplierList();
            }

            @Override
            public void failure(RetrofitError error) {

                // On failure, customers load whether or not an error body was parsed. Vehicles
                // load whenever a connection exists, unlike the success path, which leaves
                // vehicles to the item chain.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    GetNewFilterSupplierList();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    dialog.dismiss();
                    GetNewFilterSupplierList();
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
     * Tells the user that a batch with no rows cannot be posted; OK only closes the dialog.
     */
    public void RecordEmpty() {
        String lStrCheckCustomer = autoCustomer.getText().toString();
        new android.support.v7.app.AlertDialog.Builder(NewMultipleItemActivity.this)
                .setTitle("Sorry")
                .setMessage("Empty Records Not Allowed . Please Add Atleast One Record:- ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();


    }


}
