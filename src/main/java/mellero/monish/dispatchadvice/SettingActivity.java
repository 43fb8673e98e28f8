/*
 * First-login setup: the user picks a company, one of its sites and one of that site's accounting
 * periods. The three spinners load in a chain (companies on start, sites when a company is
 * selected, accounting periods when a site is selected). Save sends the choice to the server
 * (SelectDateOk) and, on success, stores it for LoginActivity and the entry screens, marks the
 * setup as done (IsFirstTime = "Saved") and opens the menu.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import mellero.monish.dispatchadvice.Model.AccountingResponse;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.CompanyList;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.SlectedCompanyList;
import mellero.monish.dispatchadvice.Presenter.MySiteCodeAdapter;
import mellero.monish.dispatchadvice.Presenter.MySpinnerCompnayAdapter;
import mellero.monish.dispatchadvice.Presenter.SpnAccountingAdapter;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs the first-login setup under BaseActivity's header. The three choice fields below are the
 * only state Save reads, and each request first checks connectivity and otherwise shows the
 * no_internet toast.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Chained spinners: company feeds site, and site feeds accounting period. A lower spinner has
     * no adapter until the one above it has a selection whose load returned rows.
     */
    private Spinner spnCompany, spnSite, spnAccounting;
    private TextView txtLblCompany, txtLblSite, txtLblAccounting;
    private Button btnSave;
    Typeface Font;
    Typeface FontBold;

    /**
     * datHandler is written only after the server accepts the save; connectionDetector gates every
     * request.
     */
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;

    /**
     * The rows each load returned. Every load replaces them, and the Clear methods set them to
     * null.
     */
    private List<CompanyList> companyList;
    private List<SlectedCompanyList> siteList;
    private List<AccountingResponse> accountingList;
    /**
     * Adapters built from those rows; a null adapter on a spinner means nothing is loaded at that
     * level.
     */
    MySpinnerCompnayAdapter mySpinnerCompnayAdapter;
    MySiteCodeAdapter mySiteCodeAdapter;
    SpnAccountingAdapter spnAccountingAdapter;

    /**
     * The current choice. Each is cleared when the spinner above it changes, so Save only sends a
     * consistent company / site / period triple.
     */
    String pStrCoCode = "", pStrSiteCode = "", pStrSiteName = "";
    /**
     * Null means no accounting period is chosen; Save refuses until a period row sets it.
     */
    Integer pIntPKId = null;

    /**
     * Looks up the views of activity_setting, so it must run after setContentView or every field
     * stays null.
     */
    private void assignViews() {
        txtLblCompany = (TextView) findViewById(R.id.txt_lbl_company);
        spnCompany = (Spinner) findViewById(R.id.spn_company);
        txtLblSite = (TextView) findViewById(R.id.txt_lbl_site);
        spnSite = (Spinner) findViewById(R.id.spn_site);
        txtLblAccounting = (TextView) findViewById(R.id.txt_lbl_accounting);
        spnAccounting = (Spinner) findViewById(R.id.spn_accounting);
        btnSave = (Button) findViewById(R.id.btn_Save);
    }

    /**
     * Applies only the bold face, to the three labels and the button; it needs the fonts loaded
     * and assignViews run first.
     */
    private void assignFOntsViews() {
        txtLblCompany.setTypeface(FontBold);
        txtLblSite.setTypeface(FontBold);
        txtLblAccounting.setTypeface(FontBold);
        btnSave.setTypeface(FontBold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts come from the app's assets before the views exist, because assignFOntsViews uses
        // them right after assignViews.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_setting);

        // Views first, then fonts and header; the listeners set below use these fields.
        assignViews();
        assignFOntsViews();

        // No Home button: the menu must not open before the setup is saved.
        setHeader("Select Company, Site And Accounting Period", true, false);

        // Built before any request, since the listeners and callbacks below use both.
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Without a network nothing loads and the spinners stay empty, so Save stops at its
        // company check.
        if (connectionDetector.isConnectingToInternet()) {
            GetCompanies();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // A Spinner reports its first item as selected once an adapter is set, so setting the
        // company adapter loads the first company's sites, which loads that site's periods.
        spnCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null item, or one with a null code, counts as no company.
                CompanyList company = (CompanyList) parent.getItemAtPosition(position);
                pStrCoCode = company == null || company.getCoCode() == null ? "" : company.getCoCode();
                // The previous company's sites and period are cleared before the new load, so Save
                // cannot pair the new company with an old site while the request runs.
                ClearSites();
                // An empty code loads nothing and leaves the site spinner empty.
                if (pStrCoCode.equalsIgnoreCase("")) {
                    return;
                }
                if (connectionDetector.isConnectingToInternet()) {
                    GetSites(pStrCoCode);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the company selection also drops the site and the period.
                pStrCoCode = "";
                ClearSites();
            }
        });

        spnSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SlectedCompanyList site = (SlectedCompanyList) parent.getItemAtPosition(position);
                // Code and name are kept together because the save stores both; e.g. site S01
                // named PUNE PLANT sets "S01" and "PUNE PLANT".
                pStrSiteCode = site == null || site.getSiteCode() == null ? "" : site.getSiteCode();
                pStrSiteName = site == null || site.getSiteName() == null ? "" : site.getSiteName();
                // Only the period depends on the site, so only it is cleared here.
                ClearAccounting();
                if (pStrSiteCode.equalsIgnoreCase("")) {
                    return;
                }
                if (connectionDetector.isConnectingToInternet()) {
                    GetAccounting(pStrSiteCode);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pStrSiteCode = "";
                pStrSiteName = "";
                ClearAccounting();
            }
        });

        spnAccounting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AccountingResponse period = (AccountingResponse) parent.getItemAtPosition(position);
                // A null item clears the period, which keeps Save at its period check.
                pIntPKId = period == null ? null : period.getPKId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pIntPKId = null;
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top down, so only the first missing choice is toasted; connectivity
                // is checked last, just before the request.
                if (pStrCoCode.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Company", Toast.LENGTH_SHORT).show();
                } else if (pStrSiteCode.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Site", Toast.LENGTH_SHORT).show();
                } else if (pIntPKId == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Accounting Period", Toast.LENGTH_SHORT).show();
                } else if (connectionDetector.isConnectingToInternet()) {
                    SendCompanyDeatils();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cascades, since a period belongs to a site: clearing sites also clears the period. Calling
     * it when already empty changes nothing.
     */
    private void ClearSites() {
        pStrSiteCode = "";
        pStrSiteName = "";
        siteList = null;
        mySiteCodeAdapter = null;
        // With a null adapter the spinner shows no rows until GetSites sets a new one.
        spnSite.setAdapter(null);
        ClearAccounting();
    }

    /**
     * Resets the period choice and empties its spinner; it runs on every site change and from
     * ClearSites.
     */
    private void ClearAccounting() {
        pIntPKId = null;
        accountingList = null;
        spnAccountingAdapter = null;
        spnAccounting.setAdapter(null);
    }

    public void GetCompanies() {
        // The dialog cannot be cancelled, so every path through the callbacks dismisses it first.
        final ProgressDialog myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading Companies...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .getCompanyResponse(new Callback<List<CompanyList>>() {
                    @Override
                    public void success(List<CompanyList> response, Response rawResponse) {
                        myProgressDialog.dismiss();
                        // A null or empty answer leaves the company spinner without an adapter and
                        // shows a toast, so no site load starts and pStrCoCode stays "".
                        companyList = response;
                        if (companyList != null && companyList.size() > 0) {
                            mySpinnerCompnayAdapter = new MySpinnerCompnayAdapter(SettingActivity.this,
                                    android.R.layout.simple_spinner_item, companyList);
                            spnCompany.setAdapter(mySpinnerCompnayAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Company Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        myProgressDialog.dismiss();
                        // Failures go through ShowFailure, which may also send the user back to
                        // login.
                        ShowFailure(error);
                    }
                });
    }

    /**
     * The company listener calls this with a non-empty code. An empty answer toasts "No Site
     * Found" and leaves pStrSiteCode "", so Save stops at the site check.
     */
    public void GetSites(String lStrCoCode) {
        final ProgressDialog myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading Sites...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .getSitesd(lStrCoCode, new Callback<List<SlectedCompanyList>>() {
                    @Override
                    public void success(List<SlectedCompanyList> response, Response rawResponse) {
                        myProgressDialog.dismiss();
                        siteList = response;
                        if (siteList != null && siteList.size() > 0) {
                            mySiteCodeAdapter = new MySiteCodeAdapter(SettingActivity.this,
                                    android.R.layout.simple_spinner_item, siteList);
                            spnSite.setAdapter(mySiteCodeAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Site Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        myProgressDialog.dismiss();
                        ShowFailure(error);
                    }
                });
    }

    /**
     * The site listener calls this with a non-empty site code. An empty answer leaves pIntPKId
     * null, so Save stops at the period check.
     */
    public void GetAccounting(String lStrSiteCode) {
        final ProgressDialog myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading Accounting Periods...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .getAccounting(lStrSiteCode, new Callback<List<AccountingResponse>>() {
                    @Override
                    public void success(List<AccountingResponse> response, Response rawResponse) {
                        myProgressDialog.dismiss();
                        accountingList = response;
                        if (accountingList != null && accountingList.size() > 0) {
                            spnAccountingAdapter = new SpnAccountingAdapter(SettingActivity.this,
                                    android.R.layout.simple_spinner_item, accountingList);
                            spnAccounting.setAdapter(spnAccountingAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Accounting Period Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        myProgressDialog.dismiss();
                        ShowFailure(error);
                    }
                });
    }

    /**
     * Sends the chosen company, site and accounting period (SelectDateOk); only a successful answer
     * stores the choice and opens the menu.
     */
    public void SendCompanyDeatils() {
        // The choice is copied into finals at send time, so the callback stores exactly what the
        // server was sent, even if a spinner changes while the request runs.
        final String lStrCoCode = pStrCoCode;
        final String lStrSiteCode = pStrSiteCode;
        final String lStrSiteName = pStrSiteName;
        // The Save handler calls this only with a non-null pIntPKId; a null would throw
        // NullPointerException on unboxing.
        final int lIntPKId = pIntPKId;
        final ProgressDialog myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Saving...");
        myProgressDialog.show();
        // The response body is not read; reaching success is what counts as accepted.
        RestAdapter.getRestAdapter().create(ApiService.class)
                .postCompanyResponse(lStrCoCode, lStrSiteCode, lIntPKId, new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(ConnectionStringResponse response, Response rawResponse) {
                        myProgressDialog.dismiss();
                        // Keys are case-sensitive, so "COCOde" must be spelled exactly as its
                        // readers spell it.
                        datHandler.addData("COCOde", lStrCoCode);
                        // The site code is read under three spellings across the app.
                        datHandler.addData("SiteCode", lStrSiteCode);
                        datHandler.addData("SiteCOde", lStrSiteCode);
                        datHandler.addData("SiteCodes", lStrSiteCode);
                        datHandler.addData("SiteName", lStrSiteName);
                        // Stored as text because DataHandler keeps only strings; period 2 is
                        // stored as "2".
                        datHandler.addData("AccountPeriod", String.valueOf(lIntPKId));
                        // Written after the choice keys that it marks as complete.
                        datHandler.addData("IsFirstTime", "Saved");

                        Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                        startActivity(intent);
                        // finish() removes this screen, so Back from the menu does not return to
                        // setup.
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        myProgressDialog.dismiss();
                        ShowFailure(error);
                    }
                });
    }

    /**
     * Toasts the server's Message; the session message sends the user back to LoginActivity.
     */
    private void ShowFailure(RetrofitError error) {
        // getBodyAs converts the error body to an ErrorResponse. A failure whose body has no
        // Message shows nothing beyond the closed dialog.
        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        if (errorResponse != null && errorResponse.getMessage() != null) {
            String err = errorResponse.getMessage();
            Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
            // Matched by exact text, ignoring case; any other message only toasts, and the user
            // stays on this screen.
            if (err.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                Intent lObjLoginScreen = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(lObjLoginScreen);
                finish();
            }
        }
    }
}
