package com.vk.api.generated.superApp.dto

import util.JsonFieldReader
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Being sealed keeps every payload subclass in this module. The list of subclasses mapped in the
 * deserializer below is kept by hand.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable
{
    /*
     * Reads the "type" field of a widget payload and maps it to the matching payload subclass.
     */
    class Deserializer : JsonDeserializer<SuperAppWidgetPayloadDto> {
        /**
         * Each branch hands the same element back to the context with a concrete class. This only
         * works while the deserializer is registered for this exact type. If it were registered as
         * a hierarchy adapter, the subclass calls would come back here and recurse without end.
         */
        override fun deserialize(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): SuperAppWidgetPayloadDto {
            // The discriminator is only read here, not removed. The subclass deserializer receives
            // the unchanged element, including its "type" field.
            val discriminator = JsonFieldReader.readString(json, context, "type")
            // Matching is exact and case-sensitive. An unrecognised value throws instead of
            // falling back to a default payload, so one new widget type from the server fails the
            // whole parse. New types need a branch here.
            return when (discriminator) {
                "widget_skeleton" -> context.deserialize(json, SuperAppWidgetSkeletonDto::class.java)
                "assistant" -> context.deserialize(json, SuperAppWidgetAssistantDto::class.java)
                "assistant_v2" -> context.deserialize(json, SuperAppWidgetAssistantV2Dto::class.java)
                "universal_card" -> context.deserialize(json, SuperAppUniversalWidgetTypeCardPayloadDto::class.java)
                "universal_counter" -> context.deserialize(json, SuperAppUniversalWidgetTypeCounterPayloadDto::class.java)
                "universal_grid" -> context.deserialize(json, SuperAppUniversalWidgetTypeGridPayloadDto::class.java)
                "universal_informer" -> context.deserialize(json, SuperAppUniversalWidgetTypeInformerPayloadDto::class.java)
                "universal_scroll" -> context.deserialize(json, SuperAppUniversalWidgetTypeScrollPayloadDto::class.java)
                "universal_table" -> context.deserialize(json, SuperAppUniversalWidgetTypeTablePayloadDto::class.java)
                "universal_internal" -> context.deserialize(json, SuperAppUniversalWidgetTypeInternalPayloadDto::class.java)
                "universal_placeholder" -> context.deserialize(json, SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java)
                "afisha" -> context.deserialize(json, SuperAppWidgetAfishaDto::class.java)
                "greeting" -> context.deserialize(json, SuperAppWidgetGreetingDto::class.java)
                "greeting_v2" -> context.deserialize(json, SuperAppWidgetGreetingV2Dto::class.java)
                "informer" -> context.deserialize(json, SuperAppWidgetInformerDto::class.java)
                "music" -> context.deserialize(json, SuperAppWidgetMusicDto::class.java)
                "games" -> context.deserialize(json, SuperAppWidgetGamesDto::class.java)
                "birthdays" -> context.deserialize(json, SuperAppWidgetBirthdaysDto::class.java)
                "promo" -> context.deserialize(json, SuperAppWidgetPromoDto::class.java)
                "coupon" -> context.deserialize(json, SuperAppWidgetCouponDto::class.java)
                "weather" -> context.deserialize(json, SuperAppWidgetWeatherDto::class.java)
                "holiday" -> context.deserialize(json, SuperAppWidgetHolidayDto::class.java)
                "delivery_club" -> context.deserialize(json, SuperAppWidgetDeliveryClubDto::class.java)
                "exchange_rates" -> context.deserialize(json, SuperAppWidgetExchangeRatesDto::class.java)
                "dock_block" -> context.deserialize(json, SuperAppWidgetDockBlockDto::class.java)
                "customizable_menu" -> context.deserialize(json, SuperAppCustomizableMenuWidgetDto::class.java)
                "miniapps" -> context.deserialize(json, SuperAppWidgetMiniappsDto::class.java)
                "covid_dynamic" -> context.deserialize(json, SuperAppWidgetCovidDynamicDto::class.java)
                "mini_widgets" -> context.deserialize(json, SuperAppMiniWidgetsDto::class.java)
                "vk_taxi" -> context.deserialize(json, SuperAppWidgetVkTaxiDto::class.java)
                "horizontal_button_scroll" -> context.deserialize(json, SuperAppWidgetHorizontalButtonScrollDto::class.java)
                "vkpay_slim" -> context.deserialize(json, SuperAppWidgetVkpaySlimDto::class.java)
                "ads_easy_promote" -> context.deserialize(json, SuperAppWidgetAdsEasyPromoteDto::class.java)
                "vk_run" -> context.deserialize(json, SuperAppWidgetVkRunDto::class.java)
                "onboarding_panel" -> context.deserialize(json, SuperAppWidgetOnboardingPanelDto::class.java)
                "menu" -> context.deserialize(json, AccountMenuItemListDto::class.java)
                "showcase_menu" -> context.deserialize(json, SuperAppWidgetShowcaseMenuDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$discriminator")
            }
        }
    }
}
