package ru.melvilor.dmbonus.services.app;

/**
 * Declares no members of its own; it only combines the four listed interfaces.
 */
public abstract class HiltServiceBase implements dagger.hilt.android.components.a, dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.c.c_2, dagger.hilt.internal.a {
}
