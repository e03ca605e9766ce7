/*
 * Supplies what Room needs to run StoryDatabase: an open helper, an invalidation tracker watching
 * story_table, and a lazily built DAO. The helper's delegate creates or drops story_table and
 * forwards create and open events to the registered callbacks. Room calls createOpenHelper while
 * building. The table is created, and the seed callback fires, only on the first open of a new
 * file.
 */
package ralnovan.apps.nghethuatsong;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The implementation that Room loads by name for StoryDatabase, written by hand in StoryDaoImpl's
 * style: it creates story_table with the columns of StoryDaoImpl's SQL and hands out one
 * StoryDaoImpl.
 */
public final class StoryDatabase_Impl extends StoryDatabase {
    private volatile StoryDao _storyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the @Database annotation. The string after the delegate is the
        // identity hash Room stores in a new file and compares on each later open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_table` (`storyID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `story_categoryID` INTEGER NOT NULL, `storyTitle` TEXT, `storyContent` TEXT, `storyActor` TEXT, `storyImage` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isLike` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `story_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added in getInstance, so this is where
                // roomCallback.onCreate, and with it the seeding, is reached.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // Without this the tracker never learns of table changes, and the DAO's LiveData
                // lists would not refresh after an update.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }
        }, "story_table_v1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "story_table");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `story_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM return freed pages to the file system. VACUUM is skipped
            // inside an outer transaction, where SQLite would refuse it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StoryDao storyDao() {
        // Double-checked: the volatile read skips the lock once the field is set, and the second
        // check inside the lock keeps two threads from each creating a StoryDaoImpl.
        if (_storyDao != null) {
            return _storyDao;
        }
        synchronized (this) {
            if (_storyDao == null) {
                _storyDao = new StoryDaoImpl(this);
            }
            return _storyDao;
        }
    }
}
