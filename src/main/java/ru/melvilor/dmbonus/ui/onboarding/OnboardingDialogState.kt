/*
 * Holds what one onboarding hint needs: optional texts, the highlighted rectangle, its corner
 * radius, the preferred tooltip side, a key and a flag about bottom navigation updates. Parcelable
 * is implemented by hand, so the write and read methods must stay in step.
 */
package ru.melvilor.dmbonus.ui.onboarding

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.commons.Rectangle

data class OnboardingDialogState(
    val title: String?,
    val description: String?,
    val rectangle: Rectangle,
    val cornerRadius: Int = 0,
    val prefferedTooltipLayout: TooltipLayout = TooltipLayout.BELOW_RECTANGLE,
    val forKey: String,
    val isCloseIfBottonNavigationUpdated: Boolean = false
) : Parcelable {

    enum class TooltipLayout {
        BELOW_RECTANGLE, ABOVE_RECTANGLE;
    }

    /**
     * The field order here is the contract with createFromParcel, which reads in the same order.
     * The enum is stored as its name and the Boolean as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(rectangle, flags)
        parcel.writeInt(cornerRadius)
        parcel.writeString(prefferedTooltipLayout.name)
        parcel.writeString(forKey)
        parcel.writeInt(if (isCloseIfBottonNavigationUpdated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingDialogState> {
        override fun createFromParcel(parcel: Parcel): OnboardingDialogState {
            // Reads back in write order. A null rectangle, layout name or key fails on !!, and an
            // unknown layout name makes valueOf throw IllegalArgumentException.
            return OnboardingDialogState(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OnboardingDialogState::class.java.classLoader)!!,
                parcel.readInt(),
                TooltipLayout.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OnboardingDialogState?> {
            return arrayOfNulls(size)
        }
    }
}
