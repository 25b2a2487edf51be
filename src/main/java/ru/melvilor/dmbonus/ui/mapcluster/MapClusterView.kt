/*
 * Renders a map cluster as a centered text view showing the count over a background drawable taken
 * from the state.
 */
package ru.melvilor.dmbonus.ui.mapcluster

import android.content.Context
import android.os.Build
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.melvilor.dmbonus.ui.R

class MapClusterView constructor(context: Context) :
    AppCompatTextView(context, null, R.style.MapClusterTitle), MapCluster.View {

    init {
        gravity = Gravity.CENTER
        initTextAppearance()
    }

    private fun initTextAppearance() {
        // Before API 23 only the setTextAppearance overload that takes a context exists, so the
        // style is applied through that overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setTextAppearance(context, R.style.MapClusterTitle)
        } else {
            setTextAppearance(R.style.MapClusterTitle)
        }
    }

    override fun bindState(state: MapCluster.State) {
        text = state.count.toString()
        setBackgroundResource(state.background)
    }
}
