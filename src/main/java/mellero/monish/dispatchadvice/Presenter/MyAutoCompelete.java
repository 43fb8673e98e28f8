/*
 * Feeds an autocomplete list of VehicleNo entries, showing each vehicle number in a my_auto_row
 * row. The constructor keeps a separate copy of the starting list, and matching always runs
 * against that copy. performFiltering keeps the entries whose number starts with the typed text,
 * ignoring case. publishResults then replaces the adapter's rows with those matches.
 * convertResultToString makes a chosen row fill the field with its vehicle number.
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

import mellero.monish.dispatchadvice.Model.VehicleNo;
import mellero.monish.dispatchadvice.R;

public class MyAutoCompelete extends ArrayAdapter<VehicleNo>
{
	
	ArrayList<VehicleNo> 	description, suggestions;
	ArrayList<VehicleNo> 	tempStoreDesc; 
	
	public MyAutoCompelete(Context context, ArrayList<VehicleNo> description) 
	{
		super(context, android.R.layout.simple_list_item_1, description);
		this.description 	= description;
		// The superclass holds the passed list itself, so clear() empties description too;
		// tempStoreDesc keeps all entries for later searches.
		this.tempStoreDesc 	= new ArrayList<VehicleNo>(description);
		this.suggestions 	= new ArrayList<VehicleNo>(description);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		VehicleNo values = getItem(position);
		if(convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
		}
		TextView lblName = (TextView)convertView.findViewById(R.id.tvCustomer);
		if(lblName !=null)
			lblName.setText(values.getVehicleNo());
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
			return ((VehicleNo)resultValue).getVehicleNo();
		}
		
		@Override
		protected Filter.FilterResults performFiltering(CharSequence constraint) 
		{
			Filter.FilterResults filterResults;
			// A null constraint returns results with count 0, which leaves the current rows in
			// place.
			if(constraint!=null)
			{
				ArrayList<VehicleNo> suggestions = new ArrayList<VehicleNo>();
				
				for(VehicleNo description : tempStoreDesc)
				{
					// Prefix test on lower-cased text: "ka0" matches "KA01 X" but not "XKA0".
					if(description.getVehicleNo().toLowerCase().startsWith(constraint.toString().toLowerCase()))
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
			ArrayList<VehicleNo> filteredList = (ArrayList<VehicleNo>)results.values;
			// Rows are swapped only when something matched; zero matches keeps whatever list was
			// last shown.
			if (results != null && results.count >0) {
				clear();
				for (VehicleNo description : filteredList) {
					add(description);
					notifyDataSetChanged();
				}
			}
		}
	};
}
