/*
 * Holds one integer constant, DEFAULT_ACTION, set to 0.
 */
package ru.melvilor.dmbonus.webauthactionselection;

public final class WebAuthActionConstants {
    public static final int DEFAULT_ACTION = 0;
}
