/*
 * Shows the admin menu on a white status bar with dark icons. Two layouts and the next button
 * share one click listener class, told apart by the indices 0, 1 and 2.
 */
package com.briroria.newstyle.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.jalrora.BaseActivity;

import com.briroria.R;

import productform.AdminPageClickListener;

public class AdminPage extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

      public String mobile = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setContentView(R.layout.adminpage);


        getIntent().getStringExtra("mobile");

         // Each view gets its own listener instance, and the index alone tells the three actions
         // apart.
         findViewById(R.id.layout1).setOnClickListener(new AdminPageClickListener(this,0));
         findViewById(R.id.layout2).setOnClickListener(new AdminPageClickListener(this,1));
         findViewById(R.id.next).setOnClickListener(new AdminPageClickListener(this,2));


    }

}
