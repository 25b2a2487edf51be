/*
 * Decides whether an express-delivery promo row appears and builds its state. The companion's
 * getState returns null to drop the row; otherwise it returns a State whose available flag
 * ExpressPromoItemView reads to show or hide a big button that calls goto.
 */
package ru.melvilor.dmbonus.ui.expresspromo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ExpressPromoItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val available: Boolean,
        val butt: BigButtItem.State,
    ) : RecyclerItem {

        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    companion object {
        /**
         * Every branch needs express true and a non-null model. All three build the same proceed
         * button at text size 20 and differ only in the available flag.
         */
        fun getState(
            express: Boolean,
            expressDataModel: ExpressDataModel?,
            resManager: ResourceManager,
            goto: () -> (Unit),
        ): State? {
            return when {
                // An unavailable model still yields a row, with available false, so the view hides
                // the button.
                express && expressDataModel != null && !expressDataModel.isAvailable -> State(
                    "ExpressPromoItem",
                    false,
                    BigButtItem.State(
                        textText = resManager.getString(R.string.proceed),
                        textTextSize = 20f,
                        onClick = { goto() },
                    )
                )
                // Available with mode NOTSET shows the button whatever the filters hold.
                express && expressDataModel != null && expressDataModel.expressMode == ExpressMode.NOTSET && expressDataModel.isAvailable -> State(
                    "ExpressPromoItem",
                    true,
                    BigButtItem.State(
                        textText = resManager.getString(R.string.proceed),
                        textTextSize = 20f,
                        onClick = { goto() },
                    )
                )
                // For any other mode, an available model shows the button only with no courier or
                // in-store store. For example, an available model with a courier store set falls
                // through to else and returns null.
                express && expressDataModel != null && expressDataModel.isAvailable && isCourierAndInstoreEmpty(expressDataModel) -> State(
                    "ExpressPromoItem",
                    true,
                    BigButtItem.State(
                        textText = resManager.getString(R.string.proceed),
                        textTextSize = 20f,
                        onClick = { goto() },
                    )
                )
                else -> null
            }
        }

        /**
         * True when the filters model is null or both stores are null; a null anywhere along
         * either safe-call chain counts as null.
         */
        private fun isCourierAndInstoreEmpty(expressDataModel: ExpressDataModel): Boolean {
            return expressDataModel.expressFiltersModel == null || (
                    expressDataModel.expressFiltersModel?.filters?.courier?.store == null &&
                            expressDataModel.expressFiltersModel?.filters?.instore?.store == null
                    )
        }
    }
}
