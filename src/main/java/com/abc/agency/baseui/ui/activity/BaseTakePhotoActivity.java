/*
 * Opens the system content picker for images and, when a result comes back, gives subclasses a
 * file path through onTakeResultData. A file uri is passed on as its own path; any other uri is
 * copied into a new file in the cache directory. The aspect values from setCrop are sent as extras
 * with the pick request.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.abc.agency.baseui.presenter.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen that lets the user pick a photo; the picked image is copied to a local file and handed to
 * onTakeResultData.
 */
public abstract class BaseTakePhotoActivity<P extends BasePresenter> extends ActionBarActivity<P> {

    /**
     * The request code onActivityResult matches; results for other requests pass through
     * untouched.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x7A01;
    /**
     * The aspect is 1:1 unless setCrop is called before showPhotoDialog.
     */
    private int mAspectX = 1;
    private int mAspectY = 1;

    protected void setCrop(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
    }

    protected void showPhotoDialog() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("aspectX", mAspectX);
        intent.putExtra("aspectY", mAspectY);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public abstract void onTakeResultData(@NonNull String path);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a uri ends here without a
        // callback.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            onTakeResultData(uri.getPath());
            return;
        }
        // A timestamped name gives each pick its own file, such as photo_<millis>.jpg, with a .jpg
        // name whatever the source type.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Runs only after the whole copy; an exception while opening or copying skips the
            // callback.
            onTakeResultData(file.getAbsolutePath());
        } catch (Exception ignored) {
        }
    }
}
