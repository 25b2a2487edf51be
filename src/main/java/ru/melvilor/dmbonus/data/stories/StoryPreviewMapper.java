/*
 * Converts one stories item response into a StoryPreview that carries an int id, a title, an image
 * URL and a flag for whether the story's id appears in the idList given at construction. A null
 * response or null nested values are tolerated, and the title and URL then fall back to empty
 * strings. For the image, the webp URL of the source that SourceSelector picks from the preview
 * image comes first, and the preview thumbnail is used only when that URL is empty.
 */
package ru.melvilor.dmbonus.data.stories;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.data.image.SourceSelector;
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX;
import ru.melvilor.dmbonus.domain.legacy.model.commons.SourceX;
import ru.melvilor.dmbonus.ext.IntExtKt;
import ru.melvilor.dmbonus.model.stories.StoriesItemResponse;
import ru.melvilor.dmbonus.model.stories.StoriesPreviewResponse;
import ru.melvilor.dmbonus.model.stories.StoryPreview;

public final class StoryPreviewMapper implements Function1<StoriesItemResponse, StoryPreview> {
    /**
     * Story ids matched against each response id to set the final StoryPreview flag.
     */
    public final List<Integer> idList;

    public StoryPreviewMapper(StoriesMapper mapper, List<Integer> idList) {
        this.idList = idList;
    }

    @Override
    public final StoryPreview invoke(StoriesItemResponse response) {
        Integer storyId = null;
        StoriesPreviewResponse preview;
        AppSourceX image;
        if (response != null && (preview = response.getPreview()) != null) {
            image = preview.getImage();
        } else {
            image = null;
        }
        SourceX source = SourceSelector.INSTANCE.selectSource(image);
        String imageUrl;
        if (source != null) {
            imageUrl = source.getWebp();
        } else {
            imageUrl = null;
        }
        String title = "";
        if (imageUrl == null) {
            imageUrl = "";
        }
        // Without a webp image the preview thumbnail is used instead
        if (imageUrl.length() == 0) {
            if (response != null) {
                StoriesPreviewResponse thumbnailPreview = response.getPreview();
                if (thumbnailPreview != null) {
                    imageUrl = thumbnailPreview.getThumbnail();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
        }
        // A null from either image source becomes an empty string, so StoryPreview never receives
        // a null URL.
        if (imageUrl == null) {
            imageUrl = "";
        }
        Long id;
        Integer previewId;
        if (response != null && (id = response.getId()) != null) {
            // The Long id is narrowed by cast and keeps only its low 32 bits; for example,
            // 4294967297 becomes 1.
            previewId = (int) id.longValue();
        } else {
            previewId = null;
        }
        int previewIdValue = IntExtKt.orZeroInt(previewId);
        String name;
        if (response != null) {
            name = response.getName();
        } else {
            name = null;
        }
        if (name != null) {
            title = name;
        }
        if (response != null) {
            Long responseId = response.getId();
            if (responseId != null) {
                // storyId stays null when the response or its id is missing. The contains check
                // then looks for a null element, so a missing id is matched only if idList holds
                // null.
                storyId = (int) responseId.longValue();
            }
        }
        boolean contains = CollectionsKt.contains(idList, storyId);
        return new StoryPreview(previewIdValue, title, imageUrl, contains);
    }
}
