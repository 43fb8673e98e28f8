/*
 * Loads a server-side history of dispatch advices for one site, shows it as a flat list of header
 * and item rows, and lets the user send an invoice to printing. onCreate reads the sub document
 * code, account number, store code and lot serial from the launching intent, and
 * GetFinalDispatchAdviceView fetches the advices with them. createData turns responseList into
 * rows for the list adapter, while a second adapter over the same advices backs the search box and
 * rebuilds the rows from whatever its filter keeps. When the list adapter calls yesClicked with a
 * row, the row's invoice and sub document code go into fields that CheckASNNo and then
 * InvoicePrint read in that order, and a successful print reloads the list. Each of the three
 * requests shows a non-cancellable progress dialog, and their failure callbacks share handling
 * that shows an empty-records dialog or returns to login depending on the server's message.
 */
package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchView;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.ItemList;
import mellero.monish.dispatchadvice.Model.RecyclerTouchListener;
import mellero.monish.dispatchadvice.Model.RowType;
import mellero.monish.dispatchadvice.Model.SendBodyDispatchAdviceEntry;
import mellero.monish.dispatchadvice.Presenter.MyCustomDipatchAdapter;
import mellero.monish.dispatchadvice.Presenter.PreviousAdapter;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the list adapter's listener so that row actions come back to yesClicked; all request
 * parameters and results live in this activity's fields rather than being passed between methods.
 */
public class FinalViewActivity extends BaseActivity implements MyCustomDipatchAdapter.OnItemClickedListner{

    private RecyclerView recyclerView;
    private MyCustomDipatchAdapter adapter;
    /**
     * Advices currently shown. The load's success and every search result replace this reference
     * outright, and createData reads it each time it builds rows.
     */
    private List<DispatchView> responseList;
    private List<DispatchView> FilterresponseList;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager llm;

    AlertDialog.Builder alertDialog;
    /**
     * Shared by all three requests; each request replaces it with a new dialog, so callbacks that
     * may run after another request has started keep their own local reference.
     */
    ProgressDialog myProgressDialog;
    private DataHandler datHandler;
    String lStrpstrAcNo = "";
    /**
     * The device's Settings.Secure ANDROID_ID, read once in onCreate and sent only with the print
     * request.
     */
    String android_id = "";
    /**
     * Raw lot serial from the intent; pintLotSrNo holds its parsed form, which is what the load
     * request sends.
     */
    String lStrSrnoLot = "";
    /**
     * Message shown by ErrorMessgaesMthd, which reads this field instead of taking a parameter, so
     * callers set it first.
     */
    String lStrErrorStatus="";
    /**
     * Sub document code of the row picked in yesClicked and sent with the ASN check and print,
     * whereas lStrpStrSubDocCode from the intent is used only to load the list.
     */
    String lStrNewSubDocCode="";
    String lStrpStrSubDocCode="";
    String lstrStoreCode="";

