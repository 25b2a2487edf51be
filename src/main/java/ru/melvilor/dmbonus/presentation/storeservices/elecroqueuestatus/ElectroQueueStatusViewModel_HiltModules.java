/*
 * Groups the two binding modules for ElectroQueueStatusViewModel. BindsModule maps the concrete
 * view model to ViewModel, and KeyModule supplies its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus;

import androidx.lifecycle.ViewModel;

public final class ElectroQueueStatusViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ElectroQueueStatusViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusViewModel";
        }
    }

    private ElectroQueueStatusViewModel_HiltModules() {
    }
}
