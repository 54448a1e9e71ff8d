/*
 * Binder interface for a remote service with three string queries. Stub.asInterface returns the
 * local implementation when the binder has one, and otherwise wraps the binder in Proxy. Proxy
 * writes an interface token and any argument into a Parcel, calls transact with codes 1, 3 and 2,
 * and reads back an exception marker and a string. When transact returns false and a default
 * implementation is set, the call is forwarded there instead. Token and descriptor strings come
 * from the private decode helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    public static abstract class Stub extends Binder implements RemoteService {
        private static final String DESCRIPTOR = decode("", 112);

        private static class Proxy implements RemoteService {
            /**
             * Public static and shared by all proxies. getDefaultImpl reads it, and it stays null
             * unless something assigns it.
             */
            public static RemoteService defaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Each pair of input characters becomes one byte, the first giving the high nibble and
             * the second the low nibble, each by its index in a lookup string. An odd trailing
             * character is dropped. The first byte is XORed with a constant. Any exception is
             * printed and yields an empty string.
             */
            private static String decode(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] charArray = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
                    }
                    byte mask = (byte) (key ^ 17);
                    bytes[0] = (byte) (bytes[0] ^ 48);
                    byte previous = bytes[0];
                    // Each later byte is XORed with the byte just decoded and with the key-derived
                    // mask. This chains each result to the previous one, so the loop must run in
                    // order from index 1.
                    for (int i = 1; i < length; i++) {
                        previous = (byte) ((previous ^ bytes[i]) ^ mask);
                        bytes[i] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getVersion() throws RemoteException {
                // Parcels are taken from the pool and recycled in finally, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 55));
                    // The reply is read when the transaction ran or when no default exists, so
                    // only a failed transact with a default set delegates. readException rethrows
                    // any exception the remote side wrote.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getVersion();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String queryByKey(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 119));
                    data.writeString(str);
                    // queryByKey uses code 3 and queryDetail uses code 2. The receiving service
                    // must read the codes the same way.
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().queryByKey(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String queryDetail(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 125));
                    data.writeString(str);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().queryDetail(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        private static String decode(String encoded, int key) {
            try {
                int length = encoded.length() / 2;
                char[] charArray = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
                }
                // Same scheme as Proxy.decode but with different constants, so the two helpers are
                // not interchangeable.
                byte mask = (byte) (key ^ 59);
                bytes[0] = (byte) (bytes[0] ^ 76);
                byte previous = bytes[0];
                for (int i = 1; i < length; i++) {
                    previous = (byte) ((previous ^ bytes[i]) ^ mask);
                    bytes[i] = previous;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(decode("", 22));
            // A local interface that is not a RemoteService also falls back to a Proxy.
            return (localInterface == null || !(localInterface instanceof RemoteService)) ? new Proxy(binder) : (RemoteService) localInterface;
        }
    }

    String getVersion() throws RemoteException;

    String queryByKey(String str) throws RemoteException;

    String queryDetail(String str) throws RemoteException;
}
