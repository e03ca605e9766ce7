/*
 * Shows one short story passed in the launching intent under SHORT_STORY. The screen holds its
 * content, actor line and like and read indicators, plus a banner ad and a custom action bar. The
 * like and read buttons flip the matching flag on the story and update the icon and label to
 * match. The copy button puts the content on the clipboard. After any of the three buttons, the
 * story is passed to StoryViewModel.insert with its id kept, so the viewmodel receives the current
 * flags.
 */
package ralnovan.apps.nghethuatsong;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ReadShortStoryActivity extends AppCompatActivity implements View.OnClickListener {
    private StoryViewModel viewModel;
    private TextView contentView, readStatusText, likeText, actorView;
    private Button likeButton,readButton, copyButton;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_short_story);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout);

        viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        Intent intent = getIntent();
        // The activity needs a Story serialized under SHORT_STORY; onClick reads the same key
        // again on every click.
        Story story = (Story) intent.getSerializableExtra("SHORT_STORY");
        contentView = findViewById(R.id.txtViewDisplay_shortContent);
        contentView.setText(story.getContent());
        actorView = findViewById(R.id.display_shortActor);
        actorView.setText(story.getActor());
        likeButton = findViewById(R.id.btn_short_storyLikeID);

        likeText = findViewById(R.id.txt_short_storyLike);
        readButton = findViewById(R.id.btn_short_markisRead);
        readStatusText = findViewById(R.id.txt_short_markisRead);
        copyButton = findViewById(R.id.btn_short_copyContent);

        // The initial icon and label follow the stored flag: a filled heart and Đã thích when
        // liked, an outline heart and Thích otherwise.
        if (story.isLike()) {
            this.likeButton.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
            this.likeText.setText("Đã thích");
        } else {
            this.likeButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            this.likeText.setText("Thích");
        }

        // Read state shows the done-all icon when read and the new icon when not.
        if (story.isRead()) {
            this.readButton.setBackgroundResource(R.drawable.ic_done_all_black_24dp);
            this.readStatusText.setText("Đã xem");
        } else {
            this.readButton.setBackgroundResource(R.drawable.ic_fiber_new_black_24dp);
            this.readStatusText.setText("Xem");
        }

        this.likeButton.setOnClickListener(this);
        this.readButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click reads the story from the intent again and chooses the toggle direction from
        // that object's current flags.
        Intent intent = getIntent();
        Story story = (Story) intent.getSerializableExtra("SHORT_STORY");
        // The id is saved before the switch and written back before insert, so the story passed on
        // carries the same id.
        int id = story.getmID();
        switch (v.getId()) {
            case R.id.btn_short_copyContent:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(story.getContent());
                Toast.makeText(this, "Đã sao chép nội dung.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_short_markisRead:
                // If the story is already read, this switches it to unread and breaks early so the
                // mark-as-read steps below do not run.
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
                case R.id.btn_short_storyLikeID:
                    // Like toggles the same way; for example, a liked story becomes unliked and
                    // gets the outline icon and the Thích label.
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
        // Runs after every handled click, copy included, so copying also passes the story to
        // insert.
        viewModel.insert(story);

    }
}
