/*
 * ConfigResponse is the top-level config payload read by Gson, holding nullable lists of feature
 * flags and experiments. Its copy builds a new response with both lists passed through
 * filterByPlatform.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.utils.filterByPlatform

data class ConfigResponse(
    @SerializedName("feature_flags")
    val featureFlags: List<FeatureFlag>?,
    @SerializedName("experiments")
    val experiments: List<Experiment>?
) {
    // Returns a new response with both lists passed through filterByPlatform.
    fun copy(): ConfigResponse {
        // The safe calls keep a missing list as null rather than turning it into an empty list.
        return ConfigResponse(
            featureFlags = featureFlags?.filterByPlatform(),
            experiments = experiments?.filterByPlatform()
        )
    }
}
