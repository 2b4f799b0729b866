/*
 * Displays an image passed as a byte array in the launching intent, then asks Palette to extract
 * colours from it in the background. The result is handed to a ScreenCallback together with the
 * image view.
 */
package com.selrarix.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.palette.graphics.Palette;

import com.selrarix.teacher.assistant.R;

import app.teacher.ui.ScreenCallback;

public class ImageViewerActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        ImageView imageView = findViewById(R.id.profileView);

        final Intent intent = getIntent();
        if(intent != null){
            // A missing extra gives null, and then nothing is shown.
            byte[] array = intent.getByteArrayExtra("image");

            if(array != null){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeByteArray reads the whole array starting at offset 0. It returns null when
                // the bytes are not a decodable image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(array, defaultValue, array.length, options);
                imageView.setImageBitmap(bitmap);


                Palette.Builder builder = new Palette.Builder(bitmap);
                // generate with a listener computes the palette off the main thread and delivers
                // the result to the callback on the main thread.
                builder.generate(new ScreenCallback(this, 5, imageView));
            }
        }
    }
}
