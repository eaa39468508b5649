package velteren.hiddencameradetector.Activityies;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import velteren.hiddencameradetector.R;

/**
 * Shows the picture at the path in the "uri" extra with a crop rectangle, first the whole
 * picture. A drag sets the rectangle from where the finger went down to where it is. The crop
 * button hands the rectangle, cut at the picture's own resolution, back through cropped.
 */
public class CropActivity extends AppCompatActivity {
    /**
     * The crop button sets this, and the caller reads it after RESULT_OK. It keeps the last crop
     * until the next one replaces it.
     */
    public static Bitmap cropped;

    private Bitmap picture;
    private ImageView cropImage;
    private Rect cropRect;
    private float startX;
    private float startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        picture = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        cropImage = (ImageView) findViewById(R.id.cropimage);
        // The first rectangle is the whole picture, so pressing crop without a drag hands back the
        // full picture.
        cropRect = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        showCropRect();

        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The touch is in the view's units; the inverted image matrix gives picture pixels.
                float[] point = {event.getX(), event.getY()};
                Matrix toPicture = new Matrix();
                cropImage.getImageMatrix().invert(toPicture);
                toPicture.mapPoints(point);

                // Only the finger-down point is kept. Every later event, move or up, builds the
                // rectangle again from it.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = point[0];
                    startY = point[1];
                } else {
                    Rect rect = new Rect(Math.round(Math.min(startX, point[0])), Math.round(Math.min(startY, point[1])),
                            Math.round(Math.max(startX, point[0])), Math.round(Math.max(startY, point[1])));
                    // intersect clips the rectangle to the picture and is false when they do not
                    // overlap. An empty result, from a tap or a drag along one axis, keeps the
                    // last rectangle, so createBitmap never gets a zero size.
                    if (rect.intersect(0, 0, picture.getWidth(), picture.getHeight()) && !rect.isEmpty()) {
                        cropRect = rect;
                        showCropRect();
                    }
                }
                return true;
            }
        });

        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cropRect is always non-empty and inside the picture, because only rectangles
                // that pass the check above are stored.
                cropped = Bitmap.createBitmap(picture, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** Shows a copy of the picture, dimmed outside the crop rectangle and outlined along it. */
    private void showCropRect() {
        // The marks go on a copy, so the picture that gets cropped keeps its own pixels.
        Bitmap shown = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shown);
        Paint outline = new Paint();
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(2);
        canvas.drawRect(cropRect, outline);
        // The outline is drawn before the clip. After the clip, only the part outside cropRect is
        // dimmed.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        cropImage.setImageBitmap(shown);
    }
}
