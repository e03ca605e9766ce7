/*
 * Drives ReadShortStoryActivity against the seeded database. It checks the quote's text and
 * author, that the read and like buttons change their labels and icons and write the flags to
 * story_table, and that copy puts only the quote's content on the clipboard. Each database effect
 * is checked through StoryViewModel's LiveData lists for category 10.
 */
package ralnovan.apps.nghethuatsong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadShortStoryActivityTest {
    private static String text(ReadShortStoryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsQuoteAndStoresReadAndLikeAndCopies() {
        StoryViewModel viewModel = new StoryViewModel(RuntimeEnvironment.getApplication());
        // Category 10 is seeded with two quotes, so the wait ends once seeding is done; index 1 is
        // one of them.
        Story quote = Wait.until(viewModel.getCategory10Stories(), list -> list.size() == 2).get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadShortStoryActivity.class).putExtra("SHORT_STORY", quote);
        ReadShortStoryActivity activity = Robolectric.buildActivity(ReadShortStoryActivity.class, intent).setup().get();
        assertEquals(quote.getContent(), text(activity, R.id.txtViewDisplay_shortContent));
        assertEquals(quote.getActor(), text(activity, R.id.display_shortActor));
        assertEquals("Xem", text(activity, R.id.txt_short_markisRead));

        activity.findViewById(R.id.btn_short_markisRead).performClick();
        assertEquals("Đã xem", text(activity, R.id.txt_short_markisRead));
        // Marking read leaves one unread quote, the other one, which shows the read flag reached
        // the row with this storyID.
        Wait.until(viewModel.getCategory10UnreadStories(), list -> list.size() == 1 && list.get(0).getmID() != quote.getmID());

        activity.findViewById(R.id.btn_short_storyLikeID).performClick();
        assertEquals("Đã thích", text(activity, R.id.txt_short_storyLike));
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(activity.findViewById(R.id.btn_short_storyLikeID).getBackground()).getCreatedFromResId());
        // The liked row is also read, so liking wrote the whole Story with its read flag kept.
        Wait.until(viewModel.getCategory10LikedStories(), list -> list.size() == 1 && list.get(0).isRead());

        activity.findViewById(R.id.btn_short_markisRead).performClick();
        assertEquals("Xem", text(activity, R.id.txt_short_markisRead));
        assertEquals(R.drawable.ic_fiber_new_black_24dp, shadowOf(activity.findViewById(R.id.btn_short_markisRead).getBackground()).getCreatedFromResId());
        // Unmarking restores both quotes to the unread list.
        Wait.until(viewModel.getCategory10UnreadStories(), list -> list.size() == 2);

        activity.findViewById(R.id.btn_short_copyContent).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike ReadStoryActivity, the copy has no title line, since quotes have none.
        assertEquals(quote.getContent(), clipboard.getText().toString());
    }
}
