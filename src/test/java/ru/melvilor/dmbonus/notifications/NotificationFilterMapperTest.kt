/*
 * Checks how NotificationFilterMapper.resolveKind, built over DeepLinkPatterns, picks a filter
 * from a notification's kind string and its deep link.
 */
package ru.melvilor.dmbonus.notifications

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.deeplink.DeepLinkPatterns
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel.NotificationFilter
import ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper

/**
 * Robolectric runs with a plain Application here, so none of the app's own startup takes part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationFilterMapperTest {

    private val mapper = NotificationFilterMapper(DeepLinkPatterns())

    @Test
    fun aNotificationWithoutKindIsFilteredByItsDeepLinkPath() {
        // With an empty kind the link's path decides: an order status path gives OrderFilter, an
        // admin actions path gives PromoFilter, and a cart path gives NoneFilter.
        assertEquals(NotificationFilter.OrderFilter, mapper.resolveKind("", "https://kidsstore.example/order/status/ab-12"))
        assertEquals(NotificationFilter.PromoFilter, mapper.resolveKind("", "https://kidsstore.example/admin/actions/7"))
        assertEquals(NotificationFilter.NoneFilter, mapper.resolveKind("", "https://kidsstore.example/cart"))
        // A non-empty kind outweighs the path: the same order link with kind promocode gives
        // CodeFilter.
        assertEquals(NotificationFilter.CodeFilter, mapper.resolveKind("promocode", "https://kidsstore.example/order/status/ab-12"))
    }
}
