/*
 * Wraps an AppLaunchSourceHolder; its launch source stays writable through this property.
 */
package ru.melvilor.dmbonus.applaunchsource

public class AppLaunchSourceHolderWriter(
    public val appLaunchSourceHolder: AppLaunchSourceHolder,
)
