/*
 * Single injection entry point, called with the CommonInfoFragment instance to inject.
 */
package ru.melvilor.dmbonus.presentation.info;

public interface CommonInfoFragment_GeneratedInjector {
    void injectCommonInfoFragment(CommonInfoFragment fragment);
}
