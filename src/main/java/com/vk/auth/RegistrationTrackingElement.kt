/*
 * Holds one registration funnel name and its string value and round-trips them through a
 * Serializer; CREATOR must read the fields in the order serializeTo writes them.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer
import com.vk.registration.funnels.RegistrationFunnels

data class RegistrationTrackingElement(
    val name: RegistrationFunnels.FunnelName,
    val value: String
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeInt(name.ordinal)
        s.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<RegistrationTrackingElement> {
            override fun createFromSerializer(s: Serializer): RegistrationTrackingElement {
                // Indexes values() by the stored ordinal, so an out-of-range int throws and
                // reordering the FunnelName constants changes which name is decoded.
                return RegistrationTrackingElement(
                    name = RegistrationFunnels.FunnelName.values()[s.readInt()],
                    value = s.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RegistrationTrackingElement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
