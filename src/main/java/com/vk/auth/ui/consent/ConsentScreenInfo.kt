/*
 * Parcelable, value-compared data for the consent screen: client id, name, icon URL, optional
 * scopes and policy links. It is written and read through Serializer in one fixed field order.
 */
package com.vk.auth.ui.consent

import com.vk.auth.main.TermsLink
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthAppScope

internal data class ConsentScreenInfo(
    val clientId: Int?,
    val clientName: String,
    val clientIconUrl: String,
    val scopeList: List<VkAuthAppScope>?,
    val listOfPolicyLinks: List<TermsLink>
) : Serializer.StreamParcelableAdapter() {

    /**
     * Order is fixed: nullable int id, two strings, the typed scope list (which may be null), then
     * the link list. deserialize reads these back in exactly this order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeIntOrNull(clientId)
        s.writeString(clientName)
        s.writeString(clientIconUrl)
        s.writeTypedList(scopeList)
        s.writeList(listOfPolicyLinks)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<ConsentScreenInfo> = object : Serializer.Creator<ConsentScreenInfo> {
            override fun deserialize(s: Serializer): ConsentScreenInfo {
                return ConsentScreenInfo(
                    clientId = s.readIntOrNull(),
                    clientName = s.readString()!!,
                    clientIconUrl = s.readString()!!,
                    scopeList = s.readTypedList(VkAuthAppScope::class.java.classLoader),
                    listOfPolicyLinks = s.readList(TermsLink::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ConsentScreenInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
