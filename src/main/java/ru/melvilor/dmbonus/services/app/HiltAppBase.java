/*
 * Abstract type with no members of its own that joins ActivityComponent, several Hilt entry
 * points, MainActivityInjector and the preference activity injector into one interface set.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.MainActivityInjector;

public abstract class HiltAppBase implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, MainActivityInjector, ru.melvilor.dmbonus.presentation.preferences.DmPreferenceActivity_GeneratedInjector {
}
