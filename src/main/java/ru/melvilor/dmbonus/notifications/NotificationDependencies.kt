/*
 * Holds the application, the resource provider and the build-config provider that notification
 * code needs. Each constructor argument is exposed unchanged as a read-only property.
 */
package ru.melvilor.dmbonus.notifications

import android.app.Application
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NotificationDependencies(
    app: Application,
    resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider
) {

    val app: Application = app

    val resManager: ResourceProvider = resManager

    val buildConfigProvider: BuildConfigProvider = buildConfigProvider
}
