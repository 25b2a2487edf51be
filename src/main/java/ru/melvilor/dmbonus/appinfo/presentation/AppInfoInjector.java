/*
 * Injection entry point that AppInfoBaseFragment casts its component to, supplying AppInfoScreen's
 * dependencies.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

public interface AppInfoInjector {
    void inject(AppInfoScreen appInfoScreen);
}
