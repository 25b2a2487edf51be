/*
 * Animation driver for a badge: a ValueAnimator that holds its target QBadgeView only weakly and
 * carries a grid of particles, each with its own position, paint, radius, cell and random source.
 */
package q.rorbin.badgeview;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import java.lang.ref.WeakReference;
import java.util.Random;

public final class BadgeAnimator extends ValueAnimator {

    public WeakReference<QBadgeView> target;
    public Particle[][] particles;

    public final class Particle {
        public float x;
        public float y;
        public Paint paint;
        public float radius;
        public int row;
        public int column;
        public Random random;
    }
}
