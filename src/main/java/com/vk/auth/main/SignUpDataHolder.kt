/*
 * Collects everything entered during sign-up in mutable fields that screens fill in over the
 * course of the flow, and lets the whole set travel through a Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that order into a fresh holder, so any
 * added field needs a matching write and read at the same position. isAgreed, isSaved and
 * isLoggingIn are not written, so a restored holder has them false.
 */
package com.vk.auth.main

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.superapp.core.api.models.BackClickHandler
import com.vk.superapp.core.api.models.ScrollChangeListener
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.core.api.models.SignUpParams
import com.vk.superapp.multiaccount.api.SimpleDate
import java.io.Serializable
import java.util.Locale

/**
 * DTO для хранения данных регистрации.
 */
class SignUpDataHolder() : Parcelable {

    var country: Country? =
        null // Страна, из которой происходит регистрация.
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var isMale: Boolean = false
    var avatarUri: Uri? = null
    var password: String? = null // Пароль пользователя.
    var email: String? = null
    var referralCode: String? = null // Реферальный код.
    var gender: BackClickHandler =
        BackClickHandler.UNDEFINED // Пол.
    var birthday: SimpleDate? = null // Дата рождения
    var middleName: String? = null // Отчество
    var maidenName: String? = null // Девичья фамилия
    var incompleteFields: List<ScrollChangeListener> =
        ScrollChangeListener.DEFAULT_FIELDS  // Незаполненные требуемые поля.
    /**
     * A val, so the list instance is never replaced; restoring from a Parcel appends the read
     * items to it.
     */
    val pendingFields =
        ArrayList<Serializable>()  // Поля, ожидающие проверки.
    var isAgreed: Boolean =
        false // true - если пользователь согласился с условиями использования, false - в противном случае.
    var isPasswordRequired: Boolean =
        false // false - если пароль не требуется.
    var incompleteFieldsModel: SignUpIncompleteFieldsModel? =
        null // модель, в которой описан список незаполненных полей на форме
    var sessionId: String? = null // сессия для связи с сервером.
    var language: String? = null
    var isCompleted: Boolean =
        false // Заполнены ли все поля.
    var isSaved: Boolean = false
    var isLoggingIn: Boolean = false
    /**
     * originalMetaInfo keeps the value last passed to updateMetaInfo, while metaInfo can be
     * changed on its own afterwards; both start as EMPTY.
     */
    var originalMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var metaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var signUpParams: SignUpParams? = null

    // Sets both the original and the current meta info.
    fun updateMetaInfo(value: VkAuthMetaInfo) {
        originalMetaInfo = value
        metaInfo = value
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(country, 0)
        writeString(firstName)
        writeString(lastName)
        writeString(phone)
        // Booleans go out as int 1 or 0, and CREATOR maps only 1 back to true.
        writeInt(if (isMale) 1 else 0)
        writeParcelable(avatarUri, 0)
        writeString(password)
        writeString(email)
        writeString(referralCode)
        // Gender is stored by enum constant name and read back by an upper-cased name lookup that
        // falls back to UNDEFINED.
        writeString(gender.name)
        writeParcelable(birthday, 0)
        writeString(middleName)
        writeString(maidenName)
        // Each list is written as its size followed by every element through writeSerializable,
        // which is the layout readSerializableList expects.
        writeInt(incompleteFields.size)
        for (item in incompleteFields) {
            writeSerializable(item)
        }
        writeInt(pendingFields.size)
        for (item in pendingFields) {
            writeSerializable(item)
        }
        writeInt(if (isPasswordRequired) 1 else 0)
        writeParcelable(incompleteFieldsModel, 0)
        writeString(sessionId)
        writeParcelable(originalMetaInfo, 0)
        writeParcelable(metaInfo, 0)
        writeInt(if (isCompleted) 1 else 0)
        writeString(language)
        writeParcelable(signUpParams, 0)
        // Ends the with block with Unit so the expression-bodied writeToParcel keeps the Unit
        // return type of the interface method.
        Unit
    }

    class SerializableListReader {

        companion object {

            @Suppress("UNCHECKED_CAST")
            fun <T : Serializable> readSerializableList(parcel: Parcel): ArrayList<T> {
                val size = parcel.readInt()
                val result = ArrayList<T>(size)
                for (i in 0 until size) {
                    val item = parcel.readSerializable() as T
                    result.add(item)
                }
                return result
            }

        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignUpDataHolder> {
            // Builds a new holder with default values and overwrites each field in write order;
            // fields absent from the parcel keep their defaults.
            override fun createFromParcel(s: Parcel) = SignUpDataHolder().apply {
                country = s.readParcelable(Country::class.java.classLoader)
                firstName = s.readString()
                lastName = s.readString()
                phone = s.readString()
                isMale = s.readInt() == 1
                avatarUri = s.readParcelable(Uri::class.java.classLoader)
                password = s.readString()
                email = s.readString()
                referralCode = s.readString()
                gender =
                    s.readString()?.let { runCatching { BackClickHandler.valueOf(it.uppercase(Locale.US)) }.getOrNull() }
                        ?: BackClickHandler.UNDEFINED
                birthday = s.readParcelable(SimpleDate::class.java.classLoader)
                middleName = s.readString()
                maidenName = s.readString()
                incompleteFields = SerializableListReader.readSerializableList(s)
                pendingFields.addAll(SerializableListReader.readSerializableList(s))
                isPasswordRequired = s.readInt() == 1
                incompleteFieldsModel = s.readParcelable(
                    SignUpIncompleteFieldsModel::class.java.classLoader
                )
                sessionId = s.readString()
                // updateMetaInfo sets both fields to the first stored value, then the next line
                // overwrites metaInfo with the second, so the two are restored independently; a
                // missing value becomes EMPTY.
                updateMetaInfo(s.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.EMPTY)
                metaInfo = s.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.EMPTY
                isCompleted = s.readInt() == 1
                language = s.readString()
                signUpParams = s.readParcelable(SignUpParams::class.java.classLoader)
            }

            override fun newArray(size: Int) = arrayOfNulls<SignUpDataHolder?>(size)
        }
    }
}
