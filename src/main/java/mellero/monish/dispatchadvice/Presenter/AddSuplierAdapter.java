/*
 * Shows supplier items in a RecyclerView. The item fields live in seven parallel string lists that
 * share one index per row, so row i reads its description, quantity, closing stock, item id,
 * remark, terms and order number from index i of each list. The adapter holds the caller's own
 * lists by reference and edits them in place. Text watchers write the description and quantity
 * back as they change, and the delete icon removes index i from all seven lists. The getters hand
 * back those same lists, so a caller reads the edited state through them.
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
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.dispatchadvice.R;

public class AddSuplierAdapter extends RecyclerView.Adapter<AddSuplierAdapter.ViewHolder> {



    /**
     * Each list must hold at least getItemCount() entries, because the count comes from the
     * description list alone while binding and deleting index all seven lists by the same
     * position.
     */
    ArrayList<String> ItemDesciption;
    ArrayList<String> ItemQty;
    ArrayList<String> ItemClosingStock;
    ArrayList<String> ItemItemId;
    ArrayList<String> ItemRemark;
    ArrayList<String> Item_Terms;
    ArrayList<String> ItemlistOrderNo;

    /**
     * Loaded in onCreateViewHolder and read by the ViewHolder constructor, so each new holder
     * takes the faces from the most recent load.
     */
    Typeface Font,FontBold;

    Context context;

    /**
     * Stores the references without copying, so changes made by either the caller or this adapter
     * are seen by both.
     */
    public AddSuplierAdapter(ArrayList<String> itemDesciption, ArrayList<String> itemQty, ArrayList<String> itemClosingStock, ArrayList<String> itemItemId,ArrayList<String> itemRemark, ArrayList<String> item_Terms, ArrayList<String> itemlistOrderNo,Context context) {
        ItemDesciption = itemDesciption;
        ItemQty = itemQty;
        ItemClosingStock = itemClosingStock;
        ItemItemId = itemItemId;
        ItemRemark= itemRemark;
        Item_Terms=item_Terms;
        ItemlistOrderNo=itemlistOrderNo;
        this.context = context;
    }





    @Override
    public AddSuplierAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.testrow, parent, false);

        // The fonts must be assigned before the holder is built two lines down, because the
        // ViewHolder constructor applies Font and FontBold. With the steps reversed, the first
        // holder would get no custom typeface.
        Font = Typeface.createFromAsset(itemLayoutView.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(itemLayoutView.getContext().getAssets(), "DroidSerif-Bold.ttf");
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The row count follows the description list only.
        return ItemDesciption.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Uses the holder's layout position rather than the position argument, and uses it as the
        // index into every list.
        final int lCurent = holder.getLayoutPosition();

        // An empty description keeps the row and its quantity; the quantity box shows the
        // "Enter Qty" hint when that quantity is empty.
        if (ItemDesciption.get(lCurent).length() > 0) {
            // Setting this text fires the quantity watcher, which writes the same string back into
            // ItemQty at the holder's adapter position.
            holder.Edt_itemCodeQty.setText(ItemQty.get(lCurent));
            holder.Edt_itemCodeQty.selectAll();
            holder.ItemcodeDesc.setText(ItemDesciption.get(lCurent));
            holder.txt_closingstock.setText(ItemClosingStock.get(lCurent));
            holder.txt_itemid.setText(ItemItemId.get(lCurent));
            // The labels are added only to the shown text; the remark and terms lists keep the
            // bare values.
            holder.txt_Remark.setText("Remark   :- "+ItemRemark.get(lCurent));
            holder.duration.setText("Pckn.Terms "+Item_Terms.get(lCurent));
        } else {
            holder.Edt_itemCodeQty.setText(ItemQty.get(lCurent));
            holder.Edt_itemCodeQty.setHint("Enter Qty");
            holder.Edt_itemCodeQty.requestFocus();
        }


    }
    /**
     * Each getter returns the live list, not a copy, so the caller sees the description and
     * quantity edits and the deletions made through the rows.
     */
    public ArrayList<String> getStepList() {
        return ItemDesciption;
    }
    public ArrayList<String> getitemmsQty() {
        return ItemQty;
    }
    public ArrayList<String> getClosingStock() {
        return ItemClosingStock;
    }
    public ArrayList<String> getItemIdd() {
        return ItemItemId;
    }
    public ArrayList<String> getItemRemark() {
        return ItemRemark;
    }
    public ArrayList<String> getItem_Terms() {
        return Item_Terms;
    }
    public ArrayList<String> getItemlistOrderNo() {
        return ItemlistOrderNo;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ImgDeleteBtn;
        EditText Edt_itemCodeQty;
        TextView ItemcodeDesc,txt_closingstock,txt_itemid,lbl_billno,duration,txt_Remark;




        public ViewHolder(View v) {
            super(v);
            ImgDeleteBtn = (ImageView) v.findViewById(R.id.minus);
            Edt_itemCodeQty = (EditText) v.findViewById(R.id.step);
            ItemcodeDesc = (TextView) v.findViewById(R.id.Itemcode);
            txt_closingstock = (TextView) v.findViewById(R.id.txt_closingstock);
            txt_itemid = (TextView) v.findViewById(R.id.txt_itemid);
            lbl_billno = (TextView) v.findViewById(R.id.lbl_billno);
            duration = (TextView) v.findViewById(R.id.duration);
            txt_Remark = (TextView) v.findViewById(R.id.txt_Remark);

            Edt_itemCodeQty.setTypeface(Font);
            lbl_billno.setTypeface(Font);
            duration.setTypeface(Font);
            txt_Remark.setTypeface(Font);
            ItemcodeDesc.setTypeface(FontBold);
            txt_closingstock.setTypeface(FontBold);



            // The quantity box is disabled here, so its watcher fires from setText during binding
            // rather than from typing in this holder.
            Edt_itemCodeQty.setEnabled(false);
            ImgDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unbound holder gives RecyclerView.NO_POSITION (-1), and remove(-1) throws
                    // IndexOutOfBoundsException, which is caught below. For example, with three
                    // rows, tapping row 1 removes index 1 from each of the seven lists, leaving
                    // two entries in each, and notifyItemRemoved(1) takes that row out.
                    int lPosition = getAdapterPosition();

                    try{
                        ItemDesciption.remove(lPosition);
                        ItemQty.remove(lPosition);
                        ItemClosingStock.remove(lPosition);
                        ItemItemId.remove(lPosition);
                        ItemRemark.remove(lPosition);
                        Item_Terms.remove(lPosition);
                        ItemlistOrderNo.remove(lPosition);
                        notifyItemRemoved(lPosition);

                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }



                }
            });


            ItemcodeDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the description list in step with the label; getAdapterPosition gives
                    // the index at the moment of the change.
                    ItemDesciption.set(getAdapterPosition(), s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });



            Edt_itemCodeQty.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change to the quantity box, including setText during binding, replaces
                    // that row's entry in ItemQty with the full current text.
                    ItemQty.set(getAdapterPosition(), s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
