/*
 * Supplies a spinner with accounting records and shows each record's financial period as text. It
 * keeps its own reference to the list given to ArrayAdapter, and count, item lookup and add all
 * work on that list directly. Both the closed view and each dropdown row are a new TextView built
 * on every call.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.AccountingResponse;

public class SpnAccountingAdapter  extends ArrayAdapter<AccountingResponse> {

    private Context context;
    /**
     * The same list passed to the superclass. The overrides below read and write it directly.
     */
    private List<AccountingResponse> objects;

    public SpnAccountingAdapter(Context context,int resoure, List<AccountingResponse> objects) {
        super(context, resoure, objects);
        this.context = context;
        this.objects = objects;

    }
    @Override
    public void add(AccountingResponse object) {
        // Appends to the list without notifying the adapter, so the caller must trigger any
        // refresh.
        objects.add(object);
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public AccountingResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface Font = Typeface.createFromAsset(context.getAssets(),"Muli-Regular.ttf");
        Typeface FontBold = Typeface.createFromAsset(context.getAssets(),"Muli-Bold.ttf");
        // convertView is not reused. The text size of 15 is in scaled pixels, and the padding of 5
        // is in raw pixels.
        TextView label = new TextView(context);
        label.setTypeface(Font);
        label.setTextSize(15.0f);
        label.setPadding(5,5,5,5);
        label.setText(objects.get(position).getFinPeriod());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Typeface Font = Typeface.createFromAsset(context.getAssets(),"Muli-Regular.ttf");
        Typeface FontBold = Typeface.createFromAsset(context.getAssets(),"Muli-Bold.ttf");
        TextView label = new TextView(context);
        label.setTypeface(Font);
        label.setTextSize(15.0f);
        label.setPadding(5,5,5,5);
        label.setText(objects.get(position).getFinPeriod());
        return label;
    }
}
