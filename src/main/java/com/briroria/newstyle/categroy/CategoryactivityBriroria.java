/*
 * Shows the category list in a vertical RecyclerView, with swipe-to-refresh handled by
 * PositionTracker. Data comes from a request to allCategoriesUrl, sent through sendRequest with a
 * RequestQueueHelper built with 23. The request is sent in onCreate and again in onResume. Because
 * onResume follows every start, the list is refetched each time the screen returns to the
 * foreground, including the first.
 */
package com.briroria.newstyle.categroy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

import com.briroria.R;

import adapter.ItemAdapter;

import util.PositionTracker;

import java.util.ArrayList;

public class CategoryactivityBriroria extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;

    public ItemAdapter adapter;

    public final ArrayList categories = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         setContentView(R.layout.activity_category);


        final RequestQueueHelper categoryRequest = new RequestQueueHelper(this, 23);

        sendRequest(this, allCategoriesUrl, categoryRequest);


        // Getting a reference to RecyclerView
         recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


         SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // PositionTracker gets mode 6 here; ItemsActivityBriroria passes 7.
        mSwipeRefreshLayout.setOnRefreshListener(new PositionTracker(this ,mSwipeRefreshLayout,6));

    }

    @Override
    public final void onResume() {
        super.onResume();

        final RequestQueueHelper categoryRequest = new RequestQueueHelper(this, 23);
        sendRequest(this, allCategoriesUrl, categoryRequest);
        // The title changes only when loginFlag, trimmed, is non-empty and equals "true" ignoring
        // case. Otherwise the layout's own text stays, and nothing here sets it back if the flag
        // later changes.
        if (!(loginFlag.trim()).isEmpty()) {
            if (loginFlag.equalsIgnoreCase("true")) {
                ((TextView) findViewById(R.id.toptext)).setText("Shopfront Admin");

            }
        }

    }


}
