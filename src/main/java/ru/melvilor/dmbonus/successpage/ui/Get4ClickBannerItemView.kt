/*
 * Banner item that fills a web-based BannerView with an HTML page whose inline script loads the
 * Get4Click widget. The layout is inflated once in init. bind applies padding and corner rounding,
 * then builds the page from the state's banner parameters and loads it. When there are no
 * parameters it loads an empty page instead.
 */
package ru.melvilor.dmbonus.successpage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.zoo.R
import ru.get4click.sdk.models.a_2
import ru.get4click.sdk.view.BannerView

class Get4ClickBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val bannerView: BannerView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_get_4_click_banner, this)
        this.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bannerView = findViewById(R.id.get_4_click_banner_view)
        // Reserves at least 116 dp of height, whatever the loaded page contains.
        minimumHeight = Dimens.dpToPx(116)
    }

    fun bind(state: Get4ClickBannerItem.State) {
        applyPadding(state.padding)
        roundCorners(45f, bannerView)
        val bannerParams = state.bannerParams
        // Null banner parameters yield an empty string, so the view loads a blank page rather than
        // keeping the previous one.
        val html = if (bannerParams != null) {
            val orderInfo = bannerParams.b
            // Parameters that are not set are left out of the script
            val params = listOfNotNull(
                a_2.a("_shopId", ru.get4click.sdk.a_2.a.toString()),
                a_2.a("_bannerId", bannerParams.a.toString()),
                a_2.a("_customerFirstName", orderInfo?.a),
                a_2.a("_customerLastName", orderInfo?.b),
                a_2.a("_customerEmail", orderInfo?.c),
                a_2.a("_customerPhone", orderInfo?.d),
                a_2.a("_customerGender", null),
                a_2.a("_orderId", orderInfo?.e),
                a_2.a("_orderValue", orderInfo?.f),
                a_2.a("_orderCurrency", orderInfo?.g?.a),
                a_2.a("_usedPromoCode", orderInfo?.h),
                a_2.a("_usedCategory", null)
            )
            var paramsText = ""
            // Joins the entries as lines of a script object literal, with a comma after every
            // entry except the last. For example, entries p1, p2, p3 become p1 and p2 each
            // followed by a comma and newline, then p3 followed by a newline, so the literal has
            // no trailing comma.
            params.forEachIndexed { index, param ->
                paramsText = if (index == params.size - 1) {
                    paramsText + param + "\n"
                } else {
                    paramsText + param + ",\n"
                }
            }
            "<html><HEAD><meta name=\"viewport\" content=\" width=device-width,initial-scale=1.0, shrink-to-fit=no\"></HEAD><body><div id=\"promocode-element-container\"></div><script type=\"text/javascript\">\nvar _iPromoBannerObj = function() {\nthis.htmlElementId = 'promocode-element-container';\nthis.params = {\n" +
                paramsText +
                "};\n\nthis.lS=function(s){document.write('<sc'+'ript type=\"text/javascript\" src=\"'+s+'\" async=\"true\"></scr'+'ipt>');},\nthis.gc=function(){return document.getElementById(this.htmlElementId);};\nvar r=[];for(e in this.params){if(typeof(e)==='string'){r.push(e+'='+encodeURIComponent(this.params[e]));}}r.push('method=main');r.push('jsc=iPromoCpnObj');this.lS(('https:'==document.location.protocol ? 'https://':'http://')+'get4click.ru/wrapper.php?'+r.join('&'));};\n\nvar iPromoCpnObj = new _iPromoBannerObj();\n</script></body></html>"
        } else {
            ""
        }
        // The page gets an https base URL on the Get4Click host. The embedded script chooses https
        // or http for the wrapper request from the page protocol, and appends each parameter
        // URL-encoded plus method=main and jsc=iPromoCpnObj.
        bannerView.loadDataWithBaseURL(
            "https://get4click.ru",
            html,
            "text/html",
            "UTF-8",
            null
        )
    }
}
