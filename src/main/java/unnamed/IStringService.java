/*
 * Binder interface with three String-in, String-out remote calls. Stub.asInterface returns the
 * local implementation when the binder lives in this process and otherwise wraps it in Proxy,
 * which marshals each call into a Parcel. A static default implementation, if set, receives a call
 * when transact reports failure. Stub and Proxy each hold a private string decoder for the
 * interface descriptor tokens.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStringService extends IInterface {

    String queryOne(String input) throws RemoteException;
    String queryTwo(String input) throws RemoteException;
    String queryThree(String input) throws RemoteException;


    abstract class Stub extends Binder implements IStringService {

        /**
         * The descriptor is computed once when the class initializes.
         */
        private final static String DESCRIPTOR = decode("", 104);
        public static IStringService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Reads the input as hex digit pairs, where each character's position in a lookup string
         * gives one nibble. The first byte is XORed with a fixed constant, and each later byte
         * with the previous decoded byte and a byte derived from key. Any exception yields the
         * empty string.
         */
        private static String decode(String str, int key) {
            try {
                int bytesLength = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] bytes = new byte[bytesLength];
                for (int i = 0; i < bytesLength; i++) {
                    // 每次循环分析2个字符
                    bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                }
                byte secondKey = (byte) (key ^ 0xe);
                bytes[0] = (byte) (bytes[0] ^ 0x3B);
                byte xorKey = bytes[0];
                for (int i = 1; i < bytesLength; i++) {
                    // Each output byte feeds the next step through xorKey, so decoding must run
                    // strictly left to right.
                    bytes[i] = (byte) (xorKey ^ bytes[i] ^ secondKey);
                    xorKey = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null. A same-process object implementing this interface is returned
         * directly with no marshalling, and anything else gets a new Proxy.
         */
        public static IStringService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode("", 107));
            if (((iin != null) && (iin instanceof IStringService))) {
                return ((IStringService) iin);
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IStringService {

            /**
             * Stays null unless assigned; while null, a failed transact falls through to reading
             * the reply.
             */
            public static IStringService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Same scheme as Stub.decode, with its own XOR constants, so the same input and key
             * decode differently here.
             */
            private static String decode(String str, int key) {
                try {
                    int bytesLength = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[bytesLength];
                    for (int i = 0; i < bytesLength; i++) {
                        // 每次循环分析2个字符
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }

                    byte secondKey = (byte) (key ^ 0x56);
                    bytes[0] = (byte) (bytes[0] ^ 0x68);
                    byte xorKey = bytes[0];
                    for (int i = 1; i < bytesLength; i++) {
                        bytes[i] = (byte) (xorKey ^ bytes[i] ^ secondKey);
                        xorKey = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String queryOne(String arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token written here must match what the remote side checks, or the call
                    // is rejected there.
                    _data.writeInterfaceToken(decode("", 13));
                    _data.writeString(arg);
                    // Transaction code 2 selects queryOne; queryTwo and queryThree use 3 and 4.
                    boolean _status = mRemote.transact(2, _data, _reply, 0);

                    // A false status with a default implementation set re-runs the call locally;
                    // the finally block still recycles both parcels.
                    if (!_status && IStringService.Stub.getDefaultImpl() != null) {
                        return IStringService.Stub.getDefaultImpl().queryOne(arg);
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including early returns and
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String queryTwo(String arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 17));

                    _data.writeString(arg);
                    boolean _status = mRemote.transact(3, _data, _reply, 0);

                    if (!_status && IStringService.Stub.getDefaultImpl() != null) {
                        return IStringService.Stub.getDefaultImpl().queryTwo(arg);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String queryThree(String arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 67));
                    _data.writeString(arg);
                    boolean _status = mRemote.transact(4, _data, _reply, 0);
                    if (!_status && IStringService.Stub.getDefaultImpl() != null) {
                        return IStringService.Stub.getDefaultImpl().queryThree(arg);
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

    }
}
