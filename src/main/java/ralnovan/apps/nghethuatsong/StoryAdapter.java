/*
 * Shows the stories handed over by setStories as one-line rows and opens the matching read screen
 * on a tap. The Story's category id decides both the row text and which activity and extra key
 * receive the Story.
 */
package ralnovan.apps.nghethuatsong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a category's story list. Categories 8 and up hold quotes: their rows show the
 * content and open ReadShortStoryActivity; the others show the title and open ReadStoryActivity.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryHolder> {
    private Context context;
    /**
     * Starts empty, so the row count is 0 until the first list arrives.
     */
    private List<Story> stories = new ArrayList<>();

    public StoryAdapter(Context context) {
        this.context = context;
    }

    public void setStories(List<Story> stories) {
        this.stories = stories;
        // There is no diffing, so every row is rebound; each new list from the database replaces
        // the old one whole.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryHolder holder, int position) {
        final Story story = stories.get(position);
        final boolean isQuote = story.getStoryCategoryID() >= 8;
        // The row text follows the same test: seeded quotes have a null title, so a category 10
        // row shows its content instead.
        holder.titleView.setText(isQuote ? story.getContent() : story.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, isQuote ? ReadShortStoryActivity.class : ReadStoryActivity.class);
                // Each read screen is started with its own key, SHORT_STORY or STORY, the same
                // keys the tests use.
                intent.putExtra(isQuote ? "SHORT_STORY" : "STORY", story);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    static class StoryHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        StoryHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_storyTitle);
        }
    }
}
