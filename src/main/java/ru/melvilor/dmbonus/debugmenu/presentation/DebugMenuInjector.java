/*
 * Callback through which the fragment's dependencies are injected once it is attached.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

public interface DebugMenuInjector {
    void injectDebugMenu(DebugMenuFragment debugMenuFragment);
}
