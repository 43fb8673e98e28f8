package mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder;

import android.content.Context;

/**
 * The screen's session holder; the screens keep it but ask nothing of it.
 */
public class DataHolder {
    public DataHolder(Context context) {
    }
}
