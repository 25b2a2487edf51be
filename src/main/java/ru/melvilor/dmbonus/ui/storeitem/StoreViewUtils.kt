/*
 * Stateless helpers shared by the store item views. They turn a distance in meters into display
 * text, rebuild a metro container from a list of stations, and group metro entries into
 * StoreItem.Metro values.
 */
package ru.melvilor.dmbonus.ui.storeitem

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.MetroInfo
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.utils.logException

object StoreViewUtils {

    /**
     * A null distance hides the text view. If formatting throws, the exception is logged and the
     * view is hidden.
     */
    fun fillDistance(distanceTextView: TextView, distance: Float?) {
        when (distance) {
            null -> {
                distanceTextView.isGone = true
            }
            else -> {
                try {
                    val distanceText = getTextDistance(distance)
                    distanceTextView.text = distanceText
                    distanceTextView.isGone = false
                } catch (e: Exception) {
                    logException(e)
                    distanceTextView.isGone = true
                }
            }
        }
    }

    /**
     * The container is cleared and rebuilt on every call, with one MetroStationItemView per
     * station in list order. An empty list leaves the container hidden.
     */
    fun fillMetroContainer(metroContainer: LinearLayout, metro: List<MetroStation>) {
        metroContainer.removeAllViews()
        if (metro.isNotEmpty()) {
            metroContainer.isGone = false
            for (station in metro) {
                val metroStationItemView = MetroStationItemView(metroContainer.context)
                metroContainer.addView(metroStationItemView)
                metroStationItemView.bindState(
                    MetroStationItem.State(
                        station.title,
                        station.line.color
                    )
                )
            }
        } else {
            metroContainer.isGone = true
        }
    }

    /**
     * Null or empty input gives an empty list. Entries are grouped by title in first-appearance
     * order, and each group keeps one parsed color per entry. For example, [A red, B blue, A
     * green] becomes A with [red, green] and then B with [blue].
     */
    fun <T : MetroInfo> List<T>?.getMetroList(): List<StoreItem.Metro> {
        return if (!this.isNullOrEmpty()) {
            val groupedMetro = this.groupBy { it.title }
            groupedMetro.map {
                StoreItem.Metro(it.key,
                    it.value.map { m -> ColorValue.parseColor(m.lineColor, ColorToken.Base.dark) })
            }
        } else {
            emptyList()
        }
    }

    /**
     * Below 1000 the distance is shown as whole meters, truncated, so 999.9 gives "~ 999 м".
     * Otherwise it is shown in kilometers with one decimal, so 1500 gives "~ 1.5 км". The decimal
     * separator follows the default locale.
     */
    fun getTextDistance(distance: Float): String {
        return if (distance < 1000f) "~ %d м".format(distance.toInt())
        else "~ %.1f км".format(distance / 1000)
    }
}
