/*
 * Checked exception that carries only a text message.
 */
package com.selnenix.api.economy;

public class EconomyException extends Exception {

    public EconomyException(String message) {
        super(message);
    }
}
