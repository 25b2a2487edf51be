/*
 * Adapts two bound callbacks to one Function1 object: the kind field picks which branch invoke
 * runs, and receiver holds the bound view model, cast separately in each branch. For kind 0 the
 * argument is a Subscription that replaces its matching slot in the settings view model's cached
 * UserSubscriptionsModel, and then a call to saveSubscription is passed to safeSubscribe. Every
 * other kind treats the argument as Goods and forwards it to ArticleViewModel.onCartClick. The
 * receiver and argument types must match the kind, or the casts throw.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel

class CartClickListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    // kind selects which bound function this reference stands for
    override fun invoke(p0: Any?): Any? {
        // Only kind 0 has its own branch; 1, -1 or any other value takes the Goods branch.
        when (kind) {
            0 -> {
                val subscription = p0 as Subscription
                val viewModel = receiver as CabinetSettingsViewModel
                // The when is used as a value, so it must cover every Subscription subtype. A new
                // subtype needs a branch here. A null subscriptionsCache stays null.
                val model: UserSubscriptionsModel? = when (subscription) {
                    is Subscription.MelviLorPush -> viewModel.subscriptionsCache?.copy(melvilorPush = subscription)
                    is Subscription.ZoozavrPush -> viewModel.subscriptionsCache?.copy(zoozavrPush = subscription)
                    is Subscription.AnswersPush -> viewModel.subscriptionsCache?.copy(answersPush = subscription)
                    is Subscription.MelviLorEmail -> viewModel.subscriptionsCache?.copy(melvilorEmail = subscription)
                    is Subscription.ZoozavrEmail -> viewModel.subscriptionsCache?.copy(zoozavrEmail = subscription)
                    is Subscription.MelviLorSms -> viewModel.subscriptionsCache?.copy(melvilorSms = subscription)
                    is Subscription.ZoozavrSms -> viewModel.subscriptionsCache?.copy(zoozavrSms = subscription)
                    is Subscription.MelviLorViber -> viewModel.subscriptionsCache?.copy(melvilorViber = subscription)
                    is Subscription.ZoozavrViber -> viewModel.subscriptionsCache?.copy(zoozavrViber = subscription)
                    is Subscription.EshePush -> viewModel.subscriptionsCache?.copy(eshePush = subscription)
                    is Subscription.EsheEmail -> viewModel.subscriptionsCache?.copy(esheEmail = subscription)
                    is Subscription.EsheSms -> viewModel.subscriptionsCache?.copy(esheSms = subscription)
                    is Subscription.EsheViber -> viewModel.subscriptionsCache?.copy(esheViber = subscription)
                }
                // The cache is replaced before the save is started, so readers of
                // subscriptionsCache see the new subscription whatever the save later does.
                viewModel.subscriptionsCache = model
                // The save still runs when subscriptionsCache was null. It only updates the local
                // model, which is written first.
                viewModel.safeSubscribe(null) { viewModel.saveSubscription(subscription) }
            }
            else -> {
                // Any kind other than 0 needs a Goods argument and an ArticleViewModel receiver; a
                // null argument throws here.
                val goods = p0 as Goods
                (receiver as ArticleViewModel).onCartClick(goods)
            }
        }
        // Unit is returned because Function1<Any?, Any?> requires a value from invoke.
        return Unit
    }
}
