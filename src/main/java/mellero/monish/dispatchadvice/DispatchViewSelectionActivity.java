/*
 * Builds a screen where the user picks an assembly line, a customer and a sub document type, types
 * a serial or lot number, and then opens FinalViewActivity with the chosen codes. Assembly lines
 * load once when the screen opens. Customers load only when the user taps the customer field's
 * right drawable after typing some text. Picking a customer loads that customer's sub document
 * types. Each pick stores a code and the text shown with it, and submit sends a code only while
 * its field still shows that text.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetAssemblyLines;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Presenter.DrawableClickListener;
import mellero.monish.dispatchadvice.Presenter.GetAssemblyLineAdapter;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.glvars.GlVars;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every dropdown pick is kept in two String fields, a code and its text. The three loaders share
 * the dialog field.
 */
public class DispatchViewSelectionActivity extends BaseActivity {

    /**
     * Loaded once from assets in onCreate. Font is applied to every label and input, and FontBold
     * only to the submit button.
     */
    Typeface Font, FontBold;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * Each loader replaces this with a new non-cancelable dialog, which blocks taps on the screen
     * until a callback dismisses it. The callbacks read this field when they run, not when the
     * request starts.
     */
    private ProgressDialog dialog;
    private DataHolder session;

    GetItemsAdapter AdapterGetItemsAdapter;
    GetVehiclesAdapter AdapterVehiclesType;
    /**
     * Rebuilt on each successful customer search. The customer item click reads the picked entry
     * from it by position.
     */
    GetCustomersAdapter AdapterGetCustomersAdapter;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    /**
     * Rebuilt for each customer whose sub document request returns a list. The sub document item
     * click reads from it by position.
     */
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    /**
     * Set only when the assembly line request returns at least one line. Until then the store
     * field has no adapter.
     */
    GetAssemblyLineAdapter getAssemblyLineAdapter;

    private ViewStub vsHeader;
    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;
    private TextView txtSelectDate, txtDisplayDate, txtSelectTime, txtDisplayTime,
            txtLblSubDoc, txtLblStore, txtLblCustomer, txtLblConsignee, txtLblItemCode, txtLblTransportMode, txtLblVehicle, txtQTY, txtLblRequiredBy;
    private ImageView imgSelectDate, imgSelectTime;

    private AutoCompleteTextView autoSubDoc, AutoStore, autoCustomer, autoconsignee, autoItemCode, autoTransportMode, autoVehicle, autoRequiredBy;
    private EditText EdtQTY, edt_srno;
    private Button btnSubmit;
    private TextView txt_LotNo;

    /**
     * Each list holds the latest response body, and each success callback assigns it even when the
     * body is null.
     */
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<GetSubDocumentType> getItemsAdapterlist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    private List<GetSubDocumentType> getVehicleslist;
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    private List<GetAssemblyLines> getAssemblyLineslist;

    /**
     * An empty string means nothing is picked. Submit sends these values as they stand, empty or
     * not.
     */
    String lStrgetSubDocValue = "", pStrStoreCode = "";
    // The texts picked with those codes: a code is sent only while its field still shows them.
    String lStrSubDocDesc = "", lStrStoreDesc = "", lStrCustomerDesc = "";
    String lStrgetTransportMode = "";
    String lStrconsigneeValue = "";
    String lStrItemCodeeValue = "";
    /**
     * Code of the picked customer. GetSubDocumentType sends it, so it must be set before that
     * call; the customer item click sets it first.
     */
    String lStrGetCustomersValue = "";
    String lStrConsingeSearch = "";
    /**
     * Holds the customer text as it stood when the last search started, and is sent as the search
     * term.
     */
    String lStrpStrSearch = "";
    String lStrgetVechicalValue = "";

