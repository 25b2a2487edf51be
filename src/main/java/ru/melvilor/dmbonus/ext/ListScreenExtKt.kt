package ru.melvilor.dmbonus.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.basepresentation.ProgressControls

/** A screen's list: no overscroll glow at its ends. */
fun RecyclerView.configure() {
    overScrollMode = View.OVER_SCROLL_NEVER
}

/** Hides the activity's loading indicator, where the activity shows one. */
fun Fragment.hideLoading() {
    (activity as? ProgressControls)?.setProgressVisible(false)
}
