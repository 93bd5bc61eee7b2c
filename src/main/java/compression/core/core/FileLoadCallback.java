/*
 * Callback for one file's work: onStart comes first, then onSuccess or onError.
 */
package compression.core.core;

import java.io.File;

public interface FileLoadCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
