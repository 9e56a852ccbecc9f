/*
 * Handles clicks on the admin page, switched by mode: modes 0 and 1 make layout1 or layout2 the
 * single selected option, and any other mode acts on that choice. Acting writes "Add" or "Edit"
 * into the page's mobile field and opens AddProduct when layout1 is selected or
 * ItemsActivityBriroria when layout2 is. It then closes the admin page. With neither option
 * selected it only warns, and only while mobile is still null.
 */
package productform;

import android.content.Intent;
import android.view.View;

import com.briroria.R;
import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.AdminPage;
import com.briroria.newstyle.item.ItemsActivityBriroria;

import app.jalrora.BaseActivity;

public final class AdminPageClickListener implements View.OnClickListener {

    public final int mode;
    public final AdminPage page;

    public AdminPageClickListener(AdminPage page, int mode) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        AdminPage page;
        switch (this.mode) {
            case 0:
                page = this.page;
                // Clears both options first so exactly one stays selected, as in a radio pair.
                page.findViewById(R.id.layout1).setSelected(false);
                this.page.findViewById(R.id.layout2).setSelected(false);
                page = this.page;
                page.findViewById(R.id.layout1).setSelected(true);
                break;

            case 1:
                page = this.page;
                page.findViewById(R.id.layout1).setSelected(false);
                this.page.findViewById(R.id.layout2).setSelected(false);
                page = this.page;
                page.findViewById(R.id.layout2).setSelected(true);
                break;

            default:
                Intent intent;
                AdminPage target;
                if (this.page.findViewById(R.id.layout1).isSelected()) {
                    target = this.page;
                    target.mobile = "Add";
                    intent = new Intent(target, AddProduct.class);
                } else {
                    if (!this.page.findViewById(R.id.layout2).isSelected()) {
                        if (this.page.mobile == null) {
                            BaseActivity.showSnackbar(this.page, "Please select an option");
                        }
                        return;
                    }

                    this.page.mobile = "Edit";
                    target = this.page;
                    intent = new Intent(target, ItemsActivityBriroria.class);
                }

                target = this.page;
                target.startActivity(intent);
                // Finishing the admin page removes it from the back stack, so going back from the
                // opened screen does not return to it.
                target.finish();
        }
    }
}
