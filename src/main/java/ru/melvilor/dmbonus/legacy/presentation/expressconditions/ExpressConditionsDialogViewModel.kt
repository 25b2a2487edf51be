/*
 * Reads express delivery conditions from the start arguments and publishes them as one immutable
 * CommonState for a dialog. start must run before state holds anything but defaults, and the
 * lateinit fields throw if they are read before start has assigned them.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressconditions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ExpressConditionsDialogViewModel(
    private val resManager: ResourceManager,
) : BaseViewModel() {

    data class CommonState(
        val coast: String = "",
        val deliveryTime: String = "",
        val minThreshold: String = "",
        val needNotation: Boolean = false,
    )

    lateinit var minThreshold: String
    lateinit var coast: String
    lateinit var mode: ExpressMode

    val state: MutableStateFlow<CommonState> = MutableStateFlow(CommonState())

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // A missing key yields an empty string rather than null, so coast and minThreshold are
        // always initialised after this.
        coast = arguments.getString("EXPRESS_COAST", "")
        minThreshold = arguments.getString("MIN_THRESHOLD", "")
        // The typed getParcelable overload is only available from API 33
        mode = (if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("EXPRESS_MODE", ExpressMode::class.java)
        } else {
            // The safe cast turns a parcel of any other type into null, which then falls back to
            // NOTSET.
            arguments.getParcelable<Parcelable>("EXPRESS_MODE") as? ExpressMode
        }) ?: ExpressMode.NOTSET

        // Only COURIER gets the courier text; every other mode, including the NOTSET fallback,
        // gets the in-store text.
        val time = when (mode) {
            ExpressMode.COURIER -> resManager.getString(R.string.express_product_page_express_block_details_courier_delivery)
            else -> resManager.getString(R.string.express_product_page_express_block_details_instore_delivery)
        }

        state.value = CommonState(
            coast = coast,
            deliveryTime = time,
            minThreshold = minThreshold,
            needNotation = mode == ExpressMode.COURIER,
        )
    }
}
