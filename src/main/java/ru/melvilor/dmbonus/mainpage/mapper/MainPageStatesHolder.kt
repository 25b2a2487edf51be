/*
 * Plain holder that pairs the main page block mapper with the APM block reporter and has no
 * behaviour.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class MainPageStatesHolder(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
)
