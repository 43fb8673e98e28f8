/*
 * Shows a flat list of ItemList rows in a RecyclerView: rows whose getRowType() is RowType.HEADER
 * use the header layout, and every other row uses the item layout. getItemViewType turns the row
 * type into a view type. onCreateViewHolder inflates the matching layout and loads the two font
 * assets into shared fields, and onBindViewHolder fills the holder from the row at that position.
 * On item rows, the print label's text, colour and enabled state come from the row's print status
 * and from the "Print" and "RePrint" values read through DataHandler. Tapping the label passes
 * that row to the listener given to the constructor.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.DispatchView;
import mellero.monish.dispatchadvice.Model.ItemList;
import mellero.monish.dispatchadvice.Model.RowType;
import mellero.monish.dispatchadvice.R;

public class MyCustomDipatchAdapter extends RecyclerView.Adapter {
    /**
     * Scratch values that every item bind overwrites: the two rights strings from DataHandler and
     * the bound row's print status. They hold only the last bound row, so they are not per-row
     * state.
     */
    String lStrPrint = "", lStrRePrint = "";
    int PrintStatus = 0;

    private ArrayList<DispatchView> arrayList = new ArrayList<DispatchView>();
    private List<ItemList> ItemLists = new ArrayList<>();
    private Context context;
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches. A code added to
     * one must be handled in the other, or creating the holder throws.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder. RecyclerView creates a holder before
     * it binds one, so both are loaded before first use, and each creation reloads both from the
     * assets.
     */
    Typeface FontBold;
    Typeface Font;

    /**
     * Called from the print label's click handler with no null check, so it must be non-null
     * whenever an item row with an enabled label can be shown.
     */
    OnItemClickedListner onItemClickedListner;
    private DataHandler dataHandler;
    public interface OnItemClickedListner {
        void yesClicked(ItemList itemList);

    }



    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after the caller notifies the adapter. The DataHandler built here supplies the print rights
     * read while binding item rows.
     */
    public MyCustomDipatchAdapter(List<ItemList> ItemLists, OnItemClickedListner onItemClickedListner, Context context) {
        this.ItemLists = ItemLists;
        this.onItemClickedListner = onItemClickedListner;
        this.context = context;
        dataHandler = new DataHandler(this.context);
    }




    /**
     * viewType is the value getItemViewType returned for the position. Both branches replace
     * context with the parent's context, which the item bind later uses for colour lookups. Any
     * other view type throws a RuntimeException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
            FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
            // Inflated with attachToRoot false, because RecyclerView adds the holder's view to the
            // parent itself.
            final View Layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_header, parent, false);
            context = parent.getContext();
            return new HeaderViewHolder(Layoutview);
        } else if (viewType == TYPE_ITEM) {
            Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
            FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
            final View Layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_footer_row, parent, false);
            context = parent.getContext();
            return new ChildViewHolder(Layoutview);
        }
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    /**
     * Repeats the HEADER test from getItemViewType, so each cast below matches the holder type
     * created for this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (ItemLists.get(position).getRowType() == RowType.HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The label prefix is added in code: an invoice number of 12 shows as "Invoice No
            // :-12".
            headerHolder.txt_header_Challan.setText("Invoice No :-" + ItemLists.get(position).getInvoiceSrNo());
            headerHolder.txt_header_VehicleNo.setText(ItemLists.get(position).getVehicleNo());
            headerHolder.txt_header_PartyName.setText(ItemLists.get(position).getCustomerName());
            headerHolder.txt_header_TrnModeDesc.setText(ItemLists.get(position).getTransportMode());
            headerHolder.txt_header_SubDoc.setText(ItemLists.get(position).getDocDate());
            headerHolder.txt_EntryBy.setText(ItemLists.get(position).getEntryBy());
            headerHolder.txt_header_itedesc.setText(ItemLists.get(position).getConsigneeName());
            // The advice number goes to txt_lbl_ChallanNo, while txt_header_Challan above shows
            // the invoice number.
            headerHolder.txt_lbl_ChallanNo.setText("Advice No :-" + ItemLists.get(position).getAdviceSrNo());
            ItemLists.get(position).getSubDocDesc();
            headerHolder.txt_header_subdoctype.setText(ItemLists.get(position).getSubDocDesc());
            // Concatenating with an empty string gives setText the text form of the lot number,
            // whatever type getMobAdvLotSrNo returns. A number is therefore never taken as a
            // resource id.
            headerHolder.txt_header_OutTime.setText("" + ItemLists.get(position).getMobAdvLotSrNo());

            // Typefaces are reapplied on every bind, using the fields loaded by the most recent
            // onCreateViewHolder call.
            headerHolder.txt_lteDesc.setTypeface(Font);
            headerHolder.txt_header_itedesc.setTypeface(Font);

            headerHolder.txt_header_OutTime.setTypeface(FontBold);
            headerHolder.txt_lbl_OutTime.setTypeface(FontBold);
            headerHolder.txt_subdoctype.setTypeface(Font);
            headerHolder.txt_header_subdoctype.setTypeface(Font);
            headerHolder.txt_lbl_ChallanNo.setTypeface(FontBold);
            headerHolder.txt_header_Challan.setTypeface(Font);
            headerHolder.txt_ChallanType.setTypeface(Font);
            headerHolder.txt_header_PartyName.setTypeface(Font);
            headerHolder.txt_header_TrnModeDesc.setTypeface(Font);
            headerHolder.txt_header_VehicleNo.setTypeface(Font);
            headerHolder.txt_header_SubDoc.setTypeface(Font);
            headerHolder.txt_lbl_TrnModeDesc.setTypeface(Font);
            headerHolder.txt_lbl_PartyName.setTypeface(Font);
            headerHolder.txt_lbl_VehicleNo.setTypeface(Font);
            headerHolder.txt_lbl_SubDoc.setTypeface(Font);
            headerHolder.txt_entrytime.setTypeface(Font);
            // txt_header_Employeename, txt_entrytime and the column titles below get only a
            // typeface here; no text is set on them in this method.
            headerHolder.txt_header_Employeename.setTypeface(Font);
            headerHolder.txt_EntryBy.setTypeface(FontBold);
            headerHolder.txt_Invoice.setTypeface(FontBold);
            headerHolder.txt_hrd_partno.setTypeface(FontBold);
            headerHolder.txt_Item_Description.setTypeface(FontBold);
            headerHolder.txt_Qty.setTypeface(FontBold);
            headerHolder.txt_hdr_Print.setTypeface(FontBold);
            headerHolder.txt_header_Remark.setTypeface(FontBold);
        } else {
            // Held final so that the click listener set below captures this row object and does
            // not read the list again when tapped.
            final ItemList ItemList = ItemLists.get(position);
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            // Item rows whose getOldItemCode() is null are shown empty, with the print label
            // hidden, so a recycled holder keeps nothing of the row it showed before.
            if (ItemLists.get(position).getOldItemCode() != null) {

                // The invoice number fills both txt_Description and txt_invoice. txt_mnthlysales
                // gets the item description, and txt_yrlysales gets the quantity as text.
                childHolder.txt_Description.setText(ItemLists.get(position).getInvoiceSrNo());
                childHolder.txt_mnthlysales.setText(ItemLists.get(position).getItemDesc());
                childHolder.txt_yrlysales.setText("" + ItemLists.get(position).getQuantity());
                childHolder.txt_invoice.setText(ItemLists.get(position).getInvoiceSrNo());
                childHolder.txt_itemcode.setText(ItemLists.get(position).getOldItemCode());
                childHolder.txt_Remark.setText(ItemLists.get(position).getRemark());
                childHolder.txt_Description.setTypeface(FontBold);
                childHolder.txt_mnthlysales.setTypeface(FontBold);
                childHolder.txt_yrlysales.setTypeface(FontBold);
                childHolder.txt_invoice.setTypeface(FontBold);
                childHolder.txt_itemcode.setTypeface(FontBold);
                childHolder.txt_footer_print.setTypeface(FontBold);
                childHolder.txt_Remark.setTypeface(FontBold);
                // The rights are read again on each bind and compared with "yes" ignoring case.
                // "YES" grants the right, and any other value leads to "No Rights".
                lStrPrint = dataHandler.getData("Print");
                lStrRePrint = dataHandler.getData("RePrint");
                PrintStatus = ItemLists.get(position).getPrintStatus();
                // Reset before the status branch because statuses 1 to 3 never change visibility
                // or enabled state, and a recycled holder may still be hidden or disabled from an
                // earlier row.
                childHolder.txt_footer_print.setVisibility(View.VISIBLE);
                childHolder.txt_footer_print.setEnabled(true);
                // Statuses 1 and 2 depend on the Print right and status 3 on the RePrint right.
                // Statuses 4 to 7 disable the label with fixed text and colour, and any other
                // value hides it. For example, status 3 with RePrint "Yes" shows "Re-Print" in the
                // print colour. With RePrint "No" it shows "No Rights" in the delete colour but
                // stays enabled, so a tap still reaches the listener.
                if (PrintStatus == 1) {
                    if (lStrPrint.equalsIgnoreCase("yes")) {
                        childHolder.txt_footer_print.setText("Print");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.print));
                    } else {
                        childHolder.txt_footer_print.setText("No Rights");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.delete));
                    }
                } else if (PrintStatus == 2) {
                    if (lStrPrint.equalsIgnoreCase("yes")) {
                        childHolder.txt_footer_print.setText("Print");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.print));
                    } else {
                        childHolder.txt_footer_print.setText("No Rights");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.delete));
                    }
                } else if (PrintStatus == 3) {
                    if (lStrRePrint.equalsIgnoreCase("yes")) {
                        childHolder.txt_footer_print.setText("Re-Print");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.print));
                    } else {
                        childHolder.txt_footer_print.setText("No Rights");
                        childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.delete));
                    }
                } else if (PrintStatus == 4) {
                    // A disabled view does not deliver clicks, so statuses 4 to 7 never call
                    // yesClicked, even though the listener is set below.
                    childHolder.txt_footer_print.setEnabled(false);
                    childHolder.txt_footer_print.setText("ASN Pending");
                    childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.ASNPending));
                } else if (PrintStatus == 5) {
                    childHolder.txt_footer_print.setEnabled(false);
                    childHolder.txt_footer_print.setText("Re-Print");
                    childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMenuText));
                } else if (PrintStatus == 6) {
                    childHolder.txt_footer_print.setEnabled(false);
                    childHolder.txt_footer_print.setText("Un approved");
                    childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.Unapproved));
                } else if (PrintStatus == 7) {
                    childHolder.txt_footer_print.setEnabled(false);
                    childHolder.txt_footer_print.setText("Deleted");
                    childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.delete));
                } else {
                    childHolder.txt_footer_print.setVisibility(View.GONE);
                    childHolder.txt_footer_print.setEnabled(false);
                    childHolder.txt_footer_print.setText("Print");
                    childHolder.txt_footer_print.setBackgroundColor(ContextCompat.getColor(context, R.color.delete));
                }
                // Each bind sets a new listener that replaces the previous one, so a recycled
                // label always reports the row bound last.
                childHolder.txt_footer_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickedListner.yesClicked(ItemList);
                    }
                });
            } else {
                childHolder.txt_Description.setText("");
                childHolder.txt_mnthlysales.setText("");
                childHolder.txt_yrlysales.setText("");
                childHolder.txt_invoice.setText("");
                childHolder.txt_itemcode.setText("");
                childHolder.txt_Remark.setText("");
                childHolder.txt_footer_print.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts header rows and item rows together, since both are held in the same list.
     */
    @Override
    public int getItemCount() {
        return ItemLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only RowType.HEADER maps to TYPE_HEADER. Every other row type, including null, becomes
        // TYPE_ITEM.
        if (ItemLists.get(position).getRowType() == RowType.HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Looks up the header layout's views once per inflation, so binding does not search the view
     * tree each time.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        int dip = 0;
        private TextView txt_header_Remark;
        TableLayout country_table;
        private TextView txt_ChallanType, txt_EntryBy, txt_header_Employeename, txt_header_Challan, txt_header_VehicleNo, txt_header_PartyName, txt_header_TrnModeDesc, txt_header_SubDoc,
                txt_subdoctype, txt_header_subdoctype, txt_lteDesc, txt_header_itedesc, txt_lbl_VehicleNo, txt_lbl_TrnModeDesc, txt_lbl_PartyName, txt_lbl_SubDoc,
                txt_lbl_OutTime, txt_header_OutTime, txt_lbl_DriverName, txt_header_DriverName, txt_header_SupervisorName,
                txt_lbl_SupervisorName, txt_lbl_ChallanNo;
        private CardView crd_main;
        TextView t1, t2, header;
        TableRow row;
        private TextView txt_entrytime;
        private TextView txt_Invoice, txt_hrd_partno, txt_Item_Description, txt_Qty, txt_hdr_Print;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txt_header_Remark = (TextView) itemView.findViewById(R.id.txt_header_Remark);
            country_table = (TableLayout) itemView.findViewById(R.id.country_table);
            txt_ChallanType = (TextView) itemView.findViewById(R.id.txt_ChallanType);
            txt_EntryBy = (TextView) itemView.findViewById(R.id.txt_EntryBy);
            txt_header_Employeename = (TextView) itemView.findViewById(R.id.txt_header_Employeename);
            // The field and the layout id have different names. The view held here is
            // R.id.txt_header_ChallanNo, which receives the invoice number text.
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
            crd_main = (CardView) itemView.findViewById(R.id.crd_main);
            txt_entrytime = (TextView) itemView.findViewById(R.id.txt_entrytime);
            txt_Invoice = (TextView) itemView.findViewById(R.id.txt_Invoice);
            txt_hrd_partno = (TextView) itemView.findViewById(R.id.txt_hrd_partno);
            txt_Item_Description = (TextView) itemView.findViewById(R.id.txt_Item_Description);
            txt_Qty = (TextView) itemView.findViewById(R.id.txt_Qty);
            txt_hdr_Print = (TextView) itemView.findViewById(R.id.txt_hdr_Print);
            // One density-independent pixel converted to pixels for this display and truncated by
            // the int cast. For example, density 2.75 gives 2.75, and 2 is stored.
            dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, itemView.getResources().getDisplayMetrics());
        }

    }

    /**
     * Looks up the item layout's views once per inflation. Only the fields assigned in the
     * constructor refer to views; the others stay null.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_invoice, txt_Description, txt_sitecode, txt_mnthlysales, txt_yrlysales, txt_itemcode, txt_footer_print, txt_Remark;

        LinearLayout lyt_child, lyt_footer, lyt_subchild;
        View view_hide;
        TextView desc;
        Button btn_yes, btn_no;
        private TextView txt_ChallanType, txt_EntryBy, txt_header_Challan, txt_header_Employeename;

        public ChildViewHolder(View itemView) {
            super(itemView);
            lyt_footer = (LinearLayout) itemView.findViewById(R.id.lyt_footer);
            txt_invoice = (TextView) itemView.findViewById(R.id.txt_invoice);
            txt_Description = (TextView) itemView.findViewById(R.id.txt_Description);
            txt_sitecode = (TextView) itemView.findViewById(R.id.txt_sitecode);
            txt_mnthlysales = (TextView) itemView.findViewById(R.id.txt_mnthlysales);
            txt_yrlysales = (TextView) itemView.findViewById(R.id.txt_yrlysales);
            txt_itemcode = (TextView) itemView.findViewById(R.id.txt_itemcode);
            txt_footer_print = (TextView) itemView.findViewById(R.id.txt_footer_print);
            txt_Remark = (TextView) itemView.findViewById(R.id.txt_Remark);

        }
    }
}
