/*
 * Holds one page's id, field results, and two Int values, close and externalLink, each defaulting
 * to zero.
 */
package feedback.shared.sdk.api.network.entities

data class PageResult(
    val pageId: String,
    var close: Int = 0,
    val fields: Array<BaseResult>,
    var externalLink: Int = 0
)
