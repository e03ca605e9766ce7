/*
 * Builds the app's single Room database and seeds it once. getInstance creates it lazily under a
 * class lock and keeps it in a static field. The callback registered there runs when the database
 * file is first created and starts a background task that inserts eighteen stories through the
 * DAO. Later launches reuse the file and skip seeding.
 */
package ralnovan.apps.nghethuatsong;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The app's one database. Room.databaseBuilder loads StoryDatabase_Impl, written by hand so that
 * storyDao() hands out StoryDaoImpl. The first time it is created it is filled with the app's
 * stories.
 */
@Database(entities = {Story.class}, version = 1, exportSchema = false)
public abstract class StoryDatabase extends RoomDatabase {
    // Shared by every caller of getInstance. It is set only inside the synchronized method, so two
    // threads cannot build two databases.
    private static StoryDatabase instance;

    public abstract StoryDao storyDao();

    public static synchronized StoryDatabase getInstance(Application application) {
        if (instance == null) {
            // build() does not open the file, so instance is already assigned by the time
            // roomCallback.onCreate reads it on the first query.
            instance = Room.databaseBuilder(application, StoryDatabase.class, "story_database")
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }

    // Registered once in getInstance. Only onCreate is overridden, so opening an existing database
    // inserts nothing and the seed never repeats.
    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // The inserts run on AsyncTask's background thread because Room rejects queries on the
            // main thread; the callback does not wait for them to finish.
            new PopulateDbTask(instance.storyDao()).execute();
        }
    };

    // A static nested class, so it keeps no reference to an outer object; its only state is the
    // DAO it was given.
    private static class PopulateDbTask extends AsyncTask<Void, Void, Void> {
        private StoryDao storyDao;

        private PopulateDbTask(StoryDao storyDao) {
            this.storyDao = storyDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            storyDao.insert(new Story(1, "Chiếc bình nứt", "Người gánh nước có một chiếc bình nứt. Nước rỉ dọc đường, và hoa mọc lên bên lối đi. Điều ta coi là khuyết điểm đôi khi lại làm đẹp cho đời.", "Khuyết danh", R.drawable.nghethuatlamchubanthan, false, false));
            storyDao.insert(new Story(1, "Cơn giận và chiếc đinh", "Mỗi lần nổi nóng, cậu bé đóng một chiếc đinh vào hàng rào. Khi rút đinh ra, vết lỗ vẫn còn. Lời nói lúc giận cũng để lại vết như vậy.", "Khuyết danh", R.drawable.nghethuatlamchubanthan, false, false));
            storyDao.insert(new Story(2, "Những hòn đá lớn", "Người thầy đặt đá lớn vào bình trước, rồi mới đến sỏi và cát. Nếu bỏ cát vào trước, đá lớn sẽ không còn chỗ. Hãy dành chỗ cho điều quan trọng nhất.", "Khuyết danh", R.drawable.nghethuatcanbangcuocsong, false, false));
            storyDao.insert(new Story(2, "Ly nước", "Cầm ly nước một phút thì nhẹ, cầm cả ngày thì tay tê dại. Lo âu cũng thế: hãy biết đặt xuống để nghỉ ngơi.", "Khuyết danh", R.drawable.nghethuatcanbangcuocsong, false, false));
            storyDao.insert(new Story(3, "Lời khen đúng lúc", "Một lời khen chân thành làm người thợ trẻ vững tay hơn mọi lời chê. Người khéo cư xử biết nhìn thấy điều tốt ở người khác.", "Khuyết danh", R.drawable.nghethuatdoinhanxuthe, false, false));
            storyDao.insert(new Story(3, "Hai người hàng xóm", "Hai nhà cãi nhau vì một bờ rào. Người thợ mộc dựng một cây cầu thay cho bức tường, và họ lại sang thăm nhau.", "Khuyết danh", R.drawable.nghethuatdoinhanxuthe, false, false));
            storyDao.insert(new Story(4, "Cây bút chì", "Cây bút chì cần được gọt mới viết tiếp được. Khó khăn cũng gọt giũa ta để ta nghĩ ra cách mới.", "Khuyết danh", R.drawable.nghethuattuduysangtao, false, false));
            storyDao.insert(new Story(4, "Quả trứng đứng", "Ai cũng bảo không thể dựng đứng quả trứng. Một người gõ nhẹ đầu trứng rồi dựng nó lên. Sáng tạo là dám nghĩ khác.", "Khuyết danh", R.drawable.nghethuattuduysangtao, false, false));
            storyDao.insert(new Story(5, "Con bướm và cái kén", "Có người cắt kén giúp con bướm ra nhanh, nhưng nó không bao giờ bay được. Sự vất vả làm đôi cánh mạnh mẽ.", "Khuyết danh", R.drawable.baihoccuocsong, false, false));
            storyDao.insert(new Story(5, "Con ếch trong giếng", "Con ếch ngồi đáy giếng tưởng bầu trời chỉ bằng chiếc vung. Hãy bước ra để thấy thế giới rộng lớn.", "Khuyết danh", R.drawable.baihoccuocsong, false, false));
            storyDao.insert(new Story(6, "Ngủ đủ giấc", "Giấc ngủ đủ giúp đầu óc sáng suốt và tâm trạng vui vẻ. Hãy đi ngủ đúng giờ mỗi tối.", "Khuyết danh", R.drawable.camnangsong, false, false));
            storyDao.insert(new Story(6, "Tiết kiệm mỗi ngày", "Để dành một ít mỗi ngày, lâu dần thành khoản lớn cho lúc cần.", "Khuyết danh", R.drawable.camnangsong, false, false));
            storyDao.insert(new Story(8, null, "Yêu là cùng nhau nhìn về một hướng.", "Khuyết danh", 0, false, false));
            storyDao.insert(new Story(8, null, "Tình yêu lớn lên từ những điều nhỏ bé mỗi ngày.", "Khuyết danh", 0, false, false));
            storyDao.insert(new Story(9, null, "Bạn tốt là người ở lại khi mọi người đã đi.", "Khuyết danh", 0, false, false));
            storyDao.insert(new Story(9, null, "Một người bạn thật lòng quý hơn nhiều người quen.", "Khuyết danh", 0, false, false));
            storyDao.insert(new Story(10, null, "Sống chậm lại để thấy mỗi ngày đều đáng quý.", "Khuyết danh", 0, false, false));
            storyDao.insert(new Story(10, null, "Đừng sợ đi chậm, chỉ sợ đứng yên.", "Khuyết danh", 0, false, false));
            // AsyncTask<Void, Void, Void> needs a Void result, and null is its only value.
            return null;
        }
    }
}
