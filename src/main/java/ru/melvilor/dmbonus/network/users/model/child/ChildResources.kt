/*
 * Gson model of one child record. Every field is nullable because Gson leaves keys that are
 * missing from the JSON as null instead of failing.
 */
package ru.melvilor.dmbonus.network.users.model.child

import com.google.gson.annotations.SerializedName

/** A child with the birthday bonus state the children list and page show. */
class ChildResources(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("ordinalNumber") val ordinalNumber: Int?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("bonusInfo") val bonusInfo: BonusInfo?,
) {
    /**
     * childrenList and childPage share the ChildrenList type, one for each screen. state is kept
     * as the raw string.
     */
    class BonusInfo(
        @SerializedName("childrenList") val childrenList: ChildrenList?,
        @SerializedName("childPage") val childPage: ChildrenList?,
        @SerializedName("state") val state: String?,
        @SerializedName("listingUrl") val listingUrl: String?,
    )
}
