/*
 * Implements a Binder service that reports device details and performs a few power, brightness and
 * window actions. Most getters answer from system properties, Build fields, /proc and debugfs
 * files, or forward to other system services that are looked up through ServiceManager on first
 * use and cached in fields. A battery broadcast receiver registered in the constructor keeps a
 * status string that getMainBatteryStatus returns. Image versions are read as raw bytes from the
 * hidden service and reformatted by convertVersionFormat, while debugfs versions are found by
 * locating the first subdirectory under a debugfs root and scanning a file there for a line
 * prefix. Remote failures in most forwarding getters become null, false or a placeholder string
 * instead of propagating.
 */
package device.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.IWindowManager;

import device.hidden.HiddenService;
import device.hidden.IHiddenService;
import device.power.IDevicePowerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends the generated Stub, so each overridden method runs on a Binder thread when a remote
 * client calls it; only reboot, lockNow and toggleBrightness take the object lock, and the getters
 * run without any synchronization.
 */
public class DeviceService extends IDeviceService.Stub {
	public static final String TAG = DeviceService.class.getSimpleName();
	
	private static final int MINIMUM_BACKLIGHT = 0;
	/* Bluetooth debugfs registry information in order to access BT information */
	private static final String BTDebugfsPath = "/sys/kernel/debug/bluetooth/";
	/**
	 * Appended after the discovered subdirectory name by getCompletedPath, so it starts with a
	 * slash while the root above ends with one: root, then found directory, then this suffix.
	 */
	private static final String BTDriverVersionPath = "/btwilink_version/driver_ver";

	/* WIFI debugfs registry information in order to access WIFI information */
	private static final String WifiDebugfsPath = "/sys/kernel/debug/ieee80211/";
	/**
	 * Both Wi-Fi version getters read this same file and differ only in the line prefix they
	 * search for.
	 */
	private static final String WifiDriverStatePath = "/wl12xx/driver_state";

	/**
	 * Supplies the content resolver, resources, local system services and the receiver
	 * registration used throughout.
	 */
	private final Context mContext;
	
	/**
	 * Remote interfaces filled on first use by the getters below; a null lookup leaves the field
	 * null, so the next call tries the lookup again.
	 */
	IPowerManager mPowerManager;
	IDevicePowerManager mDevicePowerManager;
	IWindowManager mWindowManager;
	IHiddenService mHiddenService;

	/**
	 * Local managers fetched from mContext on first use and kept afterwards.
	 */
	private TelephonyManager mTelephonyManager;
	private WifiManager mWifiManager;
	/**
	 * Overwritten on every getWifiInfo call, so it only holds the latest snapshot.
	 */
	private WifiInfo mWifiInfo;

