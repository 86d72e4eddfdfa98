/*
 * Renders every page of a PDF into a bitmap and stacks them in a scrolling column. onCreate starts
 * a worker thread that gets a descriptor from open and posts it to the main thread, where show
 * renders the pages and adds them. An http or https url is downloaded to one fixed cache file
 * first; any other string is parsed as a uri and opened through the content resolver. A failure at
 * either stage shows the same toast.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.abc.agency.baseui.R;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a PDF page by page: a web address is first copied into the cache, a local one (file or
 * content) is read as it is.
 */
public class PDFPreviewActivity extends ActionBarActivity {
    public static final String URL = "pdf_url";
    public static final String FILE_NAME = "pdf_file_name";
    /**
     * show fills this with one ImageView per page; onCreate builds it before starting the worker,
     * so it exists when the result is posted back.
     */
    private LinearLayout mPages;

    public static void startPDFPreviewActivity(Context context, String url, boolean showShare, int id) {
        // The short form passes no file name, so the title falls back to the url's last path
        // segment.
        startPDFPreviewActivity(context, url, null, showShare, false, id);
    }

    /** The two flags and the id are the caller's (share, collect, cloud file); this preview only shows. */
    public static void startPDFPreviewActivity(Context context, String url, String fileName, boolean showShare,
                                               boolean showCollect, long id) {
        Intent intent = new Intent(context, PDFPreviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(FILE_NAME, fileName);
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        mPages = new LinearLayout(this);
        mPages.setOrientation(LinearLayout.VERTICAL);
        mPages.setBackgroundColor(Color.GRAY);
        scrollView.addView(mPages);
        setContentView(scrollView);
        showBackIcon();
        String url = getIntent().getStringExtra(URL);
        String name = getIntent().getStringExtra(FILE_NAME);
        // For example, a url ending in /docs/a.pdf with no name gives the title a.pdf.
        setTitle(name != null ? name : Uri.parse(url).getLastPathSegment());
        Handler main = new Handler(Looper.getMainLooper());
        // Downloading and opening run off the main thread; only the descriptor or the error toast
        // is posted back.
        new Thread(() -> {
            try {
                ParcelFileDescriptor fd = open(url);
                main.post(() -> show(fd));
            } catch (Exception e) {
                main.post(() -> ToastUtils.showShort(R.string.pdf_open_failed));
            }
        }).start();
    }

    private ParcelFileDescriptor open(String url) throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Every download reuses the same name, overwriting the previous preview.
            File file = new File(getCacheDir(), "preview.pdf");
            try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        // Strings that are not http are opened as uris, which covers file and content uris.
        return getContentResolver().openFileDescriptor(Uri.parse(url), "r");
    }

    private void show(ParcelFileDescriptor fd) {
        // Closing the renderer also closes the descriptor it was given.
        try (PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Only one page may be open at a time; try-with-resources closes each page before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page is scaled to the screen width keeping its shape: a 612×792 page on
                    // a screen 1080 pixels wide becomes 1080×1397, since integer division drops
                    // the fraction.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Painted white first; otherwise unpainted parts of the page would show the
                    // gray column behind.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(this);
                    iv.setImageBitmap(bitmap);
                    mPages.addView(iv);
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.pdf_open_failed);
        }
    }
}
