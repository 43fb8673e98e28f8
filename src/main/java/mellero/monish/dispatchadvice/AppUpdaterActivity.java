/*
 * Shown by LoginActivity when the server reports a different app version. It tells the user that a
 * new version is available, shows the download link (String extra "AppUrl") and hands that link to
 * the system on Download. Back closes it and reveals LoginActivity, which stays behind it.
 */
package mellero.monish.dispatchadvice;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AppUpdaterActivity extends AppCompatActivity {

    private TextView txtUpdateTitle, txtUpdateMessage, txtAppUrl;
    private Button btnUpdate;
    Typeface Font;
    Typeface FontBold;
    String lStrAppUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");
        setContentView(R.layout.activity_app_updater);

        txtUpdateTitle = (TextView) findViewById(R.id.txt_update_title);
        txtUpdateMessage = (TextView) findViewById(R.id.txt_update_message);
        txtAppUrl = (TextView) findViewById(R.id.txt_app_url);
        btnUpdate = (Button) findViewById(R.id.btn_Update);

        txtUpdateTitle.setTypeface(FontBold);
        txtUpdateMessage.setTypeface(Font);
        txtAppUrl.setTypeface(Font);
        btnUpdate.setTypeface(FontBold);

        lStrAppUrl = getIntent().getStringExtra("AppUrl");
        txtAppUrl.setText(lStrAppUrl);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lStrAppUrl)));
            }
        });
    }
}
