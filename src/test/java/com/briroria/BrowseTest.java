/*
 * Exercises the category and product list screens against a backend reseeded before each test.
 * Each test checks the rows they show after loading, pulling to refresh, tapping, searching and
 * failed requests. Helpers build a product screen for one category, fire the swipe layout's
 * refresh listener directly, and read the title bar. Replies arrive on request threads and reach
 * the views only when the main looper runs, so every check waits through Backend.settle or
 * idleUntil first. The login flag is a static shared by all screens, so it is cleared after every
 * test.
 */
package com.briroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briroria.newstyle.categroy.CategoryactivityBriroria;
import com.briroria.newstyle.item.ItemsActivityBriroria;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import app.jalrora.BaseActivity;
import app.jalrora.ProductsResponseListener;
import app.jalrora.RequestQueueHelper;
import catalog.ItemModel;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void logOut() {
        // The admin test sets this static flag, and it would otherwise carry over and change the
        // title in later tests.
        BaseActivity.loginFlag = "";
    }

    /**
     * Builds the product screen for one category and asserts how many products the adapter holds
     * once all requests settle. The search test passes an empty category and expects all 5
     * products.
     */
    static ItemsActivityBriroria items(String category, int count) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemsActivityBriroria.class);
        ItemsActivityBriroria screen = Robolectric.buildActivity(ItemsActivityBriroria.class,
                intent.putExtra("category", category)).setup().get();
        Backend.settle();
        assertEquals(count, screen.adapter.getItemCount());
        return screen;
    }

    /** Pulls the list down, as a user does to refresh it. */
    static SwipeRefreshLayout pull(Activity screen) {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipeRefreshLayout);
        // The private mListener field is read by reflection and called directly, skipping the drag
        // gesture. This ties the helper to that field name in the swipe layout.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        return layout;
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toptext)).getText().toString();
    }

    @Test
    public void categoryListReloadsOnPullAndTitlesTheAdmin() throws Exception {
        // The controller is kept so that the same screen can be paused and resumed at the end.
        ActivityController<CategoryactivityBriroria> controller =
                Robolectric.buildActivity(CategoryactivityBriroria.class).setup();
        CategoryactivityBriroria screen = controller.get();
        Backend.settle();
        // The seed data gives four categories, and the backend restart before each test makes this
        // count repeatable.
        assertEquals(4, screen.recyclerView.getChildCount());
        assertEquals("Shopfront", title(screen));

        // Bakery is a category the seed lacks, so the pull should add exactly one row.
        Backend.post("addproduct.php", "name=Bun&category=Bakery&mrp=20");
        // The spinner must already be off when the refresh call returns, before any reply has
        // arrived.
        assertFalse(pull(screen).isRefreshing());
        Backend.idleUntil(() -> screen.recyclerView.getChildCount() == 5);
        // The new category is expected to be the last row, index 4.
        assertEquals("Bakery", Backend.rows(screen.recyclerView).get(4));

        BaseActivity.loginFlag = "true";
        // The title changes only after the screen comes back to the front, so pause and resume
        // make it show the flag's new value.
        controller.pause().resume();
        assertEquals("Shopfront Admin", title(screen));
    }

    @Test
    public void tappingACategoryListsItsProducts() throws Exception {
        CategoryactivityBriroria categories = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        Backend.idleUntil(() -> categories.recyclerView.getChildCount() == 4);
        // Row 2 is expected to be the drinks category in the seeded order. The 300 ms lets the
        // tap's delayed action start the next screen.
        categories.recyclerView.getChildAt(2).performClick();
        Backend.idleFor(300);
        ItemsActivityBriroria items = Backend.next(categories, ItemsActivityBriroria.class);
        Backend.idleUntil(() -> items.recyclerView.getChildCount() == 2);
        assertEquals("Cold Drinks", title(items));
        // Each row joins the visible texts of one product card, so this pins the order as well as
        // the price and date formats.
        assertEquals(Arrays.asList(
                "Cola 750ml | Cold Drinks | Purchase rate: ₹30 | MRP: ₹40 | Wholesale: ₹33 | Retail: ₹38 | Remark: Chilled | Thu 01 Feb 2024",
                "Mango Juice 1L | Cold Drinks | Purchase rate: ₹85 | MRP: ₹110 | Wholesale: ₹92 | Retail: ₹100 | Remark: No added sugar | Sat 03 Feb 2024"),
                Backend.rows(items.recyclerView));

        // Row 0 opens the unfiltered list. The wait checks for a null adapter, because it may not
        // exist before the first reply.
        categories.recyclerView.getChildAt(0).performClick();
        Backend.idleFor(300);
        ItemsActivityBriroria all = Backend.next(categories, ItemsActivityBriroria.class);
        Backend.idleUntil(() -> all.adapter != null && all.adapter.getItemCount() == 5);
        assertEquals("All Items", title(all));
    }

    @Test
    public void pullingTheProductListReloadsIt() throws Exception {
        // The seed holds one snack, and the pull below should add the posted second one.
        ItemsActivityBriroria snacks = items("Snacks", 1);
        // Counted after the first load, so the reload is compared with threads that are already
        // running.
        long dispatchers = Backend.dispatchers();
        Backend.post("addproduct.php", "name=Nachos&category=Snacks&mrp=50");
        assertFalse(pull(snacks).isRefreshing());
        Backend.idleUntil(() -> snacks.recyclerView.getChildCount() == 2);
        assertTrue(Backend.rows(snacks.recyclerView).get(1).startsWith("Nachos | Snacks | "));
        assertEquals("a reload reuses the running request threads", dispatchers, Backend.dispatchers());
    }

    @Test
    public void searchFromTheMainScreenFiltersTheProducts() throws Exception {
        CategoryactivityBriroria categories = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        // The main screen's Search control opens the product screen with its search box already
        // visible.
        Backend.tap(categories, "Search");
        ItemsActivityBriroria all = Backend.next(categories, ItemsActivityBriroria.class);
        Backend.idleUntil(() -> all.adapter != null && all.adapter.getItemCount() == 5);
        assertEquals(View.VISIBLE, all.searchView.getVisibility());
        // With submit false, only the text-change path fires, so the list must filter while
        // typing.
        all.searchView.setQuery("juice", false);
        Backend.idleUntil(() -> all.recyclerView.getChildCount() == 1);
        assertTrue(Backend.rows(all.recyclerView).get(0).startsWith("Mango Juice 1L"));
    }

    @Test
    public void searchMatchesCategoryTagsOrRemarkAndBackUndoesItStepByStep() throws Exception {
        ItemsActivityBriroria all = items("", 5);
        Backend.tap(all, "Search");
        assertEquals(View.VISIBLE, all.searchView.getVisibility());
        // Each case pairs a query with the one product it should leave: a category name in
        // capitals, a tag with a leading space, and a word from a remark.
        String[][] cases = {{"SNACKS", "Potato Chips 100g"}, {" soda", "Cola 750ml"}, {"sugar", "Mango Juice 1L"}};
        for (String[] c : cases) {
            all.searchView.setQuery(c[0], false);
            Backend.idleUntil(() -> all.adapter.getItemCount() == 1);
            assertEquals(c[1], ((ItemModel) all.adapter.items.get(0)).name);
        }
        // The first back only hides the search box and keeps the query, so the filter still
        // stands.
        all.onBackPressed();
        assertEquals(View.GONE, all.searchView.getVisibility());
        assertEquals("sugar", all.searchView.getQuery().toString());
        assertFalse(all.isFinishing());
        // The second back clears the query, which brings all five products back without closing
        // the screen.
        all.onBackPressed();
        Backend.idleUntil(() -> all.adapter.getItemCount() == 5);
        assertEquals("", all.searchView.getQuery().toString());
        assertFalse(all.isFinishing());
        // Only the third back, with nothing left to undo, finishes the activity.
        all.onBackPressed();
        assertTrue(all.isFinishing());
    }

    @Test
    public void failuresLeaveTheListsAsTheyWere() throws Exception {
        CategoryactivityBriroria categories = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        Backend.idleUntil(() -> categories.recyclerView.getChildCount() == 4);
        ItemsActivityBriroria drinks = items("Cold Drinks", 2);
        Backend.idleUntil(() -> drinks.recyclerView.getChildCount() == 2);
        // With the backend stopped, each pull below sends a request that fails.
        Backend.backend.stop();
        for (Activity screen : new Activity[] {categories, drinks}) {
            BaseActivity.showProgress(screen); // as a form left it
            // Each failed reload must take down the progress bar that showProgress put up; the
            // static progressBar field is null once it is gone.
            pull(screen);
            Backend.idleUntil(() -> BaseActivity.progressBar == null);
        }
        // A body that does not parse is handed straight to a response listener, once per screen,
        // with the codes 23 and 24.
        new ProductsResponseListener(new RequestQueueHelper(categories, 23)).onResponse("<html>");
        new ProductsResponseListener(new RequestQueueHelper(drinks, 24)).onResponse("<html>");
        // requestLayout plus 100 ms of looper time lays the lists out again, so the child counts
        // reflect any change to their data.
        categories.recyclerView.requestLayout();
        drinks.recyclerView.requestLayout();
        Backend.idleFor(100);
        // The counts from before the failures show that neither the failed reloads nor the bad
        // replies changed a list.
        assertEquals(4, categories.recyclerView.getChildCount());
        assertEquals(2, drinks.recyclerView.getChildCount());
    }
}
