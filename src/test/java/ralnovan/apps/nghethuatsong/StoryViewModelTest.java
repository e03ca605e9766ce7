/*
 * Checks through StoryViewModel that category 2 starts with two stories carrying its id and image.
 * It then checks that saving like and read flags moves one story between the liked and unread
 * lists.
 */
package ralnovan.apps.nghethuatsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryViewModelTest {
    @Test
    public void filledStoriesFollowLikeAndReadMarks() {
        StoryViewModel viewModel = new StoryViewModel(RuntimeEnvironment.getApplication());
        List<Story> stories = Wait.until(viewModel.getCategory2Stories(), list -> list.size() == 2);
        Story story = stories.get(0);
        assertEquals(2, story.getStoryCategoryID());
        assertEquals(R.drawable.nghethuatcanbangcuocsong, story.getImage());
        assertFalse(story.getTitle().isEmpty());

        story.setLike(true);
        viewModel.insert(story);
        // After only the like is saved, the liked list holds exactly this story, still unread.
        Story liked = Wait.until(viewModel.getCategory2LikedStories(), list -> list.size() == 1).get(0);
        assertEquals(story.getmID(), liked.getmID());
        assertFalse(liked.isRead());

        story.setRead(true);
        viewModel.insert(story);
        // Marking it read leaves the other story as the only unread one.
        List<Story> unread = Wait.until(viewModel.getCategory2UnreadStories(), list -> list.size() == 1);
        assertTrue(unread.get(0).getmID() != story.getmID());
        // Still liked, now read as well.
        Wait.until(viewModel.getCategory2LikedStories(), list -> list.size() == 1 && list.get(0).isRead());
    }
}
