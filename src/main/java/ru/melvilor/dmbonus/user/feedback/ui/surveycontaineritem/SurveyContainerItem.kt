/*
 * Models a survey block: State holds its id, optional title, description and picture string, an
 * optional nested item, margins and an image-load callback, and View takes such a state to display
 * it.
 */
package ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class SurveyContainerItem {
    data class State(
        val id: String,
        val title: String?,
        val description: String?,
        val picture: String?,
        val content: RecyclerItem? = null,
        val margins: DpRect? = DpRectPresets.presetRect001,
        val onImageLoadComplete: () -> Unit = {}
    ) : RecyclerItem {

        override fun provideId() = id

        // No view class is supplied by the item itself; it returns null here.
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
