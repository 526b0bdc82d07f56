/*
 * Defines the cross-process contract for starting, cancelling and polling virus scans, with a
 * server-side base class and a client-side proxy that carry each call through Binder parcels. A
 * client turns an IBinder into this interface with Stub.asInterface, which returns the service
 * object itself when it lives in the same process and a Proxy otherwise. Each Proxy method writes
 * the interface token and its arguments in a fixed order, sends one numbered transaction and reads
 * back an exception marker and a result. Stub.onTransact reads the same fields in the same order
 * and calls the concrete implementation. A process-wide fallback, set once through setDefaultImpl,
 * takes the call when the remote side does not handle a transaction code.
 */
package com.alvinix.cisme.antivirus.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method may throw RemoteException when the far process dies or the transaction fails, so
 * callers must handle it even when the object turns out to be local. Callback arguments travel as
 * binders, so the service receives a proxy to the client's callback object, not a copy of it.
 */
public interface IVirusScanService extends IInterface {
    /**
     * The list is sent with Parcel.writeList, so every element must be a type a Parcel can write.
     * The receiving stub rebuilds it with readArrayList.
     */
    long customScan(IVirusScanServiceCallback iVirusScanServiceCallback, List list) throws RemoteException;

    void cancelScan(long scanId) throws RemoteException;

    long fullScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException;

    int getScanStatus(long scanId) throws RemoteException;

    long quickScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException;

