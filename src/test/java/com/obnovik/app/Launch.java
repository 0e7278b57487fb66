package com.obnovik.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: `mvn -B test -Dtest=Launch`. Surefire's default includes leave
 * it out of `mvn -B test`. Prints the toolbar's title and each list row's text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest rather than naming it. With no launcher
        // entry, this is null and the next line throws.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // The cast fails if the manifest's launcher is another activity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(main, launcher).setup().get();

        System.out.println(activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.listview);
        for (int n = 0; n < list.getAdapter().getCount(); n++) {
            // A null convertView inflates a fresh row for each n, so rows off the screen are
            // printed too.
            TextView row = list.getAdapter().getView(n, null, list).findViewById(R.id.txt);
            System.out.println(row.getText());
        }
    }
}
