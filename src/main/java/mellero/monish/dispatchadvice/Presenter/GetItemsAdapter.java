/*
 * Presents GetSubDocumentType items in a suggestion list that narrows, as the user types, to those
 * whose text starts with the input, ignoring case. tempStoreDesc keeps the full starting set for
 * every search. performFiltering collects matches into a fresh list, and publishResults replaces
 * the adapter's contents with them before getView draws each row's text.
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

public class GetItemsAdapter extends ArrayAdapter<GetSubDocumentType> {

    ArrayList<GetSubDocumentType> description,tempStoreDesc,suggestions;

    public GetItemsAdapter(Context context, ArrayList<GetSubDocumentType> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        // Because this is a separate copy, later clear and add calls on the adapter cannot change
        // the set each search scans.
        this.tempStoreDesc = new ArrayList<>(description);
        this.suggestions = new ArrayList<>(description);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetSubDocumentType taskDescription = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView tvValue = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (tvValue != null) {
            // If the inflated row has no tvCustomer view, the row is returned without any text
            // set.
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
            return ((GetSubDocumentType)resultValue).getText();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                ArrayList<GetSubDocumentType> suggestions = new ArrayList<>();
                for (GetSubDocumentType project : tempStoreDesc) {
                    // This is a prefix test rather than a substring test: "sc" finds "Screw" and
                    // "SCREEN" but not "Disc".
                    if(project.getText().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(project);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // An empty FilterResults carries count 0, so a null input changes nothing on
                // screen.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetSubDocumentType> filterList = (ArrayList<GetSubDocumentType>) results.values;
            // Zero matches skip the update entirely, leaving the previous suggestions in place
            // rather than an empty list.
            if (results != null && results.count > 0) {
                clear();
                for (GetSubDocumentType c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
