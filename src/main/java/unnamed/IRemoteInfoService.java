/*
 * Binder IPC interface with four queries: name, description, info and availability.
 * Stub.asInterface turns an IBinder into a usable object. It returns a same-process implementation
 * when queryLocalInterface finds one, and otherwise a Proxy that writes each call into a Parcel,
 * sends it with transact and reads the reply. If transact returns false and sDefaultImpl is set,
 * the proxy hands the call to that default. Interface tokens and the descriptor are produced at
 * runtime by the decode helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteInfoService extends IInterface {

    String getName() throws RemoteException;

    String getDescription() throws RemoteException;

    String getInfo() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    public abstract static class Stub extends Binder implements IRemoteInfoService {

        private static class Proxy implements IRemoteInfoService {

            private IBinder remote;

            /**
             * The fallback each proxy method uses when transact returns false, read through
             * Stub.getDefault.
             */
            public static IRemoteInfoService sDefaultImpl;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            // Decodes an obfuscated string: two characters per byte, then a chained XOR.
            private static String decode(String encoded, int seed) {
                // Each output byte comes from two input characters, whose positions in a lookup
                // string give the high and low four bits; an odd trailing character is dropped.
                // Then the first byte is XORed with 0x3c, and every later byte with the previous
                // decoded byte and key = seed ^ 0x6f. For example, seed 65 gives key 0x41 ^ 0x6f =
                // 0x2e. Input shorter than two characters has no first byte, so that step throws
                // and the result is an empty string.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (seed ^ 0x6f);
                    bytes[0] ^= 0x3c;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        // Chaining uses the previous byte after it has been decoded, so one wrong
                        // byte corrupts every byte after it.
                        bytes[index] = (byte) (previous ^ bytes[index] ^ key);
                        previous = bytes[index];
                    }
                    // Any exception, including an unknown charset name, is printed and becomes an
                    // empty string.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getName() throws RemoteException {
                // Both parcels are taken from the pool before the try. The finally block recycles
                // them on every path, including the early return to the default implementation.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The interface token is written first so the receiving side can check it.
                    // Transaction code 4 selects this call, and flag 0 makes it a two-way call
                    // that waits for the reply.
                    _data.writeInterfaceToken(decode("", 65));
                    // A false return hands the call to the default implementation when one is set.
                    // If none is set, the reply is read as usual.
                    if (!this.remote.transact(4, _data, _reply, 0) && Stub.getDefault() != null) {
                        return Stub.getDefault().getName();
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // string result is read.
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getDescription() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 3));
                    // Same pattern as getName, with transaction code 5 and its own decode seed.
                    if (!this.remote.transact(5, _data, _reply, 0) && Stub.getDefault() != null) {
                        return Stub.getDefault().getDescription();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 20));
                    // Same pattern, with transaction code 3.
                    if (!this.remote.transact(3, _data, _reply, 0) && Stub.getDefault() != null) {
                        return Stub.getDefault().getInfo();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean zResult;
                try {
                    _data.writeInterfaceToken(decode("", 10));
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefault() != null) {
                        return Stub.getDefault().isAvailable();
                    }
                    _reply.readException();
                    // Uses transaction code 1. The boolean comes back as an int, where any nonzero
                    // value means true.
                    zResult = _reply.readInt() != 0;
                    return zResult;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Computed once when the class loads. Seed 67 gives this decode a key of 67 ^ 0x43 = 0.
         */
        private static final String DESCRIPTOR = decode("", 67);

        public static IRemoteInfoService getDefault() {
            return Stub.Proxy.sDefaultImpl;
        }

        // Decodes an obfuscated string: two characters per byte, then a chained XOR.
        private static String decode(String encoded, int seed) {
            // Same scheme as the Proxy decode, but the first byte is XORed with 0x60 and key =
            // seed ^ 0x43. For example, asInterface's seed 36 gives 0x24 ^ 0x43 = 0x67.
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte key = (byte) (seed ^ 0x43);
                bytes[0] ^= 0x60;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ key);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IRemoteInfoService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = (IInterface)obj.queryLocalInterface(decode("", 36));
            // A same-process caller gets the local object directly, with no Parcel marshalling.
            if (iin != null && iin instanceof IRemoteInfoService) {
                return (IRemoteInfoService)iin;
            }
            // When there is no local match, obj is wrapped in a new Proxy on each call.
            return new Stub.Proxy(obj);
        }

    }

}
