/*
 * Reads the current feature-flag source string and pulls an experiment bucket number out of it by
 * regex. It returns null when there is no source, no match, or a caught parse error.
 */
package ru.melvilor.dmbonus.domain.experiment.base

import java.text.ParseException
import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class ExperimentBucketResolver(dispatcher: CoroutineDispatcher, private val feature: FeatureFlagManager) {

    suspend fun resolveBucket(): Int? {
        val currentSource = feature.getCurrentSource()
        try {
            val regex = "\\bxwfvT4Sq\\.(\\d)".toRegex()
            val bucketString = currentSource
                ?.let { regex.find(input = it) }
                ?.groupValues
                ?.get(1)

            // The captured group holds exactly one digit, so any bucket found is between 0 and 9.
            val bucket = bucketString?.let { Integer.parseInt(it) }
            return bucket
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }
}
