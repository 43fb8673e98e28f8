/*
 * Shows the dispatch advice history for the stored site as a searchable list, and lets the user
 * print an invoice or open its details. onCreate reads the sub-document code and account number
 * from the launching intent. If the device is online, GetDispatchAdviceView loads the list through
 * the REST service into a PreviousAdapter, whose filter the search box drives. The adapter reports
 * print and detail taps through PrintClicked and DetailsClicked, which store the invoice number
 * and sub-document code in fields that CheckASNNo and InvoicePrint later send. A print runs as a
 * chain: CheckASNNo, then InvoicePrint when allowed, then a list reload on success, and each step
 * replaces the shared myProgressDialog field.
 */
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
import mellero.monish.dispatchadvice.Model.DispatchView;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.RecyclerTouchListener;
import mellero.monish.dispatchadvice.Model.SendBodyDispatchAdviceEntry;
import mellero.monish.dispatchadvice.Presenter.PreviousAdapter;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers itself as the adapter's click listener, so print and detail taps on a row come back to
 * PrintClicked and DetailsClicked.
 */
public class DispatchListActivity extends BaseActivity implements PreviousAdapter.OnItemClickedListner{
    private RecyclerView mRecyclerView;
    /**
     * Account number from the launching intent, sent with every list request; it stays empty when
     * the activity starts without extras.
     */
    String lStrpstrAcNo ="";
    private PreviousAdapter mAdapter;

    /**
     * Holds the last list the server returned; each successful load replaces it with the response
     * object instead of copying into it.
     */
    private List<DispatchView> responseList;
    private List<DispatchView> FilterresponseList;
    private ArrayList<DispatchView> mArrayList;
    private DataHandler datHandler;
    /**
     * Shared by all three request methods, each of which assigns a new dialog here, so after a
     * chained call the field points at the newest dialog, not the caller's.
     */
    ProgressDialog myProgressDialog;
    private ConnectionDetector connectionDetector;
    SendBodyDispatchAdviceEntry dispatchView;

    /**
     * lStrErrorStatus must be set before ErrorMessgaesMthd runs, since that dialog reads its
     * message from this field; lStrNewSubDocCode comes from the last tapped row.
     */
    String lStrErrorStatus="",lStrNewSubDocCode = "",lStrpStrSubDocCode="";
    String android_id = "";
    SearchView searchView;
    /**
     * Set from the tapped row's invoice serial number and read later by CheckASNNo and
     * InvoicePrint, so a click must come before either request.
     */
    int IntInvoiceNo = 0;

