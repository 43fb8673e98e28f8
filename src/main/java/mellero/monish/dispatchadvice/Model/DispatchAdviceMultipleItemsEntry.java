/*
 * Wraps a list of DispatchAdvices so the whole list can pass through an Android Parcel.
 * writeToParcel writes the list with writeList, and the Parcel constructor reads it back into a
 * fresh ArrayList, using the DispatchAdvices class loader to rebuild each element through its
 * CREATOR.
 */
package mellero.monish.dispatchadvice.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DispatchAdviceMultipleItemsEntry implements Parcelable {


    private List<DispatchAdvices> DispatchAdvices = null;

    public List<DispatchAdvices> getDispatchAdvices() {
        return DispatchAdvices;
    }

    public void setDispatchAdvices(List<DispatchAdvices> dispatchAdvices) {
        this.DispatchAdvices = dispatchAdvices;
    }

    public static final Parcelable.Creator<DispatchAdviceMultipleItemsEntry> CREATOR = new Parcelable.Creator<DispatchAdviceMultipleItemsEntry>() {
        @Override
        public DispatchAdviceMultipleItemsEntry createFromParcel(Parcel source) {
            return new DispatchAdviceMultipleItemsEntry(source);
        }

        @Override
        public DispatchAdviceMultipleItemsEntry[] newArray(int size) {
            return new DispatchAdviceMultipleItemsEntry[size];
        }
    };


    public DispatchAdviceMultipleItemsEntry() {
    }

    /**
     * readList fills an existing list, so a new one is created first; after unparcelling, the
     * field therefore holds a list rather than null.
     */
    protected DispatchAdviceMultipleItemsEntry(Parcel in) {
        this.DispatchAdvices = new ArrayList<DispatchAdvices>();
        in.readList(this.DispatchAdvices, DispatchAdvices.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.DispatchAdvices);
    }
}
