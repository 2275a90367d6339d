/*
 * Keeps key remapping rules in the HiJack table and mirrors them in an in-memory map keyed by
 * default keycode, then translates incoming keycodes through that map. open must come first, then
 * initialization, which either seeds the table from the input device's key layout and key
 * character files or reloads the stored rows. It rebuilds the table when the stored device label
 * no longer matches input device 0. hijackingKey looks a keycode up, either launching a configured
 * activity or returning a replacement code, and caches the last input and output pair; every add,
 * change or delete resets that cache. The database, helper, context, device, key list and map are
 * static, so all instances share them.
 */
package device.hijack;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 탈취 키값을 재설정하기 위한 Manager
 *
 * @see android.content.Context
 * @see device.hijack.HiJackDBHelper
 */
public class HiJackManager
{
	
	private static final String TAG = "HiJackManager";
	
	/**
	 * Slot indexes into mKeyCodeCache: slot 0 holds the last input keycode, slot 1 the result
	 * returned for it.
	 */
	private static final int IN_KEY = 0;
	private static final int OUT_KEY = 1;
	
	// 탈취 키 데이터 베이스 테이블 컬럼 지정
	private static String[] HIJACK_TABLE_COLUMNS = { HiJackDBHelper.HIJACK_ID, HiJackDBHelper.HIJACK_LABEL,
	                                                 HiJackDBHelper.HIJACK_DEFAULT_KEYCODE, HiJackDBHelper.HIJACK_DEFAULT_SYMBOL,
	                                                 HiJackDBHelper.HIJACK_DEFINE_KEYCODE, HiJackDBHelper.HIJACK_DEFINE_SYMBOL,
	                                                 HiJackDBHelper.HIJACK_CONVERT_KEYCODE, HiJackDBHelper.HIJACK_CONVERT_SYMBOL,
	                                                 HiJackDBHelper.HIJACK_ACTIVITY_NAME_OF_EXECUTE_APP, HiJackDBHelper.HIJACK_PACKAGE_NAME_OF_EXECUTE_APP };
	
	/**
	 * These are static, so each new instance replaces the context, helper and map seen by every
	 * other instance.
	 */
	private static SQLiteDatabase mDB;
	private static HiJackDBHelper mDBHelper;
	
	/**
	 * Filled on the first getInputDevice call and never refreshed afterwards.
	 */
	private static InputDevice mInputDevice;
	
	private static HijackingKeys[] mHijackingKeys;
	
	/**
	 * Keyed by default keycode, so two rows with the same default keycode leave only the later one
	 * in the map.
	 */
	private static HashMap<Integer, HiJackData> mHiJackMap;
	
	private static Context mContext;
	
	/**
	 * Writers set the input slot to -1 to force the next hijackingKey call to do a real lookup.
	 */
	private int[] mKeyCodeCache = new int[] { 0, 1 };
	
	/**
	 * 생성자
	 *
	 * @param context
	 * @param dbHelper
	 */
	public HiJackManager(Context context, HiJackDBHelper dbHelper)
	{
		mContext = context;
		mDBHelper = dbHelper;
		mHiJackMap = new HashMap<Integer, HiJackData>();
	}
	
	/**
	 * 데이터 베이스 열기
	 */
	public void open() throws SQLException
	{
		// Must be called before any other method, because every query and write goes through mDB.
		mDB = mDBHelper.getWritableDatabase();
	}
	
	/**
	 * 데이터 베이스 닫기
	 */
	public void close()
	{
		mDBHelper.close();
	}
	
	/**
	 * 초기화
	 * <p/>
	 * - 데이터 베이스가 비어 있으면 초기 데이터를 생성한다.
	 * - 저장된 Device 이름이 현재 Device와 다를 경우 테이블을 다시 생성하여 초기화한다.
	 * - 그 외에는 저장된 데이터를 읽어온다.
	 */
	public void initialization()
	{
		// Counts all rows, including the device row, so a table that holds only the device row
		// still counts as initialized.
		boolean hasData = checkInit();
		boolean doInitial = true;
		
		if (hasData) {
			HiJackData curData = getDeviceInfo();
			
			// The device row's label holds the device name saved at seeding time. If device 0 now
			// reports a different name, the table is dropped and then reseeded below.
			if (!curData.getLabel().equals(getInputDevice().getName())) {
				mDBHelper.regenerateTable(mDB, HiJackDBHelper.HIJACK_TABLE);
			} else {
				doInitial = false;
			}
		}
		
		if (doInitial) {
			initData();
		} else {
			// Refills mHiJackMap from the stored rows; the returned array is not needed here.
			getAllData();
		}
	}
	
