/*
 * Wraps the app's private "DispatchAdvice" preferences. addData writes a string in the background
 * with apply(), and getData returns "" for a key never written, the same as a stored empty string.
 */
package mellero.monish.dispatchadvice.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept on the device.
 */
public class DataHandler {
    private final SharedPreferences preferences;

    public DataHandler(Context context) {
        preferences = context.getSharedPreferences("DispatchAdvice", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
