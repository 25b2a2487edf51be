/*
 * Groups two nested declarations: BindsModule's abstract binds maps FeedbackViewModel to
 * ViewModel, and KeyModule.provide returns the view model's fully qualified class name as a String
 * key.
 */
package ru.melvilor.dmbonus.presentation.feedback;

import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FeedbackViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "ru.melvilor.dmbonus.presentation.feedback.FeedbackViewModel";
        }
    }

    private FeedbackViewModel_HiltModules() {
    }
}
