/*
 * Drives MainActivity end to end under Robolectric. The tests click its buttons, hand picked or
 * captured pictures back through receiveResult, and dispatch synthetic touches to the window. They
 * then check views, pixels and the shared statics. Overlays are added through the same chain a
 * user follows: the photo dialog's gallery pick, the scaled temp file, and then CropActivity. The
 * pictures are solid or gradient bitmaps written to the shadow external storage, so sizes and
 * colours can be worked out by hand. The app keeps its selection, crop result and composite in
 * statics, which the tests read directly.
 */
package velteren.hiddencameradetector.MyMultiTouch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import velteren.hiddencameradetector.Activityies.Activity_Editingimage;
import velteren.hiddencameradetector.Activityies.CropActivity;
import velteren.hiddencameradetector.Bind;
import velteren.hiddencameradetector.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // The app keeps its state in statics, which outlive one test's activity.
        MainActivity.overlayImage = null;
        // Resetting the panel flags makes both panels start closed, which the start test expects
        // to see as GONE.
        MainActivity.backsPanelClosed = true;
        MainActivity.seekPanelClosed = true;
        // With storage mounted, writePicture and the app's scaled temp files can use the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any touch.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void startShowsDefaultBackgroundWithPanelsClosedAndAsksForAnAd() throws Exception {
        // Backgrounds are told apart by their top-left pixel colour.
        assertEquals(colourOf(R.drawable.bgback11), pixel((ImageView) view(R.id.image), 0, 0));
        assertEquals(View.GONE, view(R.id.backs_rel).getVisibility());
        assertEquals(View.GONE, view(R.id.seek_rel).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.delete).getVisibility());

        // The ad object is read by reflection; a recorded lastRequest shows the activity asked for
        // an ad at start.
        Field adField = MainActivity.class.getDeclaredField("mInterstitialAdMob");
        adField.setAccessible(true);
        Object ad = adField.get(activity);
        Field request = ad.getClass().getDeclaredField("lastRequest");
        request.setAccessible(true);
        assertNotNull(request.get(ad));
    }

    @Test
    public void backgroundStripScrollsAndShowsTheTappedBackground() {
        view(R.id.backs).performClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.backs_rel).getVisibility());
        // Touches are aimed at the vertical middle of the strip, in window coordinates.
        float y = stripY();
        // Four drags of 300 pixels scroll the row of 64-pixel thumbnails by 1200 pixels, which
        // brings the 20th to x 16..80.
        for (int i = 0; i < 4; i++) {
            touch(activity, MotionEvent.ACTION_DOWN, 310, y);
            touch(activity, MotionEvent.ACTION_MOVE, 10, y);
            touch(activity, MotionEvent.ACTION_UP, 10, y);
        }
        // After the 1200-pixel scroll, x 48 falls on the 20th thumbnail, position 19.
        touch(activity, MotionEvent.ACTION_DOWN, 48, y);
        touch(activity, MotionEvent.ACTION_UP, 48, y);
        idle();

        ImageView image = (ImageView) view(R.id.image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(colourOf(R.drawable.bgback20), shown.getPixel(100, 100));
        // The chosen background is expected at 320 by 240, with the rel container sized to match.
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        assertEquals(320, view(R.id.rel).getWidth());
        assertEquals(240, view(R.id.rel).getHeight());

        // The same button closes the panel again.
        view(R.id.backs).performClick();
        assertEquals(View.GONE, view(R.id.backs_rel).getVisibility());
    }

    @Test
    public void galleryBackgroundIsScaledFittedAndShown() throws Exception {
        view(R.id.backs).performClick();
        view(R.id.gal1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 3 is the background gallery pick; the intent it starts carries the
        // ACTION_PICK intent in EXTRA_INTENT, as a chooser does.
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A picked file that is gone leaves the background as it was.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missingPicture())));
        assertEquals(colourOf(R.drawable.bgback11), pixel((ImageView) view(R.id.image), 0, 0));

        // A 640 by 320 picture fitted to width 320 gives 320 by 160, and the container's height
        // follows.
        File picture = writePicture("back.png", solid(640, 320, Color.MAGENTA));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.image)).getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertEquals(Color.MAGENTA, shown.getPixel(160, 80));
        assertEquals(160, view(R.id.rel).getHeight());
        assertEquals(View.GONE, view(R.id.backs_rel).getVisibility());
    }

    @Test
    public void opacityWithoutAnOverlayShowsTheHintAndNoPanel() {
        // With no overlay selected, the opacity button should only show the selectim hint.
        view(R.id.opacity).performClick();
        assertEquals(activity.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.seek_rel).getVisibility());
    }

    @Test
    public void galleryPhotoIsScaledAndSentToCrop() {
        ShadowActivity.IntentForResult pick = pressInPhotoDialog(R.id.gal);
        // A pick whose file cannot be decoded must not start the crop.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missingPicture())));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Request code 1 is the photo gallery pick; 160 by 120 scaled to width 320 gives height
        // 240.
        assertEquals(1, pickFromGallery(solid(160, 120, Color.BLUE)).requestCode);
        assertCropOpensOnScaledPicture(240);
    }

    @Test
    public void cameraShotIsScaledAndSentToCrop() {
        ShadowActivity.IntentForResult shot = pressInPhotoDialog(R.id.cam);
        // Request code 2 is the camera. The shot goes to cameraImageName in external storage, so
        // the test writes the file itself and returns null data.
        assertEquals(2, shot.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Bind.cameraImageName).getPath(), output.getPath());

        writePicture(Bind.cameraImageName, solid(640, 480, Color.BLUE));
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // 640 by 480 scaled to width 320 is 320 by 240.
        assertCropOpensOnScaledPicture(240);
    }

    @Test
    public void cropHandsBackTheRectangleChosenByTouchAndBackCancels() {
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        // Each pixel's colour encodes its position: red is x mod 256, green is y, and blue is 60.
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, Color.rgb(x % 256, y, 60));
            }
        }
        // At 320 wide the picture passes through the width-320 scaling unchanged, so crop
        // coordinates are the original pixels.
        CropActivity crop = openCrop(picture);
        ImageView cropImage = (ImageView) crop.findViewById(R.id.cropimage);
        // The drag runs from picture pixel (40, 50) to (200, 150), giving a 160 by 100 rectangle.
        float[] from = onScreen(cropImage, 40, 50);
        float[] to = onScreen(cropImage, 200, 150);
        touch(crop, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(crop, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(crop, MotionEvent.ACTION_UP, to[0], to[1]);
        crop.findViewById(R.id.crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertEquals(160, CropActivity.cropped.getWidth());
        assertEquals(100, CropActivity.cropped.getHeight());
        // The crop's first pixel is picture pixel (40, 50), and its last is (199, 149).
        assertEquals(Color.rgb(40, 50, 60), CropActivity.cropped.getPixel(0, 0));
        assertEquals(Color.rgb(199, 149, 60), CropActivity.cropped.getPixel(159, 99));

        CropActivity cancelled = openCrop(picture);
        // Backing out should give RESULT_CANCELED, and handing that result to MainActivity should
        // add no overlay.
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        shadowOf(activity).receiveResult(cancelled.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(0, rel1().getChildCount());
    }

    @Test
    public void croppedPhotoIsPlacedWithBlurredEdgesAtHalfOpacity() {
        // The crop rectangle starts as the whole picture, so this places all 320 by 160 pixels.
        addOverlay(320, 160, Color.BLUE);

        assertEquals(1, rel1().getChildCount());
        RelativeLayout wrapper = (RelativeLayout) rel1().getChildAt(0);
        // Each wrapper holds two images: the hidden first one is the unblurred source, and the
        // second one is shown.
        assertEquals(View.INVISIBLE, wrapper.getChildAt(0).getVisibility());
        ImageView overlay = (ImageView) wrapper.getChildAt(1);
        assertSame(MainActivity.overlayImage, overlay);
        // New overlays start at image alpha 125, and their edge pixels are nearly transparent from
        // the blur.
        assertEquals(125, overlay.getImageAlpha());
        assertTrue(Color.alpha(pixel(overlay, 0, 0)) < 8);
        assertEquals(Color.BLUE, pixel(overlay, 160, 80));
    }

    @Test
    public void opacitySliderSetsTheOverlaysAlpha() {
        addOverlay(320, 160, Color.BLUE);
        view(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, view(R.id.seek_rel).getVisibility());

        ((SeekBar) view(R.id.seek)).setProgress(200);
        assertEquals(55, MainActivity.overlayImage.getImageAlpha());

        view(R.id.opacity).performClick();
        assertEquals(View.GONE, view(R.id.seek_rel).getVisibility());
    }

    @Test
    public void blurSliderReblursTheEdgeAndTakesZeroAsOne() {
        addOverlay(320, 160, Color.BLUE);
        // The starting radius is (160 / 3) / 2 = 26, so the pixel 5 in from the edge is faded.
        assertTrue(Color.alpha(pixel(MainActivity.overlayImage, 5, 80)) < 128);

        ((SeekBar) view(R.id.sideblur_seek)).setProgress(0);
        assertTrue(Color.alpha(pixel(MainActivity.overlayImage, 5, 80)) > 200);
        assertEquals(Color.BLUE | 0xFF000000, pixel(MainActivity.overlayImage, 160, 80));
    }

    @Test
    public void touchMovesZoomsAndSelectsTheOverlayUnderTheFinger() {
        // The green overlay is added second and sits on top, covering only y 0 to 160.
        addOverlay(320, 320, Color.BLUE);
        addOverlay(320, 160, Color.GREEN);
        RelativeLayout first = (RelativeLayout) rel1().getChildAt(0);
        RelativeLayout second = (RelativeLayout) rel1().getChildAt(1);

        // Below y 160 only the first (older) overlay is under the finger.
        touch(activity, MotionEvent.ACTION_DOWN, 160, 300);
        // Dragging by (-60, +40) moves the wrapper from (0, 0) to (-60, 40).
        touch(activity, MotionEvent.ACTION_MOVE, 100, 340);
        touch(activity, MotionEvent.ACTION_UP, 100, 340);
        assertEquals(-60, first.getX(), 0.5);
        assertEquals(40, first.getY(), 0.5);
        assertEquals(0, second.getX(), 0.5);
        // Touching a wrapper selects it: overlayImage becomes its second image and delete appears.
        assertSame(first.getChildAt(1), MainActivity.overlayImage);
        assertEquals(View.VISIBLE, view(R.id.delete).getVisibility());

        // The moved first overlay now spans x -60 to 260 and y 40 to 360, so (100, 250) touches
        // only it.
        touch(activity, MotionEvent.ACTION_DOWN, 100, 250);
        // The second finger has pointer index 1; the two fingers start 40 pixels apart.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 250, 140, 250);
        // The fingers spread to 120 apart, and 120 / 40 times the starting scale of 1 gives 3.
        touch(activity, MotionEvent.ACTION_MOVE, 60, 250, 180, 250);
        assertEquals(3, first.getScaleX(), 0.01);
        assertEquals(3, first.getScaleY(), 0.01);

        view(R.id.opacity).performClick();
        ((SeekBar) view(R.id.seek)).setProgress(55);
        // Only the selected overlay changes: 255 - 55 = 200, while the other keeps 125.
        assertEquals(200, ((ImageView) first.getChildAt(1)).getImageAlpha());
        assertEquals(125, ((ImageView) second.getChildAt(1)).getImageAlpha());
    }

    @Test
    public void deleteRemovesOnlyTheTouchedOverlay() {
        addOverlay(320, 320, Color.BLUE);
        addOverlay(320, 160, Color.GREEN);
        // A tap at y 300 selects the first, larger overlay.
        touch(activity, MotionEvent.ACTION_DOWN, 160, 300);
        touch(activity, MotionEvent.ACTION_UP, 160, 300);

        view(R.id.delete).performClick();
        // Delete empties the touched wrapper but leaves it in rel1, so the second wrapper is still
        // at index 1.
        assertEquals(0, ((RelativeLayout) rel1().getChildAt(0)).getChildCount());
        assertEquals(2, ((RelativeLayout) rel1().getChildAt(1)).getChildCount());
        assertNull(MainActivity.overlayImage);
        assertEquals(View.INVISIBLE, view(R.id.delete).getVisibility());
    }

    @Test
    public void startOverClearsEverythingOnYesAndNothingOnNo() {
        addOverlay(320, 160, Color.BLUE);

        view(R.id.startover).performClick();
        // The negative button must leave the overlay and the background as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, rel1().getChildCount());
        assertNotNull(((ImageView) view(R.id.image)).getDrawable());

        view(R.id.startover).performClick();
        // The positive button removes every wrapper, leaves the background drawable without a
        // bitmap, and clears the selection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rel1().getChildCount());
        assertNull(((BitmapDrawable) ((ImageView) view(R.id.image)).getDrawable()).getBitmap());
        assertNull(MainActivity.overlayImage);
    }

    @Test
    public void doneHandsTheCompositeToTheResultScreen() {
        view(R.id.backs).performClick();
        idle();
        // In the unscrolled strip, x 32 lies on the first thumbnail, bgback1.
        touch(activity, MotionEvent.ACTION_DOWN, 32, stripY());
        touch(activity, MotionEvent.ACTION_UP, 32, stripY());
        idle();
        addOverlay(320, 160, Color.BLUE);

        view(R.id.done).performClick();
        Bitmap composite = MainActivity.finalimage;
        int back = colourOf(R.drawable.bgback1);
        // A pixel near the bottom-left corner is expected to show the background alone.
        assertEquals(back, composite.getPixel(5, composite.getHeight() - 5));
        // alpha 125 of 255: the blend is 125 parts overlay (blue) to 130 parts background.
        int blend = composite.getPixel(160, 80);
        // The overlay's red is 0, so red comes only from the background's 130/255 share; blue adds
        // 255 × 125/255 = 125. The delta of 3 allows for rounding.
        assertEquals(Color.red(back) * 130 / 255, Color.red(blend), 3);
        assertEquals(Color.blue(back) * 130 / 255 + 125, Color.blue(blend), 3);
        assertTrue(activity.isFinishing());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Editingimage.class.getName(), started.getComponent().getClassName());
        // The result screen reads the same static bitmap, so the identical instance should appear.
        Activity_Editingimage result = Robolectric.buildActivity(Activity_Editingimage.class, started).setup().get();
        assertSame(composite, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.finalimage)).getDrawable()).getBitmap());
    }

    /** Picks a picture of that size and colour from the gallery, crops all of it and places it. */
    private void addOverlay(int width, int height, int colour) {
        // Pressing crop right away keeps the whole picture, then the OK result is handed to
        // MainActivity for the crop's request.
        CropActivity crop = openCrop(solid(width, height, colour));
        crop.findViewById(R.id.crop).performClick();
        shadowOf(activity).receiveResult(crop.getIntent(), Activity.RESULT_OK, null);
        idle();
    }

    /** Goes through the gallery pick to CropActivity, which opens on the scaled picture. */
    private CropActivity openCrop(Bitmap picture) {
        // The pick should already have started CropActivity; its intent is taken from the shadow
        // and the activity is built from it.
        pickFromGallery(picture);
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        idle();
        return crop;
    }

    /** Presses the photo dialog's gallery button and hands the picture back as the pick. */
    private ShadowActivity.IntentForResult pickFromGallery(Bitmap picture) {
        ShadowActivity.IntentForResult pick = pressInPhotoDialog(R.id.gal);
        // Every gallery pick reuses pick.png, overwriting the previous picture.
        File file = writePicture("pick.png", picture);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return pick;
    }

    private ShadowActivity.IntentForResult pressInPhotoDialog(int button) {
        // The camgal button opens the photo dialog, whose gallery or camera button starts the
        // request returned here.
        view(R.id.camgal).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void assertCropOpensOnScaledPicture(int height) {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 5 is the crop. Its "uri" extra must be the temp file, scaled to width 320
        // with the picture's colour in the middle.
        assertEquals(5, crop.requestCode);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        String path = crop.intent.getStringExtra("uri");
        assertEquals(new File(Environment.getExternalStorageDirectory(), Bind.tempImageName).getPath(), path);
        Bitmap scaled = BitmapFactory.decodeFile(path);
        assertEquals(320, scaled.getWidth());
        assertEquals(height, scaled.getHeight());
        assertEquals(Color.BLUE, scaled.getPixel(160, height / 2));
    }

    private File missingPicture() {
        // This file is never written, so decoding it fails.
        return new File(Environment.getExternalStorageDirectory(), "gone.png");
    }

    private Bitmap solid(int width, int height, int colour) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        return picture;
    }

    private File writePicture(String name, Bitmap picture) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Sends a touch to the activity's window; xy holds each finger's window coordinates. */
    private void touch(Activity target, int action, float... xy) {
        // xy holds x and y for each finger in turn, so two values per finger, with ids counting up
        // from 0.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state and buttons are 0 and precision is 1; only the action, fingers,
        // coordinates and touchscreen source matter.
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Dispatching from the decor view sends the event down the view tree the way real input
        // goes.
        target.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where the picture pixel (x, y) of an ImageView's bitmap is in the window. */
    private float[] onScreen(ImageView image, float x, float y) {
        float[] point = {x, y};
        Matrix matrix = image.getImageMatrix();
        // The image matrix maps bitmap pixels into the view; adding the view's window position
        // gives window coordinates.
        matrix.mapPoints(point);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        return new float[]{point[0] + at[0], point[1] + at[1]};
    }

    private float stripY() {
        View strip = view(R.id.imageGallery);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        return at[1] + strip.getHeight() / 2f;
    }

    private int pixel(ImageView image, int x, int y) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(x, y);
    }

    private int colourOf(int drawable) {
        // A drawable is identified by decoding it and taking its top-left pixel.
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    private RelativeLayout rel1() {
        return (RelativeLayout) view(R.id.rel1);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void idle() {
        // Runs every task queued on the main looper, such as posted UI work, before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
