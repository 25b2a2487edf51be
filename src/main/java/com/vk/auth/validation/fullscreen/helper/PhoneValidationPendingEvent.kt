/*
 * Stores a phone-validation outcome as a Parcelable so it can be sent later. resolve() passes it
 * to AuthEventDispatcher listeners, which receive either onPhoneValidationComplete or
 * onPhoneValidationError. Each variant writes exactly one value to the parcel, and its creator
 * reads that same value back.
 */
package com.vk.auth.validation.fullscreen.helper

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.main.AuthEventDispatcher
import com.vk.auth.validation.PhoneValidationError
import com.vk.auth.validation.VkPhoneValidationCompleteResult

interface PhoneValidationPendingEvent : Parcelable {
    fun resolve()

    class Success(val result: VkPhoneValidationCompleteResult) : PhoneValidationPendingEvent {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
        }

        override fun resolve() {
            AuthEventDispatcher.dispatch {
                it.onPhoneValidationComplete(result)
            }
        }

        // Returning 0 declares that the parcel contains no file descriptors.
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(result, flags)
        }

        class SuccessCreator : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(
                    parcel.readParcelable(Success::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }

    class Error(val reason: PhoneValidationError) : PhoneValidationPendingEvent {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
        }

        override fun resolve() {
            AuthEventDispatcher.dispatch {
                it.onPhoneValidationError(reason)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the enum constant's name is stored, so the parcel does not depend on enum
            // ordinals.
            out.writeString(reason.name)
        }

        class ErrorCreator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(
                    PhoneValidationError.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }
}
