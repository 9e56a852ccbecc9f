/*
 * Lists one category's products, with a search box and swipe-to-refresh. A missing, blank or "All
 * categories" intent value becomes an empty category. loadItems runs in onCreate and in every
 * onResume, each time clearing and hiding the search. Back presses first close a focused search,
 * then clear a typed query, and only then leave the screen.
 */
package com.briroria.newstyle.item;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jalrora.ActionRunnable;
import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

import com.briroria.R;

import adapter.ItemAdapter;

import search.SearchQueryListener;

import util.PositionTracker;

import java.util.ArrayList;

public class ItemsActivityBriroria extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;



    public SearchView searchView;
    public RecyclerView recyclerView;

    public ItemAdapter adapter;

    public final ArrayList items = new ArrayList<>();

    // Clears and hides the search, then reloads the items of the current category
    public final void loadItems() {
        // Passing false sets the empty query without submitting it, unlike the back-press path,
        // which submits the cleared query.
        searchView.setQuery("", false);
        searchView.setVisibility(View.GONE);

        // The category is URL-encoded: "Cold Drinks" gives fetchProductsUrl + "?cat=Cold%20Drinks",
        // and an empty category gives "?cat=".
        sendRequest(this, fetchProductsUrl +"?cat="+Uri.encode(category), new RequestQueueHelper(this, 24));
    }

    /**
     * Holds the empty string until onCreate reads the intent, and is never null after that.
     */
    public String category ="";

    @Override
    public final void onBackPressed() {
        if (searchView.isFocused()) {
             searchView.setVisibility(View.GONE);
            searchView.clearFocus();
            // For a focused search, hide it, drop focus, and after 200 ms run ActionRunnable with
            // 7, the counterpart of the 6 that opensearch posts.
            new Handler().postDelayed(new ActionRunnable(this, 7), 200);
        } else {
            String query = searchView.getQuery().toString();

            if (!query.isEmpty()) {
                // Submitting the empty query hands it to the query listener, so a back press with
                // text in the box clears the search instead of leaving.
                searchView.setQuery("", true);
                searchView.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_market);

         category = getIntent().getStringExtra("category");

        if (category == null) {

             category = "";
        }
        // Trimming turns "  " into an empty category too, and the comparison ignores case, so "all
        // CATEGORIES" also gets the "All Items" title.
        if (category.trim().isEmpty() || category.trim().equalsIgnoreCase("All categories")){
             category = "";
            ((TextView) findViewById(R.id.toptext)).setText("All Items");
        }else {
            ((TextView) findViewById(R.id.toptext)).setText(category);

        }

        // Getting a reference to RecyclerView
         recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Getting a reference to SearchView
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new PositionTracker(this ,mSwipeRefreshLayout,7));
        loadItems();

        //optionally focus search
        String search = getIntent().getStringExtra("search");
        if (search != null) {
            // Posted, so that it runs after onResume, whose loadItems hides the search again.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    opensearch(searchView);
                }
            });
        }
    }

    /**
     * The View parameter is unused; searchView is shown and focused, and 400 ms later
     * ActionRunnable runs with 6.
     */
    public void opensearch(View view) {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        new Handler().postDelayed(new ActionRunnable(this, 6), 400);
    }

    @Override
    public final void onResume() {
        super.onResume();

        loadItems();

    }

}
