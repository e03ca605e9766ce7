/*
 * Drives ReadStoryActivity with a seeded category 4 story and checks what it shows and stores. It
 * checks title, content, author and image, then like, read and unlike in turn. Each step shows in
 * the label, the icon and StoryViewModel's category 4 lists, and finally the copied text is
 * checked.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadStoryActivityTest {
    private static String text(ReadStoryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoryAndStoresLikeAndReadAndCopies() {
        StoryViewModel viewModel = new StoryViewModel(RuntimeEnvironment.getApplication());
        // Category 4 is seeded with two titled stories, both using the nghethuattuduysangtao image
        // checked below.
        Story story = Wait.until(viewModel.getCategory4Stories(), list -> list.size() == 2).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadStoryActivity.class).putExtra("STORY", story);
        ReadStoryActivity activity = Robolectric.buildActivity(ReadStoryActivity.class, intent).setup().get();
        assertEquals(story.getTitle(), text(activity, R.id.textViewDisplay_Title));
        assertEquals(story.getContent(), text(activity, R.id.txtViewDisplay_Content));
        assertEquals(story.getActor(), text(activity, R.id.display_Actor));
        // The image view shows the story's own drawable resource from storyImage.
        assertEquals(R.drawable.nghethuattuduysangtao, shadowOf(activity.<android.widget.ImageView>findViewById(R.id.img_storyID).getDrawable()).getCreatedFromResId());
        assertEquals("Thích", text(activity, R.id.txt_storyLike));

        activity.findViewById(R.id.btn_storyLikeID).performClick();
        assertEquals("Đã thích", text(activity, R.id.txt_storyLike));
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(activity.findViewById(R.id.btn_storyLikeID).getBackground()).getCreatedFromResId());
        // Liking also shows a toast. The stored row is liked but still unread, so only the like
        // flag changed.
        assertEquals("Đã đánh dấu yêu thích", ShadowToast.getTextOfLatestToast());
        Wait.until(viewModel.getCategory4LikedStories(), list -> list.size() == 1 && list.get(0).getmID() == story.getmID() && !list.get(0).isRead());

        activity.findViewById(R.id.btn_markisRead).performClick();
        assertEquals("Đã xem", text(activity, R.id.txt_markisRead));
        assertEquals(R.drawable.ic_done_all_black_24dp, shadowOf(activity.findViewById(R.id.btn_markisRead).getBackground()).getCreatedFromResId());
        // The same single liked row is now read too, so the read button writes both flags as they
        // are currently set.
        Wait.until(viewModel.getCategory4LikedStories(), list -> list.size() == 1 && list.get(0).isRead());

        activity.findViewById(R.id.btn_storyLikeID).performClick();
        assertEquals("Thích", text(activity, R.id.txt_storyLike));
        // Unliking empties the liked list, yet the story stays read: the unread list keeps only
        // the other story.
        Wait.until(viewModel.getCategory4LikedStories(), list -> list.isEmpty());
        Wait.until(viewModel.getCategory4UnreadStories(), list -> list.size() == 1 && list.get(0).getmID() != story.getmID());

        activity.findViewById(R.id.btn_copyContent).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy joins title and content with one newline, unlike the quote screen, which copies
        // the content alone.
        assertEquals(story.getTitle() + "\n" + story.getContent(), clipboard.getText().toString());
    }
}
