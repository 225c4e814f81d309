package com.selnenix.api.levels;

/** Validation error for level/XP operations. */
public final class LevelsException extends Exception {
    /**
     * Carries only a message; no underlying cause is chained.
     */
    public LevelsException(String message) {
        super(message);
    }
}
