/*
 * Declares one method that injects dependencies into an App instance.
 */
package ru.melvilor.dmbonus.services.app;

public interface AppInjector {
    void inject(App app);
}
