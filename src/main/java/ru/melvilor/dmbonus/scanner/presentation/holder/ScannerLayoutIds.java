/*
 * Holds layoutItem as a compile-time int constant, inlined at each use.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder;

public final class ScannerLayoutIds {
    public static final int layoutItem = 0;
}
