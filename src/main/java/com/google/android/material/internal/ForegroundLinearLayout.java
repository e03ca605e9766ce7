package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * A LinearLayoutCompat that draws one drawable over its children, placed by foregroundGravity in
 * either the whole view or the padded area.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {
    private Drawable foreground;
    private final Rect contentBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    // 119 = Gravity.FILL
    private int foregroundGravity = 119;

    protected boolean foregroundInsidePadding = true;

    /**
     * Set by size or layout changes. draw() recomputes the foreground bounds only while this is
     * true, then clears it.
     */
    boolean boundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, attributeSet, R.styleable.ForegroundLinearLayout, i, 0);
        this.foregroundGravity = obtainStyledAttributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.foregroundInsidePadding = obtainStyledAttributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Every attribute read must come before this; the TypedArray is not used afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foreground;
        if (drawable != null && drawable.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged(float f, float f2) {
        super.drawableHotspotChanged(f, f2);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            drawable.setHotspot(f, f2);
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
        // Claiming the foreground lets its invalidateSelf and scheduled animation frames reach
        // this view.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foreground;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing, so its callback and state are not reset.
        if (this.foreground != drawable) {
            Drawable drawable2 = this.foreground;
            if (drawable2 != null) {
                // Detach the old drawable so it can no longer invalidate or schedule work on this
                // view.
                drawable2.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // A view marked willNotDraw may skip draw(), and then the foreground would never
                // be painted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    // Match the current pressed or focused state at once instead of waiting for
                    // the next state change.
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == 119) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int i) {
        if (this.foregroundGravity != i) {
            // Default to START when no horizontal gravity is given
            if ((8388615 & i) == 0) {
                i |= 8388611;
            }
            // Default to TOP when no vertical gravity is given
            if ((i & 112) == 0) {
                i |= 48;
            }
            this.foregroundGravity = i;
            if (this.foregroundGravity == 119 && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.boundsChanged = true;
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // OR rather than assign, so a size change flagged in onSizeChanged is not lost when this
        // layout reports no change.
        this.boundsChanged |= z;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the foreground paints on top of them.
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            if (this.boundsChanged) {
                this.boundsChanged = false;
                Rect rect = this.contentBounds;
                Rect rect2 = this.overlayBounds;
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                // When true the area is the whole view. Otherwise it is inset by padding: a
                // 200x100 view with padding 10 gives (10,10,190,90).
                if (this.foregroundInsidePadding) {
                    rect.set(0, 0, right, bottom);
                } else {
                    rect.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // With FILL the drawable stretches to the whole area. Other gravities place it at
                // its intrinsic size.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, rect2);
                drawable.setBounds(rect2);
            }
            drawable.draw(canvas);
        }
    }
}
