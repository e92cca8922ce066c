/*
 * Builds a configuration for the activity, gives it an empty callback, then creates a task from
 * its fields and executes it.
 */
package app.ads;

import android.app.Activity;

public class AdTaskLauncher extends Activity {

    public static void startTask(Activity context, int icon){
        b.e.a.a.b_2 config = new b.e.a.a.b_2(context);
        config.b_4 = new b.e.a.a.b_2.b_3(){};
        config.e = new b.e.a.a.e_2(config.a, true, config.d, null,
                new b.e.a.a.a_2(config));
        config.e.execute();
    }

}
