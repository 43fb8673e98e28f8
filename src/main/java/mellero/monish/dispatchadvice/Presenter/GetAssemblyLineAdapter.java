/*
 * Feeds GetAssemblyLines items to a drop-down suggestion list, showing each item's text in one row
 * and narrowing the items by prefix as the user types. The constructor snapshots the starting
 * items into tempStoreDesc, and every filter pass searches that snapshot, so earlier narrowing
 * never hides items from later searches. performFiltering builds the matches off the main thread,
 * and publishResults swaps them into the adapter for getView to render.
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

import mellero.monish.dispatchadvice.Model.GetAssemblyLines;
import mellero.monish.dispatchadvice.R;

public class GetAssemblyLineAdapter extends ArrayAdapter<GetAssemblyLines> {

    /**
     * tempStoreDesc is never changed after construction, so the background filter pass reads a
     * list that nothing else writes to.
     */
    ArrayList<GetAssemblyLines> description,tempStoreDesc,suggestions;

    public GetAssemblyLineAdapter(Context context, ArrayList<GetAssemblyLines> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        this.tempStoreDesc = new ArrayList<>(description);
        // Each filter pass builds its own new list instead of refilling this one.
        this.suggestions = new ArrayList<>(description);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetAssemblyLines taskDescription = getItem(position);
        // A new row is inflated only when none is offered for reuse; a recycled row keeps its
        // layout and just gets new text.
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
            return ((GetAssemblyLines)resultValue).getText();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                ArrayList<GetAssemblyLines> suggestions = new ArrayList<>();
                for (GetAssemblyLines project : tempStoreDesc) {
                    // Case-insensitive prefix test on the whole text: typing "ab" matches "Abc"
                    // but not "Cab".
                    if(project.getText().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(project);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields an empty result with count 0, which publishResults
                // treats as nothing to change.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetAssemblyLines> filterList = (ArrayList<GetAssemblyLines>) results.values;
            // Results with no matches are not published, so the adapter keeps showing whatever it
            // held before.
            if (results != null && results.count > 0) {
                clear();
                for (GetAssemblyLines c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
