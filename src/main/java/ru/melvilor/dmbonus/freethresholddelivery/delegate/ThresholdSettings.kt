package ru.melvilor.dmbonus.freethresholddelivery.delegate

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod

// What DeliveryFeatureDelegate's threshold selection reads: the FREE_THRESHOLD_DM_TESTS flag's
// settings, which threshold applies, whether the user is unregistered and the cached cart's delivery.

/** Which free-delivery threshold applies (stored as AppPreferences.delivery). */
enum class ThresholdType { ThresholdDm, ThresholdMerged, ThresholdUser, ThresholdUnregUser }

object BasketUtils {
    /** Whether nobody is signed in; the authorization repository keeps it in step with its session. */
    @Volatile @JvmField var isUnregisteredUser = true
}

/** The FREE_THRESHOLD_DM_TESTS flag's JSON value: the mobile app's delivery threshold and the merged one. */
@Serializable
class DeliverySettings(val mobile: Mobile? = null) {
    @Serializable
    class Mobile(
        @Serializable(with = BigDecimalSerializer::class) val merged: BigDecimal = BigDecimal.ZERO,
        @Serializable(with = BigDecimalSerializer::class) val delivery: BigDecimal? = null
    )
}

object MapSerializerProvider {
    val deliverySettingsSerializer: KSerializer<DeliverySettings> = DeliverySettings.serializer()
}

/** A JSON number or numeric string as a BigDecimal. */
object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder) = BigDecimal((decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content)
    override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeString(value.toPlainString())
}

/** The cached cart's delivery; its type.type is the delivery method's API name. */
fun BasketCartInteractor.getFulfillmentV2() = cartRepository.getCartState()?.delivery

internal val CartDeliveryMethod.type: String get() = nameFromApi
