/*
 * Serves a binder interface that remaps hardware key codes or launches a configured activity per
 * key, and swaps a key character map file under a fixed system directory. The constructor starts a
 * background handler thread, registers a settings observer on it that mirrors a secure test-mode
 * flag into mTestModeEnabled, opens the data manager and posts a delayed initialization to that
 * thread. Key lookups and bulk data reads and writes share the service monitor and a two-slot
 * cache of the last lookup, which setAllHiJackData invalidates. Map file changes keep the copied
 * file and the stored converted name in step, undoing the database change when a file step fails.
 */
package device.hijack;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.FileUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class HiJackService extends IHiJackService.Stub {
    private static final String	TAG = "HiJackService";

    /**
     * The copied map is always written here under the device's default symbol, so each new copy
     * replaces the path of the previous one.
     */
    private static final String VENDOR_KCM_DIR = "/data/system/devices/keychars/";
    // callers that change the key character map must hold it
    private static final String SET_KEYBOARD_LAYOUT = "android.permission.SET_KEYBOARD_LAYOUT";

    /**
     * Slot indexes into mKeyCodeCache.
     */
    private static final int IN_KEY = 0;
    private static final int OUT_KEY = 1;

    private final Context mContext;
    private HiJackManager mHiJackManager;

    private static final int INIT_MSG = 0;
    HandlerThread mThread;
    Handler mHandler;

    int mTestModeEnabled = 0;
    /**
     * Holds the last key passed to hijackingKey and the result it got; guarded by the service
     * monitor. Setting the input slot to -1 makes the next lookup miss.
     */
    private int mKeyCodeCache[] = { 0, 1 }; // input, output

    public HiJackService(Context context) {
        this.mContext = context;

        mThread = new HandlerThread("HiJackService");
        mThread.start();

        // Messages and observer callbacks run on mThread, not on the binder threads that call into
        // the service.
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case INIT_MSG:
                        //delayed initialization
                        if (mHiJackManager != null)
                            mHiJackManager.initialization();
                        break;
                }
            }
        };

        // Registering before the manager exists reads the test-mode setting at once, so
        // getTestMode has a value from construction on.
        SettingsObserver observer = new SettingsObserver(mHandler);
        observer.observe();

        HiJackDBHelper dbHelper = new HiJackDBHelper(context);
        mHiJackManager = new HiJackManager(context, dbHelper);
        mHiJackManager.open();

        // Manager initialization runs 500 ms later on the handler thread, so the constructor
        // returns without waiting for it.
        mHandler.sendEmptyMessageDelayed(INIT_MSG, 500);
    }

    @Override
    public String getCurrentKCMapFile() throws RemoteException {
        HiJackData data = mHiJackManager.getDeviceInfo();
        // An empty converted name means no custom map is installed, so the device's default symbol
        // is reported instead.
        if(data.getConvertSymbol().isEmpty()) {
            return data.getDefaultSymbol();
        }

        return data.getConvertSymbol();
    }

    @Override
    public int changeKCMapFile(String srcPath)
            throws android.os.RemoteException {
        mContext.enforceCallingOrSelfPermission(SET_KEYBOARD_LAYOUT, "changeKCMapFile");
        // The native check must return 0 for the copy to go ahead; any other value is passed back
        // to the caller unchanged.
        int ret = checkKCMapFile(srcPath);
        if(ret == 0) {
            HiJackData data = mHiJackManager.getDeviceInfo();
            // Any earlier converted map is deleted and its name cleared before the copy, since the
            // new file reuses the same path.
            removeKCMapFile(data);

            String dstPath = VENDOR_KCM_DIR + data.getDefaultSymbol();
            try (FileInputStream src = new FileInputStream(srcPath);
                 FileOutputStream dst = new FileOutputStream(dstPath)) {

                final int length = 1024;
                byte[] array = new byte[length];
                int len;
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and a short read
                // writes only the len bytes received.
                while((len = src.read(array, 0, length)) != -1) {
                    dst.write(array, 0, len);
                }

                dst.close();
                src.close();

                //set permission to rwxrwxr-x
                FileUtils.setPermissions(dstPath, FileUtils.S_IRWXU | FileUtils.S_IRWXG | FileUtils.S_IROTH | FileUtils.S_IXOTH, -1, -1);
            } catch (Exception e) {
                // Any I/O or permission failure lands here; the destination path is deleted so no
                // half-written map stays behind, and -16 is returned.
                e.printStackTrace();
                //remove the partly copied file
                new File(dstPath).delete();
                return -16;
            }

            // Keeps only the name after the last '/': "/sdcard/maps/custom.kcm" gives
            // "custom.kcm"; a path with no '/' gives lastIndexOf -1, so the whole string is kept.
            String file = srcPath.substring(srcPath.lastIndexOf('/')+1, srcPath.length());

            data.setConvertSymbol(file);
            // chgData returning 0 counts as failure; removeKCMapFile then finds the new name set,
            // clears it and deletes the copied file.
            if (mHiJackManager.chgData(data) == 0)	{
				//fail. remove the copied file again.
                removeKCMapFile(data);
                ret = -16;
            }
        }

        return ret;
    }

    /**
     * Deletes the converted map and clears its stored name, returning true only when both succeed;
     * with no converted name stored nothing happens. The database is updated before the delete, so
     * a failed update leaves the file in place, and a failed delete puts the old name back.
     */
    private boolean removeKCMapFile(HiJackData data) {
        if(!data.getConvertSymbol().isEmpty()) {
            //All HiJack File is exist on VENDOR_DIR
            String oPath = VENDOR_KCM_DIR + data.getDefaultSymbol();
            File oFile = new File(oPath);
            if(oFile.exists()) {
                String str = data.getConvertSymbol();
                data.setConvertSymbol("");
                if(mHiJackManager.chgData(data) > 0) {
                    if(oFile.delete()) {
                        return true;
                    }
                }
                //fail. restore the previous symbol in DB
                data.setConvertSymbol(str);
                mHiJackManager.chgData(data);
            } else {
                Log.e(TAG ,"No such file or directory (" + oPath + ")" );
            }
        }

        return false;
    }

    @Override
    public boolean removeKCMapFile() throws android.os.RemoteException {
        mContext.enforceCallingOrSelfPermission(SET_KEYBOARD_LAYOUT, "removeKCMapFile");
        // Works on freshly read device info, so the private overload sees the currently stored
        // converted name.
        return removeKCMapFile(mHiJackManager.getDeviceInfo());
    }

    @Override
    public int getTestMode() throws RemoteException {
        return mTestModeEnabled;
    }

    @Override
    public int hijackingKey(int inKey, boolean isSetupWizard) throws RemoteException {
        synchronized(this) {
            // -1 means the key passes through unchanged: there is no entry, or the entry maps the
            // key to itself.
            int outKey = -1;
            //reuse the cached result of the previous lookup
            if(isSetupWizard && inKey == mKeyCodeCache[IN_KEY]) return mKeyCodeCache[OUT_KEY];

            HiJackData data = mHiJackManager.selData(inKey);
            if(data != null) {
                // An entry with an activity name launches that component and takes precedence over
                // any key conversion; 0 tells the caller the key was consumed.
                if(!data.getActivityNameOfExecuteApp().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_RUN);
                    intent.setComponent(new ComponentName(data.getPackageNameOfExecuteApp(), data.getActivityNameOfExecuteApp()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	// at least FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent);

                    //return 0 for mean, the application was Execute.
                    outKey = 0;
                } else if(data.getConvertKeyCode() != inKey) {
                    // Example: an entry for key 24 with convert code 25 returns 25; one with
                    // convert code 24 returns -1.
                    outKey = data.getConvertKeyCode();
                }
            }

            //cache the result
            mKeyCodeCache[IN_KEY] = inKey;
            mKeyCodeCache[OUT_KEY] = outKey;

            return outKey;
        }
    }

    @Override
    public HijackingKeys[] getHijackingKeys() {
        synchronized(this) {
            return mHiJackManager.getHijackingKeys();
        }
    }

    @Override
    public int setAllHiJackData(HiJackData[] data) {
        synchronized(this) {
            //the cached result may no longer hold
            mKeyCodeCache[IN_KEY] = -1;
            return mHiJackManager.setAllData(data);
        }
    }

    @Override
    public HiJackData[] getAllHiJackData() {
        synchronized(this) {
            return mHiJackManager.getAllData();
        }
    }

    /**
     * Implemented in the device_hijack library loaded by the static initializer; changeKCMapFile
     * treats 0 as a valid map file.
     */
    native private int checkKCMapFile(String path);

    class SettingsObserver extends ContentObserver {
        SettingsObserver(Handler handler) {
            super(handler);
        }

        void observe() {
            ContentResolver resolver = mContext.getContentResolver();
            // Watches only this exact URI, not descendants, then reads the current value once so
            // the field is set before the first change arrives.
            resolver.registerContentObserver(Settings.Secure.getUriFor("testmode_enabled"), false, this);
            updateSettings();
        }

        @Override
        public void onChange(boolean selfChange) {
            updateSettings();
        }
    }

    /**
     * Called by the observer on the handler thread; a missing setting reads as 0.
     */
    public void updateSettings() {
        ContentResolver resolver = mContext.getContentResolver();
        synchronized(this) {
            mTestModeEnabled = Settings.Secure.getInt(resolver, "testmode_enabled", 0);
        }
    }

    static {
        try {
            // Loads the native library behind checkKCMapFile when the class is first initialized.
            System.loadLibrary("device_hijack");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
