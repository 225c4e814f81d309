package com.selnenix.api.party;

/**
 * Error de operación sobre grupos de party.
 */
public class PartyException extends Exception {

    /**
     * Checked exception carrying only a message, with no underlying cause attached.
     */
    public PartyException(String message) {
        super(message);
    }
}
