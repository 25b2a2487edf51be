/*
 * Converts a StoryResponse into the Stories display model. Missing text and links become empty
 * strings, and missing or unparseable colors fall back to resource defaults. Each slide keeps its
 * image, an optional action button and a background color, and ad data is passed to
 * AdsCreativeDataMapper.
 */
package ru.melvilor.dmbonus.stories.mapper

import android.graphics.Color
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.model.stories.Stories
import ru.melvilor.dmbonus.model.stories.StoriesSlide
import ru.melvilor.dmbonus.model.stories.StoriesSlideActionButton
import ru.melvilor.dmbonus.model.stories.StoryResponse
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class StoriesMapper(
    private val resManager: ResourceProvider,
    private val adsCreateDataMapper: AdsCreativeDataMapper
) {

    fun toStories(storyResponse: StoryResponse): Stories = this.run {
        Stories(
            slides = storyResponse.item?.slides?.mapTo(ArrayList()) {
                StoriesSlide(
                    imageUrl = it?.content?.picture?.original ?: "",
                    actionButton = it?.content?.button?.run {
                        StoriesSlideActionButton(
                            text = this.text ?: "",
                            link = this.link ?: "",
                            backgroundColor = parseColor(it?.content?.button?.backgroundColor) { defaultButtonBackgroundColor },
                            textColor = parseColor(it?.content?.button?.textColor) { defaultButtonTextColor }
                        )
                    },
                    backgroundColor = parseColor(it?.content?.background ?: it?.content?.picture?.backgroundColor_Deprecated) { defaultBackgroundColor }
                )
            } ?: emptyList(),
            controlColor = parseColor(color = storyResponse.item?.settings?.navigationColor) { defaultNavigationColor },
            storiesName = storyResponse.item?.name,
            advertisement = adsCreateDataMapper.toCreativeData(storyResponse.item?.adsCreativeData)
        )
    }

    /**
     * These getters resolve the color from resources on every access rather than caching it.
     */
    private val StoriesMapper.defaultBackgroundColor: Int
        get() = ContextCompat.getColor(resManager.context, R.color.stories_default_background)

    private val StoriesMapper.defaultNavigationColor: Int
        get() = ContextCompat.getColor(resManager.context, R.color.base_light4)

    private val StoriesMapper.defaultButtonBackgroundColor: Int
        get() = ContextCompat.getColor(resManager.context, R.color.primary)

    private val StoriesMapper.defaultButtonTextColor: Int
        get() = ContextCompat.getColor(resManager.context, R.color.base_light4)

    /**
     * Any exception from parsing, for example on "#12", returns defaultColor(); the default is
     * computed only in that case.
     */
    private fun parseColor(color: String?, defaultColor: () -> Int): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        defaultColor()
    }
}