	public DeviceService(Context context) {
		mContext = context;
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering typically delivers the
		// current battery state soon after, replacing the initial placeholder in mBatteryStatus.
		context.registerReceiver(mBatteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	/**
	 * Lazy lookup shared by the four remote getters: ask ServiceManager by name, wrap the binder
	 * with asInterface, cache the result; asInterface passes a null binder through as null.
	 */
	private IPowerManager getPowerManager() {
		if (mPowerManager == null) {
			mPowerManager = IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
		}
		return mPowerManager;
	}

	private IDevicePowerManager getDevicePowerManager() {
		if (mDevicePowerManager == null) {
			mDevicePowerManager = IDevicePowerManager.Stub.asInterface(ServiceManager.getService("DevicePowerManager"));
		}
		return mDevicePowerManager;
	}

	private IWindowManager getWindowManager() {
		if (mWindowManager == null) {
			mWindowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
		}
		return mWindowManager;
	}

	private IHiddenService getHiddenService() {
		if (mHiddenService == null) {
			// Looked up under the name held in HiddenService.TAG, so the registering side and this
			// lookup must use that same constant.
			mHiddenService = IHiddenService.Stub.asInterface(ServiceManager.getService(HiddenService.TAG));
		}
		return mHiddenService;
	}

	/**
	 * Runs on the main thread of mContext's process and only rewrites mBatteryStatus;
	 * getMainBatteryStatus reads that string without querying the battery again.
	 */
	private BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                mBatteryStatus = getBatteryStatus(intent);
            }
        }
    };

    /**
     * Returned unchanged by getMainBatteryStatus until the first battery broadcast arrives.
     */
    String mBatteryStatus = "Unkown";

    /**
     * Turns the status and plug extras of a battery intent into a display string; missing extras
     * default to an unknown status and to unplugged.
     */
    static String getBatteryStatus(Intent batteryInfo) {
        int status    = batteryInfo.getIntExtra(BatteryManager.EXTRA_STATUS,
                                  BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged   = batteryInfo.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        String cStatus = null;

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            cStatus = "Charging";
            // Example: plugged 1 gives "Charging (AC)"; any other positive value, 2 included,
            // gives "Charging (USB)"; 0 leaves plain "Charging".
            if (plugged > 0) {
                String c = plugged == 1 ? "(AC)" : "(USB)";
                cStatus += " " + c;
            }
        } else {
            // Any status other than the three checked below, including the unknown default, keeps
            // this placeholder.
            cStatus = "Unkown";
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                cStatus = "Discharging";
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                cStatus = "Not charging";
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                cStatus = "Full";
            }
        }

        return cStatus;
    }

    /**
     * A RemoteException from the power manager is logged and swallowed, so the remote caller sees
     * a normal return even when the reboot request failed.
     */
    @Override
    public void reboot(boolean confirm, String reason, boolean wait) {
        synchronized(this) {
            // Clearing the identity makes the power manager check this service's own permissions
            // instead of the remote caller's; restoring it in finally stops the Binder thread from
            // carrying this identity into its next transaction.
            final long ident = Binder.clearCallingIdentity();
            try {
                getPowerManager().reboot(confirm, reason, wait);
            } catch (RemoteException e) {
                Log.e(TAG, "Couldn't reboot " + e);
            } finally {
                Binder.restoreCallingIdentity(ident);
            }
        }
    }

	@Override
	public void lockNow(boolean pwr) throws RemoteException {
		synchronized (this) {
			final long ident = Binder.clearCallingIdentity();
			try {
				// When pwr is true the screen is put to sleep first, stamped with uptimeMillis as
				// the power manager's time base, and then the lock is requested; with false only
				// the lock happens.
				if (pwr) {
					getPowerManager().goToSleep(SystemClock.uptimeMillis(), 1);
				}
				// Looked up directly rather than through getWindowManager, so this call neither
				// fills nor uses the cached field.
				IWindowManager windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
				if (windowManager != null) {
					windowManager.lockNow(null);
				}
			} catch (RemoteException e) {
				Log.e(TAG, "Couldn't lockNow " + e);
			} finally {
				Binder.restoreCallingIdentity(ident);
			}
		}
	}

	/**
	 * Swaps the current manual brightness with the value saved under "screen_previous_brightness",
	 * applying it both as a temporary override and in settings; in automatic mode it does nothing.
	 */
	@Override
	public void toggleBrightness() throws RemoteException {
		synchronized (this) {
			final long ident = Binder.clearCallingIdentity();
			try {
				final ContentResolver cr = mContext.getContentResolver();
				// framework flag telling whether automatic brightness is available
				int backlightMode = !mContext.getResources().getBoolean(17891352) ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
						: Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE);
				// When the framework flag is false the stored mode is never read and brightness is
				// treated as manual; otherwise a stored automatic mode skips the toggle entirely.
				if (backlightMode != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
					int currentBacklight = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
					// getInt without a default throws SettingNotFoundException when the key was
					// never written, which lands in the catch below and leaves brightness
					// untouched, so the toggle acts only once this key exists.
					int previousBacklight = Settings.System.getInt(cr, "screen_previous_brightness");
					// Worked example: current 120 and previous 0 take this branch, brightness
					// becomes 0 and previous becomes 120; the next call sees previous 120,
					// restores 120 and saves 0, so repeated calls alternate between off and the
					// last lit level.
					if (previousBacklight == PowerManager.BRIGHTNESS_OFF) {
						getPowerManager().setTemporaryScreenBrightnessSettingOverride(PowerManager.BRIGHTNESS_OFF);
						android.provider.Settings.System.putInt(cr, android.provider.Settings.System.SCREEN_BRIGHTNESS, PowerManager.BRIGHTNESS_OFF);
						android.provider.Settings.System.putInt(cr, "screen_previous_brightness", currentBacklight);
					} else {
						getPowerManager().setTemporaryScreenBrightnessSettingOverride(previousBacklight);
						android.provider.Settings.System.putInt(cr, android.provider.Settings.System.SCREEN_BRIGHTNESS, previousBacklight);
						// Both branches save the pre-toggle value, so current and previous always
						// trade places.
						android.provider.Settings.System.putInt(cr, "screen_previous_brightness", currentBacklight);
					}
				}
			} catch (RemoteException e) {
				Log.e(TAG, "Couldn't setBacklightBrightness " + e);
			} catch (Settings.SettingNotFoundException e) {
                Log.e(TAG, "Couldn't found settings " + e);
            } finally {
				Binder.restoreCallingIdentity(ident);
			}
		}
	}

	private TelephonyManager getTelephonyManager() {
		if (mTelephonyManager == null) {
			mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return mTelephonyManager;
	}

	private WifiManager getWifiManager() {
		if (mWifiManager == null) {
			mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		}
		return mWifiManager;
	}

	private WifiInfo getWifiInfo() {
		// asked anew each time: the connection changes
		mWifiInfo = getWifiManager().getConnectionInfo();
		return mWifiInfo;
	}

	@Override
	public String getHardwareRevision() throws RemoteException {
		// SystemProperties.get returns the default when the property is absent or empty, so a
		// blank value also reads "Unknown".
		return SystemProperties.get("ro.boot.hwrevision", "Unknown");
	}

	@Override
	public String getAndroidVersion() throws RemoteException {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Reads only the first line of /proc/version and extracts the release field; returns "Unknown"
	 * if the file cannot be read and "Unavailable" if the line does not fit the pattern.
	 */
	@Override
	public String getKernelVersion() throws RemoteException {
		String pFormat = null;
		String kVersion = "Unavailable";
		String mkernel = "Unknown";
		try {
			BufferedReader bReader = new BufferedReader(new FileReader("/proc/version"), 256);
			try {
				pFormat = bReader.readLine();
			} finally {
				bReader.close();
			}
			// Pattern walks the usual layout: two words, the release (group 1), the builder in
			// parentheses (group 2, a user with an optional @host cut at the first dot), the
			// compiler in parentheses allowing one nested pair, the build tag (group 3), an
			// optional PREEMPT, then the rest (group 4); only group 1 is used.
			Pattern compile = Pattern.compile("\\w+\\s+" +
					"\\w+\\s+" + 
					"([^\\s]+)\\s+" + 
					"\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+" + 
					"\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+" + 
					"([^\\s]+)\\s+" + 
					"(?:PREEMPT\\s+)?" + "(.+)");
			Matcher matcher = compile.matcher(pFormat);
			// matches() demands that the whole line fit the pattern; a line whose start fits but
			// whose remainder does not is rejected.
			if (matcher.matches() && matcher.groupCount() >= 4) {
				kVersion = new StringBuilder(matcher.group(1)).toString();
			}
		} catch (IOException e) {
			return mkernel;
		}
		return kVersion;
	}

	@Override
	public String getBuildNumber() throws RemoteException {
		return SystemProperties.get("ro.build.version.incremental", "Unknown");
	}

	@Override
	public String getManufacturer() throws RemoteException {
		return android.os.Build.MANUFACTURER;
	}

	@Override
	public String getModelName() throws RemoteException {
		return android.os.Build.MODEL;
	}

	/**
	 * Maps the boot cpuid property to a fixed label; any value not listed, a missing property
	 * included, gives "Unknown".
	 */
	@Override
	public String getProcessorInfo() throws RemoteException {
		String cpuid = SystemProperties.get("ro.boot.cpuid", "Unknown");
		if (cpuid.equals("1e00")) {
			return "AM3715 1GHz";
		} else if (cpuid.equals("1c00")) {
			return "AM3715 800MHz";
		} else if (cpuid.equals("5e00")) {
			return "AM3703 1GHz";
		} else if (cpuid.equals("5c00")) {
			return "AM3703 800MHz";
		}
		return "Unknown";
	}

	/**
	 * Each string getter from the hidden service passes an offset and a length to readStringMDB
	 * and returns null if the remote call fails.
	 */
	@Override
	public String getSerialNumber() throws RemoteException {
		try {
			return getHiddenService().readStringMDB(0x0e6c, 10);
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getPartNumber() throws RemoteException {
		try {
			return getHiddenService().readStringMDB(0x0e98, 20);
		} catch (RemoteException e) {
			return null;
		}
	}

	/**
	 * Returns the same Build.MODEL value as getModelName.
	 */
	@Override
	public String getModelNumber() throws RemoteException {
		return android.os.Build.MODEL;
	}

	@Override
	public String getManufactureDate() throws RemoteException {
		try {
			return getHiddenService().readStringMDB(0x0e00, 8);
		} catch (RemoteException e) {
			return null;
		}
	}

	/**
	 * Reads bytes 0 to 8 and byte 10 of prevArray; byte 9 is not used. Example: '0','1','0','2',
	 * 0, 0, 0x2C, 0x01, 3, any, 7 gives "01.02 (Mar 07 0300)", and with 'R','C' in bytes 4 and 5
	 * it gives "01.02 RC (Mar 07 0300)". The longest output is 22 characters plus the trailing
	 * zero, within the 24-byte buffer.
	 */
	static String convertVersionFormat(byte[] prevArray) {
		String[] monthArray = { "", "Jan", "Feb", "Mar", "Apr", "May",
				"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

		int i = 0;
		byte[] newArray = new byte[24];

		// Bytes are copied as-is with no conversion, so the first four appear as the characters
		// they encode.
		newArray[i++] = prevArray[0];
		newArray[i++] = prevArray[1];
		newArray[i++] = '.';
		newArray[i++] = prevArray[2];
		newArray[i++] = prevArray[3];
		newArray[i++] = ' ';
		// A zero at byte 4 means no suffix, and bytes 4 and 5 are then skipped together along with
		// their trailing space.
		if (prevArray[4] != 0) {
			newArray[i++] = prevArray[4];
			newArray[i++] = prevArray[5];
			newArray[i++] = ' ';
		}
		newArray[i++] = '(';

		// Little-endian: byte 6 is the low byte and byte 7 the high byte, each masked to 0–255 so
		// sign extension cannot make the sum negative; 0x2C and 0x01 give 44 + 256 = 300,
		// formatted "0300". Only the first four formatted characters are copied below.
		int build = (prevArray[6] & 0xff) + ((prevArray[7] & 0xff) << 8);
		byte[] buildArray = String.format("%04d", build).getBytes();

		int month = prevArray[8];
		byte[] monthArray2;
		// Months outside 1–12 show as "XXX", keeping the month field at three letters.
		if (month >= 1 && month <= 12) {
			monthArray2 = monthArray[month].getBytes();
		} else {
			monthArray2 = "XXX".getBytes();
		}

		// The day is formatted to at least two digits and only its first two characters are copied
		// below.
		byte[] dayArray = String.format("%02d", prevArray[10]).getBytes();
		newArray[i++] = monthArray2[0];
		newArray[i++] = monthArray2[1];
		newArray[i++] = monthArray2[2];
		newArray[i++] = ' ';
		newArray[i++] = dayArray[0];
		newArray[i++] = dayArray[1];
		newArray[i++] = ' ';
		newArray[i++] = buildArray[0];
		newArray[i++] = buildArray[1];
		newArray[i++] = buildArray[2];
		newArray[i++] = buildArray[3];
		newArray[i++] = ')';
		// The trailing zero is written and then left out by the i - 1 length, so the returned text
		// ends at ')'.
		newArray[i++] = 0;
		return new String(newArray, 0, i - 1);
	}

	@Override
	public String getXloaderImageVersion() throws RemoteException {
		try {
			// Each image getter reads 32 bytes at its own offset and formats them with
			// convertVersionFormat, which looks at only the first 11 of them.
			byte[] data = getHiddenService().readBytesMDB(0x0004, 32);
			return convertVersionFormat(data);
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getBootloaderImageVersion() throws RemoteException {
		try {
			byte[] data = getHiddenService().readBytesMDB(0x0024, 32);
			return convertVersionFormat(data);
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getKernelImageVersion() throws RemoteException {
		try {
			byte[] data = getHiddenService().readBytesMDB(0x0064, 32);
			return convertVersionFormat(data);
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getRecoveryImageVersion() throws RemoteException {
		try {
			byte[] data = getHiddenService().readBytesMDB(0x0044, 32);
			return convertVersionFormat(data);
		} catch (RemoteException e) {
			return null;
		}
	}
    
	@Override
	public String getAndroidImageVersion() throws RemoteException {
		try {
			byte[] data = getHiddenService().readBytesMDB(0x011c, 32);
			return convertVersionFormat(data);
		} catch (RemoteException e) {
			return null;
		}
	}

	/**
	 * Reads the first two characters at the same offset getAndroidImageVersion uses and parses
	 * them as a decimal int, so "03" gives 3; a remote failure gives 0.
	 */
	@Override
	public int getMajorNumber() throws RemoteException {
		try {
			return Integer.parseInt(getHiddenService().readStringMDB(0x011c, 2));
		} catch (RemoteException e) {
			return 0;
		}
	}

	@Override
	public String getDeviceName() throws RemoteException {
		return SystemProperties.get("ro.boot.device", "Unknown");
	}

	/**
	 * Each hardware-type getter below maps one boot property to a small integer code; values not
	 * listed and a missing property give the fallback at the end of the method, 0 here.
	 */
	@Override
	public int getCameraType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device.camera", "Unknown");
		if (device.equals("ov3640")) {
			return 1;
		} else if (device.equals("mt9t111")) {
			return 2;
		} else if (device.equals("s5k4ecgx")) {
			return 3;
		} else if (device.equals("mt9e013")) {
			return 4;
		}
		return 0;
	}

	/**
	 * Two properties decide the code: the device value picks a pair, and the numlock hint picks
	 * within it. Only the exact string "true" selects the first code; "false", any other text or a
	 * missing hint selects the second, and unlisted devices give 0.
	 */
	@Override
	public int getKeyboardType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device", "Unknown");
        final String hint = SystemProperties.get("keyboard.base_is_numlock", "Unknown");
        if (device.equals("pm60")) {
            return hint.equals("true") ? 41 : 42;
        } else if (device.equals("mutant")) {
            return hint.equals("true") ? 43 : 44;
        } else if (device.equals("xm5")) {
            return hint.equals("true") ? 49 : 50;
        }

		return 0;
	}

	@Override
	public int getNandType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device.nand", "Unknown");
		if (device.equals("mt29f4g16")) {
			return 19785;
		} else if (device.equals("mt29f8g16")) {
			return 19722;
		}
		return 0;
	}

	/**
	 * The codes returned here are the same type numbers that getScannerName and getScannerClass
	 * take; 16, for instance, classifies as 1 and getScannerClassName turns that into "Laser".
	 */
	@Override
	public int getScannerType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device.scanner", "Unknown");
		if (device.equals("n4313")) {
			return 16;
		} else if (device.equals("n5603")) {
            return 12;
        } else if (device.equals("n5600")) {
			return 13;
		}
		return 0;
	}

	/**
	 * Here the fallback is 2, the same code returned for one of the listed values, so a missing
	 * property gives the same result as that module.
	 */
	@Override
	public int getGpsType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device.gps", "Unknown");
		if (device.equals("ublox7")) {
			return 3;
		} else if (device.equals("ph8")) {
			return 2;
		} else if (device.equals("hc25")) {
            return 1;
        } else if (device.equals("oem615")) {
			return 4;
		}
		return 2;
	}

	/**
	 * Reads the wwan property; two of its values also appear in getGpsType, where they give the
	 * same codes 1 and 2.
	 */
	@Override
	public int getPhoneType() throws RemoteException {
		final String device = SystemProperties.get("ro.boot.device.wwan", "Unknown");
        if (device.equals("hc25")) {
            return 1;
        } else if (device.equals("ph8")) {
			return 2;
		}
		return 0;
	}

	@Override
	public String getBluetoothDriverVersion() throws RemoteException {
		// Finds the driver file under the Bluetooth debugfs root and returns the text after
		// "version = " on the first line containing it, or null if the directory, file or line is
		// missing.
		return getDebugfsVersionInfo("version = ", getCompletedPath(BTDebugfsPath, BTDriverVersionPath));
	}

	@Override
	public String getBluetoothMacAddress() throws RemoteException {
		// A missing adapter and one that is switched off both give "Inactive"; the address is read
		// only while the adapter is enabled.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			return BluetoothAdapter.getDefaultAdapter().getAddress();
		}
		return "Inactive";
	}

	@Override
	public String getWifiDriverVersion() throws RemoteException {
		return getDebugfsVersionInfo("version = ", getCompletedPath(WifiDebugfsPath, WifiDriverStatePath));
	}

	@Override
	public String getWifiFirmwareVersion() throws RemoteException {
		// Reads the same driver_state file as getWifiDriverVersion but picks the line containing
		// the firmware key.
		return getDebugfsVersionInfo("chip.fw_ver_str = ", getCompletedPath(WifiDebugfsPath, WifiDriverStatePath));
	}

	@Override
	public String getWifiMacAddress() throws RemoteException {
		// Each Wi-Fi getter fetches a fresh WifiInfo through getWifiInfo rather than reusing an
		// older one.
		return getWifiInfo().getMacAddress();
	}

	@Override
	public String getWifiIpAddress() throws RemoteException {
		return Formatter.formatIpAddress(getWifiInfo().getIpAddress());
	}

	@Override
	public String getMainBatteryStatus() throws RemoteException {
		// Returns the string cached by the battery receiver, not a fresh query.
		return mBatteryStatus;
	}

	@Override
	public String getBackupBatteryStatus() throws RemoteException {
		try {
			return getDevicePowerManager().getBackupBatteryStatus();
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getBatterySerialNumber() throws RemoteException {
        try {
            return getDevicePowerManager().getBatterySerialNo();
        } catch (RemoteException e) {
        	return null;
        }
	}

	@Override
	public String getChargingMainBatteryFromUsbFlag() throws RemoteException {
		try {
			// Converts the remote boolean to "enabled" or "disabled"; null appears only when the
			// remote call fails.
			return getDevicePowerManager().isUsbChargeEnabled() ? "enabled" : "disabled";
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getChargingBackupBatteryFromMainBatteryFlag() throws RemoteException {
		try {
			return getDevicePowerManager().isBbChargeEnabled() ? "enabled" : "disabled";
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getLowBatteryWarningLevel() throws RemoteException {
		try {
			// Passes 0 where getCriticalBatteryWarningLevel passes 1; the int result is returned
			// as its decimal string.
			return String.valueOf(getDevicePowerManager().getBatteryWarningLevel(0));
		} catch (RemoteException e) {
			return null;
		}
	}

	@Override
	public String getCriticalBatteryWarningLevel() throws RemoteException {
		try {
			return String.valueOf(getDevicePowerManager().getBatteryWarningLevel(1));
		} catch (RemoteException e) {
			return null;
		}
	}

    @Override
    public String getScannerClassName(int type) throws RemoteException {
        String className;
        try {
            int value = Integer.valueOf(getScannerClass(type));
            switch (value) {
            case 0:
                className = "None";
                break;
            case 1:
                className = "Laser";
                break;
            case 2:
                className = "Imager";
                break;
            default:
                className = "Unknown";
                break;
            }
        } catch (RemoteException e) {
            className = "Unknown";
        }
        return className;
    }
	
	@Override
	public int getScannerClass(int type) throws RemoteException {
        switch(type) {
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 12:
        case 13:
        case 21:
            return 2;
        case 14:
        case 16:
        case 20:
        case 22:
        case 23:
        case 25:
            return 1;
        default: 
            return 0;
        }
	}

    @Override
    public String getScannerName(int type) throws RemoteException {
        String name;
        switch(type) {
        case 5:
            name = "IT4000";
            break;
        case 6:
            name = "IT4100";
            break;
        case 7:
            name = "IT4300";
            break;
        case 8:
            name = "IT5100";
            break;
        case 9:
            name = "IT5300";
            break;
        case 12:
            name = "N5603";
            break;
        case 13:
            name = "N5600";
            break;
        case 14:
            name = "IS4813";
            break;
        case 16:
            name = "N4313";
            break;
        case 20:
            name = "SE955";
            break;
        case 21:
            name = "SE4500";
            break;
        case 22:
            name = "SE655";
            break;
        case 23:
            name = "SE965";
            break;
        case 25:
            name = "UE966";
            break;
        default: 
            name = "Unknown";
            break;
        }
        return name;
    }

    /**
     * In these window manager wrappers a failed remote call makes reads return false and drops
     * writes silently.
     */
    @Override
    public boolean getOnlyHardKeyboardEnabled() throws RemoteException {
        try {
            return getWindowManager().isHardKeyboardEnabled();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void setOnlyHardKeyboardEnabled(boolean enabled) throws RemoteException {
        try {
            getWindowManager().setHardKeyboardEnabled(enabled);
        } catch (RemoteException e) {}
    }

    @Override
    public boolean getNavigationBarHide() throws RemoteException {
        try {
            return getWindowManager().isNavigationBarHide();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void setNavigationBarHide(boolean enabled) throws RemoteException {
        try {
            getWindowManager().setNavigationBarHide(enabled);
        } catch (RemoteException e) {}
    }

    /**
     * Scans forward from the reader's current position and returns the text after the first '=' on
     * the first line containing str, so "version = x" gives "x"; reaching end of file or a read
     * error gives null.
     */
    private String getVer(BufferedReader bufferedReader, String str) throws RemoteException {
        while (true) {
            try {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (readLine.contains(str)) {
                    // The +2 skips the '=' and the space after it; it uses the first '=' in the
                    // line, not the position of str, so the cut happens at whichever '=' comes
                    // first.
                    return readLine.substring(readLine.indexOf('=') + 2);
                }
            }catch(IOException e) {
                break;
            }
        }
        return null;
    }

    /**
     * Opens path, hands the scan to getVer and closes the reader in finally; returns null when
     * path is null, the file cannot be opened, the close fails or no line matches.
     */
    private String getDebugfsVersionInfo(String prefix, String path) throws RemoteException {
        BufferedReader bufferedReader;
        String ver = new String();
        if (path == null) {
            return null;
        }
        try {
            bufferedReader = new BufferedReader(new FileReader(path), 256);
        } catch(IOException e) {
            return null;
        }
        try {
            ver = getVer(bufferedReader, prefix);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                return null;
            }
        }
        return ver;
    }

    /**
     * Returns null when getDirName finds no subdirectory, and getDebugfsVersionInfo turns a null
     * path into a null result.
     */
    private String getCompletedPath(String debugfsRoot, String subPath)
    {
        String pathSegment = getDirName(debugfsRoot);
        String queryPath;

        if (pathSegment == null)
        {
            return null;
        }

        queryPath = debugfsRoot + pathSegment + subPath;
        return queryPath;
    }

    /**
     * Returns the name of the first subdirectory that listFiles reports; listFiles guarantees no
     * order, so with several subdirectories the pick is whichever is listed first. A missing root,
     * a non-directory root or a root with no subdirectory gives null.
     */
    private String getDirName(String pathTemp)
    {
        //Find folder which is residing in debugfs registry
        File file;
        File[] tempList;
        file = new File(pathTemp);

        if (file.exists() && file.isDirectory())
        {
            tempList = file.listFiles();

            for (int i = 0; i < tempList.length; i++)
            {
                if (tempList[i].isDirectory())
                {
                    return tempList[i].getName();
                }
            }
        }

        return null;
    }

    /**
     * From here on each getter returns a fixed value and each setter ignores its argument; none of
     * them reads hardware state or properties.
     */
    @Override
    public int getBluetoothStatus() throws RemoteException {
        return 0;
    }
    @Override
    public int getBluetoothType() throws RemoteException {
        return 5;
    }
    @Override
    public int getDisplayType() throws RemoteException {
        return 103;
    }
    @Override
    public String getExpansion3p3vPower() throws RemoteException {
        return "not supported";
    }
    @Override
    public String getExpansion5vPower() throws RemoteException {
        return "not supported";
    }
    @Override
    public String getExpansionGpio() throws RemoteException {
        return "not supported";
    }
    @Override
    public String getGpsPower() throws RemoteException {
        return "not supported";
    }
    @Override
    public int getGpsStatus() throws RemoteException {
        return 0;
    }
    @Override
    public int getPhoneStatus() throws RemoteException {
        return 0;
    }
    @Override
    public int getSensorAccelerometerType() throws RemoteException {
        return 1;
    }
    @Override
    public int getSensorCpuTemperatureType() throws RemoteException {
        return 0;
    }
    @Override
    public int getSensorGyroscopeType() throws RemoteException {
        return 0;
    }
    @Override
    public int getSensorLightType() throws RemoteException {
        return 1;
    }
    @Override
    public int getSensorMagneticFieldType() throws RemoteException {
        return 0;
    }
    @Override
    public int getSensorPressureType() throws RemoteException {
        return 0;
    }
    @Override
    public int getSensorProximityType() throws RemoteException {
        return 1;
    }
    @Override
    public String getStyluspenMode() throws RemoteException {
        return "not supported";
    }
    @Override
    public String getTouchFirmwareVersion() throws RemoteException {
        return "not supported";
    }
    @Override
    public int getTouchType() throws RemoteException {
        return 1;
    }
    @Override
    public int getWifiStatus() throws RemoteException {
        return 0;
    }
    @Override
    public int getWifiType() throws RemoteException {
        return 7;
    }
    @Override
    public void setExpansion3p3vPower(boolean enable) throws RemoteException {}
    @Override
    public void setExpansion5vPower(boolean enable) throws RemoteException {}
    @Override
    public void setExpansionGpio(boolean enable) throws RemoteException {}
    @Override
    public void setGpsPower(boolean bEnable) throws RemoteException {}
    @Override
    public void setStyluspenMode(boolean activate) throws RemoteException {}
}
