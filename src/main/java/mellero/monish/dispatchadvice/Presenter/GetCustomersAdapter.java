/*
 * Supplies GetSubDocumentType items as drop-down suggestions, displaying only each item's text but
 * letting the typed prefix match either its text or its value. Searches always run over
 * tempStoreDesc, a copy frozen at construction. The adapter's visible items are replaced by each
 * non-empty result in publishResults and drawn by getView.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.R;

public class GetCustomersAdapter extends ArrayAdapter<GetSubDocumentType> {

    ArrayList<GetSubDocumentType> description,tempStoreDesc,suggestions;

    public GetCustomersAdapter(Context context, ArrayList<GetSubDocumentType> description) {
        // The adapter's own list is a copy, so publishResults never empties the caller's list.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>(description));
        this.description = description;
        this.tempStoreDesc = new ArrayList<>(description);
        this.suggestions = new ArrayList<>(description);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the adapter's current, possibly filtered, items, so position refers to the
        // narrowed list, not to tempStoreDesc.
        GetSubDocumentType taskDescription = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView tvValue = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (tvValue != null) {
            tvValue.setText(taskDescription.getText());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked suggestion is turned into its text, not its value, even when the match came
            // from the value.
            return ((GetSubDocumentType)resultValue).getText();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                ArrayList<GetSubDocumentType> suggestions = new ArrayList<>();
                for (GetSubDocumentType project : tempStoreDesc) {
                    // Either field can satisfy the case-insensitive prefix test: with input "c0",
                    // an item whose text is "Main Depot" still matches if its value is "C001".
                    if(project.getText().toLowerCase().startsWith(constraint.toString().toLowerCase()) ||
                            project.getValue().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(project);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Null input returns count 0, which leaves the shown items untouched.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetSubDocumentType> filterList = (ArrayList<GetSubDocumentType>) results.values;
            if (results != null && results.count > 0) {
                // Clearing first means the adapter then holds exactly the matches, in the order
                // they appear in tempStoreDesc.
                clear();
                for (GetSubDocumentType c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
