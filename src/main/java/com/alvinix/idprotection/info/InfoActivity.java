/*
 * Shows the info screen. onCreate builds an InfoRepository, which parses the remote config. It
 * fills the intro text and the toolbar title from that parsed model and lists the repository's
 * cards in a RecyclerView. It also wires the bottom navigation and, once layout is done, moves the
 * list down so it starts just below the header view.
 */
package com.alvinix.idprotection.info;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.InfoActivityBinding;
import com.caldador.utils.BottomNavigationUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * In this activity, user can see the info screen.
 */
public class InfoActivity extends AppCompatActivity {

    private InfoActivityBinding binding;
    private InfoRepository infoRepository;
    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository must exist before the text is set and before setUI runs, because both
        // read its remote model.
        infoRepository = new InfoRepository();
        binding = InfoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This lookup only works after setContentView; called earlier, findViewById would return
        // null.
        infoText = findViewById(R.id.textView21);
        infoText.setText(infoRepository.getRemoteModel().infoDesc);
        setUI();
    }

    private void setUI() {
        // The toolbar has to be installed as the support action bar first, or getSupportActionBar
        // below returns null.
        setSupportActionBar(binding.tbainf);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(infoRepository.getRemoteModel().idProtectionQ);
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }

        RecyclerView rv = binding.rvainf;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new InfoAdapter(infoRepository.getData()));

        BottomNavigationView bottomNavigationView = this.findViewById(R.id.bottomNavigationView);
        new BottomNavigationUtil().handleBottomNavigation(this, bottomNavigationView);

        // post defers the work until after layout, when infoView2 has a real height (before layout
        // getHeight is 0). The top margin is the header height minus 8dp, so the list overlaps the
        // header by 8dp. For example, a 660px header at density 3 gives 660 - 24 = 636px. The cast
        // assumes the list's parent is a ConstraintLayout.
        binding.infoView2.post(() -> {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rv.getLayoutParams();
            params.setMargins(params.leftMargin, (int) (binding.infoView2.getHeight() - dpToPx(8)), params.rightMargin, params.bottomMargin);
            rv.requestLayout();
        });
    }

    /**
     * Every menu item, including the home-up arrow, closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scales dp by the screen density; at density 3, 8dp becomes 24px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
