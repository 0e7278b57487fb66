/*
 * Drives the detail screen under Robolectric the way a user reaches it. Setup registers an audio
 * length for row POS, taps that row in the main list, opens the detail activity with the resulting
 * intent and grabs its private player. Time passes only when a test idles the main looper, so
 * tests wait 500 ms for preparation. The click and drag helpers idle for zero time so that tasks
 * posted for now, such as seek completions, run before the assertions.
 */
package com.obnovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetallesTest {
    private static final int POS = 2;
    /** 100 minutes and 5 seconds: the max-time label shows "100:05". */
    private static final int DURATION = 6_005_000;

    private ActivityController<Detalles> controller;
    private Detalles activity;
    private MediaPlayer player;

    /** Opens the detail screen with the intent that a tap on row POS of the list sends. */
    @Before
    public void open() throws Exception {
        // Only read for its uriaudio array, so the media info is keyed by the same data source the
        // detail screen is opened for.
        Detalles portraits = new Detalles();
        // The shadow player reports DURATION as the length and completes preparation 500 ms of
        // looper time after it is asked, which is why tests idle 500 ms before expecting enabled
        // controls.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(portraits.uriaudio[POS]), new MediaInfo(DURATION, 500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(POS), POS, POS);
        // getNextStartedActivity returns the intent the row tap started, so the detail screen
        // receives exactly the extras the app sends.
        controller = Robolectric.buildActivity(Detalles.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        Field field = Detalles.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        player = (MediaPlayer) field.get(activity);
        // As on a device, a call in a state that the player does not allow fails.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    /**
     * Advances the main looper's clock by duration and runs every task that falls due, so timed
     * updates and player callbacks happen only when a test calls this.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the control and lets the player finish what it started, a seek among others. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** Moves the player to position, as a drag of the seek bar does. */
    private void drag(int position) {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Calling the listener with fromUser true is how a drag reaches the code; setProgress
        // would pass false.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, position, true);
        idle(Duration.ZERO);
    }

    @Test
    public void showsThePortraitAndItsAd() {
        assertEquals(activity.web[POS], text(R.id.titulo));
        // The description is cut to its first 100 characters plus an ellipsis; substring needs
        // desc[POS] to be at least that long.
        assertEquals(activity.desc[POS].substring(0, 100) + "...", text(R.id.desc));
        assertEquals(activity.imageId[POS].intValue(), icon(R.id.ivMainImg));

        RelativeLayout cuadrado = activity.findViewById(R.id.cuadrado);
        assertTrue(cuadrado.getChildAt(0) instanceof AdView);
    }

    @Test
    public void preparedAudioEnablesTheControlsAndPlaysWhileTheLabelsFollow() {
        int[] controls = {R.id.button_start, R.id.stop, R.id.forward, R.id.seekBar};
        for (int id : controls) assertFalse(activity.findViewById(id).isEnabled());
        idle(Duration.ofMillis(500));
        for (int id : controls) assertTrue(activity.findViewById(id).isEnabled());
        assertEquals("100:05", text(R.id.textView_maxTime));
        assertTrue(player.isPlaying());

        idle(Duration.ofSeconds(2));
        // Two seconds after playback starts the label reads 00:02, with minutes zero-padded to two
        // digits.
        assertEquals("00:02", text(R.id.textView_currentPosion));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(DURATION, seekBar.getMax());
        assertEquals(player.getCurrentPosition(), seekBar.getProgress(), 50);
    }

    @Test
    public void playButtonPausesAndResumes() {
        idle(Duration.ofMillis(500));
        assertEquals(R.drawable.pause, icon(R.id.button_start));
        click(R.id.button_start);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play, icon(R.id.button_start));
        click(R.id.button_start);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, icon(R.id.button_start));
    }

    @Test
    public void stopRewindsAndPauses() {
        idle(Duration.ofSeconds(3));
        click(R.id.stop);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(R.drawable.play, icon(R.id.button_start));
    }

    @Test
    public void forwardAndRewindJumpFiveSecondsWithinTheAudio() {
        idle(Duration.ofMillis(500));
        // Pausing first keeps the position fixed, so exact millisecond values can be asserted
        // after each jump.
        click(R.id.button_start);
        drag(8000);
        click(R.id.forward);
        // 8000 + 5000 = 13000, then 13000 - 5000 = 8000.
        assertEquals(13000, player.getCurrentPosition());
        click(R.id.rewind);
        assertEquals(8000, player.getCurrentPosition());

        drag(DURATION - 4000);
        click(R.id.forward);
        // A jump that would pass the end (DURATION - 4000 + 5000) leaves the position unchanged,
        // as does a rewind from 4000 that would go below zero.
        assertEquals(DURATION - 4000, player.getCurrentPosition());
        drag(4000);
        click(R.id.rewind);
        assertEquals(4000, player.getCurrentPosition());
    }

    @Test
    public void onlyAUserDragSeeksThePlayer() {
        idle(Duration.ofMillis(500));
        click(R.id.button_start);
        drag(60000);
        assertEquals(60000, player.getCurrentPosition());
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(90000);
        // Even after the looper runs, the setProgress above, which reports fromUser false, must
        // leave the player at 60000.
        idle(Duration.ZERO);
        assertEquals(60000, player.getCurrentPosition());
    }

    @Test
    public void backKeyStopsThePlayer() {
        idle(Duration.ofMillis(500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // IDLE is the state a reset leaves the player in.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
    }

    @Test
    public void backWhilePreparingStopsTheStreamForGood() {
        // Back is pressed before the 500 ms preparation ends; idling past it then checks that the
        // finished preparation does not start playback.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void rotationReleasesTheOldPlayerAndItsUpdates() {
        idle(Duration.ofMillis(500));
        // Recreation destroys the first activity, so its player must be released and no update it
        // posted may still run against it.
        controller.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // A seek bar update left behind would now read the released player and throw.
        idle(Duration.ofSeconds(1));
    }
}
