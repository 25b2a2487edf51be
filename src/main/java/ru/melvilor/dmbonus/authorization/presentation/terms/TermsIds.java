/*
 * Holds one int constant, TERMS_MODE, fixed at zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms;

public final class TermsIds {
    public static final int TERMS_MODE = 0;
}
