/*
 * Turns a phone-check server response, or a phone-validation-required auth exception, into one of
 * several state objects, and writes those objects to and reads them back from a Serializer stream.
 * Factory reads the numeric status or delay code and picks the state: which subclass, which
 * SkipBehaviour, and whether it may be skipped. Every subclass writes its own fields first and
 * then calls the base writeToStream. That call appends the skippable byte at the end, so each
 * CREATOR reads its fields in the same order and reads the boolean last.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.auth.validation.internal.SkipBehaviour
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthException
import kotlin.jvm.JvmField

abstract class VkValidatePhoneInfo(
    val skippable: Boolean
) : Serializer.StreamParcelableAdapter() {
    /**
     * Stores skippable as one byte, 1 for true and 0 for false, which the CREATORs read back with
     * readBoolean as the final field.
     */
    override fun writeToStream(s: Serializer) {
        s.writeByte((if (skippable) 1 else 0).toByte())
    }

    /**
     * Codes 0 to 5 map to the same subclasses in both methods, and any other code gives the shared
     * Unknown.instance.
     */
    object Factory {
        /**
         * Here PhoneRequired and ConfirmPhone are never skippable and carry no hint, while Instant
         * is always skippable. For example, status 3 yields ConfirmPhone(NOTHING, mask, sid, null,
         * false).
         */
        fun fromResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo {
            return when (response.status) {
                0 -> {
                    PhoneRequired(response.sid, false)
                }
                1 -> {
                    Instant(response.phoneMask, response.sid, true)
                }
                2 -> {
                    ConfirmPhone(SkipBehaviour.LOGOUT, response.phoneMask, response.sid, null, false)
                }
                3 -> {
                    ConfirmPhone(SkipBehaviour.NOTHING, response.phoneMask, response.sid, null, false)
                }
                4 -> {
                    Skip(false)
                }
                5 -> {
                    ConfirmPhone(SkipBehaviour.UNLINK, response.phoneMask, response.sid, null, false)
                }
                else -> Unknown.instance
            }
        }

        /**
         * Uses the exception's delay as the code. Unlike fromResponse, PhoneRequired and
         * ConfirmPhone are skippable here and ConfirmPhone keeps e.hint. For example, delay 5
         * yields ConfirmPhone(UNLINK, mask, sid, hint, true).
         */
        fun fromException(e: AuthException.PhoneValidationRequiredException): VkValidatePhoneInfo {
            return when (e.delay) {
                0 -> {
                    PhoneRequired(e.sid, true)
                }
                1 -> {
                    Instant(e.phoneMask, e.sid, true)
                }
                2 -> {
                    ConfirmPhone(SkipBehaviour.LOGOUT, e.phoneMask, e.sid, e.hint, true)
                }
                3 -> {
                    ConfirmPhone(SkipBehaviour.NOTHING, e.phoneMask, e.sid, e.hint, true)
                }
                4 -> {
                    Skip(false)
                }
                5 -> {
                    ConfirmPhone(SkipBehaviour.UNLINK, e.phoneMask, e.sid, e.hint, true)
                }
                else -> Unknown.instance
            }
        }
    }

    /**
     * Has no fields of its own, so only the base skippable byte is written, and onCreate reads
     * just that byte.
     */
    class Skip(skippable: Boolean) : VkValidatePhoneInfo(skippable) {
        constructor() : this(false)

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Skip>() {
                override fun onCreate(s: Serializer): Skip {
                    return Skip(s.readBoolean())
                }

                override fun newArray(size: Int): Array<Skip?> = arrayOfNulls(size)
            }
        }
    }

    class PhoneRequired(
        val sid: String,
        skippable: Boolean
    ) : VkValidatePhoneInfo(skippable) {
        override fun writeToStream(s: Serializer) {
            s.writeString(sid)
            super.writeToStream(s)
        }


        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<PhoneRequired>() {
                override fun onCreate(s: Serializer): PhoneRequired {
                    return PhoneRequired(
                        s.readString()!!,
                        s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<PhoneRequired?> = arrayOfNulls(size)
            }
        }
    }

    class Instant(
        val phoneMask: String,
        val sid: String,
        skippable: Boolean
    ) : VkValidatePhoneInfo(skippable) {
        override fun writeToStream(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            super.writeToStream(s)
        }


        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Instant>() {
                override fun onCreate(s: Serializer): Instant {
                    // phoneMask is read before sid because writeToStream writes it first.
                    val phoneMask = s.readString()!!
                    return Instant(
                        phoneMask,
                        s.readString()!!,
                        s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<Instant?> = arrayOfNulls(size)
            }
        }
    }

    class ConfirmPhone(
        val skipBehaviour: SkipBehaviour,
        val phoneMask: String,
        val sid: String,
        val hint: String?,
        skippable: Boolean
    ) : VkValidatePhoneInfo(skippable) {
        override fun writeToStream(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            // The enum is stored by name, so renaming a SkipBehaviour constant stops older streams
            // from being read.
            s.writeString(skipBehaviour.name)
            s.writeString(hint)
            super.writeToStream(s)
        }


        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<ConfirmPhone>() {
                override fun onCreate(s: Serializer): ConfirmPhone {
                    // Read in the same order as writeToStream writes
                    val phoneMask = s.readString()!!
                    val sid = s.readString()!!
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // constant.
                    val skipBehaviour = SkipBehaviour.valueOf(s.readString()!!)
                    // hint is the only field read without `!!`, because it may be null.
                    val hint = s.readString()
                    return ConfirmPhone(
                        skipBehaviour,
                        phoneMask,
                        sid,
                        hint,
                        s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<ConfirmPhone?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Only one instance exists, held in `instance`, and its private constructor always sets
     * skippable to false.
     */
    class Unknown private constructor() : VkValidatePhoneInfo(false) {
        companion object {
            @JvmField
            val instance = Unknown()

            @JvmField
            val CREATOR = object : Serializer.Creator<Unknown>() {
                // Reads and discards the skippable byte so the stream position stays aligned, then
                // returns the shared instance.
                override fun onCreate(s: Serializer): Unknown = instance.also { s.readBoolean() }

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }
        }
    }

}
