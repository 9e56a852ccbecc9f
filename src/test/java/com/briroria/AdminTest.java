/*
 * Robolectric tests that drive the admin side end to end against a Backend started before each
 * test. They cover logging in, choosing a form on the admin page, adding, editing and deleting
 * products, and what happens once the backend stops. Each test waits for a visible condition
 * before asserting, usually the global progress indicator clearing or an activity finishing.
 * BaseActivity.loginFlag is static, so it is reset before and after every test.
 */
package com.briroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.briroria.newstyle.LoginActivityusingMobile;
import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.AdminPage;
import com.briroria.newstyle.admin.EditProduct;
import com.briroria.newstyle.categroy.CategoryactivityBriroria;
import com.briroria.newstyle.item.ItemsActivityBriroria;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.jalrora.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // loginFlag is static and outlives activities, so a value left over from an earlier test
        // would change where Login leads.
        BaseActivity.loginFlag = "";
    }

    @After
    public void logOut() {
        // Cleared again so the next test starts logged out.
        BaseActivity.loginFlag = "";
    }

    /**
     * Builds a new login screen, types both values and taps Login. When both values are non-empty
     * a request is queued, so callers must wait before reading the result.
     */
    static LoginActivityusingMobile typeLogin(String mobile, String password) {
        LoginActivityusingMobile login = Robolectric.buildActivity(LoginActivityusingMobile.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        Backend.tap(login, "Login");
        return login;
    }

    /** A product form's text fields, in their order on the form. */
    static final int[] FIELDS = {R.id.name, R.id.purchaserate, R.id.mrp, R.id.wholesalerate, R.id.retailrate, R.id.remarks, R.id.tags};

    /**
     * Fills fields in FIELDS order. Fewer values leave the remaining fields untouched; more than
     * seven throw ArrayIndexOutOfBoundsException.
     */
    static void fill(BaseActivity form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    @Test
    public void theShopsAccountLogsInToTheAdminPage() throws Exception {
        // Starting from the category list checks that, with no one logged in, its Login entry
        // leads to the login screen.
        CategoryactivityBriroria main = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        Backend.tap(main, "Login");
        LoginActivityusingMobile login = Backend.next(main, LoginActivityusingMobile.class);
        EditText mobile = login.findViewById(R.id.mobile);
        EditText password = login.findViewById(R.id.password);
        mobile.setText("9876543210");
        // Ten digits make MobileTextWatcher move focus to the password field.
        assertTrue(password.isFocused());
        password.setText("admin123");
        Backend.tap(login, "Login");
        // The reply arrives asynchronously, and the login screen finishing shows that the admin
        // page was started.
        Backend.idleUntil(login::isFinishing);
        Intent admin = shadowOf(login).getNextStartedActivity();
        assertEquals(AdminPage.class.getName(), admin.getComponent().getClassName());
        assertEquals("9876543210", admin.getStringExtra("mobile"));

        // After the successful login, the same Login entry on the category list leads to the admin
        // page.
        Backend.tap(main, "Login");
        Backend.next(main, AdminPage.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        // Nine digits leave focus on the mobile field, and the empty password is reported.
        LoginActivityusingMobile login = typeLogin("987654321", "");
        assertFalse(login.findViewById(R.id.password).isFocused());
        assertEquals("Please enter password", Backend.snackbar(login));
        // With both fields empty, only the mobile message appears, because mobile is checked
        // first.
        assertEquals("Please enter mobile number", Backend.snackbar(typeLogin("", "admin123")));
        // Idles to confirm that no request went out: any reply would have changed loginFlag.
        Backend.idleFor(500);
        assertEquals("", BaseActivity.loginFlag);

        LoginActivityusingMobile wrong = typeLogin("9876543210", "admin");
        // progressBar going back to null marks the reply as handled.
        Backend.idleUntil(() -> BaseActivity.progressBar == null);
        // The refusal text is stored in loginFlag even though login failed.
        assertEquals("false", BaseActivity.loginFlag);
        assertEquals("Invalid mobile number or password", Backend.snackbar(wrong));
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void adminPageOpensTheChosenForm() throws Exception {
        AdminPage page = Robolectric.buildActivity(AdminPage.class).setup().get();
        // Next with no option chosen only shows a snackbar and opens nothing.
        Backend.tap(page, "Next");
        assertEquals("Please select an option", Backend.snackbar(page));
        Backend.tap(page, "Edit products");
        // Choosing Add after Edit leaves only layout1 selected, so the two options exclude each
        // other.
        Backend.tap(page, "Add product");
        assertTrue(page.findViewById(R.id.layout1).isSelected());
        assertFalse(page.findViewById(R.id.layout2).isSelected());
        Backend.tap(page, "Next");
        Backend.next(page, AddProduct.class);
        // The admin page finishes once it has opened a form.
        assertTrue(page.isFinishing());

        AdminPage edit = Robolectric.buildActivity(AdminPage.class).setup().get();
        Backend.tap(edit, "Edit products");
        Backend.tap(edit, "Next");
        Backend.next(edit, ItemsActivityBriroria.class);

        AdminPage relogin = Robolectric.buildActivity(AdminPage.class).setup().get();
        // Login on the admin page returns to the login screen and closes the page.
        Backend.tap(relogin, "Login");
        Backend.next(relogin, LoginActivityusingMobile.class);
        assertTrue(relogin.isFinishing());
    }

    /**
     * Waits until no progress indicator is showing, which marks the form's initial load as done;
     * returning the form lets this wrap a build call.
     */
    static <T extends BaseActivity> T loaded(T form) throws Exception {
        Backend.idleUntil(() -> BaseActivity.progressBar == null);
        return form;
    }

    @Test
    public void addStoresTheProductUnderANewCategory() throws Exception {
        AddProduct form = loaded(Robolectric.buildActivity(AddProduct.class).setup().get());
        // Position 1, New, is the entry that asks for a new category name, so selecting it opens a
        // dialog.
        assertEquals(Arrays.asList("Select category", "New", "Rice", "Cold Drinks", "Snacks"), form.categories);
        form.categorySpinner.setSelection(1);
        // A short idle lets the spinner callback and the dialog run on the main looper before the
        // dialog is read.
        Backend.idleFor(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Bakery");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleFor(100);
        // Confirming the dialog adds Bakery and selects it in the spinner.
        assertEquals("Bakery", form.categorySpinner.getSelectedItem());

        // The values are name, purchase rate, MRP, wholesale, retail, remark and tags, in FIELDS
        // order.
        fill(form, "Bun", "12", "20", "14", "18", "Fresh", "bread");
        Backend.tap(form, "Next");
        Backend.idleUntil(form::isFinishing);
        assertEquals("Product added", ShadowToast.getTextOfLatestToast());
        // Opens the new category's list and checks its first row; only a prefix is compared, so
        // the end of the row is not checked.
        assertTrue(Backend.rows(BrowseTest.items("Bakery", 1).recyclerView).get(0).startsWith(
                "Bun | Bakery | Purchase rate: ₹12 | MRP: ₹20 | Wholesale: ₹14 | Retail: ₹18 | Remark: Fresh | "));
    }

    @Test
    public void addNeedsACategoryAndCancelGoesBackToNone() throws Exception {
        AddProduct form = loaded(Robolectric.buildActivity(AddProduct.class).setup().get());
        fill(form, "Bun");
        // The spinner is still on Select category, so the form refuses before sending any request.
        Backend.tap(form, "Next");
        assertEquals("Please select category", Backend.snackbar(form));
        // A null progress indicator shows that no request was started.
        assertNull(BaseActivity.progressBar);
        form.categorySpinner.setSelection(1);
        Backend.idleFor(100);
        // Cancelling the new-category dialog moves the spinner back to position 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.idleFor(100);
        assertEquals(0, form.categorySpinner.getSelectedItemPosition());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTappedProductIsEditedAndDeleted() throws Exception {
        ItemsActivityBriroria drinks = BrowseTest.items("Cold Drinks", 2);
        // Waits until both Cold Drinks rows are laid out before tapping the first one.
        Backend.idleUntil(() -> drinks.recyclerView.getChildCount() == 2);
        drinks.recyclerView.getChildAt(0).performClick();
        Backend.idleFor(300);
        // The edit form loads its categories too, so the test waits before reading the spinner.
        EditProduct form = loaded(Backend.next(drinks, EditProduct.class));
        assertEquals("Cold Drinks", form.categorySpinner.getSelectedItem());
        String[] values = {"Cola 750ml", "30", "40", "33", "38", "Chilled", "cola,soda"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(values[i], ((EditText) form.findViewById(FIELDS[i])).getText().toString());
        }
        ((EditText) form.findViewById(R.id.mrp)).setText("45");
        // Only the MRP changed, from 40 to 45.
        Backend.tap(form, "Next");
        Backend.idleUntil(form::isFinishing);
        assertEquals("Product updated", ShadowToast.getTextOfLatestToast());
        // The list is refreshed through BrowseTest.pull before the new MRP is checked.
        BrowseTest.pull(drinks);
        Backend.idleUntil(() -> Backend.rows(drinks.recyclerView).get(0).contains("MRP: ₹45"));

        drinks.recyclerView.getChildAt(0).performClick();
        Backend.idleFor(300);
        EditProduct delete = loaded(Backend.next(drinks, EditProduct.class));
        delete.findViewById(R.id.delete).performClick();
        // Delete first toasts the product's id, 3, which is also the Cola id used in the last
        // test.
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(delete::isFinishing);
        assertEquals("Product deleted", ShadowToast.getTextOfLatestToast());
        BrowseTest.pull(drinks);
        // One remaining row confirms that the deletion reached the backend.
        Backend.idleUntil(() -> drinks.recyclerView.getChildCount() == 1);
        assertTrue(Backend.rows(drinks.recyclerView).get(0).startsWith("Mango Juice 1L"));
    }

    @Test
    public void withTheBackendDownEachFormStaysOpen() throws Exception {
        AddProduct add = loaded(Robolectric.buildActivity(AddProduct.class).setup().get());
        // Built directly with the extras the edit screen reads, without going through the list.
        Intent cola = new Intent().putExtra("id", "3").putExtra("category", "Cold Drinks");
        EditProduct edit = loaded(Robolectric.buildActivity(EditProduct.class, cola).setup().get());
        // Both forms are loaded first, so their spinners hold data before the backend stops.
        Backend.backend.stop();
        // Position 2 is Rice, a real category, so the add form passes its check and sends a
        // request.
        add.categorySpinner.setSelection(2);
        LoginActivityusingMobile login = typeLogin("9876543210", "admin123");
        // The login request fails, and its error listener only clears the progress, so the login
        // screen stays.
        Backend.idleUntil(() -> BaseActivity.progressBar == null);
        // Each tap must start a request, shown by a non-null progressBar, and the failure must
        // then clear it.
        for (Object[] tap : new Object[][] {{add, R.id.next}, {edit, R.id.next}, {edit, R.id.delete}}) {
            ((BaseActivity) tap[0]).findViewById((Integer) tap[1]).performClick();
            assertNotNull(BaseActivity.progressBar);
            Backend.idleUntil(() -> BaseActivity.progressBar == null);
        }
        // No screen finished, because a failed request never reaches the finish calls.
        assertFalse(login.isFinishing() || add.isFinishing() || edit.isFinishing());
    }
}
