package ru.melvilor.dmbonus.services.app;

/**
 * Declares nothing itself, so its whole contract is these two interfaces.
 */
public abstract class HiltViewModelBase implements dagger.hilt.android.internal.lifecycle.b.b_2, dagger.hilt.internal.a {
}
