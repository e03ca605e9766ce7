/*
 * Maps Story objects to and from rows of story_table on a RoomDatabase. The constructor builds the
 * write adapters once. insert and update each run one adapter inside a transaction that commits
 * only if the adapter returns without throwing. The four query methods bind their arguments into a
 * pooled RoomSQLiteQuery and give a Callable to the invalidation tracker, which reruns it and
 * pushes a fresh List<Story> into the returned LiveData after story_table changes. Every read path
 * builds rows the same way: it looks up column indexes by name, builds the Story from the seven
 * non-ID columns, then sets storyID afterward.
 */
package ralnovan.apps.nghethuatsong;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor, so one instance serves every call against
 * the same database and reuses the same compiled write statements.
 */
public final class StoryDaoImpl implements StoryDao {
    private final RoomDatabase database;
    /**
     * Compiles its INSERT once and reuses it for every insert() call.
     */
    private final EntityInsertionAdapter<Story> insertAdapter;
    /**
     * Used by update(). It matches rows by the story's current storyID, so the Story must already
     * carry the ID of an existing row for anything to change.
     */
    private final EntityDeletionOrUpdateAdapter<Story> updateAdapter;

    public StoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Story>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a storyID of 0 into NULL, so a story that was never given an
                // ID does not store a literal 0 key. Any nonzero ID is written as given. With OR
                // ABORT, a constraint conflict aborts the statement with an exception, which skips
                // setTransactionSuccessful, so insert()'s transaction rolls back.
                return "INSERT OR ABORT INTO `story_table` (`storyID`,`story_categoryID`,`storyTitle`,`storyContent`,`storyActor`,`storyImage`,`isRead`,`isLike`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Story value) {
                // Placeholders are 1-based and must follow the column order in createQuery.
                // Placeholder 1 feeds the nullif, so an ID of 0 bound here reaches the table as
                // NULL.
                statement.bindLong(1, value.getStoryID());
                statement.bindLong(2, value.getStoryCategoryID());
                // Nullable text columns are checked one by one, so a null title, content or actor
                // is stored as SQL NULL instead of being passed to bindString.
                if (value.getStoryTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStoryTitle());
                }
                if (value.getStoryContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStoryContent());
                }
                if (value.getStoryActor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStoryActor());
                }
                statement.bindLong(6, value.getStoryImage());
                final int _tmp;
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
                // The readers below turn any nonzero value back into true.
                _tmp = value.isRead() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isLike() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
            }
        };
        new EntityDeletionOrUpdateAdapter<Story>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `story_table` WHERE `storyID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Story value) {
                statement.bindLong(1, value.getStoryID());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Story>(database) {
            @Override
            public String createQuery() {
                // Sets every column, including storyID itself, then matches by the same storyID
                // bound again at placeholder 9, so the key never changes. OR ABORT raises on a
                // constraint conflict. When no row matches, the statement changes nothing and
                // raises nothing.
                return "UPDATE OR ABORT `story_table` SET `storyID` = ?,`story_categoryID` = ?,`storyTitle` = ?,`storyContent` = ?,`storyActor` = ?,`storyImage` = ?,`isRead` = ?,`isLike` = ? WHERE `storyID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Story value) {
                // Placeholders 1 to 8 mirror the insert binding, but storyID is bound as is with
                // no nullif. A story whose ID is still 0 therefore matches only a row keyed 0.
                statement.bindLong(1, value.getStoryID());
                statement.bindLong(2, value.getStoryCategoryID());
                if (value.getStoryTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStoryTitle());
                }
                if (value.getStoryContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStoryContent());
                }
                if (value.getStoryActor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStoryActor());
                }
                statement.bindLong(6, value.getStoryImage());
                final int _tmp;
                _tmp = value.isRead() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isLike() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                // Placeholder 9 is the WHERE key and carries the same value as placeholder 1. For
                // example, a story with ID 5 rewrites row 5 only.
                statement.bindLong(9, value.getStoryID());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM story_table";
            }
        };
    }

    @Override
    public void insert(Story story) {
        this.database.assertNotSuspendingTransaction();
        // The transaction wraps a single statement so that a throw from the adapter reaches
        // finally without setTransactionSuccessful, and the write is rolled back.
        this.database.beginTransaction();
        try {
            insertAdapter.insert(story);
            database.setTransactionSuccessful();
        } finally {
            // Runs even after an exception. Without the success mark the changes are discarded,
            // and the exception still propagates to the caller.
            database.endTransaction();
        }
    }

    @Override
    public void update(Story story) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() binds the story through the update adapter and executes the UPDATE. If no
            // row has that storyID, the table is left as it was.
            updateAdapter.handle(story);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Story>> getAllStories() {
        // Sorted by title, descending. SQLite treats NULL as smaller than any text, so stories
        // with a null title come last.
        final String _sql = "SELECT * FROM story_table ORDER BY storyTitle DESC";
        // acquire takes the SQL and its placeholder count, here 0. The same statement object is
        // reused by every rerun of the Callable below and is returned to the pool only in
        // finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches story_table only, and false means each run is not wrapped in a
        // transaction. call() runs off the main thread when the LiveData becomes active and again
        // after committed changes to story_table. Each result replaces the list the observers last
        // saw.
        return database.getInvalidationTracker().createLiveData(new String[]{"story_table"}, false, new Callable<List<Story>>() {
            @Override
            public List<Story> call() {
                // The cursor is closed in finally even if a column lookup or row read throws
                // partway through.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved by name once per run rather than per row, so the column
                    // order of SELECT * does not matter. A column missing from the result throws
                    // before any row is read.
                    final int _cursorIndexOfStoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "storyID");
                    final int _cursorIndexOfStoryCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "story_categoryID");
                    final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
                    final int _cursorIndexOfStoryContent = CursorUtil.getColumnIndexOrThrow(_cursor, "storyContent");
                    final int _cursorIndexOfStoryActor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyActor");
                    final int _cursorIndexOfStoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImage");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
                    // The capacity comes from the row count. An empty table gives an empty list,
                    // never null.
                    final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Story _item;
                        final int _tmpStoryCategoryID;
                        _tmpStoryCategoryID = _cursor.getInt(_cursorIndexOfStoryCategoryID);
                        final String _tmpStoryTitle;
                        _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
                        final String _tmpStoryContent;
                        _tmpStoryContent = _cursor.getString(_cursorIndexOfStoryContent);
                        final String _tmpStoryActor;
                        _tmpStoryActor = _cursor.getString(_cursorIndexOfStoryActor);
                        final int _tmpStoryImage;
                        _tmpStoryImage = _cursor.getInt(_cursorIndexOfStoryImage);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        // Any nonzero stored value reads as true, so 1, 2 or -1 all count as read.
                        _tmpIsRead = _tmp != 0;
                        final boolean _tmpIsLike;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
                        _tmpIsLike = _tmp_1 != 0;
                        // The constructor takes no ID, so the key is read separately and set after
                        // construction. Each loaded Story therefore carries its real storyID and
                        // can be passed straight to update().
                        _item = new Story(_tmpStoryCategoryID,_tmpStoryTitle,_tmpStoryContent,_tmpStoryActor,_tmpStoryImage,_tmpIsRead,_tmpIsLike);
                        final int _tmpStoryID;
                        _tmpStoryID = _cursor.getInt(_cursorIndexOfStoryID);
                        _item.setStoryID(_tmpStoryID);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when this Callable, and so the LiveData holding
            // it, is garbage-collected. Until then the statement keeps its bindings for every
            // rerun.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Story>> getStoriesByCategory(int category_id) {
        // There is no ORDER BY, so rows come back in whatever order SQLite scans them, unlike
        // getAllStories.
        final String _sql = "SELECT * FROM story_table WHERE story_categoryID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The category is bound once, when the LiveData is created, and every rerun reuses it.
        // Watching another category needs another call and produces another LiveData.
        _statement.bindLong(_argIndex, category_id);
        return database.getInvalidationTracker().createLiveData(new String[]{"story_table"}, false, new Callable<List<Story>>() {
            @Override
            public List<Story> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "storyID");
                    final int _cursorIndexOfStoryCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "story_categoryID");
                    final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
                    final int _cursorIndexOfStoryContent = CursorUtil.getColumnIndexOrThrow(_cursor, "storyContent");
                    final int _cursorIndexOfStoryActor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyActor");
                    final int _cursorIndexOfStoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImage");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
                    final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Story _item;
                        final int _tmpStoryCategoryID;
                        _tmpStoryCategoryID = _cursor.getInt(_cursorIndexOfStoryCategoryID);
                        final String _tmpStoryTitle;
                        _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
                        final String _tmpStoryContent;
                        _tmpStoryContent = _cursor.getString(_cursorIndexOfStoryContent);
                        final String _tmpStoryActor;
                        _tmpStoryActor = _cursor.getString(_cursorIndexOfStoryActor);
                        final int _tmpStoryImage;
                        _tmpStoryImage = _cursor.getInt(_cursorIndexOfStoryImage);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp != 0;
                        final boolean _tmpIsLike;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
                        _tmpIsLike = _tmp_1 != 0;
                        _item = new Story(_tmpStoryCategoryID,_tmpStoryTitle,_tmpStoryContent,_tmpStoryActor,_tmpStoryImage,_tmpIsRead,_tmpIsLike);
                        final int _tmpStoryID;
                        _tmpStoryID = _cursor.getInt(_cursorIndexOfStoryID);
                        _item.setStoryID(_tmpStoryID);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Story>> getUnreadStoriesByCategory(int category_id, boolean isRead) {
        // Both the category and the flag are fixed for the life of the returned LiveData.
        final String _sql = "SELECT * FROM story_table WHERE story_categoryID  = ? AND isRead = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, category_id);
        int _tmp;
        // The flag is bound as 1 or 0 to match how the adapters store it. Passing false selects
        // rows stored as 0; passing true selects read stories instead.
        _tmp = isRead ? 1 : 0;
        _statement.bindLong(2, _tmp);
        return database.getInvalidationTracker().createLiveData(new String[]{"story_table"}, false, new Callable<List<Story>>() {
            @Override
            public List<Story> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "storyID");
                    final int _cursorIndexOfStoryCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "story_categoryID");
                    final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
                    final int _cursorIndexOfStoryContent = CursorUtil.getColumnIndexOrThrow(_cursor, "storyContent");
                    final int _cursorIndexOfStoryActor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyActor");
                    final int _cursorIndexOfStoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImage");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
                    final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
                    // Rows are converted exactly as in getAllStories, so every row returned here
                    // carries isRead equal to the flag that was bound.
                    while(_cursor.moveToNext()) {
                        final Story _item;
                        final int _tmpStoryCategoryID;
                        _tmpStoryCategoryID = _cursor.getInt(_cursorIndexOfStoryCategoryID);
                        final String _tmpStoryTitle;
                        _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
                        final String _tmpStoryContent;
                        _tmpStoryContent = _cursor.getString(_cursorIndexOfStoryContent);
                        final String _tmpStoryActor;
                        _tmpStoryActor = _cursor.getString(_cursorIndexOfStoryActor);
                        final int _tmpStoryImage;
                        _tmpStoryImage = _cursor.getInt(_cursorIndexOfStoryImage);
                        final boolean _tmpIsRead;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp_1 != 0;
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item = new Story(_tmpStoryCategoryID,_tmpStoryTitle,_tmpStoryContent,_tmpStoryActor,_tmpStoryImage,_tmpIsRead,_tmpIsLike);
                        final int _tmpStoryID;
                        _tmpStoryID = _cursor.getInt(_cursorIndexOfStoryID);
                        _item.setStoryID(_tmpStoryID);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Story>> getLikedStoriesByCategory(int category_id, boolean isLike) {
        // Same shape as the unread query, but filtering on isLike within one category.
        final String _sql = "SELECT * FROM story_table WHERE story_categoryID  = ? AND isLike =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, category_id);
        int _tmp;
        // true binds 1 and selects stories stored as liked. false binds 0 and selects the rest of
        // that category.
        _tmp = isLike ? 1 : 0;
        _statement.bindLong(2, _tmp);
        return database.getInvalidationTracker().createLiveData(new String[]{"story_table"}, false, new Callable<List<Story>>() {
            @Override
            public List<Story> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "storyID");
                    final int _cursorIndexOfStoryCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "story_categoryID");
                    final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
                    final int _cursorIndexOfStoryContent = CursorUtil.getColumnIndexOrThrow(_cursor, "storyContent");
                    final int _cursorIndexOfStoryActor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyActor");
                    final int _cursorIndexOfStoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImage");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
                    final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Story _item;
                        final int _tmpStoryCategoryID;
                        _tmpStoryCategoryID = _cursor.getInt(_cursorIndexOfStoryCategoryID);
                        final String _tmpStoryTitle;
                        _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
                        final String _tmpStoryContent;
                        _tmpStoryContent = _cursor.getString(_cursorIndexOfStoryContent);
                        final String _tmpStoryActor;
                        _tmpStoryActor = _cursor.getString(_cursorIndexOfStoryActor);
                        final int _tmpStoryImage;
                        _tmpStoryImage = _cursor.getInt(_cursorIndexOfStoryImage);
                        final boolean _tmpIsRead;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp_1 != 0;
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item = new Story(_tmpStoryCategoryID,_tmpStoryTitle,_tmpStoryContent,_tmpStoryActor,_tmpStoryImage,_tmpIsRead,_tmpIsLike);
                        final int _tmpStoryID;
                        _tmpStoryID = _cursor.getInt(_cursorIndexOfStoryID);
                        _item.setStoryID(_tmpStoryID);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Each of the four queries holds its own pooled statement, so every LiveData
                // created releases one statement when it is collected.
                _statement.release();
            }
        });
    }
}
