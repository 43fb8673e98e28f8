/*
 * Builds a dispatch advice for the current site: the user picks a customer, consignee, item, sub
 * document type, transport mode and vehicle, adds item lines, and posts them to the server. Every
 * pick comes from a server lookup answered through a Retrofit callback. Choosing an item fetches
 * its sub document types, whose callback chains into transport modes and then vehicles, while
 * customers, consignees and items are searched on demand when the field's right drawable is
 * tapped. The server values behind each selection live in the lStr string fields, which the Add
 * and Submit handlers read later. Add checks the entry with ValidateItem and then locks the header
 * fields; Submit turns listPalletInAdapter's quantities into DispatchAdvices rows and posts them
 * after a confirmation. Every request shows a non-cancelable progress dialog held in one shared
 * field, and an invalid-session reply sends the user back to LoginActivity.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * All working state is kept in instance fields that are shared by the listeners wired in onCreate
 * and the Retrofit callbacks. The callbacks run after a request finishes, so a field read in a
 * listener holds whatever the most recent callback or click stored there.
 */
public class NewDispatchEntryActivity extends BaseActivity{
    /**
     * The lookup adapters are rebuilt from each successful response. The item click listeners read
     * the chosen record back through them, so a click position always indexes into the list
     * fetched most recently for that adapter. The customer and consignee listeners read the list
     * of the field that was tapped instead, because both searches fill AdapterGetCustomersAdapter.
     */
    GetCustomersAdapter AdapterGetCustomersAdapter;
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;
    /**
     * Regular and bold faces are loaded from assets in onCreate and applied to labels, inputs and
     * buttons; the bold face marks the clickable labels and the buttons.
     */
    Typeface Font, FontBold;
    /**
     * Request body for PostDispatchAdviceEntry. Its advice list is attached in the Submit
     * confirmation's YES handler just before the post.
     */
    DispatchAdviceMultipleItemsEntry sendbody;
    /**
     * The rows posted on Submit. It is cleared on every Submit click and refilled with one
     * DispatchAdvices per non-empty quantity, so repeated taps do not pile up duplicates.
     */
    List<DispatchAdvices> BodylistList = null;
    /**
     * ValidateItem's success path appends to ItemQtylist, ItemlistDesc, ItemItemId and
     * ItemClosingStock together, so one index refers to the same added item in all four lists.
     */
    ArrayList<String> ItemQtylist;
    /**
     * Trimmed item display texts of the added items. ValidateItem searches this list to refuse an
     * item whose text was already added.
     */
    ArrayList<String> ItemlistDesc;
    ArrayList<String> ItemItemId;
    /**
     * Despite its name, this list receives the vehicle field's text for each added item.
     */
    ArrayList<String> ItemClosingStock;
    ArrayList<String> ItemRemark = new ArrayList<>(), Item_Terms = new ArrayList<>(), ItemlistOrderNo = new ArrayList<>();
    /**
     * Item ids taken from listPalletInAdapter on Submit. Index i is paired with ItemQtylist at the
     * same index to build each row.
     */
    ArrayList<String> Modifiedlist;
    /**
     * A scratch reference that is given a new DispatchAdvices for every row in the Submit loop.
     */
    DispatchAdvices listMultipleAdvice;
    LinearLayoutManager llm;
    /**
     * Optional header sections. The "Required By" label shows them, the "view less" label hides
     * them, and a successful validation hides them again.
     */
    private LinearLayout lyt_consinee, lyt_saletype, lyt_trasport_mode, lyt_vechicalno, lyt_date;
    private ViewStub vsHeader;
    private RecyclerView rv;
    private TextView txt_lbl_view_less, txtSelectDate, txtDisplayDate,
            txtSelectTime, txtDisplayTime, txtLblSubDoc, txtLblCustomer,
            txtLblConsignee, txtLblItemCode, txtLblTransportMode,
            txtLblVehicle, txtQTY, txtLblRequiredBy;
    private AutoCompleteTextView autoSubDoc, autoCustomer, autoconsignee,
            autoTransportMode, autoVehicle, autoItemCode;
    private EditText EdtQTY;
    private ImageView imgSelectDate, imgSelectTime;
    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;
    private Button btnSubmit,btn_Add;
    /**
     * The most recent lookup results, one list per field. Each is replaced wholesale when its
     * request succeeds.
     */
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    /**
     * Filled by both the customer search and the consignee search, so it holds whichever of the
     * two finished last.
     */
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    private List<GetSubDocumentType> getVehicleslist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    private DataHandler datHandler;
    /**
     * One shared progress dialog. Each request method creates a new one and stores it here, and
     * the callbacks dismiss whatever the field holds when they run. This is why the chained
     * lookups dismiss their own dialog before they start the next request.
     */
    private ProgressDialog dialog;
    /**
     * Checked before each chained or user-triggered request; when it reports no connection, a
     * toast is shown instead of a request.
     */
    private ConnectionDetector connectionDetector;
    /**
     * Supplies the edited quantities and item ids for Submit. The Submit handler null-checks it
     * and leaves BodylistList empty when it is absent.
     */
    AddSuplierAdapter listPalletInAdapter;

