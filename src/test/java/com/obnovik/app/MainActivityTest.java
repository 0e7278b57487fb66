/*
 * Exercises the main screen under Robolectric: the list rows and what a tap starts, the navigation
 * drawer, the ads and the interstitial's timing. Tests move the main looper forward by hand, and
 * settleDrawer also steps the drawer's slide. Interstitial showings are counted through the lines
 * InterstitialAd logs under its own tag.
 */
package com.obnovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new test instance per method, so these initialisers give every test its own
     * activity, already set up through resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as each frame would. */
    private void settleDrawer() {
        // Sixty 16 ms frames cover about 960 ms of slide, and computeScroll moves the drawer one
        // step per frame.
        for (int frame = 0; frame < 60; frame++) {
            idle(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void listShowsEveryPortraitWithItsPicture() {
        ListView list = activity.findViewById(R.id.listview);
        // All 31 portraits are expected, and the loop checks each row's title and picture against
        // the activity's parallel arrays.
        assertEquals(31, list.getAdapter().getCount());
        for (int n = 0; n < 31; n++) {
            View row = list.getAdapter().getView(n, null, list);
            assertEquals(activity.web[n], ((TextView) row.findViewById(R.id.txt)).getText().toString());
            ImageView picture = row.findViewById(R.id.img);
            assertEquals(activity.imageId[n].intValue(), shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingARowOpensItsDetails() {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detalles.class.getName(), started.getComponent().getClassName());
        // The position travels as a String extra, so it is "2" rather than the int 2.
        assertEquals("2", started.getStringExtra("pos"));
    }

    @Test
    public void navigationButtonOpensAndClosesTheDrawer() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View button = null;
        // The navigation button is taken to be the toolbar's ImageButton child; with none present,
        // button stays null and performClick throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) button = toolbar.getChildAt(i);
        }
        button.performClick();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        button.performClick();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void choosingADrawerItemChecksItClosesTheDrawerAndSurvivesRecreation() throws Exception {
        drawer.openDrawer(GravityCompat.START);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = activity.findViewById(R.id.main_drawer);
        MenuItem item = navigation.getMenu().findItem(R.id.navigation_sub_item_2);
        // Fires the menu item as a tap in the drawer would, reaching the activity's selection
        // handling.
        navigation.getMenu().performIdentifierAction(R.id.navigation_sub_item_2, 0);
        settleDrawer();
        assertTrue(item.isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        controller.recreate();
        // The selection is read back by reflection from the new activity that recreate produced.
        Field selected = MainActivity.class.getDeclaredField("mSelectedId");
        selected.setAccessible(true);
        assertEquals(R.id.navigation_sub_item_2, selected.getInt(controller.get()));
    }

    @Test
    public void bannerIsInItsPlace() {
        LinearLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialIsShownEveryFiveMinutes() {
        // 299 s after start no interstitial has shown; the first appears at 300 s and the second
        // at 600 s.
        idle(Duration.ofSeconds(299));
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        idle(Duration.ofSeconds(1));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        idle(Duration.ofMinutes(5));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void interstitialTimerRestsInTheBackgroundAndRunsOnceAfterRecreation() {
        // Ten minutes in the background must show nothing, and the timer starts over at resume, so
        // the first showing comes five minutes after it.
        controller.pause().stop();
        idle(Duration.ofMinutes(10));
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        controller.restart().resume();
        idle(Duration.ofMinutes(5));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // After recreation only one more showing in five minutes is allowed, so the destroyed
        // activity's timer must not still be running.
        controller.recreate();
        idle(Duration.ofMinutes(5));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
