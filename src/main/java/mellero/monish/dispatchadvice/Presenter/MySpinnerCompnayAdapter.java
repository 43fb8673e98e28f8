/*
 * Shows each CompanyList entry's company name in a spinner, as a single TextView in the regular
 * Muli font, both in the closed spinner and in its drop-down list. The adapter keeps its own
 * reference to the list passed to the constructor. Count, items and row text are all read from
 * that same list each time they are asked for.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.CompanyList;

public class MySpinnerCompnayAdapter extends ArrayAdapter<CompanyList> {

    private Context context;
    private List<CompanyList> objects;

    public MySpinnerCompnayAdapter(Context context, int textViewResourceId, List<CompanyList> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(CompanyList object) {
        // The item goes straight into the shared list and ArrayAdapter.add is skipped, so no
        // notification is sent; the spinner shows it only after notifyDataSetChanged.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CompanyList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface FontBold;
        // Fonts are loaded from assets on every call, and convertView is ignored, so a fresh
        // TextView is built per row.
        Typeface Font= Typeface.createFromAsset(context.getAssets(),  "Muli-Regular.ttf");
        FontBold= Typeface.createFromAsset(context.getAssets(),  "Muli-Bold.ttf");
        TextView textView = new TextView(context);
        textView.setTypeface(Font);
        textView.setTextSize(15);
        textView.setPadding(5, 5, 5, 5);
        textView.setText(objects.get(position).getCoName());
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
        view.setText(objects.get(position).getCoName());
        return view;
    }
}
