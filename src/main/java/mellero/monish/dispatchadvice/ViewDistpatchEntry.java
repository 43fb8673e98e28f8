/*
 * A screen that only inflates the activity_view_distpatch_entry layout when it is created.
 */
package mellero.monish.dispatchadvice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ViewDistpatchEntry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_distpatch_entry);
    }
}
