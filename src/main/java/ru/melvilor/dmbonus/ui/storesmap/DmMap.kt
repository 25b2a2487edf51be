/*
 * Data model and contracts for a stores map. A State snapshot carries placemarks, an optional
 * focused placemark id and an optional camera instruction. A View renders it through bindState and
 * can report the outcome to a BindStateListener.
 */
package ru.melvilor.dmbonus.ui.storesmap

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.map.CameraPosition
import ru.melvilor.dmbonus.ext.orZeroInt

class DmMap {

    data class State(
        val id: Int,
        val placeMarks: List<PlaceMark>,
        val focusPlaceMarkId: String? = null,
        val moveBoundingBox: Boolean = true,
        val cameraPositionState: CameraPositionState? = null
    ) {
        companion object {
            /**
             * Extension on a nullable State, so it can be called on the previous state even before
             * one exists.
             */
            fun State?.nextId() = this?.id.orZeroInt() + 1
        }
    }

    /**
     * A camera move is one of these sealed cases, so a `when` over them can be exhaustive.
     */
    sealed interface CameraPositionState {

        data class ToPosition(
            val cameraPosition: CameraPosition,
            val animate: Boolean = false
        ) : CameraPositionState

        data class ToPlaceMarks(
            val placeMarks: List<PlaceMark>,
            val animate: Boolean = false
        ) : CameraPositionState

        data class ToBoundingBox(
            val boundingBox: BoundingBox,
        ) : CameraPositionState

        data class SavedPosition(
            val cameraPosition: CameraPosition
        ) : CameraPositionState

    }

    /**
     * Coordinates default to null. clickAction is a function, so equality with another placemark
     * depends on sharing the same lambda instance.
     */
    data class PlaceMark(
        val id: String,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val pin: Pin,
        val isOutOfCluster: Boolean = false,
        val clickAction: (() -> Unit)? = null
    )

    data class RegionPlaceMark(
        val title: String?,
        val latitude: Double,
        val longitude: Double,
        val iso: String,
        val possCount: Int,
        val isVisible: Boolean,
        val clickAction: () -> Unit
    )

    interface View {
        /**
         * The listener defaults to null, so callers may skip result callbacks.
         */
        fun bindState(state: State, bindStateListener: BindStateListener? = null)
    }

    interface BindStateListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }

}
