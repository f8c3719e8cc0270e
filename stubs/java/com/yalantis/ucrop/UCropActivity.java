// Stand-in for uCrop (com.github.yalantis:ucrop), used because that library is not served as a
// plain jar.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen, with no controls: it crops the centre of the source image to the asked
 * aspect ratio (a square when none was asked), scales it down to fit the max result size, writes
 * it as JPEG to the destination and finishes with RESULT_OK and the output URI, or with
 * {@link UCrop#RESULT_ERROR} and the error. Must be declared in the manifest.
 */
public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(request, destination);
            // uCrop also puts the crop's aspect ratio, output width and height and offsets in this
            // result intent; only the output URI is returned here.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            Log.e(TAG, "crop failed", e);
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent request, Uri destination) throws IOException {
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (source == null || source.toString().isEmpty() || destination == null) {
            throw new IOException("source and destination must be set, got " + source + " and " + destination);
        }
        Bitmap image;
        try (InputStream in = open(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("cannot decode image " + source);
        }
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // When no ratio is asked, this falls back to a square, whereas uCrop itself keeps the
        // source image's own aspect ratio.
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 1f;
        int width = image.getWidth();
        int height = Math.round(width / ratio);
        if (height > image.getHeight()) {
            height = image.getHeight();
            width = Math.round(height * ratio);
        }
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                (image.getHeight() - height) / 2, width, height);
        int maxX = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = create(destination)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write JPEG to " + destination);
            }
        }
        Log.i(TAG, "cropped " + source + " to " + destination + " (" + cropped.getWidth() + "x" + cropped.getHeight() + ")");
    }

    /**
     * Any scheme but file goes to the content resolver, so an http or https source is not
     * downloaded here, whereas uCrop downloads such a source before cropping.
     */
    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream create(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot open " + uri);
        }
        return out;
    }
}
