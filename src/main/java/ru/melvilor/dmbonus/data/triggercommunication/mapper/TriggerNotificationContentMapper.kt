package ru.melvilor.dmbonus.data.triggercommunication.mapper

import ru.melvilor.dmbonus.data.image.SourceSelector

/**
 * Built with a SourceSelector, which it keeps as sourceSelector.
 */
internal class TriggerNotificationContentMapper(val sourceSelector: SourceSelector)
