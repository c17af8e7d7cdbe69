/*
 * Manages an on-device SQLite store of employee directory records plus a one-row table of
 * settings. On the first open through the helper, onCreate builds both tables and seeds them.
 * Later calls query all or filtered employee rows, count them, read or overwrite a settings
 * column, insert one employee, empty a table, or list names and ids. A second path, createDataBase
 * with copyDataBase, can overwrite the database file with a bundled asset of the same name, and
 * openDataBase keeps an extra read-write handle that close releases. Every public method gets its
 * own connection from the helper, so the only duty callers have is to close the cursors that the
 * fatchAllData overloads return.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SQLiteOpenHelper opens the file lazily on the first getReadableDatabase or getWritableDatabase
 * call and caches that connection, so the methods below can call those getters on every operation.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
 
    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/com.pelnonix.shahed.fsiblphone/databases/";
    /**
     * Serves both as the helper's database file name and as the asset name that copyDataBase
     * reads, so the bundled asset must carry exactly this name.
     */
    private static String DB_NAME = "fsibl_phone_db.db";

    /**
     * Static, so it is shared by every instance; each method that uses it first overwrites it with
     * a freshly obtained path and never relies on an earlier value.
     */
    private static String FULL_DB_PATH;
    
    /**
     * Set only by openDataBase; it is a separate connection from the one the helper caches, which
     * is why close releases it on its own.
     */
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
	
	private static final int DB_VERSION = 1;
	/**
	 * These constants build CREATE_TABLE, and GetNames and GetIds use them to look up columns; the
	 * insert and seed statements spell the same names literally, so renaming a column means
	 * editing both places.
	 */
	private static final String TABLE_NAME = "all_employee_details";
	private static final String all_employee_details_id = "all_employee_details_id";
	private static final String pf_no = "pf_no";
	private static final String emp_id = "emp_id";
	private static final String emp_name = "emp_name";
	private static final String join_date = "join_date";
	private static final String designation = "designation";
	private static final String gender = "gender";
	private static final String br_code = "br_code";
	private static final String place_of_posting = "place_of_posting";
	private static final String mobile_no = "mobile_no";
	private static final String functional_designation = "functional_designation";
	private static final String user_password = "user_password";
	private static final String br_name = "br_name";
	private static final String email = "email";
	private static final String blood_group = "blood_group";
	/**
	 * SQLite doesn't enforce the VARCHAR(100) length; every column except the id gets TEXT
	 * affinity, so longer strings are stored in full.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+"("
	        +all_employee_details_id+" INTEGER PRIMARY KEY AUTOINCREMENT, "
			+pf_no+" VARCHAR(100), "
	        +emp_id+" VARCHAR(100), "
			+emp_name+" VARCHAR(100), "
			+join_date+" VARCHAR(100), "
			+designation+" VARCHAR(100), "
			+gender+" VARCHAR(100), "
			+br_code+" VARCHAR(100), "
			+place_of_posting+" VARCHAR(100), "
			+mobile_no+" VARCHAR(100), "
			+functional_designation+" VARCHAR(100), "
			+user_password+" VARCHAR(100), "
			+br_name+" VARCHAR(100), "
			+email+" VARCHAR(100), "
			+blood_group+" VARCHAR(100)"
			+");";
					
	private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;
	/**
	 * Has no trailing space, so the filtered fatchAllData overload needs a condition that starts
	 * with a space.
	 */
	private static final String FATCH_ALL = "SELECT * FROM "+TABLE_NAME;
	
	/**
	 * Holds single-row settings read and written by fatchAllData_important and
	 * update_single_column; onCreate inserts its only row.
	 */
	private static final String CREATE_TABLE_important_tbl = "CREATE TABLE important_tbl("
	        +"important_tbl_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+"expire_date VARCHAR(20), "
			+"old_version VARCHAR(20), "
			+"new_version VARCHAR(20)"
			+");";

    public DatabaseHelper(Context context) {
    	// A null factory gives default cursors; the 3 is stored in the file's version header,
    	// which decides whether onCreate (no table version yet) or onUpgrade (stored version
    	// lower) runs when the file is opened.
    	super(context, DB_NAME, null, 3);
        this.myContext = context;
    }   
    	
    /**
     * Takes the path from a writable open, so if the file is missing it is first created, running
     * onCreate, and then deleted.
     */
    public void DeleteDatabase() {
    	FULL_DB_PATH = this.getWritableDatabase().getPath();
    	// SQLiteDatabase.deleteDatabase also removes the journal and WAL side files that sit next
    	// to the main file.
    	SQLiteDatabase.deleteDatabase(new File(FULL_DB_PATH));
    	Log.e("DateCheck", "Deleted");
    	
    }    

    /**
     * Copies the bundled asset over the database file only when checkDataBase reports that no
     * openable database exists.
     */
    public void createDataBase() throws IOException{
    	boolean dbExist = checkDataBase();
    	if(!dbExist){
        	// Makes the helper create the file and its directory, so the copy below has a target
        	// path to overwrite.
        	this.getReadableDatabase();
        	try {
    			copyDataBase();
    		} catch (IOException e) {
        		// The IOException is turned into an Error, which callers catching Exception won't
        		// catch.
        		throw new Error("Error copying database");
        	}
        }
    }
 
    /**
     * Returns true when the file opens read-only. The writable open on a fresh helper runs first
     * and creates the file if it is missing, so false results only when one of these opens throws
     * SQLiteException; other exceptions propagate.
     */
    private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		DatabaseHelper ins = new DatabaseHelper(myContext);
            SQLiteDatabase db = ins.getWritableDatabase() ; 
			FULL_DB_PATH = db.getPath();
    		checkDB = SQLiteDatabase.openDatabase(FULL_DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	// Closing before returning means the check leaves no read-only handle open; only the
    	// nullness of checkDB decides the result.
    	return checkDB != null ? true : false;
    }
    /**
     * Streams the asset byte for byte over the current database file, replacing whatever onCreate
     * wrote there.
     */
    private void copyDataBase() throws IOException{
    	InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db		   
		 DatabaseHelper ins = new DatabaseHelper(myContext);
         // This writable open makes sure the file exists, and its path is where the asset is
         // written.
         SQLiteDatabase db = ins.getWritableDatabase() ; 
		FULL_DB_PATH = db.getPath();
 
		String outFileName = FULL_DB_PATH;
 
		OutputStream myOutput = new FileOutputStream(outFileName);
 
		// Copies in 1024-byte chunks: for a 3000-byte asset, read returns 1024, 1024, 952 and then
		// -1, and the loop ends at -1.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
 
		// The input is closed only after the output is flushed and closed, and on success both
		// streams are always closed.
		myOutput.flush();
		myOutput.close();
		myInput.close();    	
    }
 
    /**
     * Opens its own read-write connection on the helper's file path and stores it in myDataBase;
     * the helper's other methods don't use that handle.
     */
    public void openDataBase() throws SQLException{   	
		DatabaseHelper ins = new DatabaseHelper(myContext);
        SQLiteDatabase db = ins.getWritableDatabase() ; 
		FULL_DB_PATH = db.getPath();
        myDataBase = SQLiteDatabase.openDatabase(FULL_DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }
 
    @Override
	public synchronized void close() {
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Any failure is caught and only shown as a toast, so the transaction still commits and
		// the version is recorded; whatever statements had already run stay in place, and onCreate
		// won't run again for this file.
		try {			
			db.execSQL(CREATE_TABLE);
			db.execSQL(CREATE_TABLE_important_tbl);
			// Seeds the single settings row; with AUTOINCREMENT and no explicit id it gets id 1.
			db.execSQL("insert into important_tbl (expire_date, old_version, new_version) values ('30/01/2019', '1', '2')");
			
			// One multi-row INSERT with explicit ids 2 to 57 in column order. AUTOINCREMENT
			// records the highest id used, so the next insert without an id, such as from
			// insert_all_employees, gets 58. The backquotes around the table name quote an
			// identifier, while those inside single-quoted values are plain characters.
			String data = ""
			+ "INSERT INTO `all_employee_details` VALUES "
			+ "(2, '00713', '2008020300713', 'Employee 2', 'February 3, 2008', 'Managing Director', 'M', '0100', 'M D`S Sectt., Head Office, Dhaka', 'Not Available', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(3, '00006', '1999102100006', 'Employee 3', 'October 21, 1999', 'Additional Managing Director', 'M', '0100', 'A M D`S Sectt., Head Office, Dhaka', 'Not Available', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(4, '00552', '2006051500552', 'Employee 4', 'May 15, 2006', 'Deputy Managing Director', 'M', '0100', 'D M D`S Sectt., Head Office, Dhaka', 'Not Available', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(5, '00532', '2005070400532', 'Employee 5', 'July 4, 2005', 'Deputy Managing Director', 'M', '0100', 'D M D`S Sectt., Head Office, Dhaka', 'Not Available', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(6, '03193', '2015110103193', 'Employee 6', 'November 1, 2015', 'Principal', 'M', '0100', 'Training Inst., Head Office, Dhaka', '01000000006', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee06@mail.example', 'A+'),"
			+ "(7, '00563', '2006082200563', 'Employee 7', 'August 22, 2006', 'Senior Executive Vice President', 'M', '0101', 'Dilkusha Br., Dhaka', '01000000007', 'Manager', 'PASSWORD_PLACEHOLDER', 'Dilkusha Br.', 'Not Available', 'Not Available'),"
			+ "(8, '00009', '1999102100009', 'Employee 8', 'October 21, 1999', 'Executive Vice President', 'M', '0100', 'Treasury Div., Head Office, Dhaka', 'Not Available', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(9, '04277', '2018041704277', 'Employee 9', 'April 17, 2018', 'Executive Vice President', 'M', '0500', 'Zonal Office, Chattogram, Chattogram', '01000000009', 'Zonal Head', 'PASSWORD_PLACEHOLDER', 'Zonal Office, Chattogram', 'employee09@mail.example', 'A+'),"
			+ "(10, '01055', '2009102801055', 'Employee 10', 'October 28, 2009', 'Executive Vice President', 'M', '0502', 'Zonal Office, Sylhet, Sylhet', '01000000010', 'Zonal Head', 'PASSWORD_PLACEHOLDER', 'Zonal Office, Sylhet', 'employee10@mail.example', 'AB+'),"
			+ "(11, '01136', '2009122701136', 'Employee 11', 'December 27, 2009', 'Executive Vice President', 'M', '0115', 'Banani Br., Dhaka', '01000000011', 'Manager', 'PASSWORD_PLACEHOLDER', 'Banani Br.', 'employee11@mail.example', 'B+'),"
			+ "(12, '01270', '2010071801270', 'Employee 12', 'July 18, 2010', 'Executive Vice President', 'M', '0112', 'Gulshan Br., Dhaka', '01000000012', 'Manager', 'PASSWORD_PLACEHOLDER', 'Gulshan Br.', 'employee12@mail.example', 'A+'),"
			+ "(13, '04345', '2019020304345', 'Employee 13', 'February 3, 2019', 'Executive Vice President', 'M', '0100', 'H R D, Head Office, Dhaka', '01000000013', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(14, '04355', '2019031804355', 'Employee 14', 'March 18, 2019', 'Executive Vice President', 'M', '0100', 'I D, Head Office, Dhaka', '01000000014', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(15, '00519', '2005031600519', 'Employee 15', 'March 16, 2005', 'Senior Vice President', 'M', '0100', 'G S D, Head Office, Dhaka', '01000000015', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee15@mail.example', 'O+'),"
			+ "(16, '00980', '2009071400980', 'Employee 16', 'July 14, 2009', 'Senior Vice President', 'M', '0501', 'Zonal Office, Khulna, Khulna', '01000000016', 'Zonal Head', 'PASSWORD_PLACEHOLDER', 'Zonal Office, Khulna', 'employee16@mail.example', 'A+'),"
			+ "(17, '02427', '2013070102427', 'Employee 17', 'July 1, 2013', 'Senior Vice President', 'M', '0100', 'A M L  & C F T, Head Office, Dhaka', 'Not Available', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(18, '03638', '2016111703638', 'Employee 18', 'November 17, 2016', 'Senior Vice President', 'M', '0100', 'I C & C D, Head Office, Dhaka', '01000000018', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee18@mail.example', 'B+'),"
			+ "(19, '03639', '2016112703639', 'Employee 19', 'November 27, 2016', 'Senior Vice President', 'F', '0100', 'R & D, Head Office, Dhaka', '01000000019', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(20, '03640', '2016120103640', 'Employee 20', 'December 1, 2016', 'Senior Vice President', 'M', '0100', 'P A B C D, Head Office, Dhaka', '01000000020', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee20@mail.example', 'O+'),"
			+ "(21, '04011', '2017031404011', 'Employee 21', 'March 14, 2017', 'Senior Vice President', 'M', '0100', 'B & C S, Head Office, Dhaka', '01000000021', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee21@mail.example', 'O+'),"
			+ "(22, '00267', '2001091200267', 'Employee 22', 'September 12, 2001', 'Senior Vice President', 'M', '0103', 'Mohakhali Br., Dhaka', '01000000022', 'Manager', 'PASSWORD_PLACEHOLDER', 'Mohakhali Br.', 'employee22@mail.example', 'O+'),"
			+ "(23, '04167', '2018030104167', 'Employee 23', 'March 1, 2018', 'Senior Vice President', 'M', '0100', 'S M E, Head Office, Dhaka', '01000000023', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee23@mail.example', 'Not Available'),"
			+ "(24, '04324', '2018052304324', 'Employee 24', 'May 23, 2018', 'Senior Vice President', 'M', '0129', 'Motijheel Br., Dhaka', '01000000024', 'Manager', 'PASSWORD_PLACEHOLDER', 'Motijheel Br.', 'Not Available', 'Not Available'),"
			+ "(25, '03186', '2015092103186', 'Employee 25', 'September 21, 2015', 'Senior Vice President', 'M', '0100', 'A D C D, Head Office, Dhaka', '01000000025', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(26, '04354', '2019031204354', 'Employee 26', 'March 12, 2019', 'Senior Vice President', 'M', '0100', 'H R D, Head Office, Dhaka', '01000000026', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(27, '02011', '2012102102011', 'Employee 27', 'October 21, 2012', 'Vice President', 'M', '0100', 'R M D, Head Office, Dhaka', '01000000027', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee27@mail.example', 'B-'),"
			+ "(28, '00098', '2000080600098', 'Employee 28', 'August 6, 2000', 'Vice President', 'M', '0100', 'I A D, Head Office, Dhaka', '01000000028', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee28@mail.example', 'B+'),"
			+ "(29, '02633', '2013110602633', 'Employee 29', 'November 6, 2013', 'Vice President', 'M', '0100', 'Invt. Div, Head Office, Dhaka', '01000000029', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(30, '02809', '2014081402809', 'Employee 30', 'August 14, 2014', 'Vice President', 'M', '0100', 'Training Inst., Head Office, Dhaka', '01000000030', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee30@mail.example', 'Not Available'),"
			+ "(31, '00576', '2006103000576', 'Employee 31', 'October 30, 2006', 'Vice President', 'M', '0123', 'Bahaddhar Hat Br., Chattogram', '01000000031', 'Manager', 'PASSWORD_PLACEHOLDER', 'Bahaddhar Hat Br.', 'employee31@mail.example', 'B+'),"
			+ "(32, '01132', '2009122301132', 'Employee 32', 'December 23, 2009', 'Vice President', 'M', '0118', 'Topkhana Road Br., Dhaka', '01000000032', 'Manager', 'PASSWORD_PLACEHOLDER', 'Topkhana Road Br.', 'employee32@mail.example', 'O+'),"
			+ "(33, '03652', '2017011003652', 'Employee 33', 'January 10, 2017', 'Vice President', 'M', '0161', 'Mohra Br., Chattogram', '01000000033', 'Manager', 'PASSWORD_PLACEHOLDER', 'Mohra Br.', 'employee33@mail.example', 'B+'),"
			+ "(34, '03655', '2017020103655', 'Employee 34', 'February 1, 2017', 'Vice President', 'M', '0100', 'H R D, Head Office, Dhaka', '01000000034', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee34@mail.example', 'O+'),"
			+ "(35, '04044', '2017042004044', 'Employee 35', 'April 20, 2017', 'Vice President', 'M', '0100', 'I C T Div., Head Office, Dhaka', '01000000035', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee35@mail.example', 'O+'),"
			+ "(36, '04047', '2017053104047', 'Employee 36', 'May 31, 2017', 'Vice President', 'M', '0100', 'Card, Head Office, Dhaka', '01000000036', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee36@mail.example', 'AB+'),"
			+ "(37, '01016', '2009081801016', 'Employee 37', 'August 18, 2009', 'Vice President', 'M', '0101', 'Dilkusha Br., Dhaka', '01000000037', 'Foreign Exchange In-Charge', 'PASSWORD_PLACEHOLDER', 'Dilkusha Br.', 'Not Available', 'Not Available'),"
			+ "(38, '01278', '2010072101278', 'Employee 38', 'July 21, 2010', 'Vice President', 'M', '0126', 'Senanibash Br., Dhaka', '01000000038', 'Manager', 'PASSWORD_PLACEHOLDER', 'Senanibash Br.', 'employee38@mail.example', 'AB+'),"
			+ "(39, '00686', '2007110100686', 'Employee 39', 'November 1, 2007', 'Vice President', 'M', '0100', 'Invt. Div, Head Office, Dhaka', '01000000039', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(40, '01276', '2010072001276', 'Employee 40', 'July 20, 2010', 'Vice President', 'M', '0113', 'Mirpur Br., Dhaka', '01000000040', 'Manager', 'PASSWORD_PLACEHOLDER', 'Mirpur Br.', 'employee40@mail.example', 'A+'),"
			+ "(41, '01316', '2010092301316', 'Employee 41', 'September 23, 2010', 'Vice President', 'M', '0239', 'Sadarghat Br. Ctg., Chattogram', '01000000041', 'Manager', 'PASSWORD_PLACEHOLDER', 'Sadarghat Br. Ctg.', 'employee41@mail.example', 'B+'),"
			+ "(42, '01319', '2010100401319', 'Employee 42', 'October 4, 2010', 'Vice President', 'M', '0100', 'I M R D, Head Office, Dhaka', '01000000042', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(43, '01321', '2010100501321', 'Employee 43', 'October 5, 2010', 'Vice President', 'M', '0100', 'B C D, Head Office, Dhaka', '01000000043', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee43@mail.example', 'O+'),"
			+ "(44, '01335', '2010102401335', 'Employee 44', 'October 24, 2010', 'Vice President', 'M', '0139', 'Cox`S Bazar Br., Cox`S Bazar', '01000000044', 'Manager', 'PASSWORD_PLACEHOLDER', 'Cox`S Bazar Br.', 'employee44@mail.example', 'O+'),"
			+ "(45, '01594', '2011111001594', 'Employee 45', 'November 10, 2011', 'Vice President', 'M', '0112', 'Gulshan Br., Dhaka', '01000000045', 'Manager Operation', 'PASSWORD_PLACEHOLDER', 'Gulshan Br.', 'employee45@mail.example', 'O+'),"
			+ "(46, '02015', '2012110102015', 'Employee 46', 'November 1, 2012', 'Vice President', 'M', '0100', 'I D, Head Office, Dhaka', '01000000046', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(47, '02391', '2013061002391', 'Employee 47', 'June 10, 2013', 'Vice President', 'M', '0111', 'Sylhet Br., Sylhet', '01000000047', 'Manager', 'PASSWORD_PLACEHOLDER', 'Sylhet Br.', 'employee47@mail.example', 'B+'),"
			+ "(48, '02776', '2014063002776', 'Employee 48', 'June 30, 2014', 'Vice President', 'M', '0104', 'Agrabad Br., Chattogram', '01000000048', 'Manager', 'PASSWORD_PLACEHOLDER', 'Agrabad Br.', 'employee48@mail.example', 'B+'),"
			+ "(49, '02805', '2014072202805', 'Employee 49', 'July 22, 2014', 'Vice President', 'M', '0116', 'Khulna Br., Khulna', '01000000049', 'Manager', 'PASSWORD_PLACEHOLDER', 'Khulna Br.', 'employee49@mail.example', 'O+'),"
			+ "(50, '03143', '2015031803143', 'Employee 50', 'March 18, 2015', 'Vice President', 'M', '0108', 'Dhanmondi Br., Dhaka', '01000000050', 'Manager', 'PASSWORD_PLACEHOLDER', 'Dhanmondi Br.', 'employee50@mail.example', 'O+'),"
			+ "(51, '03194', '2015110103194', 'Employee 51', 'November 1, 2015', 'Vice President', 'M', '0100', 'A D C D, Head Office, Dhaka', '01000000051', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'Not Available'),"
			+ "(52, '04012', '2017031504012', 'Employee 52', 'March 15, 2017', 'Vice President', 'M', '0503', 'Zonal Office, Rajshahi, Rajshahi', '01000000052', '', 'PASSWORD_PLACEHOLDER', 'Zonal Office, Rajshahi', 'employee52@mail.example', 'A+'),"
			+ "(53, '04042', '2017041804042', 'Employee 53', 'April 18, 2017', 'Vice President', 'M', '0122', 'Moulvibazar Br., Moulvibazar', '01000000053', 'Manager', 'PASSWORD_PLACEHOLDER', 'Moulvibazar Br.', 'employee53@mail.example', 'AB+'),"
			+ "(54, '04189', '2018030804189', 'Employee 54', 'March 8, 2018', 'Vice President', 'M', '0100', 'I M R D, Head Office, Dhaka', '01000000054', 'Divisional Head', 'PASSWORD_PLACEHOLDER', 'Head Office', 'employee54@mail.example', 'A+'),"
			+ "(55, '00591', '2007040900591', 'Employee 55', 'April 9, 2007', 'Vice President', 'M', '0102', 'Khatunganj Br., Chattogram', '01000000055', 'Manager', 'PASSWORD_PLACEHOLDER', 'Khatunganj Br.', 'Not Available', 'Not Available'),"
			+ "(56, '00617', '2007043000617', 'Employee 56', 'April 30, 2007', 'Vice President', 'M', '0106', 'Bangshal Br., Dhaka', '01000000056', 'Manager', 'PASSWORD_PLACEHOLDER', 'Bangshal Br.', 'employee56@mail.example', 'O+'),"
			+ "(57, '01274', '2010071801274', 'Employee 57', 'July 18, 2010', 'Vice President', 'M', '0100', 'M D`S Sectt., Head Office, Dhaka', '01000000057', '', 'PASSWORD_PLACEHOLDER', 'Head Office', 'Not Available', 'O+')";
			
		    // Runs the whole seed as one statement, so a syntax error in any row leaves every
		    // employee row out.
		    db.execSQL(data);
			
			 // The toast uses the context given to the constructor, so onCreate depends on that
			 // context being usable for UI messages.
			 Toast.makeText(myContext," OnCreate is Called ", Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Toast.makeText(myContext," Exception "+ex, Toast.LENGTH_LONG).show();
		} 		
	}
	
	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Returns an open cursor over every employee row; the caller must close it.
	 */
	public Cursor fatchAllData() {
	    Cursor c = this.getReadableDatabase().rawQuery(FATCH_ALL, null);
		return c;
	}
	
	/**
	 * Appends the condition verbatim with no separator: " where br_code='0100'" yields "SELECT *
	 * FROM all_employee_details where br_code='0100'". The caller supplies the spacing and quoting
	 * and must close the returned cursor.
	 */
	public Cursor fatchAllData(String search_condition) {
	    Cursor c = this.getReadableDatabase().rawQuery(FATCH_ALL+search_condition, null);
		return c;
	}
	
	/**
	 * Gets the count by running a full SELECT and reading the cursor's row count, so an empty
	 * table returns 0.
	 */
	public int all_emp_count() {
	    String countQuery = "select * from "+TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
		
		Log.e("query", "devlog"+String.valueOf(cnt));
        return cnt;
	}
	
	/**
	 * Reads colum_name from the first row of the given table. It returns "aaaa" when the table is
	 * empty, and also when an exception is caught, after showing its message as a toast. Callers
	 * can't tell these two cases apart from a stored value.
	 */
	public String fatchAllData_important(String table_name, String colum_name) {
		String result = "aaaa";
		try{
		    // LIMIT 1 means the loop below runs at most once, so the result comes from the first
		    // row that SQLite returns.
		    Cursor c = this.getWritableDatabase().rawQuery("select * from "+table_name+" limit 1", null);
			while (c.moveToNext()) {
				// getColumnIndex returns -1 when no column of that name is in the result.
				result = c.getString(c.getColumnIndex(colum_name));
			}
			c.close();
		}catch (Exception ex) {
		    Toast.makeText(myContext,ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	/**
	 * Sets colum_name on every row of the table, since the statement has no WHERE clause. It
	 * always returns "aaaa", whether or not the update succeeded; failures appear only as a toast.
	 */
	public String update_single_column(String table_name, String colum_name, String now_colum_value) {
		String result = "aaaa";
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			// The value is inserted as raw SQL, so a string must carry its own quotes:
			// ("important_tbl", "new_version", "'3'") builds UPDATE important_tbl SET
			// new_version='3'.
			String sqlQuery = "UPDATE "+table_name+" SET "+colum_name+"="+now_colum_value;
			db.execSQL(sqlQuery);
		}catch (Exception ex) {
		    Toast.makeText(myContext,ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	/**
	 * Appends one employee row and leaves the id for AUTOINCREMENT to assign. It always returns
	 * "aaaa"; any failure is logged and shown as a toast rather than thrown.
	 */
	public String insert_all_employees(String pf_no_val,
		String emp_id_val, String emp_name_val, String join_date_val,
		String designation_val, String gender_val, String br_code_val,
		String place_of_posting_val, String mobile_no_val,
		String functional_designation_val, String user_password_val,
		String br_name_val, String email_val, String blood_group_val
		) {
		String result = "aaaa";
		try{
			Log.e("devlog", emp_name_val); 
			SQLiteDatabase db = this.getWritableDatabase();
			// Values are bound as parameters so quotes in the data cannot alter the statement
			String sqlQuery = "insert into all_employee_details (pf_no, emp_id, emp_name, join_date, designation, gender, br_code, place_of_posting, mobile_no, functional_designation, user_password, br_name, email, blood_group) "
			+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// The arguments bind to the placeholders by position, in the column order of the
			// statement above; a null argument is stored as SQL NULL.
			db.execSQL(sqlQuery, new Object[] {
				pf_no_val,
				emp_id_val,
				emp_name_val,
				join_date_val,
				designation_val,
				gender_val,
				br_code_val,
				place_of_posting_val,
				mobile_no_val,
				functional_designation_val,
				user_password_val,
				br_name_val,
				email_val,
				blood_group_val
			});
		}catch (Exception ex) {
		    Toast toast = Toast.makeText(myContext,ex.getMessage(), Toast.LENGTH_SHORT);
			Log.e("devlog: ", ex.getMessage());
			toast.show();
		}
		return result;
	}
	
	/**
	 * Deletes every row but keeps the table. With AUTOINCREMENT the recorded highest id isn't
	 * reset, so new rows continue numbering past the ids that were deleted.
	 */
	public void trancate_table(String table_name) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from "+ table_name);
	}
	
	/**
	 * Sizes the array from the row count and then fills it in cursor order; a NULL emp_name
	 * becomes a null element, and an empty table gives a zero-length array.
	 */
	public String[] GetNames()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM all_employee_details", null);
        String[] names = new String[c.getCount()];
        int i=0;
        while (c.moveToNext()){
            names[i++] = c.getString(c.getColumnIndex(emp_name)); //returns an array of all values under the column "emp_name"
        }
        c.close();
        return names;
    } 
	
	/**
	 * Uses the same query as GetNames, so the two arrays line up index by index only if the table
	 * doesn't change between the calls and SQLite returns rows in the same order, since neither
	 * query has an ORDER BY.
	 */
	public int[] GetIds()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM all_employee_details", null);
        int[] ids = new int[c.getCount()];
        int i=0;
        while (c.moveToNext()){
            // getInt on the id column returns the INTEGER PRIMARY KEY as assigned by the seed or
            // by AUTOINCREMENT.
            ids[i++] = c.getInt(c.getColumnIndex(all_employee_details_id)); //returns an array of all values under the column "all_employee_details_id"
        }
        c.close();
        return ids;
    } 
}
