/*
 * Models bid values as one of three serializable shapes: client contact and score data, payment
 * info, or a demo-flow string.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

/**
 * Sealed serialization encodes each subclass with a type discriminator, so decoding restores the
 * matching subclass.
 */
@Serializable
internal sealed class BidValuesRemote {
    @Serializable
    data class BidClientInfoValuesRemote(val contact: BidContactRemote?, val juicyScore: JuicyScoreRemote?) :
        BidValuesRemote()

    @Serializable
    data class BidPaymentValuesRemote(val payment: BidPaymentInfoValuesRemote) : BidValuesRemote()

    @Serializable
    data class BidDemoFlowValuesRemote(val demoFlow: String?) : BidValuesRemote()
}
