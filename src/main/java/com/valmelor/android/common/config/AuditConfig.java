package com.valmelor.android.common.config;

public class AuditConfig {
    /** Whether the build passed the store audit; false sends the consent request as "client_audit" off-device. */
    public static boolean approved = false;
}
