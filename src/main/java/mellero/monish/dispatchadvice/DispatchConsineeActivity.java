/*
 * Runs a dispatch entry form where the user picks a customer, consignee, item, sub document type,
 * transport mode and vehicle from server-filled drop-downs, then submits dispatch advice records
 * to the server. On start it asks the server whether QR scanning is allowed and then loads the
 * customer list. Choosing an item starts a fixed chain of loads: sub document types, then
 * transport modes, then vehicles, each begun from the callback of the one before. Selections are
 * kept as code strings in instance fields, which the submit handler copies into DispatchAdvices
 * records, attaches to sendbody and posts. The flag lStrMatchesVech records whether the vehicle
 * field holds an accepted value and gates both the add and the submit buttons. A scanned code can
 * prefill the customer, consignee and item fields.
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
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchAdviceMultipleItemsEntry;
import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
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
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All form state lives in instance fields shared by the view listeners and the Retrofit callbacks.
 * Retrofit 1 delivers Callback results on the Android main thread, so the callbacks read and write
 * views and fields directly without locking. The order in which a user makes choices matters,
 * because later lookups send codes that earlier choices stored.
 */
public class DispatchConsineeActivity extends BaseActivity {



    /**
     * Holds the progress dialog of the most recent network call. Every loader assigns a new
     * ProgressDialog here before it sends its request, and each callback dismisses whatever this
     * field refers to when that callback runs, which is the dialog of the latest call started.
     */
    private ProgressDialog dialog;
    Typeface Font;
    Typeface FontBold;
    private ImageView imgSelectTime, imgSelectDate;
    private TextView txtSelectDate, txtDisplayDate;
    private ViewStub vsHeader;

    private RelativeLayout topHeaderss;
    private LinearLayout topLinearLayoutId;
    private DataHolder session;

    private TextView txtSelectTime, txtDisplayTime;

    private TextView txtLblSubDoc;

    private TextView txtLblConsignee;

    private TextView txtLblItemCode;
    private TextView txtQTY;


    private TextView txtLblTransportMode;
    private TextView txtLblVehicle;

    private TextView txtLblCustomer;

    private AutoCompleteTextView autoSubDoc;
    private AutoCompleteTextView autoCustomer;
    private AutoCompleteTextView autoconsignee;
    private AutoCompleteTextView autoItemCode;
    private AutoCompleteTextView autoTransportMode;
    private AutoCompleteTextView autoVehicle;
    private EditText EdtQTY,Edt_Remark,Edt_Terms;
    private TextView txtLblRequiredBy;
    private Button btnSubmit,btn_Add;
    /**
     * Latest lists returned by the server, each replaced as a whole by its loader's success
     * callback. They stay null until the first successful load, which is why the scan handler
     * checks for null before walking them.
     */
    private List<GetSubDocumentType> getSSubDocumentTypelist;
    private List<SupplierList> getSupplierlist;
    private List<GetMultipleItemsSubDocType> getItemsAdapterlist;
    private List<GetSubDocumentType> getGetTransportModeAdapterlist;
    private List<GetSubDocumentType> getVehicleslist;
    private List<GetSubDocumentType> geGetCustomersAdapterAdapterlist;
    /**
     * Adapters built over the lists above. The item click handlers read the chosen row through
     * them by position, so each adapter must be the one currently attached to its field.
     */
    GetSubDocumentTypeAdapter AdapterSubDocumentType;
    GetCustomersAdapter AdapterGetCustomersAdapter;
    SupplierAdapter AdapterSupplier;
    GetSubMultipleItemsAdapter AdapterGetItemsAdapter;
    GetTransportModeAdapter AdapterGetTransportModeAdapterType;
    GetVehiclesAdapter AdapterVehiclesType;
    /**
     * Key-value store read in onCreate for the keys "SiteCode", "SiteName", "UserCode" and
     * "SiteCodes".
     */
    private DataHandler datHandler;
   private ConnectionDetector connectionDetector;
    private LinearLayout lyt_consinee, lyt_saletype, lyt_trasport_mode, lyt_vechicalno, lyt_date;
    String lStrEdt = "",lStrEdt_Terms="";
    /**
     * Set to "yes" only by the success callback of GetNewConsineeOldList. The scan handler fills
     * in the item and starts the item lookup only when it holds "yes".
     */
    String lStrConci = "";
    String lStrQQty = "";
    /**
     * Order number and sub document code of the last chosen item row. GetItems sends both back as
     * lookup arguments, so the first item search sends the empty strings these start with.
     */
    String lStrpstrOrderNo = "";
    String lStrDummySubDocCode = "";
    /**
     * Code of the chosen sub document type, set either by a drop-down click or by
     * GetSubDocumentType when the server returns exactly one type. Submit copies it into every
     * record.
     */
    String lStrgetSubDocValue = "";
    String lStrlStrpstrPrefix = "";
    String lStrItemDesc = "";
    /**
     * Today's date in month-first form, sent as DocDate in every record; the on-screen date uses
     * day-first form instead.
     */
    String currentDateTimeString = "";
    String android_id = "";
    String lStrUserCode = "";
    /**
     * Code of the chosen transport mode, copied into every record at submit.
     */
    String lStrgetTransportMode = "";
    /**
     * Code of the chosen consignee. Submit and Add overwrite it with the customer code when the
     * consignee text equals the customer text.
     */
    String lStrconsigneeValue = "";
    /**
     * Code of the chosen item. It is sent to GetSubDocumentType, and the submit loop overwrites it
     * with each row's item id while building records, so after a submit it holds the last row's
     * id.
     */
    String lStrItemCodeeValue = "";
    /**
     * Code of the chosen customer, passed as the first argument to both the sub document type
     * lookup and the item lookup, and copied as AcNo into every record.
     */
    String lStrGetCustomersValue = "";
    String lStrConsingeSearch = "";
    String lStrpStrSearch = "";
    String lStrgetVechicalValue = "";
    /**
     * Message text handed to the success and error dialogs. It is read when the dialog is built,
     * so it can be reset right afterwards.
     */
    String lStrErrorStatus = "";
    /**
     * Site code written into every record; it is read from the "SiteCodes" key, not from the
     * "SiteCode" key used in the header.
     */
    String lStrSSSiteCode = "";
    private TextView txt_terms, txt_Remark;
    private TextView txt_lbl_view_less;
    LinearLayoutManager llm;
    private RecyclerView rv;
    /**
     * Records sent by submit. It is cleared and rebuilt from the row adapter on every submit
     * press, before validation runs.
     */
    List<DispatchAdvices> BodylistList = null;
    DispatchAdvices listMultipleAdvice;
    /**
     * Per-row lists that submit replaces with the row adapter's lists. They are read together by
     * the same index, so index a in each list describes the same row.
     */
    ArrayList<String> ItemQtylist, ItemClosingStock;
    ArrayList<String> Modifiedlist;
    ArrayList<String> ItemItemId,ItemlistDesc,Vechicallist,ItemlistOrderNo,ItemRemark,Item_Terms,ModifiedRemark,ModifiedTerms;



