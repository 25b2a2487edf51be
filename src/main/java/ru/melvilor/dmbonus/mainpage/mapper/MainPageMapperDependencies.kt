/*
 * Plain holder that groups the resource provider, the main page block mapper and the APM block
 * reporter into one constructor argument.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MainPageMapperDependencies(
    val resManager: ResourceProvider,
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
)
