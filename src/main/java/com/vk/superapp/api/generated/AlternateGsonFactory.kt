/*
 * Builds the alternate Gson configuration by registering a custom adapter for each polymorphic API
 * DTO, then a UserId adapter and a Boolean adapter, and finally creating the Gson. The class is
 * itself a () -> Gson, so GsonHolder passes the shared instance straight to lazy(), which runs
 * invoke on first access and caches the result. The registrations match DefaultGsonFactory one for
 * one except for the flag given to UserId.GsonSerializer, which is true here. A DTO added to one
 * factory must also be added to the other, or the two configurations will parse it differently.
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
 * Implementing the function type lets this object be passed wherever a () -> Gson is expected,
 * with no wrapper lambda.
 */
internal class AlternateGsonFactory : () -> Gson {

  /**
   * Every call creates a fresh builder and a new Gson, so code that wants the shared instance
   * should read it through GsonHolder instead of invoking this directly.
   */
  override operator fun invoke(): Gson {
    val gsonBuilder = GsonBuilder()
    // Gson applies each of these registrations to that exact class only, not to its subclasses, so
    // a field declared with a subclass type falls back to Gson's default handling.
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
    // Keyed on the UserId class, so this single adapter and its flag govern every UserId field in
    // every DTO parsed by this Gson.
    gsonBuilder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(true))
    // Both the boxed java.lang.Boolean and the primitive boolean class are registered, because
    // Gson looks adapters up by exact type and treats the two as different. Without the next
    // registration, non-null Kotlin Boolean fields, which compile to primitive boolean, would use
    // Gson's built-in true/false handling instead of this adapter.
    gsonBuilder.registerTypeAdapter(Boolean::class.javaObjectType, GsonHolder.BooleanGsonSerializer())
    gsonBuilder.registerTypeAdapter(Boolean::class.java, GsonHolder.BooleanGsonSerializer())
    return gsonBuilder.create()
  }

  companion object {

    @JvmStatic
    val instance: AlternateGsonFactory = AlternateGsonFactory()
  }
}
