/*
 * Shows one pet onboarding item as an image that switches between its selected and unselected
 * pictures. bindState keeps the state and picks a picture: resources are set directly, and URLs go
 * through Glide with a shimmer placeholder. A click does not restyle the view. It hands a flipped
 * copy to the state's callback, so the new look appears only after that state is bound again.
 */
package ru.melvilor.dmbonus.ui.zoo.onboarding

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.ShimmerFactory

@Deprecated("это старая логика, после релиза Профиль питомца, необходимо избавиться")
class PetOnboardingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), PetOnboardingItem.View {

    /**
     * Stays null until the first bindState call, and clicks before that do nothing.
     */
    private var currentState: PetOnboardingItem.State? = null

    private val image: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_zoo_onboarding_pet_item, this, true)
        // Full width and content height, so the view has layout params even when it is created
        // from code.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        image = findViewById(R.id.view_zoo_onboarding_imageview)

        image.setOnClickListener { handleImageClick(it) }
    }

    /**
     * Built on first use and reused for every URL load. If it is null, no placeholder is set.
     */
    private val shimmerDrawable: ShimmerDrawable? by lazy {
        ShimmerFactory(context).createDrawable()
    }

    private fun handleImageClick(clickedView: android.view.View) = with(this) {
        currentState?.apply {
            // The bound state stays unchanged. For example, a state with isSelected false sends
            // the callback an otherwise equal copy with isSelected true.
            onClickItem(this.copy(isSelected = !this.isSelected))
        }
    }

    override fun bindState(state: PetOnboardingItem.State) {
        currentState = state

        val imageValue = if (state.isSelected) {
            state.selectedImage
        } else {
            state.unselectedImage
        }

        val placeholder = shimmerDrawable
        if (imageValue is ImageValue.Res) {
            image.cancelLoad()
            image.setImageResource(imageValue.value)
        } else if (imageValue is ImageValue.Url) {
            val context = image.context
            // Glide must not be started for a destroyed or finishing activity
            val isContextAvailable: Boolean? = if (context != null) {
                if (context is Activity) {
                    !(context.isDestroyed || context.isFinishing)
                } else {
                    true
                }
            } else {
                null
            }
            // Only true starts a load. Otherwise the ImageView keeps whatever it showed before.
            if (isContextAvailable == true) {
                var request = Glide.with(image).load(imageValue.value)
                if (placeholder != null) {
                    request = request.placeholder(placeholder)
                }
                request.listener(ImageLoadListener()).into(image)
            }
        }
    }
}