	/**
	 * 데이터 베이스가 초기화 되었었나 확인
	 *
	 * @return (boolean) true 초기화 되어있음
	 */
	private boolean checkInit()
	{
		return DatabaseUtils.queryNumEntries(mDB, HiJackDBHelper.HIJACK_TABLE) > 0;
	}
	
	/**
	 * Device 정보 얻기
	 *
	 * @return (InputDevice)
	 * @see android.view.InputDevice
	 */
	private InputDevice getInputDevice()
	{
		if (mInputDevice == null) {
			InputManager im = (InputManager) mContext.getSystemService(Context.INPUT_SERVICE);
			// Device id 0 is used; InputManager returns null when no device has that id.
			mInputDevice = im.getInputDevice(0);
		}
		
		return mInputDevice;
	}
	
	/**
	 * 탈취 대상 레이블과 키값 얻기
	 *
	 * @return (HijackingKeys[]) Device가 제공하는 각각의 탈취 대상 레이블과 키값
	 * @see HijackingKeys
	 */
	public HijackingKeys[] getHijackingKeys()
	{
		// The platform string array is parsed only once, and the result is cached in a static
		// field.
		if (mHijackingKeys == null) {
			String[] dataString = mContext.getResources().getStringArray(
					com.android.internal.R.array.config_hijacking_keys);
			
			ArrayList<HijackingKeys> keysList = new ArrayList<HijackingKeys>();
			for (String dataIndex : dataString) {
				// Entries must have six colon-separated fields: label, default symbol, default
				// keycode, define symbol, define keycode, flag. For example, "A:KEYCODE_X:10:::0"
				// splits into six fields with fields 3 and 4 empty, giving define symbol KEYCODE_X
				// and define keycode 10. Entries with another field count are skipped, and a
				// non-numeric keycode or flag throws NumberFormatException.
				String[] dataIndexSplit = dataIndex.split(":");
				if (dataIndexSplit.length == 6) {
					HijackingKeys data = new HijackingKeys();
					data.setLabel(dataIndexSplit[0]);
					data.setDefaultSymbol(dataIndexSplit[1]);
					data.setDefaultKeyCode(Integer.parseInt(dataIndexSplit[2]));
					data.setDefineSymbol((dataIndexSplit[3].isEmpty()) ? dataIndexSplit[1] : dataIndexSplit[3]);
					data.setDefineKeyCode(Integer.parseInt((dataIndexSplit[4].isEmpty()) ? dataIndexSplit[2] : dataIndexSplit[4]));
					data.setFlag(Integer.parseInt(dataIndexSplit[5]));
					keysList.add(data);
				}
			}
			mHijackingKeys = keysList.toArray(new HijackingKeys[keysList.size()]);
		}
		
		return mHijackingKeys;
	}
	
