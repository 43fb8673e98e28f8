/*
 * Lists dispatch advice records in RecyclerView rows from the hourly_row layout. Each row shows
 * the record's part description and terms and takes a quantity. Binding attaches two listeners to
 * the row. The minus icon removes that record from the shared list and refreshes the view. A text
 * watcher stores the typed quantity back on the record as its temporary quantity. The records list
 * is held by reference and returned by getallrecords, so a caller reads the entered quantities
 * from it.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.DispatchAdvices;
import mellero.monish.dispatchadvice.R;

public class DoubleEntryAdapter extends RecyclerView.Adapter<DoubleEntryAdapter.ViewHolder> {


    private Context context;
    /**
     * Edited in place: deletions and quantity entries change the caller's own list.
     */
    private List<DispatchAdvices> records;
    String LstrPicture = "", lStrRemark = "", lStrSignature = "", lStrQty = "", lStrEmployeeImage = "", lStrSSS = "",lStrActually="";

    Typeface Font, FontBold, FontExtraBold;

    public DoubleEntryAdapter(Context context, List<DispatchAdvices> gallery) {
        this.context = context;
        this.records = gallery;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder creation loads the fonts into shared fields, which binding then applies to
        // the row.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hourly_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DispatchAdvices advice = records.get(position);
        holder.Edt_Quantity.requestFocus();
        // Only the description and the terms come from the record; the other views get nothing but
        // a typeface here.
        holder.txt_PartNo.setText(records.get(position).getPartDesc());
        holder.txt_Stock.setText(records.get(position).getTerms());
        holder.lbl_txt_part_desc.setTypeface(FontExtraBold);
        holder.lbl_txt_PartNo.setTypeface(Font);
        holder.lbl_txt_Quantity.setTypeface(Font);
        holder.txt_PartNo.setTypeface(Font);
        holder.txt_ItemCode.setTypeface(Font);
        holder.Edt_Quantity.setTypeface(Font);
        holder.txt_Prod_sofar.setTypeface(Font);
        holder.txt_Stock.setTypeface(Font);


        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the position captured when the row was bound, not the holder's
                // current adapter position. For example, with five records, tapping the row bound
                // at 2 removes index 2 and leaves four.
                final int currposition = position;
                try{
                    records.remove(currposition);
                    notifyItemRemoved(currposition);
                    // notifyDataSetChanged rebinds the rows, so each one gets new click and text
                    // listeners that capture its new position.
                    notifyDataSetChanged();
                    notifyItemRangeChanged(currposition,records.size());
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });



        holder.Edt_Quantity.requestFocus();
        // A new watcher is added on every bind and captures this bind's position as the index it
        // writes to.
        holder.Edt_Quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as "0", so a cleared box counts as a zero quantity. For
                // example, typing "12" stores "12", and deleting it back to "" stores "0".
                lStrSSS = String.valueOf(s);
                if (s == null) {
                    records.get(position).setTemppQuantity("0");
                } else {
                    if (lStrSSS.equalsIgnoreCase("")) {
                        records.get(position).setTemppQuantity("0");
                    } else {
                        records.get(position).setTemppQuantity(lStrSSS);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Returns the live list, so a caller reads each record's temporary quantity from it after
     * entry.
     */
    public List<DispatchAdvices> getallrecords() {
        return records;
    }




    // Each position gets its own view type, so rows are not recycled across positions
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lbl_txt_part_desc, lbl_txt_PartNo, lbl_txt_Quantity, txt_PartNo, txt_ItemCode, txt_Prod_sofar, txt_Stock;
        EditText Edt_Quantity;
        private ImageView minus, img_signature, ivVoucherImage;
        LinearLayout relativeLayout1;

        public ViewHolder(View itemView) {
            super(itemView);
            lbl_txt_part_desc =  itemView.findViewById(R.id.lbl_txt_part_desc);
            lbl_txt_PartNo =  itemView.findViewById(R.id.lbl_txt_PartNo);
            lbl_txt_Quantity =  itemView.findViewById(R.id.lbl_txt_Quantity);
            txt_PartNo =  itemView.findViewById(R.id.txt_PartNo);
            txt_ItemCode = itemView.findViewById(R.id.txt_Schl_qty);
            Edt_Quantity = itemView.findViewById(R.id.Edt_Quantity);
            txt_Prod_sofar =  itemView.findViewById(R.id.txt_Prod_sofar);
            txt_Stock =  itemView.findViewById(R.id.txt_Stock);
            minus = itemView.findViewById(R.id.minus);
            relativeLayout1 = itemView.findViewById(R.id.relativeLayout1);


        }


    }

}
