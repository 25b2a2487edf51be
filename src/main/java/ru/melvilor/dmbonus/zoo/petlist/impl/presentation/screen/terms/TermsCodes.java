/*
 * Holds one integer constant, DEFAULT, equal to 0.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms;

public final class TermsCodes {
    public final static int DEFAULT = 0;
}
