/*
 * Masks a password field with a sequence built over the typed text. Its length follows the source
 * on each call, so edits show at once, and every index reads as '*'.
 */
package mellero.monish.dispatchadvice.MyPassWordPattern;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of the password as '*'.
 */
public class MyPassWordPattern extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        };
    }
}
