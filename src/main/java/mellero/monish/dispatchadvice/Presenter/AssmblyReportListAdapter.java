/*
 * Binds a list of invoice summary records into RecyclerView rows built from the hourly_row layout,
 * one record per row in list order. Fonts are loaded from assets when each holder is created and
 * kept in adapter fields, then applied to the row's views during binding, so creation must come
 * before a bind uses them. The record list is held by reference and getallrecords returns it as
 * is.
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

public class AssmblyReportListAdapter extends RecyclerView.Adapter<AssmblyReportListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, and both getItemCount and binding read it directly, so the caller must
     * notify the adapter after changing it.
     */
    private List<GetInvoiceSummaryView> records;
    String LstrPicture = "", lStrRemark = "", lStrSignature = "", lStrQty = "", lStrEmployeeImage = "", lStrSSS = "";
    Typeface Font, FontBold, FontExtraBold;

    public AssmblyReportListAdapter(Context context, List<GetInvoiceSummaryView> gallery) {
        this.context = context;
        this.records = gallery;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder reloads both faces from assets and overwrites the shared fields, so
        // every bind uses the latest load.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hourly_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        GetInvoiceSummaryView invoice = records.get(position);
        // Each bind asks for focus on this row's quantity box, so a later bind can take focus from
        // an earlier row.
        holder.Edt_Quantity.requestFocus();
        // Maps the record to the views: part name to the description label, customer name to
        // txt_PartNo, and part number to txt_ItemCode, whose view id is txt_Schl_qty.
        holder.lbl_txt_part_desc.setText(records.get(position).getPartName());
        holder.txt_PartNo.setText(records.get(position).getCustomerName());
        holder.txt_ItemCode.setText(records.get(position).getPartNo() + "");
        // Both the produced-so-far and the stock views show the invoice quantity. The empty-string
        // prefix turns each value into text before it reaches setText.
        holder.txt_Prod_sofar.setText("" + records.get(position).getInvoiceQty());
        holder.txt_Stock.setText("" + records.get(position).getInvoiceQty());
        holder.lbl_txt_part_desc.setTypeface(FontExtraBold);
        holder.lbl_txt_PartNo.setTypeface(Font);
        holder.lbl_txt_Quantity.setTypeface(Font);
        holder.txt_PartNo.setTypeface(Font);
        holder.txt_ItemCode.setTypeface(Font);
        holder.Edt_Quantity.setTypeface(Font);
        holder.txt_Prod_sofar.setTypeface(Font);
        holder.txt_Stock.setTypeface(Font);

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Returns the same list the adapter displays, not a copy.
     */
    public List<GetInvoiceSummaryView> getallrecords() {
        return records;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lbl_txt_part_desc, lbl_txt_PartNo, lbl_txt_Quantity, txt_PartNo, txt_ItemCode, txt_Prod_sofar, txt_Stock;
        EditText Edt_Quantity;
        private ImageView minus, img_signature, ivVoucherImage;
        LinearLayout relativeLayout1;

        public ViewHolder(View itemView) {
            super(itemView);
            lbl_txt_part_desc = (TextView) itemView.findViewById(R.id.lbl_txt_part_desc);
            lbl_txt_PartNo = (TextView) itemView.findViewById(R.id.lbl_txt_PartNo);
            lbl_txt_Quantity = (TextView) itemView.findViewById(R.id.lbl_txt_Quantity);
            txt_PartNo = (TextView) itemView.findViewById(R.id.txt_PartNo);
            txt_ItemCode = (TextView) itemView.findViewById(R.id.txt_Schl_qty);
            Edt_Quantity = (EditText) itemView.findViewById(R.id.Edt_Quantity);
            txt_Prod_sofar = (TextView) itemView.findViewById(R.id.txt_Prod_sofar);
            txt_Stock = (TextView) itemView.findViewById(R.id.txt_Stock);
            minus = (ImageView) itemView.findViewById(R.id.minus);
            relativeLayout1 = (LinearLayout) itemView.findViewById(R.id.relativeLayout1);


        }

    }

}
