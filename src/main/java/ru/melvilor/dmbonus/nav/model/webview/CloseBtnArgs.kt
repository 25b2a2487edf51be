/*
 * Describes how a web view close button looks: hidden, default, or with custom colours and icon.
 * Every variant is Parcelable. The two singletons write one placeholder int, which their CREATOR
 * reads and discards before returning the same instance. Custom writes and reads its three ints in
 * a fixed order.
 */
package ru.melvilor.dmbonus.nav.model.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

sealed interface CloseBtnArgs : Parcelable {

    /**
     * A singleton object, so unparcelling must hand back this same instance rather than build a
     * new one.
     */
    object Hidden : CloseBtnArgs {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            // The value is never interpreted; it only has to match the single readInt in CREATOR.
            writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<Hidden> {
            override fun createFromParcel(source: Parcel): Hidden {
                // Consumes the placeholder from writeToParcel so that any data after it in the
                // same Parcel stays aligned.
                source.readInt()
                return Hidden
            }
            override fun newArray(size: Int) = arrayOfNulls<Hidden>(size)
        }
    }

    object Default : CloseBtnArgs {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {
            override fun createFromParcel(source: Parcel): Default {
                // Same pairing as Hidden: the int is read only to move the Parcel position past
                // it.
                source.readInt()
                return Default
            }
            override fun newArray(size: Int) = arrayOfNulls<Default>(size)
        }
    }

    /**
     * A data class, so two Custom values with equal colours and icon compare equal.
     */
    data class Custom(
        @ColorInt val backgroundColor: Int,
        @ColorInt val iconColor: Int,
        @DrawableRes val icon: Int,
    ) : CloseBtnArgs {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            // Writes backgroundColor, iconColor, then icon, and CREATOR reads the same sequence;
            // because all three are plain ints, swapping two writes would silently swap the values
            // with no error.
            writeInt(backgroundColor)
            writeInt(iconColor)
            writeInt(icon)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                override fun createFromParcel(source: Parcel) =
                    Custom(
                        backgroundColor = source.readInt(),
                        iconColor = source.readInt(),
                        icon = source.readInt(),
                    )
                override fun newArray(size: Int) = arrayOfNulls<Custom>(size)
            }
        }
    }
}
