/*
 * Shows the final composite by handing the bitmap that MainActivity's done step left in the static
 * MainActivity.finalimage to the layout's ImageView.
 */
package velteren.hiddencameradetector.Activityies;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import velteren.hiddencameradetector.MyMultiTouch.MainActivity;
import velteren.hiddencameradetector.R;

/** Shows the composite that MainActivity's done button left in MainActivity.finalimage. */
public class Activity_Editingimage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup finds no finalimage view.
        setContentView(R.layout.activity_editingimage);
        ((ImageView) findViewById(R.id.finalimage)).setImageBitmap(MainActivity.finalimage);
    }
}
