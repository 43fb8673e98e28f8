/*
 * Feeds an autocomplete list of GetSubDocumentType items, showing each item's text in a
 * my_auto_row row. The constructor keeps a separate copy of the starting list so that matching
 * always runs against every original item. Typed input goes to performFiltering, which keeps items
 * whose text starts with it, ignoring case. publishResults then swaps the adapter's rows for those
 * matches. convertResultToString turns a picked row back into its text.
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

public class GetVehiclesAdapter extends ArrayAdapter<GetSubDocumentType> {
	ArrayList<GetSubDocumentType> description, suggestions;
	ArrayList<GetSubDocumentType> tempStoreDesc;

	public GetVehiclesAdapter(Context context, ArrayList<GetSubDocumentType> description) {
		super(context, android.R.layout.simple_list_item_1, description);
		this.description = description;
		// ArrayAdapter keeps the passed list itself, so clear() in publishResults empties
		// description as well; this copy is what later filters still search.
		this.tempStoreDesc = new ArrayList<>(description);
		this.suggestions = new ArrayList<>(description);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view is reused when convertView is not null, so the label text is set on every call
		// to avoid showing a stale row.
		GetSubDocumentType values = getItem(position);
		if(convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
		}
		TextView lblName = (TextView)convertView.findViewById(R.id.tvCustomer);
		if(lblName !=null)
			lblName.setText(values.getText());
		return convertView;
	}
	@Override
	public Filter getFilter() {
		return myFilter;
	}
	
	Filter myFilter = new Filter()
	{
		@Override
		public CharSequence convertResultToString(Object resultValue) 
		{
			return ((GetSubDocumentType)resultValue).getText();
		}
		@Override
		protected Filter.FilterResults performFiltering(CharSequence constraint) 
		{
			Filter.FilterResults filterResults;
			// A null constraint yields empty results with count 0, so publishResults keeps the
			// current rows.
			if(constraint!=null)
			{
				ArrayList<GetSubDocumentType> suggestions = new ArrayList<>();
				for(GetSubDocumentType description : tempStoreDesc)
				{
					// Prefix match on lower-cased text, e.g. typing "mh" keeps "MH12 AB" but not
					// "AMH1".
					if(description.getText().toLowerCase().startsWith(constraint.toString().toLowerCase()))
					{
						suggestions.add(description);
					}
				}
				filterResults = new Filter.FilterResults();
				filterResults.values = suggestions;
				filterResults.count = suggestions.size();
			}
			else
				filterResults = new Filter.FilterResults();
			return filterResults;
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
			ArrayList<GetSubDocumentType> filteredList = (ArrayList<GetSubDocumentType>)results.values;
			// Rows are replaced only when at least one item matched; with no match the previously
			// shown rows remain.
			if (results != null && results.count >0) {
				clear();
				for (GetSubDocumentType description : filteredList) {
					add(description);
					notifyDataSetChanged();
				}
			}
		}
	};
}
