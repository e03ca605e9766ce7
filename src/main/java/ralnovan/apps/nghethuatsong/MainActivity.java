/*
 * Home screen: it loads a banner ad, shows a custom action bar layout and lists a fixed set of
 * categories in a two-column grid through CategoryAdapter. Pressing back does not leave at once;
 * it opens a confirmation dialog whose positive button finishes the activity.
 */
package ralnovan.apps.nghethuatsong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private AdView adView;
    CategoryAdapter categoryAdapter;
    List<Category> categories;
    RecyclerView recyclerView;


    @Override
    public void onBackPressed() {
        // Replaces the default back handling, which would finish the activity, with the
        // confirmation dialog; super is not called.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ads SDK is initialised before the banner's request is built and loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // DISPLAY_SHOW_CUSTOM alone clears the title and home display options, so only the custom
        // layout set next is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout);

        // Categories are built in code each time the activity is created; their ids are passed as
        // written, with 7 absent from the sequence.
        categories = new ArrayList<>();
        categories.add(new Category(1, "Nghệ thuật làm chủ bản thân", R.drawable.nghethuatlamchubanthan));
        categories.add(new Category(2, "Nghệ thuật cân bằng cuộc sống", R.drawable.nghethuatcanbangcuocsong));
        categories.add(new Category(3, "Nghệ thuật đối nhân xử thế", R.drawable.nghethuatdoinhanxuthe));
        categories.add(new Category(4, "Nghệ thuật tư duy sáng tạo", R.drawable.nghethuattuduysangtao));
        categories.add(new Category(5, "Bài học cuộc sống", R.drawable.baihoccuocsong));
        categories.add(new Category(6, "Cẩm nang sống", R.drawable.camnangsong));
        categories.add(new Category(8, "Câu nói hay về tình yêu", R.drawable.caunoihayvetinhyeu));
        categories.add(new Category(9, "Câu nói hay về tình bạn", R.drawable.caunoihayvetinhban));
        categories.add(new Category(10, "Câu nói hay về cuộc sống", R.drawable.caunoihayvecuocsong));

        recyclerView = findViewById(R.id.recyclerview_Categories);
        categoryAdapter = new CategoryAdapter(this, categories);
        // Two columns: the nine categories fill five rows, and the last row holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(categoryAdapter);
    }
    public void showExitDialog(){
       AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_logo_app_round);
        // Not cancelable, so back presses and touches outside do not close the dialog; only the Có
        // or Không button does.
        builder.setMessage("Bạn có muốn thoát ứng dụng?").setCancelable(false).setPositiveButton("Có", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing here is the only way a back press leaves this screen.
                MainActivity.this.finish();
            }
        }).setNegativeButton("Không", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog and keeps the activity open.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
