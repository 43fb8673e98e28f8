/*
 * Drives a RecyclerView of bill records that can be searched by bill number and ticked for
 * selection. The constructor stores the given list both as the full source and as the shown list.
 * A filter builds a matching subset on a worker thread and swaps it in as the shown list on the UI
 * thread. Binding reads only the shown list, writes checkbox state back onto each record, and
 * passes a record to the listener when its view button is tapped. The two getters expose the shown
 * list, so a caller can read which records were ticked.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.dispatchadvice.Model.GetBillNoList;
import mellero.monish.dispatchadvice.R;

public class NewSearchAdapter extends RecyclerView.Adapter<NewSearchAdapter.ViewHolder> implements Filterable {

    /**
     * Full source list. Every filter pass searches it, and the shown list returns to it when the
     * query is empty.
     */
    private ArrayList<GetBillNoList>stList;
    /**
     * Rows currently on screen. The positions passed to onBindViewHolder and the count from
     * getItemCount both index into this list.
     */
    private ArrayList<GetBillNoList>mFilteredList;
    /**
     * Loaded in onCreateViewHolder, so they stay null until the first holder is created. Binding
     * relies on RecyclerView always creating a holder before binding it.
     */
    Typeface Font,FontBold;
    OnItemClickedListner onItemClickedListner;
    public NewSearchAdapter(ArrayList<GetBillNoList> st, OnItemClickedListner onItemClickedListner)
    {
        this.stList = st;
        this.onItemClickedListner = onItemClickedListner;
        this.mFilteredList = st;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Each new holder reloads both typefaces from the app assets and overwrites these shared
        // fields.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(),"Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(),"Muli-Bold.ttf");

        // Inflated without a parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder,final int pos)
    {

        final GetBillNoList stList = mFilteredList.get(pos);
        holder.txt_header_ChallanNo.setTypeface(FontBold);
        holder.txt_ChallanType.setTypeface(FontBold);
        holder.tvPartyNo.setTypeface(Font);
        holder.txt_header_TrnModeDesc.setTypeface(Font);
        holder.tvVechalNo.setTypeface(Font);
        holder.txt_header_SubDoc.setTypeface(Font);
        holder.txt_lbl_TrnModeDesc.setTypeface(Font);
        holder.txt_lbl_PartyName.setTypeface(Font);
        holder.txt_lbl_VehicleNo.setTypeface(Font);
        holder.txt_lbl_SubDoc.setTypeface(Font);
        holder.btn_view.setTypeface(FontBold);
        holder.txt_lbl_ChallanNo.setTypeface(FontBold);

        // The header puts a prefix before the ASN number, so an ASN of 1045 shows as "ASN No:-
        // 1045". The vehicle number is written to two different views below.
        holder.txt_header_ChallanNo.setText("ASN No:-  "+mFilteredList.get(pos).getASNNo());
        holder.tvPartyNo.setText(mFilteredList.get(pos).getPartyName());
        holder.txt_header_SubDoc.setText(mFilteredList.get(pos).getBillNo());
        holder.txt_ChallanType.setText(mFilteredList.get(pos).getVehicleNo());
        mFilteredList.get(pos).getTrnModeDesc();
        holder.tvVechalNo.setText(mFilteredList.get(pos).getVehicleNo());
        holder.txt_lbl_ChallanNo.setText("Bill No:-  "+mFilteredList.get(pos).getBillNo());
        mFilteredList.get(pos).getTrnModeDesc();
        holder.txt_header_TrnModeDesc.setText(mFilteredList.get(pos).getTrnModeDesc());
        // The tick is set from the record on every bind, so a recycled holder never keeps the tick
        // of the row it showed before. The tag carries the record to the click handler.
        holder.chkSelected.setChecked(mFilteredList.get(pos).isSelected());
        holder.chkSelected.setTag(mFilteredList.get(pos));

        // A new listener replaces the old one on every bind. It writes the new state to the tagged
        // record and to the record at pos in the current shown list; these are the same object
        // unless the list changed since this bind.
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                GetBillNoList contact = (GetBillNoList) cb.getTag();

                contact.setSelected(cb.isChecked());
                mFilteredList.get(pos).setSelected(cb.isChecked());


            }
        });
        // Captured as a final local so the button handler reports the record bound here.
        final GetBillNoList CheckList = mFilteredList.get(pos);
        holder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.DetailedViewClicked(CheckList);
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

                // Matching ignores case because the query and each bill number are both
                // lowercased. For example, "ab" matches bill "XAB-12" through "xab-12".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<GetBillNoList> resultList;

                if (charString.isEmpty()) {

                    // The result is kept local on the filter's worker thread; the filtered list
                    // is only assigned in publishResults, so getItemCount cannot see the new list
                    // before notifyDataSetChanged runs.
                    resultList = stList;
                } else {

                    ArrayList<GetBillNoList> filteredList = new ArrayList<>();

                    // The scan always starts from the full list. Typing "12" after "1" searches
                    // every record again, not the previous result.
                    for (GetBillNoList androidVersion : stList) {


                        if (androidVersion.getBillNo().toLowerCase().contains(charString) ) {

                            filteredList.add(androidVersion);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. Replacing the reference and calling notifyDataSetChanged
                // rebinds every visible row against the new list.
                mFilteredList = (ArrayList<GetBillNoList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Static holder that looks up each row view once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_header_PartyName,txt_header_TrnModeDesc,txt_ChallanType,
                txt_header_SubDoc,txt_lbl_TrnModeDesc,txt_lbl_PartyName,txt_lbl_VehicleNo,
                txt_lbl_SubDoc,txt_lbl_ChallanNo;
        public TextView txt_header_ChallanNo,tvVechalNo,tvPartyNo;
        public Button btn_view;
        public LinearLayout lyt_trnsmode,lyt_vehicleno;
        public GetBillNoList singleGetBillNoList;
        public CheckBox chkSelected;
        public ViewHolder(View itemView) {
            super(itemView);
            tvVechalNo = (TextView) itemView.findViewById(R.id.txt_header_VehicleNo);
            // tvPartyNo and txt_header_PartyName both resolve to R.id.txt_header_PartyName, so
            // they refer to the same view.
            tvPartyNo = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_PartyName = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_ChallanType = (TextView) itemView.findViewById(R.id.txt_ChallanType);
            txt_header_SubDoc = (TextView) itemView.findViewById(R.id.txt_header_SubDoc);
            txt_header_ChallanNo = (TextView) itemView.findViewById(R.id.txt_header_ChallanNo);
            txt_lbl_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = (TextView) itemView.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_VehicleNo = (TextView) itemView.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_SubDoc = (TextView) itemView.findViewById(R.id.txt_lbl_SubDoc);
            txt_lbl_ChallanNo = (TextView) itemView.findViewById(R.id.txt_lbl_ChallanNo);
            lyt_vehicleno = (LinearLayout) itemView.findViewById(R.id.lyt_vehicleno);
            lyt_trnsmode = (LinearLayout) itemView.findViewById(R.id.lyt_trnsmode);
            btn_view = (Button) itemView.findViewById(R.id.btn_view);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);


        }
    }

    /**
     * Returns the shown list itself, not a copy. After a search it holds only matching records, so
     * any selection read through it covers just those.
     */
    public List<GetBillNoList> getGetBillNoListist() {
        return mFilteredList;
    }
    public ArrayList<GetBillNoList> getSearchResult(){

        return mFilteredList;
    }

    /**
     * Callback that receives the record whose view button was tapped.
     */
    public interface OnItemClickedListner{
        void DetailedViewClicked(GetBillNoList GetBillNoList);

    }

}