    /**
     * Invoice number parsed in yesClicked and read by both CheckASNNo and InvoicePrint, so it must
     * be set before either runs.
     */
    int IntInvoiceNo=0;
    int pintLotSrNo=0;//lStrSrnoLot
    /**
     * Holds the advices of the last successful load and exists to run the search filter; it stays
     * null until a load succeeds, which is why the search listener checks it.
     */
    private PreviousAdapter mAdapter;
    private ArrayList<DispatchView> mArrayList;
    private List<ItemList> checkLists = new ArrayList<>();
    private ConnectionDetector connectionDetector;
    LinearLayout lyt_empty;
    SearchView searchView;
    SendBodyDispatchAdviceEntry dispatchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_view);


        datHandler = new DataHandler(getApplicationContext());
        String title = "";
        // For example, SiteCode "A1" and SiteName "Main" give "View History For A1 : Main".
        title = "View History For "+datHandler.getData("SiteCode")+" : " +
                datHandler.getData("SiteName");
        setHeader(title, true, true);

        searchView = (SearchView) findViewById(R.id.seachview);

        connectionDetector = new ConnectionDetector(getApplicationContext());


        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        responseList = new ArrayList<DispatchView>();
        mRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FinalViewActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);


        // Without extras, every request parameter keeps its empty default and the lot serial stays
        // 0, and the load still goes out with those values.
        if (getIntent().getExtras() != null) {
            lStrpStrSubDocCode = getIntent().getExtras().getString("pStrSubDocCode");
            lStrpstrAcNo = getIntent().getExtras().getString("pstrAcNo");
            lstrStoreCode = getIntent().getStringExtra("StoreCode");
            lStrSrnoLot = getIntent().getExtras().getString("LotNoSrno");

            // An empty lot serial is sent as 0, and "12" is sent as 12.
            if (lStrSrnoLot.equalsIgnoreCase("")) {
                pintLotSrNo = 0;
            }
            else {
                try {
                    pintLotSrNo = Integer.parseInt(lStrSrnoLot);
                } catch (NumberFormatException ex) {
                    // a non-numeric lot number keeps the previous value
                }
            }

        }

        // The first load runs only when a connection is detected; otherwise the list stays empty
        // until the button below is used.
        if (connectionDetector.isConnectingToInternet()) {
            GetFinalDispatchAdviceView();
        }

        else {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }


        // Manual reload using the same intent parameters and the same connectivity check as the
        // first load.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectionDetector.isConnectingToInternet()) {
                    GetFinalDispatchAdviceView();
                }

                else {
                    Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Submitting returns false so the SearchView keeps its default handling; filtering happens
        // on every text change instead.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter holds the advices of the last load; its filter's result is shown through
                // the adapter field (see GetFinalDispatchAdviceView).
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Fetches the advices for the intent's parameters and rebuilds the list on success. It runs at
     * start, from the reload button and after each successful print.
     */
    public void GetFinalDispatchAdviceView() {
        myProgressDialog = new ProgressDialog(FinalViewActivity.this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // Clearing does not empty the screen: the rows shown are a separate list built by
        // createData, so they remain until a success sets a new adapter.
        responseList.clear();

        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetDispatchAdviceViewV2(lStrpStrSubDocCode,
                        lStrpstrAcNo,
                        pintLotSrNo,
                        lstrStoreCode,
                        new Callback<ArrayList<DispatchView>>() {
                            @Override
                            public void success(
                                    ArrayList<DispatchView> response,
                                    Response rawResponse) {
                                // The success path replaces the cleared list with the server's
                                // list rather than filling it, so any other code holding the old
                                // reference keeps an empty list. An empty body gives null, which
                                // keeps the cleared list.
                                if (response != null) {
                                    responseList=response;
                                    int size=responseList.size();
                                    // The count is of advices, not rows; three advices with any
                                    // number of items give "3  Invoice Found".
                                    Toast.makeText(getApplicationContext(), size + "  Invoice Found", Toast.LENGTH_SHORT).show();

                                    ArrayList<ItemList> filteredList = createData();
                                    adapter = new MyCustomDipatchAdapter(filteredList, FinalViewActivity.this, FinalViewActivity.this);
                                    mRecyclerView.setAdapter(adapter);
                                    // The search filters these advices; each result is shown by
                                    // rebuilding the rows from the advices it kept.
                                    mAdapter = new PreviousAdapter(response, null, FinalViewActivity.this);
                                    // Each filter result first replaces responseList, so later
                                    // calls to createData, including the next search, work from
                                    // the filtered advices until a reload.
                                    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                        @Override
                                        public void onChanged() {
                                            responseList = mAdapter.getitemmsQty();
                                            adapter = new MyCustomDipatchAdapter(createData(), FinalViewActivity.this, FinalViewActivity.this);
                                            mRecyclerView.setAdapter(adapter);
                                        }
                                    });
                                }
                                myProgressDialog.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Failures that ErrorResponse.of cannot turn into a response only
                                // reach the final dismiss, with no message shown.
                                ErrorResponse errorResponse = ErrorResponse.of(error);
                                if (errorResponse != null) {
                                    myProgressDialog.dismiss();
                                    String errormsg = errorResponse.getMessage();

                                    if (errormsg != null) {
                                        String lStrerrormsg = errorResponse.getMessage();
                                        if (lStrerrormsg
                                                .equalsIgnoreCase("No Records Found!")) {

                                            mRecyclerView.setVisibility(View.GONE);
                                            EmptyRecords();
                                        }

                                        // Shown for every non-null message, including the two
                                        // handled specially around it.
                                        Toast.makeText(getApplicationContext(), lStrerrormsg, Toast.LENGTH_SHORT).show();


                                        String sessionMessage = errorResponse.getMessage();
                                        // An expired session opens LoginActivity and finishes this
                                        // activity, so Back does not return to a list that can no
                                        // longer load.
                                        if (sessionMessage
                                                .equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), sessionMessage, Toast.LENGTH_SHORT).show();
                                            Intent in = new Intent(
                                                    getApplicationContext(),
                                                    LoginActivity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    }

                                }
                                // Also closes the dialog when errorResponse is null, where the
                                // dismiss inside the branch never runs.
                                myProgressDialog.dismiss();
                            }
                        });

    }

    /**
     * Called from all three failure paths after the list is hidden. The dialog, in English and
     * Hindi, cannot be cancelled, and its single button opens DispatchListActivity and finishes
     * this activity.
     */
    public void EmptyRecords() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                this);
        builder.setTitle("Oops No Records Found !\n" + "ओह रिकॉर्ड्स नहीं मिले !");
        builder.setIcon(R.drawable.smile);
        builder.setMessage(
                "Please Select Different Dates \n" + "कृपया अलग दिनांक चुनें")
                .setCancelable(false).setNegativeButton("Try again/ पुनः प्रयास करें", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();

                        Intent in = new Intent(getApplicationContext(),
                                DispatchListActivity.class);
                        startActivity(in);
                        finish();

                    }
                });

        final android.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Flattens responseList into adapter rows: each advice gives one HEADER row copied from its
     * fields, followed by its own item rows. For example, two advices with 3 and 2 items give 7
     * rows in the order H, i, i, i, H, i, i.
     */
    public ArrayList<ItemList> createData() {
        ArrayList<ItemList> list = new ArrayList<>();
        for (DispatchView advice : responseList) {
            ItemList item = new ItemList();
            item.setRowType(RowType.HEADER);
            item.setAdviceSrNo(advice.getAdviceSrNo());
            item.setConsigneeName(advice.getConsigneeName());
            item.setTransportMode(advice.getTransportMode());
            item.setEntryBy(advice.getEntryBy());
            item.setSubDocDesc(advice.getSubDocDesc());
            item.setDocDate(advice.getDocDate());
            item.setMobAdvLotSrNo(advice.getMobAdvLotSrNo());
            item.setCustomerName(advice.getCustomerName());
            item.setVehicleNo(advice.getVehicleNo());
            item.setInvoiceSrNo(advice.getInvoiceSrNo());

            list.add(item);
            // Item rows are added as the advice holds them, directly after their header, so server
            // order is kept.
            list.addAll(advice.getItemList());
        }
        return list;
    }
    /**
     * Called by the list adapter with the chosen row; it stores that row's sub document code
     * before branching, so the field changes even when no request follows.
     */
    @Override
    public void yesClicked(ItemList itemList) {

        String lStrInvoiceNo = itemList.getInvoiceSrNo();
        lStrNewSubDocCode = itemList.getSubDocCode();

        // An invoice number of "0" never reaches the server: a status of "C" only shows a toast,
        // and any other status does nothing.
        if (lStrInvoiceNo.equalsIgnoreCase("0")) {
            String status = itemList.getStatus();
            if(status.equalsIgnoreCase("C"))
            {
                Toast.makeText(getApplicationContext(), "Record Deleted For This Invoice", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (connectionDetector.isConnectingToInternet()) {
                // The parse happens only after the connectivity check, so IntInvoiceNo keeps its
                // last value when offline.
                IntInvoiceNo = Integer.parseInt(lStrInvoiceNo);
                CheckASNNo();
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.no_internet),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First step of printing: asks the server whether an ASN number exists for IntInvoiceNo and
     * the chosen sub document code, and calls InvoicePrint only for the answers handled below.
     */
    public void CheckASNNo() {
        myProgressDialog = new ProgressDialog(FinalViewActivity.this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending To Printer...");
        myProgressDialog.show();
        // InvoicePrint replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog checkDialog = myProgressDialog;

        RestAdapter
                .getRestAdapter()
                .create(ApiService.class)
                .CheckASNNo(IntInvoiceNo,
                        lStrNewSubDocCode,
                        new Callback<ConnectionStringResponse>() {

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = ErrorResponse.of(error);
                                if (errorResponse != null) {
                                    myProgressDialog.dismiss();
                                    String errormsg = errorResponse.getMessage();

                                    if (errormsg != null) {


                                        String lStrerrormsg = errorResponse.getMessage();
                                        // The message is stored before ErrorMessgaesMthd runs
                                        // because that method reads the field.
                                        lStrErrorStatus= errorResponse.getMessage();
                                        ErrorMessgaesMthd();
                                        if (lStrerrormsg
                                                .equalsIgnoreCase("No Records Found!")) {

                                            mRecyclerView.setVisibility(View.GONE);
                                            EmptyRecords();
                                        }

                                        String sessionMessage = errorResponse.getMessage();
                                        if (sessionMessage
                                                .equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), sessionMessage, Toast.LENGTH_SHORT).show();
                                            Intent in = new Intent(
                                                    getApplicationContext(),
                                                    LoginActivity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    }

                                }
                                myProgressDialog.dismiss();
                            }

                            @Override
                            public void success(
                                    ConnectionStringResponse response,
                                    Response rawResponse) {
                                // A success with any status other than 200 skips the message and
                                // the print, and only the closing dismiss runs.
                                if (rawResponse.getStatus() == 200) {
                                    // Runs before InvoicePrint replaces the field, so it still
                                    // closes this call's own dialog.
                                    myProgressDialog.dismiss();

                                    if (response != null) {

                                        String msg = response.getMessage();
                                        Toast.makeText(
                                                getApplicationContext(),
                                                msg,
                                                Toast.LENGTH_SHORT).show();
                                        String lStrASNNoExists = response.getASNNoExists();
                                        // Compared ignoring case, so "y" also prints. "Y" and "NA"
                                        // both lead to printing, and any other value, such as "N",
                                        // only shows the toast below.
                                        if (lStrASNNoExists.equalsIgnoreCase("Y")) {
                                            if (connectionDetector.isConnectingToInternet()) {
                                                InvoicePrint();

                                            } else {
                                                Toast.makeText(
                                                        getApplicationContext(),
                                                        getResources()
                                                                .getString(R.string.no_internet),
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                        else if (lStrASNNoExists.equalsIgnoreCase("NA")) {
                                            if (connectionDetector.isConnectingToInternet()) {
                                                InvoicePrint();

                                            } else {
                                                Toast.makeText(
                                                        getApplicationContext(),
                                                        getResources()
                                                                .getString(R.string.no_internet),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        else {

                                            Toast.makeText(
                                                    getApplicationContext(),
                                                    "ASN No does not exist",
                                                    Toast.LENGTH_SHORT).show();

                                        }

                                    }
                                }
                                checkDialog.dismiss();
                            }
                        });
    }

    public void InvoicePrint() {
        // A new progress dialog replaces the field while CheckASNNo's callback still runs; that
        // callback closes its own dialog, so this one stays until the print call returns.
        myProgressDialog = new ProgressDialog(FinalViewActivity.this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // The list reload replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog printDialog = myProgressDialog;

        // Sends the invoice and sub document code chosen in yesClicked together with the device's
        // ANDROID_ID.
        RestAdapter
                .getRestAdapter()
                .create(ApiService.class)
                .InvoicePrint(IntInvoiceNo,
                        lStrNewSubDocCode,
                        android_id,
                        new Callback<ConnectionStringResponse>() {

                            @Override
                            public void failure(RetrofitError error) {
                                ErrorResponse errorResponse = ErrorResponse.of(error);
                                if (errorResponse != null) {
                                    myProgressDialog.dismiss();
                                    String errormsg = errorResponse.getMessage();

                                    if (errormsg != null) {


                                        String lStrerrormsg = errorResponse.getMessage();
                                        lStrErrorStatus= errorResponse.getMessage();
                                        ErrorMessgaesMthd();
                                        if (lStrerrormsg
                                                .equalsIgnoreCase("No Records Found!")) {

                                            mRecyclerView.setVisibility(View.GONE);
                                            EmptyRecords();
                                        }

                                        String sessionMessage = errorResponse.getMessage();
                                        if (sessionMessage
                                                .equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                            Toast.makeText(getApplicationContext(), sessionMessage, Toast.LENGTH_SHORT).show();
                                            Intent in = new Intent(
                                                    getApplicationContext(),
                                                    LoginActivity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    }

                                }
                                myProgressDialog.dismiss();
                            }

                            @Override
                            public void success(
                                    ConnectionStringResponse response,
                                    Response rawResponse) {
                                if (rawResponse.getStatus() == 200) {
                                    // Runs before the reload below replaces the field, so it
                                    // closes this call's dialog.
                                    myProgressDialog.dismiss();

                                    if (response != null) {

                                        String msg = response.getMessage();
                                        Toast.makeText(
                                                getApplicationContext(),
                                                msg,
                                                Toast.LENGTH_SHORT).show();

                                        // A successful print reloads the whole list so that rows
                                        // show the server's state after printing.
                                        if (connectionDetector.isConnectingToInternet()) {
                                            GetFinalDispatchAdviceView();
                                        } else {
                                            Toast.makeText(
                                                    getApplicationContext(),
                                                    getResources()
                                                            .getString(R.string.no_internet),
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }
                                printDialog.dismiss();
                            }
                        });
    }

    /**
     * Shows lStrErrorStatus in a support-library dialog; both buttons only close it, and neither
     * retries or changes any field.
     */
    public void ErrorMessgaesMthd() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Please try again !");

        builder.setMessage(lStrErrorStatus);
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        dialog.cancel();

                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

}
