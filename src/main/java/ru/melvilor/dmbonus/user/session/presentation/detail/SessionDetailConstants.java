/*
 * Holds one zero-valued index constant for the session detail package.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail;

public final class SessionDetailConstants {
    public static final int DEFAULT_INDEX = 0;
}
