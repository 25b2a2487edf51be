/*
 * Map view whose height stays fixed to the first height measure spec it receives, so later layout
 * passes can't change its height while its width is still measured normally.
 */
package ru.melvilor.dmbonus.ui.mapview

import android.content.Context
import android.util.AttributeSet
import com.yandex.mapkit.mapview.MapView

class FixedSizeMapView : MapView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * -1 means no spec has been stored yet; once set, it is never reset.
     */
    private var fixedMeasureSpec: Int = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first height spec is kept for all later measurements
        if (fixedMeasureSpec == -1)
            fixedMeasureSpec = heightMeasureSpec

        super.onMeasure(widthMeasureSpec, fixedMeasureSpec)
    }
}
