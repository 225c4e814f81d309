/*
 * Checked exception with only a message, declared by FriendsService's friend-changing methods.
 */
package com.selnenix.api.friends;

public class FriendsException extends Exception {
	public FriendsException(String message) {
		super(message);
	}
}
