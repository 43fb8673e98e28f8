/*
 * Stores suppliers in a local SQLite table through SQLiteOpenHelper, which runs onCreate when the
 * database is first opened and onUpgrade when DATABASE_VERSION is higher than the stored version.
 * Readers turn each row into a SupplierList, putting the id column in the supplier code and the
 * name column in the supplier name. Each method opens the database itself, so callers only need to
 * construct the helper with a Context.
 */
package mellero.monish.dispatchadvice.Lcdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.dispatchadvice.Model.SupplierList;

public class DatabaseHandler  extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CONTACTS = "supplier";
    private static final String DATABASE_NAME = "SupplierList";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }



    //Create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are created in the order id, name, phone_number, which fixes the cursor indexes
        // 0 and 1 that the readers below use. Because id is INTEGER PRIMARY KEY, SQLite assigns it
        // when an insert leaves it out.
        String CREATE_CONT_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT" + ")";
        db.execSQL(CREATE_CONT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Recreating the table after the drop leaves it empty, so stored suppliers do not survive
        // an upgrade.
        onCreate(db);
    }


    // code to get the single contact
    SupplierList getSuppliers(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id fills the "?" placeholder as a bound argument, so 7 becomes the text "7".
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_NAME, KEY_PH_NO}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // If no row matches, this object is returned with both fields unset.
        SupplierList supplierList = new SupplierList();
        if (cursor.getCount() > 0) {
            supplierList.setSupplierCode(cursor.getString(0));
            supplierList.setSupplierName(cursor.getString(1));
        }
        cursor.close();
        return supplierList;
    }

    // code to add the new contact
    void addSuppliers(SupplierList supplierList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the name is stored; the row id comes from SQLite, not from the supplier code.
        values.put(KEY_NAME, supplierList.getSupplierName());
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }

    // code to get all contacts in a list view
    public List<SupplierList> getAllSuppliers() {
        List<SupplierList> supplierLists = new ArrayList<SupplierList>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {

                SupplierList supplierList = new SupplierList();
                supplierList.setSupplierCode(cursor.getString(0));
                supplierList.setSupplierName(cursor.getString(1));
                supplierLists.add(supplierList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return supplierLists;
    }

    public int getSuppliersCount() {
        // The count comes from fetching every row and reading the cursor's size.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // code to update the single contact
    public SupplierList updateSuppliers(SupplierList supplierList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        return supplierList;
    }

    // Deleting single contact
    public void deleteSuppliers(SupplierList supplierList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }
}
