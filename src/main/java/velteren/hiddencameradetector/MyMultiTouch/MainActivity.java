/*
 * Builds a photo composite on one screen. The user picks a background, either a bundled drawable
 * from a horizontal strip or a gallery picture, then lays a camera or gallery photo over it,
 * cropped by CropActivity, as a semi-transparent image with blurred edges. Each external picture
 * is first scaled to screen width into one shared temp file on external storage, and results come
 * back through onActivityResult under request codes 1 to 5. Two seek bars set the overlay's alpha
 * and blur radius, two panels are toggled through static flags, and a "tut" preference counts
 * tutorial steps. Done snapshots rel into the static finalimage and hands off to the editing
 * screen.
 */
package velteren.hiddencameradetector.MyMultiTouch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import velteren.hiddencameradetector.Activityies.Activity_Editingimage;
import velteren.hiddencameradetector.Activityies.CropActivity;
import velteren.hiddencameradetector.Adapters.FrameAdapter;
import velteren.hiddencameradetector.Bind;
import velteren.hiddencameradetector.ImageScaler;
import velteren.hiddencameradetector.Models.FrameModel;
import velteren.hiddencameradetector.R;
import velteren.hiddencameradetector.Views.HorizontalListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * These views and flags are static, so every instance of this activity shares them and they
     * outlive it. onCreate reassigns the views it looks up, and the click handlers read them from
     * there.
     */
    static Button startover;
    static Button done;
    static Button delete;
    static ImageView camgal;
    static RelativeLayout backs_rel;
    static ImageView backs;
    static TextView tutorialTip;
    static RelativeLayout rootLayout;
    static ImageView opacity;
    static RelativeLayout seek_rel;
    static SeekBar seek;
    /**
     * True means the panel is hidden. A handler that shows one panel hides the other and sets that
     * panel's flag, so at most one of backs_rel and seek_rel is open through these handlers.
     */
    static Boolean backsPanelClosed = true;
    static Boolean seekPanelClosed = true;
    /**
     * The blurred overlay view from the latest addOverlayImage call, or null when none is shown.
     * The opacity button, the alpha seek bar and delete check for null before using it.
     */
    public static ImageView overlayImage;
    static RelativeLayout overlayContainer;
    static SharedPreferences prefs;
    static TextView hintText;
    static TextView firstTip;
    static TextView titleText;
    static TextView subtitleText;
    static TextView captionText;
    static TextView infoText;
    static TextView labelText;
    static TextView tutorialText;
    static SeekBar sideblur_seek;
    /**
     * The fitted but unblurred overlay bitmap. Each blur change re-renders from this copy, so blur
     * passes never stack on each other.
     */
    static Bitmap sourceBitmap;
    /**
     * The rendered composite that the done button produces. It is passed to the next screen
     * through this public static field, not through an intent extra.
     */
    public static Bitmap finalimage;
    /**
     * The blur radius in pixels, also the starting progress of sideblur_seek. addOverlayImage
     * overwrites it with a size-based default, and blurSeekListener updates it on each change.
     */
    private int blurRadius = 150;
    private Typeface fontTypeface ;
    /**
     * uri holds the camera output file or the gallery pick that feeds the crop flow. uri2 holds
     * the gallery pick used as the background.
     */
    private Uri uri;
    private Uri uri2;
    private Bitmap croppedBitmap;
    private LinearLayout footer;
    private TextView appname;
    private Button gal1;
    private Button actionButton;
    private Bitmap bmpBG;
    private ImageView image_main;
    private RelativeLayout rel;
    private RelativeLayout rel1;
    private RelativeLayout forcalrel;
    private Bitmap bmp;

    private Animation animation;
    private InterstitialAd mInterstitialAdMob;
    private SharedPreferences settingsPrefs;
    private int frameid;
    private ArrayList<FrameModel> frames;
    private HorizontalListView imageGallery;
    /**
     * Kept in a field so that addOverlayImage can detach this listener while it resets the seek
     * bar and then attach it again.
     */
    private SeekBar.OnSeekBarChangeListener blurSeekListener;

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. If the query
     * returns no cursor, the Uri's own path is used. An empty cursor or a missing DATA column is
     * not handled here, though the cursor is closed either way.
     */
    private String getSelectedImagePath(Uri selectedImageUri) {
        Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
        if (cursor == null) {
            // not a media store uri: use the raw path
            return selectedImageUri.getPath();
        }
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    private int selectedIndex = -1;
    private RelativeLayout relativeLayout;

    /**
     * Decodes a bundled background drawable, fits it to the screen and shows it. rel is resized to
     * the bitmap so the composite area matches the background exactly.
     */
    private void showFrame(int id) {
        bmp = BitmapFactory.decodeResource(getResources(), id);
        bmp = fitBitmap(bmp);
        image_main.setImageBitmap(bmp);
        rel.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(),bmp.getHeight()));
        rel.setBackgroundColor(Color.TRANSPARENT);
    }

    private void cropCameraImage(int resultCode, Intent data) {
        //FINDING ACTUAL PATH OF SELECTED IMAGE
        String mImagePath = getSelectedImagePath(uri);

        try {
            String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;
            Display mDisplay = getWindowManager().getDefaultDisplay();
            final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplay.getMetrics(mDisplayMetrics);

            int mDisplayWidth = mDisplayMetrics.widthPixels;
            // Writes a copy of the chosen image, scaled to the screen width, to the shared temp
            // file. CropActivity reads that file by path. If scaling fails, no crop opens.
            ImageScaler.scaleImage(mImagePath, sourcePath, mDisplayWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The crop screen gets the path of the scaled temp file, not the original Uri. Its result
        // comes back as request code 5.
        Intent intent = new Intent(this, CropActivity.class);
        String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;
        intent.putExtra("uri", sourcePath);
        startActivityForResult(intent,5);
    }

    /**
     * Deletes every MediaStore image row whose DATA column equals this file path, so the gallery
     * does not keep listing a deleted temp file. Failures are printed and swallowed.
     */
    private void deleteFromMediaStore(File file) {
        try {
            ContentResolver resolver = getContentResolver();
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()});
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the PackageManager has info for the package. A NameNotFoundException
     * means the package is not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Handles request code 1, a gallery pick for the overlay. It records the picked Uri in uri and
     * then follows the same scale-then-crop path as the camera flow.
     */
    private void cropGalleryImage(int resultCode, Intent data) {
        uri = data.getData();

        String mImagePath = getSelectedImagePath(uri);

        try {
            String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;
            Display mDisplay = getWindowManager().getDefaultDisplay();
            final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplay.getMetrics(mDisplayMetrics);

            int mDisplayWidth = mDisplayMetrics.widthPixels;

            // Overwrites the shared temp file. A scaling failure returns early, so the crop screen
            // is never opened with a stale file.
            ImageScaler.scaleImage(mImagePath, sourcePath, mDisplayWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        Intent intent = new Intent(this, CropActivity.class);
        String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;
        intent.putExtra("uri", sourcePath);
        startActivityForResult(intent,5);
    }

    /**
     * Like loadGalleryImage, but it reads the earlier pick stored in uri2 instead of the intent's
     * data, and it hides tutorialText instead of showing it.
     */
    private void decodeGalleryUri(int resultCode, Intent data) {
        String mImagePath = getSelectedImagePath(uri2);

        String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;

        try {

            Display mDisplay = getWindowManager().getDefaultDisplay();
            final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplay.getMetrics(mDisplayMetrics);

            int mDisplayWidth = mDisplayMetrics.widthPixels;

            ImageScaler.scaleImage(mImagePath, sourcePath, mDisplayWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Decodes the freshly scaled temp file back into memory. fitBitmap then sizes it to the
        // area under forcalrel.
        bmp = BitmapFactory.decodeFile(sourcePath);

        bmp =fitBitmap(bmp);
        image_main.setImageBitmap(bmp);
        rel.setBackgroundColor(Color.TRANSPARENT);

        rel.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(),bmp.getHeight()));
        // Loading a new background closes both panels and marks them closed, so the flags stay in
        // step with what is on screen.
        seek_rel.setVisibility(View.GONE);
        seekPanelClosed = true;
        backs_rel.setVisibility(View.GONE);
        backsPanelClosed = true;


        // The default 9 means a missing "tut" key matches no tutorial step. Only step 0 runs this
        // block, which advances the preference to 1, and commit writes it synchronously.
        if(prefs.getInt("tut",9) == 0){

            backs_rel.setVisibility(View.GONE);
            backsPanelClosed = true;
            firstTip.setVisibility(View.GONE);
            tutorialText.setVisibility(View.GONE);
            camgal.setEnabled(true);
            opacity.setEnabled(false);
            startover.setEnabled(false);
            delete.setEnabled(false);
            done.setEnabled(false);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("tut", 1);
            editor.commit();
        }
    }

    /**
     * Handles request code 3, a gallery pick that becomes the background. The Uri is kept in uri2
     * so that decodeGalleryUri can reload it later.
     */
    private void loadGalleryImage(int resultCode, Intent data) {
        uri2 = data.getData();
        String mImagePath = getSelectedImagePath(uri2);

        String sourcePath = Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName;
        try {
            Display mDisplay = getWindowManager().getDefaultDisplay();
            final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplay.getMetrics(mDisplayMetrics);

            int mDisplayWidth = mDisplayMetrics.widthPixels;


            ImageScaler.scaleImage(mImagePath, sourcePath, mDisplayWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        bmp = BitmapFactory.decodeFile(sourcePath);

        bmp =fitBitmap(bmp);
        image_main.setImageBitmap(bmp);
        rel.setBackgroundColor(Color.TRANSPARENT);

        rel.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(),bmp.getHeight()));
        seek_rel.setVisibility(View.GONE);
        seekPanelClosed = true;
        backs_rel.setVisibility(View.GONE);
        backsPanelClosed = true;
            // At tutorial step 0 this leaves only the camera and gallery button enabled and shows
            // the next hint. It then stores step 1, which the crop result handler waits for.
            if(prefs.getInt("tut",9) == 0) {
                backs_rel.setVisibility(View.GONE);
                backsPanelClosed = true;
                firstTip.setVisibility(View.GONE);
                tutorialText.setVisibility(View.VISIBLE);
                camgal.setEnabled(true);
                opacity.setEnabled(false);
                startover.setEnabled(false);
                delete.setEnabled(false);
                done.setEnabled(false);


                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 1);
                editor.commit();
            }
    }


    /**
     * Fades an image out toward its edges. A rectangle inset by radius on every side is drawn
     * through a blur mask, which gives an alpha ramp across the border. The source is then drawn
     * with SRC_IN, so each pixel keeps the mask's alpha. For example, a 600x400 bitmap with radius
     * 66 gives a rectangle from (66,66) to (534,334), and pixels near the border become more
     * transparent.
     */
    Bitmap applyEdgeBlur(Bitmap source, int radius)
    {
        // The result uses the same size and config as the source and starts fully transparent, so
        // areas the mask never covers stay clear.
        Bitmap blurred = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        Canvas c = new Canvas(blurred);
        Paint mPaint = new Paint();


        mPaint.setAntiAlias(true);
        // BlurMaskFilter requires a radius above zero. This is why the seek listener maps progress
        // 0 to radius 1.
        mPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

        Path mPath = new Path();

        mPath.moveTo(radius, radius);
        mPath.lineTo(c.getWidth()-radius, radius);
        mPath.lineTo(c.getWidth()-radius,c.getHeight()-radius);
        mPath.lineTo(radius, c.getHeight()-radius);
        mPath.lineTo(radius, radius);
        mPath.close();

        c.drawPath(mPath, mPaint);

        // keep only the image pixels inside the blurred rectangle
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(source, 0, 0, mPaint);

        return blurred;

    }

    /**
     * Adds a cropped photo as a new overlay layer. The fitted bitmap becomes sourceBitmap, a new
     * container is added to rel1, and the blur seek bar is reset to suit the image size.
     */
    @SuppressLint("NewApi")
    public void addOverlayImage(Bitmap bitmap) {
        bitmap=fitBitmap(bitmap);
        sourceBitmap = bitmap;

        // Each call builds a new container, so repeated crops stack several layers in rel1.
        // overlayImage always points at the newest one.
        relativeLayout = new RelativeLayout(getApplicationContext());
        overlayImage = new ImageView(getApplicationContext());
        // This first view holds the unblurred bitmap and stays invisible inside the container.
        // overlayImage is then pointed at a fresh view that shows the blurred copy.
        overlayImage.setImageBitmap(bitmap);
        overlayImage.setVisibility(View.INVISIBLE);
        relativeLayout.addView(overlayImage);


        overlayImage = new ImageView(getApplicationContext());

        // Detaching the listener keeps setMax and setProgress from firing blurSeekListener while
        // overlayImage is still empty.
        sideblur_seek.setOnSeekBarChangeListener(null);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The blur limit is a third of the shorter side, and the starting radius is half of that.
        // For example, 900x600 gives h < w, so max is 600/3 = 200 and the radius is 100. A square
        // image takes the same path as a tall one.
        if (h < w) {
            sideblur_seek.setMax(h / 3);
            sideblur_seek.setProgress((h / 3) / 2);
            blurRadius = (h / 3) / 2;

        } else if (w < h) {
            sideblur_seek.setMax(w / 3);
            sideblur_seek.setProgress((w / 3) / 2);
            blurRadius = (w / 3) / 2;


        } else {
            sideblur_seek.setMax(w / 3);
            sideblur_seek.setProgress((w / 3) / 2);
            blurRadius = (w / 3) / 2;
        }

        overlayImage.setImageBitmap(applyEdgeBlur(bitmap,blurRadius));

        // ImageView.setImageAlpha arrived after Jelly Bean, so older levels use the int setAlpha
        // instead. Both take 0 to 255, and 125 starts the overlay at about half opacity.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN)
        {
            overlayImage.setAlpha(125);
        }
        else
            overlayImage.setImageAlpha(125);
        relativeLayout.addView(overlayImage);

        sideblur_seek.setOnSeekBarChangeListener(blurSeekListener);
        // Touches on the overlay's container are passed to a Multitouch listener.
        relativeLayout.setOnTouchListener(new Multitouch());
        rel1.addView(relativeLayout);

    }
    /**
     * Scales a bitmap into the screen area below forcalrel. forcalrel's height is 0 until it has
     * been laid out. The first matching case wins: too wide fits the width, too tall fits the
     * height, wider than 3:4 fills the width, and taller than 2:3 fills the height. Anything else
     * fills the width. Example on a 1080x1920 screen with forcalrel 320 high: 500x400 gives
     * 1080x864, and 600x1000 gives 960x1600.
     */
    Bitmap fitBitmap(Bitmap bitmap) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        float ct_w = mDisplayMetrics.widthPixels;
              float ct_h = mDisplayMetrics.heightPixels-forcalrel.getHeight();

        float img_w = bitmap.getWidth();
        float img_h = bitmap.getHeight();

        // Both ratios are kept so that each branch can derive the missing side by one
        // multiplication.
        float aspect_img = img_w / img_h;
        float aspect_img_h = img_h / img_w;

        if (img_w > ct_w) {
            img_w = ct_w;
            img_h = ct_w * aspect_img_h;

        } else if (img_h > ct_h) {
            img_h = ct_h;
            img_w = ct_h * aspect_img;

        } else if (aspect_img > 0.75) {
            img_h = ct_w * aspect_img_h;
            img_w = ct_w;
        } else if (aspect_img_h > 1.5) {
            img_w = ct_h * aspect_img;
            img_h = ct_h;
        } else {
            img_h = ct_w * aspect_img_h;
            img_w = ct_w;
        }
        // Filtering is off, so scaling uses nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bitmap, (int) img_w,
                (int) img_h, false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so an aborted pick leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Codes 1 and 2 both lead to the crop screen. Code 1 carries a gallery Uri in
                // data, and code 2 relies on the file that the camera wrote.
                case 1:

                    cropGalleryImage(resultCode, data);

                    break;

                case 2:

                    try {
                        cropCameraImage(resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    loadGalleryImage(resultCode, data);
                    break;

                case 4:
                    try {
                        decodeGalleryUri(resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // CropActivity hands back its bitmap through the static cropped field, not through
                // the result intent.
                case 5:
                    try {

                        croppedBitmap =CropActivity.cropped;
                        addOverlayImage(croppedBitmap);
                        // Tutorial step 1 becomes step 2 once an overlay is added. Only the
                        // opacity control stays enabled, guiding the user to it next.
                        if(prefs.getInt("tut",9) == 1){

                            firstTip.setVisibility(View.GONE);
                            tutorialText.setVisibility(View.GONE);
                            tutorialTip.setVisibility(View.VISIBLE);
                            backs.setEnabled(false);
                            camgal.setEnabled(false);
                            opacity.setEnabled(true);
                            startover.setEnabled(false);
                            delete.setEnabled(false);
                            done.setEnabled(false);

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("tut", 2);
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    }

    /**
     * Fills the background strip with 25 FrameModel pairs, each a thumbnail drawable and a full
     * background drawable. onCreate must call this before it creates the FrameAdapter.
     */
    private void gredientbackground(){
        frames = new ArrayList<>();
        frames.add(new FrameModel(R.drawable.backmini1,R.drawable.bgback1));
        frames.add(new FrameModel(R.drawable.backmini2,R.drawable.bgback2));
        frames.add(new FrameModel(R.drawable.backmini3,R.drawable.bgback3));
        frames.add(new FrameModel(R.drawable.backmini4,R.drawable.bgback4));
        frames.add(new FrameModel(R.drawable.backmini5,R.drawable.bgback5));
        frames.add(new FrameModel(R.drawable.backmini6,R.drawable.bgback6));
        frames.add(new FrameModel(R.drawable.backmini7,R.drawable.bgback7));
        frames.add(new FrameModel(R.drawable.backmini8,R.drawable.bgback8));
        frames.add(new FrameModel(R.drawable.backmini9,R.drawable.bgback9));
        frames.add(new FrameModel(R.drawable.backmini10,R.drawable.bgback10));
        frames.add(new FrameModel(R.drawable.backmini11,R.drawable.bgback11));
        frames.add(new FrameModel(R.drawable.backmini12,R.drawable.bgback12));
        frames.add(new FrameModel(R.drawable.backmini13,R.drawable.bgback13));
        frames.add(new FrameModel(R.drawable.backmini14,R.drawable.bgback14));
        frames.add(new FrameModel(R.drawable.backmini15,R.drawable.bgback15));
        frames.add(new FrameModel(R.drawable.backmini16,R.drawable.bgback16));
        frames.add(new FrameModel(R.drawable.backmini17,R.drawable.bgback17));
        frames.add(new FrameModel(R.drawable.backmini18,R.drawable.bgback18));
        frames.add(new FrameModel(R.drawable.backmini19,R.drawable.bgback19));
        frames.add(new FrameModel(R.drawable.backmini20,R.drawable.bgback20));
        frames.add(new FrameModel(R.drawable.backmini21,R.drawable.bgback21));
        frames.add(new FrameModel(R.drawable.backmini22,R.drawable.bgback22));
        frames.add(new FrameModel(R.drawable.backmini23,R.drawable.bgback23));
        frames.add(new FrameModel(R.drawable.backmini24, R.drawable.bgback24));
        frames.add(new FrameModel(R.drawable.backmini25, R.drawable.bgback25));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Fullscreen removes the status bar from the display height that fitBitmap measures
        // against.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The interstitial is created and starts loading at once, so it may be ready by the time
        // done is pressed.
        this.mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        gredientbackground();

        appname= (TextView)findViewById(R.id.appname);

        image_main = (ImageView)findViewById(R.id.image);
        // Starts on a bundled background. FIT_XY stretches each later bitmap to fill the view.
        image_main.setImageResource(R.drawable.bgback11);
        image_main.setScaleType(ImageView.ScaleType.FIT_XY);
        imageGallery =(HorizontalListView)findViewById(R.id.imageGallery);
        FrameAdapter frameAdapter = new FrameAdapter(this, frames);
        imageGallery.setAdapter(frameAdapter);

        // Tapping a thumbnail passes the position's getFrmId value to showFrame.
        imageGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                frameid = frames.get(position).getFrmId();
                showFrame(frameid);
            }
        });

        camgal = (ImageView)findViewById(R.id.camgal);

        backs = (ImageView)findViewById(R.id.backs);
        opacity = (ImageView)findViewById(R.id.opacity);
        done = (Button)findViewById(R.id.done);
        delete = (Button)findViewById(R.id.delete);
        startover = (Button)findViewById(R.id.startover);
        gal1 = (Button)findViewById(R.id.gal1);
        forcalrel = (RelativeLayout)findViewById(R.id.forcalrel);

            footer = (LinearLayout) findViewById(R.id.footer);
            footer.setVisibility(View.VISIBLE);

        seek = (SeekBar)findViewById(R.id.seek);
        // The alpha seek bar covers the full 0 to 255 alpha range. Its progress is inverted before
        // it is applied.
        seek.setMax(255);
        seek.setProgress(125);

        sideblur_seek = (SeekBar)findViewById(R.id.sideblur_seek);
        // The initial range of 0 to 300 holds until the first overlay, whose size then sets the
        // maximum.
        sideblur_seek.setMax(300);
        sideblur_seek.setProgress(blurRadius);
        rel = (RelativeLayout)findViewById(R.id.rel);
        rel1 = (RelativeLayout)findViewById(R.id.rel1);
        backs_rel = (RelativeLayout)findViewById(R.id.backs_rel);
        seek_rel = (RelativeLayout)findViewById(R.id.seek_rel);

        // prefs is assigned after the listeners above are built but before any of them can fire.
        // It must be set before any result handler reads "tut".
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Each pick of a new overlay photo first clears the three temp files, so the crop flow
        // never reads a file left from an earlier pick.
        camgal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                seek_rel.setVisibility(View.GONE);
                seekPanelClosed = true;

                backs_rel.setVisibility(View.GONE);

                backsPanelClosed = true;

                File mainphotopath,backgimage,files;
                try {
                    for(int z=0;z<3;z++) {
                        switch (z) {
                            case 0: {
                                // Each file gets up to three tries: a plain delete, a delete
                                // through its canonical path, and then Context.deleteFile. The
                                // last one removes a file of the same name from the app's private
                                // file directory. The MediaStore row is removed either way.
                                mainphotopath = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName).getPath());
                                mainphotopath.delete();
                                if (mainphotopath.exists()) {
                                    mainphotopath.getCanonicalFile().delete();

                                    if (mainphotopath .exists()) {
                                        getApplicationContext().deleteFile(mainphotopath.getName());
                                    }
                                }
                                deleteFromMediaStore(mainphotopath);
                                break;
                            }
                            case 1: {
                                backgimage = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/" + Bind.cameraImageName).getPath());
                                backgimage.delete();
                                if (backgimage.exists()) {
                                    backgimage.getCanonicalFile().delete();

                                    if (backgimage .exists()) {
                                        getApplicationContext().deleteFile(backgimage.getName());
                                    }
                                }
                                deleteFromMediaStore(backgimage);
                                break;
                            }
                            case 2: {
                                files = new File(Uri.parse(Bind.tempFilePath).getPath());
                                files.delete();
                                if (files.exists()) {
                                    files.getCanonicalFile().delete();

                                    if (files .exists()) {
                                        getApplicationContext().deleteFile(files.getName());
                                    }
                                }
                                deleteFromMediaStore(files);
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.camgal_dialog);
                dialog.setTitle(getResources().getString(R.string.select));

                Button camera_btn = dialog.findViewById(R.id.cam);

                Button gallery_btn = dialog.findViewById(R.id.gal);

                dialog.show();

                // The camera writes to a known file under external storage. uri is set before
                // launch because cropCameraImage reads it instead of the returned data.
                camera_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            File f = new File(Environment.getExternalStorageDirectory(), Bind.cameraImageName);
                            Uri photoURI = Uri.fromFile(f);
                            uri = photoURI;
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                            startActivityForResult(intent, 2);


                        dialog.dismiss();
                    }
                });

                gallery_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The gallery is offered only while external storage is mounted, since the
                        // scaled temp file lives there. Otherwise the dialog just closes.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);

                            startActivityForResult(Intent.createChooser(intent, getApplicationContext().getString(R.string.selectfrom)), 1);
                        }
                        dialog.dismiss();
                    }
                });

            }
        });

        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an overlay the panel does not open and a toast asks for an image.
                // Opening the alpha panel closes the backgrounds panel.
                if(overlayImage == null){
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.selectim), Toast.LENGTH_LONG).show();
                }
                else if(seekPanelClosed){
                    seek_rel.setVisibility(View.VISIBLE);
                    seekPanelClosed = false;

                    backs_rel.setVisibility(View.GONE);
                    backsPanelClosed = true;

                }else{
                    seek_rel.setVisibility(View.GONE);
                    seekPanelClosed = true;
                }
            }
        });

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // The progress is inverted, so dragging right makes the overlay more transparent.
                // For example, progress 200 gives alpha 55, and progress 0 gives full opacity.
                progress = (seek.getMax() - progress);
                if (overlayImage == null) {
                    return;
                }

                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN)
                {
                    overlayImage.setAlpha(progress);
                }
                else
                {
                    overlayImage.setImageAlpha(progress);
                }

            }

        });

        sideblur_seek.setOnSeekBarChangeListener(blurSeekListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Every change re-blurs the unblurred sourceBitmap. Progress 0 is raised to radius 1
            // because the blur filter rejects zero.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress == 0){

                    overlayImage.setImageBitmap(applyEdgeBlur(sourceBitmap, 1));
                    overlayImage.setContentDescription("1");
                    blurRadius = 1;
                }else{

                    overlayImage.setImageBitmap(applyEdgeBlur(sourceBitmap, progress));
                    blurRadius = progress;
                }
            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete only removes the newest overlay. Its whole container is emptied, which
                // removes both the hidden raw view and the blurred view.
                if (overlayImage == null) {
                    return;
                }

                   overlayImage.setImageBitmap(null);

                    RelativeLayout parent = (RelativeLayout) overlayImage.getParent();
                    parent.removeAllViews();

                    // The container stays in rel1 with no children. Removing its touch listener
                    // leaves nothing there that reacts to touches.
                    parent.setOnTouchListener(null);

                    // Clearing the reference turns later opacity, alpha and delete actions into
                    // no-ops until a new crop arrives.
                    overlayImage = null;
                delete.setVisibility(View.INVISIBLE);
                seek_rel.setVisibility(View.GONE);
                seekPanelClosed = true;

            }
        });

        startover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle(getResources().getString(R.string.startover_alert));
                alertDialog.setMessage(getResources().getString(R.string.startover_msg));
                alertDialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        seek_rel.setVisibility(View.GONE);
                        seekPanelClosed = true;

                        backs_rel.setVisibility(View.GONE);
                        backsPanelClosed = true;
                        delete.setVisibility(View.INVISIBLE);
                        // Start over removes every overlay container from rel1 and clears the
                        // background bitmap. The last shown size of rel is kept.
                        rel1.removeAllViews();
                        image_main.setImageBitmap(null);
                        rel.setBackgroundColor(Color.TRANSPARENT);

                        overlayImage = null;

                        dialog.cancel();
                    }
                });

                alertDialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();

            }
        });

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This panel toggles in the same way as the alpha panel, and opening it closes the
                // other.
                if(backsPanelClosed){
                    backs_rel.setVisibility(View.VISIBLE);
                    backsPanelClosed = false;

                    seek_rel.setVisibility(View.GONE);
                    seekPanelClosed = true;
                }else{
                    backs_rel.setVisibility(View.GONE);
                    backsPanelClosed = true;
                }
            }
        });
        // Choosing a background image clears the same three temp files as the overlay flow. It
        // then opens the gallery under code 3, which loadGalleryImage handles.
        gal1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                File mainphotopath,backgimage,files;
                try {
                    for(int z=0;z<3;z++) {
                        switch (z) {
                            case 0: {
                                mainphotopath = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/" + Bind.tempImageName).getPath());
                                mainphotopath.delete();
                                if (mainphotopath.exists()) {
                                    mainphotopath.getCanonicalFile().delete();

                                    if (mainphotopath .exists()) {
                                        getApplicationContext().deleteFile(mainphotopath.getName());
                                    }
                                }
                                deleteFromMediaStore(mainphotopath);
                                break;
                            }
                            case 1: {
                                backgimage = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/" + Bind.cameraImageName).getPath());
                                backgimage.delete();
                                if (backgimage.exists()) {
                                    backgimage.getCanonicalFile().delete();

                                    if (backgimage .exists()) {
                                        getApplicationContext().deleteFile(backgimage.getName());
                                    }
                                }

                                deleteFromMediaStore(backgimage);
                                break;
                            }
                            case 2: {
                                files = new File(Uri.parse(Bind.tempFilePath).getPath());
                                files.delete();
                                if (files.exists()) {
                                    files.getCanonicalFile().delete();

                                    if (files  .exists()) {
                                        getApplicationContext().deleteFile(files.getName());
                                    }
                                }

                                deleteFromMediaStore(files);
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent();

                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, getApplicationContext().getString(R.string.selectfrom)), 3);
                }

            }
        });
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                seek_rel.setVisibility(View.GONE);
                seekPanelClosed = true;

                backs_rel.setVisibility(View.GONE);
                backsPanelClosed = true;
                // The drawing cache holds rel's rendered content, meaning the background plus any
                // overlays drawn inside it. createBitmap copies it before the cache is disabled
                // and released.
                rel.setDrawingCacheEnabled(true);
                finalimage = Bitmap.createBitmap(rel.getDrawingCache());
                rel.setDrawingCacheEnabled(false);
                // The snapshot is fitted again to the current screen before it is stored for the
                // editing screen.
                finalimage =fitBitmap(finalimage);

                Intent intent = new Intent(MainActivity.this, Activity_Editingimage.class);
                intent.setAction(Intent.ACTION_MAIN);
                startActivity(intent);
                // The ad is shown after the next screen starts and before this activity finishes.
                showAdmobInterstitial();
                finish();


            }
        });

    }
    /**
     * Builds the interstitial with its unit id from resources. Closing a shown ad starts loading a
     * fresh one.
     */
    private InterstitialAd createAdmobFullAd(){
        final InterstitialAd interstitialAdMob = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        interstitialAdMob.setAdUnitId(getString(R.string.AdMob_InterstitialAd));

        interstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return interstitialAdMob;


    }
    private void loadAdmobAd(){
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        this. mInterstitialAdMob.loadAd(adRequest);
    }
    /**
     * Shows the ad only when one has finished loading. Otherwise the call does nothing.
     */
    private void showAdmobInterstitial(){
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
