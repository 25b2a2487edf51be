/*
 * Defines four payload variants, each written to and rebuilt from a Serializer stream: SignUp and
 * PasswordLessAuth carry a VerificationScreenData, Auth carries a VkAuthState, and Validation
 * carries a session id, an optional email and two flags. For each variant, serializeTo and its
 * CREATOR's createFromSerializer must handle the same fields in the same order, because the stream
 * holds only values and no field names. Because the class is sealed, callers can branch over all
 * four variants exhaustively.
 */
package com.vk.auth.verification.base

import androidx.compose.foundation.lazy.G
import com.vk.auth.screendata.VerificationScreenData
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class CheckPresenterInfo : Serializer.StreamParcelableAdapter() {
    class SignUp(val verificationData: VerificationScreenData) : CheckPresenterInfo() {
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(verificationData)
        }

        companion object {
            @JvmField val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
                override fun createFromSerializer(s: Serializer): SignUp {
                    // The value from G.b is cast to a non-null VerificationScreenData, so a null
                    // or a different type read from the stream throws here instead of producing a
                    // SignUp.
                    return SignUp(G.b(VerificationScreenData::class.java, s) as VerificationScreenData)
                }

                // Builds an array of the requested size with every slot null, as the creator
                // contract expects.
                override fun newArray(i: Int): Array<SignUp?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }

    class PasswordLessAuth(val verificationData: VerificationScreenData) : CheckPresenterInfo() {
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(verificationData)
        }

        companion object {
            @JvmField val CREATOR: Serializer.Creator<PasswordLessAuth> = object : Serializer.Creator<PasswordLessAuth> {
                override fun createFromSerializer(s: Serializer): PasswordLessAuth {
                    return PasswordLessAuth(G.b(VerificationScreenData::class.java, s) as VerificationScreenData)
                }

                override fun newArray(i: Int): Array<PasswordLessAuth?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }

    /**
     * The session id may be null, and email and outsideAuth have defaults, so callers can build a
     * Validation from just sid and isOauth.
     */
    class Validation(val sid: String?, val email: String? = null, val isOauth: Boolean, val outsideAuth: Boolean = false) : CheckPresenterInfo() {
        override fun serializeTo(s: Serializer) {
            // The stream order is sid, isOauth, email, outsideAuth, which differs from the
            // constructor order; the reader below must follow this stream order exactly.
            s.writeString(sid)
            // Each flag is stored as a single byte, 1 for true and 0 for false, and is read back
            // with readBoolean at the same position.
            s.writeByte(if (isOauth) 1 else 0)
            s.writeString(email)
            s.writeByte(if (outsideAuth) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Serializer.Creator<Validation> = object : Serializer.Creator<Validation> {
                override fun createFromSerializer(s: Serializer): Validation {
                    val sid = s.readString()
                    val isOauth = s.readBoolean()
                    val email = s.readString()
                    val outsideAuth = s.readBoolean()
                    // The values are passed in constructor order (sid, email, isOauth,
                    // outsideAuth), so the reordering relative to the stream happens here.
                    return Validation(sid, email, isOauth, outsideAuth)
                }

                override fun newArray(i: Int): Array<Validation?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }

    class Auth(val authState: VkAuthState) : CheckPresenterInfo() {
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(authState)
        }

        companion object {
            @JvmField val CREATOR: Serializer.Creator<Auth> = object : Serializer.Creator<Auth> {
                override fun createFromSerializer(s: Serializer): Auth {
                    // As in the other variants, the cast is to a non-null type, so a missing auth
                    // state in the stream fails with an exception.
                    return Auth(G.b(VkAuthState::class.java, s) as VkAuthState)
                }

                override fun newArray(i: Int): Array<Auth?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
}
