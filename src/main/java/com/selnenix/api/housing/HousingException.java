/*
 * Checked exception that carries only a message, for housing operations that fail.
 */
package com.selnenix.api.housing;

public final class HousingException extends Exception {

    public HousingException(String message) {
        super(message);
    }
}
