/*
 * RecyclerView adapter that shows dispatch rows and lets the user narrow them with a text search.
 * It keeps two lists: mArrayList is the full set, and mFilteredList is what the rows display. All
 * binding, counting and getitemmsQty read the filtered list. The filter from getFilter builds a
 * new subset from the full list on a worker thread. It then swaps that subset into mFilteredList
 * and redraws every row. Each bound row shows the old item code, description, quantity and invoice
 * number, plus a status label chosen from the invoice number and record status.
 */
package mellero.monish.dispatchadvice.Model;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.dispatchadvice.R;

public class NewV1DiaptchAdapter extends RecyclerView.Adapter<NewV1DiaptchAdapter.ViewHolder> implements Filterable {
    Typeface Font, FontBold;
    /**
     * Full, unfiltered list. Every search starts from it, so earlier filters never narrow later
     * ones.
     */
    private ArrayList<NewV1Dispatch> mArrayList;
    /**
     * List currently shown. Position arguments in onBindViewHolder index into this list, not into
     * mArrayList.
     */
    private ArrayList<NewV1Dispatch> mFilteredList;
    OnItemClickedListner onItemClickedListner;
    Context context;

    /**
     * Both lists start as the same reference as the caller's list, not a copy. Until the first
     * non-empty search, changes the caller makes to that list show through the adapter after a
     * refresh.
     */
    public NewV1DiaptchAdapter(ArrayList<NewV1Dispatch> arrayList, OnItemClickedListner onItemClickedListner,Context context) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.onItemClickedListner = onItemClickedListner;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_sitecode,txt_mnthlysales,txt_yrlysales,txt_header_SupervisorName,txt_lbl_SupervisorName,txt_entrytime,txt_header_DriverName,txt_lbl_DriverName,txt_header_OutTime,txt_lbl_OutTime;
        private TextView txt_header_TrnModeDesc,txt_lbl_TrnModeDesc,txt_header_VehicleNo,txt_lbl_VehicleNo,txt_header_PartyName,txt_lbl_PartyName,txt_header_SubDoc,txt_lbl_SubDoc,txt_header_Challan,txt_lbl_ChallanNo;
        private TextView txt_header_subdoctype,txt_subdoctype,txt_ChallanType,txt_EntryBy,txt_header_Employeename;
        private CardView crd_main;
        TextView t1, t2;
        int dip=0;
        TableRow row ;
        TableLayout country_table;
        private TextView txt_Description,txt_invoice,txt_header_itedesc,txt_lteDesc;

        /**
         * Only five of the declared views are looked up here. Any other field in this holder stays
         * null unless assigned elsewhere.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txt_invoice = (TextView) itemView.findViewById(R.id.txt_invoice);
            txt_Description = (TextView) itemView.findViewById(R.id.txt_Description);
            txt_sitecode = (TextView) itemView.findViewById(R.id.txt_sitecode);
            txt_mnthlysales = (TextView) itemView.findViewById(R.id.txt_mnthlysales);
            txt_yrlysales = (TextView) itemView.findViewById(R.id.txt_yrlysales);

        }
    }
    
    @Override
    public NewV1DiaptchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both typefaces are loaded from asset files each time a holder is created, and each load
        // replaces the adapter-wide fields.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_view, parent, false);
        return new NewV1DiaptchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewV1Dispatch newV1Dispatch = mFilteredList.get(position);

        holder.txt_Description.setText(mFilteredList.get(position).getOldItemCode());
        holder.txt_mnthlysales.setText(mFilteredList.get(position).getItemDesc());
        // String concatenation turns the Float into text. For example, a quantity of 5.0f shows as
        // "5.0".
        holder.txt_yrlysales.setText(""+mFilteredList.get(position).getQuantity());
        holder.txt_invoice.setText(mFilteredList.get(position).getInvoiceSrNo());



        Boolean printflag = false;
        printflag = mFilteredList.get(position).getPrintFlag();

        // The two checks together set "Approved" for both true and false. The label ends up
        // different only through the invoice-number check that follows.
        if (printflag == true) {
            holder.txt_sitecode.setText("Approved");
        }

        if (printflag != true) {
            holder.txt_sitecode.setText("Approved");
        }
        // An invoice number of "0" means the advice has not been invoiced yet
        if (newV1Dispatch.getInvoiceSrNo().equalsIgnoreCase("0"))
        {
            // The status comparison ignores case. An uninvoiced row with status "c" shows "Record
            // Deleted", and one with status "A" shows "Not Approved".
            if (mFilteredList.get(position).getStatus().equalsIgnoreCase("C"))
            {
                holder.txt_sitecode.setEnabled(false);
                holder.txt_sitecode.setText("Record Deleted");
            }
            else {
                holder.txt_sitecode.setEnabled(false);
                holder.txt_sitecode.setText("Not Approved");
            }

        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the filtered list, so after a search only the matching rows exist
        // as far as the RecyclerView is concerned.
        return mFilteredList.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lower-cased, and each field is lower-cased before the match, so the
                // search ignores case.
                String charString = charSequence.toString().toLowerCase();
                // Built here on the worker thread; only publishResults, on the UI thread, shows it.
                ArrayList<NewV1Dispatch> filteredList;
                // An empty query reuses the full list itself rather than a copy, so after clearing
                // a search both fields point at the same list again.
                if (charString.isEmpty()) {
                    filteredList = mArrayList;
                } else {
                    filteredList = new ArrayList<>();
                    for (NewV1Dispatch newV1Dispatch : mArrayList) {
                        // A row is kept if the query appears anywhere inside its invoice number,
                        // vehicle number, customer name or advice serial number. For example,
                        // "mh12" matches a vehicle "MH12AB1234".
                        if (newV1Dispatch.getInvoiceSrNo().toLowerCase().contains(charString) || newV1Dispatch.getVehicleNo().toLowerCase().contains(charString) || newV1Dispatch.getCustomerName().toLowerCase().contains(charString) || newV1Dispatch.getAdviceSrNo().toLowerCase().contains(charString)) {
                            filteredList.add(newV1Dispatch);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is replaced, and notifyDataSetChanged rebinds every visible row,
                // because the new list may differ in size and order from the old one.
                mFilteredList = (ArrayList<NewV1Dispatch>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Callback for print and details actions on a dispatch row. The instance given to the
     * constructor is kept in onItemClickedListner.
     */
    public interface OnItemClickedListner {
        void PrintClicked(NewV1Dispatch newV1Dispatch);

        void DetailsClicked(NewV1Dispatch newV1Dispatch);
    }

    /**
     * Returns the list reference currently displayed: the matching subset after a search, or the
     * full list itself when the query is empty.
     */
    public ArrayList<NewV1Dispatch > getitemmsQty() {
        return mFilteredList;
    }
}
