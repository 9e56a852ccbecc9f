/*
 * Text watcher that moves focus to the password field as soon as the mobile entry is exactly ten
 * digits.
 */
package login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.briroria.R;

/**
 * Moves focus to the password field once the mobile field holds ten digits.
 */
public final class MobileTextWatcher implements TextWatcher {
    public final Activity activity;
    public final EditText mobileField;

    public MobileTextWatcher(Activity activity, EditText mobileField) {
        this.activity = activity;
        this.mobileField = mobileField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // matches requires the whole text to fit, so nine digits, eleven digits or any space leave
        // focus where it is; the check runs again after every edit.
        if (s.toString().matches("\\d{10}")) {
            // The password field is looked up on the activity by id each time; mobileField is not
            // used for this.
            activity.findViewById(R.id.password).requestFocus();
        }
    }
}
