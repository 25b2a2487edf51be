/*
 * Packs a market product reference for sticker actions and restores it from a Serializer: a title,
 * an optional product id, an optional owner UserId and an optional link. serialize writes the
 * title, the nullable long, the owner as a Parcelable and then the link. CREATOR reads them back
 * in that same order. equals compares all four fields, matching hashCode.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.dto.common.id.UserId

/**
 * Product at market.
 */
public class WebActionMarketItem(
    /**
     * Title product.
     */
    public val title: String,

    /**
     * Product ID.
     */
    public val productId: Long?,

    /**
     * Owner ID.
     */
    public val ownerId: UserId?,

    /**
     * Link.
     */
    public val link: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(title)
        // productId may be null, so it goes through the nullable writer, and the read side must
        // use the matching readNullableLong.
        s.writeNullableLong(productId)
        // ownerId takes the Parcelable path, which is why CREATOR passes UserId's class loader
        // when it reads the owner back.
        s.writeParcelable(ownerId)
        s.writeString(link)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // After this is-check, the smart cast lets the following lines read other's fields without
        // an explicit cast.
        if (other !is WebActionMarketItem) return false

        if (title != other.title) return false
        if (productId != other.productId) return false
        if (ownerId != other.ownerId) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionMarketItem(title=$title, productId=$productId, ownerId=$ownerId, link=$link)"
    }


    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionMarketItem> = object : Serializer.Creator<WebActionMarketItem>() {
            override fun createFromSerializer(s: Serializer): WebActionMarketItem {
                return WebActionMarketItem(
                    title = s.readString()!!,
                    productId = s.readNullableLong(),
                    ownerId = s.readParcelable(UserId::class.java.classLoader),
                    link = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionMarketItem?> {
                return arrayOfNulls(i)
            }
        }
    }
}
