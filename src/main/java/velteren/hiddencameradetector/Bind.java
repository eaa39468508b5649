package velteren.hiddencameradetector;

import android.os.Environment;

/**
 * Names of the scratch files that the photo and background pickers share. The first two are
 * file names under external storage; tempFilePath is a whole path.
 */
public class Bind {
    public static String tempImageName = "blend_temp.png";
    public static String cameraImageName = "blend_camera.jpg";
    /**
     * This is built when Bind is first loaded, so it holds the storage directory as it was at that
     * moment.
     */
    public static String tempFilePath = Environment.getExternalStorageDirectory() + "/blend_temp_file.png";
}
