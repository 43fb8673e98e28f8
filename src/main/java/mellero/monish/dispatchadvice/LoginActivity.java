/*
 * Runs the login screen. onCreate restores the saved user code, company, site, account period and
 * server link from DataHandler, and lets the user save a server address through a settings dialog.
 * A successful login stores the returned user details and installs the returned cookie on
 * RestAdapter. If the stored "IsFirstTime" flag is not "Saved", SettingActivity opens; otherwise
 * SendCompanyDeatils, OSDetails and UpdateApp run in that order, each starting the next from its
 * success callback. Every network step shows a non-cancelable progress dialog, and each step
 * replaces the one held in the shared myProgressDialog field.
 */
package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.List;
import java.util.StringTokenizer;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.AppUpdateBody;
import mellero.monish.dispatchadvice.Model.AppUpdateResponse;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.Constants;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.LoginResponse;
import mellero.monish.dispatchadvice.MyPassWordPattern.MyPassWordPattern;
import mellero.monish.dispatchadvice.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Fields are shared between onCreate, the click listeners and the chained Retrofit callbacks, so
 * values captured on one click are read later by asynchronous steps.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Both faces are loaded from assets once in onCreate and applied to the header, button, inputs
     * and version label.
     */
    Typeface FontMedium, FontSemiBold;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.txt_header)
    TextView txtHeader;

    @BindView(R.id.edt_Username)
    EditText edtUsername;

    @BindView(R.id.edt_Password)
    EditText edtPassword;

    @BindView(R.id.btn_Login_Sining)
    Button btnLoginSining;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * lStrUserCode and lStrPassword are read from the inputs on every login click, and LoginApi
     * and UpdateApp read them later; lStrApiLink is assigned only when the settings dialog saves.
     */
    String lStrUserCode, UserName, lStrPassword, lStrErrorMessage = "", lStrApiLink = "", lStrSettingLink = "";
    String message;
    /**
     * The first three strings and IntAccPKId come from DataHandler in onCreate and are posted by
     * SendCompanyDeatils and UpdateApp; lStrLoginStatus becomes the title of ErrorMessgaesMthd.
     */
    String pstrDeviceId = "",lStrCoCode = "",lStrSelecSiteCode = "",lStrLoginStatus = "";int IntAccPKId = 0;
    ProgressDialog myProgressDialog;
    AppUpdateBody appUpdateBody;
    /**
     * OSDetails fills these from Build and UpdateApp copies them into the update request, so they
     * hold their initial values until OSDetails has run.
     */
    String SERIAL = "", ANDROID = "", BRAND = "", MODEL = "", MANUFACTURER = "", VERSION_RELEASE = "", lStrOSName = "";
    int SdkVersion = 0;
    /**
     * lStrTempUserCode starts as the saved user code and is replaced by the typed one when
     * UpdateApp runs.
     */
    String lStrTempUserCode = "", mobile_details="", LLStrSiteName = "", Appversion = "";TextView tv_last_versioncode;
    private Float ValVersionNo = 1.0F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontMedium = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
 	    // Looks up the same id that ButterKnife.bind already assigned, so the field ends up
 	    // holding the same view.
 	    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        appUpdateBody = new AppUpdateBody();
        // The ANDROID_ID value is sent with both the login request and the update check.
        pstrDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        lStrTempUserCode = datHandler.getData("UserCode");
        lStrCoCode      = datHandler.getData("COCOde");
        lStrSelecSiteCode = datHandler.getData("SiteCOde");
        String cAccountPeriod =  datHandler.getData("AccountPeriod");
        LLStrSiteName =  datHandler.getData("SiteName");
        tv_last_versioncode = (TextView)findViewById(R.id.tv_last_versioncode);
        // If the saved account period is empty or not an integer, IntAccPKId stays 0, and
        // SendCompanyDeatils posts that 0.
        try {
            IntAccPKId =   Integer.parseInt(cAccountPeriod);
        } catch(NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
    	    Appversion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        txtHeader.setTypeface(FontSemiBold);
        btnLoginSining.setTypeface(FontSemiBold);
        edtUsername.setTypeface(FontMedium);
        edtPassword.setTypeface(FontMedium);
        tv_last_versioncode.setTypeface(FontMedium);
        edtUsername.setError(null);
        edtPassword.setError(null);

        // The label shows only the first two dot-separated parts of the version name; for example,
        // "2.3.1" is displayed as "2.3".
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            StringTokenizer tokS = new StringTokenizer(versionName, ".");
            String versionNo = tokS.nextToken();
            String VnmLst = tokS.nextToken();
            tv_last_versioncode.setText("App Current Version Is :-"+versionNo+"."+VnmLst);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        lStrSettingLink = datHandler.getData("websrevicelink");

        // Puts the stored link into the shared Constants.BASE_URL before any request is made;
        // saving the settings dialog overwrites it again.
        Constants.BASE_URL = lStrSettingLink;

        // The settings button is shown only when no link is stored; only onCreate hides it, so
        // after a save it stays visible until the activity is created again.
        if (!lStrSettingLink.equalsIgnoreCase("")) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }

        // A previously stored user code is prefilled, and focus moves to the password field.
        String lStrSavedUserCode =  datHandler.getData("UserCode");
        if(!lStrSavedUserCode.equalsIgnoreCase(""))
        {
            edtUsername.setText(lStrSavedUserCode);
            edtPassword.requestFocus();
        }

        // When offline at start, the last stored SR number replaces the header text and a toast is
        // shown; login can still be tried later.
        if (!connectionDetector.isConnectingToInternet()) {
            String LastSrNo =  datHandler.getData("LastSrNo");
            if(!LastSrNo.equalsIgnoreCase(""))
            {
                txtHeader.setText("Last SR No :-"+LastSrNo);
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Opens a full-screen settings dialog that builds and stores the server link from an
        // address and an API name.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Dialog simpleDailog = new Dialog(LoginActivity.this, R.style.AppTheme);
                Typeface FontMedium = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
                Typeface FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
                simpleDailog.setContentView(R.layout.login_setting);
                TextView txt_Settings = (TextView) simpleDailog.findViewById(R.id.txt_Settings);
                final Button btnSave = (Button) simpleDailog.findViewById(R.id.btnSave);
                final Button btnCancel = (Button) simpleDailog.findViewById(R.id.btnCancel);
                final EditText edt_ipaddress = (EditText) simpleDailog.findViewById(R.id.edt_ipaddress);
                final EditText edt_api_name = (EditText) simpleDailog.findViewById(R.id.edt_api_name);
                final EditText edt_Handler = (EditText) simpleDailog.findViewById(R.id.edt_Handler);
                btnSave.setTypeface(FontMedium); btnCancel.setTypeface(FontMedium); edt_ipaddress.setTypeface(FontMedium); edt_Handler.setTypeface(FontMedium); edt_api_name.setTypeface(FontMedium);
                txt_Settings.setTypeface(FontBold);
                btnSave.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // The address is checked first; the API name is checked only once the
                        // address is non-empty, and both values are trimmed.
                        if (edt_ipaddress.getText().toString().trim().length() <= 0) {

                            edt_ipaddress.setError("Enter IP Address");
                        } else {
                            if (edt_api_name.getText().toString().trim().length() <= 0) {

                                edt_api_name.setError("Enter API Name");
                            } else {
                                String ipAddress = edt_ipaddress.getText().toString().trim();
                                String apiName = edt_api_name.getText().toString().trim();
                                // The link is joined with a single slash and nothing else added;
                                // for example, "host:80" and "svc" give "host:80/svc".
                                lStrApiLink = "" + ipAddress + "/"+apiName+"";
                                Constants.BASE_URL = lStrApiLink;
                                final String webServiceLink = Constants.BASE_URL;
                                // The login button checks the "IpAddress" key to decide whether
                                // settings exist, and the next onCreate reads "websrevicelink".
                                datHandler.addData("websrevicelink", lStrApiLink);
                                datHandler.addData("IpAddress", ipAddress);
                                datHandler.addData("ApiName", apiName);
                                Toast.makeText(getApplicationContext(), "Settings Save SucessFully " + lStrApiLink, Toast.LENGTH_SHORT).show();
                                simpleDailog.dismiss();
                            }
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        simpleDailog.dismiss();
                    }
                });
                simpleDailog.show();

            }
        });
        // Sets a custom transformation for how the typed password is displayed.
        edtPassword.setTransformationMethod(new MyPassWordPattern());
        btnLoginSining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: stored settings, user code, password, then
                // connectivity. Any failure stops before LoginApi, so no request is sent.
                edtUsername.setError(null);
                edtPassword.setError(null);
                lStrUserCode = edtUsername.getText().toString();
                lStrPassword = edtPassword.getText().toString();
                String lStrIPAddress = datHandler.getData("IpAddress");
                String webServiceLink = Constants.BASE_URL;
                // Settings count as present only when the stored "IpAddress" is non-empty.
                // lStrLoginStatus must be set first because ErrorMessgaesMthd reads it for its
                // title.
                if (lStrIPAddress.equalsIgnoreCase("")) {
                    lStrLoginStatus = "Please Insert Settings";
                    ErrorMessgaesMthd();
                } else {

                    // Only a truly empty string fails; input made only of spaces passes this
                    // check.
                    if (lStrUserCode.equalsIgnoreCase("")) {
                        edtUsername.setError("Enter UserCode");
                    } else {
                        if (lStrPassword.equalsIgnoreCase("")) {
                            edtUsername.setError(null);
                            edtPassword.setError("Enter Password");
                        } else {
                            edtPassword.setError(null);
                            // Connectivity is checked again at click time, so going offline after
                            // start is caught here.
                            if (!connectionDetector.isConnectingToInternet()) {
                                String LastSrNo =  datHandler.getData("LastSrNo");
                                if(!LastSrNo.equalsIgnoreCase(""))
                                {
                                    txtHeader.setText("Last SR No :-"+LastSrNo);
                                }
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            } else {
                                LoginApi();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Posts user code, password and device id, and on success routes to SettingActivity or the
     * company call.
     */
    public void LoginApi() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Authenticating...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .postUserDetail(lStrUserCode,lStrPassword,pstrDeviceId,new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse pLoginResponse, Response pResponse) {
                        Log.i("Test", String.valueOf(pLoginResponse));
                        myProgressDialog.dismiss();
                        // The Set-Cookie value is handed to RestAdapter before any later request
                        // in the chain is built; when the header is absent, an empty string is
                        // passed.
                        final String cookie = readCookie(pResponse);
                        RestAdapter.addRequestInterceptor(cookie);
                        // Each non-null field overwrites its DataHandler entry, and a null field
                        // leaves the previously stored value. The user code and name also go into
                        // LoginInfo's static fields.
                        if (pLoginResponse != null) {
                            myProgressDialog.dismiss();
                            if (pLoginResponse.getMessage() != null) {
                                String lStrMessage = pLoginResponse.getMessage();
                                message = lStrMessage;
                            }
                            if (pLoginResponse.getUserCode() != null) {
                                String lStrUserCode = pLoginResponse.getUserCode();
                                datHandler.addData("UserCode", lStrUserCode);
                                LoginInfo.gStrUserCode = lStrUserCode;
                            }
                            if (pLoginResponse.getUserID() != null) {
                                String lUserID = pLoginResponse.getUserID();
                                datHandler.addData("UserID", lUserID);
                            }
                            if (pLoginResponse.getFirstName() != null) {
                                String lFirstName = pLoginResponse.getFirstName();
                            }
                            if (pLoginResponse.getUserName() != null) {
                                UserName = pLoginResponse.getUserName();
                                LoginInfo.gStrEmployeeName = UserName;
                                datHandler.addData("UserName", UserName);
                            }
                            if (pLoginResponse.getUserWorkEmail() != null) {
                                String lLoginEmail = pLoginResponse.getUserWorkEmail();
                            }
                            if (pLoginResponse.getUserWorkExtension() != null) {
                                String lUserWorkExtension = pLoginResponse.getUserWorkExtension();
                            }
                            if (pLoginResponse.getUserWorkMobile() != null) {
                                String lUserWorkMobile = pLoginResponse.getUserWorkMobile();
                            }
                        }
                        // The next step depends only on the stored flag, matched ignoring case.
                        // "Saved" continues to the company call; any other value opens
                        // SettingActivity and finishes this activity.
                        String lIsFirstTime = datHandler.getData("IsFirstTime");
                            if (lIsFirstTime.equalsIgnoreCase("Saved")) {
                                SendCompanyDeatils();
                            } else {
                                Intent mainIntent = new Intent(LoginActivity.this, SettingActivity.class);
                                startActivity(mainIntent);
                                finish();
                                final String appName = getString(R.string.app_name);
                                Toast.makeText(getApplicationContext(), "WELCOME TO " + ""+appName+"" + " APPLICATION", Toast.LENGTH_SHORT).show();
                            }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // The alert and toast appear only when ErrorResponse.of yields an object
                        // with a message. message is assigned first because ErrorDailog builds its
                        // text from that field. The final dismiss covers the case where no
                        // ErrorResponse is produced.
                        ErrorResponse errorResponse = ErrorResponse.of(error);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String lStrMessage = errorResponse.getMessage();
                                message = lStrMessage;
                                ErrorDailog();
                                Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        myProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Returns the value of the first header named Set-Cookie, compared ignoring case; later
     * Set-Cookie headers are ignored. A null response, no headers, or no match gives "".
     */
    private String readCookie(final Response response) {
        if (response == null) {
            return "";
        }

        final List<Header> headers = response.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return "";
        }

        for (final Header header : headers) {
            if (header.getName().equalsIgnoreCase("Set-Cookie")) {
                return header.getValue();
            }
        }

        return "";
    }

    /**
     * Posts the stored company code, site code and account period id. The response body is not
     * read; success moves on to OSDetails, and failure ends the chain with the user still on the
     * login screen.
     */
    public void SendCompanyDeatils() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Authenticating...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class)
                .postCompanyResponse(lStrCoCode, lStrSelecSiteCode, IntAccPKId,new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(ConnectionStringResponse pCompanyResponse, Response response) {
                            myProgressDialog.dismiss();
                            OSDetails();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse errorResponse = ErrorResponse.of(error);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String lStrMessage = errorResponse.getMessage();
                                message = lStrMessage;
                                Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        myProgressDialog.dismiss();
                    }
                });
    }

    /**
     * The text is the last message followed by " Please try Again"; for example, "Invalid user"
     * becomes "Invalid user Please try Again". OK only closes the dialog.
     */
    public void ErrorDailog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Login Failed ");
        alertDialog.setMessage( message + " Please try Again");
        alertDialog.setIcon(R.drawable.smile);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Back never reaches the default handling; a confirmation dialog decides instead.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
        return;
    }

    public void backButtonHandler() {
        String lStrAppName = getResources().getString(R.string.app_name);
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(LoginActivity.this);
        alertDialog.setTitle(lStrAppName);
        alertDialog.setMessage("Are you sure you want to leave the application?");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // finish() closes this activity, and System.exit(0) then ends the whole process.
                finish();
                System.exit(0);
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.cancel();
            }
        });

        // showing alert message
        alertDialog.show();
    }

    /**
     * The title is lStrLoginStatus with a leading space; both buttons only close the dialog.
     */
    public void ErrorMessgaesMthd() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                LoginActivity.this);
        alertDialog.setTitle(" " + lStrLoginStatus);
        alertDialog.setMessage("Please try again !");
        alertDialog.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        alertDialog.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Copies device details from Build into the shared fields, then always starts UpdateApp.
     */
    public void OSDetails() {


        try {
            //--- getting device details ---//

            if (Build.VERSION.RELEASE != null) {
                VERSION_RELEASE = Build.VERSION.RELEASE;
            }

            // Each null Build value becomes "", so UpdateApp never copies a null from these
            // fields.
            if (Build.SERIAL != null) {
                SERIAL = Build.SERIAL;
            } else {
                SERIAL = "";
            }

            if (Build.BRAND != null) {
                BRAND = Build.BRAND;
            } else {
                BRAND = "";
            }

            if (Build.VERSION.RELEASE != null) {
                ANDROID = Build.VERSION.RELEASE;
            } else {
                ANDROID = "";
            }

            // A non-positive SDK_INT is stored as 0.
            if (Build.VERSION.SDK_INT > 0) {
                SdkVersion = Build.VERSION.SDK_INT;
            } else {
                SdkVersion = 0;
            }

            if (Build.MANUFACTURER != null) {
                MANUFACTURER = Build.MANUFACTURER;
            } else {
                MANUFACTURER = "";
            }

            if (Build.MODEL != null) {
                MODEL = Build.MODEL;
            } else {
                MODEL = "";
            }
 

            // ANDROID was just set to a non-null value, so this block always runs; for example, it
            // produces "android : 9 ,MANUFACTURER=X ,BRAND=Y ,VERSION_RELEASE=9".
            if (ANDROID != null) {
                String lStrDeviceDetails = "android : " + ANDROID + " ,MANUFACTURER=" + MANUFACTURER + " ,BRAND=" + BRAND + " ,VERSION_RELEASE=" + VERSION_RELEASE;
                lStrOSName = lStrDeviceDetails;
                mobile_details = lStrDeviceDetails;
                Log.d("Mobile Details",lStrDeviceDetails );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the try/catch, so the update check runs even if reading device details
        // throws.
        UpdateApp();
    }

    /**
     * Opens MenuActivity and finishes this activity so Back cannot return to the login screen; the
     * welcome text is upper-cased.
     */
    public void NextNavActivit() {
        Intent Submit = new Intent(getApplicationContext(), MenuActivity.class);
        startActivity(Submit);
        finish();
        final String appName = getString(R.string.app_name);
        final String welcomeMessage = "WELCOME TO " + "" + appName + "" + " " + "APPLICATION";
        Toast.makeText(getApplicationContext(), welcomeMessage.toUpperCase(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the update-check body from the typed user code, device id, site and device fields
     * collected by OSDetails; latitude and longitude are sent empty, the site name is sent as the
     * address, and Field1 carries the Android release.
     */
    public void UpdateApp() {
        lStrTempUserCode = lStrUserCode;
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Checking for Updates..");
        myProgressDialog.show();
        appUpdateBody.setAppCode("ME14");
        appUpdateBody.setUserCode(lStrTempUserCode);
        appUpdateBody.setDeviceId(pstrDeviceId);
        appUpdateBody.setSiteCode(lStrSelecSiteCode);
        appUpdateBody.setLatitude("");
        appUpdateBody.setLongitude("");
        appUpdateBody.setAddress(LLStrSiteName);
        appUpdateBody.setField1(ANDROID);
        appUpdateBody.setSerial(SERIAL);
        appUpdateBody.setModel(MODEL);
        appUpdateBody.setSdk(""+SdkVersion);
        appUpdateBody.setVersion_Release(VERSION_RELEASE);
        appUpdateBody.setManufacturer(MANUFACTURER);
        appUpdateBody.setBrand(BRAND);

        Gson gson = new Gson();
        String json = gson.toJson(appUpdateBody);
        // The serialized body is logged before the request is sent.
        Log.d("appUpdateBody", json);
        RestAdapter.getRestAdapter().create(ApiService.class)
                .AppVersionCheck(appUpdateBody, new Callback<AppUpdateResponse>() {
            @Override
            public void success(AppUpdateResponse appUpdateResponse, Response response) {

                myProgressDialog.dismiss();
                Log.d("responses", new Gson().toJson(appUpdateResponse));

                // Without a version number or a link there is nothing to update to, so the login
                // goes on to the menu as when the version matches.
                if (appUpdateResponse != null && appUpdateResponse.getVersionNo() != null) {
                    if(appUpdateResponse.getAppUrl() != null && !appUpdateResponse.getAppUrl().equalsIgnoreCase(""))
                    {
                        String currentVersion = "";
                        // If the package lookup fails, currentVersion stays "" and will not match
                        // a non-empty server version.
                        try {
                            PackageInfo pInfo = LoginActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                            currentVersion = pInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                            // Compares the installed version name with the server version turned
                            // into text; installed "1.5" matches a server value whose text is
                            // "1.5", while "1.5.0" does not. Any mismatch, older or newer, opens
                            // the updater.
                            if(currentVersion.equalsIgnoreCase("" + appUpdateResponse.getVersionNo())) {
                                Intent Submit = new Intent(getApplicationContext(), MenuActivity.class);
                                startActivity(Submit);
                                finish();
                                final String appName = getString(R.string.app_name);
                                final String welcomeMessage = "WELCOME TO " + "" + appName + "" + " " + "APPLICATION";
                                Toast.makeText(getApplicationContext(), welcomeMessage.toUpperCase(), Toast.LENGTH_SHORT).show();
                            }else {
                                // The updater opens without finishing this activity, so Back
                                // returns to the login screen.
                                Intent appUpdaterIntent = new Intent(LoginActivity.this, AppUpdaterActivity.class);
                                appUpdaterIntent.putExtra("AppUrl",appUpdateResponse.getAppUrl());
                                startActivity(appUpdaterIntent);}

                    } else {
                        NextNavActivit();
                    }
                } else {
                    NextNavActivit();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the chain stops, so no menu or updater opens; the toast appears only
                // when a message is available.
                ErrorResponse errorResponse = ErrorResponse.of(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrMessage = errorResponse.getMessage();
                        message = lStrMessage;
                        Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }



}
