/*
 * Defines the SQLite schema for one table of key remapping rows, plus a helper that creates the
 * table, rebuilds it when the schema version changes, and lets a caller drop and recreate it on
 * demand. Each row holds a label, three keycode and symbol pairs (default, define and convert),
 * and an activity and package name to launch.
 */
package device.hijack;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 탈취 키값을 재설정하기 위한 DB
 *
 * @see android.database.sqlite.SQLiteOpenHelper
 */
public class HiJackDBHelper extends SQLiteOpenHelper
{
	
	public static final String HIJACK_TABLE = "HiJack";
	public static final String HIJACK_ID = "_id";
	public static final String HIJACK_LABEL = "_label";
	public static final String HIJACK_DEFAULT_KEYCODE = "_default_keycode";
	public static final String HIJACK_DEFAULT_SYMBOL = "_default_symbol";
	public static final String HIJACK_DEFINE_KEYCODE = "_define_keycode";
	public static final String HIJACK_DEFINE_SYMBOL = "_define_symbol";
	public static final String HIJACK_CONVERT_KEYCODE = "_convert_keycode";
	public static final String HIJACK_CONVERT_SYMBOL = "_convert_symbol";
	
	public static final String HIJACK_ACTIVITY_NAME_OF_EXECUTE_APP = "_activity_name_of_execute_app";
	public static final String HIJACK_PACKAGE_NAME_OF_EXECUTE_APP = "_package_name_of_execute_app";
	
	private static final String DATABASE_NAME = "HiJackDBHelper.db";
	/**
	 * Raising this version makes onUpgrade run, which discards every stored row.
	 */
	private static final int DATABASE_VERSION = 2;
	
	/**
	 * Every column is not null, so inserts must supply non-null strings for all text columns; the
	 * autoincrement _id is the key that updates and deletes match on.
	 */
	private static final String CREATE_HIJACK_TABLE =
	    "create table " + HIJACK_TABLE
	    + "("
	    + HIJACK_ID + " integer primary key autoincrement, "
	    + HIJACK_LABEL + " text not null, "
	    + HIJACK_DEFAULT_KEYCODE + " integer not null, "
	    + HIJACK_DEFAULT_SYMBOL + " text not null, "
	    + HIJACK_DEFINE_KEYCODE + " integer not null, "
	    + HIJACK_DEFINE_SYMBOL + " text not null, "
	    + HIJACK_CONVERT_KEYCODE + " integer not null, "
	    + HIJACK_CONVERT_SYMBOL + " text not null, "
	    + HIJACK_ACTIVITY_NAME_OF_EXECUTE_APP + " text not null, "
	    + HIJACK_PACKAGE_NAME_OF_EXECUTE_APP + " text not null" + ");";
	
	/**
	 * 생성자
	 *
	 * @param context
	 */
	public HiJackDBHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * DataBase 테이블 생성.
	 *
	 * @param database
	 * @see HiJackManager
	 */
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL(CREATE_HIJACK_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Upgrades do not migrate rows: the table is dropped and recreated empty, so stored
		// remappings are lost.
		database.execSQL("DROP TABLE IF EXISTS " + HIJACK_TABLE);
		onCreate(database);
	}
	
	public void regenerateTable(SQLiteDatabase database, String table)
	{
		// Only the HiJack table name is acted on; null or any other name is ignored without error.
		if (table != null && HIJACK_TABLE.equals(table)) {
			database.execSQL("DROP TABLE IF EXISTS " + HIJACK_TABLE);
			database.execSQL(CREATE_HIJACK_TABLE);
		}
	}
}
