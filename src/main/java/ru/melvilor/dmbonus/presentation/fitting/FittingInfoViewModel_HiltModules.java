/*
 * Groups an abstract binding that exposes FittingInfoViewModel as a plain ViewModel and a key
 * method that names it.
 */
package ru.melvilor.dmbonus.presentation.fitting;

import androidx.lifecycle.ViewModel;

public final class FittingInfoViewModel_HiltModules {
private FittingInfoViewModel_HiltModules() {
}

public static abstract class BindsModule {
private BindsModule() {
}

public abstract ViewModel binds(FittingInfoViewModel vm);
}

public static final class KeyModule {
private KeyModule() {
}

public static String provide() {
    // The key is the view model's fully qualified class name.
    return "ru.melvilor.dmbonus.presentation.fitting.FittingInfoViewModel";
}
}
}
