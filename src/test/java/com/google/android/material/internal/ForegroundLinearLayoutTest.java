/*
 * Robolectric tests for ForegroundLinearLayout, the root of the home grid's tiles. They cover
 * pressed-state propagation, swapping foregrounds, hotspot forwarding, draw order over children,
 * bounds computed from padding and gravity, and the default horizontal gravity. The test sits in
 * the view's package so it can set foregroundInsidePadding directly.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralnovan.apps.nghethuatsong.MainActivity;
import ralnovan.apps.nghethuatsong.R;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    /**
     * A fully set-up MainActivity gives a themed context, so inflating item_category resolves the
     * same attributes as on the home grid.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void tileForegroundFollowsPressedStateAndReplacementTakesHotspot() {
        // The cast checks that item_category's root is a ForegroundLinearLayout.
        ForegroundLinearLayout tile = (ForegroundLinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_category, null);
        Drawable fromLayout = tile.getForeground();
        // Pressing the tile must refresh its foreground's drawable state, or the pressed look
        // never shows.
        tile.setPressed(true);
        assertTrue(contains(fromLayout.getState(), android.R.attr.state_pressed));

        final float[] hotspot = new float[2];
        GradientDrawable replacement = new GradientDrawable() {
            @Override
            public void setHotspot(float x, float y) {
                hotspot[0] = x;
                hotspot[1] = y;
            }
        };
        tile.setForeground(replacement);
        // Replacing the foreground must unhook the old drawable and hook the new one, so
        // invalidations reach only the current tile.
        assertNull(fromLayout.getCallback());
        assertSame(tile, replacement.getCallback());
        // The overridden setHotspot records the point, which proves the layout forwards hotspot
        // moves to its foreground.
        tile.drawableHotspotChanged(7, 9);
        assertArrayEquals(new float[]{7, 9}, hotspot, 0f);
    }

    @Test
    public void foregroundIsDrawnOverChildrenInBoundsFromSizePaddingAndGravity() {
        final List<String> drawn = new ArrayList<>();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity);
        View child = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawn.add("child");
            }
        };
        child.setWillNotDraw(false);
        layout.addView(child, 50, 50);
        GradientDrawable foreground = new GradientDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add("foreground");
            }
        };
        // The intrinsic size of 20 by 10 only matters for a gravity other than fill; in the first
        // layout the bounds grow to the view.
        foreground.setSize(20, 10);
        layout.setForeground(foreground);
        layout.setPadding(10, 10, 10, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888)));
        assertEquals(Arrays.asList("child", "foreground"), drawn);
        // FILL, and inside the padding: the whole view.
        assertEquals(new Rect(0, 0, 200, 100), foreground.getBounds());

        layout.foregroundInsidePadding = false;
        layout.setForegroundGravity(Gravity.RIGHT);
        // Only the frame changes here; the bounds are recomputed at the next draw from the new 300
        // by 150 size. The right edge is 300 - 10 = 290 and the left edge is 290 - 20 = 270.
        layout.layout(0, 0, 300, 150);
        layout.draw(new Canvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888)));
        // Right and, with no vertical part given, top of the padded area, at the intrinsic size.
        assertEquals(new Rect(270, 10, 290, 20), foreground.getBounds());
    }

    @Test
    public void gravityWithoutHorizontalPartGetsStart() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity);
        layout.setForegroundGravity(Gravity.BOTTOM);
        // A gravity with no horizontal part is completed with START.
        assertEquals(Gravity.BOTTOM | Gravity.START, layout.getForegroundGravity());
    }

    private static boolean contains(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }
}
