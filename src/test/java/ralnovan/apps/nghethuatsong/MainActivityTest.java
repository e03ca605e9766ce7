/*
 * Robolectric test of MainActivity's grid and its exit prompt: the grid shows nine tiles, a tap
 * starts StoryListActivity with the tile's category id, and Back asks for confirmation before
 * finishing.
 */
package ralnovan.apps.nghethuatsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {
    @Test
    public void gridOpensCategoriesAndBackAsksBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_Categories);
        // Children appear only after layout, so the test waits for all nine before reading their
        // labels.
        Wait.until(() -> grid.getChildCount() == 9);
        assertEquals("Nghệ thuật làm chủ bản thân", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_categoryName)).getText().toString());
        assertEquals("Câu nói hay về cuộc sống", ((TextView) grid.getChildAt(8).findViewById(R.id.txt_categoryName)).getText().toString());

        // The seventh tile is category 8: ids are not positions.
        grid.getChildAt(6).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("CATEGORY_ID", 0));

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bạn có muốn thoát ứng dụng?", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed by Back or by a tap outside it, so only its buttons close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second Back shows a new dialog, and its positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(activity::isFinishing);
    }
}