    AlertDialog.Builder alertDialog;
    LinearLayout lyt_empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_list);

        datHandler = new DataHandler(getApplicationContext());
        // Site code and name come from local storage and only build the header text.
        String SiteCode = datHandler.getData("SiteCode");
        String SiteName = datHandler.getData("SiteName");
        String heading  = "View History For " + SiteCode +" : "+SiteName;
        this.setHeader(heading, true, true);
        searchView = (SearchView) findViewById(R.id.seachview);
        connectionDetector = new ConnectionDetector(getApplicationContext());

        // The device's secure Android ID is sent with each print request.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        responseList = new ArrayList<>();

        // Get a reference to the RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);

        // Improve performance if RecyclerView is set to fixed size
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Use the linear layout manager with the RecyclerView
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Without extras both request parameters keep their empty initial values, which happens
        // when EmptyRecords restarts this activity with a bare intent.
        if (getIntent().getExtras() != null) {
            lStrpStrSubDocCode = getIntent().getExtras().getString("pStrSubDocCode");
            lStrpstrAcNo = getIntent().getExtras().getString("pstrAcNo");
        }
        // The list is fetched only once, at creation; offline, the screen stays empty with just a
        // toast.
        if (connectionDetector.isConnectingToInternet())
        {
            GetDispatchAdviceView();

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter stays null until the first successful load, so typing before then
                // filters nothing.
                if(mAdapter!=null)
                    mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the text changes.
                return false;
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is looked up in the list the adapter returns, not in responseList,
                // because the adapter's shown rows can differ from the loaded list once a filter
                // is applied.
                FilterresponseList = mAdapter.getitemmsQty();
                DispatchView clicked = FilterresponseList.get(position);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void GetDispatchAdviceView() {

        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // Clears the list before the request, so a reload starts empty even if the callback gets
        // no body.
        responseList.clear();
        RestAdapter.getRestAdapter().create(ApiService.class).GetDispatchAdviceView(lStrpStrSubDocCode,lStrpstrAcNo,
                new Callback<List<DispatchView>>()
                {

                    @Override
                    public void success(final List<DispatchView> response, final Response rawResponse) {
                        // The server list replaces the cleared local list rather than filling it.
                        // A null response (an empty body) keeps the cleared list, leaves the
                        // adapter as it was and shows no count.
                        if (response != null)
                        {
                            responseList = response;
                            int count = responseList.size();
                            Toast.makeText(getApplicationContext(), count + "  Invoice Found", Toast.LENGTH_SHORT).show();
                            // The cast needs the deserialized response to be an ArrayList; a new
                            // adapter is built for each load instead of updating the old one.
                            mAdapter = new PreviousAdapter((ArrayList<DispatchView>) responseList,
                                    DispatchListActivity.this, DispatchListActivity.this);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // The dialog is dismissed whether or not a body came back.
                        myProgressDialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // errorObj stays null when the error carries no parsable body, such as a
                        // network failure or an HTML error page. Then only the final dismiss below
                        // runs.
                        ErrorResponse errorObj = ErrorResponse.of(error);
                        // The "No Records Found!" message hides the list and opens the
                        // empty-records dialog, and any message is then shown as a toast.
                        if (errorObj != null)
                        {
                            myProgressDialog.dismiss();
                            if (errorObj.getMessage() != null) {
                                // A local variable here shadows the field of the same name, so
                                // this path leaves the field unchanged and shows the message only
                                // as a toast, not through ErrorMessgaesMthd.
                                String lStrErrorStatus = errorObj.getMessage();
                                if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    EmptyRecords();
                                }
                                Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();

                                // An expired session shows a second toast, opens LoginActivity and
                                // closes this screen.
                                if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                                    Intent isnt = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(isnt);
                                    finish();
                                }

                            }
                        }

                        // Runs on every failure path; dismissing an already dismissed dialog has
                        // no effect.
                        myProgressDialog.dismiss();

                    }
                });
    }
    /**
     * The dialog can't be cancelled, so its one button is the only way out: it restarts this
     * activity with a bare intent, and the new list request then goes out with empty parameters.
     */
    public void EmptyRecords() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Oops No Records Found !\n" + "\u0913\u0939 \u0930\u093f\u0915\u0949\u0930\u094d\u0921\u094d\u0938 \u0928\u0939\u0940\u0902 \u092e\u093f\u0932\u0947 !");
        builder.setIcon(R.drawable.smile);
        builder.setMessage("Please Select Different Dates \n" + "\u0915\u0943\u092a\u092f\u093e \u0905\u0932\u0917 \u0926\u093f\u0928\u093e\u0902\u0915 \u091a\u0941\u0928\u0947\u0902")
                .setCancelable(false)
                .setNegativeButton("Try again/ " + "\u092a\u0941\u0928\u0903 \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930\u0947\u0902", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        Intent mainIntent = new Intent(getApplicationContext(), DispatchListActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void PrintClicked(DispatchView result) {
        // The invoice serial must be a decimal integer string within int range, or
        // Integer.parseInt throws NumberFormatException before any request is sent.
        String lStrInvoiceNo = result.getInvoiceSrNo();
        lStrNewSubDocCode = result.getSubDocCode();
        if (connectionDetector.isConnectingToInternet()) {
            IntInvoiceNo = Integer.parseInt(lStrInvoiceNo);
            // A print always starts with the ASN check; InvoicePrint runs only from that check's
            // success callback.
            CheckASNNo();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void DetailsClicked(DispatchView result) {
        String lStrInvoiceNo = result.getInvoiceSrNo();
        lStrNewSubDocCode = result.getSubDocCode();
        String advicesrno = result.getAdviceSrNo();
        String strConsigneeName = result.getConsigneeName();
        String strCustomerName = result.getCustomerName();
        if (connectionDetector.isConnectingToInternet()) {
            // Parsing happens before the connectivity branch ends, so a non-numeric serial throws
            // here even though no request follows.
            IntInvoiceNo = Integer.parseInt(lStrInvoiceNo);


            Intent detailintent = new Intent(DispatchListActivity.this, NewViewActivity.class);
            startActivity(detailintent);

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends the stored invoice number, sub-document code and device ID; it relies on PrintClicked
     * having set the first two and on CheckASNNo calling it.
     */
    public void InvoicePrint() {

        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // The list reload replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog printDialog = myProgressDialog;
        RestAdapter.getRestAdapter().create(ApiService.class).InvoicePrint(IntInvoiceNo,lStrNewSubDocCode,android_id,
                new Callback<ConnectionStringResponse>()
                {

                    @Override
                    public void success(final ConnectionStringResponse response, final Response rawResponse) {
                        // Only a 200 status shows the server message and triggers the list reload;
                        // any other success status skips both and just closes this call's dialog.
                        if (rawResponse.getStatus() == 200) {
                            // This dismiss runs before GetDispatchAdviceView assigns its own
                            // dialog, so it still closes this call's dialog.
                            myProgressDialog.dismiss();

                            if (response != null) {
                                String lstrsuccess = response.getMessage();
                                Toast.makeText(getApplicationContext(), lstrsuccess, Toast.LENGTH_SHORT).show();
                                if (connectionDetector.isConnectingToInternet()) {


                                    // The reload clears and refetches the list, so the printed
                                    // invoice's new state shows in the list.
                                    GetDispatchAdviceView();

                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                                }

                            }

                        }
                        // By now the field may hold the reload's dialog, so this call's own dialog
                        // is closed through the captured reference.
                        printDialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ErrorResponse errorObj = ErrorResponse.of(error);
                        if (errorObj != null)
                        {
                            myProgressDialog.dismiss();
                            if (errorObj.getMessage() != null) {
                                // Unlike the list load, this path stores the message in the field,
                                // so ErrorMessgaesMthd can show it in a dialog.
                                lStrErrorStatus = errorObj.getMessage();
                                ErrorMessgaesMthd();
                                // For "No Records Found!" the error dialog and the empty-records
                                // dialog both open, one after the other.
                                if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    EmptyRecords();
                                }

                                if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                                    Intent isnt = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(isnt);
                                    finish();
                                }

                            }
                        }

                        // Closes whatever dialog the field holds on every failure path.
                        myProgressDialog.dismiss();

                    }
                });
    }
    /**
     * Builds its dialog with the support library AlertDialog, unlike EmptyRecords; both buttons
     * only close it, so the user stays on the list.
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
     * Asks the server whether an ASN number exists for the stored invoice and sub-document code,
     * and decides from the answer whether to go on to InvoicePrint.
     */
    public void CheckASNNo()
    {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // InvoicePrint replaces the field from this call's callback, so that callback closes
        // this call's own dialog.
        final ProgressDialog checkDialog = myProgressDialog;

        RestAdapter.getRestAdapter().create(ApiService.class).CheckASNNo(IntInvoiceNo,lStrNewSubDocCode,
                new Callback<ConnectionStringResponse>()
                {

                    @Override
                    public void success(final ConnectionStringResponse response, final Response rawResponse) {
                        // A success callback with any status other than 200 only closes this
                        // call's dialog and never prints.
                        if (rawResponse.getStatus() == 200) {
                            myProgressDialog.dismiss();

                            if (response != null) {
                                // This value must not be null, since equalsIgnoreCase is called on
                                // it directly.
                                String lStrASNNoExists = response.getASNNoExists();

                                // Both "Y" and "NA", in any letter case, lead to the same print
                                // request; any other value, including an empty string, stops the
                                // chain with a toast.
                                if(lStrASNNoExists.equalsIgnoreCase("Y"))
                                {
                                    if (connectionDetector.isConnectingToInternet())
                                    {
                                       InvoicePrint();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                                    }
                                }
                                else if(lStrASNNoExists.equalsIgnoreCase("NA"))
                                {
                                    if (connectionDetector.isConnectingToInternet()) {

                                        InvoicePrint();

                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                                    }
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "ASN No does not exist", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                        // If InvoicePrint ran, the field now holds its dialog, so this call closes
                        // its own dialog through the captured reference.
                        checkDialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ErrorResponse errorObj = ErrorResponse.of(error);
                        if (errorObj != null)
                        {
                            myProgressDialog.dismiss();
                            if (errorObj.getMessage() != null) {
                                // The failure handling matches InvoicePrint's: the message goes
                                // into the field, then into the error dialog, followed by the
                                // empty-records and session checks.
                                lStrErrorStatus = errorObj.getMessage();
                                ErrorMessgaesMthd();
                                if (lStrErrorStatus.equalsIgnoreCase("No Records Found!")) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    EmptyRecords();
                                }

                                if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                                    Intent isnt = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(isnt);
                                    finish();
                                }

                            }
                        }

                        myProgressDialog.dismiss();

                    }
                });
    }

}
