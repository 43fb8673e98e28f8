/*
 * Lists GetChallanNoList entries in a RecyclerView, one custom_row_layout card per entry. Each
 * card shows the entry's challan number, party, transport mode, document types and vehicle number.
 * A card's checkbox writes its state back into the entry, and its view button passes the entry to
 * the listener given to the constructor. The adapter keeps the caller's list itself, and
 * getGetChallanNoListist returns that same list, so the caller reads selections from the objects
 * it supplied.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.GetChallanNoList;
import mellero.monish.dispatchadvice.R;

public class MyDisplayView extends RecyclerView.Adapter<MyDisplayView.ViewHolder> {
    Typeface FontBold;
    Typeface Font;
    /**
     * Called from the view button with no null check, so it must be non-null once a card can be
     * tapped.
     */
    OnItemClickedListner onItemClickedListner;
    private List<GetChallanNoList> stList;

    public interface OnItemClickedListner {
        void DetailedViewClicked(GetChallanNoList getChallanNoList);
    }

    public MyDisplayView(List<GetChallanNoList> stList, OnItemClickedListner onItemClickedListner) {
        this.stList = stList;
        this.onItemClickedListner = onItemClickedListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both fonts are reloaded from the assets for each new holder, overwriting the shared
        // fields that onBindViewHolder reads.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied,
        // and RecyclerView gives the view default layout params when it adds it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_layout, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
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

        holder.txt_header_ChallanNo.setText("Invoice/Challan No  " + stList.get(pos).getChallanNo());
        holder.tvPartyNo.setText(stList.get(pos).getPartyName());
        holder.txt_header_TrnModeDesc.setText(stList.get(pos).getTrnModeDesc());
        // Builds the combined text: sub-document type "A" with document type "B" shows as "A ( B
        // )".
        holder.txt_header_SubDoc.setText(stList.get(pos).getSubDocType() + " ( " + stList.get(pos).getDocType() + " )");
        holder.txt_ChallanType.setText(stList.get(pos).getDocType());

        String strTrnModeDesc = stList.get(pos).getTrnModeDesc();
        // The vehicle row is shown with this item's number first, so a recycled holder keeps
        // neither the number nor the hidden row of the item it showed before; a null transport
        // mode shows it as well.
        holder.lyt_vehicleno.setVisibility(View.VISIBLE);
        holder.tvVechalNo.setText(stList.get(pos).getVehicleNo());
        if (strTrnModeDesc != null) {
            // "BY HAND", "BY POST" and "TEJAS COURIERS" hide the vehicle row, matched
            // case-insensitively.
            if (strTrnModeDesc.equalsIgnoreCase("BY HAND")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (strTrnModeDesc.equalsIgnoreCase("BY POST")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (strTrnModeDesc.equalsIgnoreCase("TEJAS COURIERS")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (strTrnModeDesc.equalsIgnoreCase("TEJAS TRANSPORT")) {
                holder.tvVechalNo.setText(stList.get(pos).getVehicleNo());
            } else {
                holder.tvVechalNo.setText(stList.get(pos).getVehicleNo());
            }
        }

        // The check state comes from the entry rather than the view, so a recycled checkbox shows
        // its new entry's state. The tag carries the entry to the click handler.
        holder.chkSelected.setChecked(stList.get(pos).isSelected());
        holder.chkSelected.setTag(stList.get(pos));
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelected is called on the tagged entry and on the entry at pos, where pos was
                // captured at bind time. At bind time, both refer to the same entry.
                CheckBox cb = (CheckBox) v;
                GetChallanNoList contact = (GetChallanNoList) cb.getTag();
                contact.setSelected(cb.isChecked());
                stList.get(pos).setSelected(cb.isChecked());
            }
        });
        // Captured final for the click listener. Each bind sets a new listener, so the button
        // reports the entry bound last.
        final GetChallanNoList checkList = stList.get(pos);
        holder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.DetailedViewClicked(checkList);
            }
        });
    }
    @Override
    public int getItemCount() {
        return stList.size();
    }

    /**
     * Returns the adapter's own list, including the selection flags that checkbox taps have
     * updated.
     */
    public List<GetChallanNoList> getGetChallanNoListist() {
        return stList;
    }
    /**
     * Static, so it holds no reference to the adapter. Views are looked up once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPartyNo, tvVechalNo, txt_header_PartyName, txt_header_TrnModeDesc, txt_ChallanType, txt_header_SubDoc,
                txt_header_ChallanNo,txt_lbl_TrnModeDesc, txt_lbl_PartyName,
                txt_lbl_VehicleNo, txt_lbl_SubDoc;
        public GetChallanNoList singleGetChallanNoList;
        public CheckBox chkSelected;
        public Button btn_view;
        public LinearLayout lyt_vehicleno;

        public ViewHolder(View view) {
            super(view);
            tvVechalNo = (TextView) view.findViewById(R.id.txt_header_VehicleNo);
            // tvPartyNo and txt_header_PartyName resolve the same id, so they refer to the same
            // TextView. tvVechalNo holds R.id.txt_header_VehicleNo.
            tvPartyNo = (TextView) view.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc=(TextView) view.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_PartyName=(TextView) view.findViewById(R.id.txt_header_PartyName);
            txt_ChallanType=(TextView) view.findViewById(R.id.txt_ChallanType);
            txt_header_SubDoc=(TextView) view.findViewById(R.id.txt_header_SubDoc);
            txt_header_ChallanNo=(TextView) view.findViewById(R.id.txt_header_ChallanNo);


            txt_lbl_TrnModeDesc=(TextView) view.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName=(TextView) view.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_VehicleNo=(TextView) view.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_SubDoc=(TextView) view.findViewById(R.id.txt_lbl_SubDoc);

            // The container whose visibility onBindViewHolder switches according to the transport
            // mode.
            lyt_vehicleno=(LinearLayout)view.findViewById(R.id.lyt_vehicleno);
            btn_view=(Button) view.findViewById(R.id.btn_view);
            chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);
        }
    }
}
