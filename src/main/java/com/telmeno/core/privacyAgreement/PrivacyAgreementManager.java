package com.telmeno.core.privacyAgreement;

/**
 * What the user's privacy agreement allows the SDK to report.
 */
public class PrivacyAgreementManager {

    public static class PrivacyState {
        private static volatile boolean simStateRestricted;
        private static volatile boolean deviceIdRestricted;

        /** Set by the host from the privacy agreement the user accepted. */
        public static void setRestrictions(boolean simState, boolean deviceId) {
            // The two flags are written together but read separately, so a reader may see one old
            // value and one new.
            simStateRestricted = simState;
            deviceIdRestricted = deviceId;
        }

        public static boolean isSimStateRestricted() {
            return simStateRestricted;
        }

        public static boolean isDeviceIdRestricted() {
            return deviceIdRestricted;
        }
    }
}
