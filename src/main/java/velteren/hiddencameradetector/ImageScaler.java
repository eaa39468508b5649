package velteren.hiddencameradetector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageScaler {

    /**
     * Decodes the picture at source, scales it to width keeping its aspect ratio and writes it to
     * target as a PNG, so the crop works on exact pixels.
     */
    public static void scaleImage(String source, String target, int width) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(source);
        if (picture == null) {
            throw new IOException("Cannot decode " + source);
        }
        // The height is rounded and at least 1. A 640x480 picture at width 320 gives 240. A 1000x1
        // picture at 320 gives 1 instead of 0.
        int height = Math.max(1, Math.round((float) picture.getHeight() * width / picture.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);

        FileOutputStream out = new FileOutputStream(target);
        try {
            if (!scaled.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            // The stream is closed even when compress fails or throws.
            out.close();
        }
    }
}
