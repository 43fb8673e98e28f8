/*
 * A screen that inflates the activity_test_behaviour layout when it is created.
 */
package mellero.monish.dispatchadvice;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;

public class TestBehaviourActivity extends AppCompatActivity {
    private static final  String TAG="TestBehaviourActivity";
    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    Button btnBottomSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that AppCompat is set up before setContentView inflates
        // the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_behaviour);

    }
}
