/*
 * Wraps an AppLaunchSourceHolder passed in, exposing it as a read-only property.
 */
package ru.melvilor.dmbonus.applaunchsource

public class AppLaunchSourceHolderReader(
    public val appLaunchSourceHolder: AppLaunchSourceHolder,
)