	/**
	 * designated 탈취키 적용
	 * - Device 마다 다른 탈취키를 어플리케이션에서 구별하기 위해 Keycode를 지정해준다.
	 * 적절하게 선언되지 않은 Device의 경우 해당 Key값이 탈취되지 않는다.
	 *
	 * @param keyCode
	 * @param cacheUse 직전 입력과 같은 keyCode면 캐시된 결과 사용
	 * @return (int) designated keyCode, 앱 실행 시 0, 변환 없음 -1
	 */
	public int hijackingKey(int keyCode, boolean cacheUse)
	{
		synchronized (this) {
			// On a cache hit the stored result is returned without a lookup. A repeated launch key
			// therefore returns 0 again without starting the activity a second time.
			if (cacheUse && keyCode == mKeyCodeCache[IN_KEY]) {
				return mKeyCodeCache[OUT_KEY];
			}
			
			int convertKey = -1;
			
			HiJackData data = selData(keyCode);
			if (data != null) {
				// A non-empty activity name takes priority over keycode conversion.
				// FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity.
				if (!data.getActivityNameOfExecuteApp().isEmpty()) {
					Intent intent = new Intent("android.intent.action.RUN");
					intent.setComponent(new ComponentName(data.getPackageNameOfExecuteApp(), data.getActivityNameOfExecuteApp()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					convertKey = 0;
				} else if (data.getConvertKeyCode() != keyCode) {
					convertKey = data.getConvertKeyCode();
				}
			}
			
			// The cache is written for every result, including -1, so misses are cached too.
			mKeyCodeCache[IN_KEY] = keyCode;
			mKeyCodeCache[OUT_KEY] = convertKey;
			
			return convertKey;
		}
	}
	
	/**
	 * HiJackDBHelper 초기화
	 *
	 * @see HiJackDBHelper
	 */
	private void initData()
	{
		if (getInputDevice() != null) {
			StringBuilder device = new StringBuilder();
			
			String kl = "/system/usr/keylayout/" + getInputDevice().getName() + ".kl";
			File klFile = new File(kl);
			String kc = "/system/usr/keychars/" + getInputDevice().getName() + ".kcm";
			File kcFile = new File(kc);
			// The device row is written first, with default keycode -1 as its marker;
			// getDeviceInfo and getAllData find or exclude it by that value.
			addData(getInputDevice().getName(), -1, "", -1, getInputDevice().getName() + ".kcm", -1, "", "", "");
			
			try {
				if (klFile.exists()) {
					// Both files are appended into one buffer. If either read throws IOException,
					// it is only logged and seeding continues with whatever text was read.
					try (BufferedReader reader = new BufferedReader(new FileReader(klFile))) {
						String line;
						while ((line = reader.readLine()) != null) {
							device.append(line);
							device.append('\n');
						}
					}
				}
				
				if (kcFile.exists()) {
					try (BufferedReader reader = new BufferedReader(new FileReader(kcFile))) {
						String line;
						while ((line = reader.readLine()) != null) {
							device.append(line);
							device.append('\n');
						}
					}
				}
			} catch (IOException e) {
				Log.e(TAG, "failed to control file " + e);
			}
			
			if (getHijackingKeys() == null || getHijackingKeys().length == 0)
				return;
			
			for (HijackingKeys index : getHijackingKeys()) {
				if (index == null)
					continue;
				
				// Drops the first eight characters of the default symbol before searching:
				// "KEYCODE_F1" becomes "F1". This is a plain substring search, so "F1" also
				// matches "F10". A symbol shorter than eight characters throws.
				int position = device.indexOf(index.getDefaultSymbol().substring(8), 0);
				if (position >= 0) {
					// Seeded rows set convert equal to define, so hijackingKey returns the define
					// keycode unless it equals the pressed key.
					addData(index.getLabel(), index.getDefaultKeyCode(), index.getDefaultSymbol(), index.getDefineKeyCode(),
							index.getDefineSymbol(), index.getDefineKeyCode(), index.getDefineSymbol(), "", "");
				}
			}
		}
	}
	
	/**
	 * HiJackDBHelper에 Data 삽입
	 *
	 * @param label
	 * @param defaultKeyCode
	 * @param defaultSymbol
	 * @param defineKeyCode
	 * @param defineSymbol
	 * @param convertKeyCode
	 * @param convertSymbol
	 * @param activityNameOfExecuteApp
	 * @param packageNameOfExecuteApp
	 * @return (int) 성공 : 1, 실패 : 0
	 */
	public int addData(String label, int defaultKeyCode, String defaultSymbol, int defineKeyCode, String defineSymbol, int convertKeyCode,
					   String convertSymbol, String activityNameOfExecuteApp, String packageNameOfExecuteApp)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(HiJackDBHelper.HIJACK_LABEL, label);
		initialValues.put(HiJackDBHelper.HIJACK_DEFAULT_KEYCODE, defaultKeyCode);
		initialValues.put(HiJackDBHelper.HIJACK_DEFAULT_SYMBOL, defaultSymbol);
		initialValues.put(HiJackDBHelper.HIJACK_DEFINE_KEYCODE, defineKeyCode);
		initialValues.put(HiJackDBHelper.HIJACK_DEFINE_SYMBOL, defineSymbol);
		initialValues.put(HiJackDBHelper.HIJACK_CONVERT_KEYCODE, convertKeyCode);
		initialValues.put(HiJackDBHelper.HIJACK_CONVERT_SYMBOL, convertSymbol);
		initialValues.put(HiJackDBHelper.HIJACK_ACTIVITY_NAME_OF_EXECUTE_APP, activityNameOfExecuteApp);
		initialValues.put(HiJackDBHelper.HIJACK_PACKAGE_NAME_OF_EXECUTE_APP, packageNameOfExecuteApp);
		// The row is read back by its new id so the map entry carries the stored _id. A failed
		// insert returns -1, the query then finds nothing, and the map is left unchanged.
		long rowId = mDB.insert(HiJackDBHelper.HIJACK_TABLE, null, initialValues);
		mKeyCodeCache[IN_KEY] = -1;
		
		Cursor cursor = mDB.query(HiJackDBHelper.HIJACK_TABLE, HIJACK_TABLE_COLUMNS,
								  HiJackDBHelper.HIJACK_ID + " = " + rowId, null, null, null, null);
		// Default keycode 0 is never mapped, but the device row's -1 is, since only 0 is excluded.
		if (cursor.moveToFirst() && defaultKeyCode != 0) {
			mHiJackMap.put(defaultKeyCode, parseData(cursor));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		// Returns 1 or 0 so that setAllData can sum results across mixed operations.
		return (rowId != -1) ? 1 : 0;
	}
	
	/**
	 * addData 재정의
	 * - HiJackData class 입력으로 받음
	 *
	 * @param data
	 * @return (int) 성공 : 1
	 * @see #addData(String, int, String, int, String, int, String, String, String)
	 * @see HiJackData
	 */
	public int addData(HiJackData data)
	{
		return addData(data.getLabel(), data.getDefaultKeyCode(),
					   data.getDefaultSymbol(), data.getDefineKeyCode(),
					   data.getDefineSymbol(), data.getConvertKeyCode(),
					   data.getConvertSymbol(), data.getActivityNameOfExecuteApp(),
					   data.getPackageNameOfExecuteApp());
	}
	
	/**
	 * HiJackDBHelper Data 삭제
	 *
	 * @param data
	 * @return (int) 삭제된 행의 수
	 */
	public int delData(HiJackData data)
	{
		long id = data.getID();
		// Deletes by _id, but removes the map entry by the passed default keycode, so data must
		// carry the keycode stored for that row.
		int rowId = mDB.delete(HiJackDBHelper.HIJACK_TABLE, HiJackDBHelper.HIJACK_ID + " = " + id, null);
		mKeyCodeCache[IN_KEY] = -1;
		
		if (rowId > 0) {
			mHiJackMap.remove(data.getDefaultKeyCode());
		}
		
		return rowId;
	}
	
	/**
	 * HiJackDBHelper Data 변경
	 *
	 * @param data
	 * @return (int) 변경된 행의 수
	 */
	public int chgData(HiJackData data)
	{
		// All columns are overwritten from data. The map then stores the passed object itself
		// rather than a re-read row.
		ContentValues args = new ContentValues();
		args.put(HiJackDBHelper.HIJACK_LABEL, data.getLabel());
		args.put(HiJackDBHelper.HIJACK_DEFAULT_KEYCODE, data.getDefaultKeyCode());
		args.put(HiJackDBHelper.HIJACK_DEFAULT_SYMBOL, data.getDefaultSymbol());
		args.put(HiJackDBHelper.HIJACK_DEFINE_KEYCODE, data.getDefineKeyCode());
		args.put(HiJackDBHelper.HIJACK_DEFINE_SYMBOL, data.getDefineSymbol());
		args.put(HiJackDBHelper.HIJACK_CONVERT_KEYCODE, data.getConvertKeyCode());
		args.put(HiJackDBHelper.HIJACK_CONVERT_SYMBOL, data.getConvertSymbol());
		args.put(HiJackDBHelper.HIJACK_ACTIVITY_NAME_OF_EXECUTE_APP, data.getActivityNameOfExecuteApp());
		args.put(HiJackDBHelper.HIJACK_PACKAGE_NAME_OF_EXECUTE_APP, data.getPackageNameOfExecuteApp());
		
		long id = data.getID();
		int rowId = mDB.update(HiJackDBHelper.HIJACK_TABLE, args, HiJackDBHelper.HIJACK_ID + " = " + id, null);
		mKeyCodeCache[IN_KEY] = -1;
		
		if (rowId > 0) {
			mHiJackMap.put(data.getDefaultKeyCode(), data);
		}
		
		return rowId;
	}
	
	/**
	 * Device 정보 수집
	 *
	 * @return HiJackData|null
	 * @see HiJackData
	 */
	public HiJackData getDeviceInfo()
	{
		// Returns the first row with default keycode -1, or null when the table has no device row.
		String where;
		where = HiJackDBHelper.HIJACK_DEFAULT_KEYCODE + " = " + -1;
		
		Cursor cursor = mDB.query(HiJackDBHelper.HIJACK_TABLE, HIJACK_TABLE_COLUMNS, where, null, null, null, null);
		
		HiJackData data = null;
		if (cursor.moveToFirst()) {
			data = parseData(cursor);
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return data;
	}
	
	/**
	 * Select HiJack Data
	 *
	 * @param keyCode
	 * @return HiJackData|null
	 */
	public HiJackData selData(int keyCode)
	{
		return mHiJackMap.containsKey(keyCode) ? mHiJackMap.get(keyCode) : null;
	}
	
	/**
	 * setAllData
	 *
	 * @param data
	 * @return count of affected rows
	 */
	public int setAllData(HiJackData[] data)
	{
		// Flag 1 adds, 2 changes and 3 deletes; other flags are skipped. The result sums the rows
		// each call reports.
		if (data == null)
			return 0;
		
		int result = 0;
		for (HiJackData index : data) {
			if (index.getFlag() == 1) {
				result += addData(index);
			} else if (index.getFlag() == 2) {
				result += chgData(index);
			} else if (index.getFlag() == 3) {
				result += delData(index);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns every stored row except the excluded ones and rebuilds mHiJackMap from them. When no
	 * row matches it returns null and leaves the map untouched.
	 */
	public HiJackData[] getAllData()
	{
		String where;
		// Device 정보 행(-1)과 keycode 3은 제외
		where = HiJackDBHelper.HIJACK_DEFAULT_KEYCODE + " != " + -1 +
				" and " + HiJackDBHelper.HIJACK_DEFAULT_KEYCODE + " != " + 3;
		
		Cursor cursor = mDB.query(HiJackDBHelper.HIJACK_TABLE, HIJACK_TABLE_COLUMNS, where, null, null, null, null);
		
		HiJackData[] keys = null;
		if (cursor.moveToFirst()) {
			mHiJackMap.clear();
			keys = new HiJackData[cursor.getCount()];
			while (cursor.isAfterLast() == false) {
				keys[cursor.getPosition()] = parseData(cursor);
				// Column 2 is the default keycode, matching the key used by addData and chgData.
				mHiJackMap.put(cursor.getInt(2), keys[cursor.getPosition()]);
				cursor.moveToNext();
			}
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return keys;
	}
	
	/**
	 * Cursor to HiJack Class
	 *
	 * @param cursor
	 * @return
	 * @see HiJackData
	 */
	private HiJackData parseData(Cursor cursor)
	{
		// Column indexes follow the order of HIJACK_TABLE_COLUMNS; reordering that array would
		// misassign every field here.
		HiJackData data = new HiJackData();
		data.setID(cursor.getLong(0));
		data.setLabel(cursor.getString(1));
		data.setDefaultKeyCode(cursor.getInt(2));
		data.setDefaultSymbol(cursor.getString(3));
		data.setDefineKeyCode(cursor.getInt(4));
		data.setDefineSymbol(cursor.getString(5));
		data.setConvertKeyCode(cursor.getInt(6));
		data.setConvertSymbol(cursor.getString(7));
		data.setActivityNameOfExecuteApp(cursor.getString(8));
		data.setPackageNameOfExecuteApp(cursor.getString(9));
		
		return data;
	}
	
}
