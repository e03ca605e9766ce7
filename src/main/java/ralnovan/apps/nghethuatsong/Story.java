/*
 * Room entity for story_table that also travels between screens. StoryAdapter puts a whole Story
 * into an Intent, and the read screens change its flags and write the row back by its primary key.
 */
package ralnovan.apps.nghethuatsong;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One story or quote, a row of story_table. The read screens get it from an Intent extra, so it is
 * Serializable. getmID/setmID and getTitle/... are the names the read screens use for the same
 * fields.
 */
@Entity(tableName = "story_table")
public class Story implements Serializable {
    /**
     * The constructor leaves this at 0 and the database assigns it on insert. An update finds its
     * row by this value, so a Story passed to update must carry the id read back from the
     * database.
     */
    @PrimaryKey(autoGenerate = true)
    private int storyID;
    /**
     * Stored as story_categoryID; StoryDao's WHERE clauses name this column, not the field.
     */
    @ColumnInfo(name = "story_categoryID")
    private int storyCategoryID;
    private String storyTitle;
    private String storyContent;
    private String storyActor;
    private int storyImage;
    /**
     * Both flags are INTEGER NOT NULL columns holding 0 or 1; every seeded story starts with both
     * false.
     */
    private boolean isRead;
    private boolean isLike;

    public Story(int storyCategoryID, String storyTitle, String storyContent, String storyActor, int storyImage, boolean isRead, boolean isLike) {
        this.storyCategoryID = storyCategoryID;
        this.storyTitle = storyTitle;
        this.storyContent = storyContent;
        this.storyActor = storyActor;
        this.storyImage = storyImage;
        this.isRead = isRead;
        this.isLike = isLike;
    }

    public int getStoryID() {
        return storyID;
    }

    public void setStoryID(int storyID) {
        this.storyID = storyID;
    }

    public int getmID() {
        return storyID;
    }

    public void setmID(int mID) {
        this.storyID = mID;
    }

    public int getStoryCategoryID() {
        return storyCategoryID;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getTitle() {
        return storyTitle;
    }

    public String getStoryContent() {
        return storyContent;
    }

    public String getContent() {
        return storyContent;
    }

    public String getStoryActor() {
        return storyActor;
    }

    public String getActor() {
        return storyActor;
    }

    public int getStoryImage() {
        return storyImage;
    }

    public int getImage() {
        return storyImage;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * This changes only this object; the row in story_table keeps its old value until the Story is
     * passed to StoryDao.update.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
