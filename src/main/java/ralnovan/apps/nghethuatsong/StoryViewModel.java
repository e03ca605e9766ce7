/*
 * Gives UI code, through an AndroidViewModel, the per-category story lists that a StoryRepository
 * builds. The constructor makes one repository from the Application and copies its 33 per-category
 * LiveData references into fields, so observers reuse the repository's live queries for as long as
 * this view model lives. insert() forwards to the repository, whose background task writes the
 * story, after which the lists refresh on their own.
 */
package ralnovan.apps.nghethuatsong;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class StoryViewModel extends AndroidViewModel {
    /**
     * Each view model builds its own repository, and so its own set of 34 LiveData queries. Two
     * view models do not share lists.
     */
    private StoryRepository repository;
    /**
     * These are references copied from the repository, not new queries. Observing one here
     * observes the repository's instance.
     */
    private LiveData<List<Story>> category1Stories, category2Stories, category3Stories, category4Stories, category5Stories, category6Stories, category7Stories,
            category8Stories, category9Stories, category10Stories, category11Stories,category1UnreadStories, category2UnreadStories, category3UnreadStories, category4UnreadStories, category5UnreadStories,
            category6UnreadStories, category7UnreadStories, category8UnreadStories, category9UnreadStories, category10UnreadStories, category11UnreadStories,category1LikedStories, category2LikedStories, category3LikedStories, category4LikedStories, category5LikedStories, category6LikedStories, category7LikedStories, category8LikedStories, category9LikedStories, category10LikedStories, category11LikedStories;
    public StoryViewModel(@NonNull Application application) {
        super(application);
        // Created before the field copies below, which all read from it.
        repository = new StoryRepository(application);
        repository.getAllStories();
        // Copying in the constructor makes each getter below a plain field read with no database
        // work.
        category1Stories = repository.getCategory1Stories();
        category2Stories = repository.getCategory2Stories();
        category3Stories = repository.getCategory3Stories();
        category4Stories = repository.getCategory4Stories();
        category5Stories = repository.getCategory5Stories();
        category6Stories = repository.getCategory6Stories();
        category7Stories = repository.getCategory7Stories();
        category8Stories = repository.getCategory8Stories();
        category9Stories = repository.getCategory9Stories();
        category10Stories = repository.getCategory10Stories();
        category11Stories = repository.getCategory11Stories();
        category1UnreadStories = repository.getCategory1UnreadStories();
        category2UnreadStories = repository.getCategory2UnreadStories();
        category3UnreadStories = repository.getCategory3UnreadStories();
        category4UnreadStories = repository.getCategory4UnreadStories();
        category5UnreadStories = repository.getCategory5UnreadStories();
        category6UnreadStories = repository.getCategory6UnreadStories();
        category7UnreadStories = repository.getCategory7UnreadStories();
        category8UnreadStories = repository.getCategory8UnreadStories();
        category9UnreadStories = repository.getCategory9UnreadStories();
        category10UnreadStories = repository.getCategory10UnreadStories();
        category11UnreadStories = repository.getCategory11UnreadStories();
        category1LikedStories = repository.getCategory1LikedStories();
        category2LikedStories = repository.getCategory2LikedStories();
        category3LikedStories = repository.getCategory3LikedStories();
        category4LikedStories = repository.getCategory4LikedStories();
        category5LikedStories = repository.getCategory5LikedStories();
        category6LikedStories = repository.getCategory6LikedStories();
        category7LikedStories = repository.getCategory7LikedStories();
        category8LikedStories = repository.getCategory8LikedStories();
        category9LikedStories = repository.getCategory9LikedStories();
        category10LikedStories = repository.getCategory10LikedStories();
        category11LikedStories = repository.getCategory11LikedStories();
    }

    /**
     * Getters come in groups of three per category: full, liked and unread. Every call returns the
     * same instance, so observing it twice attaches two observers to one query.
     */
    public LiveData<List<Story>> getCategory1Stories(){
        return category1Stories;
    }

    /**
     * Holds the stories of category 1 stored with isLike 1.
     */
    public LiveData<List<Story>> getCategory1LikedStories(){
        return category1LikedStories;
    }
    /**
     * Holds the stories of category 1 stored with isRead 0. A story leaves this list once it is
     * written back with isRead true.
     */
    public LiveData<List<Story>> getCategory1UnreadStories(){
        return category1UnreadStories;
    }
    public LiveData<List<Story>> getCategory4Stories(){
        return category4Stories;
    }
    public LiveData<List<Story>> getCategory4LikedStories(){
        return category4LikedStories;
    }
    public LiveData<List<Story>> getCategory4UnreadStories(){
        return category4UnreadStories;
    }
    public LiveData<List<Story>> getCategory11Stories(){
        return category11Stories;
    }
    public LiveData<List<Story>> getCategory11LikedStories(){
        return category11LikedStories;
    }
    public LiveData<List<Story>> getCategory11UnreadStories(){
        return category11UnreadStories;
    }

    /**
     * Returns immediately. The write runs on the repository's background task, and the category
     * lists update after it commits.
     */
    public void insert(Story story){
        repository.insert(story);
    }
    public LiveData<List<Story>> getCategory5Stories(){
        return category5Stories;
    }
    public LiveData<List<Story>> getCategory5LikedStories(){
        return category5LikedStories;
    }
    public LiveData<List<Story>> getCategory5UnreadStories(){
        return category5UnreadStories;
    }
    public LiveData<List<Story>> getCategory6Stories(){
        return category6Stories;
    }
    public LiveData<List<Story>> getCategory6LikedStories(){
        return category6LikedStories;
    }
    public LiveData<List<Story>> getCategory6UnreadStories(){
        return category6UnreadStories;
    }
    /**
     * Category 10's lists are filled by the same queries as every other category, differing only
     * in the bound story_categoryID.
     */
    public LiveData<List<Story>> getCategory10Stories(){
        return category10Stories;
    }
    public LiveData<List<Story>> getCategory10LikedStories(){
        return category10LikedStories;
    }
    public LiveData<List<Story>> getCategory10UnreadStories(){
        return category10UnreadStories;
    }
    public LiveData<List<Story>> getCategory9Stories(){
        return category9Stories;
    }
    public LiveData<List<Story>> getCategory9LikedStories(){
        return category9LikedStories;
    }
    public LiveData<List<Story>> getCategory9UnreadStories(){
        return category9UnreadStories;
    }
    public LiveData<List<Story>> getCategory8Stories(){
        return category8Stories;
    }
    public LiveData<List<Story>> getCategory8LikedStories(){
        return category8LikedStories;
    }
    public LiveData<List<Story>> getCategory8UnreadStories(){
        return category8UnreadStories;
    }
    public LiveData<List<Story>> getCategory7Stories(){
        return category7Stories;
    }
    public LiveData<List<Story>> getCategory7LikedStories(){
        return category7LikedStories;
    }
    public LiveData<List<Story>> getCategory7UnreadStories(){
        return category7UnreadStories;
    }
    public LiveData<List<Story>> getCategory2Stories(){
        return category2Stories;
    }
    public LiveData<List<Story>> getCategory2LikedStories(){
        return category2LikedStories;
    }
    public LiveData<List<Story>> getCategory2UnreadStories(){
        return category2UnreadStories;
    }
    /**
     * All 11 categories are exposed here, though not in numeric order. Any category-3 list stays
     * empty until stories with story_categoryID 3 exist.
     */
    public LiveData<List<Story>> getCategory3Stories(){
        return category3Stories;
    }
    public LiveData<List<Story>> getCategory3LikedStories(){
        return category3LikedStories;
    }
    public LiveData<List<Story>> getCategory3UnreadStories(){
        return category3UnreadStories;
    }
}
