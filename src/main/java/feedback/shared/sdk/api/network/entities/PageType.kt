/*
 * Gson maps the page type strings "1" and "2" to REGULAR and LAST.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class PageType {
    @SerializedName("1") REGULAR,
    @SerializedName("2") LAST
}
