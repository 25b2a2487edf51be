/*
 * Carries an optional title and a list of media chooser options as a Parcelable argument. The
 * parcel holds the title, then a count, then one enum name per option, and CREATOR reads the same
 * sequence back to rebuild the list in its original order. Equality and hash combine both fields.
 */
package ru.melvilor.dmbonus.nav.model.mediachooser

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption

class MediaChooserArguments(
    val title: String?,
    val options: List<MediaChooserOption>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaChooserArguments) return false

        if (title != other.title) return false
        // List equality is order-sensitive, so the same options in another order make a different
        // argument.
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String = "MediaChooserArguments(title=${title}, options=${options})"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Options are written as a count followed by their enum names
        out.writeInt(options.size)
        for (option in options) {
            out.writeString(option.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaChooserArguments> = object : Parcelable.Creator<MediaChooserArguments> {
            override fun createFromParcel(parcel: Parcel): MediaChooserArguments {
                val title = parcel.readString()
                val size = parcel.readInt()
                val options = ArrayList<MediaChooserOption>(size)
                for (index in 0 until size) {
                    // An unknown name makes valueOf throw, for example when a parcel holds a name
                    // that is no longer a constant. A count of zero skips the loop and yields an
                    // empty list.
                    options.add(MediaChooserOption.valueOf(parcel.readString()!!))
                }
                return MediaChooserArguments(
                    title = title,
                    options = options
                )
            }

            override fun newArray(size: Int): Array<MediaChooserArguments?> = arrayOfNulls(size)
        }
    }
}
