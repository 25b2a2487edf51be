/*
 * Attaches a goods deep link to a product action delegate.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class DeepLinkActionDelegate(val deepLink: GoodsDeeplinks) : ActionDelegate()
