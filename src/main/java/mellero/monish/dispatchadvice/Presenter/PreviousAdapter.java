/*
 * Drives a RecyclerView of dispatch records. Each row shows the invoice and advice numbers,
 * vehicle, customer, consignee, transport mode, document date and who entered the record. The
 * constructor uses one list as both the full source and the shown list. A filter matches the query
 * against four fields on a worker thread and swaps the result in on the UI thread. Each row has a
 * print action, labelled from the record's print flag and status, and a details action; both pass
 * the bound record to the listener.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.dispatchadvice.Model.DispatchView;
import mellero.monish.dispatchadvice.R;

public class PreviousAdapter extends RecyclerView.Adapter<PreviousAdapter.ViewHolder> implements Filterable {
    /**
     * Receives the bound record when a row's print or details action is tapped.
     */
    OnItemClickedListner onItemClickedListner;
    /**
     * Full source list. Filtering always searches it, and an empty query restores it as the shown
     * list.
     */
    private ArrayList<DispatchView> mArrayList;
    /**
     * Rows on screen. onBindViewHolder and getItemCount both index into this list.
     */
    private ArrayList<DispatchView> mFilteredList;
    Context context;

    /**
     * Set in onCreateViewHolder, so they are null until the first holder exists. Binding depends
     * on that order.
     */
    Typeface Font,FontBold;
    public PreviousAdapter(ArrayList<DispatchView>mArrayList,
            OnItemClickedListner onItemClickedListner, Context context) {
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
        this.onItemClickedListner = onItemClickedListner;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Font = Typeface.createFromAsset(parent.getContext().getAssets(),"Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(),"Muli-Bold.ttf");

        // Inflated against the parent without attaching it. The row's layout attributes are
        // resolved for the RecyclerView, while the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.records_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Captured as a final local so both click handlers report the record bound at this
        // position.
        final DispatchView contact = mFilteredList.get(position);

        // Invoice and advice numbers get a fixed prefix, so invoice 45 shows as "Invoice No :-45".
        holder.txt_header_Challan.setText("Invoice No :-"+mFilteredList.get(position).getInvoiceSrNo());
        holder.txt_header_VehicleNo.setText(mFilteredList.get(position).getVehicleNo());
        holder.txt_header_PartyName.setText(mFilteredList.get(position).getCustomerName());
        holder.txt_header_TrnModeDesc.setText(mFilteredList.get(position).getTransportMode());
        holder.txt_header_SubDoc.setText(mFilteredList.get(position).getDocDate());
        holder.txt_EntryBy.setText(mFilteredList.get(position).getEntryBy());
        holder.txt_header_itedesc.setText(mFilteredList.get(position).getConsigneeName());
        holder.txt_lbl_ChallanNo.setText("Advice No :-"+mFilteredList.get(position).getAdviceSrNo());
        mFilteredList.get(position).getSubDocDesc();
        holder.txt_header_Challan.setTypeface(FontBold);
        holder.txt_header_VehicleNo.setTypeface(Font);
        holder.txt_header_PartyName.setTypeface(FontBold);
        holder.txt_header_TrnModeDesc.setTypeface(Font);
        holder.txt_header_SubDoc.setTypeface(FontBold);
        holder.txt_lbl_VehicleNo.setTypeface(Font);
        holder.txt_lbl_TrnModeDesc.setTypeface(Font);
        holder.txt_lbl_PartyName.setTypeface(Font);
        holder.txt_lbl_SubDoc.setTypeface(Font);
        holder.txt_lbl_OutTime.setTypeface(Font);
        holder.txt_header_OutTime.setTypeface(Font);
        holder.txt_lbl_DriverName.setTypeface(Font);
        holder.txt_header_DriverName.setTypeface(Font);
        holder.txt_header_SupervisorName.setTypeface(Font);
        holder.txt_lbl_SupervisorName.setTypeface(Font);
        holder.txt_lbl_ChallanNo.setTypeface(FontBold);
        holder.txt_header_subdoctype.setTypeface(FontBold);
        holder.txt_entrytime.setTypeface(FontBold);
        holder.txt_ChallanType.setTypeface(FontBold);
        holder.txt_subdoctype.setTypeface(Font);
        holder.txt_lteDesc.setTypeface(Font);
        holder.txt_header_itedesc.setTypeface(Font);
        holder.txt_header_Employeename.setTypeface(Font);
        holder.txt_EntryBy.setTypeface(Font);
        holder.txt_header_subdoctype.setText(mFilteredList.get(position).getSubDocDesc());
        Boolean flag = false;
        // A true flag labels the action "Re-Print" and false labels it "Print". The invoice check
        // below can still replace or hide this label.
        Boolean printFlag = mFilteredList.get(position).getPrintFlag();
        if (printFlag == true){
            holder.txt_entrytime.setText("Re-Print");
        }
        if (printFlag == false){
            holder.txt_entrytime.setText("Print");
        }

        // An invoice number of "0" overrides the print label: status "C" shows a disabled "Record
        // Deleted", any other status hides the action. Every other record gets the action shown
        // and enabled, so a recycled holder keeps no hidden or disabled action.
        holder.txt_entrytime.setEnabled(true);
        holder.txt_entrytime.setVisibility(View.VISIBLE);
        if (mFilteredList.get(position).getInvoiceSrNo().equalsIgnoreCase("0")){
            // equalsIgnoreCase makes a lowercase "c" count the same as "C", so invoice "0" with
            // status "c" also shows the disabled deleted label.
            if (mFilteredList.get(position).getStatus().equalsIgnoreCase("C")){
                holder.txt_entrytime.setEnabled(false);
                String recorddeleted = "Record Deleted";
                holder.txt_entrytime.setText(recorddeleted);


            }
            else {
                holder.txt_entrytime.setVisibility(View.GONE);
            }
        }
        // The handler is attached on every bind, including rows whose action is disabled or
        // hidden. A disabled view does not turn touches into clicks, so a deleted record's label
        // does not reach PrintClicked by tapping.
        holder.txt_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.PrintClicked(contact);
            }
        });

        // The challan-type view serves as the details action for the same record.
        holder.txt_ChallanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.DetailsClicked(contact);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is lowercased, and each field is lowercased before comparing, so
                // matching ignores case.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<DispatchView> resultList;

                if (charString.isEmpty()) {

                    resultList = mArrayList;
                } else {

                    ArrayList<DispatchView> filteredList = new ArrayList<>();

                    // A record is kept when any of invoice number, vehicle number, customer name
                    // or advice number contains the query. For example, "mh" keeps a record with
                    // vehicle "MH12AB" even if no other field matches. The scan always runs over
                    // the full list, not the previous result.
                    for (DispatchView androidVersion : mArrayList) {
                        if (androidVersion.getInvoiceSrNo().toLowerCase().contains(charString) ||
                                androidVersion.getVehicleNo().toLowerCase().contains(charString) ||
                                androidVersion.getCustomerName().toLowerCase().contains(charString) ||
                                androidVersion.getAdviceSrNo().toLowerCase().contains(charString) ) {

                            filteredList.add(androidVersion);
                        }
                    }

                    resultList = filteredList;
                }

                // The shown list is only replaced in publishResults, on the UI thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. Swapping the reference and calling notifyDataSetChanged
                // rebinds all visible rows.
                mFilteredList = (ArrayList<DispatchView>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up every row view once per holder. As an inner class, it keeps a reference to its
     * adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_ChallanType,txt_EntryBy,txt_header_Employeename;
        private TextView txt_header_Challan,txt_header_VehicleNo,txt_header_PartyName,txt_header_TrnModeDesc,
                txt_header_SubDoc,txt_subdoctype,txt_header_subdoctype,txt_lteDesc,txt_header_itedesc,txt_lbl_VehicleNo,txt_lbl_TrnModeDesc,txt_lbl_PartyName,txt_lbl_SubDoc,txt_lbl_OutTime,txt_header_OutTime,txt_lbl_DriverName,txt_header_DriverName,txt_header_SupervisorName,txt_lbl_SupervisorName,txt_lbl_ChallanNo;
        private CardView crd_main;
        private TextView txt_entrytime;
        TableLayout  country_table;
        TableRow row;
        TextView t1, t2;
        int dip=0;
        public ViewHolder(View itemView) {
            super(itemView);
            country_table= (TableLayout) itemView.findViewById(R.id.country_table);
            txt_ChallanType= (TextView) itemView.findViewById(R.id.txt_ChallanType);
            txt_EntryBy = (TextView) itemView.findViewById(R.id.txt_EntryBy);
            txt_header_Employeename = (TextView) itemView.findViewById(R.id.txt_header_Employeename);
            // The field txt_header_Challan is bound to the view id txt_header_ChallanNo.
            txt_header_Challan = (TextView) itemView.findViewById(R.id.txt_header_ChallanNo);
            txt_header_VehicleNo = (TextView) itemView.findViewById(R.id.txt_header_VehicleNo);
            txt_header_PartyName = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_SubDoc = (TextView) itemView.findViewById(R.id.txt_header_SubDoc);
            txt_subdoctype = (TextView) itemView.findViewById(R.id.txt_subdoctype);
            txt_header_subdoctype = (TextView) itemView.findViewById(R.id.txt_header_subdoctype);
            txt_lteDesc = (TextView) itemView.findViewById(R.id.txt_lteDesc);
            txt_header_itedesc = (TextView) itemView.findViewById(R.id.txt_header_itedesc);
            txt_lbl_VehicleNo = (TextView) itemView.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = (TextView) itemView.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_SubDoc = (TextView) itemView.findViewById(R.id.txt_lbl_SubDoc);
            txt_lbl_OutTime = (TextView) itemView.findViewById(R.id.txt_lbl_OutTime);
            txt_header_OutTime = (TextView) itemView.findViewById(R.id.txt_header_OutTime);
            txt_lbl_DriverName = (TextView) itemView.findViewById(R.id.txt_lbl_DriverName);
            txt_header_DriverName = (TextView) itemView.findViewById(R.id.txt_header_DriverName);
            txt_header_SupervisorName = (TextView) itemView.findViewById(R.id.txt_header_SupervisorName);
            txt_lbl_SupervisorName = (TextView) itemView.findViewById(R.id.txt_lbl_SupervisorName);
            txt_lbl_ChallanNo = (TextView) itemView.findViewById(R.id.txt_lbl_ChallanNo);
            crd_main= (CardView) itemView.findViewById(R.id.crd_main);
            txt_entrytime = (TextView) itemView.findViewById(R.id.txt_entrytime);

            // Number of pixels in one density-independent pixel on this screen. applyDimension
            // returns a float and the cast truncates, so a density of 1.5 gives 1 and 3.0 gives 3.
            dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, itemView.getResources().getDisplayMetrics());
        }
    }
    /**
     * Returns the shown list itself, so after a search the caller gets only the matching records.
     */
    public ArrayList<DispatchView> getitemmsQty() {
        return mFilteredList;
    }

    /**
     * Callback for the two row actions. Each method receives the record bound to the tapped row.
     */
    public interface OnItemClickedListner {
        void DetailsClicked(DispatchView dispatchView);
        void PrintClicked(DispatchView dispatchView);
    }

}
