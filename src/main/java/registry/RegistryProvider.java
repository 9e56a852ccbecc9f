/*
 * Supplies an ActivityResultRegistry on demand through apply.
 */
package registry;

import androidx.activity.result.ActivityResultRegistry;

public interface RegistryProvider {
    ActivityResultRegistry apply();
}
