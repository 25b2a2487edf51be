package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterViewModel

// Mode 0 reads from the activity's early entry point, any other mode checks the ads marking flag.
class EntryPointFlagProvider(val target: Any, val mode: Int) : () -> Any? {
    /**
     * The target must be a MainActivity in mode 0 and a ChapterViewModel otherwise, or the cast
     * throws.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> (target as MainActivity).earlyEntryPoint.getFeatureFlags()
        else -> (target as ChapterViewModel).featureFlags.isEnabled(FeatureFlag.AdsMarking)
    }
}
