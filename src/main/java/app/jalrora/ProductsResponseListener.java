/*
 * Handles a successful Volley reply: it first removes the shared spinner, then uses the helper's
 * requestCode to pick a parser. Code 23 reads a JSON array of categories into the category
 * screen's list, after a leading "All categories" row; any other code reads a JSON array of
 * products, reformats each date and fills the item screen's list. In both cases the screen's list
 * is refilled in place and a new ItemAdapter is set on its RecyclerView. Any exception, including
 * a cast to the wrong activity type, is swallowed and leaves the screen unchanged.
 */
package app.jalrora;

import android.util.Log;

import adapter.ItemAdapter;
import com.android.volley.Response;
import com.briroria.newstyle.categroy.CategoryactivityBriroria;
import com.briroria.newstyle.item.ItemsActivityBriroria;
import catalog.ItemModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductsResponseListener implements Response.Listener {
    /**
     * Stored as RequestContext and cast back to RequestQueueHelper in onResponse, which reads its
     * requestCode and activity.
     */
    public final RequestContext target;

    public ProductsResponseListener(RequestQueueHelper requestQueueHelper) {
        this.target = requestQueueHelper;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        // This runs before parsing, so the spinner goes away even when the reply is rejected
        // below.
        BaseActivity.dismissProgress();
        RequestQueueHelper helper = (RequestQueueHelper) this.target;
        int index;
        // Request code 23 means the category list and requires the activity to be
        // CategoryactivityBriroria. Every other code is treated as an item list for
        // ItemsActivityBriroria.
        switch (helper.requestCode) {
            case 23:
                Log.e("response1", str);
                // Any malformed element stops the loop. The rows are read into a list of their
                // own and replace the shown ones only once all have parsed, so a reply that isn't
                // an array of categories changes nothing.
                try {
                    JSONArray categoryArray = new JSONArray(str);
                    ArrayList<ItemModel> parsed = new ArrayList<>();
                    // The added first row has only its category set; for a reply with three
                    // categories the list ends up with four rows.
                    ItemModel allCategories = new ItemModel();
                    allCategories.category = "All categories";
                    parsed.add(allCategories);

                    for (int i = 0; i < categoryArray.length(); ++i) {
                        JSONObject categoryObject = categoryArray.getJSONObject(i);
                        ItemModel categoryItem = new ItemModel();
                        String categoryName = categoryObject.getString("category");
                        categoryItem.category = categoryName;
                        parsed.add(categoryItem);
                    }
                    ((CategoryactivityBriroria) helper.activity).categories.clear();
                    ((CategoryactivityBriroria) helper.activity).categories.addAll(parsed);

                    ((CategoryactivityBriroria) helper.activity).adapter = new ItemAdapter((CategoryactivityBriroria) helper.activity, ((CategoryactivityBriroria) helper.activity).categories, 0);
                    ((CategoryactivityBriroria) helper.activity).recyclerView.setAdapter(((CategoryactivityBriroria) helper.activity).adapter);
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    JSONArray itemArray = new JSONArray(str);
                    ArrayList<ItemModel> parsed = new ArrayList<>();
                    for (index = 0; index < itemArray.length(); ++index) {
                        JSONObject o = itemArray.getJSONObject(index);
                        ItemModel item = new ItemModel();
                        // A missing key makes getInt or getString throw, which ends the whole
                        // update; getString also accepts numeric values and returns them as text.
                        int id = o.getInt("id");
                        String itemName = o.getString("itemname");
                        String category = o.getString("category");
                        String mrp = o.getString("mrp");
                        String purchaseRate = o.getString("purchaserate");
                        String wholesaleRate = o.getString("wholesalerate");
                        String retailRate = o.getString("retailrate");
                        String lastUpdated = o.getString("lastupdated");
                        // The date is parsed as year-month-day with Locale.US; DateFormat.parse
                        // stops after the pattern, so a value with a time part after the date
                        // still parses.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        Date parsedDate;
                        try {
                            parsedDate = dateFormat.parse(lastUpdated);
                        } catch (ParseException e) {
                            // This rethrow is caught by the outer catch, so a single bad date ends
                            // the whole list update and the shown items stay as they were.
                            throw new RuntimeException(e);
                        }

                        // Output is an abbreviated weekday, a two-digit day, an abbreviated month
                        // and the year, using the device's default locale, so the names follow the
                        // device language.
                        String formattedDate = (new SimpleDateFormat("EEE dd MMM yyyy")).format(parsedDate);
                        String remark = o.getString("remark");
                        String tags = o.getString("tags");
                        item.id = id;
                        item.name = itemName;
                        item.category = category;
                        item.mrp = mrp;
                        item.purchaseRate = purchaseRate;
                        item.wholesaleRate = wholesaleRate;
                        item.retailRate = retailRate;
                        item.date = formattedDate;
                        item.remark = remark;
                        item.tags = tags;
                        parsed.add(item);
                    }
                    ((ItemsActivityBriroria) helper.activity).items.clear();
                    ((ItemsActivityBriroria) helper.activity).items.addAll(parsed);

                    ((ItemsActivityBriroria) helper.activity).adapter = new ItemAdapter((ItemsActivityBriroria) helper.activity, ((ItemsActivityBriroria) helper.activity).items, 1);
                    ((ItemsActivityBriroria) helper.activity).recyclerView.setAdapter(((ItemsActivityBriroria) helper.activity).adapter);
                } catch (Exception ignored) {
                }

        }

    }
}
