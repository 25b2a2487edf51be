package ru.melvilor.dmbonus.data.triggercommunication.mapper

import ru.melvilor.dmbonus.data.image.SourceSelector

/**
 * Built with a SourceSelector, which it keeps privately as imageSourceMapper.
 */
internal class TriggerNotificationContentMapper(private val imageSourceMapper: SourceSelector)
