/*
 * Checked exception carrying only a message, for failed admin operations.
 */
package com.selnenix.api.admin;

public class AdminException extends Exception {

    public AdminException(String message) {
        super(message);
    }
}
