/*
 * Backs a supplier auto-complete list: getView shows each supplier's name in a custom row, and the
 * filter matches typed text against a full copy of the suppliers, then replaces the adapter's
 * shown items with the matches. Every search scans tempStoreDesc, so that copy must keep all
 * suppliers while the shown list is cleared and refilled.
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

import mellero.monish.dispatchadvice.Model.SupplierList;
import mellero.monish.dispatchadvice.R;

public class SupplierAdapter extends ArrayAdapter<SupplierList>{
    ArrayList<SupplierList> tempStoreDesc;
    ArrayList<SupplierList> description;
    ArrayList<SupplierList> suggestions;

    public SupplierAdapter(Context context, ArrayList<SupplierList> desc) {
        super(context, android.R.layout.simple_list_item_1, desc);
        this.description = desc;
        // The copy is taken once, at construction. Filtering clears and refills the adapter's own
        // list, so searching this copy lets a shorter query find suppliers that an earlier query
        // dropped.
        this.tempStoreDesc = new ArrayList<SupplierList>(desc);
        // Each filter pass builds its own new list and hands that out as the results list.
        this.suggestions = new ArrayList<SupplierList>(desc);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierList model = getItem(position);

        if(convertView==null){
            // A row is inflated only when no recycled view is given; a recycled row just gets new
            // text.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row,parent,false);

        }

        TextView tv = (TextView) convertView.findViewById(R.id.tvCustomer);
        if(tv!=null){
            tv.setText(model.getSupplierName());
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
            // When a suggestion is picked, the supplier name, not the object's toString, is the
            // text put in the box.
            return ((SupplierList)resultValue).getSupplierName();
        }

        // Case-insensitive prefix match on supplier name or supplier code
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            if(charSequence != null){
                ArrayList<SupplierList> suggestions = new ArrayList<SupplierList>();
                for(SupplierList st : tempStoreDesc){
                    if(st.getSupplierName().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                            || st.getSupplierCode().toLowerCase().startsWith(charSequence.toString().toLowerCase())){
                        suggestions.add(st);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }else{
                // A null query gives empty results with count 0, which publishResults ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            ArrayList<SupplierList> newList = (ArrayList<SupplierList>) filterResults.values;
            // On zero matches nothing is cleared, so earlier suggestions stay: "ab" shows a
            // supplier named "Abbott" and one coded "AB7", and a following "abz" leaves both
            // shown.
            if(filterResults != null && filterResults.count > 0){
                clear();
                for(SupplierList supList : newList){
                    add(supList);
                    notifyDataSetChanged();


                }
            }
        }
    };


}
