package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

/**
 * A base model for a sticker attached to the story
 *
 * @param transform sticker position
 *
 */
abstract class WebSticker(transform: WebTransform) : Serializer.StreamParcelableAdapter()
