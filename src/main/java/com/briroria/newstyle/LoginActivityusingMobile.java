/*
 * Shows the mobile-number login screen. It draws under a transparent status bar, records in shared
 * preferences that login was not skipped, and then hands the mobile and password fields to a text
 * watcher and to the login button's click listener, both built with this activity.
 */
package com.briroria.newstyle;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.jalrora.BaseActivity;

import login.MobileTextWatcher;
import login.LoginClickListener;

import com.briroria.R;

public class LoginActivityusingMobile extends BaseActivity {

     public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

         getWindow().setStatusBarColor(Color.TRANSPARENT);
         getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);



        // This runs on every creation, so reaching this screen always resets "Loginskiped" to
        // false; apply() writes it asynchronously.
        SharedPreferences sharedPreferences = this.getSharedPreferences("AppSharedpref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Loginskiped", false);
        editor.apply();

        EditText mobilefield = findViewById(R.id.mobile);
        EditText passwordfield = findViewById(R.id.password);

        mobilefield.requestFocus();

        mobilefield.addTextChangedListener(new MobileTextWatcher(this,mobilefield));

        TextView login = findViewById(R.id.loginbtn);
        login.setOnClickListener(new LoginClickListener(this,mobilefield,passwordfield));
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Zero for both arguments means no enter or exit animation when this screen starts.
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);
    }

}
