/*
 * Supplies a spinner with store records and shows each store's description. It keeps its own
 * reference to the list given to ArrayAdapter, and count, item lookup and add use that list
 * directly. For both the closed view and each dropdown row, it inflates simple_spinner_item on
 * every call. It then returns the TextView with id txt_spn found inside that row, styled with the
 * regular font.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.GetStoreList;
import mellero.monish.dispatchadvice.R;

public class SpnGetStoreListAdapter extends ArrayAdapter<GetStoreList> {

    private Context context;
    /**
     * The same list handed to the superclass. add, getCount and getItem act on it directly.
     */
    private List<GetStoreList> objects;

    public SpnGetStoreListAdapter(Context context,int resoure, List<GetStoreList> objects) {
        super(context, resoure, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(GetStoreList object) {
        // Appends without notifying the adapter, so the caller must trigger any refresh.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public GetStoreList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        Typeface Font = Typeface.createFromAsset(context.getAssets(),"Muli-Regular.ttf");
        Typeface FontBold = Typeface.createFromAsset(context.getAssets(),"Muli-Bold.ttf");
        TextView label = (TextView) row.findViewById(R.id.txt_spn);
        label.setTypeface(Font);
        label.setText(objects.get(position).getStoreDesc());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        Typeface Font = Typeface.createFromAsset(context.getAssets(),"Muli-Regular.ttf");
        Typeface FontBold = Typeface.createFromAsset(context.getAssets(),"Muli-Bold.ttf");
        TextView label = (TextView) row.findViewById(R.id.txt_spn);
        label.setTypeface(Font);
        label.setText(objects.get(position).getStoreDesc());
        return label;
    }
}
