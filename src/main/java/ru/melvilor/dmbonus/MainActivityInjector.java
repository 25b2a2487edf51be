/*
 * ComponentInjectListener casts the generated component to this to inject MainActivity.
 */
package ru.melvilor.dmbonus;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