    /**
     * lStrQQty carries the quantity text from the Add handler into ValidateItem. lStrpstrOrderNo
     * and lStrDummySubDocCode come from the chosen item and feed the next item search.
     * currentDateTimeString is today's date, sent both as DocDate and to validation. android_id
     * becomes each row's DeviceID.
     */
    String lStrQQty = "", lStrpstrOrderNo = "", lStrDummySubDocCode = "", lStrgetSubDocValue = "", lStrItemDesc = "", currentDateTimeString = "", android_id = "";
    /**
     * Server values behind the customer, consignee, transport mode and item selections, plus the
     * user code stamped on every row. All start as empty strings, so the equalsIgnoreCase("")
     * checks treat "nothing chosen yet" as empty.
     */
    String lStrUserCode = "", lStrgetTransportMode = "", lStrconsigneeValue = "", lStrItemCodeeValue = "", lStrGetCustomersValue = "";
    /**
     * lStrErrorStatus passes a server message into the success and error dialogs. lStrpStrSearch
     * is the search text of the latest customer or consignee lookup. lStrSSSiteCode is the site
     * code written into each posted row.
     */
    String lStrConsingeSearch = "", lStrpStrSearch = "", lStrgetVechicalValue = "", lStrErrorStatus = "", lStrSSSiteCode = "";
    /**
     * A DataHolder session built from this activity in onCreate.
     */
    private DataHolder session;
    /**
     * Binds the main form views by id. It must run after setContentView, because before the layout
     * is inflated every findViewById here returns null and the typeface calls in onCreate would
     * throw.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set before any view lookup, the DataHandler exists
        // before the site and user values are read, and assignViews runs before the views are
        // styled and given listeners.
        super.onCreate(savedInstanceState);

        // Typeface.createFromAsset needs only the asset manager, so the fonts can be loaded before
        // the layout is inflated.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_new_dispatch_entry);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        BodylistList = new ArrayList<>();
        // The site code and name stored by DataHandler build the header title, "Dispatch Entry For
        // " + code + " : " + name. This reads the key "SiteCode", whereas the rows posted on
        // Submit use the value under "SiteCodes".
        String lsSiteCode = datHandler.getData("SiteCode");
        String lsSiteName = datHandler.getData("SiteName");
        // Created once per screen. Each Submit confirmation replaces its advice list before
        // posting.
        sendbody = new DispatchAdviceMultipleItemsEntry();
        session = new DataHolder(this);
        setHeader("Dispatch Entry For " + lsSiteCode +" : "+lsSiteName, true, true);
        assignViews();
        // The per-item lists start empty and grow through ValidateItem while the activity lives.
        ItemQtylist = new ArrayList<>();
        ItemClosingStock = new ArrayList<>();
        ItemlistDesc = new ArrayList<>();
        ItemItemId = new ArrayList<>();
        Modifiedlist = new ArrayList<>();
        txt_lbl_view_less = (TextView) findViewById(R.id.txt_lbl_view_less);
        lyt_consinee = (LinearLayout) findViewById(R.id.lyt_consinee);
        lyt_saletype = (LinearLayout) findViewById(R.id.lyt_saletype);
        lyt_trasport_mode = (LinearLayout) findViewById(R.id.lyt_trasport_mode);
        lyt_vechicalno = (LinearLayout) findViewById(R.id.lyt_vechicalno);
        lyt_date = (LinearLayout) findViewById(R.id.lyt_date);
        // The user code and site code are read once here and copied into every DispatchAdvices
        // built on Submit.
        lStrUserCode = datHandler.getData("UserCode");
        lStrSSSiteCode = datHandler.getData("SiteCodes");
        btn_Add = (Button)findViewById(R.id.btn_Add);
        rv = ( RecyclerView )findViewById( R.id.rv );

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
        txtLblRequiredBy.setTypeface(FontBold);
        txt_lbl_view_less.setTypeface(FontBold);
        btnSubmit.setTypeface(FontBold);
        btn_Add.setTypeface(FontBold);

        // Submit stays hidden until the first item passes ValidateItem, which makes the button
        // visible.
        btnSubmit.setVisibility(View.GONE);
        // Settings.Secure.ANDROID_ID identifies the device and is sent as DeviceID on each row.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The pattern is a two-digit month, two-digit day and four-digit year separated by
        // slashes. The same string is displayed, sent to ValidateItem and used as DocDate.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        currentDateTimeString = df.format(new Date());
        txtDisplayDate.setText(currentDateTimeString);
        // "Required By" expands the optional sections and hides itself, while "view less"
        // collapses them and brings "Required By" back, so exactly one of the two labels is
        // visible at a time.
        txtLblRequiredBy.setOnClickListener(new Button.OnClickListener() {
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
        txt_lbl_view_less.setOnClickListener(new Button.OnClickListener() {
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

        // Opening the dropdown on touch shows the loaded choices without typing. Returning false
        // lets the normal touch handling, such as focus and cursor placement, go on.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoSubDoc
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking a sub document type clears any validation error and hides the
                        // keyboard. The chosen record is then read from AdapterSubDocumentType by
                        // its position.
                        autoSubDoc.setError(null);
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    view.getWindowToken(), 0);
                        }
                        try {
                            autoSubDoc.setError(null);
                            String selection = parent
                                    .getItemAtPosition(
                                            position)
                                    .toString();
                            GetSubDocumentType entry = AdapterSubDocumentType
                                    .getItem(position);
                            String selectedText = entry.getText();
                            // The server value, not the display text, is kept. ValidateItem and
                            // the posted rows use this value.
                            lStrgetSubDocValue = entry.getValue();
                            // Focus moves to the next field in the expected entry order: sub
                            // document type, transport mode, vehicle, quantity.
                            autoTransportMode.requestFocus();
                            Toast.makeText(getApplicationContext(),
                                    selectedText + " " + lStrgetSubDocValue,
                                    Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // Same dropdown-on-touch behaviour as the sub document field, using the adapter that
        // GetTransportMode installs.
        autoTransportMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTransportMode.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoTransportMode
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking a transport mode stores its server value in
                        // lStrgetTransportMode, which becomes each posted row's TransportMode.
                        autoTransportMode.setError(null);
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    view.getWindowToken(), 0);
                        }
                        try {
                            autoTransportMode.setError(null);
                            String selection = parent
                                    .getItemAtPosition(
                                            position)
                                    .toString();
                            GetSubDocumentType entry = AdapterGetTransportModeAdapterType
                                    .getItem(position);
                            String selectedText = entry.getText();
                            lStrgetTransportMode = entry.getValue();
                            autoVehicle.requestFocus();

                            // For the named modes the mode text itself is copied into the vehicle
                            // field, so the non-empty vehicle checks in Add and Submit pass
                            // without picking a vehicle. For example, "BY HAND" fills the vehicle
                            // field with "BY HAND". Any other mode clears the vehicle field so a
                            // vehicle has to be chosen.
                            if(selectedText.equalsIgnoreCase("BY HAND")) {
                                autoVehicle.setText(selectedText);
                            } else if(selectedText.equalsIgnoreCase("BY POST")) {
                                autoVehicle.setText(selectedText);
                            }else if(selectedText.equalsIgnoreCase("BY POST")) {
                                autoVehicle.setText(selectedText);
                            } else if(selectedText.equalsIgnoreCase("TEJAS COURIERS")) {
                                autoVehicle.setText(selectedText);
                            } else{
                                autoVehicle.setText("");
                            }
                            Toast.makeText(getApplicationContext(),
                                    selectedText + " " + lStrgetSubDocValue,
                                    Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // Dropdown-on-touch for vehicles, using the adapter that GetVehicles installs at the end
        // of the lookup chain.
        autoVehicle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoVehicle.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoVehicle
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking a vehicle stores its value in lStrgetVechicalValue and moves
                        // focus to the quantity. The rows posted on Submit take VehicleNo from the
                        // field's text, not from this value.
                        autoVehicle.setError(null);
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    view.getWindowToken(), 0);
                        }
                        try {
                            autoVehicle.setError(null);
                            String selection = parent
                                    .getItemAtPosition(
                                            position)
                                    .toString();
                            GetSubDocumentType entry = AdapterVehiclesType
                                    .getItem(position);
                            String selectedText = entry.getText();
                            lStrgetVechicalValue = entry.getValue();
                            EdtQTY.requestFocus();


                            Toast.makeText(getApplicationContext(),
                                    selectedText + " " + lStrgetVechicalValue,
                                    Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // A view keeps a single OnTouchListener, so the drawable listener set for autoCustomer
        // below replaces this one. The same happens for the consignee and item fields.
        autoCustomer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCustomer.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoCustomer
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking a customer stores its server value and copies its display text
                        // into the consignee field, so the consignee defaults to the customer. The
                        // consignee's server value is not set here; Add and Submit copy the
                        // customer value over when the two texts match.
                        autoCustomer.setError(null);

                        try {
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(
                                        view.getWindowToken(), 0);
                            }
                            GetSubDocumentType entry = (GetSubDocumentType) parent
                                    .getItemAtPosition(position);
                            String selectedText = entry.getText();
                            lStrGetCustomersValue = entry.getValue();
                            autoconsignee.setText(selectedText);
                            autoItemCode.requestFocus();
                            Toast.makeText(getApplicationContext(),
                                    lStrGetCustomersValue, Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // A tap on the field's right drawable runs the customer search on the typed text, and an
        // empty field gets a toast instead. Returning true consumes the touch.
        autoCustomer.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoCustomer) {
            @Override
            public boolean onDrawableClick() {
                final String lsSearchString = autoCustomer.getText().toString();
                if(lsSearchString.equalsIgnoreCase("")) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Enter Few Characters For Customer Name",
                            Toast.LENGTH_SHORT).show();
                } else{
                    GetNewFilterSupplierList();
                }
                return true;
            }
        });


        // Consigne
        autoconsignee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoconsignee.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoconsignee
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // The consignee is read from this field's own list: GetNewConsineeList
                        // installs its results in AdapterGetCustomersAdapter, which the customer
                        // search also fills.
                        autoconsignee.setError(null);

                        try {
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(
                                        view.getWindowToken(), 0);
                            }
                            GetSubDocumentType entry = (GetSubDocumentType) parent
                                    .getItemAtPosition(position);
                            String selectedText = entry.getText();
                            // The consignee's server value becomes ConsigneeAcNo on each posted
                            // row, unless Add or Submit later replaces it because the consignee
                            // and customer texts match.
                            lStrconsigneeValue = entry.getValue();
                            autoconsignee.setText(selectedText);
                            autoItemCode.requestFocus();
                            Toast.makeText(getApplicationContext(),
                                    lStrconsigneeValue, Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // The consignee search calls the same customer endpoint. Empty text shows the same toast
        // about entering customer characters.
        autoconsignee.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoconsignee) {
            @Override
            public boolean onDrawableClick() {
                final String lsSearchString = autoconsignee.getText().toString();
                if(lsSearchString.equalsIgnoreCase("")) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Enter Few Characters For Customer Name",
                            Toast.LENGTH_SHORT).show();
                } else{
                    GetNewConsineeList();
                }
                return true;
            }
        });

        // itemsearch

        autoItemCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoItemCode.showDropDown();
                return false;
            }
        });

        // Component Item Click Event Listener
        autoItemCode
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking an item records its code, order number and sub document code,
                        // then starts the sub document type lookup for this customer and item.
                        autoItemCode.setError(null);

                        try {
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(
                                        view.getWindowToken(), 0);
                            }
                            GetMultipleItemsSubDocType entry = AdapterGetItemsAdapter
                                    .getItem(position);
                            String selectedText = entry.getText();
                            lStrItemCodeeValue = entry.getValue();
                            // lStrItemDesc keeps the picked text so that Add and ValidateItem can
                            // tell that the item shown was chosen from the list.
                            lStrItemDesc = selectedText;
                            // The sub document code and order number of this item are passed to
                            // the next GetItems search.
                            lStrDummySubDocCode = entry.getSubDocCode();
                            lStrpstrOrderNo = entry.getOrderNo();
                            autoItemCode.setText(selectedText);
                            autoSubDoc.requestFocus();
                            // The lookup chain (sub document type, then transport mode, then
                            // vehicles) starts only when the picked item has a non-empty code and
                            // a connection is available.
                            if(!lStrItemCodeeValue.equalsIgnoreCase("")){
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetSubDocumentType();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            Toast.makeText(getApplicationContext(),
                                    lStrItemCodeeValue, Toast.LENGTH_SHORT).show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // A right-drawable tap searches items with the typed text through GetItems. The empty-text
        // toast reuses the customer wording.
        autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoItemCode) {
            @Override
            public boolean onDrawableClick() {
                final String lsSearchString = autoItemCode.getText().toString();
                if (lsSearchString.equalsIgnoreCase("")) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Enter Few Characters For Customer Name",
                            Toast.LENGTH_SHORT).show();
                } else {
                    GetItems();
                }
                return true;
            }
        });
        btnSubmit.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit reads every field's text when it is clicked. The item and quantity texts
                // are read but not checked in this handler, because rows come from
                // listPalletInAdapter rather than from the form.
                final String subsuplier = autoSubDoc.getText().toString();
                final String subcustomer = autoCustomer.getText().toString();
                final String subconsignee = autoconsignee.getText().toString();
                final String subitem= autoItemCode.getText().toString();
                final String subtransport = autoTransportMode.getText().toString();
                final String subvechile = autoVehicle.getText().toString();
                final String subqty = EdtQTY.getText().toString();
                BodylistList.clear();
                // When the adapter is missing or has no quantities, the loop is skipped and
                // BodylistList stays empty, so the posted body carries an empty advice list.
                if (listPalletInAdapter != null && listPalletInAdapter.getitemmsQty() != null && listPalletInAdapter.getitemmsQty().size()>0  ) {

                    ItemQtylist = listPalletInAdapter.getitemmsQty();
                    Modifiedlist = listPalletInAdapter.getItemIdd();
                    if (Modifiedlist.size() > 0) {
                        // Row i pairs the item id at Modifiedlist index i with the quantity text
                        // at ItemQtylist index i.
                        for (int i = 0; i < Modifiedlist.size(); i++) {

                            lStrItemCodeeValue = Modifiedlist.get(i);
                            String StrtItemds = ItemQtylist.get(i);
                            final Float subQTYtExist = StrtItemds.equalsIgnoreCase("") ? null : Float.parseFloat(StrtItemds);
                            // A row is added for each quantity that is not an empty string.
                            if (!StrtItemds.equalsIgnoreCase("")) {
                                // Header values come from the stored selections. MobAdviceSrNo is
                                // sent as 0, and DocCode, AdviceSrNo, InvoiceSrNo and PalletNo are
                                // sent as empty strings.
                                listMultipleAdvice = new DispatchAdvices();
                                listMultipleAdvice.setSiteCode(lStrSSSiteCode);
                                listMultipleAdvice.setMobAdviceSrNo(0);
                                listMultipleAdvice.setDocDate(currentDateTimeString);
                                listMultipleAdvice.setDocCode("");
                                listMultipleAdvice.setSubDocCode(lStrgetSubDocValue);
                                listMultipleAdvice.setAcNo(lStrGetCustomersValue);
                                listMultipleAdvice.setConsigneeAcNo(lStrconsigneeValue);
                                listMultipleAdvice.setItemCode(lStrItemCodeeValue);
                                listMultipleAdvice.setQuantity(subQTYtExist);
                                listMultipleAdvice.setTransportMode(lStrgetTransportMode);
                                // VehicleNo is the vehicle field's visible text, which may be a
                                // transport mode name copied in by the transport mode listener.
                                listMultipleAdvice.setVehicleNo(subvechile);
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
                // The header fields are checked in a fixed order: customer, consignee, sub
                // document type, transport mode, vehicle. The first empty one gets an error and
                // focus, and each branch clears the error of the field checked before it.
                if (subcustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                } else if (subconsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (subsuplier.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (subtransport.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (subvechile.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                }
                // if all fileds are filled
                else
                {
                    EdtQTY.setError(null);
                    final String partycode, consignee, itemcode, transport, vechicatype, qty;
                    partycode = autoCustomer.getText().toString();
                    consignee = autoconsignee.getText().toString();
                    itemcode = autoItemCode.getText().toString();
                    transport = autoTransportMode.getText().toString();
                    vechicatype = autoVehicle.getText().toString();
                    qty = EdtQTY.getText().toString();
                    lStrQQty = qty;

                    // When the consignee text equals the customer text, as happens right after
                    // picking a customer, the consignee takes the customer's server value. For
                    // example, choosing customer "ABC" shows "ABC" as consignee and sets
                    // lStrconsigneeValue to lStrGetCustomersValue.
                    if (partycode.equalsIgnoreCase(consignee)) {
                        lStrconsigneeValue = lStrGetCustomersValue;
                    }
                    // The confirmation cannot be dismissed by tapping outside it, so the user must
                    // answer YES or NO before anything is posted.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewDispatchEntryActivity.this);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Confirm Advice...");
                    alertDialogBuilder.setMessage("Are you sure you want save this advice?");
                    alertDialogBuilder.setIcon(R.drawable.ic_save_red_700_24dp);
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    if (connectionDetector.isConnectingToInternet()) {
                                        // The rows were built at click time. They are attached to
                                        // the body only when YES is pressed and a connection is
                                        // present.
                                        sendbody.setDispatchAdvices(BodylistList);
                                        PostDispatchAdviceEntry();
                                    } else {
                                        Toast.makeText(getApplicationContext(),
                                                getResources().getString(R.string.no_internet),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    alertDialogBuilder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "You clicked on NO",
                                            Toast.LENGTH_SHORT).show();
                                    // NO just closes the dialog. The BodylistList built on this
                                    // click stays until the next Submit clears it.
                                    dialog.cancel();
                                }
                            });

                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    // show alert
                    alertDialog.show();
                }
            }
        });
        btn_Add.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add checks all seven inputs in order: customer, consignee, item, sub document
                // type, transport mode, vehicle, quantity. The first empty one gets the error and
                // focus; so do an item text not picked from the list and a lone decimal point.
                final String subsuplier = autoSubDoc.getText().toString();
                final String subcustomer = autoCustomer.getText().toString();
                final String subconsignee = autoconsignee.getText().toString();
                final String subitem= autoItemCode.getText().toString();
                final String subtransport = autoTransportMode.getText().toString();
                final String subvechile = autoVehicle.getText().toString();
                final String subqty = EdtQTY.getText().toString();
                if (subcustomer.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();
                }else if (subconsignee.equalsIgnoreCase("")) {
                    autoCustomer.setError(null);
                    autoconsignee.setError("Select Consignee");
                    autoconsignee.requestFocus();
                } else if (subitem.equalsIgnoreCase("") || !subitem.equals(lStrItemDesc)) {
                    autoconsignee.setError(null);
                    autoItemCode.setError("Select ItemCode");
                    autoItemCode.requestFocus();
                }
                else if (subsuplier.equalsIgnoreCase("")) {
                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();
                } else if (subtransport.equalsIgnoreCase("")) {
                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();
                } else if (subvechile.equalsIgnoreCase("")) {
                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();
                } else if (subqty.equalsIgnoreCase("") || subqty.equals(".")) {
                    autoVehicle.setError(null);
                    EdtQTY.setError("Enter Quantity");
                    EdtQTY.requestFocus();
                }
                // if all fileds are filled
                else
                {
                    EdtQTY.setError(null);
                    final String partycode, consignee, itemcode, transport, vechicatype, qty;
                    partycode = autoCustomer.getText().toString();
                    consignee = autoconsignee.getText().toString();
                    itemcode = autoItemCode.getText().toString();
                    transport = autoTransportMode.getText().toString();
                    vechicatype = autoVehicle.getText().toString();
                    qty = EdtQTY.getText().toString();
                    // lStrQQty must be set before ValidateItem runs, because ValidateItem parses
                    // the quantity from this field rather than from the view.
                    lStrQQty = qty;
                    Float subQTYtExist = Float.parseFloat(lStrQQty);

                    // This is the same consignee defaulting rule as in Submit, so a consignee that
                    // was never picked separately still carries an account value during
                    // validation.
                    if (partycode.equalsIgnoreCase(consignee)) {
                        lStrconsigneeValue = lStrGetCustomersValue;
                    }
                    // With a connection, the server validates the item before it is added; without
                    // one, the user only sees a toast.
                    if (connectionDetector.isConnectingToInternet()) {
                        ValidateItem();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.no_internet),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public void GetSubDocumentType(){
        // Loads the sub document types for the current customer and item. After success or failure
        // it goes on to GetTransportMode, which in turn loads vehicles, so one item pick refreshes
        // all three dropdowns in sequence.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        // The field is cleared before the request so that the previous item's sub document type
        // does not stay on screen for the new item.
        autoSubDoc.setText("");
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetSubDocumentType(lStrGetCustomersValue, lStrItemCodeeValue,
                        new Callback<List<GetSubDocumentType>>() {
                            @Override
                            public void success(List<GetSubDocumentType> result, Response response) {
                                getSSubDocumentTypelist = result;
                                // A null or empty result leaves the field empty and installs no
                                // adapter.
                                if (getSSubDocumentTypelist != null && !getSSubDocumentTypelist.isEmpty()) {
                                    // When there is exactly one type, it is filled in, stored and
                                    // the field is disabled, since there is nothing to choose.
                                    // With several, the field stays enabled and the user picks
                                    // from the new adapter.
                                    if (getSSubDocumentTypelist.size() == 1) {
                                        autoSubDoc.setText(getSSubDocumentTypelist.get(0).getText());
                                        autoSubDoc.setEnabled(false);
                                        lStrgetSubDocValue = getSSubDocumentTypelist.get(0).getValue();
                                        autoTransportMode.requestFocus();
                                    } else {
                                        autoSubDoc.setEnabled(true);
                                        // The cast requires the response list to be an ArrayList,
                                        // because the adapter constructor takes that type.
                                        AdapterSubDocumentType = new GetSubDocumentTypeAdapter(NewDispatchEntryActivity.this, (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
                                        autoSubDoc.setAdapter(AdapterSubDocumentType);
                                    }
                                }
                                // The dialog is dismissed before the next lookup starts, because
                                // GetTransportMode replaces the shared dialog field with its own.
                                dialog.dismiss();
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetTransportMode();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // getBodyAs turns the error body into an ErrorResponse. When no
                                // response arrived there is no body to convert, so only the
                                // generic dismiss and the chaining below run.
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        // The server's invalid-session message is matched by its
                                        // text, ignoring case. It opens LoginActivity and finishes
                                        // this screen.
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                                // This dismiss runs on every failure path, whether or not an error
                                // body was parsed. Dismissing a dialog that is already closed has
                                // no effect.
                                dialog.dismiss();
                                // The chain continues after a failed sub document lookup, so the
                                // transport modes and vehicles still load.
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetTransportMode();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    public  void GetTransportMode(){
        // Fetches all transport modes with no filter. A non-null result replaces the dropdown's
        // adapter, and both outcomes chain to GetVehicles.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();

        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetTransportMode(
                        new Callback<List<GetSubDocumentType>>() {
                            @Override
                            public void success(List<GetSubDocumentType> result, Response response) {
                                getGetTransportModeAdapterlist = result;
                                // An empty list still installs an adapter, which then offers no
                                // choices.
                                if (getGetTransportModeAdapterlist != null ) {
                                    AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(NewDispatchEntryActivity.this, (ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);
                                    autoTransportMode.setAdapter(AdapterGetTransportModeAdapterType);
                                }
                                dialog.dismiss();
                                if (connectionDetector.isConnectingToInternet()) {
                                    GetVehicles();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    public  void GetVehicles(){
        // The last step of the lookup chain fetches all vehicles into the vehicle dropdown and
        // starts no further request.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetVehicles(
                        new Callback<List<GetSubDocumentType>>() {
                            @Override
                            public void success(List<GetSubDocumentType> result, Response response) {
                                getVehicleslist = result;
                                if (getVehicleslist != null ) {
                                    AdapterVehiclesType = new GetVehiclesAdapter(NewDispatchEntryActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);
                                    autoVehicle.setAdapter(AdapterVehiclesType);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
    public void GetNewFilterSupplierList() {
        // Searches customers by the typed text. The old adapter is removed first so stale
        // suggestions do not show while the request runs, and the new results are shown in an
        // opened dropdown.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        autoCustomer.setAdapter(null);
        // The search text is captured when the request starts, so text typed while it is in flight
        // is not used.
        lStrpStrSearch = autoCustomer.getText().toString();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetCustomers(lStrpStrSearch,
                        new Callback<List<GetSubDocumentType>>() {
                            @Override
                            public void success(List<GetSubDocumentType> result, Response response) {
                                geGetCustomersAdapterAdapterlist = result;
                                if (geGetCustomersAdapterAdapterlist != null ) {
                                    AdapterGetCustomersAdapter = new GetCustomersAdapter(NewDispatchEntryActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                                    autoCustomer.setAdapter(AdapterGetCustomersAdapter);
                                    autoCustomer.showDropDown();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
    public void GetNewConsineeList() {
        // Searches consignees through the same GetCustomers endpoint and writes into the same list
        // and adapter fields as the customer search. The customer and consignee click listeners
        // read the list of their own field, so neither picks from the other search's results.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();
        autoconsignee.setAdapter(null);
        lStrpStrSearch = autoconsignee.getText().toString();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetCustomers(
                        lStrpStrSearch,
                        new Callback<List<GetSubDocumentType>>() {
                            @Override
                            public void success(List<GetSubDocumentType> result, Response response) {
                                geGetCustomersAdapterAdapterlist = result;
                                if (geGetCustomersAdapterAdapterlist != null ) {
                                    AdapterGetCustomersAdapter = new GetCustomersAdapter(NewDispatchEntryActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                                    autoconsignee.setAdapter(AdapterGetCustomersAdapter);
                                    autoconsignee.showDropDown();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
    // GetItems Filter

    public void GetItems() {
        // Searches items by the typed text for the current customer, together with the sub
        // document code and order number saved from the last item pick. Before any item has been
        // picked, those two values are empty strings.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        autoItemCode.setAdapter(null);
        String substring = autoItemCode.getText().toString();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetMultipleItems(
                        lStrGetCustomersValue,
                        lStrDummySubDocCode,
                        lStrpstrOrderNo,
                        substring,
                        new Callback<List<GetMultipleItemsSubDocType>>() {
                            @Override
                            public void success(List<GetMultipleItemsSubDocType> result,
                                                Response response) {
                                // A non-null result replaces the item adapter and opens the
                                // dropdown. The item click listener then reads a
                                // GetMultipleItemsSubDocType from it by position.
                                getItemsAdapterlist = result;
                                if (getItemsAdapterlist != null ) {
                                    AdapterGetItemsAdapter = new GetSubMultipleItemsAdapter(NewDispatchEntryActivity.this, (ArrayList<GetMultipleItemsSubDocType>) getItemsAdapterlist);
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
                                        String lStrError = errorResponse.getMessage();
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
    // postDispatchAdviceEntry
    public void PostDispatchAdviceEntry() {
        // Posts sendbody, whose advice list was attached in the Submit confirmation. A 200 reply
        // shows the success dialog, and failures show the error dialog plus a toast.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .postDispatchAdviceMultipleItemsEntry(sendbody,
                        new Callback<RetMsg>() {
                            @Override
                            public void success(RetMsg result, Response response) {
                                // The success dialog appears for status 200. Any other status in a
                                // success callback just closes the progress dialog.
                                if (response.getStatus() == 200) {
                                    String content = result.getRetMsg();
                                    lStrErrorStatus = content;
                                    // setMessage has already taken lStrErrorStatus by the time
                                    // SucessMessgaesMthd returns, so clearing the field afterwards
                                    // does not change the dialog that is shown.
                                    SucessMessgaesMthd();
                                    dialog.dismiss();
                                    lStrErrorStatus="";
                                }
                                dialog.dismiss();

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        // The server message is stored before ErrorMessgaesMthd is
                                        // called, because that method reads lStrErrorStatus as its
                                        // message.
                                        lStrErrorStatus = lStrError;
                                        ErrorMessgaesMthd();
                                        if (lStrError.equalsIgnoreCase("No Records Found!")) {}
                                        Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
     * Shows lStrErrorStatus in a dialog, so callers must set that field first. Both buttons only
     * close the dialog and leave the form as it was, so the user can correct it and retry.
     */
    public void ErrorMessgaesMthd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewDispatchEntryActivity.this);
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
     * The dialog cannot be cancelled, so the user has to press Ok, which opens DispatchEntry and
     * finishes this screen. A submitted advice therefore cannot be submitted again from the same
     * form.
     */
    public void SucessMessgaesMthd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewDispatchEntryActivity.this);
        builder.setTitle("SucessFully Submited !");
        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_verified_user_green_700_36dp);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), DispatchEntry.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }
    // ValidateItem

    public void ValidateItem() {
        // Sends the customer, today's date, item code, sub document value, quantity and an empty
        // string for validation. On a 200 reply it adds the item to the local lists and locks the
        // header fields so that every further item shares them.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Validating...");
        dialog.show();
        // The quantity is parsed from lStrQQty, which the Add handler sets just before calling
        // this method. For example, "12.5" becomes 12.5f.
        Float subQTYtExist = Float.parseFloat(lStrQQty);
        RestAdapter
                .getRestAdapter()
                .create(ApiService.class)
                .ValidateItem1(lStrGetCustomersValue, currentDateTimeString, lStrItemCodeeValue, lStrgetSubDocValue, subQTYtExist,
                        "", new Callback<ConnectionStringResponse>() {
                            @Override
                            public void success(ConnectionStringResponse result, Response response) {
                                if (response.getStatus() == 200) {
                                    dialog.dismiss();
                                    // A successful validation collapses the optional sections back
                                    // to the "Required By" state.
                                    lyt_consinee.setVisibility(View.GONE);
                                    lyt_saletype.setVisibility(View.GONE);
                                    lyt_trasport_mode.setVisibility(View.GONE);
                                    lyt_vechicalno.setVisibility(View.GONE);
                                    txtLblRequiredBy.setVisibility(View.VISIBLE);
                                    lyt_date.setVisibility(View.GONE);
                                    // The item is recorded only when lStrItemDesc is non-empty,
                                    // which holds once an item has been picked from the list.
                                    // Otherwise nothing is appended and the fields stay editable.
                                    if (lStrItemDesc != null && !lStrItemDesc.isEmpty()) {
                                        String strItemdDesc = autoItemCode.getText().toString();
                                        autoItemCode.setError(null);
                                        String strItemdDesc1 = autoItemCode.getText().toString().trim();
                                        // Duplicates are detected by the trimmed display text.
                                        // Adding the same item twice sets "Item already Exist" on
                                        // the field and appends nothing, but the field is still
                                        // cleared below.
                                        if (ItemlistDesc.contains(strItemdDesc1)) {
                                            autoItemCode.setError("Item already Exist");
                                        } else {
                                            autoItemCode.setError(null);
                                            // The four lists are appended at the same moment so
                                            // their indexes stay aligned.
                                            ItemQtylist.add(EdtQTY.getText().toString().trim());
                                            ItemlistDesc.add(autoItemCode.getText().toString().trim());
                                            ItemItemId.add(lStrItemCodeeValue);
                                            ItemClosingStock.add(autoVehicle.getText().toString().trim());
                                            ItemRemark.add("");
                                            Item_Terms.add("");
                                            ItemlistOrderNo.add(lStrpstrOrderNo);
                                            listPalletInAdapter = new AddSuplierAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, ItemlistOrderNo, NewDispatchEntryActivity.this);
                                            llm = new LinearLayoutManager(NewDispatchEntryActivity.this);
                                            rv.setAdapter(listPalletInAdapter);
                                            rv.setLayoutManager(llm);
                                        }
                                        // The item and quantity are cleared and focus returns to
                                        // the item field, ready for the next line under the same
                                        // header.
                                        autoItemCode.setText("");
                                        EdtQTY.setText("");
                                        autoItemCode.requestFocus();
                                        // The header fields get the selected background and are
                                        // disabled, so customer, consignee, sub document type,
                                        // transport mode and vehicle cannot change once an item
                                        // has been added.
                                        autoCustomer.setBackgroundResource(R.drawable.btn_selected_spn);
                                        autoconsignee.setBackgroundResource(R.drawable.btn_selected_spn);
                                        autoSubDoc.setBackgroundResource(R.drawable.btn_selected_spn);
                                        autoTransportMode.setBackgroundResource(R.drawable.btn_selected_spn);
                                        autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                                        // Submit becomes available from the first successful
                                        // validation onward.
                                        btnSubmit.setVisibility(View.VISIBLE);
                                        autoCustomer.setEnabled(false);
                                        autoconsignee.setEnabled(false);
                                        autoSubDoc.setEnabled(false);
                                        autoTransportMode.setEnabled(false);
                                        autoVehicle.setEnabled(false);
                                        // The padding is set again after the background change,
                                        // because setting a background resource can replace the
                                        // view's padding with the drawable's own.
                                        autoSubDoc.setPadding(5, 5, 5, 5);
                                        autoTransportMode.setPadding(5, 5, 5, 5);
                                        autoVehicle.setPadding(5, 5, 5, 5);
                                    }
                                    // The progress dialog is dismissed whether or not an item was
                                    // recorded.
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A validation error shows the server message through
                                // ErrorMessgaesMthd and keeps the entered values, so the user can
                                // correct them and tap Add again.
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    dialog.dismiss();
                                    if (errorResponse.getMessage() != null) {
                                        String lStrError = errorResponse.getMessage();
                                        lStrErrorStatus = lStrError;
                                        ErrorMessgaesMthd();
                                        if (lStrError.equalsIgnoreCase("No Records Found!")) {}
                                        if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), lStrError, Toast.LENGTH_SHORT).show();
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
}
