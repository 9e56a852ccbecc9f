/*
 * Login button handler that also receives the server's reply. onClick trims both fields and shows
 * a snackbar for the first empty one. Otherwise it shows the shared progress indicator and posts
 * both values as form parameters through the app-wide queue. onResponse clears the progress,
 * stores the trimmed reply in BaseActivity.loginFlag, and either opens the admin page or reports a
 * refusal. Network failures go to ProgressErrorListener, which only clears the progress.
 */
package login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.briroria.newstyle.LoginActivityusingMobile;
import com.briroria.newstyle.admin.AdminPage;

import java.util.HashMap;
import java.util.Map;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

/**
 * Sends the mobile number and password to loginUrl, and takes the reply: "true" opens the admin
 * page, anything else is refused.
 */
public final class LoginClickListener implements View.OnClickListener, Response.Listener {
    public final LoginActivityusingMobile activity;
    public final EditText mobileField;
    public final EditText passwordField;

    public LoginClickListener(LoginActivityusingMobile activity, EditText mobileField, EditText passwordField) {
        this.activity = activity;
        this.mobileField = mobileField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View view) {
        // Held in finals so that the anonymous request's getParams sends the values exactly as
        // they were at the click.
        final String mobile = mobileField.getText().toString().trim();
        final String password = passwordField.getText().toString().trim();
        // The mobile number is checked first, so when both fields are empty only the mobile
        // message appears and no request is made.
        if (mobile.isEmpty()) {
            BaseActivity.showSnackbar(activity, "Please enter mobile number");
        } else if (password.isEmpty()) {
            BaseActivity.showSnackbar(activity, "Please enter password");
        } else {
            BaseActivity.showProgress(activity);
            StringRequest request = new StringRequest(Request.Method.POST, BaseActivity.loginUrl, this,
                    new ProgressErrorListener(12)) {
                @Override
                public Map getParams() {
                    HashMap params = new HashMap();
                    params.put("mobile", mobile);
                    params.put("password", password);
                    return params;
                }
            };
            RequestQueueHelper.getQueue(activity).add(request);
        }
    }

    @Override
    public void onResponse(Object response) {
        BaseActivity.dismissProgress();
        // The reply is trimmed, so "true" followed by a newline still counts. The flag is stored
        // even when login fails, so a refusal leaves whatever text the server sent.
        BaseActivity.loginFlag = String.valueOf(response).trim();
        if (BaseActivity.loginFlag.equals("true")) {
            Intent intent = new Intent(activity, AdminPage.class);
            // Reads the field again when the reply arrives, rather than reusing the value that was
            // sent.
            intent.putExtra("mobile", mobileField.getText().toString().trim());
            activity.startActivity(intent);
            // Finishing removes the login screen, so going back from the admin page does not
            // return to it.
            activity.finish();
        } else {
            BaseActivity.showSnackbar(activity, "Invalid mobile number or password");
        }
    }
}
