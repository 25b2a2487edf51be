/*
 * Injection entry point taking the MelvilorPageFragment to inject.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor;

public interface MelvilorPageFragment_GeneratedInjector {
    void injectMelvilorPageFragment(MelvilorPageFragment fragment);
}
