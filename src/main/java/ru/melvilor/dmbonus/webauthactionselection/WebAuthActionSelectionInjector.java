/*
 * The injection entry point that the web-auth base casts its component to.
 */
package ru.melvilor.dmbonus.webauthactionselection;

public interface WebAuthActionSelectionInjector {
    void inject(WebAuthActionSelectionFragment webAuthActionSelectionFragment);
}
