package com.briroria.newstyle;

import android.os.Bundle;
import android.os.Handler;

import app.jalrora.BaseActivity;

import com.briroria.R;

import runnables.OpenScreenTask;

public class SplashActivity extends BaseActivity {
    private final Handler handler;

    public SplashActivity() {
        handler = new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted from onResume and cancelled in onPause, so the next screen opens 2000 ms after
        // the splash last came to the foreground, and only once.
        handler.postDelayed(new OpenScreenTask(this,4), 2000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

}
