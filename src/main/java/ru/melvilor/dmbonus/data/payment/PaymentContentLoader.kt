/*
 * Fetches the payments page content through source.uiApiV2 and turns the nullable response into
 * three domain content objects, one per provider, bundled into a PaymentContent. A single suspend
 * call, load, does the whole job: one getPaymentsContent request, then three independent mapping
 * blocks that only read the response. Missing strings become empty strings and missing lists
 * become empty lists instead of staying null. Nothing is cached between calls, so each load
 * repeats the request.
 */
package ru.melvilor.dmbonus.data.payment

import ru.melvilor.dmbonus.data.payment.mapper.MokkaVantaContentMapper.mapMokkaTitleAndDescription
import ru.melvilor.dmbonus.data.payment.mapper.DolyameContentMapper.mapTitleAndDescription
import ru.melvilor.dmbonus.data.payment.mapper.MokkaVantaContentMapper.mapVantaTitleAndDescription
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentContentDolyame
import ru.melvilor.dmbonus.domain.payment.model.PaymentContentMokka
import ru.melvilor.dmbonus.domain.payment.model.PaymentContentVanta

/**
 * Holds only the repository reference and reads nothing from it but uiApiV2.
 */
internal class PaymentContentLoader(
    private val source: PaymentRepositoryImpl
) {

    /**
     * Builds all three provider blocks even when the response is null. In that case every safe
     * call yields null, so each title and reason becomes "", each list is empty, and the
     * title/description mappers receive null. Example: a null response gives a Mokka block with
     * zero tariffs, zero payment types and an UnavailabilityInfo made of empty strings.
     */
    suspend fun load(): PaymentContent {
        // The result is treated as nullable, so a missing page does not stop loading.
        val pagePayment = source.uiApiV2.getPaymentsContent("namespace:payments")

        val mokka = pagePayment?.mokkaV2
        val mokkaServiceInfo = mokka?.serviceInfo
        val mokkaContent = PaymentContentMokka(
            serviceInfo = PaymentContentMokka.ServiceInfo(
                main = mapMokkaTitleAndDescription(mokkaServiceInfo?.main),
                productCard = mapMokkaTitleAndDescription(mokkaServiceInfo?.productCard),
                successPage = mapMokkaTitleAndDescription(mokkaServiceInfo?.successPage),
                tariffs = mokkaServiceInfo?.tariffs.orEmpty()
                    .filterNotNull()
                    .mapNotNull {
                        // A tariff with a null name is dropped through return@mapNotNull, because
                        // name is the only field with no fallback; the other fields default to
                        // empty. Example: three tariffs where one lacks a name yield two.
                        // Conditions keep their elements as received, with no null filtering here,
                        // unlike the Dolyame tariffs.
                        PaymentContentMokka.Tariff(
                            name = it.name ?: return@mapNotNull null,
                            title = it.title.orEmpty(),
                            titleDefault = it.titleDefault.orEmpty(),
                            description = it.description.orEmpty(),
                            conditions = it.conditions ?: listOf(),
                        )
                    },
                helper = PaymentContentMokka.Helper(
                    title = mokkaServiceInfo?.helper?.title.orEmpty(),
                    list = PaymentContentMokka.HelperList(
                        items = mokkaServiceInfo?.helper?.list?.items ?: listOf()
                    ),
                )
            ),
            paymentTypesList = mokka?.paymentTypesList.orEmpty()
                .filterNotNull()
                .mapNotNull {
                    // Same rule as the tariffs: entries without a name are skipped, and null
                    // entries were already removed by filterNotNull.
                    PaymentContentMokka.PaymentType(
                        name = it.name ?: return@mapNotNull null,
                        title = it.title.orEmpty(),
                        description = it.description.orEmpty(),
                    )
                },
            unavailabilityInfo = PaymentContentMokka.UnavailabilityInfo(
                title = mokka?.unavailabilityInfo?.title.orEmpty(),
                reasons = PaymentContentMokka.UnavailabilityReasons(
                    belowMinSum = mokka?.unavailabilityInfo?.reasons?.belowMinSum.orEmpty(),
                    aboveMaxSum = mokka?.unavailabilityInfo?.reasons?.aboveMaxSum.orEmpty(),
                    limitExceed = mokka?.unavailabilityInfo?.reasons?.limitExceed.orEmpty(),
                    paymentCannotBeCalculated = mokka?.unavailabilityInfo?.reasons?.paymentCannotBeCalculated.orEmpty(),
                ),
            ),
        )

        // Vanta has terms and a helper description that the other two providers lack, and its
        // reasons have no limitExceed.
        val vanta = pagePayment?.vanta
        val vantaServiceInfo = vanta?.serviceInfo
        val vantaContent = PaymentContentVanta(
            serviceInfo = PaymentContentVanta.ServiceInfo(
                main = mapVantaTitleAndDescription(vantaServiceInfo?.main),
                productCard = mapVantaTitleAndDescription(vantaServiceInfo?.productCard),
                successPage = mapVantaTitleAndDescription(vantaServiceInfo?.successPage),
                terms = PaymentContentVanta.Terms(
                    title = vantaServiceInfo?.terms?.title.orEmpty(),
                    texts = vantaServiceInfo?.terms?.texts?.filterNotNull() ?: emptyList(),
                ),
                helper = PaymentContentVanta.Helper(
                    title = vantaServiceInfo?.helper?.title.orEmpty(),
                    list = PaymentContentVanta.HelperList(
                        items = vantaServiceInfo?.helper?.list?.items?.filterNotNull() ?: emptyList(),
                    ),
                    description = vantaServiceInfo?.helper?.description.orEmpty(),
                )
            ),
            paymentTypesList = vanta?.paymentTypesList.orEmpty()
                .filterNotNull()
                .map {
                    // Unlike Mokka and Dolyame, Vanta uses map, so an entry without a name is kept
                    // with name "" rather than dropped. Example: two payment types, one of them
                    // nameless, give two PaymentTypes, one with an empty name.
                    PaymentContentVanta.PaymentType(
                        name = it.name.orEmpty(),
                        title = it.title.orEmpty(),
                    )
                },
            unavailabilityInfo = PaymentContentVanta.UnavailabilityInfo(
                title = vanta?.unavailabilityInfo?.title.orEmpty(),
                reasons = PaymentContentVanta.UnavailabilityReasons(
                    belowMinSum = vanta?.unavailabilityInfo?.reasons?.belowMinSum.orEmpty(),
                    aboveMaxSum = vanta?.unavailabilityInfo?.reasons?.aboveMaxSum.orEmpty(),
                    paymentCannotBeCalculated = vanta?.unavailabilityInfo?.reasons?.paymentCannotBeCalculated.orEmpty(),
                ),
            ),
        )

        // Dolyame uses DolyameContentMapper's mapTitleAndDescription rather than the Mokka/Vanta
        // mapper. Its reasons carry disabled instead of limitExceed or paymentCannotBeCalculated.
        val dolyame = pagePayment?.dolyame
        val dolyameServiceInfo = dolyame?.serviceInfo
        val dolyameContent = PaymentContentDolyame(
            serviceInfo = PaymentContentDolyame.ServiceInfo(
                main = mapTitleAndDescription(dolyameServiceInfo?.main),
                productCard = mapTitleAndDescription(dolyameServiceInfo?.productCard),
                successPage = mapTitleAndDescription(dolyameServiceInfo?.successPage),
                tariffs = dolyameServiceInfo?.tariffs.orEmpty()
                    .filterNotNull()
                    .mapNotNull {
                        // Nameless tariffs are dropped as for Mokka, but here null condition
                        // entries are also filtered out, and note defaults to "".
                        PaymentContentDolyame.Tariff(
                            name = it.name ?: return@mapNotNull null,
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty(),
                            conditions = it.conditions?.filterNotNull() ?: emptyList(),
                            note = it.note.orEmpty(),
                        )
                    },
                helper = PaymentContentDolyame.Helper(
                    title = dolyameServiceInfo?.helper?.title.orEmpty(),
                    list = PaymentContentDolyame.HelperList(
                        items = dolyameServiceInfo?.helper?.list?.items?.filterNotNull() ?: emptyList(),
                    ),
                )
            ),
            paymentTypesList = dolyame?.paymentTypesList.orEmpty()
                .filterNotNull()
                .mapNotNull {
                    // Nameless payment types are skipped, as for Mokka.
                    PaymentContentDolyame.PaymentType(
                        name = it.name ?: return@mapNotNull null,
                        title = it.title.orEmpty(),
                        description = it.description.orEmpty(),
                    )
                },
            unavailabilityInfo = PaymentContentDolyame.UnavailabilityInfo(
                title = dolyame?.unavailabilityInfo?.title.orEmpty(),
                reasons = PaymentContentDolyame.UnavailabilityReasons(
                    belowMinSum = dolyame?.unavailabilityInfo?.reasons?.belowMinSum.orEmpty(),
                    aboveMaxSum = dolyame?.unavailabilityInfo?.reasons?.aboveMaxSum.orEmpty(),
                    disabled = dolyame?.unavailabilityInfo?.reasons?.disabled.orEmpty(),
                ),
            ),
        )

        // The arguments are positional, so the order Mokka, Vanta, Dolyame must match the
        // PaymentContent constructor's parameter order.
        return PaymentContent(
            mokkaContent,
            vantaContent,
            dolyameContent
        )
    }
}
