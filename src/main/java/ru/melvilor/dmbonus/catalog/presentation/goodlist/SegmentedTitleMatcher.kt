/*
 * A View predicate that matches only the view whose id is the second title of the uikit segmented
 * control.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.uikit.R

internal object SegmentedTitleMatcher : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean = view.id == R.id.uikit_segmented_control_title_second
}
