/*
 * Shows one row per dispatch record, built from eight parallel string lists that the constructor
 * stores in static fields. getCount takes its size from the challan-number list, and getView reads
 * every list at the same position. It shows the serial and bill numbers, document type, vehicle,
 * party name and sub-document type. It also turns the out time into 12-hour form. The inserted
 * flag picks a green success message or a red retry message, each with its own icon. The lists are
 * shared by every instance, and each new adapter replaces them.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import mellero.monish.dispatchadvice.R;

public class ListRecordsAdapter extends BaseAdapter
{
	/**
	 * Index i of each list describes the same record; because the fields are static, constructing
	 * another adapter changes what existing adapters display.
	 */
	public static ArrayList<String> listChallanNo;
	public static ArrayList<String> listRecordInserted;
	public static ArrayList<String> listSubDocType;
	public static ArrayList<String> listDocType;
	public static ArrayList<String> listPartyId;
	public static ArrayList<String> listPartyName;
	public static ArrayList<String> listVehicleNo;
	public static ArrayList<String> listOutTime;

	Context mContext;
	Typeface Font,FontBold;
	public ListRecordsAdapter(Context context, ArrayList<String> listChallanNo_,
			ArrayList<String> listPartyId_, ArrayList<String> listPartyName_,
			ArrayList<String> listVehicleNo_,ArrayList<String> listDocType_,
			ArrayList<String> listRecordInserted_,ArrayList<String> listSubDocType_,ArrayList<String> listOutTime_ ) {
		mContext = context;
		listChallanNo = listChallanNo_;
		listPartyId = listPartyId_;
		listDocType = listDocType_;
        listPartyName = listPartyName_;
        listVehicleNo = listVehicleNo_;
        listRecordInserted = listRecordInserted_;
        listSubDocType = listSubDocType_;
        listOutTime = listOutTime_;
	}

		@Override
		public int getCount() {
			// Every other list must hold at least this many entries, or getView's get(position)
			// throws IndexOutOfBoundsException.
			return listChallanNo.size();
	    }
		
		@Override
		public Object getItem(int position) {
	                // Always returns null, so row data has to be read from the static lists rather
	                // than through the adapter.
	                return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		   // A fresh row is inflated on every call and convertView is never reused; both typefaces
		   // are also reloaded from assets each time.
		   LayoutInflater inflater = (LayoutInflater)mContext
		        .getSystemService(Context. LAYOUT_INFLATER_SERVICE);
		   Font = Typeface.createFromAsset(mContext.getAssets(), "Muli-Regular.ttf");
		   FontBold = Typeface.createFromAsset(mContext.getAssets(), "Muli-Bold.ttf");

		   View gridView_ = inflater.inflate(R.layout.custom_list_row, parent, false);
		
		   TextView tvMachine = (TextView) gridView_.findViewById(R.id.txt_lbl_MachineCode);
		   TextView tvMachine1 = (TextView) gridView_.findViewById(R.id.txt_header_MachineCode);
		   TextView tvCurrent = (TextView) gridView_.findViewById(R.id.txt_lbl_Current);
		   TextView tvCurrent1 = (TextView) gridView_.findViewById(R.id.txt_header_Current);
		   TextView tvVoltage = (TextView) gridView_.findViewById(R.id.txt_lbl_Voltage);
		   TextView tvVoltage1 = (TextView) gridView_.findViewById(R.id.txt_header_Voltage);
		   TextView tvGasFlow = (TextView) gridView_.findViewById(R.id.txt_lbl_GasFlowAct);
		   TextView tvGasFlow1 = (TextView) gridView_.findViewById(R.id.txt_header_GasFlowAct);
		   TextView tvChkEarthing = (TextView) gridView_.findViewById(R.id.txt_lbl_Chck_earthing);
		   TextView tvChkEarthing1 = (TextView) gridView_.findViewById(R.id.txt_header_Chck_earthing);
		   TextView tvClnMachine = (TextView) gridView_.findViewById(R.id.txt_lbl_Cln_Machine);
		   TextView tvClnMachine1 = (TextView) gridView_.findViewById(R.id.txt_header_Cln_Machine);
		   TextView tvOilLeakage = (TextView) gridView_.findViewById(R.id.txt_lbl_OilLeakage);
		   TextView tvOilLeakage1 = (TextView) gridView_.findViewById(R.id.txt_header_OilLeakage);
		   TextView tvEntryBy = (TextView) gridView_.findViewById(R.id.txt_entryby);
		   TextView tvEntryTime = (TextView) gridView_.findViewById(R.id.txt_entrytime);
		   TextView tvRemark = (TextView) gridView_.findViewById(R.id.txt_header_Remark);
		   TextView tvRemark1 = (TextView) gridView_.findViewById(R.id.txt_lbl_Remark);
		   TextView tvType = (TextView) gridView_.findViewById(R.id.txt_lbl_fretime);
		   TextView tvType1 = (TextView) gridView_.findViewById(R.id.txt_header_fretime);
		   ImageView imgProblem = (ImageView) gridView_.findViewById(R.id.img_status);
		   
		   tvMachine.setTypeface(Font);
		   tvMachine1.setTypeface(FontBold);
		   tvCurrent.setTypeface(Font);
		   tvCurrent1.setTypeface(Font);
		   tvVoltage.setTypeface(Font);
		   tvVoltage1.setTypeface(Font);
		   tvGasFlow1.setTypeface(Font);
		   tvGasFlow.setTypeface(Font);
		   tvChkEarthing.setTypeface(Font);
		   tvChkEarthing1.setTypeface(Font);
		   tvClnMachine.setTypeface(Font);
		   tvClnMachine1.setTypeface(Font);
		   tvOilLeakage.setTypeface(Font);
		   tvOilLeakage1.setTypeface(Font);
		   tvEntryBy.setTypeface(FontBold);
		   tvEntryTime.setTypeface(Font);
		   tvRemark1.setTypeface(Font);
		   tvRemark.setTypeface(Font);
		   tvType1.setTypeface(FontBold);
		   tvType.setTypeface(FontBold);
		   
		   // The value from listPartyId is displayed labelled as the serial number.
		   String srno = listPartyId.get(position);
		   tvType.setText("SrNo:- "+srno);
		   tvType1.setText("Bill No :- "+listChallanNo.get(position));
		   tvGasFlow1.setText(listDocType.get(position));
		   tvMachine1.setText("SrNo:- "+srno + "  Bill No :- "+listChallanNo.get(position));
		   tvCurrent1.setText(listVehicleNo.get(position));
		   
		   String  outTime= listOutTime.get(position);
		   
		   // keep only the hour and minute parts of the out time
		   StringTokenizer	myDate 	= new StringTokenizer(outTime, ":");
		   // outTime needs at least two colon-separated parts, e.g. "14:35:00" gives "14:35"; a
		   // value without a colon makes nextToken throw NoSuchElementException.
		   String ot_date = myDate.nextToken().toString() + ":" + myDate.nextToken().toString();

			try {
				
				// Reads 24-hour text and rewrites it as 12-hour with a marker, e.g. "14:35"
				// becomes "02:35 PM".
				SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
				SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
				Date date;
				
				date = parseFormat.parse(ot_date);
				System.out.println(displayFormat.format(date) + " = " + parseFormat.format(date));
				
				ot_date = displayFormat.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
		   
		   tvRemark.setText(ot_date);
		   	
		   	// The inserted flag counts as success only when it equals "true", ignoring case; any
		   	// other text takes the failure branch.
		   	if(listRecordInserted.get(position).equalsIgnoreCase("true")){
		   		tvEntryBy.setText("Record Inserted Sucessfully");
		   		imgProblem.setBackgroundResource((R.drawable.ic_done_all_green_700_36dp));
		   		tvEntryBy.setTextColor(mContext.getResources().getColor(R.color.darkgreen));
		   	}else
		   	{
		   		// Failure shows red text and the red icon.
		   		tvEntryBy.setText("Record Not Inserted Try Again");
		   		tvEntryBy.setTextColor(Color.RED);
		   		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		   	    anim1.setDuration(50);
		   	    anim1.setStartOffset(20);
		   	    anim1.setRepeatMode(Animation.REVERSE);
		   	    anim1.setRepeatCount(Animation.INFINITE);
		   		imgProblem.setBackgroundResource((R.drawable.ic_highlight_off_red_700_36dp));
		   	}
		   	
		   // The sub-document type appears in both tvEntryTime and tvOilLeakage1.
		   tvEntryTime.setText(listSubDocType.get(position));
		   tvClnMachine1.setText(listPartyName.get(position));
		   tvOilLeakage1.setText(listSubDocType.get(position));

		   return gridView_;
		}
	
		
}
