/*
 * Contract for a screen that bottom-sheet code drives: it exposes the bottom items and the map
 * container, and lets callers set map padding, gestures and visibility and the status bar's color
 * and icons.
 */
package mellero.monish.dispatchadvice.manipulation;

import android.view.View;
import android.view.ViewGroup;

public interface SheetsHelperView {


    View[] getBottomItems();


    ViewGroup getMapContainer();

    void setMapPadding(int left, int top, int right, int bottom);

    void showDarkStatusBarIcons(boolean useDarkIcons);

    void setMapGesturesEnabled(boolean enabled);

    void setStatusBarColor(int color);

    void setMapVisible(boolean visible);

    int getStatsBarColorExpanded();

    int getStatusBarColorDefault();
}
