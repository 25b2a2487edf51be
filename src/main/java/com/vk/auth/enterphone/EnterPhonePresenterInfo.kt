/*
 * Carries the input state for the phone-entry screen in three variants, each holding an optional
 * phone plus its own extra data, and makes them parcelable. Writing goes through serializeTo: the
 * base class writes the phone first, and each subclass calls super before appending its own
 * fields. Reading happens in each subclass's Parcelable.Creator, which must pull the fields back
 * from the Parcel in that same order.
 */
package com.vk.auth.enterphone

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.j
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

/**
 * phone may be null, and it is always the first field written, ahead of any subclass data.
 */
sealed class EnterPhonePresenterInfo(val phone: String?) : Serializer.StreamParcelableAdapter() {
    class Auth(
        val authState: VkAuthState,
        phone: String?
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeParcelable(authState)
        }

        companion object {
            @JvmField
            val CREATOR = AuthCreator()
        }

        class AuthCreator : Parcelable.Creator<Auth> {
            override fun newArray(size: Int) = arrayOfNulls<Auth?>(size)

            // The phone is read before the auth state.
            override fun createFromParcel(parcel: Parcel) = Auth(
                phone = parcel.readString(),
                authState = j.a(VkAuthState::class.java, parcel) as VkAuthState
            )
        }
    }

    class SignUp(
        phone: String?,
        val country: Country?,
        val note: String?
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            // country is nullable; SignUpCreator reads it back with Country's class loader,
            // between the phone and note strings.
            s.writeParcelable(country)
            s.writeString(note)
        }

        companion object {
            @JvmField
            val CREATOR = SignUpCreator()
        }

        class SignUpCreator : Parcelable.Creator<SignUp> {
            override fun newArray(size: Int) = arrayOfNulls<SignUp?>(size)

            /**
             * Arguments are read in the order serializeTo wrote them: phone, then country, then
             * note.
             */
            override fun createFromParcel(parcel: Parcel) = SignUp(
                parcel.readString(),
                parcel.readParcelable<Country>(Country::class.java.classLoader),
                parcel.readString()
            )
        }
    }

    class Validate(
        phone: String?,
        val isEnabled: Boolean
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            // Stored as one byte, 1 for true and 0 for false; ValidateCreator treats any nonzero
            // byte as true.
            s.writeByte(if (isEnabled) 1.toByte() else 0.toByte())
        }


        companion object {
            @JvmField
            val CREATOR = ValidateCreator()
        }

        class ValidateCreator : Parcelable.Creator<Validate> {
            override fun newArray(size: Int) = arrayOfNulls<Validate?>(size)

            override fun createFromParcel(parcel: Parcel) = Validate(
                parcel.readString(),
                parcel.readByte() != 0.toByte()
            )
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
    }
}
