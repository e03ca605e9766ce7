/*
 * Creates, once per repository, every story LiveData the app reads: all stories, plus for
 * categories 1 through 11 the full list, the unread list and the liked list, 34 in all. All of
 * them come from the DAO of the database returned by StoryDatabase.getInstance. The getters hand
 * back those same instances, so every caller sharing a repository observes the same live queries.
 * Writes go through insert(), which hands the story to a background AsyncTask so the blocking DAO
 * call runs off the calling thread.
 */
package ralnovan.apps.nghethuatsong;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class StoryRepository {
    /**
     * Kept after construction only for the background write task.
     */
    private StoryDao storyDao;
    /**
     * Each field is assigned once in the constructor and never replaced, so a getter always
     * returns the same object.
     */
    private LiveData<List<Story>> allStories, category1Stories, category2Stories, category3Stories, category4Stories, category5Stories, category6Stories, category7Stories,
            category8Stories, category9Stories, category10Stories, category11Stories,category1UnreadStories, category2UnreadStories, category3UnreadStories, category4UnreadStories, category5UnreadStories,
            category6UnreadStories, category7UnreadStories, category8UnreadStories, category9UnreadStories, category10UnreadStories, category11UnreadStories,category1LikedStories, category2LikedStories, category3LikedStories, category4LikedStories, category5LikedStories, category6LikedStories, category7LikedStories, category8LikedStories, category9LikedStories, category10LikedStories, category11LikedStories;

    public StoryRepository(Application application){
        StoryDatabase db = StoryDatabase.getInstance(application);
        storyDao = db.storyDao();
        // Creating a LiveData runs no query yet. Each one queries only once it has an active
        // observer, so building all 34 up front costs little until screens observe them.
        allStories = storyDao.getAllStories();
        // Category numbers 1 to 11 are bound directly as story_categoryID. A story stored with any
        // other category appears only in allStories.
        category1Stories = storyDao.getStoriesByCategory(1);
        category2Stories = storyDao.getStoriesByCategory(2);
        category3Stories = storyDao.getStoriesByCategory(3);
        category4Stories = storyDao.getStoriesByCategory(4);
        category5Stories = storyDao.getStoriesByCategory(5);
        category6Stories = storyDao.getStoriesByCategory(6);
        category7Stories = storyDao.getStoriesByCategory(7);
        category8Stories = storyDao.getStoriesByCategory(8);
        category9Stories = storyDao.getStoriesByCategory(9);
        category10Stories = storyDao.getStoriesByCategory(10);
        category11Stories = storyDao.getStoriesByCategory(11);
        // false is bound as isRead = 0, so these lists hold stories not yet marked read. Once a
        // story is stored with isRead true, it drops out of its category's unread list on the next
        // refresh.
        category1UnreadStories = storyDao.getUnreadStoriesByCategory(1,false);
        category2UnreadStories = storyDao.getUnreadStoriesByCategory(2,false);
        category3UnreadStories = storyDao.getUnreadStoriesByCategory(3,false);
        category4UnreadStories = storyDao.getUnreadStoriesByCategory(4,false);
        category5UnreadStories = storyDao.getUnreadStoriesByCategory(5,false);
        category6UnreadStories = storyDao.getUnreadStoriesByCategory(6,false);
        category7UnreadStories = storyDao.getUnreadStoriesByCategory(7,false);
        category8UnreadStories = storyDao.getUnreadStoriesByCategory(8,false);
        category9UnreadStories = storyDao.getUnreadStoriesByCategory(9,false);
        category10UnreadStories = storyDao.getUnreadStoriesByCategory(10,false);
        category11UnreadStories = storyDao.getUnreadStoriesByCategory(11,false);
        // true is bound as isLike = 1. Storing a story with isLike false removes it from its
        // category's liked list.
        category1LikedStories = storyDao.getLikedStoriesByCategory(1,true);
        category2LikedStories = storyDao.getLikedStoriesByCategory(2,true);
        category3LikedStories = storyDao.getLikedStoriesByCategory(3,true);
        category4LikedStories = storyDao.getLikedStoriesByCategory(4,true);
        category5LikedStories = storyDao.getLikedStoriesByCategory(5,true);
        category6LikedStories = storyDao.getLikedStoriesByCategory(6,true);
        category7LikedStories = storyDao.getLikedStoriesByCategory(7,true);
        category8LikedStories = storyDao.getLikedStoriesByCategory(8,true);
        category9LikedStories = storyDao.getLikedStoriesByCategory(9,true);
        category10LikedStories = storyDao.getLikedStoriesByCategory(10,true);
        category11LikedStories = storyDao.getLikedStoriesByCategory(11,true);
    }
    /**
     * Ordered by title, descending. The per-category lists below are unordered.
     */
    public LiveData<List<Story>> getAllStories(){
        return allStories;
    }
    //lay stories cac danh muc
    public LiveData<List<Story>> getCategory1Stories(){
        return category1Stories;
    }
    public LiveData<List<Story>> getCategory2Stories(){
        return category2Stories;
    }
    public LiveData<List<Story>> getCategory3Stories(){
        return category3Stories;
    }
    public LiveData<List<Story>> getCategory4Stories(){
        return category4Stories;
    }
    public LiveData<List<Story>> getCategory5Stories(){
        return category5Stories;
    }
    public LiveData<List<Story>> getCategory6Stories(){
        return category6Stories;
    }
    public LiveData<List<Story>> getCategory7Stories(){
        return category7Stories;
    }
    public LiveData<List<Story>> getCategory8Stories(){
        return category8Stories;
    }
    public LiveData<List<Story>> getCategory9Stories(){
        return category9Stories;
    }
    public LiveData<List<Story>> getCategory10Stories(){
        return category10Stories;
    }
    public LiveData<List<Story>> getCategory11Stories(){
        return category11Stories;
    }

    public LiveData<List<Story>> getCategory1UnreadStories(){
        return category1UnreadStories;
    }
    public LiveData<List<Story>> getCategory2UnreadStories(){
        return category2UnreadStories;
    }
    public LiveData<List<Story>> getCategory3UnreadStories(){
        return category3UnreadStories;
    }
    public LiveData<List<Story>> getCategory4UnreadStories(){
        return category4UnreadStories;
    }
    public LiveData<List<Story>> getCategory5UnreadStories(){
        return category5UnreadStories;
    }
    public LiveData<List<Story>> getCategory6UnreadStories(){
        return category6UnreadStories;
    }
    public LiveData<List<Story>> getCategory7UnreadStories(){
        return category7UnreadStories;
    }
    public LiveData<List<Story>> getCategory8UnreadStories(){
        return category8UnreadStories;
    }
    public LiveData<List<Story>> getCategory9UnreadStories(){
        return category9UnreadStories;
    }
    public LiveData<List<Story>> getCategory10UnreadStories(){
        return category10UnreadStories;
    }
    public LiveData<List<Story>> getCategory11UnreadStories(){
        return category11UnreadStories;
    }

    public LiveData<List<Story>> getCategory1LikedStories(){
        return category1LikedStories;
    }
    public LiveData<List<Story>> getCategory2LikedStories(){
        return category2LikedStories;
    }
    public LiveData<List<Story>> getCategory3LikedStories(){
        return category3LikedStories;
    }
    public LiveData<List<Story>> getCategory4LikedStories(){
        return category4LikedStories;
    }
    public LiveData<List<Story>> getCategory5LikedStories(){
        return category5LikedStories;
    }
    public LiveData<List<Story>> getCategory6LikedStories(){
        return category6LikedStories;
    }
    public LiveData<List<Story>> getCategory7LikedStories(){
        return category7LikedStories;
    }
    public LiveData<List<Story>> getCategory8LikedStories(){
        return category8LikedStories;
    }
    public LiveData<List<Story>> getCategory9LikedStories(){
        return category9LikedStories;
    }
    public LiveData<List<Story>> getCategory10LikedStories(){
        return category10LikedStories;
    }
    public LiveData<List<Story>> getCategory11LikedStories(){
        return category11LikedStories;
    }
    /**
     * Returns at once. The write happens later on AsyncTask's background executor, queued behind
     * earlier tasks, and no result or error is reported back. Observers see the change only
     * through the LiveData queries refreshing.
     */
    public void insert(Story story){
        new InsertStoryTask(storyDao).execute(story);
    }
    /**
     * Static, so it holds no reference to the repository and keeps only the DAO it was given.
     */
    private static class InsertStoryTask extends AsyncTask<Story,Void,Void> {

        private StoryDao storyDao;
        private InsertStoryTask(StoryDao storyDao){
            this.storyDao = storyDao;
        }


        @Override
        protected Void doInBackground(Story... stories) {
            // Uses only the first argument, and insert() always passes exactly one story. This
            // runs storyDao.update, which rewrites the row whose storyID matches the story and
            // changes nothing if there is none.
            storyDao.update(stories[0]);
            return null;
        }
    }

}
