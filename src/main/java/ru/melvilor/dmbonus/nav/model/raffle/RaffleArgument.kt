/*
 * Defines the navigation arguments for the raffle screens and sheets as a closed set of Parcelable
 * classes. Each one carries an alias plus its own text or codes. Every subclass writes its fields
 * to a Parcel in a fixed order in writeToParcel, and its CREATOR reads them back in that same
 * order, so the two lists must always change together. Required strings are read with !!, and
 * booleans travel as ints, where any nonzero value reads as true. InfoSheetArgument nests two
 * ButtonArgument values that are written inline, with no type tag or null marker.
 */
package ru.melvilor.dmbonus.nav.model.raffle

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so the set of raffle arguments is fixed; the base class has no CREATOR, so each subclass
 * supplies its own, which is looked up on the concrete class when the Parcel is read.
 */
sealed class RaffleArgument : Parcelable {

    /**
     * Carries only the alias, so its parcel holds a single string.
     */
    class InitScreenArgument(
        val alias: String
    ) : RaffleArgument() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(alias)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitScreenArgument> {
                // readString()!! throws a NullPointerException if the slot held null;
                // writeToParcel only ever writes the non-null alias here, so a round trip
                // succeeds.
                override fun createFromParcel(source: Parcel) =
                    InitScreenArgument(
                        alias = source.readString()!!,
                    )
                override fun newArray(size: Int) = arrayOfNulls<InitScreenArgument>(size)
            }
        }
    }

    class InfoSheetArgument(
        val alias: String,
        val title: String,
        val description: String,
        val lottieUrl: String,
        val firstButton: ButtonArgument,
        val secondButton: ButtonArgument,
        val isCancelable: Boolean,
        val isDismissible: Boolean,
    ) : RaffleArgument() {
        override fun describeContents() = 0
        /**
         * Writes alias, title, description, lottieUrl, both buttons, then the two flags; CREATOR
         * reads exactly this sequence, and adding a field in one place but not the other shifts
         * every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(alias)
            writeString(title)
            writeString(description)
            writeString(lottieUrl)
            // Buttons are written inline through their own writeToParcel rather than
            // writeParcelable, so no class name or null marker precedes them and both buttons must
            // be present.
            firstButton.writeToParcel(this, flags)
            secondButton.writeToParcel(this, flags)
            // Encodes true as 1 and false as 0.
            writeInt(if (isCancelable) 1 else 0)
            writeInt(if (isDismissible) 1 else 0)
        }
        /**
         * Nested button model in which subtitle and hint are the only nullable fields, and the
         * three flags default to false.
         */
        class ButtonArgument(
            val text: String,
            val subtitle: String? = null,
            val hint: String? = null,
            val link: String,
            val isEnabled: Boolean = false,
            val isVisible: Boolean = false,
            val isLoading: Boolean = false,
        ) : Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
                writeString(text)
                // writeString accepts null here, and the matching reads in CREATOR skip !! so
                // these two fields stay nullable after a round trip.
                writeString(subtitle)
                writeString(hint)
                writeString(link)
                // Example: isEnabled true, isVisible false and isLoading true write 1, 0, 1;
                // reading compares each value to 0 and restores true, false, true.
                writeInt(if (isEnabled) 1 else 0)
                writeInt(if (isVisible) 1 else 0)
                writeInt(if (isLoading) 1 else 0)
            }
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ButtonArgument> {
                    override fun createFromParcel(source: Parcel) =
                        ButtonArgument(
                            text = source.readString()!!,
                            subtitle = source.readString(),
                            hint = source.readString(),
                            link = source.readString()!!,
                            isEnabled = source.readInt() != 0,
                            isVisible = source.readInt() != 0,
                            isLoading = source.readInt() != 0,
                        )
                    override fun newArray(size: Int) = arrayOfNulls<ButtonArgument>(size)
                }
            }
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InfoSheetArgument> {
                override fun createFromParcel(source: Parcel) =
                    InfoSheetArgument(
                        alias = source.readString()!!,
                        title = source.readString()!!,
                        description = source.readString()!!,
                        lottieUrl = source.readString()!!,
                        firstButton = ButtonArgument.CREATOR.createFromParcel(source),
                        secondButton = ButtonArgument.CREATOR.createFromParcel(source),
                        isCancelable = source.readInt() != 0,
                        isDismissible = source.readInt() != 0,
                    )
                override fun newArray(size: Int) = arrayOfNulls<InfoSheetArgument>(size)
            }
        }
    }

    /**
     * Holds four required strings, including an emptyDescription separate from description,
     * written and read in declaration order.
     */
    class HistorySheetArgument(
        val alias: String,
        val title: String,
        val description: String,
        val emptyDescription: String,
    ) : RaffleArgument() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(alias)
            writeString(title)
            writeString(description)
            writeString(emptyDescription)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HistorySheetArgument> {
                override fun createFromParcel(source: Parcel) =
                    HistorySheetArgument(
                        alias = source.readString()!!,
                        title = source.readString()!!,
                        description = source.readString()!!,
                        emptyDescription = source.readString()!!,
                    )
                override fun newArray(size: Int) = arrayOfNulls<HistorySheetArgument>(size)
            }
        }
    }

    /**
     * Pairs the alias with a code; both are non-null strings, and alias is written first.
     */
    class PrizeScreenArgument(
        val alias: String,
        val code: String,
    ) : RaffleArgument() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(alias)
            writeString(code)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PrizeScreenArgument> {
                override fun createFromParcel(source: Parcel) =
                    PrizeScreenArgument(
                        alias = source.readString()!!,
                        code = source.readString()!!,
                    )
                override fun newArray(size: Int) = arrayOfNulls<PrizeScreenArgument>(size)
            }
        }
    }

    /**
     * Same layout as PrizeScreenArgument plus a trailing description, so its parcel holds three
     * strings in the order alias, code, description.
     */
    class EmailSheetArgument(
        val alias: String,
        val code: String,
        val description: String,
    ) : RaffleArgument() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(alias)
            writeString(code)
            writeString(description)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EmailSheetArgument> {
                override fun createFromParcel(source: Parcel) =
                    EmailSheetArgument(
                        alias = source.readString()!!,
                        code = source.readString()!!,
                        description = source.readString()!!,
                    )
                override fun newArray(size: Int) = arrayOfNulls<EmailSheetArgument>(size)
            }
        }
    }
}
