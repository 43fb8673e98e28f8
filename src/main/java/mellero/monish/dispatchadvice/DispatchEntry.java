/*
 * Runs the dispatch advice entry screen. The user finds a customer, consignee and item by typing
 * text and tapping the field's right drawable, which asks the server for matching rows and shows
 * them as a drop-down. Picking an item starts a chain of requests: sub document types, then
 * transport modes, then vehicles. Each request is started from the callback of the one before, and
 * each shows a progress dialog held in one shared field. Picked codes live in string fields until
 * submit checks the form, copies the codes into one request body, asks for confirmation and posts
 * it. The customer should be picked before the item, since the item search and the sub document
 * request both send the customer code.
 */
package mellero.monish.dispatchadvice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mellero.monish.dispatchadvice.Model.ApiService;
import mellero.monish.dispatchadvice.Model.ConnectionDetector;
import mellero.monish.dispatchadvice.Model.DataHandler;
import mellero.monish.dispatchadvice.Model.ErrorResponse;
import mellero.monish.dispatchadvice.Model.GetSubDocumentType;
import mellero.monish.dispatchadvice.Model.RetMsg;
import mellero.monish.dispatchadvice.Model.SendBodyDispatchAdviceEntry;
import mellero.monish.dispatchadvice.Presenter.DrawableClickListener;
import mellero.monish.dispatchadvice.Presenter.GetCustomersAdapter;
import mellero.monish.dispatchadvice.Presenter.GetItemsAdapter;
import mellero.monish.dispatchadvice.Presenter.GetSubDocumentTypeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetTransportModeAdapter;
import mellero.monish.dispatchadvice.Presenter.GetVehiclesAdapter;
import mellero.monish.dispatchadvice.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.dispatchadvice.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every drop-down row here is a GetSubDocumentType that carries a text shown to the user and a
 * value sent to the server. The value fields below stay empty strings until a row is picked.
 */
public class DispatchEntry extends BaseActivity {
	/**
	 * Code of the chosen sub document type. A drop-down pick sets it, or it is taken directly when
	 * the server returns exactly one type.
	 */
	String lStrgetSubDocValue = "";
	/**
	 * Today's date, taken once when the screen is created and sent as the document date. It does
	 * not change while the screen stays open.
	 */
	String currentDateTimeString = "";
	/**
	 * Device identifier from Settings.Secure.ANDROID_ID, sent with each posted advice.
	 */
	String android_id = "";
	String lStrUserCode = "";
	String lStrgetTransportMode = "";
	String lStrconsigneeValue = "";
	String lStrItemCodeeValue = "";
	/**
	 * Customer code from the last customer pick. The item search and the sub document request both
	 * send it, as an empty string if no customer has been picked.
	 */
	String lStrGetCustomersValue = "";
	// The texts of the picked customer, consignee and item rows: submit takes a code only
	// while its field still shows the text picked with it.
	String lStrCustomerDesc = "", lStrconsigneeDesc = "", lStrItemDesc = "";
	String lStrConsingeSearch = "";
	/**
	 * Text of the last customer or consignee search; both searches write this one field.
	 */
	String lStrpStrSearch = "";
	String lStrgetVechicalValue = "";
	/**
	 * Message of the last failed post. ErrorMessgaesMthd reads it as the dialog body.
	 */
	String lStrErrorStatus = "";
	/**
	 * Site code read under the key "SiteCodes" and sent in the request body. The header instead
	 * shows the value stored under "SiteCode".
	 */
	String lStrSSSiteCode = "";
	/**
	 * One request body, created once and reused for every submit. Each submit that passes the
	 * checks overwrites all of its fields before the confirmation dialog opens.
	 */
	SendBodyDispatchAdviceEntry sendbody;
	private Button btnSubmit;
	private TextView txtSelectDate, txtDisplayDate, txtSelectTime,
			txtDisplayTime, txtLblSubDoc, txtLblCustomer, txtLblConsignee,
			txtLblItemCode, txtLblTransportMode, txtLblVehicle,
			txtQTY, txtLblRequiredBy;
	private RelativeLayout topHeaderss;
	private LinearLayout topLinearLayoutId;
	private AutoCompleteTextView autoSubDoc, autoCustomer, autoconsignee,
			autoItemCode, autoTransportMode, autoVehicle, autoRequiredBy;
	/**
	 * Built only when the server returns more than one sub document type. The sub document pick
	 * handler reads rows from it by position.
	 */
	GetSubDocumentTypeAdapter AdapterSubDocumentType;
	GetCustomersAdapter AdapterGetCustomersAdapter;
	GetItemsAdapter AdapterGetItemsAdapter;
	GetTransportModeAdapter AdapterGetTransportModeAdapterType;
	GetVehiclesAdapter AdapterVehiclesType;
	/**
	 * Last lists returned by the server. Each adapter wraps one of these after a cast to
	 * ArrayList, so a list of any other class would make that cast throw.
	 */
	private List<GetSubDocumentType> getSSubDocumentTypelist,
			geGetCustomersAdapterAdapterlist, getItemsAdapterlist,
			getGetTransportModeAdapterlist, getVehicleslist;

