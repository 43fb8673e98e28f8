/*
 * Edits a list of pallet items that are kept as seven parallel string lists, where index i in each
 * list describes row i, and the description list sets the row count. Deleting a row removes the
 * same index from all seven lists. Typing into the description writes the text back into its list.
 * addItem and UpdatePallet replace one quantity or pallet entry in place and redraw that row. The
 * getters return the live lists, so a caller reads back every change. All seven lists must stay
 * the same length and in step with each other for binding and deleting to work.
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

public class NewPalletAdapter extends RecyclerView.Adapter<NewPalletAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's lists themselves, so the caller and this adapter share
     * every change.
     */
    ArrayList<String> ItemDesciption,ItemQty,ItemClosingStock,ItemItemId,ItemRemark,Item_Terms,Item_PalletNo;
    Typeface Font,FontBold;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ImgDeleteBtn;
        EditText Edt_itemCodeQty;
        TextView ItemcodeDesc,txt_closingstock,txt_itemid,lbl_billno,duration,txt_Remark;

        public ViewHolder(final View itemView) {
            super(itemView);

            ImgDeleteBtn = (ImageView) itemView.findViewById(R.id.minus);
            Edt_itemCodeQty = (EditText) itemView.findViewById(R.id.step);
            ItemcodeDesc =(TextView) itemView.findViewById(R.id.Itemcode);
            txt_closingstock =(TextView) itemView.findViewById(R.id.txt_closingstock);
            txt_itemid =(TextView) itemView.findViewById(R.id.txt_itemid);
            lbl_billno=(TextView)itemView.findViewById(R.id.lbl_billno);
            duration=(TextView)itemView.findViewById(R.id.duration);
            txt_Remark=(TextView)itemView.findViewById(R.id.txt_Remark);
            // Font and FontBold are read here, so onCreateViewHolder must load them before it
            // constructs the holder.
            Edt_itemCodeQty.setTypeface(Font);
            lbl_billno.setTypeface(Font);
            duration.setTypeface(Font);
            txt_Remark.setTypeface(Font);
            ItemcodeDesc.setTypeface(FontBold);
            txt_closingstock.setTypeface(FontBold);
            // The quantity field is read-only for the user; its text comes from ItemQty when the
            // row is bound.
            Edt_itemCodeQty.setEnabled(false);

            ImgDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    try{
                        // One index is removed from every list so they stay aligned; a second
                        // tap before the list is laid out again reads no position and removes
                        // nothing.
                        ItemDesciption.remove(position);
                        ItemQty.remove(position);
                        ItemClosingStock.remove(position);
                        ItemItemId.remove(position);
                        ItemRemark.remove(position);
                        Item_Terms.remove(position);
                        Item_PalletNo.remove(position);
                        // Only the removal is announced; RecyclerView shifts the rows below, and
                        // getAdapterPosition then gives them their new indices.
                        notifyItemRemoved(position);
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            });

            ItemcodeDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // This also fires when onBindViewHolder sets the text, writing the same value
                    // back; it needs the holder to have a valid adapter position at that moment.
                    ItemDesciption.set(getAdapterPosition(), charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }





    public NewPalletAdapter(ArrayList<String> stepList, ArrayList<String> itemmsQty, ArrayList<String> ClosingStock, ArrayList<String> ItemId, ArrayList<String> Remark, ArrayList<String> Terms, ArrayList<String> PalletNo, Context context) {
        this.ItemDesciption = stepList;
        this.ItemQty = itemmsQty;
        this.ItemClosingStock = ClosingStock;
        this.ItemItemId = ItemId;
        this.ItemRemark = Remark;
        this.Item_Terms = Terms;
        this.Item_PalletNo=PalletNo;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ItemDesciption.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.testrow,parent,false);
        // The fonts go into adapter fields before the holder is built, because the ViewHolder
        // constructor applies them.
        Font= Typeface.createFromAsset(v.getContext().getAssets(),  "DroidSerif-Regular.ttf");
        FontBold= Typeface.createFromAsset(v.getContext().getAssets(),  "DroidSerif-Bold.ttf");
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // The holder's layout position is used instead of the i argument.
        final int position = viewHolder.getLayoutPosition();

        // An empty description marks a row that shows placeholder text instead of data; the row
        // and its list entries are kept.
        if (ItemDesciption.get(position).length()>0){

            viewHolder.Edt_itemCodeQty.setText(ItemQty.get(position));
            viewHolder.Edt_itemCodeQty.selectAll();
            viewHolder.ItemcodeDesc.setText(ItemDesciption.get(position));
            viewHolder.txt_closingstock.setText(ItemClosingStock.get(position));
            viewHolder.txt_itemid.setText(ItemItemId.get(position));

            // Holders are recycled, so the view is made visible again first; otherwise a row
            // hidden earlier would stay hidden.
            viewHolder.txt_Remark.setVisibility(View.VISIBLE);
            // A non-empty remark is shown. Otherwise the same view shows the pallet number, or is
            // hidden if that is empty too. For example, remark "" with pallet "P7" shows "Pallet
            // No   :- P7".
            if (ItemRemark.get(position).length()>0){
                if (ItemRemark.get(position).equalsIgnoreCase("")) {
                    viewHolder.txt_Remark.setVisibility(View.GONE);
                } else {
                    viewHolder.txt_Remark.setText("Remark   :- "+ItemRemark.get(position));
                }
            }
            else {
                if (Item_PalletNo.get(position).equalsIgnoreCase("")) {
                    viewHolder.txt_Remark.setVisibility(View.GONE);
                } else {
                    viewHolder.txt_Remark.setText("Pallet No   :- "+Item_PalletNo.get(position));
                }
            }
            // Reset for recycled holders, like the remark view above; both branches show
            // "Pckn.Terms X" for non-empty terms and hide the view when the terms are empty.
            viewHolder.duration.setVisibility(View.VISIBLE);
            if (Item_Terms.get(position).length()>0){
                if (Item_Terms.get(position).equalsIgnoreCase("")) {
                    viewHolder.duration.setVisibility(View.GONE);
                } else {
                    viewHolder.duration.setText("Pckn.Terms "+Item_Terms.get(position));
                }
            }
            else {
                if (Item_Terms.get(position).equalsIgnoreCase("")) {
                    viewHolder.duration.setVisibility(View.GONE);
                } else {
                    viewHolder.duration.setText("Pckn.Terms "+Item_Terms.get(position));
                }
            }

        }else{
            // Only the quantity field is set here, so the description, stock and id views keep
            // whatever text the recycled holder last had.
            viewHolder.Edt_itemCodeQty.setText("Item Desc");
            viewHolder.Edt_itemCodeQty.setHint("Enter Qty");
            viewHolder.Edt_itemCodeQty.requestFocus();
        }
    }
    /**
     * This and the getters below return the live lists, including descriptions written back by the
     * text watcher.
     */
    public ArrayList<String>getStepList(){
        return ItemDesciption;
    }
    public ArrayList<String>getitemmsQty(){
        return ItemQty;
    }
    public ArrayList<String>getClosingStock(){
        return ItemClosingStock;
    }
    public ArrayList<String>getItemIdd(){
        return ItemItemId;
    }
    public ArrayList<String>getItemRemark(){
        return ItemRemark;
    }
    public ArrayList<String>getItem_Terms(){
        return Item_Terms;
    }
    public ArrayList<String>getItem_PalletList(){
        return Item_PalletNo;
    }
    /**
     * Replaces the quantity at position rather than inserting one: ItemQty ["2","5"] with
     * addItem(1,"8") becomes ["2","8"], and row 1 is redrawn. A position outside the list throws.
     */
    public void addItem(int position,String item) {
        ItemQty.remove(position);
        ItemQty.add(position, item);
        notifyItemChanged(position);
    }
    /**
     * Replaces the pallet entry at position in place; the row shows it only when that row's remark
     * is empty.
     */
    public void UpdatePallet(int position,String item) {
        Item_PalletNo.remove(position);
        Item_PalletNo.add(position, item);
        notifyItemChanged(position);
    }
}
