package velteren.hiddencameradetector.MyMultiTouch;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Touch handler of an overlay's wrapper. One finger drags the wrapper, two fingers pinch-zoom it
 * about its centre. The touched wrapper becomes the current overlay: its visible (second) image
 * is the one the sliders and delete act on, and its hidden (first) image the unblurred source.
 */
public class Multitouch implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int mode = NONE;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every first finger selects, so the last overlay touched is the one the sliders
                // and delete act on.
                select((ViewGroup) view);
                // Raw coordinates are used because the wrapper moves under the finger. View-local
                // ones would shift after each setX.
                lastX = event.getRawX();
                lastY = event.getRawY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The zoom is relative to the pinch's start: when the distance doubles from here,
                // startScale doubles.
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == ZOOM && startDistance > 0) {
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            // Lifting either finger ends the gesture. The remaining finger does not drag again
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private void select(ViewGroup wrapper) {
        MainActivity.overlayImage = (ImageView) wrapper.getChildAt(1);
        // Child 0 must hold a BitmapDrawable, or this cast fails.
        MainActivity.sourceBitmap = ((BitmapDrawable) ((ImageView) wrapper.getChildAt(0)).getDrawable()).getBitmap();
        MainActivity.delete.setVisibility(View.VISIBLE);
    }

    /** The fingers' distance on screen: the event's points are in the scaled view's own units. */
    private float distance(View view, MotionEvent event) {
        // Multiplying by the current scale keeps the distance in screen units while the view
        // grows. Fingers 40 apart at scale 1 that spread to 120 give scale 3.
        return view.getScaleX() * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
