/*
 * Groups two nested holders for OldFeedbackViewModel: an abstract binding that exposes it as a
 * plain ViewModel, and a key method that names it.
 */
package ru.melvilor.dmbonus.presentation.feedback.old;

import androidx.lifecycle.ViewModel;

public final class OldFeedbackViewModel_HiltModules {
private OldFeedbackViewModel_HiltModules() {
}

public static abstract class BindsModule {
private BindsModule() {
}

public abstract ViewModel binds(OldFeedbackViewModel vm);
}

public static final class KeyModule {
private KeyModule() {
}

public static String provide() {
    // The key is the view model's fully qualified class name as a string.
    return "ru.melvilor.dmbonus.presentation.feedback.old.OldFeedbackViewModel";
}
}
}
