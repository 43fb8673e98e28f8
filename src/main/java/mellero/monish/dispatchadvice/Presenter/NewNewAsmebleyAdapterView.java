/*
 * Shows a list of GetInvoiceSummaryView records in a RecyclerView, one
 * newnew_dispact_assbleyline_row layout per record. onCreateViewHolder loads the Muli fonts into
 * adapter fields. onBindViewHolder later applies them to every view of a row while filling in the
 * record's part name, customer, part number and invoice quantity. RecyclerView always creates a
 * holder before it binds one, so the fonts are set by the time any row is bound. getallrecords
 * hands back the same list the adapter reads, so callers see what is currently displayed.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mellero.monish.dispatchadvice.Model.GetInvoiceSummaryView;
import mellero.monish.dispatchadvice.R;

public class NewNewAsmebleyAdapterView extends RecyclerView.Adapter<NewNewAsmebleyAdapterView.ViewHolder> {
    Typeface Font,FontExtraBold,FontBold;
    String LstrPicture="",lStrRemark="",lStrSignature="",lStrQty="",lStrEmployeeImage="",lStrSSS="";
    /**
     * The constructor keeps this reference rather than a copy, so changes made elsewhere show up
     * after a notify call.
     */
    private List<GetInvoiceSummaryView> invoiceList;
    private Context context;

    public NewNewAsmebleyAdapterView(Context context, List<GetInvoiceSummaryView> invoiceList) {
        this.context = context;
        this.invoiceList = invoiceList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fonts are reloaded each time a holder is created and kept in shared fields; every
        // later bind uses whichever load ran last.
        Font= Typeface.createFromAsset(parent.getContext().getAssets(),  "Muli-Regular.ttf");
        FontBold= Typeface.createFromAsset(parent.getContext().getAssets(),  "Muli-Bold.ttf");
        //Inflate layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.newnew_dispact_assbleyline_row,parent,false);
        //Return View Holder
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final GetInvoiceSummaryView item = invoiceList.get(position);
        // Each bind requests focus, so focus moves to the quantity field of whichever row was
        // bound most recently.
        viewHolder.Edt_Quantity.requestFocus();
        viewHolder.lbl_txt_part_desc.setText(invoiceList.get(position).getPartName());
        // The view named for the part number shows the customer name, and the item-code view shows
        // the part number.
        viewHolder.txt_PartNo.setText(invoiceList.get(position).getCustomerName());
        // Prefixing "" turns the value into text; a null reference would be shown as "null".
        viewHolder.txt_ItemCode.setText(""+invoiceList.get(position).getPartNo());
        viewHolder.txt_Prod_sofar.setText(""+invoiceList.get(position).getInvoiceQty());
        // The produced-so-far view and the stock view both show the invoice quantity.
        viewHolder.txt_Stock.setText(""+invoiceList.get(position).getInvoiceQty());

        viewHolder.lbl_txt_part_desc.setTypeface(FontExtraBold);
        viewHolder.lbl_txt_PartNo.setTypeface(Font);
        viewHolder.lbl_txt_Quantity.setTypeface(Font);
        viewHolder.txt_PartNo.setTypeface(Font);
        viewHolder.txt_ItemCode.setTypeface(Font);
        viewHolder.Edt_Quantity.setTypeface(Font);
        viewHolder.txt_Prod_sofar.setTypeface(Font);
        viewHolder.txt_Stock.setTypeface(Font);
    }
    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * This returns the live list, not a copy, so any change a caller makes affects what the
     * adapter displays.
     */
    public List<GetInvoiceSummaryView> getallrecords() {
        return invoiceList;
    }

    /**
     * A non-static inner holder, so each one keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView lbl_txt_part_desc,lbl_txt_PartNo,lbl_txt_Quantity,txt_PartNo,txt_ItemCode,txt_Prod_sofar,txt_Stock;
        private ImageView img_signature;
        EditText Edt_Quantity;
        private ImageView minus,ivVoucherImage;
        LinearLayout relativeLayout1;
        public ViewHolder(final View itemView) {
            super(itemView);

            lbl_txt_part_desc = (TextView)itemView.findViewById(R.id.lbl_txt_part_desc);
            lbl_txt_PartNo = (TextView)itemView.findViewById(R.id.lbl_txt_PartNo);
            lbl_txt_Quantity = (TextView)itemView.findViewById(R.id.lbl_txt_Quantity);
            txt_PartNo = (TextView)itemView.findViewById(R.id.txt_PartNo);
            // txt_ItemCode is looked up under the txt_Schl_qty id in the row layout.
            txt_ItemCode = (TextView)itemView.findViewById(R.id.txt_Schl_qty);
            Edt_Quantity = (EditText)itemView.findViewById(R.id.Edt_Quantity);
            txt_Prod_sofar = (TextView)itemView.findViewById(R.id.txt_Prod_sofar);
            txt_Stock = (TextView)itemView.findViewById(R.id.txt_Stock);
            minus =(ImageView)itemView.findViewById(R.id.minus);
            relativeLayout1 =(LinearLayout)itemView.findViewById(R.id.relativeLayout1);
        }
    }
}
