/*
 * Gives screens a shared header. A subclass calls setHeader after setContentView; it inflates the
 * layout's header stub, sets the title, wires the back control to onBackPressed and sends the home
 * control to MenuActivity.
 */
package mellero.monish.dispatchadvice;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * The screens' common parent: shows the header with its title, back and home controls.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setHeader(String title, boolean showBack, boolean showHome) {
        ViewStub stub = (ViewStub) findViewById(R.id.vsHeader);
        // Returns without a header when no view with this id is found, so setHeader must follow
        // setContentView.
        if (stub == null) {
            return;
        }
        View header = stub.inflate();
        ((TextView) header.findViewById(R.id.txt_header_title)).setText(title);
        View back = header.findViewById(R.id.txt_header_back);
        View home = header.findViewById(R.id.txt_header_home);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        home.setVisibility(showHome ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
                // CLEAR_TOP finishes the screens above a MenuActivity already in the task and
                // brings that menu forward; finish() also closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
