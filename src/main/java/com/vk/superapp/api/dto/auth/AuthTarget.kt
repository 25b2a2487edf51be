package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.vk.api.sdk.auth.AccountProfileType

/**
 * Parameters of an authorization, including whether multiple accounts may be used.
 */
data class AuthTarget @JvmOverloads constructor(

    /**
     * Type of user account
     */
    val accountProfileType: AccountProfileType = AccountProfileType.NORMAL,

    /**
     * Is direct login enabled
     */
    val isDirectLogin: Boolean = false,

    /**
     * Set of parameters that determine whether multi-account is available for this launch.
     *
     * See [AuthTargetMultiAccountSwitch] and its inheritors.
     *
     * Default is [None]
     *
     */

    val multiAccountSwitch: AuthTargetMultiAccountSwitch = AuthTargetMultiAccountSwitch.None,

    /**
     * Is current login used in exchange sign scenario
     */
    val isExchangeLogin: Boolean = false
) : Parcelable {

    /**
     * Taken once from the switch when the object is built. It is not parcelled, so it is
     * recomputed when the switch is read back.
     */
    val allowsMultiAccount = multiAccountSwitch.isMultiAccountEnabled

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: profile type name, direct-login flag, switch,
     * exchange-login flag. Each flag is written as the int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by enum name. Reading calls valueOf, which throws if the name is not an
        // AccountProfileType constant.
        out.writeString(accountProfileType.name)
        out.writeInt(if (isDirectLogin) 1 else 0)
        // writeParcelable records the concrete class, so the reader uses the right object's or
        // Add's CREATOR.
        out.writeParcelable(multiAccountSwitch, flags)
        out.writeInt(if (isExchangeLogin) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthTarget> = object : Parcelable.Creator<AuthTarget> {
            override fun createFromParcel(parcel: Parcel): AuthTarget = AuthTarget(
                AccountProfileType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable<AuthTargetMultiAccountSwitch>(AuthTarget::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AuthTarget?> = arrayOfNulls(size)
        }
    }
}
