/*
 * Defines a Binder IPC contract with four calls: read a system status code, start a scan that
 * returns a long, and query a status code and a log string for a given long id. Stub is the
 * receiving side. asInterface returns the local object when the binder lives in the same process
 * and otherwise wraps it in Proxy. onTransact reads each numbered call, runs the implementation,
 * and writes a no-exception header followed by the result. Proxy is the calling side and writes
 * the token and arguments in the same order Stub reads them; a process-wide fallback set through
 * setDefaultImpl answers when transact returns false.
 */
package com.alvinix.cisme.antivirus.signaturelevel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICmsIpcAidlInterface extends IInterface {
    String getLogs(long scanId) throws RemoteException;

    int getScanStatus(long scanId) throws RemoteException;

    int getSystemStatus() throws RemoteException;

    long scan() throws RemoteException;

    public static abstract class Stub extends Binder implements ICmsIpcAidlInterface {

        /**
         * Both sides must agree on this string: Proxy writes it as the interface token, and each
         * onTransact case checks it with enforceInterface, which throws SecurityException on a
         * mismatch.
         */
        private static final String DESCRIPTOR = "com.alvinix.cisme.antivirus.signaturelevel.ICmsIpcAidlInterface";
        /**
         * These codes are sent by Proxy, and onTransact matches them against literal case labels,
         * so the two must change together; for example, scan sends 2, which case 2 handles.
         */
        static final int TRANSACTION_getLogs = 4;
        static final int TRANSACTION_getScanStatus = 3;
        static final int TRANSACTION_getSystemStatus = 1;
        static final int TRANSACTION_scan = 2;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null; otherwise the caller gets either the local implementation or
         * a Proxy that marshals every call.
         */
        public static ICmsIpcAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ICmsIpcAidlInterface))
                return (ICmsIpcAidlInterface) iin;
            // This is the cross-process case, and each call to asInterface builds a new Proxy
            // around the same binder.
            return new ICmsIpcAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case calls enforceInterface before reading any argument, so a parcel from a
         * different interface fails before the implementation runs.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSystemStatus();
                    // The no-exception header has to come before the value, because Proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = scan();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    // The id is read right after the token, matching the writeLong that Proxy
                    // performs after writeInterfaceToken.
                    _arg0 = data.readLong();
                    int _result = getScanStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    String _result = getLogs(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The system's descriptor query is answered without enforceInterface, because that
                // transaction carries no interface token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's own handling, which reports them as
            // not handled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICmsIpcAidlInterface {
            /**
             * This static is shared by every Proxy in the process and stays null until
             * setDefaultImpl stores an implementation.
             */
            public static ICmsIpcAidlInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public int getSystemStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a blocking two-way call; transact returns false when
                    // the remote side did not handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSystemStatus, _data, _reply, 0);
                    // The fallback is used only when transact returned false and a default exists;
                    // otherwise readException rethrows any exception sent by the service before
                    // the int is read.
                    if (!_status && ICmsIpcAidlInterface.Stub.getDefaultImpl() != null) {
                        return ICmsIpcAidlInterface.Stub.getDefaultImpl().getSystemStatus();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public long scan() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_scan, _data, _reply, 0);
                    if (!_status && ICmsIpcAidlInterface.Stub.getDefaultImpl() != null) {
                        return ICmsIpcAidlInterface.Stub.getDefaultImpl().scan();
                    }
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int getScanStatus(long scanId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id is written after the token, matching the readLong in case 3 of
                    // onTransact.
                    _data.writeLong(scanId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getScanStatus, _data, _reply, 0);
                    if (!_status && ICmsIpcAidlInterface.Stub.getDefaultImpl() != null) {
                        return ICmsIpcAidlInterface.Stub.getDefaultImpl().getScanStatus(scanId);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getLogs(long scanId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(scanId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLogs, _data, _reply, 0);
                    if (!_status && ICmsIpcAidlInterface.Stub.getDefaultImpl() != null) {
                        return ICmsIpcAidlInterface.Stub.getDefaultImpl().getLogs(scanId);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The default can be set only once: a null impl, or a second call after one is stored,
         * returns false and leaves the stored value as it is.
         */
        public static boolean setDefaultImpl(ICmsIpcAidlInterface impl) {
            if (ICmsIpcAidlInterface.Stub.Proxy.sDefaultImpl == null && impl != null) {
                ICmsIpcAidlInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICmsIpcAidlInterface getDefaultImpl() {
            return ICmsIpcAidlInterface.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Every method here returns 0 or null, and asBinder is null, so this object is not backed by
     * any remote service.
     */
    class Default implements ICmsIpcAidlInterface {
        @Override
        public int getSystemStatus() throws RemoteException {
            return 0;
        }

        @Override
        public long scan() throws RemoteException {
            return 0;
        }

        @Override
        public int getScanStatus(long scanId) throws RemoteException {
            return 0;
        }

        @Override
        public String getLogs(long scanId) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
