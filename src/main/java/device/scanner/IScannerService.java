/*
 * Defines the binder contract for a remote service registered under the descriptor
 * "device.scanner.IScannerService". The interface lists every call. Stub turns incoming
 * transactions into calls on a service-side implementation, and Proxy turns client calls into
 * transactions. A client gets an IScannerService from Stub.asInterface, which returns the local
 * implementation when the binder lives in the same process and otherwise wraps the binder in a
 * Proxy. Each Proxy method writes the interface token and its arguments into a Parcel, sends them
 * under a numeric transaction code, and reads back a status header and any results. onTransact
 * reads the same values in the same order, calls the implementation and writes the reply, so any
 * change to one side must be mirrored on the other.
 */
package device.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through a Proxy, the call crosses a process
 * boundary and can fail in transport. When asInterface returns a local implementation, the call is
 * an ordinary Java call and no parcel is built. Integer settings travel as a single int each way
 * and strings as Parcel strings. Object arguments travel as a presence flag followed by the
 * object's fields.
 */
public interface IScannerService
    extends IInterface {
  /**
   * Takes and returns nothing. On the wire the request holds only the interface token and the
   * reply only the status header, yet the call still blocks until the service has run it.
   */
  public abstract void aDecodeAPIInit()
      throws RemoteException;

  public abstract void aDecodeAPIDeinit()
      throws RemoteException;

  /**
   * Int getters such as this one send just the token. The reply carries the status header followed
   * by one int, which the Proxy returns unchanged.
   */
  public abstract int aDecodeAPIGetVersion()
      throws RemoteException;

  public abstract int aDecodeGetModuleType()
      throws RemoteException;

  /**
   * String results are read back with Parcel.readString, so a null returned by the implementation
   * reaches the caller as null, not as an empty string.
   */
  public abstract String aDecodeGetModuleName()
      throws RemoteException;

  public abstract String aDecodeGetModuleVersion()
      throws RemoteException;

  public abstract String aDecodeGetAPIVersion()
      throws RemoteException;

  public abstract String aDecodeGetDriverVersion()
      throws RemoteException;

  public abstract int aDecodeGetSupport2D()
      throws RemoteException;

  public abstract void aDecodeOemInit()
      throws RemoteException;

  public abstract void aDecodeSetDefaultAll()
      throws RemoteException;

  /**
   * Setters that take one int write that value after the token. The Stub reads it back with a
   * single readInt and passes it straight to the implementation, with no range check on either
   * side.
   */
  public abstract void aDecodeSetDecodeEnable(int value)
      throws RemoteException;

  public abstract int aDecodeGetDecodeEnable()
      throws RemoteException;

  public abstract void aDecodeSetResultType(int value)
      throws RemoteException;

  public abstract int aDecodeGetResultType()
      throws RemoteException;

  public abstract void aDecodeSetResultSymIdEnable(int value)
      throws RemoteException;

  public abstract int aDecodeGetResultSymIdEnable()
      throws RemoteException;

  /**
   * The argument is both sent and filled in. The Proxy writes a presence flag and the object's
   * fields; the Stub rebuilds a copy, lets the implementation fill it and writes it back; the
   * Proxy then loads the reply into the caller's own object with readFromParcel. Passing null
   * sends flag 0, the implementation gets null, the reply carries flag 0, and nothing is read
   * back.
   */
  public abstract void aDecodeGetResult(DecodeResult result)
      throws RemoteException;

  public abstract void aDecodeSetPrefixEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetPrefixEnable()
      throws RemoteException;

  /**
   * The string may be null, because Parcel.writeString and readString carry null through. The
   * implementation then sees null rather than an empty string.
   */
  public abstract void aDecodeSetPrefix(String str)
      throws RemoteException;

  public abstract String aDecodeGetPrefix()
      throws RemoteException;

  public abstract void aDecodeSetPostfixEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetPostfixEnable()
      throws RemoteException;

  public abstract void aDecodeSetPostfix(String str)
      throws RemoteException;

  public abstract String aDecodeGetPostfix()
      throws RemoteException;

  public abstract void aDecodeSetTerminator(int value)
      throws RemoteException;

  public abstract int aDecodeGetTerminator()
      throws RemoteException;

  public abstract void aDecodeSetTriggerMode(int value)
      throws RemoteException;

  public abstract int aDecodeGetTriggerMode()
      throws RemoteException;

  public abstract void aDecodeSetTriggerInterval(int interval)
      throws RemoteException;

  public abstract int aDecodeGetTriggerInterval()
      throws RemoteException;

  public abstract void aDecodeSetTriggerOn(int key)
      throws RemoteException;

  public abstract void aDecodeSetTriggerEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetTriggerEnable()
      throws RemoteException;

  public abstract void aDecodeSetTriggerTimeout(int timeout)
      throws RemoteException;

  public abstract int aDecodeGetTriggerTimeout()
      throws RemoteException;

  public abstract void aDecodeSetLedEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetLedEnable()
      throws RemoteException;

  public abstract void aDecodeSetBeepEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetBeepEnable()
      throws RemoteException;

  public abstract void aDecodeSetBeepSuccessFile(String file)
      throws RemoteException;

  public abstract String aDecodeGetBeepSuccessFile()
      throws RemoteException;

  public abstract void aDecodeSetBeepFailFile(String file)
      throws RemoteException;

  public abstract String aDecodeGetBeepFailFile()
      throws RemoteException;

  public abstract void aDecodeSetVibratorEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetVibratorEnable()
      throws RemoteException;

  public abstract void aDecodeSetVibratorSuccessInterval(int time)
      throws RemoteException;

  public abstract int aDecodeGetVibratorSuccessInterval()
      throws RemoteException;

  public abstract void aDecodeSetVibratorFailInterval(int time)
      throws RemoteException;

  public abstract int aDecodeGetVibratorFailInterval()
      throws RemoteException;

  /**
   * Both ints are written symbology first, then enable, and the Stub reads them back in that
   * order. Swapping the writes in the Proxy would silently swap the values the implementation
   * receives.
   */
  public abstract void aDecodeSymSetEnable(int symbology, int enable)
      throws RemoteException;

  public abstract int aDecodeSymGetEnable(int symbology)
      throws RemoteException;

  public abstract String aDecodeSymGetName(int symbology)
      throws RemoteException;

  public abstract int aDecodeSymGetMinMaxEnable(int symbology)
      throws RemoteException;

  public abstract void aDecodeSymSetMin(int symbology, int min)
      throws RemoteException;

  public abstract int aDecodeSymGetMin(int symbology)
      throws RemoteException;

  public abstract void aDecodeSymSetMax(int symbology, int max)
      throws RemoteException;

  public abstract int aDecodeSymGetMax(int symbology)
      throws RemoteException;

  public abstract int aDecodeSymGetDefaultMin(int symbology)
      throws RemoteException;

  public abstract int aDecodeSymGetDefaultMax(int symbology)
      throws RemoteException;

  /**
   * A char travels as an int: the Proxy widens it and the Stub casts it back. This is lossless
   * because a char fits in the int's low 16 bits; for example, 'A' goes out as 65 and comes back
   * as 'A'.
   */
  public abstract void aDecodeSymSetSymId(int symbology, char symId)
      throws RemoteException;

  public abstract char aDecodeSymGetSymId(int symbology)
      throws RemoteException;

  public abstract int aDecodeSymGetLocalPropCount(int symbology)
      throws RemoteException;

  /**
   * Two int arguments go in and one string comes out. The index is sent after the symbology
   * exactly as given; neither the Proxy nor the Stub compares it with aDecodeSymGetLocalPropCount.
   */
  public abstract String aDecodeSymGetLocalPropName(int symbology, int index)
      throws RemoteException;

  /**
   * Three ints travel in the order symbology, index, enable. Java evaluates the Stub's three
   * readInt calls left to right, which keeps them matched with the Proxy's writes.
   */
  public abstract void aDecodeSymSetLocalPropEnable(int symbology, int index, int enable)
      throws RemoteException;

  public abstract int aDecodeSymGetLocalPropEnable(int symbology, int index)
      throws RemoteException;

  public abstract void aDecodeSetClockMode24Mhz(int value)
      throws RemoteException;

  public abstract int aDecodeGetClockMode24Mhz()
      throws RemoteException;

  /**
   * The settings object is sent in one direction only. A non-null object goes out as flag 1
   * followed by its fields, and null goes out as flag 0. The implementation receives either a
   * fresh copy or null, and changes it makes to that copy are not sent back.
   */
  public abstract void aDecodeSetExposureSettings(ExposureSettings settings)
      throws RemoteException;

  /**
   * Out-only parameter: nothing from the caller's object is sent. The Stub hands the
   * implementation a newly constructed ExposureSettings, always replies with flag 1 and its
   * fields, and the Proxy then calls readFromParcel on the caller's object, so the caller must
   * pass a non-null instance.
   */
  public abstract void aDecodeGetExposureSettings(ExposureSettings settings)
      throws RemoteException;

  /**
   * Same one-way shape as aDecodeSetExposureSettings: flag 1 and the fields for a non-null
   * argument, flag 0 for null. Nothing comes back except the status header.
   */
  public abstract void aDecodeSetOCRTemplates(OCRProperty params)
      throws RemoteException;

  /**
   * Same out-only shape as aDecodeGetExposureSettings. The Stub starts from a new OCRProperty, and
   * the reply is read into the caller's instance, which therefore must not be null.
   */
  public abstract void aDecodeGetOCRTemplates(OCRProperty params)
      throws RemoteException;

  public abstract void aDecodeImageStreamInit()
      throws RemoteException;

  public abstract void aDecodeImageStreamStart()
      throws RemoteException;

  /**
   * Only the buffer's length crosses in the request, never its contents. The Stub allocates a
   * buffer of that length and the implementation fills it. The reply carries the returned int and
   * then the whole buffer, which the Proxy copies into outbuf; the returned int does not trim the
   * copied bytes.
   */
  public abstract int aDecodeImageStreamRead(byte[] outbuf)
      throws RemoteException;

  public abstract void aDecodeImageStreamStop()
      throws RemoteException;

  /**
   * Width and height are plain int getters. Neither the Proxy nor the Stub uses them to size the
   * buffer passed to aDecodeImageStreamRead; the caller chooses that length.
   */
  public abstract int aDecodeImageStreamGetWidth()
      throws RemoteException;

  public abstract int aDecodeImageStreamGetHeight()
      throws RemoteException;

  /**
   * Uses the same buffer protocol as aDecodeImageStreamRead. A length goes out, a buffer of that
   * length is allocated on the service side, and the return value and the full buffer come back,
   * in that order.
   */
  public abstract int aDecodeImageCapture(byte[] outbuf)
      throws RemoteException;

  public abstract int aDecodeImageCaptureGetWidth()
      throws RemoteException;

  public abstract int aDecodeImageCaptureGetHeight()
      throws RemoteException;

  /**
   * The callback travels as a strong binder reference, and the Stub rebuilds it with
   * IImageCallback.Stub.asInterface. The boolean result comes back as an int: 1 for true, 0 for
   * false.
   */
  public abstract boolean aRegisterDecodeImageCallback(IImageCallback callback)
      throws RemoteException;

  /**
   * Sends the callback's binder and receives its boolean exactly as registration does.
   */
  public abstract boolean aUnregisterDecodeImageCallback(IImageCallback callback)
      throws RemoteException;

  public abstract void aDecodeSetScanImageMode(int value)
      throws RemoteException;

  public abstract int aDecodeGetScanImageMode()
      throws RemoteException;

  public abstract void aDecodeSetCenterWindowEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetCenterWindowEnable()
      throws RemoteException;

  public abstract void aDecodeSetDecodeMode(int value)
      throws RemoteException;

  public abstract int aDecodeGetDecodeMode()
      throws RemoteException;

  public abstract void aDecodeSetDecodeDelay(int delay)
      throws RemoteException;

  public abstract int aDecodeGetDecodeDelay()
      throws RemoteException;

  public abstract void aDecodeImageSetLightMode(int value)
      throws RemoteException;

  public abstract int aDecodeImageGetLightMode()
      throws RemoteException;

  public abstract void aDecodeSetAimOn(int value)
      throws RemoteException;

  public abstract int aDecodeGetAimOn()
      throws RemoteException;

  public abstract void aDecodeSetIllumOn(int value)
      throws RemoteException;

  public abstract int aDecodeGetIllumOn()
      throws RemoteException;

  /**
   * Out-only, like aDecodeGetExposureSettings. The Stub fills a new EngineConfig, and the Proxy
   * reads the reply into cfg, which must not be null.
   */
  public abstract void aDecodeGetEngineConfig(EngineConfig cfg)
      throws RemoteException;

  public abstract void aDecodeSetInverse1DMode(int mode)
      throws RemoteException;

  public abstract int aDecodeGetInverse1DMode()
      throws RemoteException;

  public abstract void aDecodeSetLinearSecurityLevel(int level)
      throws RemoteException;

  public abstract int aDecodeGetLinearSecurityLevel()
      throws RemoteException;

  public abstract void aDecodeSetBidirectionalMode(int mode)
      throws RemoteException;

  public abstract int aDecodeGetBidirectionalMode()
      throws RemoteException;

  public abstract void aDecodeSetPowerSaveMode(int mode)
      throws RemoteException;

  public abstract int aDecodeGetPowerSaveMode()
      throws RemoteException;

  public abstract void aDecodeSetPowerSaveTimeOut(int num)
      throws RemoteException;

  public abstract int aDecodeGetPowerSaveTimeOut()
      throws RemoteException;

  /**
   * Two ints, symbology first and the redundancy value second, in both the Proxy's writes and the
   * Stub's reads.
   */
  public abstract void aDecodeSymSetRedundancy(int symbology, int redundancy)
      throws RemoteException;

  public abstract int aDecodeSymGetRedundancy(int symbology)
      throws RemoteException;

  public abstract void aDecodeSetImagerPower(int power)
      throws RemoteException;

  public abstract int aDecodeGetImagerPower()
      throws RemoteException;

  public abstract void aDecodeSetMultipleConfirm(int enable)
      throws RemoteException;

  public abstract int aDecodeGetMultipleConfirm()
      throws RemoteException;

  public abstract void aDecodeSetDefaultEnable(int enable)
      throws RemoteException;

  public abstract int aDecodeGetDefaultEnable()
      throws RemoteException;

  public abstract void aDecodeSwitchPower(int power)
      throws RemoteException;

  public abstract int aDecodeGetLastError()
      throws RemoteException;

  /**
   * Service-side base class. A subclass supplies the methods, and an instance is what gets
   * published as the binder, while onTransact decodes each incoming transaction into one of those
   * method calls. The static asInterface is also the entry point clients use to turn a received
   * IBinder into an IScannerService.
   */
  public static abstract class Stub extends Binder implements IScannerService {
    /**
     * Descriptor of this interface. The same text appears as a literal in attachInterface,
     * queryLocalInterface, every enforceInterface and writeInterfaceToken call, and the
     * INTERFACE_TRANSACTION reply. All of them must stay identical, or the token check in
     * enforceInterface throws.
     */
    private static final String DESCRIPTOR = "device.scanner.IScannerService";
    /**
     * Transaction codes: each constant pairs one method with the code that the Proxy sends and
     * onTransact switches on. The codes must be distinct. A peer built with different numbers
     * would run a different method from the one called, so existing numbers must not be changed or
     * reused. The listing is alphabetical, not in code order.
     */
    static final int TRANSACTION_aDecodeAPIDeinit = 2;
    static final int TRANSACTION_aDecodeAPIGetVersion = 3;
    /**
     * The lowest code, 1, equals IBinder.FIRST_CALL_TRANSACTION, the first value the binder
     * framework leaves for calls defined by an interface.
     */
    static final int TRANSACTION_aDecodeAPIInit = 1;
    static final int TRANSACTION_aDecodeGetAPIVersion = 7;
    static final int TRANSACTION_aDecodeGetAimOn = 96;
    static final int TRANSACTION_aDecodeGetBeepEnable = 41;
    static final int TRANSACTION_aDecodeGetBeepFailFile = 45;
    static final int TRANSACTION_aDecodeGetBeepSuccessFile = 43;
    static final int TRANSACTION_aDecodeGetBidirectionalMode = 105;
    static final int TRANSACTION_aDecodeGetCenterWindowEnable = 88;
    static final int TRANSACTION_aDecodeGetClockMode24Mhz = 69;
    static final int TRANSACTION_aDecodeGetDecodeDelay = 92;
    static final int TRANSACTION_aDecodeGetDecodeEnable = 13;
    static final int TRANSACTION_aDecodeGetDecodeMode = 90;
    static final int TRANSACTION_aDecodeGetDefaultEnable = 117;
    static final int TRANSACTION_aDecodeGetDriverVersion = 8;
    static final int TRANSACTION_aDecodeGetEngineConfig = 99;
    static final int TRANSACTION_aDecodeGetExposureSettings = 71;
    static final int TRANSACTION_aDecodeGetIllumOn = 98;
    static final int TRANSACTION_aDecodeGetImagerPower = 113;
    static final int TRANSACTION_aDecodeGetInverse1DMode = 101;
    /**
     * 119 is the highest code used here; a new method needs a number not already listed, added on
     * both sides.
     */
    static final int TRANSACTION_aDecodeGetLastError = 119;
    static final int TRANSACTION_aDecodeGetLedEnable = 39;
    static final int TRANSACTION_aDecodeGetLinearSecurityLevel = 103;
    static final int TRANSACTION_aDecodeGetModuleName = 5;
    static final int TRANSACTION_aDecodeGetModuleType = 4;
    static final int TRANSACTION_aDecodeGetModuleVersion = 6;
    static final int TRANSACTION_aDecodeGetMultipleConfirm = 115;
    static final int TRANSACTION_aDecodeGetOCRTemplates = 73;
    static final int TRANSACTION_aDecodeGetPostfix = 26;
    static final int TRANSACTION_aDecodeGetPostfixEnable = 24;
    static final int TRANSACTION_aDecodeGetPowerSaveMode = 107;
    static final int TRANSACTION_aDecodeGetPowerSaveTimeOut = 109;
    static final int TRANSACTION_aDecodeGetPrefix = 22;
    static final int TRANSACTION_aDecodeGetPrefixEnable = 20;
    static final int TRANSACTION_aDecodeGetResult = 18;
    static final int TRANSACTION_aDecodeGetResultSymIdEnable = 17;
    static final int TRANSACTION_aDecodeGetResultType = 15;
    static final int TRANSACTION_aDecodeGetScanImageMode = 86;
    static final int TRANSACTION_aDecodeGetSupport2D = 9;
    static final int TRANSACTION_aDecodeGetTerminator = 28;
    static final int TRANSACTION_aDecodeGetTriggerEnable = 35;
    static final int TRANSACTION_aDecodeGetTriggerInterval = 32;
    static final int TRANSACTION_aDecodeGetTriggerMode = 30;
    static final int TRANSACTION_aDecodeGetTriggerTimeout = 37;
    static final int TRANSACTION_aDecodeGetVibratorEnable = 47;
    static final int TRANSACTION_aDecodeGetVibratorFailInterval = 51;
    static final int TRANSACTION_aDecodeGetVibratorSuccessInterval = 49;
    static final int TRANSACTION_aDecodeImageCapture = 80;
    static final int TRANSACTION_aDecodeImageCaptureGetHeight = 82;
    static final int TRANSACTION_aDecodeImageCaptureGetWidth = 81;
    static final int TRANSACTION_aDecodeImageGetLightMode = 94;
    static final int TRANSACTION_aDecodeImageSetLightMode = 93;
    static final int TRANSACTION_aDecodeImageStreamGetHeight = 79;
    static final int TRANSACTION_aDecodeImageStreamGetWidth = 78;
    static final int TRANSACTION_aDecodeImageStreamInit = 74;
    static final int TRANSACTION_aDecodeImageStreamRead = 76;
    static final int TRANSACTION_aDecodeImageStreamStart = 75;
    static final int TRANSACTION_aDecodeImageStreamStop = 77;
    static final int TRANSACTION_aDecodeOemInit = 10;
    static final int TRANSACTION_aDecodeSetAimOn = 95;
    static final int TRANSACTION_aDecodeSetBeepEnable = 40;
    static final int TRANSACTION_aDecodeSetBeepFailFile = 44;
    static final int TRANSACTION_aDecodeSetBeepSuccessFile = 42;
    static final int TRANSACTION_aDecodeSetBidirectionalMode = 104;
    static final int TRANSACTION_aDecodeSetCenterWindowEnable = 87;
    static final int TRANSACTION_aDecodeSetClockMode24Mhz = 68;
    static final int TRANSACTION_aDecodeSetDecodeDelay = 91;
    static final int TRANSACTION_aDecodeSetDecodeEnable = 12;
    static final int TRANSACTION_aDecodeSetDecodeMode = 89;
    static final int TRANSACTION_aDecodeSetDefaultAll = 11;
    static final int TRANSACTION_aDecodeSetDefaultEnable = 116;
    static final int TRANSACTION_aDecodeSetExposureSettings = 70;
    static final int TRANSACTION_aDecodeSetIllumOn = 97;
    static final int TRANSACTION_aDecodeSetImagerPower = 112;
    static final int TRANSACTION_aDecodeSetInverse1DMode = 100;
    static final int TRANSACTION_aDecodeSetLedEnable = 38;
    static final int TRANSACTION_aDecodeSetLinearSecurityLevel = 102;
    static final int TRANSACTION_aDecodeSetMultipleConfirm = 114;
    static final int TRANSACTION_aDecodeSetOCRTemplates = 72;
    static final int TRANSACTION_aDecodeSetPostfix = 25;
    static final int TRANSACTION_aDecodeSetPostfixEnable = 23;
    static final int TRANSACTION_aDecodeSetPowerSaveMode = 106;
    static final int TRANSACTION_aDecodeSetPowerSaveTimeOut = 108;
    static final int TRANSACTION_aDecodeSetPrefix = 21;
    static final int TRANSACTION_aDecodeSetPrefixEnable = 19;
    static final int TRANSACTION_aDecodeSetResultSymIdEnable = 16;
    static final int TRANSACTION_aDecodeSetResultType = 14;
    static final int TRANSACTION_aDecodeSetScanImageMode = 85;
    static final int TRANSACTION_aDecodeSetTerminator = 27;
    static final int TRANSACTION_aDecodeSetTriggerEnable = 34;
    static final int TRANSACTION_aDecodeSetTriggerInterval = 31;
    static final int TRANSACTION_aDecodeSetTriggerMode = 29;
    static final int TRANSACTION_aDecodeSetTriggerOn = 33;
    static final int TRANSACTION_aDecodeSetTriggerTimeout = 36;
    static final int TRANSACTION_aDecodeSetVibratorEnable = 46;
    static final int TRANSACTION_aDecodeSetVibratorFailInterval = 50;
    static final int TRANSACTION_aDecodeSetVibratorSuccessInterval = 48;
    static final int TRANSACTION_aDecodeSwitchPower = 118;
    static final int TRANSACTION_aDecodeSymGetDefaultMax = 61;
    static final int TRANSACTION_aDecodeSymGetDefaultMin = 60;
    static final int TRANSACTION_aDecodeSymGetEnable = 53;
    static final int TRANSACTION_aDecodeSymGetLocalPropCount = 64;
    static final int TRANSACTION_aDecodeSymGetLocalPropEnable = 67;
    static final int TRANSACTION_aDecodeSymGetLocalPropName = 65;
    static final int TRANSACTION_aDecodeSymGetMax = 59;
    static final int TRANSACTION_aDecodeSymGetMin = 57;
    static final int TRANSACTION_aDecodeSymGetMinMaxEnable = 55;
    static final int TRANSACTION_aDecodeSymGetName = 54;
    static final int TRANSACTION_aDecodeSymGetRedundancy = 111;
    static final int TRANSACTION_aDecodeSymGetSymId = 63;
    static final int TRANSACTION_aDecodeSymSetEnable = 52;
    static final int TRANSACTION_aDecodeSymSetLocalPropEnable = 66;
    static final int TRANSACTION_aDecodeSymSetMax = 58;
    static final int TRANSACTION_aDecodeSymSetMin = 56;
    static final int TRANSACTION_aDecodeSymSetRedundancy = 110;
    static final int TRANSACTION_aDecodeSymSetSymId = 62;
    static final int TRANSACTION_aRegisterDecodeImageCallback = 83;
    static final int TRANSACTION_aUnregisterDecodeImageCallback = 84;

    /**
     * attachInterface records this object as the local implementation for the descriptor. That is
     * what lets queryLocalInterface in asInterface find it when the binder is used inside the same
     * process.
     */
    public Stub() {
      attachInterface(this, "device.scanner.IScannerService");
    }

    /**
     * Converts a binder received from elsewhere into an IScannerService. A null binder yields
     * null. A binder whose owner lives in this process yields that owner itself, so calls skip
     * parceling entirely. Any other binder is wrapped in a new Proxy that forwards each call as a
     * transaction.
     */
    public static IScannerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns the object registered by attachInterface only when the binder
      // is local and the descriptor matches. For a remote binder it returns null, which sends
      // control to the Proxy branch.
      IInterface iInterface = binder.queryLocalInterface("device.scanner.IScannerService");
      // The instanceof test covers a local object registered under this descriptor that does not
      // implement the interface; such an object also falls through to a Proxy.
      if ((iInterface != null) && ((iInterface instanceof IScannerService))) {
        return (IScannerService) iInterface;
      }
      // A new Proxy is made on each call for a remote binder. Two results from the same binder are
      // therefore distinct objects, even though they reach the same service.
      return new Proxy(binder);
    }

    /**
     * The Stub is itself the binder, so it returns this; a Proxy instead returns the remote binder
     * it wraps.
     */
    public IBinder asBinder() {
      return this;
    }

    /**
     * Decodes one incoming transaction. It picks the method by code, checks the interface token,
     * reads the arguments in the order the Proxy wrote them, calls the subclass, and writes the
     * status header followed by any results. Returning true tells the binder framework the code
     * was handled. Incoming calls are dispatched on the process's binder threads, so the
     * implementation may be entered from several threads at once.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // INTERFACE_TRANSACTION is the framework's request for the descriptor. It is answered in the
      // else branch without a token check; every other code goes through the switch.
      if (code != IBinder.INTERFACE_TRANSACTION) {
        // Shared slot for int results, reused by several cases, including the boolean-to-int
        // conversion in the callback cases.
        int intResult;
        switch (code) {
          // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
          // otherwise reports the code as not handled. A caller using a code this Stub lacks
          // therefore triggers no method call.
          default:
            return super.onTransact(code, data, reply, flags);
          case TRANSACTION_aDecodeAPIInit:
            // enforceInterface reads the token the Proxy wrote first and throws SecurityException
            // if it names a different interface. It must run before any argument is read, because
            // the token sits ahead of them in the parcel.
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeAPIInit();
            // The status header must come before any result values, because the Proxy calls
            // readException first and only then reads results. Writing a result ahead of it would
            // shift every later read.
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeAPIDeinit:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeAPIDeinit();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeAPIGetVersion:
            data.enforceInterface("device.scanner.IScannerService");
            intResult = aDecodeAPIGetVersion();
            reply.writeNoException();
            // The int result follows the status header, matching the Proxy's readException
            // followed by readInt.
            reply.writeInt(intResult);
            return true;
          case TRANSACTION_aDecodeGetModuleType:
            data.enforceInterface("device.scanner.IScannerService");
            intResult = aDecodeGetModuleType();
            reply.writeNoException();
            reply.writeInt(intResult);
            return true;
          case TRANSACTION_aDecodeGetModuleName:
            data.enforceInterface("device.scanner.IScannerService");
            String moduleName = aDecodeGetModuleName();
            reply.writeNoException();
            // writeString also carries null, so a null name from the implementation reaches the
            // caller as null.
            reply.writeString(moduleName);
            return true;
          case TRANSACTION_aDecodeGetModuleVersion:
            data.enforceInterface("device.scanner.IScannerService");
            String moduleVersion = aDecodeGetModuleVersion();
            reply.writeNoException();
            reply.writeString(moduleVersion);
            return true;
          case TRANSACTION_aDecodeGetAPIVersion:
            data.enforceInterface("device.scanner.IScannerService");
            String apiVersion = aDecodeGetAPIVersion();
            reply.writeNoException();
            reply.writeString(apiVersion);
            return true;
          case TRANSACTION_aDecodeGetDriverVersion:
            data.enforceInterface("device.scanner.IScannerService");
            String driverVersion = aDecodeGetDriverVersion();
            reply.writeNoException();
            reply.writeString(driverVersion);
            return true;
          case TRANSACTION_aDecodeGetSupport2D:
            data.enforceInterface("device.scanner.IScannerService");
            int support2D = aDecodeGetSupport2D();
            reply.writeNoException();
            reply.writeInt(support2D);
            return true;
          case TRANSACTION_aDecodeOemInit:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeOemInit();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSetDefaultAll:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetDefaultAll();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSetDecodeEnable:
            data.enforceInterface("device.scanner.IScannerService");
            // The argument is read inline as the call's parameter: one readInt for each int the
            // Proxy wrote.
            aDecodeSetDecodeEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetDecodeEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int decodeEnable = aDecodeGetDecodeEnable();
            reply.writeNoException();
            reply.writeInt(decodeEnable);
            return true;
          case TRANSACTION_aDecodeSetResultType:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetResultType(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetResultType:
            data.enforceInterface("device.scanner.IScannerService");
            int resultType = aDecodeGetResultType();
            reply.writeNoException();
            reply.writeInt(resultType);
            return true;
          case TRANSACTION_aDecodeSetResultSymIdEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetResultSymIdEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetResultSymIdEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int resultSymIdEnable = aDecodeGetResultSymIdEnable();
            reply.writeNoException();
            reply.writeInt(resultSymIdEnable);
            return true;
          case TRANSACTION_aDecodeGetResult:
            data.enforceInterface("device.scanner.IScannerService");
            DecodeResult decodeResult;
            // The leading int is the presence flag the Proxy wrote. Nonzero means the object's
            // fields follow and CREATOR rebuilds a new instance from them; zero means the caller
            // passed null.
            if (data.readInt() != 0) {
              decodeResult = DecodeResult.CREATOR.createFromParcel(data);
            } else {
              decodeResult = null;
            }
            // The implementation works on the rebuilt copy, not the caller's object. Whatever it
            // changes reaches the caller only through the write-back below.
            aDecodeGetResult(decodeResult);
            reply.writeNoException();
            // The object goes back with the same flag-then-fields layout, so the Proxy reads flag
            // 1 and loads the fields into the caller's object. A null argument goes back as flag
            // 0.
            if (decodeResult != null) {
              reply.writeInt(1);
              // PARCELABLE_WRITE_RETURN_VALUE marks this write as a result. The flag is handed to
              // writeToParcel, which may act on it or ignore it.
              decodeResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
              reply.writeInt(0);
            }
            return true;
          case TRANSACTION_aDecodeSetPrefixEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetPrefixEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPrefixEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int prefixEnable = aDecodeGetPrefixEnable();
            reply.writeNoException();
            reply.writeInt(prefixEnable);
            return true;
          case TRANSACTION_aDecodeSetPrefix:
            data.enforceInterface("device.scanner.IScannerService");
            // readString returns null when the Proxy wrote a null string, and that null is passed
            // to the implementation unchanged.
            aDecodeSetPrefix(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPrefix:
            data.enforceInterface("device.scanner.IScannerService");
            String prefix = aDecodeGetPrefix();
            reply.writeNoException();
            reply.writeString(prefix);
            return true;
          case TRANSACTION_aDecodeSetPostfixEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetPostfixEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPostfixEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int postfixEnable = aDecodeGetPostfixEnable();
            reply.writeNoException();
            reply.writeInt(postfixEnable);
            return true;
          case TRANSACTION_aDecodeSetPostfix:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetPostfix(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPostfix:
            data.enforceInterface("device.scanner.IScannerService");
            String postfix = aDecodeGetPostfix();
            reply.writeNoException();
            reply.writeString(postfix);
            return true;
          case TRANSACTION_aDecodeSetTerminator:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTerminator(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetTerminator:
            data.enforceInterface("device.scanner.IScannerService");
            int terminator = aDecodeGetTerminator();
            reply.writeNoException();
            reply.writeInt(terminator);
            return true;
          case TRANSACTION_aDecodeSetTriggerMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTriggerMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetTriggerMode:
            data.enforceInterface("device.scanner.IScannerService");
            int triggerMode = aDecodeGetTriggerMode();
            reply.writeNoException();
            reply.writeInt(triggerMode);
            return true;
          case TRANSACTION_aDecodeSetTriggerInterval:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTriggerInterval(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetTriggerInterval:
            data.enforceInterface("device.scanner.IScannerService");
            int triggerInterval = aDecodeGetTriggerInterval();
            reply.writeNoException();
            reply.writeInt(triggerInterval);
            return true;
          case TRANSACTION_aDecodeSetTriggerOn:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTriggerOn(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSetTriggerEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTriggerEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetTriggerEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int triggerEnable = aDecodeGetTriggerEnable();
            reply.writeNoException();
            reply.writeInt(triggerEnable);
            return true;
          case TRANSACTION_aDecodeSetTriggerTimeout:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetTriggerTimeout(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetTriggerTimeout:
            data.enforceInterface("device.scanner.IScannerService");
            int triggerTimeout = aDecodeGetTriggerTimeout();
            reply.writeNoException();
            reply.writeInt(triggerTimeout);
            return true;
          case TRANSACTION_aDecodeSetLedEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetLedEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetLedEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int ledEnable = aDecodeGetLedEnable();
            reply.writeNoException();
            reply.writeInt(ledEnable);
            return true;
          case TRANSACTION_aDecodeSetBeepEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetBeepEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetBeepEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int beepEnable = aDecodeGetBeepEnable();
            reply.writeNoException();
            reply.writeInt(beepEnable);
            return true;
          case TRANSACTION_aDecodeSetBeepSuccessFile:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetBeepSuccessFile(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetBeepSuccessFile:
            data.enforceInterface("device.scanner.IScannerService");
            String beepSuccessFile = aDecodeGetBeepSuccessFile();
            reply.writeNoException();
            reply.writeString(beepSuccessFile);
            return true;
          case TRANSACTION_aDecodeSetBeepFailFile:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetBeepFailFile(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetBeepFailFile:
            data.enforceInterface("device.scanner.IScannerService");
            String beepFailFile = aDecodeGetBeepFailFile();
            reply.writeNoException();
            reply.writeString(beepFailFile);
            return true;
          case TRANSACTION_aDecodeSetVibratorEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetVibratorEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetVibratorEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int vibratorEnable = aDecodeGetVibratorEnable();
            reply.writeNoException();
            reply.writeInt(vibratorEnable);
            return true;
          case TRANSACTION_aDecodeSetVibratorSuccessInterval:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetVibratorSuccessInterval(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetVibratorSuccessInterval:
            data.enforceInterface("device.scanner.IScannerService");
            int vibratorSuccessInterval = aDecodeGetVibratorSuccessInterval();
            reply.writeNoException();
            reply.writeInt(vibratorSuccessInterval);
            return true;
          case TRANSACTION_aDecodeSetVibratorFailInterval:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetVibratorFailInterval(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetVibratorFailInterval:
            data.enforceInterface("device.scanner.IScannerService");
            int vibratorFailInterval = aDecodeGetVibratorFailInterval();
            reply.writeNoException();
            reply.writeInt(vibratorFailInterval);
            return true;
          case TRANSACTION_aDecodeSymSetEnable:
            data.enforceInterface("device.scanner.IScannerService");
            // Java evaluates method arguments left to right, so the first readInt yields symbology
            // and the second yields enable, matching the Proxy's write order. For
            // aDecodeSymSetEnable(5, 1), the parcel holds the token, then 5, then 1.
            aDecodeSymSetEnable(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int symEnable = aDecodeSymGetEnable(data.readInt());
            reply.writeNoException();
            reply.writeInt(symEnable);
            return true;
          case TRANSACTION_aDecodeSymGetName:
            data.enforceInterface("device.scanner.IScannerService");
            String symName = aDecodeSymGetName(data.readInt());
            reply.writeNoException();
            reply.writeString(symName);
            return true;
          case TRANSACTION_aDecodeSymGetMinMaxEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int minMaxEnable = aDecodeSymGetMinMaxEnable(data.readInt());
            reply.writeNoException();
            reply.writeInt(minMaxEnable);
            return true;
          case TRANSACTION_aDecodeSymSetMin:
            data.enforceInterface("device.scanner.IScannerService");
            // Same two-int layout: symbology first, then the new minimum.
            aDecodeSymSetMin(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetMin:
            data.enforceInterface("device.scanner.IScannerService");
            int symMin = aDecodeSymGetMin(data.readInt());
            reply.writeNoException();
            reply.writeInt(symMin);
            return true;
          case TRANSACTION_aDecodeSymSetMax:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSymSetMax(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetMax:
            data.enforceInterface("device.scanner.IScannerService");
            int symMax = aDecodeSymGetMax(data.readInt());
            reply.writeNoException();
            reply.writeInt(symMax);
            return true;
          case TRANSACTION_aDecodeSymGetDefaultMin:
            data.enforceInterface("device.scanner.IScannerService");
            int defaultMin = aDecodeSymGetDefaultMin(data.readInt());
            reply.writeNoException();
            reply.writeInt(defaultMin);
            return true;
          case TRANSACTION_aDecodeSymGetDefaultMax:
            data.enforceInterface("device.scanner.IScannerService");
            int defaultMax = aDecodeSymGetDefaultMax(data.readInt());
            reply.writeNoException();
            reply.writeInt(defaultMax);
            return true;
          case TRANSACTION_aDecodeSymSetSymId:
            data.enforceInterface("device.scanner.IScannerService");
            // The int sent by the Proxy is narrowed back to char. The Proxy only writes a widened
            // char, so the value lies in 0 to 65535 and the cast restores it. An out-of-range int
            // from another caller would keep only its low 16 bits.
            aDecodeSymSetSymId(data.readInt(), (char) data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetSymId:
            data.enforceInterface("device.scanner.IScannerService");
            char symId = aDecodeSymGetSymId(data.readInt());
            reply.writeNoException();
            // writeInt widens the char (for example, 'A' becomes 65), and the Proxy casts it back.
            reply.writeInt(symId);
            return true;
          case TRANSACTION_aDecodeSymGetLocalPropCount:
            data.enforceInterface("device.scanner.IScannerService");
            int localPropCount = aDecodeSymGetLocalPropCount(data.readInt());
            reply.writeNoException();
            reply.writeInt(localPropCount);
            return true;
          case TRANSACTION_aDecodeSymGetLocalPropName:
            data.enforceInterface("device.scanner.IScannerService");
            String localPropName = aDecodeSymGetLocalPropName(data.readInt(), data.readInt());
            reply.writeNoException();
            reply.writeString(localPropName);
            return true;
          case TRANSACTION_aDecodeSymSetLocalPropEnable:
            data.enforceInterface("device.scanner.IScannerService");
            // The three reads, in left-to-right order, map to symbology, index and enable as the
            // Proxy wrote them. A call aDecodeSymSetLocalPropEnable(2, 0, 1) arrives as 2, 0, 1.
            aDecodeSymSetLocalPropEnable(data.readInt(), data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetLocalPropEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int localPropEnable = aDecodeSymGetLocalPropEnable(data.readInt(), data.readInt());
            reply.writeNoException();
            reply.writeInt(localPropEnable);
            return true;
          case TRANSACTION_aDecodeSetClockMode24Mhz:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetClockMode24Mhz(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetClockMode24Mhz:
            data.enforceInterface("device.scanner.IScannerService");
            int clockMode = aDecodeGetClockMode24Mhz();
            reply.writeNoException();
            reply.writeInt(clockMode);
            return true;
          case TRANSACTION_aDecodeSetExposureSettings:
            data.enforceInterface("device.scanner.IScannerService");
            ExposureSettings newSettings;
            // Same presence-flag scheme as aDecodeGetResult, but the object is not written back
            // after the call, so the request is one-directional.
            if (data.readInt() != 0) {
              newSettings = ExposureSettings.CREATOR.createFromParcel(data);
            } else {
              newSettings = null;
            }
            aDecodeSetExposureSettings(newSettings);
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetExposureSettings:
            data.enforceInterface("device.scanner.IScannerService");
            // The out-only object starts as a default-constructed instance, and nothing from the
            // caller's copy arrives. Any field the implementation leaves alone returns with its
            // default value.
            ExposureSettings settings = new ExposureSettings();
            aDecodeGetExposureSettings(settings);
            reply.writeNoException();
            // The flag is always 1 here because settings is never null, which is why the Proxy's
            // readFromParcel on the caller's object always runs.
            reply.writeInt(1);
            settings.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          case TRANSACTION_aDecodeSetOCRTemplates:
            data.enforceInterface("device.scanner.IScannerService");
            OCRProperty newProperty;
            if (data.readInt() != 0) {
              newProperty = OCRProperty.CREATOR.createFromParcel(data);
            } else {
              newProperty = null;
            }
            aDecodeSetOCRTemplates(newProperty);
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetOCRTemplates:
            data.enforceInterface("device.scanner.IScannerService");
            // Same out-only pattern as the exposure settings: the implementation fills a new
            // OCRProperty, which is written back with flag 1.
            OCRProperty property = new OCRProperty();
            aDecodeGetOCRTemplates(property);
            reply.writeNoException();
            reply.writeInt(1);
            property.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          case TRANSACTION_aDecodeImageStreamInit:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeImageStreamInit();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeImageStreamStart:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeImageStreamStart();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeImageStreamRead: {
            data.enforceInterface("device.scanner.IScannerService");
            // The request carries only the caller's buffer length, or -1 for a null buffer; the
            // contents are never sent.
            int streamLength = data.readInt();
            byte[] streamBuffer;
            // A negative length gives the implementation null. Any other length gives a
            // zero-filled buffer of that size, so a length of 0 yields an empty array, not null.
            if (streamLength >= 0) {
              streamBuffer = new byte[streamLength];
            } else {
              streamBuffer = null;
            }
            // The implementation fills streamBuffer in place and returns an int; the Stub does not
            // compare that int with the buffer's length.
            int streamCount = aDecodeImageStreamRead(streamBuffer);
            reply.writeNoException();
            // The reply holds the status header, the returned int, then the buffer, and the Proxy
            // reads them in that order. Example: a 1024-byte request whose implementation returns
            // 800 sends 800 and then all 1024 bytes, and the caller's buffer receives all 1024.
            reply.writeInt(streamCount);
            // writeByteArray writes the array's length before its bytes, or -1 for a null array.
            // The reply size therefore follows the buffer the caller asked for, not the returned
            // count.
            reply.writeByteArray(streamBuffer);
          }
          return true;
          case TRANSACTION_aDecodeImageStreamStop:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeImageStreamStop();
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeImageStreamGetWidth:
            data.enforceInterface("device.scanner.IScannerService");
            int streamWidth = aDecodeImageStreamGetWidth();
            reply.writeNoException();
            reply.writeInt(streamWidth);
            return true;
          case TRANSACTION_aDecodeImageStreamGetHeight:
            data.enforceInterface("device.scanner.IScannerService");
            int streamHeight = aDecodeImageStreamGetHeight();
            reply.writeNoException();
            reply.writeInt(streamHeight);
            return true;
          case TRANSACTION_aDecodeImageCapture: {
            data.enforceInterface("device.scanner.IScannerService");
            // Same length-only request as the stream read: the caller's buffer size, or -1.
            int captureLength = data.readInt();
            byte[] captureBuffer;
            if (captureLength >= 0) {
              captureBuffer = new byte[captureLength];
            } else {
              captureBuffer = null;
            }
            // Filled and returned the same way as the stream read, with the count written ahead of
            // the full buffer.
            int captureCount = aDecodeImageCapture(captureBuffer);
            reply.writeNoException();
            reply.writeInt(captureCount);
            reply.writeByteArray(captureBuffer);
          }
          return true;
          case TRANSACTION_aDecodeImageCaptureGetWidth:
            data.enforceInterface("device.scanner.IScannerService");
            int captureWidth = aDecodeImageCaptureGetWidth();
            reply.writeNoException();
            reply.writeInt(captureWidth);
            return true;
          case TRANSACTION_aDecodeImageCaptureGetHeight:
            data.enforceInterface("device.scanner.IScannerService");
            int captureHeight = aDecodeImageCaptureGetHeight();
            reply.writeNoException();
            reply.writeInt(captureHeight);
            return true;
          case TRANSACTION_aRegisterDecodeImageCallback:
            data.enforceInterface("device.scanner.IScannerService");
            // readStrongBinder restores the binder the Proxy wrote, and
            // IImageCallback.Stub.asInterface converts it to the interface type before the
            // implementation sees it.
            boolean registered = aRegisterDecodeImageCallback(IImageCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            // The boolean is sent as an int, 1 for true and 0 for false; the Proxy treats any
            // nonzero value as true.
            if (registered) {
              intResult = 1;
            } else {
              intResult = 0;
            }
            reply.writeInt(intResult);
            return true;
          case TRANSACTION_aUnregisterDecodeImageCallback:
            data.enforceInterface("device.scanner.IScannerService");
            // Unregistering sends the callback's binder the same way as registering, and the
            // boolean result is encoded as 1 or 0 in the same way.
            boolean unregistered = aUnregisterDecodeImageCallback(IImageCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if (unregistered) {
              intResult = 1;
            } else {
              intResult = 0;
            }
            reply.writeInt(intResult);
            return true;
          case TRANSACTION_aDecodeSetScanImageMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetScanImageMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetScanImageMode:
            data.enforceInterface("device.scanner.IScannerService");
            int scanImageMode = aDecodeGetScanImageMode();
            reply.writeNoException();
            reply.writeInt(scanImageMode);
            return true;
          case TRANSACTION_aDecodeSetCenterWindowEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetCenterWindowEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetCenterWindowEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int centerWindowEnable = aDecodeGetCenterWindowEnable();
            reply.writeNoException();
            reply.writeInt(centerWindowEnable);
            return true;
          case TRANSACTION_aDecodeSetDecodeMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetDecodeMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetDecodeMode:
            data.enforceInterface("device.scanner.IScannerService");
            int decodeMode = aDecodeGetDecodeMode();
            reply.writeNoException();
            reply.writeInt(decodeMode);
            return true;
          case TRANSACTION_aDecodeSetDecodeDelay:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetDecodeDelay(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetDecodeDelay:
            data.enforceInterface("device.scanner.IScannerService");
            int decodeDelay = aDecodeGetDecodeDelay();
            reply.writeNoException();
            reply.writeInt(decodeDelay);
            return true;
          case TRANSACTION_aDecodeImageSetLightMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeImageSetLightMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeImageGetLightMode:
            data.enforceInterface("device.scanner.IScannerService");
            int lightMode = aDecodeImageGetLightMode();
            reply.writeNoException();
            reply.writeInt(lightMode);
            return true;
          case TRANSACTION_aDecodeSetAimOn:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetAimOn(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetAimOn:
            data.enforceInterface("device.scanner.IScannerService");
            int aimOn = aDecodeGetAimOn();
            reply.writeNoException();
            reply.writeInt(aimOn);
            return true;
          case TRANSACTION_aDecodeSetIllumOn:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetIllumOn(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetIllumOn:
            data.enforceInterface("device.scanner.IScannerService");
            int illumOn = aDecodeGetIllumOn();
            reply.writeNoException();
            reply.writeInt(illumOn);
            return true;
          case TRANSACTION_aDecodeGetEngineConfig:
            data.enforceInterface("device.scanner.IScannerService");
            // A fresh EngineConfig is filled by the implementation and always returned with flag
            // 1, so the Proxy always reads it into the caller's object.
            EngineConfig engineConfig = new EngineConfig();
            aDecodeGetEngineConfig(engineConfig);
            reply.writeNoException();
            reply.writeInt(1);
            engineConfig.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          case TRANSACTION_aDecodeSetInverse1DMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetInverse1DMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetInverse1DMode:
            data.enforceInterface("device.scanner.IScannerService");
            int inverse1DMode = aDecodeGetInverse1DMode();
            reply.writeNoException();
            reply.writeInt(inverse1DMode);
            return true;
          case TRANSACTION_aDecodeSetLinearSecurityLevel:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetLinearSecurityLevel(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetLinearSecurityLevel:
            data.enforceInterface("device.scanner.IScannerService");
            int securityLevel = aDecodeGetLinearSecurityLevel();
            reply.writeNoException();
            reply.writeInt(securityLevel);
            return true;
          case TRANSACTION_aDecodeSetBidirectionalMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetBidirectionalMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetBidirectionalMode:
            data.enforceInterface("device.scanner.IScannerService");
            int bidirectionalMode = aDecodeGetBidirectionalMode();
            reply.writeNoException();
            reply.writeInt(bidirectionalMode);
            return true;
          case TRANSACTION_aDecodeSetPowerSaveMode:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetPowerSaveMode(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPowerSaveMode:
            data.enforceInterface("device.scanner.IScannerService");
            int powerSaveMode = aDecodeGetPowerSaveMode();
            reply.writeNoException();
            reply.writeInt(powerSaveMode);
            return true;
          case TRANSACTION_aDecodeSetPowerSaveTimeOut:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetPowerSaveTimeOut(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetPowerSaveTimeOut:
            data.enforceInterface("device.scanner.IScannerService");
            int powerSaveTimeOut = aDecodeGetPowerSaveTimeOut();
            reply.writeNoException();
            reply.writeInt(powerSaveTimeOut);
            return true;
          case TRANSACTION_aDecodeSymSetRedundancy:
            data.enforceInterface("device.scanner.IScannerService");
            // Symbology is read before the redundancy value, matching the Proxy's write order.
            aDecodeSymSetRedundancy(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeSymGetRedundancy:
            data.enforceInterface("device.scanner.IScannerService");
            int redundancy = aDecodeSymGetRedundancy(data.readInt());
            reply.writeNoException();
            reply.writeInt(redundancy);
            return true;
          case TRANSACTION_aDecodeSetImagerPower:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetImagerPower(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetImagerPower:
            data.enforceInterface("device.scanner.IScannerService");
            int imagerPower = aDecodeGetImagerPower();
            reply.writeNoException();
            reply.writeInt(imagerPower);
            return true;
          case TRANSACTION_aDecodeSetMultipleConfirm:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetMultipleConfirm(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetMultipleConfirm:
            data.enforceInterface("device.scanner.IScannerService");
            int multipleConfirm = aDecodeGetMultipleConfirm();
            reply.writeNoException();
            reply.writeInt(multipleConfirm);
            return true;
          case TRANSACTION_aDecodeSetDefaultEnable:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSetDefaultEnable(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetDefaultEnable:
            data.enforceInterface("device.scanner.IScannerService");
            int defaultEnable = aDecodeGetDefaultEnable();
            reply.writeNoException();
            reply.writeInt(defaultEnable);
            return true;
          case TRANSACTION_aDecodeSwitchPower:
            data.enforceInterface("device.scanner.IScannerService");
            aDecodeSwitchPower(data.readInt());
            reply.writeNoException();
            return true;
          case TRANSACTION_aDecodeGetLastError:
            data.enforceInterface("device.scanner.IScannerService");
            // Returns whatever int the implementation reports; neither side maps or interprets
            // error values.
            int lastError = aDecodeGetLastError();
            reply.writeNoException();
            reply.writeInt(lastError);
            return true;
        }
      } else {
        // The INTERFACE_TRANSACTION reply is just the descriptor string, with no status header and
        // no token check. This lets the framework ask a binder which interface it serves.
        reply.writeString("device.scanner.IScannerService");
        return true;
      }
    }

    private static class Proxy implements IScannerService {
      /**
       * The binder of the remote service, set once in the constructor and returned by asBinder.
       */
      private IBinder mRemote;

      /**
       * Created by Stub.asInterface when queryLocalInterface finds no matching local
       * implementation.
       */
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      /**
       * Returns the remote binder, not the Proxy, so passing it on lets another process reach the
       * same service.
       */
      public IBinder asBinder() {
        return this.mRemote;
      }

      /**
       * Pattern followed by every method below: obtain request and reply parcels, write the
       * interface token and arguments, transact, read the status header, read results, then
       * recycle both parcels. This method sends no arguments and reads no results.
       */
      public void aDecodeAPIInit()
          throws RemoteException {
        // Parcels come from a shared pool and must be recycled exactly once. The finally block
        // does this even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The token must be written first, because the Stub's enforceInterface reads it before
          // any argument.
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Flags 0 make this a blocking two-way call: transact returns after the service's
          // onTransact has written the reply. If the remote process is dead or the transport
          // fails, it throws RemoteException instead.
          this.mRemote.transact(Stub.TRANSACTION_aDecodeAPIInit, data, reply, 0);
          // readException consumes the status header the Stub wrote with writeNoException. If the
          // header instead reports an exception, that exception is thrown here and no results are
          // read.
          reply.readException();
        } finally {
          // The reply is recycled before data, and neither parcel may be touched after this point.
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeAPIDeinit()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeAPIDeinit, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeAPIGetVersion()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeAPIGetVersion, data, reply, 0);
          reply.readException();
          // The int follows the status header; reading it before readException would read the
          // header instead.
          int result = reply.readInt();
          return result;
        } finally {
          // The return value is evaluated before the finally block runs, so recycling the parcels
          // here cannot disturb the result already read.
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetModuleType()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetModuleType, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetModuleName()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetModuleName, data, reply, 0);
          reply.readException();
          // readString yields null if the implementation returned null.
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetModuleVersion()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetModuleVersion, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetAPIVersion()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetAPIVersion, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetDriverVersion()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetDriverVersion, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetSupport2D()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetSupport2D, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeOemInit()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeOemInit, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetDefaultAll()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetDefaultAll, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetDecodeEnable(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // The single argument follows the token; the Stub reads it back with one readInt.
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetDecodeEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetDecodeEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetDecodeEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetResultType(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetResultType, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetResultType()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetResultType, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetResultSymIdEnable(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetResultSymIdEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetResultSymIdEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetResultSymIdEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * In/out call: the caller's object is sent, the service fills its own copy, and the reply is
       * loaded back into the same caller object.
       */
      public void aDecodeGetResult(DecodeResult result)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // A non-null object goes out as flag 1 followed by its fields, written with flags 0;
          // null goes out as flag 0.
          if (result != null) {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetResult, data, reply, 0);
          reply.readException();
          // The reply's flag mirrors the request's. It is 1 when an object was sent, so the
          // service's copy is loaded into the caller's object with readFromParcel, overwriting its
          // fields. It is 0 when null was sent, and then nothing is read.
          if (reply.readInt() != 0) {
            result.readFromParcel(reply);
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPrefixEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPrefixEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetPrefixEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPrefixEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPrefix(String str)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // writeString accepts null, so a null prefix reaches the implementation as null.
          data.writeString(str);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPrefix, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetPrefix()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPrefix, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPostfixEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPostfixEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetPostfixEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPostfixEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPostfix(String str)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeString(str);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPostfix, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetPostfix()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPostfix, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTerminator(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTerminator, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetTerminator()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetTerminator, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTriggerMode(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTriggerMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetTriggerMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetTriggerMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTriggerInterval(int interval)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(interval);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTriggerInterval, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetTriggerInterval()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetTriggerInterval, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTriggerOn(int key)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // The key value is sent unchanged as one int.
          data.writeInt(key);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTriggerOn, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTriggerEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTriggerEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetTriggerEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetTriggerEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetTriggerTimeout(int timeout)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(timeout);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetTriggerTimeout, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetTriggerTimeout()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetTriggerTimeout, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetLedEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetLedEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetLedEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetLedEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetBeepEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetBeepEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetBeepEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetBeepEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetBeepSuccessFile(String file)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeString(file);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetBeepSuccessFile, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetBeepSuccessFile()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetBeepSuccessFile, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetBeepFailFile(String file)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeString(file);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetBeepFailFile, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeGetBeepFailFile()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetBeepFailFile, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetVibratorEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetVibratorEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetVibratorEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetVibratorEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetVibratorSuccessInterval(int time)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(time);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetVibratorSuccessInterval, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetVibratorSuccessInterval()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetVibratorSuccessInterval, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetVibratorFailInterval(int time)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(time);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetVibratorFailInterval, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetVibratorFailInterval()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetVibratorFailInterval, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetEnable(int symbology, int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Order matters: symbology is written first, and the Stub's first readInt takes it. For
          // example, aDecodeSymSetEnable(7, 0) produces the token, then 7, then 0.
          data.writeInt(symbology);
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetEnable(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeSymGetName(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetName, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetMinMaxEnable(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetMinMaxEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetMin(int symbology, int min)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Same layout as aDecodeSymSetEnable: symbology, then the new minimum.
          data.writeInt(symbology);
          data.writeInt(min);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetMin, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetMin(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetMin, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetMax(int symbology, int max)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          data.writeInt(max);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetMax, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetMax(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetMax, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetDefaultMin(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetDefaultMin, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetDefaultMax(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetDefaultMax, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetSymId(int symbology, char symId)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          // The char is widened to int because the request carries it as a 32-bit value; 'Z' goes
          // out as 90.
          data.writeInt(symId);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetSymId, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public char aDecodeSymGetSymId(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetSymId, data, reply, 0);
          reply.readException();
          // The reply int is narrowed back to char. The Stub wrote a widened char, so nothing is
          // lost.
          char result = (char) reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetLocalPropCount(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetLocalPropCount, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String aDecodeSymGetLocalPropName(int symbology, int index)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          // The index follows the symbology, in the order the Stub reads them.
          data.writeInt(index);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetLocalPropName, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetLocalPropEnable(int symbology, int index, int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          data.writeInt(index);
          // Enable is written last, and the Stub's three readInt calls take the values in this
          // order.
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetLocalPropEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetLocalPropEnable(int symbology, int index)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          data.writeInt(index);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetLocalPropEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetClockMode24Mhz(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetClockMode24Mhz, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetClockMode24Mhz()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetClockMode24Mhz, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetExposureSettings(ExposureSettings settings)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Same presence-flag encoding as aDecodeGetResult, but the reply carries only the status
          // header, so the caller's object is not updated.
          if (settings != null) {
            data.writeInt(1);
            settings.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetExposureSettings, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeGetExposureSettings(ExposureSettings settings)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Nothing from settings is written to the request; the object serves only as the
          // destination for the reply.
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetExposureSettings, data, reply, 0);
          reply.readException();
          // The Stub always writes flag 1 for this code, so readFromParcel runs on settings every
          // time and overwrites its fields with the service's values. That is why settings must be
          // non-null.
          if (reply.readInt() != 0) {
            settings.readFromParcel(reply);
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetOCRTemplates(OCRProperty params)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Same one-way encoding as the exposure settings setter.
          if (params != null) {
            data.writeInt(1);
            params.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetOCRTemplates, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeGetOCRTemplates(OCRProperty params)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetOCRTemplates, data, reply, 0);
          reply.readException();
          // As with the exposure settings, the reply flag from this Stub is 1, so params must be
          // non-null.
          if (reply.readInt() != 0) {
            params.readFromParcel(reply);
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeImageStreamInit()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamInit, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeImageStreamStart()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamStart, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageStreamRead(byte[] outbuf)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Only the buffer length goes out, or -1 for null. The buffer's current contents are not
          // sent, so the service side always starts from zeros.
          if (outbuf == null) {
            data.writeInt(-1);
          } else {
            data.writeInt(outbuf.length);
          }
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamRead, data, reply, 0);
          reply.readException();
          // The returned int is read first, then the buffer, mirroring the Stub's write order.
          int result = reply.readInt();
          // readByteArray copies the reply's array into outbuf in place, so the caller sees the
          // data in its own buffer. The reply array has the length sent in the request, because
          // the Stub allocated it from that length.
          reply.readByteArray(outbuf);
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeImageStreamStop()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamStop, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageStreamGetWidth()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamGetWidth, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageStreamGetHeight()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageStreamGetHeight, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageCapture(byte[] outbuf)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          // Same request as the stream read: the buffer length, or -1 for null.
          if (outbuf == null) {
            data.writeInt(-1);
          } else {
            data.writeInt(outbuf.length);
          }
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageCapture, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // Copies the captured bytes into the caller's buffer after the count has been read.
          reply.readByteArray(outbuf);
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageCaptureGetWidth()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageCaptureGetWidth, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageCaptureGetHeight()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageCaptureGetHeight, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean aRegisterDecodeImageCallback(IImageCallback callback)
          throws RemoteException {
        // Starts false and becomes true only on a nonzero reply int, so any nonzero value the
        // service writes counts as true.
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          IBinder callbackBinder;
          // A callback is sent as its binder, and null is sent as a null binder.
          if (callback != null) {
            callbackBinder = callback.asBinder();
          } else {
            callbackBinder = null;
          }
          // writeStrongBinder passes a reference to the binder itself, not a copy, so calls the
          // service makes on it run in the callback's own process.
          data.writeStrongBinder(callbackBinder);
          this.mRemote.transact(Stub.TRANSACTION_aRegisterDecodeImageCallback, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean aUnregisterDecodeImageCallback(IImageCallback callback)
          throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          IBinder callbackBinder;
          if (callback != null) {
            callbackBinder = callback.asBinder();
          } else {
            callbackBinder = null;
          }
          // Sends the binder the same way as registration; matching it to an earlier registration
          // is up to the implementation.
          data.writeStrongBinder(callbackBinder);
          this.mRemote.transact(Stub.TRANSACTION_aUnregisterDecodeImageCallback, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetScanImageMode(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetScanImageMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetScanImageMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetScanImageMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetCenterWindowEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetCenterWindowEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetCenterWindowEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetCenterWindowEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetDecodeMode(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetDecodeMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetDecodeMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetDecodeMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetDecodeDelay(int delay)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(delay);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetDecodeDelay, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetDecodeDelay()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetDecodeDelay, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeImageSetLightMode(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageSetLightMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeImageGetLightMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeImageGetLightMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetAimOn(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetAimOn, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetAimOn()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetAimOn, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetIllumOn(int value)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(value);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetIllumOn, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetIllumOn()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetIllumOn, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeGetEngineConfig(EngineConfig cfg)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetEngineConfig, data, reply, 0);
          reply.readException();
          // The Stub always writes flag 1 for this code, so cfg is filled from the reply every
          // time and must not be null.
          if (reply.readInt() != 0) {
            cfg.readFromParcel(reply);
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetInverse1DMode(int mode)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(mode);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetInverse1DMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetInverse1DMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetInverse1DMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetLinearSecurityLevel(int level)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(level);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetLinearSecurityLevel, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetLinearSecurityLevel()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetLinearSecurityLevel, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetBidirectionalMode(int mode)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(mode);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetBidirectionalMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetBidirectionalMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetBidirectionalMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPowerSaveMode(int mode)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(mode);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPowerSaveMode, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetPowerSaveMode()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPowerSaveMode, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetPowerSaveTimeOut(int num)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(num);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetPowerSaveTimeOut, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetPowerSaveTimeOut()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetPowerSaveTimeOut, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSymSetRedundancy(int symbology, int redundancy)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          data.writeInt(redundancy);
          // Symbology first and redundancy second, matching the Stub's reads.
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymSetRedundancy, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeSymGetRedundancy(int symbology)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(symbology);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSymGetRedundancy, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetImagerPower(int power)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(power);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetImagerPower, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetImagerPower()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetImagerPower, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetMultipleConfirm(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetMultipleConfirm, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetMultipleConfirm()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetMultipleConfirm, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSetDefaultEnable(int enable)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(enable);
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSetDefaultEnable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetDefaultEnable()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetDefaultEnable, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void aDecodeSwitchPower(int power)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          data.writeInt(power);
          // aDecodeSwitchPower and aDecodeSetImagerPower each send one int, but they use different
          // codes, 118 and 112, and reach different implementation methods.
          this.mRemote.transact(Stub.TRANSACTION_aDecodeSwitchPower, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public int aDecodeGetLastError()
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("device.scanner.IScannerService");
          this.mRemote.transact(Stub.TRANSACTION_aDecodeGetLastError, data, reply, 0);
          reply.readException();
          // One int read after the status header, like the other int getters.
          int result = reply.readInt();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Returns the same descriptor string that the Stub sends in reply to INTERFACE_TRANSACTION
       * and that every Proxy call writes as the interface token.
       */
      public String getInterfaceDescriptor() {
        return "device.scanner.IScannerService";
      }
    }
  }
}
