// Stand-in for the BadgeView library's view (q.rorbin:badgeview, not served by any registry): a
// number badge drawn over the corner of the view it is bound to. The fields are the ones the
// app's subclass reads and sets.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The badge here is only drawn and takes no touches, so it can't be dragged off to dismiss it as
 * in the library; it also always sits at the top end corner, where the library lets its gravity be
 * set.
 */
public class QBadgeView extends View implements Badge {
    protected int mBadgeNumber;
    protected String mBadgeText;
    protected float mBadgePadding;
    protected float mBadgeTextSize;
    protected boolean mDrawableBackgroundClip;
    protected boolean mShowShadow = true;
    protected Bitmap mBitmapClip;
    protected float mGravityOffsetX;
    protected float mGravityOffsetY;
    protected final RectF mBadgeTextRect = new RectF();
    protected final RectF mBadgeBackgroundRect = new RectF();
    protected final TextPaint mBadgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint.FontMetrics mBadgeTextFontMetrics = new Paint.FontMetrics();

    public QBadgeView(Context context) {
        super(context);
        mBadgePadding = px(5f, TypedValue.COMPLEX_UNIT_DIP);
        mBadgeTextSize = px(11f, TypedValue.COMPLEX_UNIT_SP);
        mGravityOffsetX = px(1f, TypedValue.COMPLEX_UNIT_DIP);
        mGravityOffsetY = mGravityOffsetX;
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeBackgroundPaint.setColor(Color.RED);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Puts the badge over [view]: both go into one frame where the view stood. */
    @Override
    public Badge bindTarget(View view) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(view, new FrameLayout.LayoutParams(params.width, params.height));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        }
        return this;
    }

    /** 0 hides the badge, a negative number shows a dot, more than 99 shows "99+". */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        // A number over 99 always becomes "99+" in this stub, while the library can show the exact
        // number when its exact mode is on.
        if (badgeNumber < 0) mBadgeText = "";
        else if (badgeNumber == 0) mBadgeText = null;
        else mBadgeText = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        mBadgeTextPaint.setTextSize(mBadgeTextSize);
        mBadgeTextFontMetrics = mBadgeTextPaint.getFontMetrics();
        mBadgeTextRect.set(0f, 0f, mBadgeText == null ? 0f : mBadgeTextPaint.measureText(mBadgeText),
                mBadgeText == null || mBadgeText.isEmpty() ? 0f : mBadgeTextFontMetrics.descent - mBadgeTextFontMetrics.ascent);
        invalidate();
        return this;
    }

    /** Clears the badge once it has been dismissed. */
    public void reset() {
        setBadgeNumber(0);
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean sp) {
        mBadgeTextSize = sp ? px(size, TypedValue.COMPLEX_UNIT_SP) : size;
        return setBadgeNumber(mBadgeNumber);
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mBadgeTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBadgeBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean show) {
        mShowShadow = show;
        mBadgeBackgroundPaint.setShadowLayer(show ? px(1f, TypedValue.COMPLEX_UNIT_DIP) : 0f, 0f, 0f, Color.argb(60, 0, 0, 0));
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean dp) {
        mGravityOffsetX = dp ? px(x, TypedValue.COMPLEX_UNIT_DIP) : x;
        mGravityOffsetY = dp ? px(y, TypedValue.COMPLEX_UNIT_DIP) : y;
        invalidate();
        return this;
    }

    /** Draws the badge at the top end corner: a circle for a dot or one character, else a pill. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) return;
        float height = mBadgeText.isEmpty() ? mBadgePadding * 2 : mBadgeTextRect.height() + mBadgePadding;
        float width = Math.max(height, mBadgeTextRect.width() + mBadgePadding * 2);
        float right = getWidth() - mGravityOffsetX;
        float top = mGravityOffsetY;
        mBadgeBackgroundRect.set(right - width, top, right, top + height);
        if (mDrawableBackgroundClip && mBitmapClip != null) {
            canvas.drawBitmap(mBitmapClip, mBadgeBackgroundRect.left, mBadgeBackgroundRect.top, null);
        } else {
            canvas.drawRoundRect(mBadgeBackgroundRect, height / 2, height / 2, mBadgeBackgroundPaint);
        }
        if (!mBadgeText.isEmpty()) {
            float baseline = mBadgeBackgroundRect.centerY() - (mBadgeTextFontMetrics.ascent + mBadgeTextFontMetrics.descent) / 2;
            canvas.drawText(mBadgeText, mBadgeBackgroundRect.centerX(), baseline, mBadgeTextPaint);
        }
    }
}
