/*
 * Binder contract through which the speaking side reports progress back to the caller, passed as
 * the callback argument of SpeakAidlInterface.speakText. Stub.asInterface returns the local Stub
 * in the same process and a Proxy otherwise. The Proxy sends onStart as transaction 1 and onDone
 * as transaction 2, each carrying one string. Stub.onTransact checks the token, reads that string
 * and calls the matching method of the implementation. The codes and the descriptor must match on
 * both sides, or a call would reach the wrong method or be rejected.
 */
package com.android.anzhu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpeakCallbackAidlInterface extends IInterface {

    public void onStart(String text) throws RemoteException;

    public void onDone(String text) throws RemoteException;


    abstract class Stub extends Binder implements SpeakCallbackAidlInterface {
        private static final String DESCRIPTOR = "com.android.anzhu.SpeakCallbackAidlInterface";
        /**
         * Must equal the literal 1 used in Proxy.onStart; TRANSACTION_onDone likewise must equal
         * the 2 used in Proxy.onDone.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onDone = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SpeakCallbackAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // Same-process callers get the Stub itself, which skips marshalling; remote
                // binders are wrapped in a Proxy.
                return (SpeakCallbackAidlInterface) (iin != null && iin instanceof SpeakCallbackAidlInterface ? (SpeakCallbackAidlInterface) iin : new SpeakCallbackAidlInterface.Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel req, Parcel resp, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStart:
                    // Both cases check the token before reading, so a parcel written for another
                    // interface is rejected.
                    req.enforceInterface(DESCRIPTOR);
                    // The string may be null if the sender passed null, and it is handed to
                    // onStart unchanged.
                    this.onStart(req.readString());
                    resp.writeNoException();
                    return true;
                case TRANSACTION_onDone:
                    req.enforceInterface(DESCRIPTOR);
                    this.onDone(req.readString());
                    resp.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    resp.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes other than 1, 2 and the descriptor query go to Binder's default
                    // handling.
                    return super.onTransact(code, req, resp, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements SpeakCallbackAidlInterface {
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
            public void onStart(String text) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(text);
                    // Flags of 0 make this a blocking call, so the caller waits until onStart has
                    // run on the other side.
                    this.mRemote.transact(1, req, resp, 0);
                    resp.readException();
                } finally {
                    // Recycled in finally so the parcels are released even when the remote call
                    // fails.
                    resp.recycle();
                    req.recycle();
                }
            }

            @Override
            public void onDone(String text) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(text);
                    this.mRemote.transact(2, req, resp, 0);
                    resp.readException();
                } finally {
                    resp.recycle();
                    req.recycle();
                }
            }
        }
    }
}
