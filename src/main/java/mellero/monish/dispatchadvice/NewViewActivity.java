package mellero.monish.dispatchadvice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.NewV1DiaptchAdapter;
import mellero.monish.dispatchadvice.Model.NewV1Dispatch;
import mellero.monish.dispatchadvice.Model.RecyclerTouchListener;
import mellero.monish.dispatchadvice.Model.SendBodyDispatchAdviceEntry;
import mellero.monish.dispatchadvice.util.RestAdapter;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen listing dispatch advices for the stored site, with search, print and details actions.
 * Print runs CheckASNNo, then InvoicePrint, then reloads the list, in that order.
 */
public class NewViewActivity extends BaseActivity implements NewV1DiaptchAdapter.OnItemClickedListner {

    private RecyclerView mRecyclerView;
    private NewV1DiaptchAdapter mAdapter;
    private List<NewV1Dispatch> responseList;
    private ArrayList<NewV1Dispatch> mArrayList;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private List<NewV1Dispatch> FilterresponseList;
    AlertDialog.Builder alertDialog;
    SearchView searchView;
    ProgressDialog myProgressDialog;
    LinearLayout lyt_empty;
    String lStrpstrAcNo = "";
    String android_id = "";
    String lStrErrorStatus = "";
    String lStrNewSubDocCode = "";
    String lStrpStrSubDocCode = "";
    int IntInvoiceNo = 0;
    SendBodyDispatchAdviceEntry dispatchView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_view);
        datHandler = new DataHandler(getApplicationContext());
        setHeader("View History For " + datHandler.getData("SiteCode") + " : " + datHandler.getData("SiteName"), true, true);
        searchView = (SearchView) findViewById(R.id.seachview);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        responseList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Without a connection, no request is made and the adapter stays null.
        if (connectionDetector.isConnectingToInternet()) {
            GetDispatchAdviceView();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after the first successful load. Typing before that, or
                // after a failed load, is ignored.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Uses the adapter's current list, so the position maps to the filtered rows shown
                // after a search rather than to the full response.
                FilterresponseList = mAdapter.getitemmsQty();
                final NewV1Dispatch clicked = FilterresponseList.get(position);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    public void GetDispatchAdviceView() {
        myProgressDialog = new ProgressDialog(NewViewActivity.this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // The list is cleared before the request. If the old list was handed to the adapter, the
        // visible rows are emptied until the reply arrives.
        responseList.clear();
        ApiService api = RestAdapter.getRestAdapter().create(ApiService.class);
        // Both filter arguments are the empty-string field defaults, and nothing in this class
        // reassigns them.
        api.GetDispatchAdviceViewV1(lStrpStrSubDocCode, lStrpstrAcNo, new Callback<List<NewV1Dispatch>>() {
            @Override

            public void success(List<NewV1Dispatch> dispatchesList, Response response) {

                // An empty body gives a null list, which keeps the cleared list and shows no count
                // and no adapter.
                if (dispatchesList != null) {
                    responseList = dispatchesList;
                    int Invoicecount=responseList.size();
                    Toast.makeText(getApplicationContext(),Invoicecount+"  Invoice Found",Toast.LENGTH_SHORT).show();
                    // The cast assumes the converter returns an ArrayList. Another List type would
                    // throw ClassCastException.
                    mAdapter = new NewV1DiaptchAdapter((ArrayList<NewV1Dispatch>) responseList, NewViewActivity.this, NewViewActivity.this);
                    mRecyclerView.setAdapter(mAdapter);
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // errorResponse stays null when there is no parsable error body, e.g. on a network
                // failure or an HTML error page. In that case only the dismiss at the end runs.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrErrorStatus = errorResponse.getMessage();
                        // Message matching is an exact, case-insensitive comparison with the
                        // server's text. Any change in that wording on the server disables these
                        // branches.
                        if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                            mRecyclerView.setVisibility(View.GONE);
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                        // An expired session sends the user to login and closes this screen, so it
                        // is not left on the back stack.
                        if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                            Intent Iin = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(Iin);
                            finish();
                        }
                    }
                }
                // Dismissing again after an earlier dismiss is harmless, so every path ends with
                // the dialog closed.
                myProgressDialog.dismiss();
            }
        });
    }
    /**
     * Shown when the server reports no records. The dialog cannot be cancelled, so the only way
     * out is its button.
     */
    public void EmptyRecords() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewViewActivity.this);

        // set title
        alertDialogBuilder.setTitle("Oops No Records Found !\n" + "ओह रिकॉर्ड्स नहीं मिले !");
        alertDialogBuilder.setIcon(R.drawable.smile);
        // set dialog message
        alertDialogBuilder
                .setMessage("Please Select Different Dates \n" + "कृपया अलग दिनांक चुनें")
                .setCancelable(false)
                .setNegativeButton("Try again/ " + "पुनः प्रयास करें", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Restarts this activity and finishes the current one. This re-runs
                        // onCreate and the request with the same empty filters.
                        Intent mainIntent = new Intent(getApplicationContext(), NewViewActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                })

        ;
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    @Override
    public void PrintClicked(NewV1Dispatch modelData) {
        String lStrInvoiceNo = modelData.getInvoiceSrNo();
        lStrNewSubDocCode = modelData.getSubDocCode();
        if (connectionDetector.isConnectingToInternet()) {
            // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric
            // invoice number. An out-of-int-range value also throws, before any request is sent.
            IntInvoiceNo= Integer.parseInt(lStrInvoiceNo);
            CheckASNNo();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void DetailsClicked(NewV1Dispatch modelData) {
        String InvoiceNo = modelData.getInvoiceSrNo();
        lStrNewSubDocCode = modelData.getSubDocCode();
        String AdviceNo = modelData.getAdviceSrNo();
        String ConsigneeName = modelData.getConsigneeName();
        String CustomerName = modelData.getCustomerName();
        // An invoice detail request is not made here. Only the connectivity toast has a visible
        // effect.
        if (connectionDetector.isConnectingToInternet()) {
            JSONArray responsearray=new JSONArray();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void CheckASNNo() {
        // Each call replaces myProgressDialog with a new dialog. The callbacks dismiss the field,
        // except the last dismiss below, which closes this call's own dialog.
        myProgressDialog = new ProgressDialog(NewViewActivity.this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // InvoicePrint replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog checkDialog = myProgressDialog;
        ApiService api = RestAdapter.getRestAdapter().create(ApiService.class);
        api.CheckASNNo(IntInvoiceNo, lStrNewSubDocCode, new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                // Only a 200 status dismisses early and reads the body. Any other status skips to
                // the dismiss below, with no message shown.
                if (response.getStatus() == 200) {
                    myProgressDialog.dismiss();
                    if (connectionStringResponse != null) {
                        String lStrMessages = connectionStringResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lStrMessages, Toast.LENGTH_SHORT).show();
                        String lStrASNNoExists = connectionStringResponse.getASNNoExists();
                        // Both "Y" and "NA" lead to InvoicePrint. Any other value, including a
                        // different case-insensitive spelling, only shows the "ASN No does not
                        // exist" toast.
                        if (lStrASNNoExists.equalsIgnoreCase("Y")) {
                            if (connectionDetector.isConnectingToInternet()) {
                                InvoicePrint();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            }
                        } else if (lStrASNNoExists.equalsIgnoreCase("NA")) {
                            if (connectionDetector.isConnectingToInternet()) {
                                InvoicePrint();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "ASN No does not exist", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                checkDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrErrorStatus = errorResponse.getMessage();
                        // The local copy shadows the field, so it is also stored on the field for
                        // ErrorMessgaesMthd, which reads only the field.
                        NewViewActivity.this.lStrErrorStatus = lStrErrorStatus;
                        ErrorMessgaesMthd();
                        if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                            mRecyclerView.setVisibility(View.GONE);
                            EmptyRecords();
                        }
                        if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                            Intent Iin = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(Iin);
                            finish();
                        }
                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }

    public void InvoicePrint() {
        // Opening this new dialog overwrites the reference to the one from CheckASNNo.
        // CheckASNNo's success has already dismissed that one before calling here.
        myProgressDialog = new ProgressDialog(NewViewActivity.this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // The list reload replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog printDialog = myProgressDialog;
        ApiService api = RestAdapter.getRestAdapter().create(ApiService.class);
        api.InvoicePrint(IntInvoiceNo, lStrNewSubDocCode,android_id, new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                if (response.getStatus() == 200) {
                    myProgressDialog.dismiss();
                    if (connectionStringResponse != null) {
                        String lStrMessages = connectionStringResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lStrMessages, Toast.LENGTH_SHORT).show();
                        if (connectionDetector.isConnectingToInternet()) {
                            // After a successful print the list is reloaded so rows reflect the
                            // server state. GetDispatchAdviceView opens its own progress dialog.
                            GetDispatchAdviceView();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                printDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrErrorStatus = errorResponse.getMessage();
                        // Same as in CheckASNNo: the field must be set before ErrorMessgaesMthd
                        // builds its dialog.
                        NewViewActivity.this.lStrErrorStatus = lStrErrorStatus;
                        ErrorMessgaesMthd();
                        if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                            mRecyclerView.setVisibility(View.GONE);
                            EmptyRecords();
                        }
                        if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                            Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                            Intent Iin = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(Iin);
                            finish();
                        }
                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }
    /**
     * Both buttons only close the dialog. The message is taken from the lStrErrorStatus field at
     * the time the dialog is built.
     */
    public void ErrorMessgaesMthd() {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(NewViewActivity.this);
        alert.setTitle("Please try again !");
        alert.setMessage(lStrErrorStatus);
        alert.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }
}
