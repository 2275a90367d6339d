/*
 * Exposes a barcode scanner's native decode library as a binder service, and nearly every public
 * a-prefixed method forwards straight to its matching native call. The constructor detects the
 * scanner and sets its starting enable state. It then posts an ongoing notification whose icon tap
 * broadcasts a toggle intent, starts one handler thread, and registers broadcast receivers that
 * run on that thread. That thread applies enable changes, switches scanner power on screen on/off,
 * pastes results through the clipboard and delivers image callbacks, one message at a time.
 * scanResultCallback routes each decode result by result type: it broadcasts it, types it as
 * keystrokes, or hands it to the handler for pasting.
 */
package device.scanner;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IPowerManager;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Nearly all state is static, so every instance shares it, and each run of the constructor
 * overwrites mContext, mPM, mThread and mHandler.
 */
public class ScannerService extends IScannerService.Stub {
    private static final String TAG = "ScannerService";

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_CAMERA_SYNC = false;

    private static final SimpleDateFormat LOG_DATE_FORMAT = new SimpleDateFormat("MM-dd-HH:mm:ss", Locale.getDefault());

    /**
     * These intents are single shared objects, so each putExtra replaces the extra left by the
     * previous use rather than building a fresh intent.
     */
    private static Intent mUserMsgIntent = new Intent("device.scanner.USERMSG");
    /**
     * Serves two roles: it is wrapped in the notification's click PendingIntent, and it is sent as
     * a sticky broadcast by changeEnabledScanWedge. Both paths write EXTRA_ENABLED_SCANWEDGE into
     * this one object.
     */
    private static Intent mScanWedgeIntent = new Intent("device.scanner.ENABLED_SCANWEDGE");
    private static Intent mCameraSyncIntent = new Intent("device.scanner.CAMERA_SYNC");
    /**
     * USER_CURRENT makes sendBroadcastAsUser deliver user-message results to whichever user is in
     * the foreground.
     */
    private static UserHandle mUser = new UserHandle(UserHandle.USER_CURRENT);

    /**
     * The manager, view and notification are built together in shootNotification and dropped
     * together when it is passed -1. A null in any one of them makes the next call rebuild all
     * three.
     */
    private static NotificationManager mNM = null;
    private static RemoteViews mRV = null;
    private static Notification mNotify = null;
    private static Context mContext = null;
    private static IPowerManager mPM = null;
    private static HandlerThread mThread = null;
    private static Handler mHandler = null;
    private static ClipboardManager mCM = null;
    /**
     * One result object is reused for every decode. DecodeGetResult overwrites it on each
     * callback, so anything that must outlive the callback is copied out first (see the copy-paste
     * case).
     */
    private static DecodeResult mDecodeResult = new DecodeResult();
    /**
     * Used to inject decoded text and the synthetic Ctrl+V key events into whatever window has
     * input focus.
     */
    private static Instrumentation instrument = new Instrumentation();
    /**
     * Holds image listeners added by aRegisterDecodeImageCallback. RemoteCallbackList also drops a
     * listener whose process has died, so the handler's broadcast loop only reaches live ones.
     */
    private static RemoteCallbackList<IImageCallback> mImageCallbacks = new RemoteCallbackList<IImageCallback>();
    /**
     * Set after onPause runs for a screen-off, so repeated screen-off messages switch power only
     * once. Cleared on the next screen-on.
     */
    private static boolean mSuspend = false;
    /**
     * Created lazily together with mRandom by getByte, and then reused by every later call.
     */
    private static byte [] mBuffer = null;
    private static Random mRandom = null;
    /**
     * Holds the decode-enable value read just before the camera-sync receiver disables decoding.
     * The receiver writes it back when the camera-sync extra is nonzero.
     */
    private static int mSaveDecordEnable = 0;
    /**
     * Stays UNKNOWN (-1) unless detectScanner succeeds in the constructor. It decides whether the
     * camera-sync receiver is registered and whether that receiver acts at all.
     */
    private static int mScannerType = ScannerType.DCD_MODULE_TYPE_UNKNOWN;
    /**
     * True while the camera-sync receiver is switching decoding off or back on. During that window
     * aDecodeGetDecodeEnable reports 0 without asking the native layer.
     */
    private static boolean mCameraSyncLock = false;
    /**
     * Every receiver's onReceive holds this lock. They all run on the handler thread anyway, so it
     * mainly orders them against each other.
     */
    private final Object mLock = new Object();

    static {
        try {
            // Loads the library that implements every native Decode* method. It must be loaded
            // before the constructor calls DetectScanner.
            System.loadLibrary("pm_decodeapi");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reacts to both SCREEN_ON and SCREEN_OFF the same way: it posts message 2, and the handler
     * then asks the power manager for the current screen state instead of reading this intent's
     * action.
     */
    private final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (mLock) {
                // The message is queued, so onResume/onPause run after this receiver returns, even
                // though both run on the same handler thread.
                mHandler.obtainMessage(2).sendToTarget();
            }
        }
    }
    /**
     * Registered only for module types N5600 and N5603. The type check is repeated inside
     * onReceive, so it does nothing for any other type.
     */
    private final class CameraSyncReceiver extends BroadcastReceiver {
        private static final String TAG = "CameraSyncReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized(mLock) {
                final String action = intent.getAction();
                if (mScannerType == ScannerType.DCD_MODULE_TYPE_N5600 || mScannerType == ScannerType.DCD_MODULE_TYPE_N5603) {
                    if (action.equals("device.scanner.CAMERA_SYNC")) {
                        // A missing extra reads as 0 and so takes the disable branch.
                        int isCameraInUse = intent.getIntExtra("EXTRA_ENABLED_CAMERASYNC", 0);
                        // Set before any change so that binder readers of the enable state see 0
                        // for the whole switch, including the sleeps.
                        mCameraSyncLock = true;
                        if (isCameraInUse == 0) {
                            // The current value is saved before disabling, so the nonzero branch
                            // can put it back. If a nonzero extra arrives before any zero one, the
                            // saved value is still its initial 0, and decoding is set to 0.
                            mSaveDecordEnable = DecodeGetDecodeEnable();
                            // This receiver runs on the handler's looper, so
                            // changeEnabledScanWedge applies the change at once through
                            // handleMessage rather than queueing it behind the sleep below.
                            changeEnabledScanWedge(0, false);
                            try {
                                // Sleeps on the handler thread while holding mLock, so queued
                                // screen, paste and enable messages wait the full second.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                        } else {
		                    try {
                                // The restore is bracketed by two 500 ms pauses, one before and
                                // one after the change. Together they block the handler thread for
                                // one second, the same as the disable branch.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }                        
                            changeEnabledScanWedge(mSaveDecordEnable, false);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                        }
	                    // Cleared after the pause, so aDecodeGetDecodeEnable goes back to reading
	                    // the native state only once the switch has settled.
	                    mCameraSyncLock = false;
                    }
                }
            }
        }
    }

