/*
 * Binder contract for a single speak request that carries text, speed, volume and a callback. A
 * caller turns an IBinder into this interface with Stub.asInterface, which returns either the
 * local Stub or a Proxy. The Proxy writes the arguments into a Parcel under transaction code 1. On
 * the service side, Stub.onTransact reads them back in the same order and calls the
 * implementation. Both sides must keep the same descriptor, code and argument order, or the values
 * are misread.
 */
package com.android.anzhu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpeakAidlInterface extends IInterface {

    public void speakText(String content, float speed, float volume,
            SpeakCallbackAidlInterface speakCallbackAidlInterface) throws RemoteException;


    abstract class Stub extends Binder implements SpeakAidlInterface {
        private static final String DESCRIPTOR = "com.android.anzhu.SpeakAidlInterface";
        /**
         * Must equal the literal 1 that the Proxy passes to transact.
         */
        static final int TRANSACTION_speakText = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SpeakAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local interface found under DESCRIPTOR means the caller is in the same
                // process, so it is called directly with no parceling; otherwise calls go through
                // a Proxy.
                return (SpeakAidlInterface) (iin != null && iin instanceof SpeakAidlInterface ? (SpeakAidlInterface) iin : new Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel req, Parcel resp, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_speakText:
                    // Rejects a request whose interface token is not DESCRIPTOR.
                    req.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the reads follow the write
                    // order: string, speed, volume, then binder. A null binder gives a null
                    // callback.
                    this.speakText(req.readString(), req.readFloat(), req.readFloat(), SpeakCallbackAidlInterface.Stub.asInterface(req.readStrongBinder()));
                    resp.writeNoException();
                    return true;
                // Answers a descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    resp.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, req, resp, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements SpeakAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void speakText(String content, float speed, float volume, SpeakCallbackAidlInterface speakCallbackAidlInterface) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(content);
                    req.writeFloat(speed);
                    req.writeFloat(volume);
                    // A null callback is sent as a null binder, and the receiving side turns it
                    // back into null.
                    req.writeStrongBinder(speakCallbackAidlInterface != null ? speakCallbackAidlInterface.asBinder() : null);
                    this.mRemote.transact(1, req, resp, 0);
                    // Rethrows on this side any exception that the remote side reported.
                    resp.readException();
                } finally {
                    // Runs in finally, so both parcels are returned even if transact or
                    // readException throws.
                    resp.recycle();
                    req.recycle();
                }

            }
        }
    }
}
