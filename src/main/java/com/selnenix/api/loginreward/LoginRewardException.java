/*
 * Checked exception with only a message, declared by LoginRewardService.claim.
 */
package com.selnenix.api.loginreward;

public class LoginRewardException extends Exception {
    public LoginRewardException(String message) {
        super(message);
    }
}
