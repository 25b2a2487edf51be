/*
 * Holds one integer constant, DEFAULT_STATE, set to 0.
 */
package ru.melvilor.dmbonus.webauthactionselection;

public final class WebAuthSelectionConstants {
    public static final int DEFAULT_STATE = 0;
}
