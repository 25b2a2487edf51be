/*
 * Abstract type with no members of its own that joins ActivityRetainedComponent and its Hilt entry
 * points into one interface set.
 */
package ru.melvilor.dmbonus.services.app;

public abstract class HiltServiceBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
