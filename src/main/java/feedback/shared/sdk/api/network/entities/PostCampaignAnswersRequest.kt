/*
 * Carries one campaign submission: a hashed uid, campaign id, client creation time, page results,
 * device info and optional properties. The secondary constructor copies the campaign id, time,
 * pages and properties from a CampaignPagesResult and fills in the uid and device info itself.
 */
package feedback.shared.sdk.api.network.entities

import java.security.NoSuchAlgorithmException
import org.joda.time.DateTime
import xyz.sdk.internal.Hashing
import xyz.sdk.internal.SdkGraph

data class PostCampaignAnswersRequest(
    var uid: String,
    var campaignId: Int,
    var createdAtClient: DateTime,
    var pages: Array<PageResult>,
    val info: DeviceInfo,
    var properties: Any? = null
)
{
    // The uid is a hash of the value supplied by the SDK's dependency graph
    @Throws(NoSuchAlgorithmException::class)
    constructor(pagesResult: CampaignPagesResult) : this(
        uid = Hashing.hash(SdkGraph.instance().uidSource.get()),
        campaignId = pagesResult.campaignId,
        createdAtClient = pagesResult.createdAtClient,
        pages = pagesResult.pages,
        info = DeviceInfo.build(),
        properties = pagesResult.properties
    )
}
