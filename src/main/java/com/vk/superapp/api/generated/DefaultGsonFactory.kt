/*
 * Produces the Gson that GsonHolder.gson returns. A GsonBuilder is filled with one custom adapter
 * per polymorphic API DTO, then UserId and Boolean adapters, and create() turns it into an
 * immutable Gson. GsonHolder wraps the shared instance in lazy(), so the build happens on the
 * first read of gson and later reads reuse the cached result. This factory differs from
 * AlternateGsonFactory only in building UserId.GsonSerializer with false. The two lists must be
 * kept in step, since a DTO missing here would get Gson's default handling instead of its own
 * Deserializer.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.api.generated.account.dto.AccountPrivacySettingValueDto
import com.vk.api.generated.apps.dto.AppsConnectPermissionsDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadDto
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterPayloadDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetFooterDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageSubIconDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowLeftDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowRightDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetDeliveryClubStateDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetHorizontalButtonScrollOneOfDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetPayloadDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetVkTaxiStateDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseBadgeDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemPayloadDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSectionGridItemDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSectionScrollItemDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSubscribeTileForegroundDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseTileBackgroundDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseTileForegroundDto
import com.vk.api.generated.uxpolls.dto.UxpollsQuestionDto
import com.vk.dto.common.id.UserId

/**
 * As a () -> Gson, the object is accepted directly by lazy() and by any API that takes a Gson
 * supplier.
 */
internal class DefaultGsonFactory : () -> Gson {

  /**
   * Nothing is cached here: each invocation yields a separate builder and Gson, so repeated direct
   * calls repeat all of the registration work.
   */
  override operator fun invoke(): Gson {
    val gsonBuilder = GsonBuilder()
    // Registrations key on the exact Class object, so they apply to fields declared with that DTO
    // type and not to its subclasses. Each type appears once, so no later call overrides an
    // earlier one.
    gsonBuilder.registerTypeAdapter(BaseLinkProductCategoryDto::class.java,
      BaseLinkProductCategoryDto.Deserializer())
    gsonBuilder.registerTypeAdapter(GroupsGroupDonutDescriptionDto::class.java,
      GroupsGroupDonutDescriptionDto.Deserializer())
    gsonBuilder.registerTypeAdapter(AccountPrivacySettingValueDto::class.java,
      AccountPrivacySettingValueDto.Deserializer())
    gsonBuilder.registerTypeAdapter(AppsMiniappsCatalogItemPayloadDto::class.java,
        AppsMiniappsCatalogItemPayloadDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetActionDto::class.java,
        SuperAppUniversalWidgetActionDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetInternalActionDto::class.java,
        SuperAppUniversalWidgetInternalActionDto.Deserializer())
    gsonBuilder.registerTypeAdapter(ExploreWidgetsBaseFooterPayloadDto::class.java,
        ExploreWidgetsBaseFooterPayloadDto.Deserializer())
    gsonBuilder.registerTypeAdapter(AppsConnectPermissionsDto::class.java,
        AppsConnectPermissionsDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppWidgetPayloadDto::class.java,
        SuperAppWidgetPayloadDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetImageBlockDto::class.java,
        SuperAppUniversalWidgetImageBlockDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetImageSubIconDto::class.java,
        SuperAppUniversalWidgetImageSubIconDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppWidgetDeliveryClubStateDto::class.java,
        SuperAppWidgetDeliveryClubStateDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppWidgetVkTaxiStateDto::class.java,
        SuperAppWidgetVkTaxiStateDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetFooterDto::class.java,
        SuperAppUniversalWidgetFooterDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowLeftDto::class.java,
        SuperAppUniversalWidgetTypeInformerRowLeftDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowRightDto::class.java,
        SuperAppUniversalWidgetTypeInformerRowRightDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppWidgetHorizontalButtonScrollOneOfDto::class.java,
        SuperAppWidgetHorizontalButtonScrollOneOfDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseItemPayloadDto::class.java,
        SuperAppShowcaseItemPayloadDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseTileBackgroundDto::class.java,
        SuperAppShowcaseTileBackgroundDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseTileForegroundDto::class.java,
        SuperAppShowcaseTileForegroundDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseBadgeDto::class.java,
        SuperAppShowcaseBadgeDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseSubscribeTileForegroundDto::class.java,
        SuperAppShowcaseSubscribeTileForegroundDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseSectionScrollItemDto::class.java,
        SuperAppShowcaseSectionScrollItemDto.Deserializer())
    gsonBuilder.registerTypeAdapter(SuperAppShowcaseSectionGridItemDto::class.java,
        SuperAppShowcaseSectionGridItemDto.Deserializer())
    gsonBuilder.registerTypeAdapter(UxpollsQuestionDto::class.java,
        UxpollsQuestionDto.Deserializer())
    // Registered with false in this configuration. Because it is keyed on the UserId class, every
    // UserId field across all DTOs goes through this one adapter.
    gsonBuilder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(false))
    // Two registrations are needed. Kotlin Boolean? and generic uses map to java.lang.Boolean,
    // while non-null Boolean fields compile to primitive boolean, and Gson treats the two classes
    // as separate keys.
    gsonBuilder.registerTypeAdapter(Boolean::class.javaObjectType, GsonHolder.BooleanGsonSerializer())
    gsonBuilder.registerTypeAdapter(Boolean::class.java, GsonHolder.BooleanGsonSerializer())
    return gsonBuilder.create()
  }

  companion object {

    @JvmStatic
    val instance: DefaultGsonFactory = DefaultGsonFactory()
  }
}
