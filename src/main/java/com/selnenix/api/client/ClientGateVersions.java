/*
 * Holds the fixed client-gate protocol number; the class cannot be instantiated.
 */
package com.selnenix.api.client;

public final class ClientGateVersions {
    public static final int PROTOCOL = 1;

    private ClientGateVersions() {
    }
}
