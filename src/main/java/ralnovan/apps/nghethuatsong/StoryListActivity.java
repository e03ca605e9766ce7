/*
 * Lists one category's stories under a filter the user picks. onCreate reads the category id and
 * name from the starting Intent, takes the three matching LiveData lists from StoryViewModel, and
 * shows the full list first. Each button then points the single adapter at another list. Only one
 * list is observed at a time, so the rows reflect the current filter and refresh when the database
 * changes, for example after a read screen marks a story.
 */
package ralnovan.apps.nghethuatsong;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A category's stories, started by CategoryAdapter with the category's id and name. The buttons
 * switch between all, unread and liked stories; the shown list follows the database.
 */
public class StoryListActivity extends AppCompatActivity implements View.OnClickListener {
    private StoryViewModel viewModel;
    private StoryAdapter adapter;
    /**
     * shownStories is the list now observed; the other three stay fixed after onCreate.
     */
    private LiveData<List<Story>> allStories, unreadStories, likedStories, shownStories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_list);
        getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_NAME"));

        // ViewModelProviders keeps the same StoryViewModel across recreation such as rotation, so
        // its LiveData objects are reused.
        viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        // Each case hands over that category's three lists. An Intent from the tile with id 8
        // selects the category 8 quotes, whose rows StoryAdapter then shows by content.
        switch (getIntent().getIntExtra("CATEGORY_ID", 0)) {
            case 1:
                setLists(viewModel.getCategory1Stories(), viewModel.getCategory1UnreadStories(), viewModel.getCategory1LikedStories());
                break;
            case 2:
                setLists(viewModel.getCategory2Stories(), viewModel.getCategory2UnreadStories(), viewModel.getCategory2LikedStories());
                break;
            case 3:
                setLists(viewModel.getCategory3Stories(), viewModel.getCategory3UnreadStories(), viewModel.getCategory3LikedStories());
                break;
            case 4:
                setLists(viewModel.getCategory4Stories(), viewModel.getCategory4UnreadStories(), viewModel.getCategory4LikedStories());
                break;
            case 5:
                setLists(viewModel.getCategory5Stories(), viewModel.getCategory5UnreadStories(), viewModel.getCategory5LikedStories());
                break;
            case 6:
                setLists(viewModel.getCategory6Stories(), viewModel.getCategory6UnreadStories(), viewModel.getCategory6LikedStories());
                break;
            case 8:
                setLists(viewModel.getCategory8Stories(), viewModel.getCategory8UnreadStories(), viewModel.getCategory8LikedStories());
                break;
            case 9:
                setLists(viewModel.getCategory9Stories(), viewModel.getCategory9UnreadStories(), viewModel.getCategory9LikedStories());
                break;
            case 10:
                setLists(viewModel.getCategory10Stories(), viewModel.getCategory10UnreadStories(), viewModel.getCategory10LikedStories());
                break;
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview_Stories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoryAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_allStories).setOnClickListener(this);
        findViewById(R.id.btn_unreadStories).setOnClickListener(this);
        findViewById(R.id.btn_likedStories).setOnClickListener(this);
        // All stories is the filter shown on arrival. The adapter must already be set here because
        // onChanged writes to it.
        show(allStories);
    }

    private void setLists(LiveData<List<Story>> all, LiveData<List<Story>> unread, LiveData<List<Story>> liked) {
        allStories = all;
        unreadStories = unread;
        likedStories = liked;
    }

    private void show(LiveData<List<Story>> stories) {
        if (shownStories != null) {
            // Dropping the old observers stops the previous filter from overwriting the rows when
            // its list next changes.
            shownStories.removeObservers(this);
        }
        shownStories = stories;
        // With this activity as owner, lists are delivered only while it is started, and the
        // observer is removed when it is destroyed.
        shownStories.observe(this, new Observer<List<Story>>() {
            @Override
            public void onChanged(List<Story> stories) {
                adapter.setStories(stories);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Switching back to an earlier filter observes the same LiveData again, which delivers its
        // latest list at once.
        switch (v.getId()) {
            case R.id.btn_allStories:
                show(allStories);
                break;
            case R.id.btn_unreadStories:
                show(unreadStories);
                break;
            case R.id.btn_likedStories:
                show(likedStories);
                break;
        }
    }
}
