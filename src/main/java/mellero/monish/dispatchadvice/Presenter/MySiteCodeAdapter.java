/*
 * Shows each SlectedCompanyList entry's site name in a spinner, as a single TextView in the
 * regular Muli font, both in the closed spinner and in its drop-down list. The adapter keeps its
 * own reference to the list it was given. Count, items and row text are all read straight from
 * that list on every call. Changes to the list therefore appear once the adapter is told to
 * refresh.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.SlectedCompanyList;

public class MySiteCodeAdapter extends ArrayAdapter<SlectedCompanyList> {

    private Context context;
    private List<SlectedCompanyList> objects;

    public MySiteCodeAdapter(Context context, int textViewResourceId, List<SlectedCompanyList> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(SlectedCompanyList object) {
        // This writes straight to the shared list and skips ArrayAdapter.add, so no change
        // notification is sent here; the caller must call notifyDataSetChanged for the spinner to
        // redraw.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public SlectedCompanyList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface FontBold;
        // Both fonts are loaded from assets on every call, and convertView is never reused, so
        // each row gets a new TextView.
        Typeface Font= Typeface.createFromAsset(context.getAssets(),  "Muli-Regular.ttf");
        FontBold= Typeface.createFromAsset(context.getAssets(),  "Muli-Bold.ttf");
        TextView textView = new TextView(context);
        textView.setTypeface(Font);
        // The single-argument setTextSize takes scaled pixels, while the padding is in raw pixels.
        textView.setTextSize(15);
        textView.setPadding(5, 5, 5, 5);
        textView.setText(objects.get(position).getSiteName());
        return textView;
    }
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        Typeface FontBold;
        Typeface Font= Typeface.createFromAsset(context.getAssets(),  "Muli-Regular.ttf");
        FontBold= Typeface.createFromAsset(context.getAssets(),  "Muli-Bold.ttf");
        TextView view = new TextView(context);
        view.setTypeface(Font);
        view.setTextSize(15);
        view.setPadding(5, 5, 5, 5);
        view.setText(objects.get(position).getSiteName());
        return view;
    }
}
