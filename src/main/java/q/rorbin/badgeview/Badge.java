/*
 * Declares a chainable badge configuration contract: every setter, and bindTarget, returns a
 * Badge, so calls can be strung together on one instance.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge bindTarget(View view);

    Badge setBadgeTextSize(float size, boolean sp);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setShowShadow(boolean show);

    Badge setGravityOffset(float x, float y, boolean dp);

    interface Listener {}
}
