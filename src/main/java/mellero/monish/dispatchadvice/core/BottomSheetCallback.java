/*
 * Callbacks that report a bottom sheet's state changes and slide offset.
 */
package mellero.monish.dispatchadvice.core;

import android.view.View;

public interface BottomSheetCallback {
    void onStateChanged(View bottomSheet, int newState);

    void onSlide(View bottomSheet, float slideOffset);
}
