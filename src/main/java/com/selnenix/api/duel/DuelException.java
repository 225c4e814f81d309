/*
 * Checked exception with a message for failed duel operations.
 */
package com.selnenix.api.duel;

public final class DuelException extends Exception {

    public DuelException(String message) {
        super(message);
    }
}
