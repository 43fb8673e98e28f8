/*
 * Main menu screen of the dispatch app. When online, onCreate sends the stored registration id to
 * the server; only a successful reply leads to GetUserRights, which asks for the "DISPATCHADVICE"
 * rights. Those rights enable the three cards, set their header texts and store print flags
 * through DataHandler. Until then every card stays disabled and shows the not-authorized text. The
 * floating button re-runs the registration call and restarts the activity, and the dialog field is
 * shared by both server calls and closed in onDestroy.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import mellero.monish.dispatchadvice.DoubleEntry.DispatchDoubleMainActivity;
import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.ConnectionStringResponse;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MenuActivity extends BaseActivity {
    // UI references.
    CardView crd_Dispatch_Advice,crd_line_report,crd_machine_report;
    ImageView imageView,floating_action_button;

    TextView txt_hdr_info,txt_hdr_desc,txt_header_mid1,txt_header_mid2,txt_desc_mid1,txt_desc_mid2;
    Typeface Font,FontBold;

    String lStrEmployeeName = "";
    /**
     * Holds the text of the most recent server error shown by either failure callback.
     */
    String message = "";
    /**
     * Read from the DataHandler key "regId" in onCreate and sent unchanged by RegIdInsertUpdate.
     */
    String lStrregId = "";
    /**
     * Each stays empty until GetUserRights meets its code in the rights list, and then holds that
     * code as the server sent it; onCreate compares them case-insensitively.
     */
    String lStrAuthA02="",lStrAuthA11="";


    //add data base handler
    private DataHandler datHandler;
    /**
     * Shared by both server calls: each call replaces it with a new dialog. After
     * RegIdInsertUpdate hands over to GetUserRights, it refers to the rights dialog, and onDestroy
     * closes whichever one is current.
     */
    private ProgressDialog dialog;

    private DataHolder session;
    private ConnectionDetector connectionDetector;

    private TextToSpeech mTts;//text to speech
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fonts are loaded from assets before any view uses them; the regular face goes to
        // the toolbar titles and the two description texts, the bold face to the four headers.
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");

        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_menu);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        lStrregId = datHandler.getData("regId");
        datHandler.getData("SiteCode");
        datHandler.getData("SiteName");

        session = new DataHolder(this);

        final  CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // These calls replace the appearances set just above, so the Plus1 styles are the ones in
        // effect.
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleTypeface(Font);
        collapsingToolbarLayout.setCollapsedTitleTypeface(Font);

        crd_Dispatch_Advice = (CardView) findViewById(R.id.crd_assignmanpower);
        crd_line_report = (CardView) findViewById(R.id.crd_line_report);
        crd_machine_report = (CardView) findViewById(R.id.crd_machine_report);

        imageView = (ImageView) findViewById(R.id.backdrop);
        floating_action_button = (ImageView) findViewById(R.id.floating_action_button);

        txt_hdr_info = (TextView) findViewById(R.id.txt_hdr_info);
        txt_hdr_desc = (TextView) findViewById(R.id.txt_hdr_desc);
        txt_header_mid1 = (TextView) findViewById(R.id.txt_header_mid1);
        txt_header_mid2 = (TextView) findViewById(R.id.txt_header_mid2);
        txt_desc_mid1 = (TextView) findViewById(R.id.txt_desc_mid1);
        txt_desc_mid2 = (TextView) findViewById(R.id.txt_desc_mid2);

        txt_hdr_info.setTypeface(FontBold);
        txt_hdr_desc.setTypeface(FontBold);
        txt_desc_mid1.setTypeface(Font);
        txt_header_mid1.setTypeface(FontBold);
        txt_header_mid2.setTypeface(FontBold);
        txt_desc_mid2.setTypeface(Font);
        collapsingToolbarLayout.setTitle("Dispatch Advice " ) ;

        // Every header starts with the not-authorized text; only the success callback of
        // GetUserRights replaces it with the card titles.
        txt_hdr_info.setText("You Are Not Authorized User");
        txt_header_mid1.setText("You Are Not Authorized User");
        txt_header_mid2.setText("You Are Not Authorized User");
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(connectionDetector.isConnectingToInternet())
                {
                    // The refresh restarts this activity with its own intent. The registration
                    // call started just before it belongs to the instance that is finishing, whose
                    // callbacks then do nothing and whose dialog closes when it is destroyed; the
                    // new instance issues its own call in onCreate.
                    RegIdInsertUpdate();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
                else
                {
                    // Offline, the screen is left as it is and only the toast appears; no request
                    // is made.
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        // The backdrop loads whatever the connection state, since Glide fetches it separately from
        // the rights calls.
        loadBackdrop();

        // The registration call is the only route to GetUserRights, so offline, or after a failed
        // registration, the rights never load and the cards stay disabled.
        if (connectionDetector.isConnectingToInternet()) {

            RegIdInsertUpdate();

        } else {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }


        // Disabled cards do not react to taps, so the listeners set below fire only after
        // GetUserRights has enabled the matching card.
        crd_Dispatch_Advice.setEnabled(false);
        crd_machine_report.setEnabled(false);
        crd_line_report.setEnabled(false);
        // On a new instance both fields are still empty, because only the later GetUserRights
        // callback sets them; these checks therefore take the else branches and leave the cards
        // disabled.
        if(lStrAuthA02.equalsIgnoreCase("A02"))
        {
            crd_Dispatch_Advice.setEnabled(true);
            txt_hdr_info.setText("Dispatch Advice Entry");
        }
        else
        {
            crd_Dispatch_Advice.setEnabled(false);
            txt_hdr_info.setText("You Are Not Authorized User ");
        }
        if(lStrAuthA11.equalsIgnoreCase("A11"))
        {
            crd_line_report.setEnabled(true);
            txt_header_mid1.setText("View Dispatch Advice Entries ");
            crd_machine_report.setEnabled(true);
            txt_header_mid2.setText("View Line Wise Entries");
        }
        else
        {
            crd_line_report.setEnabled(false);
            txt_header_mid1.setText("You Are Not Authorized User ");
            txt_header_mid2.setText("You Are Not Authorized User");
            crd_machine_report.setEnabled(false);
        }
        //cardview clicks
        crd_Dispatch_Advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lObjDispatchEntryScreen = new Intent(getApplicationContext(), DispatchDoubleMainActivity.class);
                startActivity(lObjDispatchEntryScreen);
            }
        });

        crd_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card named machine_report opens the line-wise report, matching the "View
                // Line Wise Entries" text that GetUserRights puts in txt_header_mid2.
                Intent lObjLineWiseReportScreen = new Intent(getApplicationContext(), LineWiseReportActivity.class);
                startActivity(lObjLineWiseReportScreen);
            }
        });

        crd_line_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card named line_report opens the dispatch view selection, matching the "View
                // Dispatch Advice Entries" text in txt_header_mid1.
                Intent lObjViewSelectionScreen = new Intent(getApplicationContext(), DispatchViewSelectionActivity.class);
                startActivity(lObjViewSelectionScreen);
            }
        });



    }
    private void loadBackdrop() {
        final String strurl="http://www.plant-gallery.example/images/slider/plant-backdrop.jpg";
        // Glide loads the image asynchronously, center-cropped into the backdrop view.
        Glide.with(this).load(strurl).centerCrop().into(imageView);
    }
    /**
     * Shows a non-cancelable dialog and asks the server for this user's rights for
     * "DISPATCHADVICE". Each returned auth code enables cards, sets header texts, stores its field
     * or sets DataHandler flags. It runs only from the success callback of RegIdInsertUpdate.
     */
    public void GetUserRights() {
        dialog = new ProgressDialog(MenuActivity.this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Get Sites...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).
                GetUserRights("DISPATCHADVICE",new Callback<List<ConnectionStringResponse>>() {
                    @Override
                    public void success(List<ConnectionStringResponse> response, Response rawResponse) {

                        if (response != null) {
                            dialog.dismiss();
                            // VIEW, ADD and NORIGHTS are cleared before the loop so values from an
                            // earlier load do not carry over. Print and RePrint are not cleared
                            // here; they change only when the list holds one of the codes below.
                            datHandler.addData("VIEW","");
                            datHandler.addData("ADD","");
                            datHandler.addData("NORIGHTS","");



                            // Order in the list matters, because A02 and A11 clear Print and
                            // RePrint while A12 and A15 set them to "yes". For example, [A12, A02]
                            // leaves Print as "", but [A02, A12] leaves it as "yes".
                            for (int i = 0; i < response.size(); i++) {
                                String Authcode=response.get(i).getAuthCode().toString();


                                // A02 grants the entry card. Storing it in lStrAuthA02 keeps the
                                // field in step with the enabled card.
                                if(Authcode.equalsIgnoreCase("A02"))
                                {
                                    crd_Dispatch_Advice.setEnabled(true);
                                    txt_hdr_info.setText("Dispatch Advice Entry  ");
                                    lStrAuthA02=Authcode;
                                    datHandler.addData("Print","");
                                    datHandler.addData("RePrint","");

                                }
                                else if(Authcode.equalsIgnoreCase("A11"))
                                {
                                    // A11 grants both report cards at once.
                                    crd_line_report.setEnabled(true);
                                    txt_header_mid1.setText("View Dispatch Advice Entries ");
                                    crd_machine_report.setEnabled(true);
                                    txt_header_mid2.setText("View Line Wise Entries");
                                    lStrAuthA11=Authcode;
                                    datHandler.addData("Print","");
                                    datHandler.addData("RePrint","");

                                }
                                else if(Authcode.equalsIgnoreCase("A12"))
                                {

                                    // A12 and A15 only set the print and reprint flags in
                                    // DataHandler; they enable no card.
                                    datHandler.addData("Print","yes");
                                }
                                else if(Authcode.equalsIgnoreCase("A15"))
                                {

                                    datHandler.addData("RePrint","yes");
                                }
                                else if(Authcode.equalsIgnoreCase("NORIGHTS"))
                                {

                                    // NORIGHTS is stored under its own key, which was cleared
                                    // before the loop, so it is set only when the server sends
                                    // this code.
                                    datHandler.addData("NORIGHTS","NORIGHTS");
                                }

                            }

                        }
                    }


                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // errorResponse stays null when the error has no body that parses, for
                        // example on a network failure or an HTML error page. In that case only
                        // the final dismiss below runs.
                        ErrorResponse errorResponse = ErrorResponse.of(retrofitError);
                        if (errorResponse != null) {
                            dialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String err = errorResponse.getMessage();
                                message = err;
                                Toast.makeText(getApplicationContext(), message,
                                        Toast.LENGTH_SHORT).show();
                                // On this exact message the error shows a second time, the login
                                // screen opens, and finish removes this menu so going back does
                                // not return to it.
                                if (err.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), err,
                                            Toast.LENGTH_SHORT).show();

                                    Intent lObjLoginScreen = new Intent(
                                            getApplicationContext(),
                                            LoginActivity.class);
                                    startActivity(lObjLoginScreen);
                                    finish();
                                }
                            }



                        }
                        // This dismiss runs whatever the branch above, so it closes the dialog
                        // even when no error body could be parsed; dismissing a dialog that is
                        // already closed has no further effect.
                        dialog.dismiss();
                    }

                });

    }



    //registration id insert and update
    public void RegIdInsertUpdate() {
        // Shows a non-cancelable dialog and sends the registration id to the server. Success leads
        // on to GetUserRights; failure shows the server message, or sends the user to login on an
        // invalid session, and loads no rights.
        dialog = new ProgressDialog(MenuActivity.this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Employee Rights...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).
                RegIdInsertUpdate(lStrregId,new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(ConnectionStringResponse response, Response rawResponse) {
                        // A refresh finishes this menu right after starting this call, and the new
                        // menu makes its own; the finishing menu shows and starts nothing more.
                        if (isFinishing()) {
                            return;
                        }
                        // The registration dialog is closed before GetUserRights puts a new dialog
                        // into the shared field; after that call the field no longer points to
                        // this one.
                        dialog.dismiss();
                        GetUserRights();
                        if (response != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (isFinishing()) {
                            return;
                        }
                        // Error handling matches GetUserRights' failure callback. Because no
                        // rights are fetched on this path, the cards keep their disabled state and
                        // the not-authorized text.
                        ErrorResponse errorResponse = ErrorResponse.of(retrofitError);
                        if (errorResponse != null) {
                            dialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String err = errorResponse.getMessage();
                                message = err;
                                Toast.makeText(getApplicationContext(), message,
                                        Toast.LENGTH_SHORT).show();
                                if (err.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                    Toast.makeText(getApplicationContext(), err,
                                            Toast.LENGTH_SHORT).show();

                                    Intent lObjLoginScreen = new Intent(
                                            getApplicationContext(),
                                            LoginActivity.class);
                                    startActivity(lObjLoginScreen);
                                    finish();
                                }
                            }


                        }
                        // Closes the registration dialog even when the error has no parsable body.
                        dialog.dismiss();
                    }

                });

    }

    @Override
    protected void onDestroy() {
        // A refresh finishes this menu while its registration dialog shows; the dialog goes with it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
