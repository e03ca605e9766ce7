/*
 * Room access to story_table: two writes and four live queries, each delivering its list again
 * whenever the table changes.
 */
package ralnovan.apps.nghethuatsong;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface StoryDao {
    @Insert
    void insert(Story story);

    @Update
    void update(Story story);

    /**
     * Descending title order puts null-titled quotes last, because SQLite sorts NULL below any
     * text.
     */
    @Query("SELECT * FROM story_table ORDER BY storyTitle DESC")
    LiveData<List<Story>> getAllStories();

    @Query("SELECT * FROM story_table WHERE story_categoryID = :category_id")
    LiveData<List<Story>> getStoriesByCategory(int category_id);

    /**
     * Filters on whatever flag is passed: false gives unread stories, true gives read ones.
     */
    @Query("SELECT * FROM story_table WHERE story_categoryID  = :category_id AND isRead = :isRead")
    LiveData<List<Story>> getUnreadStoriesByCategory(int category_id, boolean isRead);

    @Query("SELECT * FROM story_table WHERE story_categoryID  = :category_id AND isLike =:isLike")
    LiveData<List<Story>> getLikedStoriesByCategory(int category_id, boolean isLike);
}
