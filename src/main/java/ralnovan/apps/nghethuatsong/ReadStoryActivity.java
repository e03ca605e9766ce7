/*
 * Shows a full story passed under STORY: its title, image, content, actor line and like and read
 * indicators, with a banner ad and a custom action bar. Clicks toggle the story's like or read
 * flag and update the matching icon and label, or copy the title and content to the clipboard.
 * Each click ends by passing the story, with its original id, to StoryViewModel.insert. The flow
 * matches ReadShortStoryActivity, but it uses different view ids and a different intent key, and
 * it also shows the title and image.
 */
package ralnovan.apps.nghethuatsong;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ReadStoryActivity extends AppCompatActivity implements View.OnClickListener {
    private Button likeButton, readButton;
    private StoryViewModel viewModel;
    /**
     * copyView is a TextView that acts as the copy button; it only needs a click listener.
     */
    private TextView actorView, likeText, readStatusText, contentView, titleView,copyView;
    ImageView imageView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_story);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout);

        viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        Intent intent = getIntent();
        // The activity needs a Story serialized under STORY; onClick reads it again under the same
        // key.
        Story story = (Story) intent.getSerializableExtra("STORY");
        titleView = findViewById(R.id.textViewDisplay_Title);
        titleView.setText(story.getTitle());
        imageView = findViewById(R.id.img_storyID);
        // The value from getImage is used as a drawable resource id.
        imageView.setImageResource(story.getImage());
        contentView = findViewById(R.id.txtViewDisplay_Content);
        contentView.setText(story.getContent());
        likeButton = findViewById(R.id.btn_storyLikeID);
        likeText = findViewById(R.id.txt_storyLike);
        actorView = findViewById(R.id.display_Actor);
        actorView.setText(story.getActor());
        readButton = findViewById(R.id.btn_markisRead);
        readStatusText = findViewById(R.id.txt_markisRead);
        copyView = findViewById(R.id.btn_copyContent);

        // The initial like icon and label follow the stored flag: filled with Đã thích when liked,
        // outline with Thích otherwise.
        if (story.isLike()) {
            this.likeButton.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
            this.likeText.setText("Đã thích");
        } else {
            this.likeButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            this.likeText.setText("Thích");
        }

        // Read state shows the done-all icon when read and the new icon with Xem when not.
        if (story.isRead()) {
            this.readButton.setBackgroundResource(R.drawable.ic_done_all_black_24dp);
            this.readStatusText.setText("Đã xem");
        } else {
            this.readButton.setBackgroundResource(R.drawable.ic_fiber_new_black_24dp);
            this.readStatusText.setText("Xem");
        }
        this.likeButton.setOnClickListener(this);
        this.readButton.setOnClickListener(this);
        this.copyView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each click re-reads the story from the intent and chooses the toggle from that object's
        // current flags.
        Intent intent = getIntent();
        Story story = (Story) intent.getSerializableExtra("STORY");
        // The id is captured here and restored before insert, so the story passed on keeps the id
        // it arrived with.
        int id = story.getmID();
        switch (v.getId()) {
            case R.id.btn_copyContent:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(story.getTitle() + "\n" + story.getContent());
                Toast.makeText(this, "Đã sao chép nội dung.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_markisRead:
                // An already-read story is switched to unread, and the early break skips the
                // mark-as-read steps below.
                if (story.isRead()) {
                    this.readButton.setBackgroundResource(R.drawable.ic_fiber_new_black_24dp);
                    this.readStatusText.setText("Xem");
                    story.setRead(false);
                    Toast.makeText(this, "Đã đánh dấu chưa xem", Toast.LENGTH_SHORT).show();
                    break;
                }
                this.readButton.setBackgroundResource(R.drawable.ic_done_all_black_24dp);
                this.readStatusText.setText("Đã xem");
                story.setRead(true);
                Toast.makeText(this, "Đã đánh dấu đã xem", Toast.LENGTH_SHORT).show();
                break;
                case R.id.btn_storyLikeID:
                    // Like flips the same way: an unliked story gets the filled icon, the Đã thích
                    // label and like set to true.
                    if(story.isLike()){
                        this.likeButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                        this.likeText.setText("Thích");
                        story.setLike(false);
                        Toast.makeText(this,"Đã đánh dấu bỏ thích",Toast.LENGTH_SHORT).show();
                    }else{
                        this.likeButton.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                        this.likeText.setText("Đã thích");
                        story.setLike(true);
                        Toast.makeText(this,"Đã đánh dấu yêu thích",Toast.LENGTH_SHORT).show();
                    }
                    break;
        }
        story.setmID(id);
        // Reached after every handled click, copy included, so the story with its current flags
        // goes to insert each time.
        viewModel.insert(story);
    }
}
