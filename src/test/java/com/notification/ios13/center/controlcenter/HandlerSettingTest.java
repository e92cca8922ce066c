/*
 * Drives the handler settings screen and checks that each change lands in three places: the
 * preferences read back through GestureSettings, the screen's own views, and the overlay tab of a
 * running ControlService. setUp starts the service with command 3 before the screen opens, so a
 * tab exists to inspect. The screen only sends a start intent with a command. deliverCommand
 * replays that intent into the same service, so the tab is updated before its window parameters or
 * child views are read.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import app.control.listener.CommandIntentFactory;
import app.gesture.GestureSettings;

@RunWith(RobolectricTestRunner.class)
public class HandlerSettingTest {
    Application app;
    /**
     * Kept as a controller rather than the instance, so later intents can be fed into the very
     * same service object with withIntent.
     */
    ServiceController<ControlService> service;
    HandlerSettingActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Overlay drawing is granted before anything starts, because the checks below read the
        // window parameters of the overlay tab.
        ShadowSettings.setCanDrawOverlays(true);
        // Seeds the stored edge as right in the per-package file, so the first test can see the
        // right button start out selected. commit rather than apply makes the write visible before
        // the activity reads it.
        app.getSharedPreferences("var_" + app.getPackageName(), 0).edit().putString("handler_position", "right").commit();
        // The first delivery uses start id 1; every later replay uses start id 2.
        service = Robolectric.buildService(ControlService.class, new CommandIntentFactory(app).createCommandIntent(3))
                .create().startCommand(0, 1);
        screen = Robolectric.buildActivity(HandlerSettingActivity.class).setup().get();
        // Drains main-looper work posted during creation, so screen and tab are in their settled
        // state before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the command the screen sent on to the running ControlService. */
    void deliverCommand(int command) {
        // Pops the oldest recorded start request. The two asserts make a test fail if the screen
        // sent another service or another command than the one the test expects.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), intent.getComponent().getClassName());
        assertEquals(command, intent.getIntExtra("ulsan.korea.key.COMMAND", -1));
        // Replays the recorded intent into the already running service, which is the step the
        // system would otherwise take.
        service.withIntent(intent).startCommand(0, 2);
    }

    WindowManager.LayoutParams tab() {
        // Reads the tab's window parameters from the view the service's overlay controller keeps.
        // The cast holds only because that view was added as a window.
        return (WindowManager.LayoutParams) service.get().overlayController.anchorView.getLayoutParams();
    }

    @Test
    public void choosingAnEdgeStoresItMarksItAndMovesTheTab() {
        // Right starts selected because setUp stored right as the edge.
        assertTrue(screen.findViewById(R.id.btnRight).isSelected());
        screen.findViewById(R.id.btnLeft).performClick();
        assertEquals("left", app.getSharedPreferences("var_" + app.getPackageName(), 0).getString("handler_position", null));
        assertTrue(screen.findViewById(R.id.btnLeft).isSelected());
        assertFalse(screen.findViewById(R.id.btnRight).isSelected());
        // Choosing left sends command 0. Once it is delivered, the tab sits at the left edge,
        // centred vertically, and GestureSettings reports location 1.
        deliverCommand(0);
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, tab().gravity);
        assertEquals(1, new GestureSettings().getGestureLocation());

        // The bottom button sends command 2, and the tab moves to the bottom, centred
        // horizontally.
        screen.findViewById(R.id.btnBottom).performClick();
        deliverCommand(2);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, tab().gravity);
    }

    @Test
    public void slidersStoreTheirShareShowItAndResizeTheTab() {
        SeekBar height = screen.findViewById(R.id.sbHeight);
        // Calls the listener directly with fromUser true, as a drag would. Progress is a
        // percentage of the screen's maximum: 50 stores maxHeight / 2 (900 for a maxHeight of
        // 1800), and the label shows 50%.
        shadowOf(height).getOnSeekBarChangeListener().onProgressChanged(height, 50, true);
        assertEquals(screen.maxHeight / 2, new GestureSettings().getGestureHeight());
        assertEquals("50%", ((TextView) screen.findViewById(R.id.tvHeight)).getText().toString());
        // Command 4 makes the tab take the stored size, colour and transparency. After it, the
        // window height equals the stored height.
        deliverCommand(4);
        assertEquals(screen.maxHeight / 2, tab().height);

        SeekBar width = screen.findViewById(R.id.sbWidth);
        shadowOf(width).getOnSeekBarChangeListener().onProgressChanged(width, 10, true);
        assertEquals(screen.maxWidth / 10, new GestureSettings().getGestureWidth());
        deliverCommand(4);
        // The window is 40 wider than the stored width. With a maxWidth of 1000, progress 10
        // stores 100 and the window is 140 wide.
        assertEquals(screen.maxWidth / 10 + 40, tab().width);

        SeekBar transparency = screen.findViewById(R.id.sbTransparent);
        // Transparency is stored as the raw progress, 30, and appears as alpha 0.3 on the bar
        // inside the tab.
        shadowOf(transparency).getOnSeekBarChangeListener().onProgressChanged(transparency, 30, true);
        assertEquals(30, new GestureSettings().getGestureTransparency());
        deliverCommand(4);
        assertEquals(0.3f, service.get().overlayController.anchorView.findViewById(R.id.actualView).getAlpha(), 0.001f);

        // setProgress reaches the listener with fromUser false. The stored height stays at half,
        // so only user changes are saved.
        height.setProgress(80);
        assertEquals(screen.maxHeight / 2, new GestureSettings().getGestureHeight());
    }

    @Test
    public void aPickedColourIsStoredShownAndTakenByTheTab() {
        int before = new GestureSettings().getGestureColor();
        screen.mainColorResult.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's first child is the view that takes the touch. It is laid out by hand at 120
        // by 40, so the touch at x 45, y 20 falls inside its bounds.
        b.d.a.c_2 view = (b.d.a.c_2) ((android.view.ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        view.layout(0, 0, 120, 40);
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 45, 20, 0));
        // The expected colour is read back from the touched view rather than written into the
        // test.
        int picked = view.colorAt(4);
        assertEquals(picked, new GestureSettings().getGestureColor());
        assertEquals(picked, ((ColorDrawable) screen.mainColorResult.getBackground()).getColor());
        deliverCommand(4);
        View bar = service.get().overlayController.anchorView.findViewById(R.id.actualView);
        assertEquals(picked, ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
        // Guards against a pick equal to the earlier colour, which would let the asserts above
        // pass with nothing changed.
        assertFalse(picked == before);

        // Reopening the picker and pressing its negative button leaves the stored colour as it was
        // picked.
        screen.mainColorResult.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, new GestureSettings().getGestureColor());
    }
}
