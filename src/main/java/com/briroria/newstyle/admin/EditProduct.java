/*
 * Shows the edit form for one product. The product's fields arrive as intent extras and prefill
 * seven text inputs, then the categories are fetched from allCategoriesUrl while a progress
 * indicator shows. The product's category goes to CategoryListener, with mode 1 for both category
 * listeners. The product id goes to both the save and delete click listeners. It mirrors
 * AddProduct, which passes mode 0, no category and no id.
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

import productform.CategoryListener;
import productform.CategorySelectionListener;
import productform.DeleteProductClickListener;
import productform.EditProductClickListener;
import productform.PlainPostRequest;

import java.util.ArrayList;

public class EditProduct extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public Spinner categorySpinner;
    /**
     * Public category state reachable through the activity given to the listeners; it starts at 0
     * with an empty name until something sets it.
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
        setContentView(R.layout.editproduct);



        // Any extra missing from the intent comes back null; the id is passed on unchanged to both
        // click listeners.
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String category = getIntent().getStringExtra("category");
        String mrp = getIntent().getStringExtra("mrp");
        String purchaserate = getIntent().getStringExtra("purchaserate");
        String retailrate = getIntent().getStringExtra("retailrate");
        String remarks = getIntent().getStringExtra("remarks");
        String tags = getIntent().getStringExtra("tags");
        String wholesalerate = getIntent().getStringExtra("wholesalerate");


        categorySpinner = findViewById(R.id.categoryspinner);

         TextInputEditText nameinput=findViewById(R.id.name);
        TextInputEditText  purchaserateinput=findViewById(R.id.purchaserate);
        TextInputEditText  mrpinput=findViewById(R.id.mrp);
         TextInputEditText wholeratesinput=findViewById(R.id.wholesalerate);
        TextInputEditText  retailrateinput=findViewById(R.id.retailrate);
        TextInputEditText  remarkinput=findViewById(R.id.remarks);
        TextInputEditText  tagsinput=findViewById(R.id.tags);

         // A null extra leaves the field empty rather than failing, since TextView treats null
         // text as empty.
         nameinput.setText(name);
         purchaserateinput.setText(purchaserate);
         mrpinput.setText(mrp);
         wholeratesinput.setText(wholesalerate);
         retailrateinput.setText(retailrate);
         remarkinput.setText(remarks);
         tagsinput.setText(tags);

        categorySpinner.setOnItemSelectedListener(new CategorySelectionListener(this,1));

        // Shown before the request is queued so it spans the category load; the error listener
        // gets 15 here where AddProduct gives 13.
        showProgress(this);

        CategoryListener  categoryListener = new CategoryListener(this,category,categorySpinner,1);

        ProgressErrorListener errorListener = new ProgressErrorListener(15);

        PlainPostRequest stringRequest = new PlainPostRequest(allCategoriesUrl, categoryListener, errorListener);

        RequestQueueHelper.getInstance(this).add(stringRequest);


        View nextbtn =findViewById(R.id.next);
        // The same id reaches the edit and delete listeners, so both act on the product opened
        // here.
        nextbtn.setOnClickListener(new EditProductClickListener(this,id,nameinput,purchaserateinput,mrpinput,wholeratesinput,retailrateinput,remarkinput,tagsinput));

        View deletebtn =findViewById(R.id.delete);
        deletebtn.setOnClickListener(new DeleteProductClickListener(this, id));

    }



}
