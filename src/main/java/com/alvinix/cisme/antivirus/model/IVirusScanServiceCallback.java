/*
 * Defines the calls a scan service makes back into the client to report start, per-item results
 * and end, and to ask whether the client has cancelled. It uses the same stub-and-proxy
 * marshalling as the scan service. The client subclasses Stub and passes it into a scan call. The
 * service then holds it as a Proxy obtained through Stub.asInterface, and each call becomes a
 * numbered Binder transaction that the client's onTransact unpacks. isCanceled is the only call
 * that returns a value.
 */
package com.alvinix.cisme.antivirus.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls are made with flags 0, so each one blocks the caller until the client's handler returns; a
 * slow handler holds up the calling thread.
 */
public interface IVirusScanServiceCallback extends IInterface {
    void cancel() throws RemoteException;

    boolean isCanceled() throws RemoteException;

    /**
     * A null item is allowed; it is sent as a zero presence flag before the status.
     */
    void onScanCallback(ScannableItemInfo scannableItemInfo, int status) throws RemoteException;

    /**
     * Carries an int status followed by a long scan id, written and read in that order.
     */
    void onScanEnd(int status, long scanId) throws RemoteException;

    void onScanStart() throws RemoteException;

    /**
     * All methods do nothing and isCanceled reports false. Because asBinder returns null, passing
     * this object as a callback through a proxy delivers null to the service.
     */
    public static class Default implements IVirusScanServiceCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
        public void cancel() throws RemoteException {
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
        public boolean isCanceled() throws RemoteException {
            return false;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
        public void onScanCallback(ScannableItemInfo scannableItemInfo, int status) throws RemoteException {
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
        public void onScanEnd(int status, long scanId) throws RemoteException {
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
        public void onScanStart() throws RemoteException {
        }
    }

    /**
     * Client-side base: the client implements the five methods, and the Binder framework calls
     * onTransact on it for each incoming call.
     */
    public static abstract class Stub extends Binder implements IVirusScanServiceCallback {
        private static final String DESCRIPTOR = "com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback";
        /**
         * Shared by Proxy and onTransact; both sides must use the same numbers for each method.
         */
        static final int TRANSACTION_cancel = 5;
        static final int TRANSACTION_isCanceled = 4;
        static final int TRANSACTION_onScanCallback = 2;
        static final int TRANSACTION_onScanEnd = 3;
        static final int TRANSACTION_onScanStart = 1;

        public Stub() {
            // Makes queryLocalInterface return this object, so a callback used in its own process
            // is called directly without parcels.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from another process gets a Proxy; a same-process
         * Stub is returned as-is.
         */
        public static IVirusScanServiceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVirusScanServiceCallback)) {
                return new Proxy(iBinder);
            }
            return (IVirusScanServiceCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 is handled in the final else branch. Codes 2 to 5 and the reserved descriptor
         * query are tested in turn, and anything else goes to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the presence flag and item are
                    // read before the status. This matches the Proxy's write order.
                    onScanCallback(data.readInt() != 0 ? ScannableItemInfo.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    return true;
                } else if (code == 3) {
                    data.enforceInterface(DESCRIPTOR);
                    onScanEnd(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                } else if (code == 4) {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isCanceled = isCanceled();
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true and 0 for false.
                    reply.writeInt(isCanceled ? 1 : 0);
                    return true;
                } else if (code == 5) {
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                } else if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // Answers the reserved descriptor query with this interface's string instead
                    // of dispatching.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                onScanStart();
                reply.writeNoException();
                return true;
            }
        }

        /**
         * Service-side handle to a client's callback; asBinder returns the remote binder, so
         * passing this proxy on forwards the original client object.
         */
        private static class Proxy implements IVirusScanServiceCallback {
            /**
             * One fallback is shared by all callback proxies in the process and is set only
             * through Stub.setDefaultImpl.
             */
            public static IVirusScanServiceCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
            public void onScanStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanServiceCallback.Stub.DESCRIPTOR);
                    // A false return means the remote side did not handle the code. Only then, and
                    // only with a fallback set, is the fallback called; otherwise any recorded
                    // exception is rethrown.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onScanStart();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
            public void onScanCallback(ScannableItemInfo scannableItemInfo, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanServiceCallback.Stub.DESCRIPTOR);
                    if (scannableItemInfo != null) {
                        data.writeInt(1);
                        scannableItemInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The status is written after the optional item, matching the stub's read
                    // order.
                    data.writeInt(status);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onScanCallback(scannableItemInfo, status);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
            public void onScanEnd(int status, long scanId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanServiceCallback.Stub.DESCRIPTOR);
                    data.writeInt(status);
                    data.writeLong(scanId);
                    if (this.mRemote.transact(Stub.TRANSACTION_onScanEnd, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onScanEnd(status, scanId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
            public boolean isCanceled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply carries a nonzero int. Example: a reply of 1 gives
                // true and 0 gives false.
                boolean canceled = false;
                try {
                    data.writeInterfaceToken(IVirusScanServiceCallback.Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isCanceled, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            canceled = true;
                        }
                        return canceled;
                    }
                    return Stub.getDefaultImpl().isCanceled();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback
            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanServiceCallback.Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancel, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().cancel();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null fallback is kept; later calls, or a null argument, return false
         * without changing it.
         */
        public static boolean setDefaultImpl(IVirusScanServiceCallback iVirusScanServiceCallback) {
            if (Proxy.sDefaultImpl != null || iVirusScanServiceCallback == null) {
                return false;
            }
            Proxy.sDefaultImpl = iVirusScanServiceCallback;
            return true;
        }

        public static IVirusScanServiceCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
