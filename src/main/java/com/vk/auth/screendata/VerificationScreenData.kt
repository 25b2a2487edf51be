/*
 * Holds the data a verification screen needs, in three variants (Email, Phone and Login), each of
 * which writes its own fields to a Serializer stream and rebuilds them in its companion CREATOR.
 * In each variant, writeToStream and deserialize must handle the same fields in the same order, so
 * adding a field means changing both. Email keeps only login, masked value and sid. Login adds two
 * flags, and Phone keeps all eight fields. Any field a variant does not write goes back to the
 * base constructor default after reading.
 */
package com.vk.auth.screendata

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlin.jvm.JvmField

abstract class VerificationScreenData(

    val login: String,

    val maskedPhone: String,

    var sid: String,

    val askPassword: Boolean = false,

    var validatePhoneResult: VkAuthValidatePhoneResult? = null,

    val canSkipPassword: Boolean = false,

    val isNewAccountFlow: Boolean = false,

    val isRemote: Boolean = false
) : Serializer.StreamParcelableAdapter() {

    /**
     * The base variants have no phone; only Phone overrides this, returning the number it was
     * built with.
     */
    open fun getPhone(): String? {
        return null
    }

    /**
     * The masked email is stored in the base maskedPhone field, so for this variant maskedPhone
     * holds an email value.
     */
    class Email(
        login: String,
        maskedEmail: String,
        sid: String
    ) : VerificationScreenData(login, maskedEmail, sid) {

        override fun writeToStream(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedPhone)
            s.writeString(sid)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Email> = object : Serializer.Creator<Email> {
                override fun deserialize(s: Serializer): Email {
                    val login = s.readString()!!
                    val maskedPhone = s.readString()!!
                    val sid = s.readString()!!
                    return Email(login, maskedPhone, sid)
                }

                override fun newArray(size: Int): Array<Email?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The phone number is passed up as login, so the first string that writeToStream writes is the
     * phone, and deserialize hands it back as phone; this keeps the round trip consistent.
     */
    class Phone : VerificationScreenData {

        /**
         * Convenience constructor that fixes askPassword to false and delegates to the full
         * constructor.
         */
        constructor(
            phone: String,
            maskedPhone: String,
            sid: String,
            validatePhoneResult: VkAuthValidatePhoneResult? = null,
            canSkipPassword: Boolean = false,
            isNewAccountFlow: Boolean = false,
            isRemote: Boolean = false
        ) : this(
            phone = phone,
            maskedPhone = maskedPhone,
            sid = sid,
            askPassword = false,
            validatePhoneResult = validatePhoneResult,
            canSkipPassword = canSkipPassword,
            isNewAccountFlow = isNewAccountFlow,
            isRemote = isRemote
        )

        constructor(
            phone: String,
            maskedPhone: String,
            sid: String,
            askPassword: Boolean,
            validatePhoneResult: VkAuthValidatePhoneResult?,
            canSkipPassword: Boolean,
            isNewAccountFlow: Boolean,
            isRemote: Boolean
        ) : super(phone, maskedPhone, sid, askPassword, validatePhoneResult, canSkipPassword, isNewAccountFlow, isRemote) {
            this.phone = phone
        }

        private val phone: String

        override fun getPhone(): String {
            return phone
        }

        override fun writeToStream(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedPhone)
            s.writeString(sid)
            // Each boolean is written as a single byte, 1 or 0, and deserialize reads it back with
            // readBoolean at the same position.
            s.writeByte((if (askPassword) 1 else 0).toByte())
            // Written between the askPassword byte and the three trailing flags; deserialize reads
            // it back at that same point, using VkAuthValidatePhoneResult's class loader.
            s.writeParcelable(validatePhoneResult)
            s.writeByte((if (canSkipPassword) 1 else 0).toByte())
            s.writeByte((if (isNewAccountFlow) 1 else 0).toByte())
            s.writeByte((if (isRemote) 1 else 0).toByte())
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Phone> = object : Serializer.Creator<Phone> {
                override fun deserialize(s: Serializer): Phone {
                    val login = s.readString()!!
                    val maskedPhone = s.readString()!!
                    val sid = s.readString()!!
                    val askPassword = s.readBoolean()
                    val validatePhoneResult = s.readParcelable<VkAuthValidatePhoneResult>(
                        VkAuthValidatePhoneResult::class.java.classLoader
                    )
                    val canSkipPassword = s.readBoolean()
                    val isNewAccountFlow = s.readBoolean()
                    val isRemote = s.readBoolean()
                    // The full constructor is used so that askPassword is restored from the
                    // stream, not forced to false by the short constructor.
                    return Phone(
                        login,
                        maskedPhone,
                        sid,
                        askPassword,
                        validatePhoneResult,
                        canSkipPassword,
                        isNewAccountFlow,
                        isRemote
                    )
                }

                override fun newArray(size: Int): Array<Phone?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Login leaves askPassword, validatePhoneResult and isRemote at their base defaults (false,
     * null and false) and neither writes nor reads them.
     */
    class Login(
        login: String,
        maskedPhone: String,
        sid: String,
        canSkipPassword: Boolean,
        isNewAccountFlow: Boolean
    ) : VerificationScreenData(
        login = login,
        maskedPhone = maskedPhone,
        sid = sid,
        canSkipPassword = canSkipPassword,
        isNewAccountFlow = isNewAccountFlow
    ) {
        override fun writeToStream(s: Serializer) {
            s.writeString(login)
            s.writeString(maskedPhone)
            s.writeString(sid)
            s.writeByte((if (canSkipPassword) 1 else 0).toByte())
            s.writeByte((if (isNewAccountFlow) 1 else 0).toByte())
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Login> = object : Serializer.Creator<Login> {
                override fun deserialize(s: Serializer): Login {
                    val login = s.readString()!!
                    val maskedPhone = s.readString()!!
                    val sid = s.readString()!!
                    // Reads the two flag bytes in the order writeToStream wrote them,
                    // canSkipPassword first.
                    val canSkipPassword = s.readBoolean()
                    val isNewAccountFlow = s.readBoolean()
                    return Login(login, maskedPhone, sid, canSkipPassword, isNewAccountFlow)
                }

                override fun newArray(size: Int): Array<Login?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * isLoggedIn is a val initialised to false with no override here, so it stays false for every
     * variant.
     */
    val isLoggedIn = false
}
