/*
 * Lists the invoice summary of one assembly line over a date-time window. LineWiseReportActivity
 * sends the window as separate date (d/M/yyyy) and time (H:mm) extras plus the line's text
 * (AssyLine) and value (StoreCode); this screen joins each date and time as "date time", asks
 * GetInvoiceSummaryView for the rows and shows them with AssmblyReportListAdapter.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.List;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetInvoiceSummaryView;
import mellero.monish.dispatchadvice.Presenter.AssmblyReportListAdapter;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Needs a layout with the header stub and the RecyclerView rv_line_wise_list. It loads once, in
 * onCreate, and only when a network is connected.
 */
public class LineWiseListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private AssmblyReportListAdapter mAdapter;
    private List<GetInvoiceSummaryView> responseList;
    private ConnectionDetector connectionDetector;
    ProgressDialog myProgressDialog;

    /**
     * Filled from the Intent extras in onCreate. A missing extra reads as null, and a missing date
     * or time part joins in as the text "null".
     */
    String lStrStoreCode = "", lStrAssyLine = "", lStrFromDateTime = "", lStrToDateTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_wise_list);

        Intent intent = getIntent();
        lStrStoreCode = intent.getStringExtra("StoreCode");
        lStrAssyLine = intent.getStringExtra("AssyLine");
        // e.g. "18/12/2026" + " " + "9:30"
        lStrFromDateTime = intent.getStringExtra("FromDateTime") + " " + intent.getStringExtra("FromTime");
        // The end of the window is joined the same way, from the ToDateTime and ToTime extras.
        lStrToDateTime = intent.getStringExtra("ToDateTime") + " " + intent.getStringExtra("ToTime");

        // Must follow setContentView, since setHeader looks up the header stub in the content
        // view; the title ends with the AssyLine text.
        setHeader("Line Wise Report : " + lStrAssyLine, true, true);

        connectionDetector = new ConnectionDetector(getApplicationContext());

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_line_wise_list);
        // Declares that the list's own size does not change with its rows, so each new adapter
        // needs no re-measure of the list itself.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        if (connectionDetector.isConnectingToInternet()) {
            GetInvoiceSummaryView();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void GetInvoiceSummaryView() {
        // The user cannot cancel the dialog, so both callbacks dismiss it before anything else;
        // otherwise it would cover the screen for good.
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // Sends the store code and the joined from and to strings; the line's text only titles the
        // header. Retrofit delivers these callbacks on the main thread, so they may touch the
        // views.
        RestAdapter.getRestAdapter().create(ApiService.class).GetInvoiceSummaryView(lStrStoreCode,
                lStrFromDateTime, lStrToDateTime, new Callback<List<GetInvoiceSummaryView>>() {

                    @Override
                    public void success(List<GetInvoiceSummaryView> response, Response rawResponse) {
                        myProgressDialog.dismiss();
                        // Each success replaces the list and sets a new adapter rather than
                        // updating the old one.
                        responseList = response;
                        mAdapter = new AssmblyReportListAdapter(LineWiseListActivity.this, responseList);
                        mRecyclerView.setAdapter(mAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        myProgressDialog.dismiss();
                        // Reads the error body as an ErrorResponse. A failure without a Message
                        // shows nothing beyond the closed dialog.
                        ErrorResponse errorObj = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorObj != null && errorObj.getMessage() != null) {
                            String lStrErrorStatus = errorObj.getMessage();
                            Toast.makeText(getApplicationContext(), lStrErrorStatus, Toast.LENGTH_SHORT).show();
                            // Only this exact message, ignoring case, sends the user to
                            // LoginActivity and closes this screen.
                            if (lStrErrorStatus.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Intent isnt = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(isnt);
                                finish();
                            }
                        }
                    }
                });
    }
}
