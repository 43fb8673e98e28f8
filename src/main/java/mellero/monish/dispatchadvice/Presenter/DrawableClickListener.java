/*
 * Holds a touch listener that a screen subclasses with onDrawableClick, to act when a finger lifts
 * over a text field's right-hand drawable.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listeners that report a tap on a text field's compound drawable.
 */
public class DrawableClickListener {
    private static final int DRAWABLE_RIGHT = 2;

    public static abstract class RightDrawableClickListener implements View.OnTouchListener {
        private final TextView view;

        public RightDrawableClickListener(TextView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = view.getCompoundDrawables()[DRAWABLE_RIGHT];
            // Index 2 of getCompoundDrawables is the right drawable. With width 500, right padding
            // 20 and a 48-wide drawable, an up event at x 432 or more counts; otherwise false
            // leaves the touch to the field.
            if (event.getAction() == MotionEvent.ACTION_UP && drawable != null
                    && event.getX() >= view.getWidth() - view.getPaddingRight() - drawable.getBounds().width()) {
                return onDrawableClick();
            }
            return false;
        }

        public abstract boolean onDrawableClick();
    }
}
