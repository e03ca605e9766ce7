/*
 * Turns a fixed list of Category values into item_category tiles for a RecyclerView. Each bind
 * fills the tile's name and image and installs a tap listener that starts StoryListActivity. The
 * listener carries the category's id and name as Intent extras, and the list screen reads those
 * same keys.
 */
package ralnovan.apps.nghethuatsong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The home grid's tiles. A tap opens the category's story list by the category's id.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        final Category category = categories.get(position);
        holder.nameView.setText(category.getName());
        holder.imageView.setImageResource(category.getImage());
        // The listener is set on every bind, so a recycled holder drops the previous tile's
        // listener and opens the category it is bound to now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoryListActivity.class);
                // The extra is the category's id, not its position: in a grid whose seventh tile
                // has id 8, tapping that tile opens category 8, not category 7.
                intent.putExtra("CATEGORY_ID", category.getId());
                intent.putExtra("CATEGORY_NAME", category.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The holder looks its two views up once, when it is created, so later binds reuse them
     * without searching the row again.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;

        CategoryHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_categoryName);
            imageView = itemView.findViewById(R.id.img_category);
        }
    }
}