    /**
     * Source of the per-row quantity, item id, remark and terms lists at submit. While it is null,
     * submit builds no records and the YES path ends at RecordEmpty.
     */
    AddSuplierAdapter listPalletInAdapter;




    /**
     * ZXing helper bound to this activity; onActivityResult turns returned intents back into scan
     * results through IntentIntegrator.parseActivityResult.
     */
    private IntentIntegrator qrScan;
    private Button btn_Scan;
    /**
     * Request body created once in onCreate and reused; its advice list is set to BodylistList
     * just before each post.
     */
    DispatchAdviceMultipleItemsEntry sendbody;
    ImageView img_delete;


    /**
     * Server answer from AllowQRCodeScan; true shows btn_Scan and false hides it.
     */
    boolean IsAllowQRCode=false;
    /**
     * "yes" when the vehicle field holds an accepted value: a vehicle picked from the loaded list,
     * or a transport mode that stands in for a vehicle. An empty string makes Add and Submit show
     * the vehicle-not-found alert. The delete icon, any other transport mode and a successful post
     * reset it to "".
     */
    String lStrMatchesVech = "";

    /**
     * Binds the form's views by id. It must run after setContentView, because findViewById
     * searches the content set there, and before the typeface and listener setup in onCreate,
     * which dereferences these fields.
     */
    private void assignViews() {

        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);
        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);
        imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);
        //select time
        txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);
        txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);
        //sub doc.type
        txtLblSubDoc = (TextView) findViewById(R.id.txt_lbl_Sub_doc);
        autoSubDoc = (AutoCompleteTextView) findViewById(R.id.auto_Sub_doc);

        //Customer
        txtLblCustomer = (TextView) findViewById(R.id.txt_lbl_Customer);
        autoCustomer = (AutoCompleteTextView) findViewById(R.id.autoCustomer);
        //consingee
        txtLblConsignee = (TextView) findViewById(R.id.txt_lbl_consignee);
        autoconsignee = (AutoCompleteTextView) findViewById(R.id.autoconsignee);
        //ITEM CODE
        txtLblItemCode = (TextView) findViewById(R.id.txt_lbl_Item_Code);
        autoItemCode = (AutoCompleteTextView) findViewById(R.id.auto_Item_Code);
        //transport mode
        txtLblTransportMode = (TextView) findViewById(R.id.txt_lbl_transport_mode);
        autoTransportMode = (AutoCompleteTextView) findViewById(R.id.auto_transport_mode);
        //vehicle
        txtLblVehicle = (TextView) findViewById(R.id.txt_lbl_Vehicle);
        autoVehicle = (AutoCompleteTextView) findViewById(R.id.auto_Vehicle);

        //Qty
        txtQTY = (TextView) findViewById(R.id.txt_QTY);
        EdtQTY = (EditText) findViewById(R.id.Edt_QTY);

        txtLblRequiredBy= (TextView) findViewById(R.id.txt_lbl_RequiredBy);
        btnSubmit= (Button) findViewById(R.id.btn_Submit);
        btn_Scan= (Button) findViewById(R.id.btn_Scan);
        txt_Remark= (TextView) findViewById(R.id.txt_Remark);
        txt_terms= (TextView) findViewById(R.id.txt_terms);
        Edt_Remark= (EditText) findViewById(R.id.Edt_Remark);
        Edt_Terms= (EditText) findViewById(R.id.Edt_Terms);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Fonts come from assets and need no views, so they can load before the layout is set.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold= Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");

        // Must come before every findViewById call below, including img_delete and assignViews.
        setContentView(R.layout.activity_dispatch_consinee);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // These lists are created before any callback can fill them. Vechicallist is later cleared
        // and refilled by every successful GetVehicles.
        BodylistList = new ArrayList<DispatchAdvices>();
        Vechicallist = new ArrayList<String>();
        ItemlistOrderNo= new ArrayList<String>();

       img_delete= (ImageView) findViewById(R.id.img_delete);

        // Site code and name are used only to build the header title, for example "Dispatch Entry
        // For " + code + " : " + name.
        String lstrSiteCode = datHandler.getData("SiteCode");
        String lstrSiteName = datHandler.getData("SiteName");
        // The single request body that PostDispatchAdviceEntry sends; submit replaces its advice
        // list each time.
        sendbody= new DispatchAdviceMultipleItemsEntry();
        session = new DataHolder(this);
        setHeader("Dispatch Entry For " + lstrSiteCode + " : " + lstrSiteName, true, true);

        assignViews();
       //setup QR CODE
        btn_Scan.setVisibility(View.GONE);
        qrScan=new IntentIntegrator(this);

        btn_Scan.setTypeface(Font);
        ItemQtylist= new ArrayList<String>();
        ItemClosingStock= new ArrayList<String>();
        ItemlistDesc=new ArrayList<String>();
        ItemItemId = new ArrayList<String>();
        Modifiedlist = new ArrayList<String>();

        ItemRemark=new ArrayList<String>();
        Item_Terms=new ArrayList<String>();
        ModifiedRemark=new ArrayList<String>();
        ModifiedTerms=new ArrayList<String>();

        txt_lbl_view_less= (TextView) findViewById(R.id.txt_lbl_view_less);
        lyt_consinee = (LinearLayout) findViewById(R.id.lyt_consinee);
        lyt_saletype = (LinearLayout) findViewById(R.id.lyt_saletype);
        lyt_trasport_mode = (LinearLayout) findViewById(R.id.lyt_trasport_mode);
        lyt_vechicalno = (LinearLayout) findViewById(R.id.lyt_vechicalno);

        lyt_date = (LinearLayout) findViewById(R.id.lyt_date);




         // User code goes into every record. The "SiteCodes" value becomes each record's site
         // code, separate from the "SiteCode" value shown in the header.
         lStrUserCode = datHandler.getData("UserCode");
         lStrSSSiteCode= datHandler.getData("SiteCodes");
         btn_Add= (Button) findViewById(R.id.btn_Add);
         rv = (RecyclerView) findViewById(R.id.rv);



        // Font Style...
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


        // Hidden at start; the confirm dialog's YES path hides it again before posting.
        btnSubmit.setVisibility(View.GONE);



        // ANDROID_ID is stored as each record's device id.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Month-first string for the server, built once per activity start; a form left open
        // across midnight still sends the start date.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        currentDateTimeString = df.format(new Date());

        // Day-first form for display only; the server value is the separate month-first string
        // above.
        SimpleDateFormat date1 = new SimpleDateFormat("dd/MM/yyyy");
        String DisplayDate = date1.format(new Date());
        txtDisplayDate.setText(DisplayDate);


        // Expands the optional sections and swaps the expand label for the collapse label. The
        // collapse listener below does the exact inverse, so both must list the same layouts.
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


        // Starts the startup chain: AllowQRCodeScan, then the customer list. When offline only a
        // toast appears, and no other path in onCreate loads the customer list.
        if (connectionDetector.isConnectingToInternet()) {

            AllowQRCodeScan();
        }else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet) , Toast.LENGTH_SHORT).show();
        }


        // Clears the vehicle choice and its flag and unlocks the vehicle field. It does not unlock
        // the transport mode field, which a vehicle selection disables.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 lStrMatchesVech="";
                autoVehicle.setText("");
                autoVehicle.setEnabled(true);


            }
        });


        // Opens the full drop-down on any touch. Returning false lets the text view still handle
        // the touch for focus and cursor placement.
        autoSubDoc.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoSubDoc.showDropDown();
                return false;
            }
        });


        // Stores the chosen sub document type's code and moves focus to transport mode. Any
        // exception is printed and swallowed, leaving the previous code in lStrgetSubDocValue.
        autoSubDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                autoSubDoc.setError(null);

                if (parent != null) {
                    // Hides the soft keyboard so the next drop-down is not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                }

                try {


                    autoSubDoc.setError(null);

                   String lstrdummy =parent.getItemAtPosition(position).toString();


                    // Reads the row through AdapterSubDocumentType, which GetSubDocumentType
                    // attaches only when the server returns more than one type.
                    GetSubDocumentType entry = AdapterSubDocumentType.getItem(position);








                    String lstrText = entry.getText();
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


        // Stores the chosen transport mode's code, then decides whether that mode stands in for a
        // vehicle.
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

                    String lstrdummy =parent.getItemAtPosition(position).toString();


                    GetSubDocumentType entry = AdapterGetTransportModeAdapterType.getItem(position);


                    String lstrText = entry.getText();
                    lStrgetTransportMode = entry.getValue();
                    autoVehicle.requestFocus();




                         // The mode's display text, not its code, is compared case-insensitively
                         // with fixed names such as "BY HAND" and "BY POST". On a match the
                         // vehicle field gets that text, is greyed and locked, and the flag
                         // becomes "yes", so Add and Submit accept it without a listed vehicle.
                         // For example, picking a mode shown as "By Hand" writes "By Hand" into
                         // the vehicle field.
                         if (lstrText.equalsIgnoreCase("BY HAND"))
                        {
                            lStrMatchesVech="yes";
                            autoVehicle.setText(lstrText);
                           EdtQTY.requestFocus();
                            autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                            autoVehicle.setEnabled(false);

                        }else  if (lstrText.equalsIgnoreCase("BY POST"))
                         {
                             autoVehicle.setText(lstrText);
                             EdtQTY.requestFocus();
                             autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                             autoVehicle.setEnabled(false);
                             lStrMatchesVech="yes";
                          }else  if (lstrText.equalsIgnoreCase("BY POST"))
                         {
                             autoVehicle.setText(lstrText);
                             EdtQTY.requestFocus();
                             autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                             autoVehicle.setEnabled(false);
                             lStrMatchesVech="yes";
                          }else  if (lstrText.equalsIgnoreCase("TEJAS COURIERS"))
                            {
                                autoVehicle.setText(lstrText);
                                EdtQTY.requestFocus();
                                autoVehicle.setBackgroundResource(R.drawable.btn_selected_spn);
                                autoVehicle.setEnabled(false);
                                  lStrMatchesVech="yes";
                            }else
                            {
                                lStrMatchesVech="";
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


        // Accepts a vehicle only when its text is in Vechicallist, then locks both the vehicle and
        // the transport mode fields.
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

                    // The drop-down is an ArrayAdapter over Vechicallist, so the clicked item is
                    // the trimmed text string itself.
                    String lstrdummy =parent.getItemAtPosition(position).toString();

                    if (Vechicallist.contains(lstrdummy)) {

                        // Vechicallist was filled in the same order as getVehicleslist, so the
                        // index maps back to the full row. For example, with rows [r0, r1] the
                        // list holds [r0 trimmed, r1 trimmed], and picking the second gives index
                        // 1 and row r1. indexOf returns the first match, so two rows with equal
                        // trimmed text both map to the earlier row.
                        int index = Vechicallist.indexOf(lstrdummy);

                        GetSubDocumentType entry = getVehicleslist.get(index);








                        String lstrText = entry.getText();
                         autoVehicle.setText(lstrText);

                        // Once a listed vehicle is chosen the transport mode is frozen; the delete
                        // icon unlocks only the vehicle field.
                        autoTransportMode.setEnabled(false);
                        autoTransportMode.setBackgroundResource(R.drawable.btn_spn);
                        lStrMatchesVech="yes";
                        autoVehicle.setEnabled(false);

                    }
                    else {



                        // For text not in the list, the transport mode is cleared and unlocked and
                        // an alert is shown; lStrMatchesVech keeps whatever value it had.
                        autoTransportMode.setEnabled(true);
                        autoTransportMode.setText("");

                        AlertDialog alertDialog = new AlertDialog.Builder(
                                DispatchConsineeActivity.this).create();

                        alertDialog.setTitle("Sorry,we couldn't found this vechical number in database");
                        alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                        alertDialog.setIcon(R.drawable.no_vech_found);

                        // Setting Retry Button
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {


                            }
                        });

                        // Showing Alert Message
                        alertDialog.show();


                     }

                    // Runs after either branch, so focus always moves on to quantity.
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


        // Stores the chosen customer's code. It starts no load itself; later item and sub document
        // type lookups send this code.
        autoCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                autoCustomer.setError(null);


                try {


                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }
                    autoCustomer.setError(null);

                    String lstrdummy =parent.getItemAtPosition(position).toString();

                    GetSubDocumentType entry = AdapterGetCustomersAdapter.getItem(position);

                    String lstrText = entry.getText();

                    lStrGetCustomersValue = entry.getValue();
                  autoconsignee.requestFocus();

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


        // Reads the chosen SupplierList row from AdapterSupplier, stores its supplier code as the
        // consignee code and writes the supplier name back into the field.
        autoconsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                autoconsignee.setError(null);


                try {


                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }


                    SupplierList entry = AdapterSupplier.getItem(position);



                    String lstrSupaplierName = entry.getSupplierName();

                    lStrconsigneeValue = entry.getSupplierCode();

                    autoconsignee.setText(lstrSupaplierName);
                    autoItemCode.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        // A view keeps a single touch listener, so this replaces the drop-down listener set above.
        // Touches on this field are now handled by the right-drawable listener.
        autoconsignee.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoconsignee) {
            @Override
            public boolean onDrawableClick() {



                // Empty text only shows a toast. Otherwise GetConsineeList sends the typed text as
                // a search prefix.
                if (!autoconsignee.getText().toString().equalsIgnoreCase("")) {


                    GetConsineeList();

                } else {

                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Customer Name",
                            Toast.LENGTH_SHORT).show();
                }


                return true;
            }
        });






        autoItemCode.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                autoItemCode.showDropDown();
                return false;
            }
        });



        // Stores the chosen item's code, sub document code and order number, then starts the sub
        // document type, transport mode and vehicle load chain when the code is non-empty and the
        // device is online.
        autoItemCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                autoItemCode.setError(null);


                try {


                    if (parent != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }




                    GetMultipleItemsSubDocType entry = AdapterGetItemsAdapter.getItem(position);



                    String lstrText = entry.getText();

                    lStrItemCodeeValue = entry.getValue();
                    // The description field keeps the picked display text; Add takes the item
                    // code only while the item field still shows that text.
                    lStrItemDesc = lstrText;

                    lStrDummySubDocCode = entry.getSubDocCode();
                    lStrpstrOrderNo = entry.getOrderNo();
                    // Writes the display text back, replacing the partial text that was typed for
                    // the search.
                    autoItemCode.setText(lstrText);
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


        // Replaces the drop-down touch listener set above, just as for the consignee field.
        autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoItemCode) {
            @Override
            public boolean onDrawableClick() {






                // Empty text only shows a toast. Otherwise GetItems sends the typed text as the
                // item prefix.
                if (!autoItemCode.getText().toString().equalsIgnoreCase("")) {


                    GetItems();

                } else {

                    Toast.makeText(getApplicationContext(), "Enter Few Characters For Item Code",
                            Toast.LENGTH_SHORT).show();
                }


                return true;
            }
        });




        // Builds the record list first, then validates the header fields, then asks for
        // confirmation before posting.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // These local names do not match their fields: the first holds sub document type
                // text, the second customer text, the third consignee text, the fourth item text.
                String lstrg_lStrcustomerCodeSpn = autoSubDoc.getText().toString();
                String lstrSales_Type_codespn = autoCustomer.getText().toString();
                String lstrSub_docTypespn = autoconsignee.getText().toString();
                String lstrCustomers_Code = autoItemCode.getText().toString();
                String lstrgetTransportMode = autoTransportMode.getText().toString();
               String lstrExe_Codespn_Vehical_No = autoVehicle.getText().toString();
                String lstrRequried_By_Date = EdtQTY.getText().toString();


                BodylistList.clear();


                // Records are built only when the row adapter exists and its quantity, remark and
                // terms lists are non-null with at least one quantity.
                if (listPalletInAdapter != null && listPalletInAdapter.getitemmsQty() != null
                        && listPalletInAdapter.getItemRemark()!= null &&
                        listPalletInAdapter.getItem_Terms()!= null &&
                        listPalletInAdapter.getitemmsQty().size()>0) {
                    ItemQtylist = listPalletInAdapter.getitemmsQty();
                    Modifiedlist = listPalletInAdapter.getItemIdd();
                    ModifiedRemark = listPalletInAdapter.getItemRemark();
                    ModifiedTerms = listPalletInAdapter.getItem_Terms();


                    if (Modifiedlist.size() > 0) {

                        // One record per row. The quantity, remark and terms lists are indexed by
                        // the same a as Modifiedlist, so each must be at least as long or get(a)
                        // throws IndexOutOfBoundsException. For example, ids [X, Y] with
                        // quantities ["2", "3.5"] give two records with quantities 2.0 and 3.5 and
                        // identical header fields.
                        for (int a = 0; a < Modifiedlist.size(); a++) {

                            lStrItemCodeeValue = Modifiedlist.get(a);
                            String lStrQtyItemCode = ItemQtylist.get(a);
                            String lStrQtyRemark = ModifiedRemark.get(a);
                            String lStrQtyTerms = ModifiedTerms.get(a);

                            // A text such as "3.5" becomes 3.5f; an empty text is skipped below.
                            Float QtyFinal = lStrQtyItemCode.equalsIgnoreCase("") ? null : Float.parseFloat(lStrQtyItemCode);

                            if (!lStrQtyItemCode.equalsIgnoreCase("")) {


                                listMultipleAdvice = new DispatchAdvices();
                                listMultipleAdvice.setSiteCode(lStrSSSiteCode);
                                listMultipleAdvice.setMobAdviceSrNo(0);
                                listMultipleAdvice.setDocDate(currentDateTimeString);
                                listMultipleAdvice.setDocCode("");

                                listMultipleAdvice.setSubDocCode(lStrgetSubDocValue);

                                listMultipleAdvice.setAcNo(lStrGetCustomersValue);
                                // An empty consignee field makes the customer's code serve as the
                                // consignee code.
                                if (lstrSub_docTypespn.equalsIgnoreCase("")) {
                                    listMultipleAdvice.setConsigneeAcNo(lStrGetCustomersValue);
                                } else {
                                    listMultipleAdvice.setConsigneeAcNo(lStrconsigneeValue);
                                }

                                listMultipleAdvice.setItemCode(lStrItemCodeeValue);

                                listMultipleAdvice.setQuantity(QtyFinal);
                                listMultipleAdvice.setTransportMode(lStrgetTransportMode);
                                listMultipleAdvice.setRemarks(lStrQtyRemark);
                                listMultipleAdvice.setTerms(lStrQtyTerms);
                                listMultipleAdvice.setVehicleNo(lstrExe_Codespn_Vehical_No);

                                // Serial numbers, document code and pallet number are sent as
                                // fixed empty strings, and the mobile serial as 0.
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


                // Validation order is customer, sub document type, transport mode, vehicle, then
                // the vehicle flag. The quantity field is not checked here, because record
                // quantities come from the adapter rows. Each branch clears the error on only one
                // neighbouring field.
                if (lstrSales_Type_codespn.equalsIgnoreCase("")) {

                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();


                } else if (lstrg_lStrcustomerCodeSpn.equalsIgnoreCase("")) {

                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();

                } else if (lstrgetTransportMode.equalsIgnoreCase("")) {

                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();

                } else if (lstrExe_Codespn_Vehical_No.equalsIgnoreCase("")) {

                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vehicle No.");
                    autoVehicle.requestFocus();


                } else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            DispatchConsineeActivity.this).create();

                    alertDialog.setTitle("Sorry,we couldn't found this Vehicle number DataBase");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vehicle");
                    alertDialog.setIcon(R.drawable.no_vech_found);

                    // Setting Retry Button
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {


                        }
                    });

                    // Showing Alert Message
                    alertDialog.show();




                }

                else {



                    EdtQTY.setError(null);
                    // The locals are reassigned to different fields; only the customer text and
                    // consignee text are compared below.
                    lstrg_lStrcustomerCodeSpn = autoCustomer.getText().toString();
                    lstrSales_Type_codespn = autoconsignee.getText().toString();
                    lstrSub_docTypespn = autoItemCode.getText().toString();
                    lstrCustomers_Code = autoTransportMode.getText().toString();
                    lstrExe_Codespn_Vehical_No = autoVehicle.getText().toString();
                    lstrRequried_By_Date = EdtQTY.getText().toString();
                    lStrQQty=lstrRequried_By_Date;

                     // Equal customer and consignee text makes the consignee code equal the
                     // customer code. This runs after the records were built, so it changes only
                     // the value used by later submits and adds.
                     if (lstrg_lStrcustomerCodeSpn.equalsIgnoreCase(lstrSales_Type_codespn))
                        {
                             lStrconsigneeValue=lStrGetCustomersValue;
                         }

                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(DispatchConsineeActivity.this);

                    // Not cancelable, so the user must answer YES or NO.
                    alertDialog.setCancelable(false);
                    // Setting Dialog Title
                    alertDialog.setTitle("Confirm Advice...");

                    // Setting Dialog Message
                    alertDialog.setMessage("Are you sure you want save this advice?");

                    // Setting Icon to Dialog
                    alertDialog.setIcon(R.drawable.ic_save_red_700_24dp);

                    // Setting Positive "Yes" Button
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Offline, only a toast appears and the built list stays in
                            // BodylistList until the next press rebuilds it.
                            if (connectionDetector.isConnectingToInternet()) {

                               btnSubmit.setVisibility(View.GONE);

                                sendbody.setDispatchAdvices(BodylistList);
                                // An empty list is never posted; RecordEmpty tells the user to add
                                // a record first.
                                if (BodylistList.size()==0)
                                {
                                    btnSubmit.setVisibility(View.GONE);
                                    RecordEmpty();
                                }else {

                                    PostDispatchAdviceEntry();
                                }


                            }else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet) , Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Setting Negative "NO" Button
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    });

                    // Showing Alert Message
                    alertDialog.show();
                }

            }
        });



        // Validates the whole form, quantity included. The order differs from submit: customer,
        // item, sub document type, transport mode, vehicle, quantity, then the vehicle flag.
        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String lstrg_lStrcustomerCodeSpn = autoSubDoc.getText().toString();
                String lstrSales_Type_codespn = autoCustomer.getText().toString();
                String lstrSub_docTypespn = autoconsignee.getText().toString();
                String lstrCustomers_Code = autoItemCode.getText().toString();
                String lstrgetTransportMode = autoTransportMode.getText().toString();
               String lstrExe_Codespn_Vehical_No = autoVehicle.getText().toString();
                String lstrRequried_By_Date = EdtQTY.getText().toString();


                String lstrEdt_Remark = Edt_Remark.getText().toString();
                String lstrEdt_Terms = Edt_Terms.getText().toString();



                if (lstrSales_Type_codespn.equalsIgnoreCase("")) {

                    autoSubDoc.setError(null);
                    autoCustomer.setError("Select Customer");
                    autoCustomer.requestFocus();


                } else if (lstrCustomers_Code.equalsIgnoreCase("") || !lstrCustomers_Code.equals(lStrItemDesc)) {

                    autoconsignee.setError(null);
                    autoItemCode.setError("Select ItemCode");
                    autoItemCode.requestFocus();

                }

                    else if (lstrg_lStrcustomerCodeSpn.equalsIgnoreCase("")) {

                    autoItemCode.setError(null);
                    autoSubDoc.setError("Select Sub Doc.Type");
                    autoSubDoc.requestFocus();

                } else if (lstrgetTransportMode.equalsIgnoreCase("")) {

                    autoSubDoc.setError(null);
                    autoTransportMode.setError("Select Transport Mode");
                    autoTransportMode.requestFocus();

                } else if (lstrExe_Codespn_Vehical_No.equalsIgnoreCase("")) {

                    autoTransportMode.setError(null);
                    autoVehicle.setError("Select Vechicel No.");
                    autoVehicle.requestFocus();

                } else if (lstrRequried_By_Date.equalsIgnoreCase("") || lstrRequried_By_Date.equals(".")) {

                    autoVehicle.setError(null);
                    EdtQTY.setError("Enter Quantity");
                    EdtQTY.requestFocus();

                }  else if (lStrMatchesVech.equalsIgnoreCase("")) {
                    autoVehicle.setText("");
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            DispatchConsineeActivity.this).create();

                    alertDialog.setTitle("Sorry,we couldn't found this vechical no in database");
                    alertDialog.setMessage("Please Check With Exices Dept To Add New Vechical");
                    alertDialog.setIcon(R.drawable.no_vech_found);

                    // Setting Retry Button
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {


                        }
                    });

                    // Showing Alert Message
                    alertDialog.show();




                }


                else {

                    EdtQTY.setError(null);
                    lstrg_lStrcustomerCodeSpn = autoCustomer.getText().toString();
                    lstrSales_Type_codespn = autoconsignee.getText().toString();
                    lstrSub_docTypespn = autoItemCode.getText().toString();
                    lstrCustomers_Code = autoTransportMode.getText().toString();
                    lstrExe_Codespn_Vehical_No = autoVehicle.getText().toString();
                    lstrRequried_By_Date = EdtQTY.getText().toString();
                    lStrQQty=lstrRequried_By_Date;

                   // Float.parseFloat throws NumberFormatException for text that is not a number;
                   // the empty text and a lone decimal point were rejected above.
                   Float QtyFinal=Float.parseFloat(lStrQQty);

                    // Same rule as in submit: equal customer and consignee text makes the customer
                    // code serve as consignee code.
                    if (lstrg_lStrcustomerCodeSpn.equalsIgnoreCase(lstrSales_Type_codespn))
                    {
                        lStrconsigneeValue=lStrGetCustomersValue;
                    }


                    if (!connectionDetector.isConnectingToInternet()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        // The line joins the lists the rows show and Submit reads; ItemClosingStock
                        // receives the vehicle text, as in the other entry screens.
                        ItemlistDesc.add(lstrSub_docTypespn.trim());
                        ItemQtylist.add(lStrQQty.trim());
                        ItemClosingStock.add(lstrExe_Codespn_Vehical_No.trim());
                        ItemItemId.add(lStrItemCodeeValue);
                        ItemRemark.add(lstrEdt_Remark.trim());
                        Item_Terms.add(lstrEdt_Terms.trim());
                        ItemlistOrderNo.add(lStrpstrOrderNo);
                        listPalletInAdapter = new AddSuplierAdapter(ItemlistDesc, ItemQtylist, ItemClosingStock, ItemItemId, ItemRemark, Item_Terms, ItemlistOrderNo, DispatchConsineeActivity.this);
                        llm = new LinearLayoutManager(DispatchConsineeActivity.this);
                        rv.setAdapter(listPalletInAdapter);
                        rv.setLayoutManager(llm);
                        btnSubmit.setVisibility(View.VISIBLE);
                        autoItemCode.setText("");
                        EdtQTY.setText("");
                        Edt_Remark.setText("");
                        Edt_Terms.setText("");
                    }
                }





            }
        });


        btn_Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the scan screen and finishes this activity, so all choices made on this
                // form are discarded.
                Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                startActivity(intent);
                DispatchConsineeActivity.this.finish();
            }
        });




    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returns null for results that did not come from a ZXing scan; those go to the superclass
        // below.
        IntentResult result=IntentIntegrator.parseActivityResult(requestCode,resultCode,data);

        if(result!=null)
        {
            if(result.getContents()==null)
            {
                Toast.makeText(this, "Result Not Found",Toast.LENGTH_LONG).show();
            }
            else
            {
                // The scanned text must hold at least three comma-separated fields, or nextToken
                // throws NoSuchElementException. The first is matched against customer codes, the
                // second is put into the item field and the third is shown as the pallet size.
                StringTokenizer result_st = new StringTokenizer(result.getContents()+"", ",");
                String  str_UTM = result_st.nextToken();
                String str_Item=result_st.nextToken();
                String str_Batch=result_st.nextToken();

                // The button label shows the third field, for example "Pallet Size:=" followed by
                // that value.
                btn_Scan.setText("Pallet Size:="+str_Batch);

                if (geGetCustomersAdapterAdapterlist == null) {
                }
                else {

                    for (int i = 0; i < geGetCustomersAdapterAdapterlist.size(); i++) {

                        // Matching against customer codes is case-insensitive. Every matching row
                        // is processed, and each fills both the customer and consignee fields with
                        // the customer's name.
                        if (geGetCustomersAdapterAdapterlist.get(i).getValue().equalsIgnoreCase(str_UTM)) {

                            String lstrCustomerName = geGetCustomersAdapterAdapterlist.get(i).getText();

                            autoCustomer.setText(lstrCustomerName);
                            autoconsignee.setText(lstrCustomerName);

                            lStrGetCustomersValue = geGetCustomersAdapterAdapterlist.get(i).getValue();

                            if (!lStrGetCustomersValue.equalsIgnoreCase("")) {

                                // The item is filled in only after GetNewConsineeOldList has
                                // succeeded at some earlier point.
                                if (lStrConci.equalsIgnoreCase("yes"))
                                {
                                    autoconsignee.setText(lstrCustomerName);

                                    autoItemCode.setText(str_Item);

                                    // GetItems is asynchronous and replaces getItemsAdapterlist
                                    // only when its callback later runs, so the loop below walks
                                    // the list held at this moment.
                                    GetItems();

                                    if (getItemsAdapterlist == null) {
                                    } else {

                                        // Each row with a non-empty code overwrites the item
                                        // fields and starts its own GetSubDocumentType chain, so
                                        // the chain that finishes last decides the final sub
                                        // document type state.
                                        for (int a = 0; a < getItemsAdapterlist.size(); a++) {





                                            lStrItemCodeeValue = getItemsAdapterlist.get(a).getValue();

                                            lStrDummySubDocCode = getItemsAdapterlist.get(a).getSubDocCode();
                                            lStrpstrOrderNo = getItemsAdapterlist.get(a).getOrderNo();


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

                            // Shows the matched customer's name, once for each matching row.
                            Toast.makeText(this, lstrCustomerName, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        }
        else
        {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }






    /**
     * First link of the load chain started by an item choice. It asks for sub document types for
     * the current customer and item codes, and then always moves on to GetTransportMode when
     * online, whether this call succeeded or failed.
     */
    public void GetSubDocumentType() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading SubDocType...");
        dialog.show();
        // Clears the shown type before the request; lStrgetSubDocValue keeps its previous code
        // until a new one is chosen or auto-filled.
        autoSubDoc.setText("");

        RestAdapter.getRestAdapter().create(ApiService.class).GetSubDocumentType( lStrGetCustomersValue,lStrItemCodeeValue, new Callback<List<GetSubDocumentType>>() {

            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                getSSubDocumentTypelist = result;
                if (getSSubDocumentTypelist != null && !getSSubDocumentTypelist.isEmpty()) {
                    // A single type is filled in and locked with no drop-down. For example, a
                    // reply holding just one entry sets the field's text and the stored code from
                    // that entry and disables the field.
                    if (getSSubDocumentTypelist.size() == 1) {

                        autoSubDoc.setText(getSSubDocumentTypelist.get(0).getText());
                        autoSubDoc.setEnabled(false);
                        lStrgetSubDocValue = getSSubDocumentTypelist.get(0).getValue();
                     autoTransportMode.requestFocus();



                    } else {

                        // With several types the field is unlocked and given an adapter. The cast
                        // requires the returned list to be an ArrayList. An empty or null reply
                        // leaves the field empty with its previous adapter.
                        autoSubDoc.setEnabled(true);

                        AdapterSubDocumentType = new GetSubDocumentTypeAdapter(DispatchConsineeActivity.this, (ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);

                        autoSubDoc.setAdapter(AdapterSubDocumentType);


                    }
                }

                dialog.dismiss();

                // Continues the chain on success.
                if (connectionDetector.isConnectingToInternet()) {

                    GetTransportMode();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }




            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // getBodyAs returns null when there is no parsable error body, for example when
                // the request never reached the server; then only the dismiss and the chain step
                // below run.
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        // This exact server message, compared case-insensitively, sends the user
                        // to the login screen and closes this one.
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                // Runs on every failure, so the dialog is dismissed even when no error body was
                // parsed.
                dialog.dismiss();


                // The chain continues after a failure, so transport modes and vehicles still load.
                if (connectionDetector.isConnectingToInternet()) {

                    GetTransportMode();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }





    /**
     * Second link of the chain. It loads all transport modes into the transport mode drop-down and
     * then starts GetVehicles on success or failure when online. A null reply keeps the previous
     * adapter.
     */
    public void GetTransportMode() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetTransportMode( new Callback<List<GetSubDocumentType>>() {

            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                getGetTransportModeAdapterlist = result;
                if (getGetTransportModeAdapterlist != null) {



                        AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(DispatchConsineeActivity.this, (ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);

                        autoTransportMode.setAdapter(AdapterGetTransportModeAdapterType);


                    }


                dialog.dismiss();


                if (connectionDetector.isConnectingToInternet()) {

                    GetVehicles();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


                if (connectionDetector.isConnectingToInternet()) {

                    GetVehicles();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }




    /**
     * Last link of the chain; it also runs when AllowQRCodeScan fails. It loads vehicles, rebuilds
     * Vechicallist from their trimmed texts and attaches a plain string adapter, so vehicle clicks
     * deliver text that is resolved back to rows by index.
     */
    public void GetVehicles() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Vehicles...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetVehicles( new Callback<List<GetSubDocumentType>>() {

            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                getVehicleslist = result;
                if (getVehicleslist != null) {



                    // A typed adapter is built over the rows, but the field receives the string
                    // adapter built below.
                    AdapterVehiclesType = new GetVehiclesAdapter(DispatchConsineeActivity.this, (ArrayList<GetSubDocumentType>) getVehicleslist);


                    // keep positions in step with getVehicleslist
                    Vechicallist.clear();
                    for (int V = 0; V < getVehicleslist.size(); V++) {

                        Vechicallist.add(getVehicleslist.get(V).getTrimText());
                    }


                    // Built over Vechicallist itself, so the drop-down entries and the list used
                    // for lookup hold the same strings.
                    ArrayAdapter<String> AdapterVechicallist = new ArrayAdapter<String>(DispatchConsineeActivity.this, android.R.layout.select_dialog_item, Vechicallist);

                    autoVehicle.setAdapter(AdapterVechicallist);


                }


                dialog.dismiss();





            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


            }
        });

    }


    /**
     * Loads the customer list into the customer field. The search string is always sent empty. The
     * list it stores is also the one the scan handler matches codes against.
     */
    public void GetNewFilterSupplierList() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        lStrpStrSearch="";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {

            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                geGetCustomersAdapterAdapterlist = result;
                if (geGetCustomersAdapterAdapterlist != null) {



                    AdapterGetCustomersAdapter = new GetCustomersAdapter(DispatchConsineeActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);

                    autoCustomer.setAdapter(AdapterGetCustomersAdapter);


                }

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


            }
        });

    }




    /**
     * Looks up consignees using the typed text as prefix. The adapter is removed first so the old
     * matches are not shown while loading, and on success the new matches open at once.
     */
    public void GetConsineeList() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();
        autoconsignee.setAdapter(null);
        lStrlStrpstrPrefix = autoconsignee.getText().toString();

        RestAdapter.getRestAdapter().create(ApiService.class).GetSupplierListTest(lStrlStrpstrPrefix,new Callback<List<SupplierList>>() {

            @Override
            public void success(List<SupplierList> getCustomerslist, Response response) {
                getSupplierlist = getCustomerslist;
                if (getSupplierlist != null) {

                    AdapterSupplier = new SupplierAdapter(DispatchConsineeActivity.this,(ArrayList<SupplierList>)getSupplierlist);
                    autoconsignee.setAdapter(AdapterSupplier);
                    autoconsignee.showDropDown();
                }

                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


            }
        });

    }

    /**
     * Loads the customer list, always with an empty search string, into the consignee field and
     * sets lStrConci to "yes". It also replaces the list the scan handler searches.
     */
    public void GetNewConsineeOldList() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Consinee....");
        dialog.show();

        lStrpStrSearch="";
        RestAdapter.getRestAdapter().create(ApiService.class).GetCustomers(lStrpStrSearch, new Callback<List<GetSubDocumentType>>() {

            @Override
            public void success(List<GetSubDocumentType> result, Response response) {

                geGetCustomersAdapterAdapterlist = result;
                if (geGetCustomersAdapterAdapterlist != null) {

                    lStrConci="yes";

                    AdapterGetCustomersAdapter = new GetCustomersAdapter(DispatchConsineeActivity.this, (ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);

                    autoconsignee.setAdapter(AdapterGetCustomersAdapter);


                }

                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


            }
        });

    }


    /**
     * Looks up items for the current customer code, the sub document code and order number kept
     * from the last item choice, and the typed text as prefix. The drop-down is cleared first and
     * reopened on success.
     */
    public void GetItems() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Items....");
        dialog.show();
        autoItemCode.setAdapter(null);
        String  lStrItemcodeprefix = autoItemCode.getText().toString();

        RestAdapter.getRestAdapter().create(ApiService.class).GetMultipleItems(lStrGetCustomersValue,lStrDummySubDocCode,lStrpstrOrderNo, lStrItemcodeprefix ,new Callback<List<GetMultipleItemsSubDocType>>() {

            @Override
            public void success(List<GetMultipleItemsSubDocType> getItemslist, Response response) {

                getItemsAdapterlist = getItemslist;
                if (getItemsAdapterlist != null) {

                    AdapterGetItemsAdapter  = new GetSubMultipleItemsAdapter(DispatchConsineeActivity.this,(ArrayList<GetMultipleItemsSubDocType>)getItemsAdapterlist);
                    autoItemCode.setAdapter(AdapterGetItemsAdapter);
                    autoItemCode.showDropDown();
                }

                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();


                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();


            }
        });
    }




    /**
     * Posts sendbody, which must already hold the built records. Success with status 200 shows the
     * server's message and then resets the message and the vehicle flag. A failure with a parsed
     * body reveals the scan button and shows the error; any failure shows Submit again.
     */
    public void PostDispatchAdviceEntry() {


        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).postDispatchAdviceMultipleItemsEntry(sendbody, new Callback<RetMsg>() {

            @Override
            public void success(RetMsg supresponse, Response response) {
                if (response.getStatus() == 200) {

                    String strErrorMsg = supresponse.getRetMsg();
                    lStrErrorStatus = strErrorMsg;
                    // The dialog takes lStrErrorStatus when it is built here, so resetting the
                    // field two lines below does not change the shown text.
                    SucessMessgaesMthd();

                    dialog.dismiss();

                    // Clearing the flag makes the next entry pick a vehicle again; the success
                    // dialog's OK also restarts the activity.
                    lStrErrorStatus="";
                    lStrMatchesVech="";


                }

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = ErrorResponse.of(retrofitError);
                if (response != null) {
                    dialog.dismiss();
                    // The scan button is shown after any failure with a parsed body, whatever
                    // AllowQRCodeScan returned.
                    btn_Scan.setVisibility(View.VISIBLE);
                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();
                        lStrErrorStatus = strErrorMsg;
                        // The error dialog appears first, and the toast and possible login
                        // redirect follow.
                        ErrorMessgaesMthd();
                        if (strErrorMsg.equalsIgnoreCase("No Records Found!")) {


                        }

                        Toast.makeText(getApplicationContext(), strErrorMsg,
                                Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }

                dialog.dismiss();
                // YES hid Submit for the post; it comes back so the advice can be sent again.
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Shows lStrErrorStatus as it is when called. Both buttons only close the dialog and keep the
     * form as it was, so the user can submit again.
     */
    public void ErrorMessgaesMthd() {

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(DispatchConsineeActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("Please try again !");

        // Setting Dialog Message
        alertDialog.setMessage(lStrErrorStatus);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_highlight_off_red_700_36dp);

        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialog.cancel();



            }
        });

        // Setting Negative "Cancel" Button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });


        alertDialog.show();
    }

    /**
     * Not cancelable, so it closes only through OK. OK starts a new instance of this activity and
     * finishes this one, which resets every field and list.
     */
    public void SucessMessgaesMthd() {

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(DispatchConsineeActivity.this);

        // Setting Dialog Title

        alertDialog.setTitle("SucessFully Submited !");

        // Setting Dialog Message
        alertDialog.setMessage(lStrErrorStatus);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_verified_user_green_700_36dp);

        alertDialog.setCancelable(false);

        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(getApplicationContext(), DispatchConsineeActivity.class);
                startActivity(intent);
                finish();

            }
        });

        alertDialog.show();
    }




    /**
     * First network call on start. The server's answer sets scan button visibility and then the
     * customer list loads. On failure the customers load only when an error body was parsed, and
     * vehicles load when online.
     */
    public void AllowQRCodeScan() {
        dialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Transport Mode...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).AllowQRCodeScan( new Callback<AllowQRCodeScanResponse>() {

            @Override
            public void success(AllowQRCodeScanResponse allowQRCodeScanResponse, Response response) {


                IsAllowQRCode = allowQRCodeScanResponse.isAllow();
                if (IsAllowQRCode) {
                    btn_Scan.setVisibility(View.VISIBLE);

                }else {
                    btn_Scan.setVisibility(View.GONE);
                }


                dialog.dismiss();

                // Customers load only after the permission answer, so the two dialogs never
                // overlap on success.
                GetNewFilterSupplierList();



            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse response = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                if (response != null) {
                    dialog.dismiss();

                    GetNewFilterSupplierList();

                    if (response.getMessage() != null) {
                        String strErrorMsg = response.getMessage();

                        Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                        if (strErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent homePage = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(homePage);
                            finish();
                        }

                    }

                }
                dialog.dismiss();

                // Only the failure path loads vehicles at start; on success the vehicle list waits
                // for the item chain.
                if (connectionDetector.isConnectingToInternet()) {

                    GetVehicles();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Tells the user that at least one record is needed; its OK button only closes the message and
     * leaves the form unchanged.
     */
    public void RecordEmpty() {

        String lstrg_lStrcustomerCodeSpn = autoCustomer.getText().toString();


        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Sorry")
                .setMessage("Empty Records Not Allowed . Please Add Atleast One Record:- ")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.cancel();


                    }
                })




                .show();
    }


}
