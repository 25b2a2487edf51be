package ru.melvilor.dmbonus.services.app;

/**
 * Declares nothing itself, so its whole contract is these interfaces.
 */
public abstract class HiltViewModelBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
