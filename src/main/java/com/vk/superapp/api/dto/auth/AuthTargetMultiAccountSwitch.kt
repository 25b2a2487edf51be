/*
 * Defines the multi-account modes an authorization can carry, each Parcelable so it can travel
 * inside an AuthTarget. None is the only variant whose isMultiAccountEnabled is false, and the
 * four Switch objects and Add all report true. Each singleton object writes a filler int 1, and
 * its creator reads and discards that int and returns the same instance, so identity holds after
 * unparceling. Add alone carries state: its isEnabled flag, stored as 1 or 0.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * This is a set of parameters for multi-account, which determine whether multi-account is available during the session.
 */
interface AuthTargetMultiAccountSwitch : Parcelable {

    /**
     * AuthTarget reads this once to fill its allowsMultiAccount field.
     */
    val isMultiAccountEnabled: Boolean

    /**
     * Multi-account is disabled
     */
    object None : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = false

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a filler int so this slot in the parcel is not empty. The creator must read
            // exactly this one int back, or any fields written after it go out of step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            // Consumes the filler int and returns the singleton itself rather than a new object,
            // so an identity check against None still matches after a round trip.
            override fun createFromParcel(parcel: Parcel): None = None.also { parcel.readInt() }
            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    object SwitchLogoutSwitcher : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchLogoutSwitcher> = object : Parcelable.Creator<SwitchLogoutSwitcher> {
            override fun createFromParcel(parcel: Parcel): SwitchLogoutSwitcher = SwitchLogoutSwitcher.also { parcel.readInt() }
            override fun newArray(size: Int): Array<SwitchLogoutSwitcher?> = arrayOfNulls(size)
        }
    }

    object SwitchManual : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchManual> = object : Parcelable.Creator<SwitchManual> {
            override fun createFromParcel(parcel: Parcel): SwitchManual = SwitchManual.also { parcel.readInt() }
            override fun newArray(size: Int): Array<SwitchManual?> = arrayOfNulls(size)
        }
    }

    object SwitchPush : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchPush> = object : Parcelable.Creator<SwitchPush> {
            override fun createFromParcel(parcel: Parcel): SwitchPush = SwitchPush.also { parcel.readInt() }
            override fun newArray(size: Int): Array<SwitchPush?> = arrayOfNulls(size)
        }
    }

    object SwitchUnknown : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchUnknown> = object : Parcelable.Creator<SwitchUnknown> {
            override fun createFromParcel(parcel: Parcel): SwitchUnknown = SwitchUnknown.also { parcel.readInt() }
            override fun newArray(size: Int): Array<SwitchUnknown?> = arrayOfNulls(size)
        }
    }

    /**
     * Unlike the objects, Add reports multi-account as enabled whatever isEnabled holds. The
     * isEnabled value only travels through the parcel.
     */
    class Add(val isEnabled: Boolean) : AuthTargetMultiAccountSwitch {
        override val isMultiAccountEnabled: Boolean
            get() = true

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Add> = object : Parcelable.Creator<Add> {
                // Any nonzero int decodes as true, so a flag written as 1 comes back as isEnabled
                // = true and 0 comes back as false.
                override fun createFromParcel(parcel: Parcel): Add = Add(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
            }
        }
    }
}
