package com.briroria.newstyle;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.jalrora.BaseActivity;

import com.briroria.R;

import runnables.SplashDelayTask;

public class SplashActivity extends BaseActivity {
    public SplashActivity() {
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView logoview = findViewById(R.id.logo);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is posted from onResume, so every return to the foreground schedules another
        // SplashDelayTask after 2000 ms.
        new Handler().postDelayed(new SplashDelayTask(this,4), 2000);
    }

}
