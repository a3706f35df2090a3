/*
 * Binder contract for voice commands with five operations, carried as transaction codes 1 to 5 in
 * declaration order. Stub.asInterface gives the local Stub in the same process and a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments, calls transact with
 * its code and rethrows any remote exception. Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the implementation. A new method needs a new code on both
 * sides, and the literal in its Proxy must match the constant here.
 */
package com.android.anzhu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VoiceAidlInterface extends IInterface {

    public void startVoice(String content) throws RemoteException;

    public void setVoiceFloatOptionData(boolean isShow, int type) throws RemoteException;

    public void voiceBroadcastGoOnListen(String text) throws RemoteException;

    public void longPressReply() throws RemoteException;

    public void updateConfig(String content) throws RemoteException;


    abstract class Stub extends Binder implements VoiceAidlInterface {
        private static final String DESCRIPTOR = "com.android.anzhu.VoiceAidlInterface";
        /**
         * Each constant must equal the literal that the matching Proxy method passes to transact,
         * for example 2 for setVoiceFloatOptionData and 5 for updateConfig.
         */
        static final int TRANSACTION_startVoice = 1;
        static final int TRANSACTION_setVoiceFloatOptionData = 2;
        static final int TRANSACTION_voiceBroadcastGoOnListen = 3;
        static final int TRANSACTION_longPressReply = 4;
        static final int TRANSACTION_updateConfig = 5;


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static VoiceAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // Same-process callers get the Stub directly, and other callers get a Proxy that
                // marshals every call.
                return (VoiceAidlInterface) (iin != null && iin instanceof VoiceAidlInterface ? (VoiceAidlInterface) iin : new VoiceAidlInterface.Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel req, Parcel resp, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_startVoice:
                    // Every case checks the interface token before reading, so a parcel sent for
                    // another interface is rejected.
                    req.enforceInterface(DESCRIPTOR);
                    this.startVoice(req.readString());
                    resp.writeNoException();
                    return true;
                case TRANSACTION_setVoiceFloatOptionData:
                    req.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, and any nonzero value reads as true. It must
                    // be read before the type int because that is the write order: isShow true
                    // with type 3 is written as 1 then 3 and read back as true and 3.
                    boolean _arg0 = 0 != req.readInt();
                    this.setVoiceFloatOptionData(_arg0, req.readInt());
                    resp.writeNoException();
                    return true;
                case TRANSACTION_voiceBroadcastGoOnListen:
                    req.enforceInterface(DESCRIPTOR);
                    this.voiceBroadcastGoOnListen(req.readString());
                    resp.writeNoException();
                    return true;
                case TRANSACTION_longPressReply:
                    req.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token, so only the token check and the call remain.
                    this.longPressReply();
                    resp.writeNoException();
                    return true;
                case TRANSACTION_updateConfig:
                    req.enforceInterface(DESCRIPTOR);
                    this.updateConfig(req.readString());
                    resp.writeNoException();
                    return true;
                // Returns the descriptor to a caller asking which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    resp.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, req, resp, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements VoiceAidlInterface {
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
            public void startVoice(String content) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(content);
                    this.mRemote.transact(1, req, resp, 0);
                    resp.readException();
                } finally {
                    resp.recycle();
                    req.recycle();
                }
            }

            @Override
            public void setVoiceFloatOptionData(boolean paramInt, int paramString) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the flag as 1 or 0, because the Stub decodes it by comparing with 0.
                    req.writeInt(paramInt ? 1 : 0);
                    req.writeInt(paramString);
                    this.mRemote.transact(2, req, resp, 0);
                    // Rethrows on this side any exception that the remote implementation reported.
                    resp.readException();
                } finally {
                    resp.recycle();
                    req.recycle();
                }
            }

            @Override
            public void voiceBroadcastGoOnListen(String text) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(text);
                    this.mRemote.transact(3, req, resp, 0);
                    resp.readException();
                } finally {
                    resp.recycle();
                    req.recycle();
                }
            }

            @Override
            public void longPressReply() throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token, since longPressReply takes no arguments.
                    this.mRemote.transact(4, req, resp, 0);
                    resp.readException();
                } finally {
                    resp.recycle();
                    req.recycle();
                }
            }

            @Override
            public void updateConfig(String content) throws RemoteException {
                Parcel req = Parcel.obtain();
                Parcel resp = Parcel.obtain();

                try {
                    req.writeInterfaceToken(DESCRIPTOR);
                    req.writeString(content);
                    // Uses code 5, which must match TRANSACTION_updateConfig in the Stub.
                    this.mRemote.transact(5, req, resp, 0);
                    resp.readException();
                } finally {
                    // Recycled in finally so both parcels are released even when transact throws.
                    resp.recycle();
                    req.recycle();
                }
            }
        }
    }
}
