package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.dispatchadvice.Model.ASNSupplierList;
import mellero.monish.dispatchadvice.R;

/**
 * This class extends the Array Adapter and it is used to display the suppliers in an autocomplete drop down list
 */
public class ASNAdapter extends ArrayAdapter<ASNSupplierList> {

    ArrayList<ASNSupplierList> description;
    ArrayList<ASNSupplierList> tempStoreDesc, suggestions;

    /**
     * Constructor of ASNAdapter
     * @param context
     * @param description List of items
     */
    public ASNAdapter(Context context, ArrayList<ASNSupplierList> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        // The unfiltered copy that every search runs against, so earlier filtering never shrinks
        // the pool of suppliers.
        this.tempStoreDesc = new ArrayList<>(description);
        // Each filter pass builds its own new list, so a list handed to publishResults is never
        // changed by a later pass.
        suggestions = new ArrayList<>(description);
    }

    /**
     * This method is used to set the data to UI components depending on the position of an item in the list view
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the adapter's current list, which publishResults replaces with the
        // filtered matches.
        ASNSupplierList temp = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }

        TextView desc = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (desc != null) {
            desc.setText(temp.getSupplierName());
        }
        return convertView;
    }

    /**
     * This method is used to use custom filter
     * @return Filter
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Filter myFilter = new Filter() {...} is a custom filter class used to help set data to autocomplete list view
     * easily.
     */
    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a row fills the text box with the supplier name rather than the object's
            // toString.
            return ((ASNSupplierList) resultValue).getSupplierName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives an empty result, and publishResults then leaves the list as
            // it was.
            if (constraint != null) {
                ArrayList<ASNSupplierList> suggestions = new ArrayList<>();
                for (ASNSupplierList customer : tempStoreDesc) {
                    // Case-insensitive prefix match, so "ab" matches "Abc Traders" but not "Cab".
                    if (customer.getSupplierName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A pass with no matches leaves the previous rows showing, because the list is only
            // replaced when count is above zero.
            ArrayList<ASNSupplierList> filterList = (ArrayList<ASNSupplierList>) results.values;
            if (results != null && results.count > 0) {
                clear();
                for (ASNSupplierList c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
