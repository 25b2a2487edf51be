package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel

/**
 * A bound function reference whose argument and receiver types depend on kind. A mismatched kind,
 * receiver and argument fail with ClassCastException on invoke.
 */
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
        // Kind 0 expects a Subscription and a CabinetSettingsViewModel receiver. Any other kind
        // expects Goods and an ArticleViewModel.
        when (kind) {
            0 -> {
                val subscription = p0 as Subscription
                val viewModel = receiver as CabinetSettingsViewModel
                // The when is used as a value, so it must cover every Subscription subtype. A new
                // subtype needs a branch here. A null subscriptionsModel stays null.
                val model: UserSubscriptionsModel? = when (subscription) {
                    is Subscription.MelviLorPush -> viewModel.subscriptionsModel?.copy(melviLorPush = subscription)
                    is Subscription.ZoozavrPush -> viewModel.subscriptionsModel?.copy(zoozavrPush = subscription)
                    is Subscription.AnswersPush -> viewModel.subscriptionsModel?.copy(answersPush = subscription)
                    is Subscription.MelviLorEmail -> viewModel.subscriptionsModel?.copy(melviLorEmail = subscription)
                    is Subscription.ZoozavrEmail -> viewModel.subscriptionsModel?.copy(zoozavrEmail = subscription)
                    is Subscription.MelviLorSms -> viewModel.subscriptionsModel?.copy(melviLorSms = subscription)
                    is Subscription.ZoozavrSms -> viewModel.subscriptionsModel?.copy(zoozavrSms = subscription)
                    is Subscription.MelviLorViber -> viewModel.subscriptionsModel?.copy(melviLorViber = subscription)
                    is Subscription.ZoozavrViber -> viewModel.subscriptionsModel?.copy(zoozavrViber = subscription)
                    is Subscription.EshePush -> viewModel.subscriptionsModel?.copy(eshePush = subscription)
                    is Subscription.EsheEmail -> viewModel.subscriptionsModel?.copy(esheEmail = subscription)
                    is Subscription.EsheSms -> viewModel.subscriptionsModel?.copy(esheSms = subscription)
                    is Subscription.EsheViber -> viewModel.subscriptionsModel?.copy(esheViber = subscription)
                }
                viewModel.subscriptionsModel = model
                // The save still runs when subscriptionsModel was null. It only updates the local
                // model, which is written first.
                viewModel.safeSubscribe(null) { viewModel.saveSubscription(subscription) }
            }
            else -> {
                val goods = p0 as Goods
                (receiver as ArticleViewModel).onCartClick(goods)
            }
        }
        // Unit is returned because the reference is typed as returning Any?.
        return Unit
    }
}
