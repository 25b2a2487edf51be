/*
 * A custom FrameLayout that inflates its own layout once when constructed and keeps references to
 * one image view and three text views. It renders InfoMessage.State through bindState. Each bind
 * overwrites every child from the given state, so callers pass a complete State and not only what
 * changed.
 */
package ru.melvilor.dmbonus.ui.infomessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional

class InfoMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), InfoMessage.View {

    private val image: ImageView
    private var title: TextView
    private var description: TextView
    private var subdescription: TextView

    init {
        // Inflating with this as the root attaches the children to this view, so the lookups that
        // follow find them. They run in init because the non-null fields must be assigned before
        // construction ends.
        LayoutInflater.from(context).inflate(R.layout.info_message_item, this).apply {
            image = findViewById(R.id.info_message_image)
            title = findViewById(R.id.info_message_title)
            description = findViewById(R.id.info_message_desciption)
            subdescription = findViewById(R.id.info_message_subdesciption)
        }
    }

    override fun bindState(state: InfoMessage.State) {
        image.run {
            // An image id of 0 is the State default and means there is no image, so the view is
            // hidden in that case.
            isVisible = state.image != 0
            setImageResource(state.image)
        }
        title.setOptional(state.title)
        description.setOptional(state.description)
        subdescription.setOptional(state.subdescription)
    }

}
