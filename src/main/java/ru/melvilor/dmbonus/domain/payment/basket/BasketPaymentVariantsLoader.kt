/*
 * Builds the payment options for a basket split into delivery groups. loadVariantsByGroup calls
 * buildVariantsByGroup, which collects every group's payment methods, fetches payment bindings
 * once and turns each group's methods into PaymentVariant lists. loadVariantsByGroup then picks a
 * selected variant for each group and wraps everything in a BasketPaymentModel keyed by group id.
 * State is shared through basketPaymentDataRepository: loading clears its variantsByKey and may
 * replace its selectedVariant, while getVariant reads variantsByKey. The five flags declared with
 * `by lazy` are read on first use and cached for the life of the loader.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase
import ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants
import ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelector
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePlayAvailabilityMapper
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams
import ru.melvilor.dmbonus.utils.delegate.lazyValue

class BasketPaymentVariantsLoader constructor(
    val basketPaymentDataRepository: PaymentSelectionState,
    private val googlePayInteractor: GooglePayDependencies,
    val feature: FeatureFlagManager,
    private val getPaymentBindingsUseCase: PaymentBindingsUseCase,
    private val basketPaymentVariantMapper: BasketPaymentVariants,
    private val paymentHelper: PaymentSelector,
) {

    /**
     * Read on first access and then cached, so a flag change is not seen by an existing loader
     * instance.
     */
    private val mokkaEnabled by lazy { feature.isEnabled(FeatureFlag.Mokka) }

    private val dolyameEnabled by lazy { feature.isEnabled(FeatureFlag.TinkoffDolyame) }

    private val vantaEnabled by lazy { feature.isEnabled(FeatureFlag.VantaPayment) }

    private val quickPayEnabled by lazy { feature.isEnabled(FeatureFlag.QuickPay) }

    private val sberPayEnabled by lazy { feature.isEnabled(FeatureFlag.SberPay) }

    /**
     * Controls several branches: whether Offline variants take their availability from the method,
     * how Mokka tariffs are mapped, the value of arePaymentsAvailable, and the data passed to
     * resolveShortPaymentsParams.
     */
    private val splitPaymentEnabled by lazyValue { feature.isEnabled(FeatureFlag.SplitPayment) }

    /**
     * Suspends while bindings and Google Play status load, so it must run in a coroutine. The
     * result has one entry per group id; groups that share an id collapse into the last one.
     */
    suspend fun loadVariantsByGroup(groups: List<GroupDeliveryModel>): Map<InternalId, BasketPaymentModel> {
        // After this clear, getVariant returns null for every id until the map is filled again.
        basketPaymentDataRepository.variantsByKey.clear()

        val variantsByGroup = buildVariantsByGroup(groups)
        // Keeps only online variants other than Bonus and Undefined. Offline variants drop out, so
        // a group offering only cash maps to an empty list.
        val onlineVariantsByGroup = variantsByGroup.variants.mapValues { (_, value) ->
            value.filter { it is PaymentVariant.Online &&
                    it !is PaymentVariant.Online.Bonus &&
                    it !is PaymentVariant.Online.Undefined
            }
        }
        // toSet removes equal variants but keeps first-seen order, which follows the group order.
        // Example: A=[Card.New, GooglePay] and B=[GooglePay, QuickPay] give [Card.New, GooglePay,
        // QuickPay].
        val allVariants = onlineVariantsByGroup.values
            .flatten()
            .toSet()
            .toList()

        // Undefined is used when no group offers any online variant.
        val defaultVariant = allVariants.firstOrNull() ?: PaymentVariant.Online.Undefined

        // Only the first group whose chosen method is an online type drives the shared selection;
        // the tariffs of later groups are ignored.
        groups
            .firstOrNull { it.paymentMethod in listOf(
                PaymentType.CARD,
                PaymentType.QUICKPAY,
                PaymentType.MOKKA,
                PaymentType.DOLYAME,
                PaymentType.VANTA,
                PaymentType.SBERPAY
            ) }
            ?.let { group ->
                val groupPaymentMethod = group.paymentMethod
                val variant = group.paymentTariff
                if (groupPaymentMethod != null) {
                    val currentSelectedVariant = basketPaymentDataRepository.selectedVariant
                    // An existing selection is kept while it is still among allVariants. It is
                    // replaced when it is null or no longer offered.
                    if (currentSelectedVariant == null || !allVariants.contains(currentSelectedVariant)) {
                        basketPaymentDataRepository.selectedVariant = paymentHelper.selectPaymentVariant(groupPaymentMethod, allVariants, variant, defaultVariant)
                    }
                }
            }

        // Compares whole lists, order included. It is true for a single group and false when there
        // are no groups, because the set is then empty.
        val sameVariantsForAllGroups = variantsByGroup.variants.run { values.toSet() }.size == 1

        // The method type comes from the first group with a matching id. If no group matches, the
        // type is null and the fallback chain below applies.
        val groupSelectedVariants = variantsByGroup.variants.mapValues { (key, availableVariants) ->
            val groupPaymentMethodType = groups.firstOrNull { it.toInternalId() == key }?.paymentMethod
            when (groupPaymentMethodType) {
                // Returns null when the Offline variant is unavailable, which can happen only with
                // split payment.
                PaymentType.CASH -> availableVariants.firstOrNull { variant -> variant is PaymentVariant.Offline && variant.isAvailable }
                PaymentType.CARD, PaymentType.QUICKPAY, PaymentType.MOKKA, PaymentType.DOLYAME, PaymentType.VANTA, PaymentType.SBERPAY -> {
                    // All groups with an online method share the single selection stored in the
                    // repository.
                    basketPaymentDataRepository.selectedVariant
                }
                PaymentType.LOYALTY -> {
                    availableVariants.firstOrNull { it is PaymentVariant.Online.Bonus }
                }
                PaymentType.UNKNOWN, null -> {
                    // Priority is bound card, then Google Pay, then new card, then Offline whether
                    // or not it is available.
                    availableVariants.firstOrNull { it is PaymentVariant.Online.Card.Bound } ?:
                    availableVariants.firstOrNull { it is PaymentVariant.Online.GooglePay } ?:
                    availableVariants.firstOrNull { it is PaymentVariant.Online.Card.New } ?:
                    availableVariants.firstOrNull { it is PaymentVariant.Offline }
                }
            }
        }

        // Uses <= 1 so that no groups count as "same". Null selections count as a value, so groups
        // that all have null selections also match.
        val sameSelectedVariantForAllGroups = groupSelectedVariants.values.toSet().size <= 1

        // Both checks must hold, so an empty group list yields false because
        // sameVariantsForAllGroups is false.
        val arePaymentTypesTheSame = sameVariantsForAllGroups && sameSelectedVariantForAllGroups

        return groups.associate { group ->
            val groupId = group.toInternalId()
            val groupVariants = variantsByGroup.variants[groupId].orEmpty()

            // isCashAvailable is false both when there is no Offline variant and when the one
            // present is unavailable.
            val cashVariantInAllVariants = groupVariants.firstOrNull { it is PaymentVariant.Offline } as? PaymentVariant.Offline
            val isCashAvailable = cashVariantInAllVariants?.isAvailable == true
            // Mokka, Vanta, SberPay and Bonus variants do not count as online payment here.
            val hasOnlinePaymentVariant = groupVariants.any {
                it is PaymentVariant.Online.Card ||
                        it is PaymentVariant.Online.GooglePay ||
                        it is PaymentVariant.Online.QuickPay ||
                        it is PaymentVariant.Online.Dolyame
            }
            val groupTotalPrice = group.prices?.totalPrice ?: Price(null, "")
            val selectedVariant = groupSelectedVariants[groupId]
            // With split payment the group is payable only if it offers an offline variant
            val arePaymentsAvailable = if (splitPaymentEnabled) {
                groupVariants.any { it is PaymentVariant.Offline }
            } else {
                true
            }
            // The same per-group list is stored and also filtered against the basket-wide
            // shortPaymentsParams.
            val groupOnlineVariants = onlineVariantsByGroup[groupId].orEmpty()

            // Arguments are positional, so their order must match BasketPaymentModel's
            // constructor.
            groupId to BasketPaymentModel(
                groupId,
                arePaymentTypesTheSame,
                groupVariants,
                groupOnlineVariants,
                selectedVariant,
                isCashAvailable,
                arePaymentsAvailable,
                hasOnlinePaymentVariant,
                groupTotalPrice,
                paymentHelper.filterPaymentVariants(groupOnlineVariants, variantsByGroup.shortPaymentsParams)
            )
        }
    }

    private suspend fun buildVariantsByGroup(
        groups: List<GroupDeliveryModel>
    ): PaymentVariantsByGroup {
        // Drops methods that carry unavailable reasons, except DOLYAME, MOKKA and VANTA. Example:
        // CARD with reasons ["X"] is dropped, while MOKKA with the same reasons is kept. This
        // filtered set only feeds paymentTypes and the short payment data; the per-group lists
        // below read the unfiltered group.paymentMethods.
        val paymentMethods = groups
            .flatMap { group ->
                group.paymentMethods.filter {
                    val unavailable = it.unavailableReasons.isNullOrEmpty().not()
                    !(unavailable && it.type !in listOf(PaymentType.DOLYAME, PaymentType.MOKKA, PaymentType.VANTA))
                }
            }
            .toSet()

        val paymentTypes = paymentMethods.map { it.type }

        // Bindings are fetched at most once for all groups, and only when a card-like type is
        // present.
        val paymentBindingsModel = getPaymentBindings(paymentTypes)

        // Computed once and added to every group that has a CARD method.
        val googlePayVariants = getGooglePayVariants(paymentTypes, paymentBindingsModel)
        val quickPayVariants = getQuickPayVariants(paymentTypes, paymentBindingsModel)
        val sberPayVariants = BasketPaymentVariants.getSberPayVariants(paymentBindingsModel, isSberPayAvailable(paymentTypes))

        return PaymentVariantsByGroup(
            groups.associateTo(LinkedHashMap<InternalId, List<PaymentVariant>>()) { group ->
                val groupMethods = group.paymentMethods.toSet()
                // Uses only the group's first DOLYAME method. With dolyameTariffsExpKey there is
                // one variant per non-null tariff; otherwise there is a single variant that is
                // available only when reasons is a non-null empty list. Null reasons therefore
                // mean unavailable. Either limit-exceeded path can also be set by the
                // MIN_DOLYAME_PRODUCT_PRICE_EXCEED reason.
                val dolyameVariants = if (dolyameEnabled) groupMethods.firstOrNull { methodDetails ->
                    methodDetails.type == PaymentType.DOLYAME
                }?.let { methodDetails ->
                    val unavailableReasons = methodDetails.unavailableReasons
                    if (basketPaymentVariantMapper.dolyameTariffsExpKey) {
                        methodDetails.tariffs?.filterNotNull()?.map { tariff ->
                            PaymentVariant.Online.Dolyame(
                                isAvailable = tariff.isAvailable == true,
                                isExceedLowerLimit = tariff.isMinThresholdExceed || tariff.unavailableReasons?.contains("MIN_DOLYAME_PRODUCT_PRICE_EXCEED") == true,
                                isExceedUpperLimit = tariff.isMaxThresholdExceed
                            )
                        } ?: emptyList()
                    } else {
                        listOf(
                            PaymentVariant.Online.Dolyame(
                                isAvailable = unavailableReasons?.isEmpty() == true,
                                isExceedLowerLimit = methodDetails.isMinThresholdExceed || unavailableReasons?.contains("MIN_DOLYAME_PRODUCT_PRICE_EXCEED") == true,
                                isExceedUpperLimit = methodDetails.isMaxThresholdExceed
                            )
                        )
                    }
                } ?: emptyList() else emptyList()

                // Switches on the same dolyameTariffsExpKey as Dolyame. Unlike Dolyame, the lower
                // limit comes only from the threshold flag and never from reasons.
                val vantaVariants = if (vantaEnabled) groupMethods.firstOrNull { methodDetails ->
                    methodDetails.type == PaymentType.VANTA
                }?.let { methodDetails ->
                    val unavailableReasons = methodDetails.unavailableReasons
                    if (basketPaymentVariantMapper.dolyameTariffsExpKey) {
                        methodDetails.tariffs?.filterNotNull()?.map { tariff ->
                            PaymentVariant.Online.Vanta(
                                isAvailable = tariff.isAvailable == true,
                                isExceedLowerLimit = tariff.isMinThresholdExceed,
                                isExceedUpperLimit = tariff.isMaxThresholdExceed
                            )
                        } ?: emptyList()
                    } else {
                        listOf(
                            PaymentVariant.Online.Vanta(
                                isAvailable = unavailableReasons?.isEmpty() == true,
                                isExceedLowerLimit = methodDetails.isMinThresholdExceed,
                                isExceedUpperLimit = methodDetails.isMaxThresholdExceed
                            )
                        )
                    }
                } ?: emptyList() else emptyList()

                val mokkaVariants = if (!mokkaEnabled) emptyList() else
                    groupMethods.firstOrNull { methodDetails ->
                    methodDetails.type == PaymentType.MOKKA
                }?.let { methodDetails ->
                    val mokkaTariffs = methodDetails.tariffs

                    // Gives one variant per non-null tariff. Null min/max thresholds become zero
                    // through orZero, while threshold keeps the raw maxThreshold. The
                    // personal-limit and rejection flags come from the tariff's own reasons.
                    if (splitPaymentEnabled) {
                        mokkaTariffs?.filterNotNull()?.map { tariff ->
                            val unavailableReasons = tariff.unavailableReasons
                            PaymentVariant.Online.Mokka(
                                isAvailable = tariff.isAvailable == true,
                                minValue = tariff.minThreshold.orZero(),
                                maxValue = tariff.maxThreshold.orZero(),
                                isExceedLowerLimit = tariff.isMinThresholdExceed,
                                isExceedUpperLimit = tariff.isMaxThresholdExceed,
                                isExceedPersonalLimit = unavailableReasons?.contains("MOKKA_LIMIT_EXCEED") == true,
                                isMokkaLimitRejected = unavailableReasons?.contains("MOKKA_LIMIT_REJECTED") == true,
                                threshold = tariff.maxThreshold,
                                tariff = BasketPaymentVariants.toMokkaTariff(tariff)
                            )
                        }.orEmpty()
                    } else {
                        // Built with a null tariff and used only when no tariff maps to a Mokka
                        // tariff.
                        val defaultTariffVariant = BasketPaymentVariants.toMokkaVariant(methodDetails, null)
                        // mapNotNull skips tariffs for which toMokkaTariff returns null.
                        mokkaTariffs?.mapNotNull {
                            BasketPaymentVariants.toMokkaTariff(it)
                        }?.map {
                            BasketPaymentVariants.toMokkaVariant(methodDetails, it)
                        }.orEmpty().ifEmpty {
                            listOf(defaultTariffVariant)
                        }.let {
                            // Only the first unavailable tariff is shown when any tariff is unavailable
                            if (!splitPaymentEnabled && it.any { variant -> !variant.isAvailable }) {
                                listOf(it.first { !it.isAvailable })
                            } else {
                                it
                            }
                        }.let { arrayListOf<PaymentVariant.Online.Mokka>().apply { addAllOrEmpty(it) } }
                    }
                } ?: emptyList()

                // Variant order follows the group's method order. A method type listed twice adds
                // its variants twice.
                val variants = group.paymentMethods.fold(arrayListOf<PaymentVariant>()) { variants, methodDetails ->
                    variants.apply {
                        when (methodDetails.type) {
                            // Without split payment, cash is always treated as available.
                            PaymentType.CASH -> add(PaymentVariant.Offline(if (splitPaymentEnabled) methodDetails.isAvailable == true else true))
                            // CARD adds the shared list from getGooglePayVariants, which can be
                            // empty.
                            PaymentType.CARD -> addAll(googlePayVariants)
                            PaymentType.QUICKPAY -> addAll(quickPayVariants)
                            PaymentType.MOKKA -> addAll(mokkaVariants)
                            PaymentType.DOLYAME -> addAll(dolyameVariants)
                            PaymentType.VANTA -> addAll(vantaVariants)
                            PaymentType.SBERPAY -> addAll(sberPayVariants)
                            PaymentType.LOYALTY -> add(PaymentVariant.Online.Bonus)
                            PaymentType.UNKNOWN -> {}
                        }
                    }

                }
                // associateTo into a LinkedHashMap keeps group order; a repeated id overwrites the
                // earlier entry.
                group.toInternalId() to variants
            },
            paymentHelper.resolveShortPaymentsParams(
                paymentMethods.map { PaymentSelector.ShortPaymentData(it.type, it.term) }.let(::ArrayList),
                paymentBindingsModel,
                splitPaymentEnabled
            )
        )
    }

    /**
     * Returns null for ids that are not in the repository map, including every id right after
     * loadVariantsByGroup clears it.
     */
    fun getVariant(internalId: InternalId): PaymentVariant? = basketPaymentDataRepository.variantsByKey[internalId]

    /**
     * Pairs the per-group variant lists with the short payment parameters that were resolved once
     * for the whole basket.
     */
    private data class PaymentVariantsByGroup(val variants: LinkedHashMap<InternalId, List<PaymentVariant>>, val shortPaymentsParams: ShortPaymentsParams)

    /**
     * Returns an empty list unless CARD is present. When the Google Pay flag is off, Play services
     * are never queried and false is passed. An error from the Single is thrown from await.
     */
    internal suspend fun getGooglePayVariants(
        paymentTypes: List<PaymentType>,
        paymentBindings: PaymentBindingsModel?,
    ): List<PaymentVariant> {
        val cardPayment = paymentTypes.contains(PaymentType.CARD)

        if (!cardPayment) return emptyList()

        /**
         * This local value shadows the sberPayEnabled property and combines the flag with the
         * presence of a SBERPAY method.
         */
        val sberPayEnabled = isSberPayAvailable(paymentTypes)
        val googlePlayAvailability = if (googlePayInteractor.feature.isEnabled(FeatureFlag.GooglePay)) {
            googlePayInteractor.googlePlayServicesRepository.getStatus()
                .flatMap(GooglePlayAvailabilityMapper(googlePayInteractor))
        } else Single.just(false)

        return BasketPaymentVariants.getPaymentVariants(paymentBindings, sberPayEnabled, googlePlayAvailability.await())
    }

    fun getQuickPayVariants(
        paymentTypes: List<PaymentType>,
        paymentBindings: PaymentBindingsModel?,
    ): List<PaymentVariant> {
        // The flag is checked first, so with QuickPay disabled the bindings are not consulted.
        return if (!quickPayEnabled) emptyList()
        else if (paymentTypes.contains(PaymentType.QUICKPAY)) {
            BasketPaymentVariants.getQuickPayVariants(paymentBindings)
        } else {
            emptyList()
        }
    }

    /**
     * Returns null when there is no QUICKPAY, CARD or SBERPAY method, and that null bindings value
     * is passed to every variant mapper.
     */
    internal suspend fun getPaymentBindings(paymentTypes: List<PaymentType>): PaymentBindingsModel? {
        return if (paymentTypes.any { it in listOf(PaymentType.QUICKPAY, PaymentType.CARD, PaymentType.SBERPAY) }) {
            getPaymentBindingsUseCase.getPaymentBindings()
        } else null
    }

    internal fun isSberPayAvailable(paymentTypes: List<PaymentType>): Boolean {
        // Both the feature flag and a SBERPAY method among the types are required.
        return sberPayEnabled && paymentTypes.contains(PaymentType.SBERPAY)
    }
}
