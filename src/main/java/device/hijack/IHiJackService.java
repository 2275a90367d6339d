/*
 * Defines the binder contract for the key remapping service and its two ends: Stub, extended by
 * the service, unpacks incoming transactions and calls the implementation, and Proxy, used by
 * clients in other processes, packs each call into a Parcel. Every call carries the DESCRIPTOR
 * token first, then its arguments in a fixed order, and each reply holds an exception header
 * followed by the result. Stub and Proxy must therefore write and read the same types in the same
 * order for each transaction code. Booleans travel as ints 1 or 0, and arrays as typed Parcelable
 * arrays rebuilt through their CREATOR fields.
 */
package device.hijack;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method may throw RemoteException when reached through a Proxy and the call to the other
 * process fails.
 */
public interface IHiJackService extends IInterface {
    public String getCurrentKCMapFile() throws RemoteException;

    public int changeKCMapFile(String path) throws RemoteException;

    public boolean removeKCMapFile() throws RemoteException;

    public HijackingKeys[] getHijackingKeys() throws RemoteException;

    public int setAllHiJackData(HiJackData[] data) throws RemoteException;

    public HiJackData[] getAllHiJackData() throws RemoteException;

    /**
     * In the service, the result is the converted key code, 0 when an activity was launched
     * instead, or -1 when the key is not remapped.
     */
    public int hijackingKey(int inKeyCode, boolean isSetupWizard) throws RemoteException;

    public int getTestMode() throws RemoteException;

    /**
     * Base for the service object; as a Binder it receives transactions and dispatches them by
     * code to the abstract methods.
     */
    public static abstract class Stub extends Binder  implements IHiJackService {
        /**
         * Interface token written by Proxy and checked by Stub; both ends must agree on it or each
         * call is rejected.
         */
        private static final String DESCRIPTOR = "device.hijack.IHiJackService";
        /**
         * Codes start at 1, the first value Binder allows for user calls; Proxy sends these same
         * constants, so renumbering on one side only would route calls to the wrong method.
         */
        static final int TRANSACTION_getCurrentKCMapFile = (1);
        static final int TRANSACTION_changeKCMapFile = (2);
        static final int TRANSACTION_removeKCMapFile = (3);
        static final int TRANSACTION_getHijackingKeys = (4);
        static final int TRANSACTION_setAllHiJackData = (5);
        static final int TRANSACTION_getAllHiJackData = (6);
        static final int TRANSACTION_hijackingKey = (7);
        static final int TRANSACTION_getTestMode = (8);

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it when the
            // binder is used inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the service object itself when it lives in the caller's
         * process, and otherwise a Proxy that forwards each call across processes.
         */
        public static IHiJackService asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IHiJackService))) {
                return ((IHiJackService)iin);
            }
            return new IHiJackService.Stub.Proxy(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a binder thread for each incoming call and returns true for every code it
         * handles.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Standard query for the interface name, answered without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getCurrentKCMapFile:{
                    // enforceInterface checks the token Proxy wrote first and throws
                    // SecurityException on a mismatch, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String resultStr = getCurrentKCMapFile();
                    // The no-exception header must come before the result, because Proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    reply.writeString(resultStr);
                    return true;
                }

                case TRANSACTION_changeKCMapFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them after the token.
                    String srcStr = data.readString();
                    int resultInt = changeKCMapFile(srcStr);
                    reply.writeNoException();
                    reply.writeInt(resultInt);
                    return true;
                }

                case TRANSACTION_removeKCMapFile: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean resultBool = removeKCMapFile();
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0; Proxy turns any non-zero value back into
                    // true.
                    reply.writeInt((resultBool?1:0));
                    return true;
                }

                case TRANSACTION_getHijackingKeys: {
                    data.enforceInterface(DESCRIPTOR);
                    HijackingKeys[] resultKeys = getHijackingKeys();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE passes the return-value flag to each element's
                    // writeToParcel.
                    reply.writeTypedArray(resultKeys, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_setAllHiJackData: {
                    data.enforceInterface(DESCRIPTOR);
                    HiJackData[] dataArray;
                    // Rebuilds the array through HiJackData.CREATOR; a null array written by the
                    // caller comes back as null.
                    dataArray = data.createTypedArray(HiJackData.CREATOR);
                    int resultInt = setAllHiJackData(dataArray);
                    reply.writeNoException();
                    reply.writeInt(resultInt);
                    return true;
                }

                case TRANSACTION_getAllHiJackData: {
                    data.enforceInterface(DESCRIPTOR);
                    HiJackData[] dataArray = getAllHiJackData();
                    reply.writeNoException();
                    reply.writeTypedArray(dataArray, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_hijackingKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int inKeyCode = data.readInt();
                    // Any non-zero int read here means true, matching Proxy's 1 or 0.
                    boolean isSetupWizard = (0!=data.readInt());
                    int resultInt = hijackingKey(inKeyCode,isSetupWizard);
                    reply.writeNoException();
                    reply.writeInt(resultInt);
                    return true;
                }

                case TRANSACTION_getTestMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int resultInt = getTestMode();
                    reply.writeNoException();
                    reply.writeInt(resultInt);
                    return true;
                }
            }
            // Codes not listed above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHiJackService  {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override public android.os.IBinder asBinder()  {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override public String getCurrentKCMapFile() throws RemoteException{
                // Both parcels come from the pool and are recycled in finally, so they are
                // released even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String resultStr;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentKCMapFile, _data, _reply, 0);
                    // Rethrows an exception the service side wrote into the reply; otherwise it
                    // consumes the no-exception header so the result can be read.
                    _reply.readException();
                    resultStr = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultStr;
            }

            @Override public int changeKCMapFile(String path) throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int resultInt;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the single readString in onTransact.
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_changeKCMapFile, _data, _reply, 0);
                    _reply.readException();
                    resultInt = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultInt;
            }

            @Override public boolean removeKCMapFile() throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean resultBool;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_removeKCMapFile, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the 1 or 0 that onTransact wrote for the boolean result.
                    resultBool = 0!=_reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultBool;
            }

            @Override public HijackingKeys[] getHijackingKeys() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                HijackingKeys[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHijackingKeys, _data, _reply, 0);
                    _reply.readException();
                    // createTypedArray rebuilds each element through HijackingKeys.CREATOR and
                    // returns null if the service sent a null array.
                    _result = _reply.createTypedArray(HijackingKeys.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public int setAllHiJackData(HiJackData[] tempData) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int resultInt;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 writes each element plainly; Stub's createTypedArray reads them back
                    // through HiJackData.CREATOR.
                    _data.writeTypedArray(tempData, 0);
                    mRemote.transact(Stub.TRANSACTION_setAllHiJackData, _data, _reply, 0);
                    _reply.readException();
                    resultInt = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultInt;
            }

            @Override public HiJackData[] getAllHiJackData() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                HiJackData[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllHiJackData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(HiJackData.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public int hijackingKey(int inKey, boolean isSetupWizard) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int resultInt;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inKey);
                    // The boolean goes as 1 or 0 after the key code, the order in which onTransact
                    // reads them.
                    _data.writeInt(((isSetupWizard)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_hijackingKey, _data, _reply, 0);
                    _reply.readException();
                    resultInt = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultInt;
            }

            @Override public int getTestMode() throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int resultInt;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends nothing beyond the token; the reply holds only the header and one int.
                    mRemote.transact(Stub.TRANSACTION_getTestMode, _data, _reply, 0);
                    _reply.readException();
                    resultInt = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return resultInt;
            }
        }
    }
}