    /**
     * Receives the toggle broadcast carried by the notification icon's PendingIntent, and the
     * sticky broadcast sent by changeEnabledScanWedge when isByReceiver is true.
     */
    private final class ScanWedgeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (mLock) {
                String action = intent.getAction();
                if (action.equals("device.scanner.ENABLED_SCANWEDGE")) {
                    // A missing extra defaults to 0, which disables decoding.
                    int isEnable = intent.getIntExtra("EXTRA_ENABLED_SCANWEDGE", 0);
                    // Running on the handler thread, this applies the new state immediately and
                    // updates the notification if the native call succeeds.
                    changeEnabledScanWedge(isEnable, false);
                }
            }
        }
    }

    /**
     * Packs random red, green and blue with alpha 0xFF, but the byte cast keeps only the low 8
     * bits, which pack8888 fills with red. Every one of the first count bytes gets that same
     * value; for example, red 200 gives 0xC8 (-56) throughout.
     */
    private static void makeColor(byte[] bits, int count) {
        int color = pack8888(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256), 0xFF);
        for (int i = 0; i < count; i++) {
            bits[i] = (byte)color;
        }
    }

    /**
     * Allocates the 40000-byte buffer and its Random on first use. Every call refills the same
     * array and returns it, so a caller's earlier result is overwritten by the next call.
     */
    private static byte[] getByte() {
        if (mBuffer == null) {
            mRandom = new Random();
            mBuffer = new byte[40000];
        }
        makeColor(mBuffer, 40000);
        return mBuffer;
    }

    /**
     * Does nothing until the constructor has stored mContext. It reads the current result type
     * from the native layer and delivers the decode in one of three ways. User-message mode
     * broadcasts the isTrigger flag. Keyboard and copy-paste modes fetch the result text and emit
     * it only when isTrigger is true.
     */
    private static void scanResultCallback(boolean isTrigger) {
        if (mContext != null) {
            int decodeResultType = DecodeGetResultType();
            // Types outside 0 to ScanConst.RESULT_TYPE.length - 1 are ignored. A type inside that
            // range but not 0, 1 or 2 matches no case and is also ignored.
            if (ScanConst.RESULT_TYPE.length > decodeResultType && decodeResultType >= 0) {
                switch (decodeResultType) {
                    case ResultType.DCD_RESULT_USERMSG :
                        // Written into the shared static intent, so the extra from the previous
                        // result is replaced rather than accumulated.
                        mUserMsgIntent.putExtra("EXTRA_USERMSG", isTrigger);
                        mContext.sendBroadcastAsUser(mUserMsgIntent, mUser);
                        break;
                    case ResultType.DCD_RESULT_KBDMSG :
                        // Fills the shared mDecodeResult even when isTrigger is false, so its
                        // contents change regardless of whether anything is emitted.
                        DecodeGetResult(mDecodeResult);
                        if (isTrigger)
                            instrument.sendStringSync(mDecodeResult.decodeValue);
                        break;
                    case ResultType.DCD_RESULT_COPYPASTE :
                        DecodeGetResult(mDecodeResult);
                        if (isTrigger) {
                            // Clipboard access and key injection are moved to the handler thread
                            // (message 0). The text is turned into a String now so that the
                            // handler does not read mDecodeResult after a later decode has
                            // overwritten it.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.obj = (Object)mDecodeResult.decodeValue.toString();
                            mHandler.sendMessage(msg);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Each a-prefixed method is a binder entry point that calls the native method of the same name
     * without the prefix. It passes arguments through and returns the native result unchanged; the
     * exceptions are the enable setter and getter, the callback registration pair,
     * aDecodeSwitchPower and the logging image calls.
     */
    public void aDecodeAPIInit() throws RemoteException {
        DecodeAPIInit();
    }

    public void aDecodeAPIDeinit() throws RemoteException {
        DecodeAPIDeinit();
    }

    public int aDecodeAPIGetVersion() throws RemoteException {
        return DecodeAPIGetVersion();
    }

    public int aDecodeGetModuleType() throws RemoteException {
        return DecodeGetModuleType();
    }

    public String aDecodeGetModuleName() throws RemoteException {
        return DecodeGetModuleName();
    }

    public String aDecodeGetModuleVersion() throws RemoteException {
        return DecodeGetModuleVersion();
    }

    public String aDecodeGetAPIVersion() throws RemoteException {
        return DecodeGetAPIVersion();
    }

    public String aDecodeGetDriverVersion() throws RemoteException {
        return DecodeGetDriverVersion();
    }

    public int aDecodeGetSupport2D() throws RemoteException {
        return DecodeGetSupport2D();
    }

    public void aDecodeOemInit() throws RemoteException {
        DecodeOemInit();
    }

    public void aDecodeSetDefaultAll() throws RemoteException {
        DecodeSetDefaultAll();
    }

    /**
     * Does not call the native setter directly. Called on a binder thread, it queues message 1, so
     * it returns before the change is applied, and a native failure is only logged on the handler
     * thread.
     */
    public void aDecodeSetDecodeEnable(int enable) throws RemoteException {
        changeEnabledScanWedge(enable, false);
    }

    /**
     * Returns 0 while the camera-sync receiver holds mCameraSyncLock, whatever the native state
     * is.
     */
    public int aDecodeGetDecodeEnable() throws RemoteException {
        if (mCameraSyncLock == true)
            return 0;
        else
            return DecodeGetDecodeEnable();
    }

    public void aDecodeSetResultType(int resultType) throws RemoteException {
        DecodeSetResultType(resultType);
    }

    public int aDecodeGetResultType() throws RemoteException {
        return DecodeGetResultType();
    }

    public void aDecodeSetResultSymIdEnable(int enable) throws RemoteException {
        DecodeSetResultSymIdEnable(enable);
    }

    public int aDecodeGetResultSymIdEnable() throws RemoteException {
        return DecodeGetResultSymIdEnable();
    }

    /**
     * The native call fills the caller's result object in place; nothing is returned.
     */
    public void aDecodeGetResult(DecodeResult result) throws RemoteException {
        DecodeGetResult(result);
    }

    public void aDecodeSetPrefixEnable(int enable) throws RemoteException {
        DecodeSetPrefixEnable(enable);
    }

    public int aDecodeGetPrefixEnable() throws RemoteException {
        return DecodeGetPrefixEnable();
    }

    public void aDecodeSetPrefix(String prefix) throws RemoteException {
        DecodeSetPrefix(prefix);
    }

    public String aDecodeGetPrefix() throws RemoteException {
        return DecodeGetPrefix();
    }

    public void aDecodeSetPostfixEnable(int enable) throws RemoteException {
        DecodeSetPostfixEnable(enable);
    }

    public int aDecodeGetPostfixEnable() throws RemoteException {
        return DecodeGetPostfixEnable();
    }

    public void aDecodeSetPostfix(String postfix) throws RemoteException {
        DecodeSetPostfix(postfix);
    }

    public String aDecodeGetPostfix() throws RemoteException {
        return DecodeGetPostfix();
    }

    public void aDecodeSetTerminator(int terminator) throws RemoteException {
        DecodeSetTerminator(terminator);
    }

    public int aDecodeGetTerminator() throws RemoteException {
        return DecodeGetTerminator();
    }

    public void aDecodeSetTriggerMode(int triggerMode) throws RemoteException {
        DecodeSetTriggerMode(triggerMode);
    }

    public int aDecodeGetTriggerMode() throws RemoteException {
        return DecodeGetTriggerMode();
    }

    public void aDecodeSetTriggerInterval(int triggerInterval) throws RemoteException {
        DecodeSetTriggerInterval(triggerInterval);
    }

    public int aDecodeGetTriggerInterval() throws RemoteException {
        return DecodeGetTriggerInterval();
    }

    public void aDecodeSetTriggerOn(int option) throws RemoteException {
        DecodeSetTriggerOn(option);
    }

    public void aDecodeSetTriggerEnable(int enable) throws RemoteException {
        DecodeSetTriggerEnable(enable);
    }

    public int aDecodeGetTriggerEnable() throws RemoteException {
        return DecodeGetTriggerEnable();
    }

    public void aDecodeSetTriggerTimeout(int timeout) throws RemoteException {
        DecodeSetTriggerTimeout(timeout);
    }

    public int aDecodeGetTriggerTimeout() throws RemoteException {
        return DecodeGetTriggerTimeout();
    }

    public void aDecodeSetLedEnable(int enable) throws RemoteException {
        DecodeSetLedEnable(enable);
    }

    public int aDecodeGetLedEnable() throws RemoteException {
        return DecodeGetLedEnable();
    }

    public void aDecodeSetBeepEnable(int enable) throws RemoteException {
        DecodeSetBeepEnable(enable);
    }

    public int aDecodeGetBeepEnable() throws RemoteException {
        return DecodeGetBeepEnable();
    }

    public void aDecodeSetBeepSuccessFile(String url) throws RemoteException {
        DecodeSetBeepSuccessFile(url);
    }

    public String aDecodeGetBeepSuccessFile() throws RemoteException {
        return DecodeGetBeepSuccessFile();
    }

    public void aDecodeSetBeepFailFile(String url) throws RemoteException {
        DecodeSetBeepFailFile(url);
    }

    public String aDecodeGetBeepFailFile() throws RemoteException {
        return DecodeGetBeepFailFile();
    }

    public void aDecodeSetVibratorEnable(int enable) throws RemoteException {
        DecodeSetVibratorEnable(enable);
    }

    public int aDecodeGetVibratorEnable() throws RemoteException {
        return DecodeGetVibratorEnable();
    }

    public void aDecodeSetVibratorSuccessInterval(int interval) throws RemoteException {
        DecodeSetVibratorSuccessInterval(interval);
    }

    public int aDecodeGetVibratorSuccessInterval() throws RemoteException {
        return DecodeGetVibratorSuccessInterval();
    }

    public void aDecodeSetVibratorFailInterval(int interval) throws RemoteException {
        DecodeSetVibratorFailInterval(interval);
    }

    public int aDecodeGetVibratorFailInterval() throws RemoteException {
        return DecodeGetVibratorFailInterval();
    }

    public void aDecodeSymSetEnable(int symbology, int enable) throws RemoteException {
        DecodeSymSetEnable(symbology, enable);
    }

    public int aDecodeSymGetEnable(int symbology) throws RemoteException {
        return DecodeSymGetEnable(symbology);
    }

    public String aDecodeSymGetName(int symbology) throws RemoteException {
        return DecodeSymGetName(symbology);
    }

    public int aDecodeSymGetMinMaxEnable(int symbology) throws RemoteException {
        return DecodeSymGetMinMaxEnable(symbology);
    }

    public void aDecodeSymSetMin(int symbology, int min) throws RemoteException {
        DecodeSymSetMin(symbology, min);
    }

    public int aDecodeSymGetMin(int symbology) throws RemoteException {
        return DecodeSymGetMin(symbology);
    }

    public void aDecodeSymSetMax(int symbology, int max) throws RemoteException {
        DecodeSymSetMax(symbology, max);
    }

    public int aDecodeSymGetMax(int symbology) throws RemoteException {
        return DecodeSymGetMax(symbology);
    }

    public int aDecodeSymGetDefaultMin(int symbology) throws RemoteException {
        return DecodeSymGetDefaultMin(symbology);
    }

    public int aDecodeSymGetDefaultMax(int symbology) throws RemoteException {
        return DecodeSymGetDefaultMax(symbology);
    }

    public void aDecodeSymSetSymId(int symbology, char symId) throws RemoteException {
        DecodeSymSetSymId(symbology, symId);
    }

    public char aDecodeSymGetSymId(int symbology) throws RemoteException {
        return DecodeSymGetSymId(symbology);
    }

    public int aDecodeSymGetLocalPropCount(int symbology) throws RemoteException {
        return DecodeSymGetLocalPropCount(symbology);
    }

    public String aDecodeSymGetLocalPropName(int symbology, int localProp) throws RemoteException {
        return DecodeSymGetLocalPropName(symbology, localProp);
    }

    /**
     * localProp and enable are passed positionally into the native method's second and third
     * parameters.
     */
    public void aDecodeSymSetLocalPropEnable(int symbology, int localProp, int enable) throws RemoteException {
        DecodeSymSetLocalPropEnable(symbology, localProp, enable);
    }

    public int aDecodeSymGetLocalPropEnable(int symbology, int localProp) throws RemoteException {
        return DecodeSymGetLocalPropEnable(symbology, localProp);
    }

    public void aDecodeSetClockMode24Mhz(int option) throws RemoteException {
        DecodeSetClockMode24Mhz(option);
    }

    public int aDecodeGetClockMode24Mhz() throws RemoteException {
        return DecodeGetClockMode24Mhz();
    }

    public void aDecodeSetExposureSettings(ExposureSettings expSettings) throws RemoteException {
        DecodeSetExposureSettings(expSettings);
    }

    public void aDecodeGetExposureSettings(ExposureSettings expSettings) throws RemoteException {
        DecodeGetExposureSettings(expSettings);
    }

    public void aDecodeSetOCRTemplates(OCRProperty ocrProps) throws RemoteException {
        DecodeSetOCRTemplates(ocrProps);
    }

    public void aDecodeGetOCRTemplates(OCRProperty ocrProps) throws RemoteException {
        DecodeGetOCRTemplates(ocrProps);
    }

    /**
     * The image-stream and capture calls differ from the other forwarders only by logging each
     * call at debug level.
     */
    public void aDecodeImageStreamInit() throws RemoteException {
        Log.d(TAG, "[SCANNERSERVICE]aDecodeImageStreamInit()");
        DecodeImageStreamInit();
    }

    public void aDecodeImageStreamStart() throws RemoteException {
        Log.d(TAG, "[SCANNERSERVICE]aDecodeImageStreamStart()");
        DecodeImageStreamStart();
    }

    /**
     * The caller's array is passed straight to the native read, and its int result is returned as
     * is.
     */
    public int aDecodeImageStreamRead(byte[] buffer) throws RemoteException {
        Log.d(TAG, "[SCANNERSERVICE]aDecodeImageStreamRead()");
        return DecodeImageStreamRead(buffer);
    }

    public void aDecodeImageStreamStop() throws RemoteException {
        Log.d(TAG, "[SCANNERSERVICE]aDecodeImageStreamStop()");
        DecodeImageStreamStop();
    }

    public int aDecodeImageStreamGetWidth() throws RemoteException {
        return DecodeImageStreamGetWidth();
    }

    public int aDecodeImageStreamGetHeight() throws RemoteException {
        return DecodeImageStreamGetHeight();
    }

    public int aDecodeImageCapture(byte[] buffer) throws RemoteException {
        Log.d(TAG, "[SCANNERSERVICE]aDecodeImageCapture()");
        return DecodeImageCapture(buffer);
    }

    public int aDecodeImageCaptureGetWidth() throws RemoteException {
        return DecodeImageCaptureGetWidth();
    }

    public int aDecodeImageCaptureGetHeight() throws RemoteException {
        return DecodeImageCaptureGetHeight();
    }

    /**
     * A null callback returns false without touching the list. Otherwise
     * RemoteCallbackList.register reports whether the callback was added.
     */
    public boolean aRegisterDecodeImageCallback(IImageCallback cb) throws RemoteException {
        return cb != null ? mImageCallbacks.register(cb) : false;
    }

    /**
     * Returns false for null. Otherwise it reports whether the callback had been registered.
     */
    public boolean aUnregisterDecodeImageCallback(IImageCallback cb) throws RemoteException {
        return cb != null ? mImageCallbacks.unregister(cb) : false;
    }

    public void aDecodeSetScanImageMode(int scanImgMode) throws RemoteException {
        DecodeSetScanImageMode(scanImgMode);
    }

    public int aDecodeGetScanImageMode() throws RemoteException {
        return DecodeGetScanImageMode();
    }

    public void aDecodeSetCenterWindowEnable(int enable) throws RemoteException {
        DecodeSetCenterWindowEnable(enable);
    }

    public int aDecodeGetCenterWindowEnable() throws RemoteException {
        return DecodeGetCenterWindowEnable();
    }

    public void aDecodeSetDecodeMode(int decodeMode) throws RemoteException {
        DecodeSetDecodeMode(decodeMode);
    }

    public int aDecodeGetDecodeMode() throws RemoteException {
        return DecodeGetDecodeMode();
    }

    public void aDecodeSetDecodeDelay(int delay) throws RemoteException {
        DecodeSetDecodeDelay(delay);
    }

    public int aDecodeGetDecodeDelay() throws RemoteException {
        return DecodeGetDecodeDelay();
    }

    public void aDecodeImageSetLightMode(int lightMode) throws RemoteException {
        DecodeImageSetLightMode(lightMode);
    }

    public int aDecodeImageGetLightMode() throws RemoteException {
        return DecodeImageGetLightMode();
    }

    public void aDecodeSetAimOn(int option) throws RemoteException {
        DecodeSetAimOn(option);
    }

    public int aDecodeGetAimOn() throws RemoteException {
        return DecodeGetAimOn();
    }

    public void aDecodeSetIllumOn(int option) throws RemoteException {
        DecodeSetIllumOn(option);
    }

    public int aDecodeGetIllumOn() throws RemoteException {
        return DecodeGetIllumOn();
    }

    public void aDecodeGetEngineConfig(EngineConfig config) throws RemoteException {
        DecodeGetEngineConfig(config);
    }

    public void aDecodeSetInverse1DMode(int inverse1Dmode) throws RemoteException {
        DecodeSetInverse1DMode(inverse1Dmode);
    }

    public int aDecodeGetInverse1DMode() throws RemoteException {
        return DecodeGetInverse1DMode();
    }

    public void aDecodeSetLinearSecurityLevel(int linearSecurityLevel) throws RemoteException {
        DecodeSetLinearSecurityLevel(linearSecurityLevel);
    }

    public int aDecodeGetLinearSecurityLevel() throws RemoteException {
        return DecodeGetLinearSecurityLevel();
    }

    public void aDecodeSetBidirectionalMode(int biDirectionalMode) throws RemoteException {
        DecodeSetBidirectionalMode(biDirectionalMode);
    }

    public int aDecodeGetBidirectionalMode() throws RemoteException {
        return DecodeGetBidirectionalMode();
    }

    public void aDecodeSetPowerSaveMode(int powerSaveMode) throws RemoteException {
        DecodeSetPowerSaveMode(powerSaveMode);
    }

    public int aDecodeGetPowerSaveMode() throws RemoteException {
        return DecodeGetPowerSaveMode();
    }

    public void aDecodeSetPowerSaveTimeOut(int timeOut) throws RemoteException {
        DecodeSetPowerSaveTimeOut(timeOut);
    }

    public int aDecodeGetPowerSaveTimeOut() throws RemoteException {
        return DecodeGetPowerSaveTimeOut();
    }

    public void aDecodeSymSetRedundancy(int symId, int level) throws RemoteException {
        DecodeSymSetRedundancy(symId, level);
    }

    public int aDecodeSymGetRedundancy(int symId) throws RemoteException {
        return DecodeSymGetRedundancy(symId);
    }

    public void aDecodeSetImagerPower(int Option) throws RemoteException {
        DecodeSetImagerPower(Option);
    }

    public int aDecodeGetImagerPower() throws RemoteException {
        return DecodeGetImagerPower();
    }

    public void aDecodeSetMultipleConfirm(int level) throws RemoteException {
        DecodeSetMultipleConfirm(level);
    }

    public int aDecodeGetMultipleConfirm() throws RemoteException {
        return DecodeGetMultipleConfirm();
    }

    public void aDecodeSetDefaultEnable(int option) throws RemoteException {
        DecodeSetDefaultEnable(option);
    }

    public int aDecodeGetDefaultEnable() throws RemoteException {
        return DecodeGetDefaultEnable();
    }

    /**
     * The native call returns an int, but this entry point discards it and the binder caller
     * receives nothing.
     */
    public void aDecodeSwitchPower(int onOff) throws RemoteException {
        DecodeSwitchPower(onOff);
    }

    public int aDecodeGetLastError() throws RemoteException {
        return DecodeGetLastError();
    }

    /**
     * Runs on the handler thread for every screen-on message, even when no pause happened before.
     * Screen-on maps to DecodeSwitchPower(0) and screen-off to DecodeSwitchPower(1); the two must
     * stay paired that way.
     */
    private void onResume() {
        Log.d(TAG, "[SCANNERSERVICE]onResume(+++)");
        DecodeSwitchPower(0);
        Log.d(TAG, "[SCANNERSERVICE]onResume(---)");
    }

    private void onPause() {
        try {
            // The 300 ms wait runs on the handler thread before power is switched, delaying any
            // messages queued behind it.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // ignore
        }
        Log.d(TAG, "[SCANNERSERVICE]onPause(+++)");
        DecodeSwitchPower(1);
        Log.d(TAG, "[SCANNERSERVICE]onPause(---)");
    }

    private boolean detectScanner() {
        return DetectScanner();
    }

    /**
     * With -1, cancels the notification and drops the cached objects so the next call rebuilds
     * them. With any other value, builds the notification once, then refreshes its icon and tap
     * action: 0 shows the off icon and any other value shows the on icon.
     */
    private void shootNotification(int enable) {
        if (enable == -1) {
            // The same fixed id is used here and in notify below, so cancel removes exactly the
            // notification this method posts.
            if (mNM != null)
                mNM.cancel(27155275);
            mNM = null;
            mRV = null;
            mNotify = null;
            return;
        }
        // The three objects are rebuilt together if any one is null, which is the state after
        // construction or after a -1 call.
        if (mNM == null || mRV == null || mNotify == null) {
            mNM = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mRV = new RemoteViews(mContext.getPackageName(), com.android.internal.R.layout.extrakeyevent_button);
            mNotify = new Notification();
            mNotify.tickerText = mContext.getString(com.android.internal.R.string.app_running_notification_title);
            // NO_CLEAR and ONGOING keep the scanner notification from being swiped or cleared
            // away.
            mNotify.flags |= Notification.FLAG_NO_CLEAR;
            mNotify.flags |= Notification.FLAG_ONGOING_EVENT;
            mNotify.priority = Notification.PRIORITY_MAX;
            mNotify.contentView = mRV;
            mRV.setTextViewText(com.android.internal.R.id.text1, mContext.getString(com.android.internal.R.string.scanner_running_title));
            mRV.setTextViewText(com.android.internal.R.id.text2, mContext.getString(com.android.internal.R.string.scanner_running_text));
            // Added once to the shared static intent, so the flag also travels with the sticky
            // broadcasts that changeEnabledScanWedge sends.
            mScanWedgeIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        // Notification update
        mNotify.icon = enable == 0 ? com.android.internal.R.drawable.stat_sys_scanner_off : com.android.internal.R.drawable.stat_sys_scanner;
        mRV.setImageViewResource(com.android.internal.R.id.left_icon, enable != 0 ? com.android.internal.R.drawable.stat_sys_scanner : com.android.internal.R.drawable.stat_sys_scanner_off);
        // The tap carries the opposite state. Enabled 1 makes the tap send 0, and disabled 0 makes
        // it send 1, so each tap toggles through ScanWedgeReceiver and this method then rebuilds
        // the action for the new state.
        mScanWedgeIntent.putExtra("EXTRA_ENABLED_SCANWEDGE", enable == 0 ? 1 : 0);
        PendingIntent nextPi = PendingIntent.getBroadcast(mContext, 0, mScanWedgeIntent, PendingIntent.FLAG_UPDATE_CURRENT); // requestCode 0 is enough; FLAG_UPDATE_CURRENT refreshes the extras.
        mRV.setOnClickPendingIntent(com.android.internal.R.id.left_icon, nextPi);
        // Posting with the same id replaces the existing notification instead of adding a second
        // one.
        mNM.notify(27155275, mNotify);
        Log.d(TAG, "*****shootNotification(" + (enable == 0 ? "Disabled" : "Enabled") + ")");
    }

    /**
     * Applies a decode-enable change in one of three ways. With isByReceiver true, it broadcasts
     * the value and lets ScanWedgeReceiver apply it. On the handler's own thread, it runs the
     * handler directly so the change lands before the caller continues. On any other thread, such
     * as a binder thread, it queues message 1.
     */
    private void changeEnabledScanWedge(int enable, boolean isByReceiver) {
        if (isByReceiver == true) {
            mScanWedgeIntent.putExtra("EXTRA_ENABLED_SCANWEDGE", enable);
            // A sticky broadcast stays with the system after delivery, so the last enable value
            // sent this way is also delivered to receivers that register later.
            mContext.sendStickyBroadcast(mScanWedgeIntent);
        } else if (mHandler.getLooper().isCurrentThread()) {
            // on the handler's own thread (its receivers): apply now, not after the receiver returns
            mHandler.handleMessage(mHandler.obtainMessage(1, enable, 0));
        } else {
            // Queued messages are applied in order with the handler's other work, after whatever
            // is already waiting, including any receiver sleeping on that thread.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.arg1 = enable;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Red goes in bits 0-7, green in 8-15, blue in 16-23 and alpha in 24-31. For example, r=0x12,
     * g=0x34, b=0x56, a=0xFF gives 0xFF563412, which is negative as an int because alpha sets the
     * sign bit.
     */
    private static int pack8888(int r, int g, int b, int a) {
        return (r << 0) | (g << 8) | (b << 16) | (a << 24);
    }

    /**
     * Implemented by the pm_decodeapi library loaded in the static block. The few declared static,
     * such as DecodeGetResultType and DecodeGetResult, are the ones the static scanResultCallback
     * can call without an instance.
     */
    private native void DecodeAPIInit();
    private native void DecodeAPIDeinit();
    private native int DecodeAPIGetVersion();
    private native int DecodeGetModuleType();
    private native String DecodeGetModuleName();
    private native String DecodeGetModuleVersion();
    private native String DecodeGetAPIVersion();
    private native String DecodeGetDriverVersion();
    private native int DecodeGetSupport2D();
    private native void DecodeOemInit();
    private native void DecodeSetDefaultAll();
    /**
     * Unlike the other setters, this returns a boolean; handler message 1 uses it to decide
     * whether to update the notification. Binder callers reach it only through
     * changeEnabledScanWedge.
     */
    private native boolean DecodeSetDecodeEnable(int enable);
    private native int DecodeGetDecodeEnable();
    private native void DecodeSetResultTarget();
    private native void DecodeSetResultType(int resultType);
    private static native int DecodeGetResultType();
    private native void DecodeSetResultSymIdEnable(int enable);
    private native int DecodeGetResultSymIdEnable();
    private static native void DecodeGetResult(DecodeResult decodeResult);
    private native void DecodeSetPrefixEnable(int enable);
    private native int DecodeGetPrefixEnable();
    private native void DecodeSetPrefix(String prefix);
    private native String DecodeGetPrefix();
    private native void DecodeSetPostfixEnable(int enable);
    private native int DecodeGetPostfixEnable();
    private native void DecodeSetPostfix(String postfix);
    private native String DecodeGetPostfix();
    private native void DecodeSetTerminator(int terminator);
    private static native int DecodeGetTerminator();
    private native void DecodeSetTriggerMode(int triggerMode);
    private native int DecodeGetTriggerMode();
    private native void DecodeSetTriggerInterval(int triggerInterval);
    private native int DecodeGetTriggerInterval();
    private native void DecodeSetTriggerOn(int option);
    private native void DecodeSetTriggerEnable(int enable);
    private native int DecodeGetTriggerEnable();
    private native void DecodeSetTriggerTimeout(int timeout);
    private native int DecodeGetTriggerTimeout();
    private native void DecodeSetLedEnable(int enable);
    private native static int DecodeGetLedEnable();
    private native void DecodeSetBeepEnable(int enable);
    private native static int DecodeGetBeepEnable();
    private native void DecodeSetBeepSuccessFile(String url);
    private native String DecodeGetBeepSuccessFile();
    private native void DecodeSetBeepFailFile(String url);
    private native String DecodeGetBeepFailFile();
    private native void DecodeSetVibratorEnable(int enable);
    private native static int DecodeGetVibratorEnable();
    private native void DecodeSetVibratorSuccessInterval(int interval);
    private native int DecodeGetVibratorSuccessInterval();
    private native void DecodeSetVibratorFailInterval(int interval);
    private native int DecodeGetVibratorFailInterval();
    private native void DecodeSymSetEnable(int symId, int enable);
    private native int DecodeSymGetEnable(int symId);
    private native String DecodeSymGetName(int symId);
    private native int DecodeSymGetMinMaxEnable(int symId);
    private native void DecodeSymSetMin(int symId, int min);
    private native int DecodeSymGetMin(int symId);
    private native void DecodeSymSetMax(int symId, int max);
    private native int DecodeSymGetMax(int symId);
    private native int DecodeSymGetDefaultMin(int symId);
    private native int DecodeSymGetDefaultMax(int symId);
    private native void DecodeSymSetSymId(int symId, char id);
    private native char DecodeSymGetSymId(int symId);
    private native int DecodeSymGetLocalPropCount(int symId);
    private native String DecodeSymGetLocalPropName(int symId, int propIndex);
    private native void DecodeSymSetLocalPropEnable(int symId, int enable, int enable2);
    private native int DecodeSymGetLocalPropEnable(int symId, int enable);
    private native void DecodeSetClockMode24Mhz(int option);
    private native int DecodeGetClockMode24Mhz();
    private native void DecodeSetExposureSettings(ExposureSettings expSettings);
    private native void DecodeGetExposureSettings(ExposureSettings expSettings);
    private native void DecodeSetOCRTemplates(OCRProperty ocrProps);
    private native void DecodeGetOCRTemplates(OCRProperty ocrProps);
    private native void DecodeImageStreamInit();
    private native void DecodeImageStreamStart();
    private native int DecodeImageStreamRead(byte[] buffer);
    private native void DecodeImageStreamStop();
    private native int DecodeImageStreamGetWidth();
    private native int DecodeImageStreamGetHeight();
    private native int DecodeImageCapture(byte[] buffer);
    private native int DecodeImageCaptureGetWidth();
    private native int DecodeImageCaptureGetHeight();
    private native void DecodeSetScanImageMode(int scanImgMode);
    private static native int DecodeGetScanImageMode();
    private native void DecodeSetCenterWindowEnable(int enable);
    private native int DecodeGetCenterWindowEnable();
    private native void DecodeSetDecodeMode(int decodeMode);
    private native int DecodeGetDecodeMode();
    private native void DecodeSetDecodeDelay(int value);
    private native int DecodeGetDecodeDelay();
    private native void DecodeImageSetLightMode(int lightMode);
    private native int DecodeImageGetLightMode();
    private native void DecodeSetAimOn(int option);
    private native int DecodeGetAimOn();
    private native void DecodeSetIllumOn(int option);
    private native int DecodeGetIllumOn();
    private native void DecodeGetEngineConfig(EngineConfig config);
    private native void DecodeSetInverse1DMode(int inverse1Dmode);
    private native int DecodeGetInverse1DMode();
    private native void DecodeSetLinearSecurityLevel(int linearSecurityLevel);
    private native int DecodeGetLinearSecurityLevel();
    private native void DecodeSetBidirectionalMode(int biDirectionalMode);
    private native int DecodeGetBidirectionalMode();
    private native void DecodeSetPowerSaveMode(int powerSaveMode);
    private native int DecodeGetPowerSaveMode();
    private native void DecodeSetPowerSaveTimeOut(int timeOut);
    private native int DecodeGetPowerSaveTimeOut();
    private native void DecodeSymSetRedundancy(int symId, int level);
    private native int DecodeSymGetRedundancy(int symId);
    private native void DecodeSetImagerPower(int Option);
    private native int DecodeGetImagerPower();
    private native void DecodeSetMultipleConfirm(int level);
    private native int DecodeGetMultipleConfirm();
    private native void DecodeSetDefaultEnable(int option);
    private native int DecodeGetDefaultEnable();
    /**
     * Every call in this class discards the int returned.
     */
    private native int DecodeSwitchPower(int onOff);
    /**
     * Gates the whole initial setup in the constructor. If it returns false, the scanner's state,
     * the notification and mScannerType are left untouched.
     */
    private native boolean DetectScanner();
    private native int DecodeGetLastError();

    /**
     * Order matters here. mScannerType must be read from the module before the receivers are
     * registered, because the camera-sync receiver is added only for two module types. The handler
     * thread must be running before any receiver is registered with mHandler.
     */
    public ScannerService(Context context) {
        mContext = context;
        // May be null if the power service is not found, in which case the handler ignores screen
        // messages.
        mPM = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
        // Check scanner status
        if (detectScanner()) {
            //Set scanner status to default state.
            if (DecodeGetDefaultEnable() == 1) {
                // In both branches decoding is enabled before DecodeOemInit runs. This branch
                // leaves it enabled; the other one turns it off afterwards.
                DecodeSetDecodeEnable(1);
                DecodeOemInit();
                int isType = DecodeGetResultType();
                // A stored result type of 0 (user message) is replaced by 2 (copy-paste); for
                // example, 0 becomes 2 while 1 stays 1. So when default-enable is 1 the scanner
                // never starts in user-message mode.
                if (isType == 0)
                    isType = 2;
                DecodeSetResultType(isType);
            } else {
                DecodeSetDecodeEnable(1);
                DecodeOemInit();
                // Decoding stays enabled for one second after DecodeOemInit and is then turned
                // off, so the scanner starts disabled when default-enable is not 1.
                try { Thread.sleep(1000); } catch (InterruptedException e) {}
                DecodeSetDecodeEnable(0);
            }
            // Shoot Notification
            shootNotification(DecodeGetDecodeEnable());
            // Get Model type
            mScannerType = DecodeGetModuleType();
        }
        // The thread is started before the Handler is built because getLooper waits for a started
        // HandlerThread to create its looper.
        mThread = new HandlerThread("CLIPBOARD_LABEL");
        mThread.start();
        // Runs every message on this one thread: 0 pastes text, 1 sets decode enable, 2 follows
        // the screen state and 3 delivers an image to callbacks. Because they are serial, a long
        // step such as the camera-sync sleep delays all the others.
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 0 : // paste decoded result
                        // msg.obj is the String copied in scanResultCallback, so this paste sees
                        // the value from that decode.
                        ClipData clip = ClipData.newPlainText("CLIPBOARD_LABEL", msg.obj.toString());
                        // The clipboard service is looked up on the first paste and reused
                        // afterwards.
                        if (mCM == null)
                            mCM = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        mCM.setPrimaryClip(clip);
                        // Simulate Ctrl+V to paste the clipboard
                        long sleep = SystemClock.uptimeMillis();
                        instrument.sendKeySync(new KeyEvent(sleep, sleep, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_V, 0, KeyEvent.META_CTRL_MASK));
                        instrument.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(), sleep, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_V, 0, KeyEvent.META_CTRL_MASK));
                        break;
                    case 1 : // name=enabled_scanwedge
                        // The notification is updated only when the native call reports success,
                        // so the icon never shows a state that was not applied.
                        if (DecodeSetDecodeEnable(msg.arg1) == true) {
                            shootNotification(msg.arg1);
                        } else
                            Log.e(TAG, "Fail to set enabled decode");
                        break;
                    case 2 : //screen_status
                        if (mPM != null) {
                            try {
                                // The power manager's answer is read when the message is handled,
                                // so a quick off/on pair of broadcasts both resolve to the current
                                // screen state.
                                if (mPM.isScreenOn()) {
                                    onResume();
                                    mSuspend = false;
                                } else {
                                    // onPause runs only on the first screen-off after a screen-on;
                                    // later screen-off messages are skipped until mSuspend is
                                    // cleared.
                                    if (mSuspend == false) {
                                        onPause();
                                        mSuspend = true;
                                    }
                                }
                            } catch (RemoteException e) {
                                Log.e(TAG, "Fail to get screen status on power manager");
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 3 : //image callback
                        // Every callback receives the same byte array from msg.obj. A
                        // RemoteException from one callback is printed and does not stop delivery
                        // to the rest, and finishBroadcast must follow beginBroadcast even then.
                        int N = mImageCallbacks.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                mImageCallbacks.getBroadcastItem(i).onImageTaken((byte [])msg.obj);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mImageCallbacks.finishBroadcast();
                        break;
                }
            }
        };
        // Register Receiver
        IntentFilter scanwedgeFilter = new IntentFilter();
        scanwedgeFilter.addAction("device.scanner.ENABLED_SCANWEDGE");
        // Passing mHandler makes onReceive run on the handler thread, which is why
        // changeEnabledScanWedge sees its own looper when called from these receivers.
        mContext.registerReceiver(new ScanWedgeReceiver(), scanwedgeFilter, null, mHandler);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(new ScreenReceiver(), screenFilter, null, mHandler);
        // mScannerType was set from the module above; if detection failed it is still -1 and no
        // camera-sync receiver is registered.
        if (mScannerType == ScannerType.DCD_MODULE_TYPE_N5600 || mScannerType == ScannerType.DCD_MODULE_TYPE_N5603) {
            IntentFilter cameraSyncFilter = new IntentFilter();
            cameraSyncFilter.addAction("device.scanner.CAMERA_SYNC");
            mContext.registerReceiver(new CameraSyncReceiver(), cameraSyncFilter, null, mHandler);
        }
    }

    /**
     * Values that DecodeGetModuleType returns and that are compared against mScannerType. UNKNOWN
     * (-1) is the field's initial value.
     */
    public static final class ScannerType {
        private ScannerType() {}
        public static final int DCD_MODULE_TYPE_UNKNOWN   = -1;
        public static final int DCD_MODULE_TYPE_NONE      = 0;
        public static final int DCD_MODULE_TYPE_IT4000    = 1;
        public static final int DCD_MODULE_TYPE_IT4100    = 2;
        public static final int DCD_MODULE_TYPE_IT4300    = 3;
        public static final int DCD_MODULE_TYPE_IT5100    = 4;
        public static final int DCD_MODULE_TYPE_IT5300    = 5;
        public static final int DCD_MODULE_TYPE_IS4813    = 6;
        public static final int DCD_MODULE_TYPE_SE955     = 7;
        public static final int DCD_MODULE_TYPE_SE4500    = 8;
        public static final int DCD_MODULE_TYPE_SE655     = 9;
        public static final int DCD_MODULE_TYPE_N4313     = 10;
        public static final int DCD_MODULE_TYPE_N5600     = 11;
        public static final int DCD_MODULE_TYPE_N5603     = 12;
        public static final int DCD_MODULE_TYPE_UE966     = 13;
    }

    /**
     * Ids passed as the symbology or symId argument of the Sym methods. DCD_SYM_LAST is 66, one
     * more than the highest id, 65.
     */
    public static final class SymbologyID {
        private SymbologyID() {}
        public static final int DCD_SYM_NIL               = 0;
        public static final int DCD_SYM_AIRLINE_2OF5_13_DIGIT = 1;
        public static final int DCD_SYM_AIRLINE_2OF5_15_DIGIT = 2;
        public static final int DCD_SYM_AZTEC             = 3;
        public static final int DCD_SYM_AUSTRALIAN_POSTAL = 4;
        public static final int DCD_SYM_BOOKLAND_EAN      = 5;
        public static final int DCD_SYM_BPO               = 6;
        public static final int DCD_SYM_CANPOST           = 7;
        public static final int DCD_SYM_CHINAPOST         = 8;
        public static final int DCD_SYM_CHINESE_2OF5      = 9;
        public static final int DCD_SYM_CODABAR           = 10;
        public static final int DCD_SYM_CODABLOCK         = 11;
        public static final int DCD_SYM_CODE11            = 12;
        public static final int DCD_SYM_CODE128           = 13;
        public static final int DCD_SYM_CODE16K           = 14;
        public static final int DCD_SYM_CODE32            = 15;
        public static final int DCD_SYM_CODE39            = 16;
        public static final int DCD_SYM_CODE49            = 17;
        public static final int DCD_SYM_CODE93            = 18;
        public static final int DCD_SYM_COMPOSITE         = 19;
        public static final int DCD_SYM_COUPON_CODE       = 20;
        public static final int DCD_SYM_DATAMATRIX        = 21;
        public static final int DCD_SYM_DISCRETE_2OF5     = 22;
        public static final int DCD_SYM_DUTCH_POSTAL      = 23;
        public static final int DCD_SYM_EAN128            = 24;
        public static final int DCD_SYM_EAN13             = 25;
        public static final int DCD_SYM_EAN8              = 26;
        public static final int DCD_SYM_GS1_DATABAR_14    = 27;
        public static final int DCD_SYM_GS1_DATABAR_EXPANDED  = 28;
        public static final int DCD_SYM_GS1_DATABAR_LIMITED   = 29;
        public static final int DCD_SYM_HONGKONG_2OF5     = 30;
        public static final int DCD_SYM_IATA_2OF5         = 31;
        public static final int DCD_SYM_IDTAG             = 32;
        public static final int DCD_SYM_INTERLEAVED_2OF5  = 33;
        public static final int DCD_SYM_ISBT128           = 34;
        public static final int DCD_SYM_JAPANESE_POSTAL   = 35;
        public static final int DCD_SYM_KOREAN_POSTAL     = 36;
        public static final int DCD_SYM_MATRIX_2OF5       = 37;
        public static final int DCD_SYM_MAXICODE          = 38;
        public static final int DCD_SYM_MESA              = 39;
        public static final int DCD_SYM_MICRO_PDF417      = 40;
        public static final int DCD_SYM_MICRO_QR          = 41;
        public static final int DCD_SYM_MSI               = 42;
        public static final int DCD_SYM_NEC_2OF5          = 43;
        public static final int DCD_SYM_OCR               = 44;
        public static final int DCD_SYM_PDF417            = 45;
        public static final int DCD_SYM_PLESSEY           = 46;
        public static final int DCD_SYM_POSICODE          = 47;
        public static final int DCD_SYM_POST_US4          = 48;
        public static final int DCD_SYM_QR                = 49;
        public static final int DCD_SYM_STRAIGHT_2OF5     = 50;
        public static final int DCD_SYM_STANDARD_2OF5     = 51;
        public static final int DCD_SYM_TELEPEN           = 52;
        public static final int DCD_SYM_TLCODE39          = 53;
        public static final int DCD_SYM_TRIOPTIC          = 54;
        public static final int DCD_SYM_UK_POSTAL         = 55;
        public static final int DCD_SYM_UPCA              = 56;
        public static final int DCD_SYM_UPCE              = 57;
        public static final int DCD_SYM_UPCE1             = 58;
        public static final int DCD_SYM_US_PLANET         = 59;
        public static final int DCD_SYM_US_POSTNET        = 60;
        public static final int DCD_SYM_USPS_4CB          = 61;
        public static final int DCD_SYM_RSS               = 62;
        public static final int DCD_SYM_LABEL             = 63;
        public static final int DCD_SYM_HANXIN            = 64;
        public static final int DCD_SYM_GRIDMATRIX        = 65;
        public static final int DCD_SYM_LAST              = 66;
    }

    /**
     * The values scanResultCallback switches on. The constructor replaces 0 with 2 when
     * default-enable is 1.
     */
    public static final class ResultType {
        private ResultType() {}
        public static final int DCD_RESULT_USERMSG        = 0;
        public static final int DCD_RESULT_KBDMSG         = 1;
        public static final int DCD_RESULT_COPYPASTE      = 2;
    }

    /**
     * These constant holders have private constructors so they cannot be instantiated. Their
     * values travel through the binder as plain ints, and nothing in this class checks that a
     * value belongs to its group.
     */
    public static final class Terminator {
        private Terminator() {}
        public static final int DCD_TERMINATOR_NONE       = 0;
        public static final int DCD_TERMINATOR_CRLF       = 1;
        public static final int DCD_TERMINATOR_SPACE      = 2;
        public static final int DCD_TERMINATOR_TAB        = 3;
    }

    /**
     * Three trigger modes numbered 0 to 2, passed as the plain int of aDecodeSetTriggerMode and
     * returned by aDecodeGetTriggerMode.
     */
    public static final class TriggerMode {
        private TriggerMode() {}
        public static final int DCD_TRIGGER_MODE_ONESHOT      = 0;
        public static final int DCD_TRIGGER_MODE_AUTO        = 1;
        public static final int DCD_TRIGGER_MODE_CONTINUOUS  =2;
    }

    public static final class ScanMode {
        private ScanMode() {}
        public static final int DCD_MODE_SCAN              = 0;
        public static final int DCD_MODE_IMAGE             = 1;
    }

    public static final class DecodeMode {
        private DecodeMode() {}
        public static final int DCD_DECODE_MODE_STANDARD       = 0;
        public static final int DCD_DECODE_MODE_QUICK_OMNI      = 1;
    }
    public static final class LightMode {
        private LightMode() {}
        public static final int DCD_LIGHT_MODE_OFF         = 0;
        public static final int DCD_LIGHT_MODE_AIM_ON      = 1;
        public static final int DCD_LIGHT_MODE_ILLUM_ON    = 2;
        public static final int DCD_LIGHT_MODE_ON          = 3;
    }
    public static final class OCRFont {
        private OCRFont() {}
        public static final int DCD_OCRFONT_DISABLED      = 0;
        public static final int DCD_OCRFONT_A             = 1;
        public static final int DCD_OCRFONT_B             = 2;
        public static final int DCD_OCRFONT_MONEY         = 3;
    }
    public static final class PowerSaveMode {
        private PowerSaveMode() {}
        public static final int POWER_SAVE_OFF             = 0;
        public static final int POWER_SAVE_SLEEP           = 1;
        public static final int POWER_SAVE_HIBERNATE       = 2;
    }
    /**
     * Numbered from 0 for no error; aDecodeGetLastError returns the native int unchanged, so
     * callers compare it against these values.
     */
    public static final class LastError {
        private LastError() {}
        public static final int ERROR_NO_ERROR             = 0;
        public static final int ERROR_NOT_SUPPORTED        = 1;
        public static final int ERROR_INVALID_PARAMETER    = 2;
        public static final int ERROR_CANCELLED            = 3;
    }
}
