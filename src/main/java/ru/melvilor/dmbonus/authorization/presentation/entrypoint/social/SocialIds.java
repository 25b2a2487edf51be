/*
 * Holds one int constant, DEFAULT_MODE, fixed at zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social;

public final class SocialIds {
    public static final int DEFAULT_MODE = 0;
}
