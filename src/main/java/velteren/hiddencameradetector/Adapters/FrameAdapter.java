/*
 * Backs the background strip, turning each FrameModel into a square thumbnail. getView builds an
 * ImageView only when no recycled view is passed in, then points it at that model's thumbnail
 * drawable.
 */
package velteren.hiddencameradetector.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import velteren.hiddencameradetector.Models.FrameModel;

/** Shows each background's thumbnail as an ImageView in the backgrounds strip. */
public class FrameAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    private ArrayList<FrameModel> frames;

    public FrameAdapter(Context context, ArrayList<FrameModel> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so HorizontalListView's tap handling passes the same number as
        // both position and id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be one of these ImageViews; only its image is replaced
        // below.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            // 64 dp in pixels: at density 1 this is 64, and at density 2 it is 128, the same for
            // width and height.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            thumb = new ImageView(context);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            thumb.setPadding(4, 4, 4, 4);
        }
        thumb.setImageResource(frames.get(position).getThumbId());
        return thumb;
    }
}