    void setCallBack(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException;

    /**
     * A null item is allowed; it travels as a zero presence flag and arrives as null.
     */
    long singleScan(IVirusScanServiceCallback iVirusScanServiceCallback, ScannableItemInfo scannableItemInfo) throws RemoteException;

    /**
     * Every method does nothing and returns zero. Because asBinder returns null, passing this
     * object where a binder is written sends a null binder.
     */
    public static class Default implements IVirusScanService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public void cancelScan(long scanId) throws RemoteException {
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public long customScan(IVirusScanServiceCallback iVirusScanServiceCallback, List list) throws RemoteException {
            return 0L;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public long fullScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
            return 0L;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public int getScanStatus(long scanId) throws RemoteException {
            return 0;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public long quickScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
            return 0L;
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public void setCallBack(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
        }

        @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
        public long singleScan(IVirusScanServiceCallback iVirusScanServiceCallback, ScannableItemInfo scannableItemInfo) throws RemoteException {
            return 0L;
        }
    }

    /**
     * Server-side base: a service subclasses this and implements the seven methods, and the Binder
     * framework calls onTransact on it for each incoming call.
     */
    public static abstract class Stub extends Binder implements IVirusScanService {
        /**
         * Written by the proxy with writeInterfaceToken and checked by enforceInterface in
         * onTransact, so both processes must use exactly this string or every call fails the
         * check.
         */
        private static final String DESCRIPTOR = "com.alvinix.cisme.antivirus.model.IVirusScanService";
        /**
         * These codes are shared by Proxy and onTransact. Changing a number on only one side would
         * route calls to the wrong method or to the default handler.
         */
        static final int TRANSACTION_cancelScan = 5;
        static final int TRANSACTION_customScan = 3;
        static final int TRANSACTION_fullScan = 1;
        static final int TRANSACTION_getScanStatus = 6;
        static final int TRANSACTION_quickScan = 2;
        static final int TRANSACTION_setCallBack = 7;
        static final int TRANSACTION_singleScan = 4;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, so
            // queryLocalInterface on this binder returns it and asInterface can skip the proxy
            // within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Example: a binder received from another process has no local interface, so a Proxy is
         * created. The service's own Stub passed in the same process is returned as-is. A null
         * binder gives null.
         */
        public static IVirusScanService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also sends any local object that is registered under this
            // descriptor but does not implement the interface through a Proxy instead of a failing
            // cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVirusScanService)) {
                return new Proxy(iBinder);
            }
            return (IVirusScanService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads arguments in the order the Proxy wrote them,
         * calls the implementation, then writes the no-exception marker followed by any result.
         * The Proxy reads the reply in that same order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For this one reserved code the stub answers with its descriptor string instead of
            // dispatching to a method.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        long fullScan = fullScan(IVirusScanServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeLong(fullScan);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        long quickScan = quickScan(IVirusScanServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeLong(quickScan);
                        return true;
                    case TRANSACTION_customScan /* 3 */:
                        data.enforceInterface(DESCRIPTOR);
                        // The list is rebuilt with the class loader of the concrete subclass, so
                        // any Parcelable elements, such as ScannableItemInfo, must be loadable
                        // through that loader.
                        long customScan = customScan(IVirusScanServiceCallback.Stub.asInterface(data.readStrongBinder()), data.readArrayList(getClass().getClassLoader()));
                        reply.writeNoException();
                        reply.writeLong(customScan);
                        return true;
                    case TRANSACTION_singleScan /* 4 */:
                        data.enforceInterface(DESCRIPTOR);
                        // A nonzero presence flag means a ScannableItemInfo follows in the parcel.
                        // Zero means the Proxy had a null item, and null is passed on.
                        long singleScan = singleScan(IVirusScanServiceCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? ScannableItemInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeLong(singleScan);
                        return true;
                    case TRANSACTION_cancelScan /* 5 */:
                        data.enforceInterface(DESCRIPTOR);
                        cancelScan(data.readLong());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getScanStatus /* 6 */:
                        data.enforceInterface(DESCRIPTOR);
                        int scanStatus = getScanStatus(data.readLong());
                        reply.writeNoException();
                        reply.writeInt(scanStatus);
                        return true;
                    case TRANSACTION_setCallBack /* 7 */:
                        data.enforceInterface(DESCRIPTOR);
                        setCallBack(IVirusScanServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes not listed here go to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client-side implementation that holds the remote binder and turns each interface call
         * into a synchronous transaction (flags 0), blocking until the service replies.
         */
        private static class Proxy implements IVirusScanService {
            /**
             * Static, so one fallback is shared by every proxy of this interface in the process.
             * It is only assigned through Stub.setDefaultImpl.
             */
            public static IVirusScanService sDefaultImpl;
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

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public void setCallBack(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
                // Parcels come from a shared pool and are returned in the finally block, so they
                // go back even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    // A null callback is written as a null binder, and the receiving side's
                    // asInterface turns it back into null.
                    data.writeStrongBinder(iVirusScanServiceCallback != null ? iVirusScanServiceCallback.asBinder() : null);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only when a fallback is set, is the call made on the fallback
                    // locally. In all other cases readException rethrows any exception the server
                    // recorded in the reply.
                    if (this.mRemote.transact(Stub.TRANSACTION_setCallBack, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setCallBack(iVirusScanServiceCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public long fullScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    data.writeStrongBinder(iVirusScanServiceCallback != null ? iVirusScanServiceCallback.asBinder() : null);
                    // Same pattern as setCallBack, with the long result read only after the
                    // exception marker.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readLong();
                    }
                    return Stub.getDefaultImpl().fullScan(iVirusScanServiceCallback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public long quickScan(IVirusScanServiceCallback iVirusScanServiceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    data.writeStrongBinder(iVirusScanServiceCallback != null ? iVirusScanServiceCallback.asBinder() : null);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readLong();
                    }
                    return Stub.getDefaultImpl().quickScan(iVirusScanServiceCallback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public long customScan(IVirusScanServiceCallback iVirusScanServiceCallback, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    data.writeStrongBinder(iVirusScanServiceCallback != null ? iVirusScanServiceCallback.asBinder() : null);
                    // The list follows the callback binder, matching the read order in onTransact.
                    data.writeList(list);
                    if (this.mRemote.transact(Stub.TRANSACTION_customScan, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readLong();
                    }
                    return Stub.getDefaultImpl().customScan(iVirusScanServiceCallback, list);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public long singleScan(IVirusScanServiceCallback iVirusScanServiceCallback, ScannableItemInfo scannableItemInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    data.writeStrongBinder(iVirusScanServiceCallback != null ? iVirusScanServiceCallback.asBinder() : null);
                    // Writes a presence flag before the item so the receiver can tell null from a
                    // value. This must match the readInt check in onTransact.
                    if (scannableItemInfo != null) {
                        data.writeInt(1);
                        scannableItemInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_singleScan, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readLong();
                    }
                    return Stub.getDefaultImpl().singleScan(iVirusScanServiceCallback, scannableItemInfo);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public void cancelScan(long scanId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    // The scan id is the only argument, so no binder or flag precedes it.
                    data.writeLong(scanId);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancelScan, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().cancelScan(scanId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alvinix.cisme.antivirus.model.IVirusScanService
            public int getScanStatus(long scanId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IVirusScanService.Stub.DESCRIPTOR);
                    data.writeLong(scanId);
                    // The int status is read after the exception marker, matching the writeInt
                    // after writeNoException on the stub side.
                    if (this.mRemote.transact(Stub.TRANSACTION_getScanStatus, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getScanStatus(scanId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null fallback is accepted. Example: the first call with an object
         * returns true, and any later call, or any call with null, returns false and leaves the
         * existing fallback in place.
         */
        public static boolean setDefaultImpl(IVirusScanService iVirusScanService) {
            if (Proxy.sDefaultImpl != null || iVirusScanService == null) {
                return false;
            }
            Proxy.sDefaultImpl = iVirusScanService;
            return true;
        }

        /**
         * Returns null until setDefaultImpl has succeeded, in which case proxies never fall back.
         */
        public static IVirusScanService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
