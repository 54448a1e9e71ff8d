/*
 * Checks the client proxies of four vendor OAID service interfaces. Each proxy is given a Binder
 * whose onTransact echoes the transaction code and string argument. Every expected string
 * therefore shows which code a method sends and whether it passes its argument.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vendor OAID service clients call a service's Binder and read its answers. */
@RunWith(RobolectricTestRunner.class)
public class OaidServiceClientsTest {

    /** A vendor service: answers "code:argument", and a support flag as an int where the client reads one. */
    static class VendorService extends Binder {
        /**
         * The transaction code that is answered with the int 1. -1 matches no code, so every call
         * gets a string.
         */
        final int flagCode;

        VendorService(int flagCode) {
            this.flagCode = flagCode;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("");
            // A string argument is read only if data remains after the interface token. Methods
            // without an argument get an empty suffix, as in "3:".
            String arg = data.dataAvail() > 0 ? data.readString() : "";
            reply.writeNoException();
            if (code == flagCode) {
                reply.writeInt(1);
            } else {
                reply.writeString(code + ":" + arg);
            }
            return true;
        }
    }

    @Test
    public void clientsGetTheServiceAnswers() throws Exception {
        IRemoteInfoService info = IRemoteInfoService.Stub.asInterface(new VendorService(1));
        // isAvailable sends code 1, the flag code here, and reads the int 1 as true.
        assertTrue(info.isAvailable());
        assertEquals("3:", info.getInfo());
        assertEquals("4:", info.getName());
        assertEquals("5:", info.getDescription());

        // Codes 1 to 3 with and without "pkg" show that queryDetail and queryByKey pass their
        // argument and getVersion does not.
        RemoteService remote = RemoteService.Stub.asInterface(new VendorService(-1));
        assertEquals("1:", remote.getVersion());
        assertEquals("2:pkg", remote.queryDetail("pkg"));
        assertEquals("3:pkg", remote.queryByKey("pkg"));

        assertEquals("1:", RemoteIdentifierService.RemoteIdentifierStub.asInterface(new VendorService(-1)).getIdentifier());

        IStringService strings = IStringService.Stub.asInterface(new VendorService(-1));
        assertEquals("2:pkg", strings.queryOne("pkg"));
        assertEquals("3:pkg", strings.queryTwo("pkg"));
        assertEquals("4:pkg", strings.queryThree("pkg"));
    }
}
