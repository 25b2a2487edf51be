/*
 * Bundles the sign-up phone, gender, birthday and avatar Uri for passing between components.
 * serializeTo writes the four fields in order, and CREATOR reads them back in the same order.
 * equals, hashCode and toString all use the same four fields, so equal instances hash alike.
 */
package com.vk.auth.main

import android.net.Uri
import com.vk.core.serialize.Serializer
import com.vk.superapp.core.api.models.BackClickHandler
import com.vk.superapp.multiaccount.api.SimpleDate
import java.util.Locale

/**
 * Данные регистрации.
 *
 * @param phone Номер телефона.
 * @param gender Пол.
 * @param birthday Дата рождения.
 * @param avatarUri Uri аватара.
 */
class SignUpData(
    val phone: String?,
    val gender: BackClickHandler,
    val birthday: SimpleDate?,
    val avatarUri: Uri?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        // gender is non-null and is written as its value string; when read back, it goes through a
        // lookup by enum constant name.
        s.writeString(gender.value)
        s.writeParcelable(birthday)
        s.writeParcelable(avatarUri)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpData) return false

        if (phone != other.phone) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (avatarUri != other.avatarUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phone?.hashCode() ?: 0
        result = 31 * result + gender.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (avatarUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignUpData(phone=$phone, gender=$gender, birthday=$birthday, avatarUri=$avatarUri)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUpData> {
            override fun createFromSerializer(s: Serializer) = SignUpData(
                phone = s.readString(),
                gender = s.readString()?.let { serialized -> runCatching { BackClickHandler.valueOf(serialized.uppercase(Locale.US)) }.getOrNull() }
                    ?: BackClickHandler.UNDEFINED,
                birthday = s.readParcelable<SimpleDate>(SimpleDate::class.java.classLoader),
                avatarUri = s.readParcelable<Uri>(Uri::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<SignUpData?>(size)
        }
    }
}