	private EditText EdtQTY;

	private ImageView imgSelectDate, imgSelectTime;
	private DataHolder session;
	/**
	 * Progress dialog of the request now running. Each request method replaces it with a new one,
	 * and callbacks dismiss whatever it holds when they run.
	 */
	private ProgressDialog dialog;
	private ViewStub vsHeader;
	private DataHandler datHandler;
	private ConnectionDetector connectionDetector;
	Typeface Font;
	Typeface FontBold;

	/**
	 * Must run after setContentView; before that, findViewById finds no views and every field here
	 * would be null.
	 */
	private void assignViews() {
		vsHeader = (ViewStub) findViewById(R.id.vsHeader);
		topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
		topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);
		txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
		txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);
		imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);
		txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);
		txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
		imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);
		txtLblSubDoc = (TextView) findViewById(R.id.txt_lbl_Sub_doc);
		autoSubDoc = (AutoCompleteTextView) findViewById(R.id.auto_Sub_doc);
		txtLblCustomer = (TextView) findViewById(R.id.txt_lbl_Customer);
		autoCustomer = (AutoCompleteTextView) findViewById(R.id.autoCustomer);
		txtLblConsignee = (TextView) findViewById(R.id.txt_lbl_consignee);
		autoconsignee = (AutoCompleteTextView) findViewById(R.id.autoconsignee);
		txtLblItemCode = (TextView) findViewById(R.id.txt_lbl_Item_Code);
		autoItemCode = (AutoCompleteTextView) findViewById(R.id.auto_Item_Code);
		txtLblTransportMode = (TextView) findViewById(R.id.txt_lbl_transport_mode);
		autoTransportMode = (AutoCompleteTextView) findViewById(R.id.auto_transport_mode);
		txtLblVehicle = (TextView) findViewById(R.id.txt_lbl_Vehicle);
		autoVehicle = (AutoCompleteTextView) findViewById(R.id.auto_Vehicle);
		txtQTY = (TextView) findViewById(R.id.txt_QTY);
		EdtQTY = (EditText) findViewById(R.id.Edt_QTY);
		txtLblRequiredBy = (TextView) findViewById(R.id.txt_lbl_RequiredBy);
		autoRequiredBy = (AutoCompleteTextView) findViewById(R.id.auto_RequiredBy);
		btnSubmit = (Button) findViewById(R.id.btn_Submit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Regular face for labels and fields; the bold face is used only on the submit button.
		Font = Typeface.createFromAsset(getAssets(), "Muli-Regular.ttf");
		FontBold = Typeface.createFromAsset(getAssets(), "Muli-Bold.ttf");

		setContentView(R.layout.activity_dispatch_entry);
		// Stored values such as site and user codes are read from DataHandler by key.
		datHandler = new DataHandler(getApplicationContext());
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Site code and name are used only in the header title.
		String lStrsiteCode = datHandler.getData("SiteCode");
		String lStrsiteName = datHandler.getData("SiteName");

		sendbody = new SendBodyDispatchAdviceEntry();
		session = new DataHolder(this);
		setHeader("Dispatch Entry For " + lStrsiteCode + " : " + lStrsiteName,
				true, true);

		assignViews();
		lStrUserCode = datHandler.getData("UserCode");
		lStrSSSiteCode = datHandler.getData("SiteCodes");

		txtSelectDate.setTypeface(Font);
		txtDisplayDate.setTypeface(Font);
		txtSelectTime.setTypeface(Font);
		txtDisplayTime.setTypeface(Font);
		txtLblSubDoc.setTypeface(Font);
		autoSubDoc.setTypeface(Font);
		txtLblCustomer.setTypeface(Font);
		autoCustomer.setTypeface(Font);
		txtLblConsignee.setTypeface(Font);
		autoconsignee.setTypeface(Font);
		txtLblItemCode.setTypeface(Font);
		autoItemCode.setTypeface(Font);
		txtLblTransportMode.setTypeface(Font);
		autoTransportMode.setTypeface(Font);
		txtLblVehicle.setTypeface(Font);
		autoVehicle.setTypeface(Font);
		txtQTY.setTypeface(Font);
		EdtQTY.setTypeface(Font);
		txtLblRequiredBy.setTypeface(Font);
		autoRequiredBy.setTypeface(Font);
		btnSubmit.setTypeface(FontBold);

		android_id = Secure.getString(getApplicationContext()
				.getContentResolver(), Secure.ANDROID_ID);

		// Month first, then day, then the four-digit year, formatted in the device's default
		// locale.
		SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");

		currentDateTimeString = df1.format(new Date());

		txtDisplayDate.setText(currentDateTimeString);

		// begin For Sub Document Type
		autoSubDoc.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Opens the whole list on any touch. Returning false leaves the event unconsumed,
				// so the field still takes focus and places the cursor as usual.
				autoSubDoc.showDropDown();
				return false;
			}
		});

		autoSubDoc.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Clears the "Select Sub Doc.Type" error a failed submit may have left on this
				// field.
				autoSubDoc.setError(null);
				if (view != null) {
					// Hides the keyboard once a row is chosen, since the pick completes the field.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				try {
					autoSubDoc.setError(null);
					parent.getItemAtPosition(position).toString();
					// The row comes from the multi-row sub document adapter. With a single type
					// the field is locked and this handler is not reached by a pick.
					GetSubDocumentType entry = AdapterSubDocumentType
							.getItem(position);

					String lStrSubDocumentText = entry.getText();
					lStrgetSubDocValue = entry.getValue();
					// Moves the user on to the next field to fill.
					autoTransportMode.requestFocus();
					Toast.makeText(
							getApplicationContext(),
							lStrSubDocumentText + " " + lStrgetSubDocValue,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		// end For Sub Document Type

		// begin For Transport Mode
		autoTransportMode.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				autoTransportMode.showDropDown();
				return false;
			}
		});

		autoTransportMode.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				autoTransportMode.setError(null);
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				try {
					autoTransportMode.setError(null);
					parent.getItemAtPosition(position).toString();
					GetSubDocumentType entry = AdapterGetTransportModeAdapterType
							.getItem(position);

					String lStrTransportModeText = entry.getText();
					lStrgetTransportMode = entry.getValue();
					autoVehicle.requestFocus();

					// these transport modes have no vehicle, so the mode itself fills the vehicle field
					if (lStrTransportModeText.equalsIgnoreCase("BY HAND")) {
						// Example: picking "BY HAND" puts "BY HAND" in the vehicle field. That
						// text then passes the vehicle check at submit and is sent as the vehicle
						// number.
						autoVehicle.setText(lStrTransportModeText);
					} else if (lStrTransportModeText
							.equalsIgnoreCase("BY POST")) {
						autoVehicle.setText(lStrTransportModeText);
					} else if (lStrTransportModeText
							.equalsIgnoreCase("BY POST")) {
						autoVehicle.setText(lStrTransportModeText);
					} else if (lStrTransportModeText
							.equalsIgnoreCase("TEJAS COURIERS")) {
						autoVehicle.setText(lStrTransportModeText);
					} else {
						// Any other mode clears the vehicle field, so after changing modes a
						// vehicle has to be picked or typed again.
						autoVehicle.setText("");
					}

					Toast.makeText(
							getApplicationContext(),
							lStrTransportModeText + " " + lStrgetSubDocValue,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		// end For Transport Mode

		// begin For Vehicle
		autoVehicle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				autoVehicle.showDropDown();
				return false;
			}
		});

		autoVehicle.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				autoVehicle.setError(null);
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				try {
					autoVehicle.setError(null);
					parent.getItemAtPosition(position).toString();
					GetSubDocumentType entry = AdapterVehiclesType
							.getItem(position);

					String lStrVehicleesText = entry.getText();
					// The vehicle code is kept, but the body sends the vehicle field's text. A
					// vehicle number typed without a pick therefore passes too.
					lStrgetVechicalValue = entry.getValue();
					EdtQTY.requestFocus();
					Toast.makeText(
							getApplicationContext(),
							lStrVehicleesText + " " + lStrgetVechicalValue,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		// end For Vehicle

		// begin For Customers
		autoCustomer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				autoCustomer.showDropDown();
				return false;
			}
		});

		autoCustomer.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				autoCustomer.setError(null);
				try {

					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

					// The row is read from the list attached to the tapped field, not from an
					// adapter field.
					GetSubDocumentType entry = (GetSubDocumentType) parent
							.getItemAtPosition(position);
					String lStrTextName = entry.getText();
					lStrGetCustomersValue = entry.getValue();
					// Remembered so submit can check that the customer field still shows exactly
					// this text.
					lStrCustomerDesc = lStrTextName;

					// The customer name becomes the default consignee. If it is left unchanged,
					// submit sends the customer code as the consignee code.
					autoconsignee.setText(lStrTextName);

					// Focus skips the consignee field and goes straight to the item.
					autoItemCode.requestFocus();
					Toast.makeText(getApplicationContext(),
							lStrGetCustomersValue, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// search customers when the right drawable is clicked
		autoCustomer.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(
				autoCustomer) {
			@Override
			public boolean onDrawableClick() {
				String lstrCustomers = autoCustomer.getText().toString();
				// Empty text shows a hint instead of searching; any non-empty text, even one
				// character, starts the request.
				if (!lstrCustomers.equalsIgnoreCase("")) {
					GetNewFilterSupplierList();
				} else {
					Toast.makeText(getApplicationContext(),
							"Enter Few Characters For Customer Name",
							Toast.LENGTH_SHORT).show();
				}

				return true;
			}
		});
		// end For Customers

		// begin For Consinee
		autoconsignee.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				autoconsignee.showDropDown();
				return false;
			}
		});

		autoconsignee.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				autoconsignee.setError(null);
				try {

					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

					// Reads the row from this field's own list: the consignee search also fills
					// the shared customer adapter field, which may hold the customer list.
					GetSubDocumentType entry = (GetSubDocumentType) parent
							.getItemAtPosition(position);
					String lStrTextName = entry.getText();
					lStrconsigneeValue = entry.getValue();
					// Kept so submit can tell a picked consignee from text edited after the pick.
					lStrconsigneeDesc = lStrTextName;

					autoconsignee.setText(lStrTextName);

					autoItemCode.requestFocus();
					Toast.makeText(getApplicationContext(), lStrconsigneeValue,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// search consinees when the right drawable is clicked
		autoconsignee.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(
				autoconsignee) {
			@Override
			public boolean onDrawableClick() {
				String lstrCustomers = autoconsignee.getText().toString();
				// The same empty-text rule as the customer search applies, and the hint text is
				// shared with it.
				if (!lstrCustomers.equalsIgnoreCase("")) {
					GetNewConsineeList();
				} else {
					Toast.makeText(getApplicationContext(),
							"Enter Few Characters For Customer Name",
							Toast.LENGTH_SHORT).show();
				}

				return true;
			}
		});
		// end For Consinee

		// begin For Items
		autoItemCode.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				autoItemCode.showDropDown();
				return false;
			}
		});

		autoItemCode.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				autoItemCode.setError(null);
				try {

					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

					// Reads from the latest item adapter, which is the one attached to this field
					// by GetItems.
					GetSubDocumentType entry = AdapterGetItemsAdapter
							.getItem(position);
					String lStrItemCodes = entry.getText();
					lStrItemCodeeValue = entry.getValue();
					// Kept so submit can check that the item field still shows the picked text.
					lStrItemDesc = lStrItemCodes;

					autoItemCode.setText(lStrItemCodes);
					autoSubDoc.requestFocus();
					// Sub document types are fetched only for a picked item with a non-empty code,
					// and only when online. Offline, the sub document, transport mode and vehicle
					// lists are not loaded by this pick.
					if (!lStrItemCodeeValue.equalsIgnoreCase("")) {
						if (connectionDetector.isConnectingToInternet()) {
							GetSubDocumentType();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.no_internet),
									Toast.LENGTH_SHORT).show();
						}
					}
					Toast.makeText(getApplicationContext(),
							lStrItemCodeeValue, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// search items when the right drawable is clicked
		autoItemCode.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(
				autoItemCode) {
			@Override
			public boolean onDrawableClick() {
				String lstrCustomers = autoItemCode.getText().toString();
				// Any non-empty text starts the item search; it reuses the customer hint when the
				// field is empty.
				if (!lstrCustomers.equalsIgnoreCase("")) {
					GetItems();
				} else {
					Toast.makeText(getApplicationContext(),
							"Enter Few Characters For Customer Name",
							Toast.LENGTH_SHORT).show();
				}

				return true;
			}
		});
		// end For Items

		// begin For Save Details
		btnSubmit.setOnClickListener(new OnClickListener() {
			// Reads the text each field shows now. The codes gathered by earlier picks are checked
			// against that text before anything is sent.
			public void onClick(View v) {

				String lStrSubDoc = autoSubDoc.getText().toString();
				String lStrCustomer = autoCustomer.getText().toString();
				String lStrconsinees = autoconsignee.getText().toString();
				String lStrItemCode = autoItemCode.getText().toString();
				String lStrTransportMode = autoTransportMode.getText()
						.toString();
				String lStrvechicles = autoVehicle.getText().toString();
				String lStrQTY = EdtQTY.getText().toString();

				// Checks run in screen order, and each step clears the error left by the step
				// before. Only the first empty field is flagged on each press. Customer, consignee
				// and item must show the text picked from their lists (a consignee may show the
				// customer's).
				if (lStrCustomer.equalsIgnoreCase("") || !lStrCustomer.equals(lStrCustomerDesc)) {
					autoSubDoc.setError(null);
					autoCustomer.setError("Select Customer");
					autoCustomer.requestFocus();
				} else if (lStrconsinees.equalsIgnoreCase("") || !(lStrconsinees.equals(lStrconsigneeDesc) || lStrconsinees.equalsIgnoreCase(lStrCustomer))) {
					autoCustomer.setError(null);
					autoconsignee.setError("Select Consignee");
					autoconsignee.requestFocus();
				} else if (lStrItemCode.equalsIgnoreCase("") || !lStrItemCode.equals(lStrItemDesc)) {
					autoconsignee.setError(null);
					autoItemCode.setError("Select ItemCode");
					autoItemCode.requestFocus();
				} else if (lStrSubDoc.equalsIgnoreCase("")) {
					autoItemCode.setError(null);
					autoSubDoc.setError("Select Sub Doc.Type");
					autoSubDoc.requestFocus();
				} else if (lStrTransportMode.equalsIgnoreCase("")) {
					autoSubDoc.setError(null);
					autoTransportMode.setError("Select Transport Mode");
					autoTransportMode.requestFocus();
				} else if (lStrvechicles.equalsIgnoreCase("")) {
					autoTransportMode.setError(null);
					autoVehicle.setError("Select Vechicel No.");
					autoVehicle.requestFocus();
				} else if (lStrQTY.equalsIgnoreCase("") || lStrQTY.equals(".")) {
					autoVehicle.setError(null);
					EdtQTY.setError("Enter Quantity");
					EdtQTY.requestFocus();
				} else {
					EdtQTY.setError(null);
					// The field texts are read again for the body. Customer and consignee are
					// compared below, and the vehicle text is what gets sent.
					String lStrlStrCustomer = autoCustomer.getText().toString();
					String lStrlStrconsignee = autoconsignee.getText()
							.toString();
					autoItemCode.getText().toString();
					autoTransportMode.getText().toString();
					String lStrlStrVehicle = autoVehicle.getText().toString();
					Float lStrlStrQTY;
					// The quantity was checked above for being non-empty and not a lone decimal
					// point, the only other text the decimal keypad lets through.
					lStrlStrQTY = Float.parseFloat(EdtQTY.getText().toString());
					// same name for customer and consignee means the customer is the consignee
					if (lStrlStrCustomer.equalsIgnoreCase(lStrlStrconsignee)) {
						// Example: the customer code is C01 and the consignee field still shows
						// the customer name. The names match, so C01 is sent as the consignee code
						// too, replacing the code of any earlier consignee pick.
						lStrconsigneeValue = lStrGetCustomersValue;
					}
					sendbody.setSiteCode(lStrSSSiteCode);
					// These values are fixed, not taken from the form: serial number 0 and empty
					// strings for the document code and the advice and invoice numbers.
					sendbody.setMobAdviceSrNo(0);
					sendbody.setDocDate(currentDateTimeString);
					sendbody.setDocCode("");
					// Codes come from the picks, not from the field texts. The vehicle is the
					// exception, being sent as the field's text.
					sendbody.setSubDocCode(lStrgetSubDocValue);
					sendbody.setAcNo(lStrGetCustomersValue);
					sendbody.setConsigneeAcNo(lStrconsigneeValue);
					sendbody.setItemCode(lStrItemCodeeValue);
					// Example: the quantity field shows "2.5", so 2.5 is sent.
					sendbody.setQuantity(lStrlStrQTY);
					sendbody.setTransportMode(lStrgetTransportMode);
					sendbody.setVehicleNo(lStrlStrVehicle);
					sendbody.setAdviceSrNo("");
					sendbody.setInvoiceSrNo("");
					sendbody.setUserCode(lStrUserCode);
					sendbody.setDeviceID(android_id);

					AlertDialog.Builder builder = new AlertDialog.Builder(
							DispatchEntry.this);
					// Not cancelable, so only YES or NO closes it. With NO the filled body stays
					// unsent until a later submit overwrites it.
					builder.setCancelable(false);
					builder.setTitle("Confirm Advice...");
					builder.setMessage("Are you sure you want save this advice?");
					builder.setIcon(R.drawable.ic_save_red_700_24dp);
					builder.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Connectivity is checked again at confirmation, since it may
									// have changed while the dialog was open.
									if (connectionDetector
											.isConnectingToInternet()) {
										PostDispatchAdviceEntry();
									} else {
										Toast.makeText(
												getApplicationContext(),
												getResources()
														.getString(
																R.string.no_internet),
												Toast.LENGTH_SHORT).show();
									}
								}
							});
					builder.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Toast.makeText(getApplicationContext(),
											"You clicked on NO",
											Toast.LENGTH_SHORT).show();
									dialog.cancel();
								}
							});
					builder.show();

				}

			}
		});

		// end For Save Details

	}

	// Method for GetSubDocumentType
	public void GetSubDocumentType() {
		// Each request method first puts a new non-cancelable spinner into the shared dialog
		// field, which keeps the form from being touched until a callback dismisses it.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading SubDocType...");
		dialog.show();
		// Cleared first so the previous item's sub document text does not stay on screen while the
		// types for the new item load.
		autoSubDoc.setText("");
		RestAdapter.getRestAdapter()
				.create(ApiService.class)
				.GetSubDocumentType(lStrGetCustomersValue, lStrItemCodeeValue,
						new Callback<List<GetSubDocumentType>>() {
							public void success(
									List<GetSubDocumentType> GetSubDocumentType,
									retrofit.client.Response response) {
								getSSubDocumentTypelist = GetSubDocumentType;
								// A null or empty result leaves the field empty, as cleared above.
								// Submit then stops at "Select Sub Doc.Type".
								if (getSSubDocumentTypelist != null
										&& !getSSubDocumentTypelist.isEmpty()) {
									// Example: one type is returned, so its text fills the field,
									// the field is locked, and its code is stored at once with no
									// pick needed. With two or more types, the field is unlocked
									// and the list becomes its drop-down.
									if (getSSubDocumentTypelist.size() == 1) {
										autoSubDoc
												.setText(getSSubDocumentTypelist
														.get(0).getText());
										autoSubDoc.setEnabled(false);
										lStrgetSubDocValue = getSSubDocumentTypelist
												.get(0).getValue();
										autoTransportMode.requestFocus();
									} else {
										autoSubDoc.setEnabled(true);
										AdapterSubDocumentType = new GetSubDocumentTypeAdapter(
												DispatchEntry.this,
												(ArrayList<GetSubDocumentType>) getSSubDocumentTypelist);
										autoSubDoc
												.setAdapter(AdapterSubDocumentType);
									}

								}
								// Dismissed before GetTransportMode runs, because that call puts a
								// new dialog into the same field. In the other order the new
								// dialog would be dismissed and this one left showing.
								dialog.dismiss();
								if (connectionDetector
										.isConnectingToInternet()) {
									GetTransportMode();
								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.no_internet),
											Toast.LENGTH_SHORT).show();
								}
							}

							public void failure(RetrofitError retrofitError) {
								// Retrofit parses the error body as ErrorResponse. A message is
								// shown only when one parses, and the invalid-session text sends
								// the user to the login screen.
								ErrorResponse errorResponse = (ErrorResponse) retrofitError
										.getBodyAs(ErrorResponse.class);
								if (errorResponse != null) {
									dialog.dismiss();
									if (errorResponse.getMessage() != null) {
										String lStrError = errorResponse.getMessage();
										Toast.makeText(
												getApplicationContext(),
												lStrError,
												Toast.LENGTH_SHORT).show();
										if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
											Toast.makeText(
													getApplicationContext(), lStrError,
													Toast.LENGTH_SHORT).show();
											Intent i = new Intent(
													getApplicationContext(),
													LoginActivity.class);
											startActivity(i);
											finish();
										}

									}
								}
								// The chain goes on to transport modes after a failure as well, so
								// the other lists still load.
								dialog.dismiss();
								if (connectionDetector
										.isConnectingToInternet()) {
									GetTransportMode();
								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.no_internet),
											Toast.LENGTH_SHORT).show();
								}
							}

						});
	}

	// end Method for GetSubDocumentType
	// Method for Get Transport Mode
	public void GetTransportMode() {
		// Second link in the chain, started from both callbacks of the sub document request. It
		// takes no input from the form.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading Transport Mode...");
		dialog.show();
		RestAdapter.getRestAdapter().create(ApiService.class)
				.GetTransportMode(new Callback<List<GetSubDocumentType>>() {
					public void success(
							List<GetSubDocumentType> GetTransportMode,
							retrofit.client.Response response) {
						getGetTransportModeAdapterlist = GetTransportMode;
						// Only a null list skips the adapter; an empty list still replaces the old
						// adapter with an empty one.
						if (getGetTransportModeAdapterlist != null) {
							AdapterGetTransportModeAdapterType = new GetTransportModeAdapter(
									DispatchEntry.this,
									(ArrayList<GetSubDocumentType>) getGetTransportModeAdapterlist);
							autoTransportMode
									.setAdapter(AdapterGetTransportModeAdapterType);
						}
						// As in the sub document callback, this is dismissed before GetVehicles
						// replaces the shared dialog.
						dialog.dismiss();
						if (connectionDetector.isConnectingToInternet()) {
							GetVehicles();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.no_internet),
									Toast.LENGTH_SHORT).show();
						}
					}

					public void failure(RetrofitError retrofitError) {
						ErrorResponse errorResponse = (ErrorResponse) retrofitError
								.getBodyAs(ErrorResponse.class);
						if (errorResponse != null) {
							dialog.dismiss();
							if (errorResponse.getMessage() != null) {
								String lStrError = errorResponse.getMessage();
								Toast.makeText(getApplicationContext(), lStrError,
										Toast.LENGTH_SHORT).show();
								if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
									Toast.makeText(getApplicationContext(), lStrError,
											Toast.LENGTH_SHORT).show();
									Intent i = new Intent(
											getApplicationContext(),
											LoginActivity.class);
									startActivity(i);
									finish();
								}

							}
						}
						dialog.dismiss();
						// Vehicles still load after a failure here, as with the step before.
						if (connectionDetector.isConnectingToInternet()) {
							GetVehicles();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.no_internet),
									Toast.LENGTH_SHORT).show();
						}
					}

				});

	}

	// end Method for Get Transport mode
	// Method for Vehicles
	public void GetVehicles() {
		// Last link in the chain; neither callback starts another request.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading Vehicles...");
		dialog.show();
		RestAdapter.getRestAdapter().create(ApiService.class)
				.GetVehicles(new Callback<List<GetSubDocumentType>>() {
					public void success(List<GetSubDocumentType> GetVehicles,
							retrofit.client.Response response) {
						getVehicleslist = GetVehicles;
						if (getVehicleslist != null) {
							AdapterVehiclesType = new GetVehiclesAdapter(
									DispatchEntry.this,
									(ArrayList<GetSubDocumentType>) getVehicleslist);
							autoVehicle.setAdapter(AdapterVehiclesType);
						}
						// The vehicle list arrives after the transport mode pick may already have
						// filled the vehicle field. That text stays, since this callback only
						// changes the adapter.
						dialog.dismiss();

					}

					public void failure(RetrofitError retrofitError) {
						ErrorResponse errorResponse = (ErrorResponse) retrofitError
								.getBodyAs(ErrorResponse.class);
						if (errorResponse != null) {
							dialog.dismiss();
							if (errorResponse.getMessage() != null) {
								String lStrError = errorResponse.getMessage();
								Toast.makeText(getApplicationContext(), lStrError,
										Toast.LENGTH_SHORT).show();
								if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
									Toast.makeText(getApplicationContext(), lStrError,
											Toast.LENGTH_SHORT).show();
									Intent i = new Intent(
											getApplicationContext(),
											LoginActivity.class);
									startActivity(i);
									finish();
								}

							}
						}
						dialog.dismiss();
					}

				});

	}

	// end Method for Vehicles
	// Method for Filter Customers
	public void GetNewFilterSupplierList() {
		// Searches customers by the customer field's text and opens the results as that field's
		// drop-down.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading...");
		dialog.show();
		// Old results are removed before the request, so rows from an earlier search cannot be
		// picked while it runs.
		autoCustomer.setAdapter(null);
		lStrpStrSearch = autoCustomer.getText().toString();

		RestAdapter.getRestAdapter()
				.create(ApiService.class)
				.GetCustomers(lStrpStrSearch,
						new Callback<List<GetSubDocumentType>>() {
							public void success(
									List<GetSubDocumentType> Customers,
									retrofit.client.Response response) {
								geGetCustomersAdapterAdapterlist = Customers;
								if (geGetCustomersAdapterAdapterlist != null) {
									AdapterGetCustomersAdapter = new GetCustomersAdapter(
											DispatchEntry.this,
											(ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
									autoCustomer
											.setAdapter(AdapterGetCustomersAdapter);
									// Opens the results at once, without another touch.
									autoCustomer.showDropDown();
								}
								dialog.dismiss();

							}

							public void failure(RetrofitError retrofitError) {
								ErrorResponse errorResponse = (ErrorResponse) retrofitError
										.getBodyAs(ErrorResponse.class);
								if (errorResponse != null) {
									dialog.dismiss();
									if (errorResponse.getMessage() != null) {
										String lStrError = errorResponse.getMessage();
										Toast.makeText(
												getApplicationContext(),
												lStrError,
												Toast.LENGTH_SHORT).show();
										if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
											Toast.makeText(
													getApplicationContext(), lStrError,
													Toast.LENGTH_SHORT).show();
											Intent i = new Intent(
													getApplicationContext(),
													LoginActivity.class);
											startActivity(i);
											finish();
										}

									}
								}
								dialog.dismiss();

							}

						});
	}

	// end Method for Filter Customers
	// Method for Filter Consinees
	public void GetNewConsineeList() {
		// Uses the customer search request, with the consignee field's text, to fill the consignee
		// drop-down.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading Consinee....");
		dialog.show();
		autoconsignee.setAdapter(null);
		// Writes into the same search field the customer search uses.
		lStrpStrSearch = autoconsignee.getText().toString();

		RestAdapter.getRestAdapter()
				.create(ApiService.class)
				.GetCustomers(lStrpStrSearch,
						new Callback<List<GetSubDocumentType>>() {
							public void success(
									List<GetSubDocumentType> Customers,
									retrofit.client.Response response) {
								// This overwrites the customer list and adapter fields; both pick
								// handlers read the list of the field that was tapped instead.
								geGetCustomersAdapterAdapterlist = Customers;
								if (geGetCustomersAdapterAdapterlist != null) {
									AdapterGetCustomersAdapter = new GetCustomersAdapter(
											DispatchEntry.this,
											(ArrayList<GetSubDocumentType>) geGetCustomersAdapterAdapterlist);
									autoconsignee
											.setAdapter(AdapterGetCustomersAdapter);
									autoconsignee.showDropDown();
								}
								dialog.dismiss();

							}

							public void failure(RetrofitError retrofitError) {
								ErrorResponse errorResponse = (ErrorResponse) retrofitError
										.getBodyAs(ErrorResponse.class);
								if (errorResponse != null) {
									dialog.dismiss();
									if (errorResponse.getMessage() != null) {
										String lStrError = errorResponse.getMessage();
										Toast.makeText(
												getApplicationContext(),
												lStrError,
												Toast.LENGTH_SHORT).show();
										if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
											Toast.makeText(
													getApplicationContext(), lStrError,
													Toast.LENGTH_SHORT).show();
											Intent i = new Intent(
													getApplicationContext(),
													LoginActivity.class);
											startActivity(i);
											finish();
										}

									}
								}
								dialog.dismiss();

							}

						});
	}

	// end Method for Filter Consinees
	// Method for Get Items
	public void GetItems() {
		// Searches items by the item field's text together with the picked customer code.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Loading Items....");
		dialog.show();
		// Clears the old item rows for the same reason as in the customer search.
		autoItemCode.setAdapter(null);
		String lStrFilter = autoItemCode.getText().toString();

		RestAdapter.getRestAdapter()
				.create(ApiService.class)
				.GetItems(lStrGetCustomersValue, lStrFilter,
						new Callback<List<GetSubDocumentType>>() {
							public void success(
									List<GetSubDocumentType> GetItems,
									retrofit.client.Response response) {
								getItemsAdapterlist = GetItems;
								if (getItemsAdapterlist != null) {
									AdapterGetItemsAdapter = new GetItemsAdapter(
											DispatchEntry.this,
											(ArrayList<GetSubDocumentType>) getItemsAdapterlist);
									autoItemCode
											.setAdapter(AdapterGetItemsAdapter);
									autoItemCode.showDropDown();
								}
								dialog.dismiss();

							}

							public void failure(RetrofitError retrofitError) {
								ErrorResponse errorResponse = (ErrorResponse) retrofitError
										.getBodyAs(ErrorResponse.class);
								if (errorResponse != null) {
									dialog.dismiss();
									if (errorResponse.getMessage() != null) {
										String lStrError = errorResponse.getMessage();
										Toast.makeText(
												getApplicationContext(),
												lStrError,
												Toast.LENGTH_SHORT).show();
										if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
											Toast.makeText(
													getApplicationContext(), lStrError,
													Toast.LENGTH_SHORT).show();
											Intent i = new Intent(
													getApplicationContext(),
													LoginActivity.class);
											startActivity(i);
											finish();
										}

									}
								}
								dialog.dismiss();

							}

						});
	}

	// end Method for Get ITems
	// Method for Post Advice
	public void PostDispatchAdviceEntry() {
		// Posts the body filled at submit. It runs only after YES in the confirmation dialog while
		// online.
		dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Sending Data To Server...");
		dialog.show();
		RestAdapter.getRestAdapter().create(ApiService.class)
				.postDispatchAdviceEntry(sendbody, new Callback<RetMsg>() {
					@Override
					public void success(RetMsg retMsg, Response response) {
						// Only status 200 counts as saved. The server's message is shown, then a
						// fresh copy of this screen starts and this one finishes, which empties
						// every field for the next advice.
						if (response.getStatus() == 200) {
							dialog.dismiss();
							String lStrResonse = retMsg.getRetMsg();
							Toast.makeText(getApplicationContext(),
									lStrResonse, Toast.LENGTH_SHORT).show();
							Intent i = new Intent(getApplicationContext(),
									DispatchEntry.class);
							startActivity(i);
							finish();

						}
						// With any other status the spinner just closes and the form keeps its
						// values for another try.
						dialog.dismiss();
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						ErrorResponse errorResponse = (ErrorResponse) retrofitError
								.getBodyAs(ErrorResponse.class);
						if (errorResponse != null) {
							dialog.dismiss();
							if (errorResponse.getMessage() != null) {
								String lStrError = errorResponse.getMessage();
								// Stored before ErrorMessgaesMthd runs, because that method reads
								// the message from this field.
								lStrErrorStatus = lStrError;
								ErrorMessgaesMthd();
								if (lStrError.equalsIgnoreCase("No Records Found!")) {
								}
								Toast.makeText(getApplicationContext(), lStrError,
										Toast.LENGTH_SHORT).show();
								// An invalid session sends the user to the login screen and closes
								// this one.
								if (lStrError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
									Toast.makeText(getApplicationContext(), lStrError,
											Toast.LENGTH_SHORT).show();
									Intent i = new Intent(
											getApplicationContext(),
											LoginActivity.class);
									startActivity(i);
									finish();
								}

							}
						}
						dialog.dismiss();
					}

				});

	}

	// end Method On Post Advice
	public void ErrorMessgaesMthd() {
		// Shows lStrErrorStatus in a dialog, so it must be set before the call. Both buttons only
		// close the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Please try again !");
		builder.setMessage(lStrErrorStatus);
		builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();

	}
}
