/*
 * Launches StoryListActivity under Robolectric with a category id and name in its intent, waits
 * for the RecyclerView to fill from the database, then presses the filter buttons and clicks rows.
 * A separate StoryViewModel reads and writes the same stored stories, so flags saved through it
 * must show up in the activity's list. Both tests expect two stories in category 3 and two in
 * category 9.
 */
package ralnovan.apps.nghethuatsong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryListActivityTest {
    private StoryListActivity start(int categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryListActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_NAME", "Tên");
        // setup() takes the activity through create, start and resume, so its views exist and the
        // list can bind before the method returns.
        return Robolectric.buildActivity(StoryListActivity.class, intent).setup().get();
    }

    private static String row(RecyclerView list, int position) {
        // The position is a child index among the bound rows, not an adapter position. With only
        // two rows, both are on screen.
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_storyTitle)).getText().toString();
    }

    @Test
    public void listsFollowStoredFlagsAndOpenStories() {
        StoryListActivity activity = start(3);
        RecyclerView list = activity.findViewById(R.id.recyclerview_Stories);
        // Rows come from a background query, so the test polls until both are bound.
        Wait.until(() -> list.getChildCount() == 2);
        StoryViewModel viewModel = new StoryViewModel(RuntimeEnvironment.getApplication());
        List<Story> stories = Wait.until(viewModel.getCategory3Stories(), all -> all.size() == 2);
        assertEquals(stories.get(0).getTitle(), row(list, 0));

        Story marked = stories.get(1);
        marked.setLike(true);
        marked.setRead(true);
        // Saves the like and read flags on the second story. The filters below react only once
        // that write reaches the activity's query.
        viewModel.insert(marked);
        activity.findViewById(R.id.btn_likedStories).performClick();
        // The liked filter now shows just the marked story, and the unread filter just the first
        // one.
        Wait.until(() -> list.getChildCount() == 1 && row(list, 0).equals(marked.getTitle()));
        activity.findViewById(R.id.btn_unreadStories).performClick();
        Wait.until(() -> list.getChildCount() == 1 && row(list, 0).equals(stories.get(0).getTitle()));
        activity.findViewById(R.id.btn_allStories).performClick();
        Wait.until(() -> list.getChildCount() == 2);

        // Clicking the second row opens ReadStoryActivity and passes the whole story under
        // "STORY".
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadStoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(marked.getmID(), ((Story) started.getSerializableExtra("STORY")).getmID());
    }

    @Test
    public void quoteRowsShowContentAndOpenTheQuoteScreen() {
        StoryListActivity activity = start(9);
        RecyclerView list = activity.findViewById(R.id.recyclerview_Stories);
        Wait.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // In category 9 the click sends the story under "SHORT_STORY" instead, and the row shows
        // its content instead of its title.
        Story quote = (Story) shadowOf(activity).getNextStartedActivity().getSerializableExtra("SHORT_STORY");
        assertEquals(9, quote.getStoryCategoryID());
        assertEquals(quote.getContent(), row(list, 0));
    }
}