    /**
     * Looks up the views of the layout. It must run after setContentView, or every lookup returns
     * null and the setTypeface calls in onCreate throw. edt_srno and txt_LotNo are looked up in
     * onCreate, not here.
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
        autoRequiredBy = (AutoCompleteTextView) findViewById(R.id.auto_RequiredBy);

        btnSubmit = (Button) findViewById(R.id.btn_Submit);

        txtLblStore = (TextView) findViewById(R.id.txt_lbl_Store);
        AutoStore = (AutoCompleteTextView) findViewById(R.id.Auto_Store);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The fonts come first. Then setContentView runs before any
        // findViewById. datHandler is created before setHeader, which reads SiteCode and SiteName
        // from it.
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_dispatch_view_selection);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        session = new DataHolder(this);
        edt_srno = (EditText) findViewById(R.id.edt_srno);
        txt_LotNo = (TextView) findViewById(R.id.txt_LotNo);
        // With SiteCode "S1" and SiteName "North", the header reads "View Dispatch Entry For S1 :
        // North".
        setHeader("View Dispatch Entry For " + datHandler.getData("SiteCode") + " : " + datHandler.getData("SiteName"), true, true);
        assignViews();
        edt_srno.setTypeface(Font);
        txt_LotNo.setTypeface(Font);
        AutoStore.setTypeface(Font);
        txtSelectDate.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblSubDoc.setTypeface(Font);
        autoSubDoc.setTypeface(Font);
        txtLblStore.setTypeface(Font);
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
        txtLblRequiredBy.setTypeface(Font);
        autoRequiredBy.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);

        // Shows the date and time at which the screen was created, in the default locale's format.
        // It is not refreshed later and is not sent on submit.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        txtDisplayDate.setText(dateFormat.format(date));

        // Only the assembly lines load when the screen opens. Without a connection, a toast
        // appears instead and the store field keeps no adapter.
        if (connectionDetector.isConnectingToInternet()) {
            GetAssemblyLines();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Opens the list on any touch. Returning false lets the field still handle the touch, so
        // it takes focus and places the cursor as usual.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });

        // Hides the keyboard, clears any earlier error, and stores the picked code with its text.
        // If the adapter or the parent is null, the NullPointerException is caught below and the
        // previous code and text stay as they were.
        autoSubDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent != null) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }
                try {
                    autoSubDoc.setError(null);
                    String title = parent.getItemAtPosition(position).toString();
                    GetSubDocumentType item = AdapterSubDocumentType.getItem(position);
                    String Text = item.getText();
                    lStrgetSubDocValue = item.getValue();
                    lStrSubDocDesc = Text;

                    Toast.makeText(getApplicationContext(), Text + " " + lStrgetSubDocValue, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        autoCustomer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCustomer.showDropDown();
                return false;
            }
        });

        // Stores the customer's code and text before calling GetSubDocumentType, because that
        // request sends lStrGetCustomersValue.
        autoCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoCustomer.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    GetSubDocumentType item = AdapterGetCustomersAdapter.getItem(position);
                    String Text = item.getText();
                    lStrGetCustomersValue = item.getValue();
                    lStrCustomerDesc = Text;

                    // The consignee field is given the customer's text. Nothing else on this
                    // screen reads the consignee field.
                    autoconsignee.setText(Text);
                    Toast.makeText(getApplicationContext(), lStrGetCustomersValue, Toast.LENGTH_SHORT).show();
                    // The sub document types to pick from are those of the picked customer.
                    GetSubDocumentType();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Replaces the touch listener above: tapping the right drawable searches customers
        autoCustomer.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoCustomer) {
            // Once this replacement is in place, a touch no longer opens the list by itself. The
            // list opens only after a search returns results. Returning true consumes the tap on
            // the drawable.
            @Override
            public boolean onDrawableClick() {
                // Only an empty field is refused here. Text made only of spaces still starts a
                // search.
                if (!autoCustomer.getText().toString().equalsIgnoreCase("")) {
                    GetNewFilterSupplierList();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Customer Name", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        AutoStore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AutoStore.showDropDown();
                return false;
            }
        });

        // Stores the code and text of the picked assembly line. Submit compares this text with the
        // field to decide whether the code is still valid.
        AutoStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoStore.setError(null);
                try {
                    if (parent != null) {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    GetAssemblyLines item = getAssemblyLineAdapter.getItem(position);
                    pStrStoreCode = item.getValue();
                    lStrStoreDesc = item.getText();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The checks run in the order store, customer, sub document type, and the first field that
        // fails shows its error and stops the submit. For example, if the user picks "Line A" and
        // then edits the field to "Line B", the text no longer equals lStrStoreDesc. The store
        // code is cleared and "Select Assembly Line" is shown. Clearing a field instead sends an
        // empty code with no error.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoSubDoc.getText().toString();
                autoCustomer.getText().toString();
                // The serial or lot text is sent as typed, with no check, and it may be empty.
                String struniq = edt_srno.getText().toString();
                autoSubDoc.setError(null);
                // A field that no longer shows the text picked with its code sends no code; if it
                // shows other text, a pick is asked for instead.
                if (!AutoStore.getText().toString().equals(lStrStoreDesc)) {
                    pStrStoreCode = "";
                    if (AutoStore.getText().length() > 0) {
                        AutoStore.setError("Select Assembly Line");
                        return;
                    }
                }
                if (!autoCustomer.getText().toString().equals(lStrCustomerDesc)) {
                    lStrGetCustomersValue = "";
                    if (autoCustomer.getText().length() > 0) {
                        autoCustomer.setError("Select Customer");
                        return;
                    }
                }
                if (!autoSubDoc.getText().toString().equals(lStrSubDocDesc)) {
                    lStrgetSubDocValue = "";
                    if (autoSubDoc.getText().length() > 0) {
                        autoSubDoc.setError("Select Sub Doc.Type");
                        return;
                    }
                }
                // Starts the next screen with four extras: the sub document code, the customer
                // code, the store code and the serial or lot text. This activity is not finished,
                // so Back returns to it with the picks kept.
                Intent i = new Intent(getApplicationContext(), FinalViewActivity.class);
                i.putExtra("pStrSubDocCode", lStrgetSubDocValue);
                i.putExtra("pstrAcNo", lStrGetCustomersValue);
                i.putExtra("StoreCode", pStrStoreCode);
                i.putExtra("LotNoSrno", struniq);
                startActivity(i);

            }
        });

    }

    /**
     * Searches customers by the text typed in the customer field, then rebuilds that field's
     * adapter from the result and opens the list. It is reached only through the right drawable
     * tap, which first checks that the field is not empty.
     */
    public void GetNewFilterSupplierList() {
        dialog = new ProgressDialog(DispatchViewSelectionActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // Removing the adapter first keeps the previous search's entries from showing while the
        // new request runs. If the body comes back null, the field is left with no adapter.
        autoCustomer.setAdapter(null);
        lStrpStrSearch = autoCustomer.getText().toString();
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> results, Response response) {
                geGetCustomersAdapterAdapterlist = results;
                if (geGetCustomersAdapterAdapterlist != null) {
                    AdapterGetCustomersAdapter = new GetCustomersAdapter(DispatchViewSelectionActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
                    autoCustomer.setAdapter(AdapterGetCustomersAdapter);
                    autoCustomer.showDropDown();
                }
                DispatchViewSelectionActivity.this.dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // getBodyAs yields null when the failure has no body, such as a network error, and
                // throws on a body that is not JSON, such as an HTML error page. Both cases skip to
                // the final dismiss with no message.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                // When an error body is parsed, the dialog is dismissed here and again at the end.
                // Dialog.dismiss does nothing on a dialog that is no longer showing, so the second
                // call is harmless.
                if (errorResponse != null) {
                    DispatchViewSelectionActivity.this.dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        // The message is compared ignoring case. On a match, LoginActivity is
                        // started and this activity finishes, so Back does not return to this
                        // screen.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intentLogin);
                            finish();
                        }
                    }
                }
                DispatchViewSelectionActivity.this.dialog.dismiss();
            }
        });
    }

    /**
     * Loads the sub document types of the picked customer into the sub document dropdown. The
     * sub document text picked for an earlier customer is cleared first, so its code is not sent.
     */
    public void GetSubDocumentType() {
        dialog = new ProgressDialog(DispatchViewSelectionActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        autoSubDoc.setText("");
        // This screen picks no item, so the types of all the customer's items are asked for.
        RestAdapter.getRestAdapter().create(ApiService.class).GetSubDocumentType(lStrGetCustomersValue, "", new Callback<List<GetSubDocumentType>>() {
            @Override
            public void success(List<GetSubDocumentType> results, Response response) {
                // On a null body, the adapter from the previous load is kept. The field text has
                // already been emptied either way.
                getSSubDocumentTypelist = results;
                if (getSSubDocumentTypelist != null) {
                    AdapterSubDocumentType = new GetSubDocumentTypeAdapter(DispatchViewSelectionActivity.this, (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
                    autoSubDoc.setAdapter(AdapterSubDocumentType);
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.of(error);
                // Any failure that yields no message leaves the screen unchanged except for the
                // dialog, which is always dismissed once at the end.
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    String message = errorResponse.getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                        Intent intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intentLogin);
                        finish();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the assembly lines that fill the store field. It runs once from onCreate, and only
     * when a connection is found.
     */
    public void GetAssemblyLines() {
        dialog = new ProgressDialog(DispatchViewSelectionActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Assembly Lines...");
        dialog.show();


        // The parent station is read from the GlVars global at call time and sent as the request's
        // only argument.
        RestAdapter.getRestAdapter().create(ApiService.class).GetAssemblyLines(GlVars.gIntAssyParentStation, new Callback<List<GetAssemblyLines>>() {
            @Override
            public void success(List<GetAssemblyLines> results, Response response) {
                getAssemblyLineslist = results;
                if (getAssemblyLineslist != null) {
                    // An empty list shows "No Record Found" and sets no adapter, so the store
                    // field stays without entries.
                    if (getAssemblyLineslist.size() > 0) {

                        getAssemblyLineAdapter = new GetAssemblyLineAdapter(DispatchViewSelectionActivity.this, (ArrayList<GetAssemblyLines>) getAssemblyLineslist);
                        AutoStore.setAdapter(getAssemblyLineAdapter);
                        // The dismiss below runs as well. The second call does nothing because the
                        // dialog is already gone.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.of(error);
                // Mirrors the customer search failure handling: a session message sends the user
                // to LoginActivity and finishes this screen, and the dialog is dismissed on every
                // path.
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intentLogin);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

}
