/*
 * Keeps one mutable launch source, starting as UNKNOWN with no package.
 */
package ru.melvilor.dmbonus.applaunchsource

public class AppLaunchSourceHolder {
    public var appLaunchSource: AppLaunchSource = AppLaunchSource(AppLaunchSource.AppLaunchSourceType.UNKNOWN, null)
}
