/*
 * Lists GetMultipleItemsSubDocType entries as type-ahead suggestions. Each row shows the entry's
 * trimmed text and a subtitle made from its consignee head and order number, in a randomly picked
 * colour. Filtering is by case-insensitive prefix of the text only and scans tempStoreDesc, the
 * entries copied when the adapter was created. publishResults replaces the visible entries with
 * any non-empty match list.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import mellero.monish.dispatchadvice.Model.GetMultipleItemsSubDocType;
import mellero.monish.dispatchadvice.R;

public class GetSubMultipleItemsAdapter extends ArrayAdapter<GetMultipleItemsSubDocType> {

    ArrayList<GetMultipleItemsSubDocType> description,tempStoreDesc,suggestions;

    public GetSubMultipleItemsAdapter(Context context, ArrayList<GetMultipleItemsSubDocType> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        this.tempStoreDesc = new ArrayList<>(description);
        this.suggestions = new ArrayList<>(description);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetMultipleItemsSubDocType taskDescription = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_new_auto_row, parent, false);
        }
        // A new colour is drawn on every call, so the same entry's subtitle can change colour each
        // time its row is bound again, for example while scrolling.
        Random rnd = new Random();
        // Alpha 255 keeps the colour opaque; each channel falls between 0 and 255 because
        // nextInt(256) excludes 256.
        final int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        TextView tvValue = convertView.findViewById(R.id.tvCustomer);
        TextView tvsubtitle = convertView.findViewById(R.id.tvsubtitle);
        if (tvValue != null) {
            tvValue.setText(taskDescription.getText().toString().trim());
        }
        if (tvsubtitle != null) {
            // Subtitle example: a consignee head of " Stores " and order number 42 gives "Stores
            // (42)".
            String label = taskDescription.getConsigneeAcHead().toString().trim()+" ("+ taskDescription.getOrderNo()+")";
            tvsubtitle.setText(label);
        }
        tvsubtitle.setTextColor(color);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetMultipleItemsSubDocType)resultValue).getText();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                ArrayList<GetMultipleItemsSubDocType> suggestions = new ArrayList<>();
                for (GetMultipleItemsSubDocType project : tempStoreDesc) {
                    // Matching uses the untrimmed text, unlike the row display, so leading spaces
                    // in the text affect which prefixes match.
                    if(project.getText().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(project);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Null input gives count 0 and so leaves the current entries as they are.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetMultipleItemsSubDocType> filterList = (ArrayList<GetMultipleItemsSubDocType>) results.values;
            if (results != null && results.count > 0) {
                clear();
                // The cleared adapter is refilled with the matches in tempStoreDesc order.
                for (GetMultipleItemsSubDocType c : filterList) {add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
