/*
 * Stand-in for uCrop's crop activity: reads the input image (http(s) or a content/file Uri),
 * centre-crops it to the asked aspect ratio, writes it as JPEG to the output file Uri and
 * finishes with RESULT_OK and the output Uri, or with UCrop.RESULT_ERROR when any step fails.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        new Thread(() -> {
            int result = UCrop.RESULT_ERROR;
            try {
                crop(input, output, x, y);
                result = RESULT_OK;
            } catch (Exception ignored) {
                // result stays RESULT_ERROR
            }
            int resultCode = result;
            runOnUiThread(() -> {
                setResult(resultCode, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                finish();
            });
        }).start();
    }

    private void crop(Uri input, Uri output, float x, float y) throws IOException {
        String scheme = input.getScheme();
        Bitmap source;
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(input.toString()).openStream()
                : getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Keeps the full height of an image wider than the ratio, else the full width.
        if (x > 0 && y > 0) {
            if (width * y > height * x) {
                width = Math.round(height * x / y);
            } else {
                height = Math.round(width * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
