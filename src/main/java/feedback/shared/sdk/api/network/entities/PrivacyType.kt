/*
 * Gson maps the strings checkboxEnabled, checkboxDisabled and text to the three privacy display
 * types.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class PrivacyType {
    @SerializedName("checkboxEnabled") CHECKBOX_ENABLED,
    @SerializedName("checkboxDisabled") CHECKBOX_DISABLED,
    @SerializedName("text") TEXT
}
