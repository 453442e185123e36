/*
 * Decodes the file once, fits it to the view after layout, then keeps one Matrix that each pinch
 * step scales further. The fit runnable and the scale listener share the matrix field, so a pinch
 * starts from the fitted picture.
 */
package com.jalsarix.poongsunga;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the picture at the "path" extra (an absolute file) with the "name" extra as title. The
 * picture first fits the screen; pinching scales it around the fingers. A missing or unreadable
 * file shows "이미지가 없습니다" instead.
 */
public class ImageViewZoom extends AppCompatActivity {
    ImageView image;
    /**
     * Holds the picture's current placement; each pinch step multiplies onto it instead of
     * replacing it.
     */
    Matrix matrix = new Matrix();
    ScaleGestureDetector scaleDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewzoom);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("name"));

        image = (ImageView) findViewById(R.id.image);
        String path = getIntent().getStringExtra("path");
        // A missing extra and a file BitmapFactory cannot read both give null.
        final Bitmap myBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (myBitmap == null) {
            image.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.message)).setVisibility(View.VISIBLE);
            // Returns before any gesture is set up, so the message screen does not react to
            // pinches.
            return;
        }
        image.setImageBitmap(myBitmap);

        // Fits the picture to the view once it has a size.
        image.post(new Runnable() {
            @Override
            public void run() {
                // Maps the whole bitmap into the view and keeps its aspect ratio: a 2000x1000
                // picture in a 1000x1500 view scales by 0.5 to 1000x500 and moves down 500 to sit
                // in the middle.
                matrix.setRectToRect(new RectF(0, 0, myBitmap.getWidth(), myBitmap.getHeight()),
                        new RectF(0, 0, image.getWidth(), image.getHeight()), Matrix.ScaleToFit.CENTER);
                image.setImageMatrix(matrix);
            }
        });

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Each factor is relative to the previous event, so multiplying them onto the
                // matrix gives the total zoom. Scaling about the focus point keeps the spot
                // between the fingers still. There is no minimum or maximum zoom.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                image.setImageMatrix(matrix);
                return true;
            }
        });
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                // Consumes every touch so the detector sees each gesture from start to end.
                return true;
            }
        });
    }
}
