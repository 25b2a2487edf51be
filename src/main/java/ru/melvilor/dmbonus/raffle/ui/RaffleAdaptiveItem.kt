/*
 * Defines the render state of an adaptive raffle card shown in a recycler list. State bundles
 * everything one card shows: background image or color, a lottie value, title and optional texts,
 * label, buttons and a click handler. It also carries fixed margins and a 16 dp radius. It
 * implements TrackableRecyclerItemChild by returning its id and a null view class. Equality, hash
 * and string form are written by hand over every field, including the fixed ones, so two states
 * are equal only when all of them match.
 */
package ru.melvilor.dmbonus.raffle.ui


import com.airbnb.lottie.f

import kotlin.Unit

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState
import androidx.compose.ui.unit.DpRect

/**
 * Serves only as a namespace: State is its one member.
 */
internal class RaffleAdaptiveItem {

    class State(
        val id: String,
        val paddings: DpRect,
        val backgroundImage: ImageValue?,
        val backgroundColor: ColorValue,
        val lottie: f?,
        val titleDmTextItemState: DmTextItem.State,
        val additionalDmTextItemState: DmTextItem.State?,
        val trailingIconValue: ImageValue?,
        val topTextDmTextItemState: DmTextItem.State?,
        val labelItemState: LabelItem.State?,
        val buttonItemState: ButtonItem.State?,
        val actionButtonState: ButtonIconItem.State?,
        val advertisementState: DmTextItem.State?,
        val onClickItem: Function0<Unit>?,
        override val trackableState: VisibilityState
    ) : TrackableRecyclerItemChild {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * These three values are the same for every instance: adaptiveItemMargins, a 16 dp radius
         * and no container background resource. They still take part in equals, hashCode and
         * toString, although they cannot differ between two states.
         */
        val margins = Dimens2.adaptiveItemMargins
        val radius = ViewDimension.Dp(16)
        val containerBackgroundResId: Int? = null

        /**
         * Checks for the same reference first, then compares field by field and stops at the first
         * mismatch. onClickItem is compared with the function object's own equals, so two states
         * holding different function instances are unequal even when every other field matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is State) return false

            if (id != other.id) return false
            if (paddings != other.paddings) return false
            if (margins != other.margins) return false
            if (radius != other.radius) return false
            if (containerBackgroundResId != other.containerBackgroundResId) return false
            if(backgroundImage != other.backgroundImage) return false
            if(backgroundColor != other.backgroundColor) return false
            if(lottie != other.lottie) return false
            if(titleDmTextItemState != other.titleDmTextItemState) return false
            if(additionalDmTextItemState != other.additionalDmTextItemState) return false
            if(trailingIconValue != other.trailingIconValue) return false
            if(topTextDmTextItemState != other.topTextDmTextItemState) return false
            if(labelItemState != other.labelItemState) return false
            if(buttonItemState != other.buttonItemState) return false
            if(actionButtonState != other.actionButtonState) return false
            if(advertisementState != other.advertisementState) return false
            if(onClickItem != other.onClickItem) return false
            if (trackableState != other.trackableState) return false
            return true
        }

        /**
         * Folds the same fields that equals reads, in the same order, with a multiplier of 31, so
         * equal states hash alike. Nullable fields use Kotlin's null-safe hashCode, which gives 0
         * for null. For example, a running result of 2 followed by a field hash of 5 becomes 31 *
         * 2 + 5 = 67.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + paddings.hashCode()
            result = 31 * result + margins.hashCode()
            result = 31 * result + radius.hashCode()
            result = 31 * result + (containerBackgroundResId?.hashCode() ?: 0)
            result = 31 * result + backgroundImage.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + lottie.hashCode()
            result = 31 * result + titleDmTextItemState.hashCode()
            result = 31 * result + additionalDmTextItemState.hashCode()
            result = 31 * result + trailingIconValue.hashCode()
            result = 31 * result + topTextDmTextItemState.hashCode()
            result = 31 * result + labelItemState.hashCode()
            result = 31 * result + buttonItemState.hashCode()
            result = 31 * result + actionButtonState.hashCode()
            result = 31 * result + advertisementState.hashCode()
            result = 31 * result + onClickItem.hashCode()
            result = 31 * result + trackableState.hashCode()
            return result
        }

        /**
         * Lists every field in the order equals compares them, including the fixed margins, radius
         * and containerBackgroundResId.
         */
        override fun toString(): String {
            return "State(id=${id}, paddings=$paddings, margins=$margins, " +
                    "radius=$radius, containerBackgroundResId=$containerBackgroundResId, " +
                    "backgroundImage=$backgroundImage, backgroundColor=$backgroundColor, lottie=$lottie, " +
                    "titleDmTextItemState=$titleDmTextItemState, additionalDmTextItemState=$additionalDmTextItemState, " +
                    "trailingIconValue=$trailingIconValue, topTextDmTextItemState=$topTextDmTextItemState, " +
                    "labelItemState=$labelItemState, buttonItemState=$buttonItemState, actionButtonState=$actionButtonState, " +
                    "advertisementState=$advertisementState, onClickItem=${onClickItem}, trackableState=$trackableState)"
        }

    }

}
