/*
 * Shows the add-product form: seven text inputs plus a category spinner. While a progress
 * indicator shows, it posts to allCategoriesUrl so CategoryListener can fill the spinner.
 * Selection changes go to CategorySelectionListener. The next button hands all seven inputs to
 * AddProductClickListener. Each listener is built with this activity, so its public category
 * fields are reachable from them.
 */
package com.briroria.newstyle.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.constraintlayout.core.state.ProgressErrorListener;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.briroria.R;

import productform.AddProductClickListener;
import productform.CategoryListener;
import productform.CategorySelectionListener;
import productform.EmptyPostRequest;

import java.util.ArrayList;

public class AddProduct extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public Spinner categorySpinner;
    /**
     * Public category state reachable through the activity given to the listeners; it stays 0 with
     * an empty name until something sets it.
     */
    public int selectedCategory=0;
    public ArrayAdapter categoryAdapter;
    public final ArrayList categories = new ArrayList<>();

    public String selectedCategoryName ="";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.addproduct);

        categorySpinner = findViewById(R.id.categoryspinner);
        TextInputEditText nameinput,purchaserateinput,mrpinput,wholeratesinput,retailrateinput,remarkinput,tagsinput;

         nameinput=findViewById(R.id.name);
         purchaserateinput=findViewById(R.id.purchaserate);
         mrpinput=findViewById(R.id.mrp);
         wholeratesinput=findViewById(R.id.wholesalerate);
         retailrateinput=findViewById(R.id.retailrate);
         remarkinput=findViewById(R.id.remarks);
         tagsinput=findViewById(R.id.tags);

        categorySpinner.setOnItemSelectedListener(new CategorySelectionListener(this,0));

        // The indicator is shown before the request is queued, so it covers the whole category
        // load.
        showProgress(this);

        // An empty string and mode 0 are passed here, where EditProduct passes the product's
        // current category and mode 1.
        CategoryListener  categoryListener = new CategoryListener(this,"",categorySpinner,0);

        ProgressErrorListener errorListener = new ProgressErrorListener(13);

        EmptyPostRequest stringRequest = new EmptyPostRequest(allCategoriesUrl, categoryListener, errorListener);

        RequestQueueHelper.getInstance(this).add(stringRequest);


        View nextbtn =findViewById(R.id.next);
        nextbtn.setOnClickListener(new AddProductClickListener(this,nameinput,purchaserateinput,mrpinput,wholeratesinput,retailrateinput,remarkinput,tagsinput));

    }




}
