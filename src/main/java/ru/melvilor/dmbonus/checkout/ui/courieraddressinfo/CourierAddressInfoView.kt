package ru.melvilor.dmbonus.checkout.ui.courieraddressinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * The courier address card of the checkout's delivery block: the address lines and, on a tap, the
 * address's point on the map (the state's clickMap with its coordinates). It holds no map of its
 * own, so onStart and onStop have nothing to run.
 */
class CourierAddressInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CourierAddressInfo.View {

    private val title: DmTextView
    private val title2: DmTextView
    private val additional: DmTextView
    private var state: CourierAddressInfo.State? = null

    init {
        orientation = VERTICAL
        getLayoutInflater().inflate(R.layout.view_courier_address_info, this)
        title = findViewById(R.id.courier_address_info_title)
        title2 = findViewById(R.id.courier_address_info_title2)
        additional = findViewById(R.id.courier_address_info_additional)
        setOnClickListener { state?.let { it.clickMap(it.longitude, it.latitude) } }
    }

    override fun bindState(state: CourierAddressInfo.State) {
        this.state = state
        title.setTextOrHide(state.title)
        title2.setTextOrHide(state.title2)
        additional.setTextOrHide(state.additional)
    }

    fun onStart() = Unit

    fun onStop() = Unit
}
