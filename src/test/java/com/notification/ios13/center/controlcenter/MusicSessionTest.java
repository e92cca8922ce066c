/*
 * Checks both directions between notificationService and the active media session. A playing
 * session with a title and artist is registered with the shadow MediaSessionManager before the
 * listener connects. On connecting, the service sends local broadcasts with the metadata and then
 * the state. After that, it turns the panel's play.pause, forward and previous broadcasts into
 * transport-control calls on the same controller. A receiver registered beforehand collects every
 * update, so their order and contents can be asserted.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.notification.ios13.center.controlcenter.screennew.notificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTransportControls;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicSessionTest {
    @Test
    public void panelButtonsReachTheActiveSessionAndItsChangesReachThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        MediaSession session = new MediaSession(app, "player");
        // All of the session's data is set before the listener connects, because connection is
        // when the test expects the first two updates.
        session.setActive(true);
        MediaController controller = session.getController();
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);

        final List<Intent> updates = new ArrayList<>();
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(app);
        IntentFilter filter = new IntentFilter("com.notification.ios13.from.music.action.change.title");
        filter.addAction("com.notification.ios13.from.music.action.change.state");
        local.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, filter);

        // Building the service runs only onCreate, so onListenerConnected is called by hand.
        notificationService listener = Robolectric.buildService(notificationService.class).create().get();
        listener.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();
        // The first update carries the title and artist, and the second carries the state. 3 is
        // PlaybackState.STATE_PLAYING.
        assertEquals("Song", updates.get(0).getStringExtra("music_title"));
        assertEquals("Singer", updates.get(0).getStringExtra("music_artist"));
        assertEquals(3, updates.get(1).getIntExtra("music_state_change", -1));

        // The shadow records the last transport action performed, which the asserts below read.
        ShadowTransportControls controls = Shadow.extract(controller.getTransportControls());
        // With the state still playing, play.pause turns into a pause action.
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.play.pause"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.ACTION_PAUSE, controls.getLastPerformedAction());
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.forward"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, controls.getLastPerformedAction());
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.previous"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS, controls.getLastPerformedAction());

        // A state change reported by the controller is forwarded, so the newest update carries
        // STATE_PAUSED.
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.STATE_PAUSED, updates.get(updates.size() - 1).getIntExtra("music_state_change", -1));
    }
}
