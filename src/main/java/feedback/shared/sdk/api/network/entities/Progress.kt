/*
 * Holds one flag, read from the JSON key enabled, for whether progress is enabled.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

data class Progress(
    @SerializedName("enabled")
    val enabled: Boolean
)
