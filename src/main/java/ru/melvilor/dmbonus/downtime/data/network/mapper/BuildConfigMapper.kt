/*
 * Only wraps a BuildConfigProvider, exposed as a public read-only property.
 */
package ru.melvilor.dmbonus.downtime.data.network.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class BuildConfigMapper(
    val buildConfig: BuildConfigProvider
)
