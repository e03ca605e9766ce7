/*
 * Draws one optional drawable over a LinearLayoutCompat, after the children, placed by a gravity
 * inside either the whole view or its padded area. The drawable comes from XML attributes or
 * setForeground. It is attached to this view through its callback and follows the view's drawable
 * state, hotspot and jump-to-state calls. onSizeChanged and onLayout only raise the boundsChanged
 * flag. draw consumes that flag and recomputes the drawable's bounds once per change, so a layout
 * pass must run before the bounds are correct.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    private Drawable foreground;
    /**
     * Area the foreground is fitted into; draw refills it instead of allocating a new Rect while
     * drawing.
     */
    private final Rect contentBounds = new Rect();
    /**
     * Output of Gravity.apply within contentBounds, handed to the drawable's setBounds.
     */
    private final Rect overlayBounds = new Rect();
    private int foregroundGravity = Gravity.FILL;

    /**
     * When true, draw places the foreground over the full view; when false it is inset by the
     * view's padding.
     */
    protected boolean foregroundInsidePadding = true;

    /**
     * Set by size or layout changes and cleared by draw once it has recomputed the foreground
     * bounds.
     */
    boolean boundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        // Gravity read from XML is stored directly, so the START/TOP defaults applied in
        // setForegroundGravity do not apply to it.
        this.foregroundGravity = attributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = attributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.foregroundInsidePadding = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        attributes.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables get the new state, such as pressed or focused, so selector-type
        // foregrounds switch images.
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        // setHotspot exists from API 21, as the TargetApi annotation marks; the hotspot lets
        // ripple-type foregrounds start at the touch point.
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }
    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Without this the view would reject invalidate and scheduling requests coming from the
        // foreground's callback, so an animated foreground would not redraw.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            // The old drawable is detached and its scheduled frames are removed so it stops
            // invalidating this view.
            if (this.foreground != null) {
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // A view marked will-not-draw skips its own drawing, so drawing is turned on while
                // a foreground exists and off again when it is cleared.
                setWillNotDraw(false);
                // Registering this view as the callback routes the drawable's invalidations here,
                // where verifyDrawable accepts them.
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            // A layout is requested so onLayout can mark the bounds stale, and invalidate redraws
            // with the new drawable.
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity != gravity) {
            // Default to START when no horizontal gravity is given
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }
            // Default to TOP when no vertical gravity is given
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.foregroundGravity = gravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
                this.foreground.getPadding(new Rect());
            }
            requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.boundsChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a pending flag from onSizeChanged set even when this layout reports no
        // change.
        this.boundsChanged |= changed;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children and the view's own content are drawn first, so the foreground ends up on top of
        // them.
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            // Bounds are recomputed only when flagged; otherwise the drawable keeps the bounds set
            // on an earlier pass.
            if (this.boundsChanged) {
                this.boundsChanged = false;
                // Width and height of the view; the foreground bounds are measured from its
                // top-left corner.
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                if (this.foregroundInsidePadding) {
                    this.contentBounds.set(0, 0, right, bottom);
                } else {
                    this.contentBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // Example: a 200x100 view with padding 10 on every side and
                // foregroundInsidePadding false gives contentBounds (10,10,190,90). With CENTER
                // gravity a 24x24 drawable lands at (88,38,112,62). FILL stretches it over all of
                // contentBounds whatever its intrinsic size.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.contentBounds, this.overlayBounds);
                drawable.setBounds(this.overlayBounds);
            }
            // Drawn on every pass while a foreground is set, whether or not its bounds were just
            // recomputed.
            drawable.draw(canvas);
        }
    }
}
