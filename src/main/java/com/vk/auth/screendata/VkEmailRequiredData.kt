/*
 * Builds and serialises the data for a screen that asks the user to sign up with an email,
 * including the allowed domains and whether an ads consent option is shown. Factory.create
 * combines an email sign-up exception with the locally stored consent state to choose an
 * AdsAcceptance value. writeToStream and CREATOR must keep the same field order: token, domain
 * count and domains, selected domain, username, acceptance name, then meta info.
 */
package com.vk.auth.screendata

import com.vk.auth.main.ClearClickReference
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.exceptions.AuthException
import java.util.Locale
import kotlin.jvm.JvmField

data class VkEmailRequiredData(

    val accessToken: String,

    val domains: List<String>,

    val domain: String,

    val username: String?,

    val adsAcceptance: AdsAcceptance,

    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelable {

    override fun writeToStream(s: Serializer) {
        s.writeString(accessToken)
        val domainsSize = domains?.size
        if (domainsSize == null) {
            s.writeInt(-1)
        } else {
            // The count comes before the strings so the reader knows how many to consume; a
            // negative count tells the reader there is no list.
            s.writeInt(domainsSize)
            for (domain in domains) {
                s.writeString(domain)
            }
        }
        s.writeString(domain)
        s.writeString(username)
        // The enum is stored by name, so renaming a constant would stop streams written before the
        // rename from mapping back to it.
        s.writeString(adsAcceptance.name)
        s.writeParcelable(authMetaInfo)
    }

    enum class AdsAcceptance {

        HIDE,

        ACCEPTED,

        NOT_ACCEPTED
    }

    object Factory {
        fun create(
            exception: AuthException.EmailSignUpRequiredException,
            localAcceptance: ClearClickReference.LocalAcceptance,
            metaInfo: VkAuthMetaInfo
        ): VkEmailRequiredData {
            val isPasswordRequired = exception.isPasswordRequired
            // When sign-up is allowed, an UNKNOWN or NOT_ACCEPTED local state yields ACCEPTED if a
            // password is required and NOT_ACCEPTED otherwise; any other local state gives HIDE.
            // For example, canSignUp true with local UNKNOWN and isPasswordRequired false gives
            // NOT_ACCEPTED.
            val adsAcceptance = if (exception.canSignUp) {
                if (localAcceptance == ClearClickReference.LocalAcceptance.UNKNOWN
                    || localAcceptance == ClearClickReference.LocalAcceptance.NOT_ACCEPTED
                ) {
                    if (isPasswordRequired) {
                        AdsAcceptance.ACCEPTED
                    } else {
                        AdsAcceptance.NOT_ACCEPTED
                    }
                } else {
                    AdsAcceptance.HIDE
                }
            } else {
                // Without sign-up, only an explicit NOT_ACCEPTED local state leads to ACCEPTED or
                // NOT_ACCEPTED; UNKNOWN gives HIDE here, unlike in the branch above.
                if (localAcceptance == ClearClickReference.LocalAcceptance.NOT_ACCEPTED) {
                    if (isPasswordRequired) {
                        AdsAcceptance.ACCEPTED
                    } else {
                        AdsAcceptance.NOT_ACCEPTED
                    }
                } else {
                    AdsAcceptance.HIDE
                }
            }
            return VkEmailRequiredData(
                accessToken = exception.accessToken,
                domains = exception.domains,
                domain = exception.domain,
                username = exception.username,
                adsAcceptance = adsAcceptance,
                authMetaInfo = metaInfo
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkEmailRequiredData> = object : Serializer.Creator<VkEmailRequiredData> {
            override fun deserialize(s: Serializer): VkEmailRequiredData {
                val accessToken = s.readString()!!
                // A negative size marks a null list
                val domainList = try {
                    // Any failure while reading the count or the domain strings is rethrown as
                    // Serializer.DeserializationError.
                    val size = s.readInt()
                    if (size >= 0) {
                        val list = ArrayList<String?>()
                        for (i in 0 until size) {
                            list.add(s.readString())
                        }
                        list
                    } else {
                        null
                    }
                } catch (th: Throwable) {
                    throw Serializer.DeserializationError(th)
                }
                // Null entries read from the stream are dropped, so the resulting list can be
                // shorter than the stored count.
                val domains = domainList!!.filterNotNull()
                val domain = s.readString()!!
                val username = s.readString()
                val adsAcceptance = s.readString()?.let {
                    try {
                        // The name is uppercased with Locale.US so that locale-specific case rules
                        // cannot change it; a name that matches no constant becomes null.
                        AdsAcceptance.valueOf(it.uppercase(Locale.US))
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                val authMetaInfo = s.readParcelable<VkAuthMetaInfo>(VkAuthMetaInfo::class.java.classLoader)!!
                return VkEmailRequiredData(
                    accessToken = accessToken,
                    domains = domains,
                    domain = domain,
                    username = username,
                    adsAcceptance = adsAcceptance!!,
                    authMetaInfo = authMetaInfo
                )
            }

            override fun newArray(size: Int): Array<VkEmailRequiredData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
