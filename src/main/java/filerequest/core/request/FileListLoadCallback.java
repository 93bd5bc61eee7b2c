/*
 * Like FileLoadCallback, but success delivers every processed file together as a list.
 */
package filerequest.core.request;

import java.io.File;
import java.util.List;

public interface FileListLoadCallback {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
