/*
 * Binder interface with a single call, getIdentifier, in the stub and proxy shape. asInterface
 * returns the local implementation when the binder lives in this process. Otherwise it wraps the
 * binder in a proxy that marshals the call through transact. Descriptor strings are built at run
 * time by decodeString. When the remote side does not handle the transaction and a default
 * implementation is registered, the proxy delegates to that default.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteIdentifierService extends IInterface {
    public String getIdentifier() throws RemoteException;

    public static abstract class RemoteIdentifierStub extends Binder implements RemoteIdentifierService {
        private static final String descriptor = decodeString("", 76);

        public static RemoteIdentifierService getDefault() {
            // Returns the proxy's static defaultImpl, which stays null until something assigns it.
            return RemoteIdentifierProxy.defaultImpl;
        }

        // Decodes a hex string, then undoes a chained XOR over its bytes.
        private static String decodeString(String encodedStr,int seed){
            try {
                int length = encodedStr.length() / 2;
                char[] chars = encodedStr.toCharArray();
                byte[] byteArr = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    byteArr[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte mask = (byte) (seed ^ 0x24);
                byteArr[0] ^= 0xd;
                byte previous = byteArr[0];
                for (int i = 1; i < length; i++) {
                    byteArr[i] = (byte) (previous ^ byteArr[i] ^ mask);
                    previous = byteArr[i];
                }
                return new String(byteArr, "");
            }
            catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteIdentifierService asInterface(IBinder obj) {
            // A null binder gives a null service.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object when caller and service share a process, so
            // calls skip marshalling.
            IInterface iInterface = obj.queryLocalInterface(decodeString("", 75));
            if (iInterface != null && iInterface instanceof RemoteIdentifierService) {
                return (RemoteIdentifierService) iInterface;
            }
            return new RemoteIdentifierProxy(obj);
        }

        private static class RemoteIdentifierProxy implements RemoteIdentifierService {
            /**
             * Static fallback shared by every proxy; getDefault returns it.
             */
            public static RemoteIdentifierService defaultImpl;
            private IBinder remote;

            RemoteIdentifierProxy(IBinder remote) {
                this.remote = remote;
            }

            // Decodes a hex string, then undoes a chained XOR over its bytes.
            private static String decodeString(String encodedStr,int seed){
                try {
                    int length = encodedStr.length() / 2;
                    char[] chars = encodedStr.toCharArray();
                    byte[] byteArr = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        byteArr[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (seed ^ 0x6e);
                    byteArr[0] ^= 0x19;
                    byte previous = byteArr[0];
                    for (int i = 1; i < length; i++) {
                        byteArr[i] = (byte) (previous ^ byteArr[i] ^ mask);
                        previous = byteArr[i];
                    }
                    return new String(byteArr, "");
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first so the receiving side can check the
                    // descriptor. Transaction code 1 with flags 0 is a blocking call that expects
                    // a reply.
                    data.writeInterfaceToken(decodeString("", 15));
                    // transact returns false when the call was not handled. The default
                    // implementation is used only if one is set; otherwise the reply is read
                    // anyway.
                    if (!remote.transact(1, data, reply, 0) && RemoteIdentifierStub.getDefault() != null) {
                        return RemoteIdentifierStub.getDefault().getIdentifier();
                    }
                    // readException rethrows any exception the remote side wrote before the result
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, including on exceptions and on the
                    // fallback return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
