/*
 * Adds to a list the two points that lie at a given distance from an origin, one on each side,
 * along a line whose slope is given as a tangent.
 */
package q.rorbin.badgeview;

import android.graphics.PointF;

import java.util.List;

public final class PointUtils {

    public static void addPoints(PointF origin, float radius, Double tanValue, List<PointF> list) {
        // atan maps into (-π/2, π/2), so cos is never negative and the first point is never left
        // of origin. Example: tanValue 1, radius 10, origin (0,0) gives (7.07, 7.07) and (-7.07,
        // -7.07). A null tanValue throws on unboxing.
        float angle = (float) Math.atan(tanValue);
        float x = (float) (Math.cos(angle) * radius);
        float y = (float) (Math.sin(angle) * radius);
        list.add(new PointF(origin.x + x, origin.y + y));
        list.add(new PointF(origin.x - x, origin.y - y));
    }
}
