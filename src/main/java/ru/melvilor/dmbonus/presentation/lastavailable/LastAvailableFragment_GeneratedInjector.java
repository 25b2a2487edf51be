/*
 * Injection entry point taking the LastAvailableFragment to inject.
 */
package ru.melvilor.dmbonus.presentation.lastavailable;

public interface LastAvailableFragment_GeneratedInjector {
    void injectLastAvailableFragment(LastAvailableFragment fragment);
}
