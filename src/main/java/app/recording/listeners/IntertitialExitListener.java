/*
 * Shows an interstitial ad when clicked, then polls the ad helper's static adDisplayed and
 * adDismissed flags on a Timer thread. It finishes the settings screen once the ad is dismissed or
 * is not showing.
 */
package app.recording.listeners;

import android.util.Log;
import android.view.View;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;
import com.ru.admaster.Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class IntertitialExitListener implements View.OnClickListener{
	public final Recording_Setting settings;
	
	public IntertitialExitListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View view) {
		Google_Intertitial.showAd(settings);
		Timer timer = new Timer();
		// Poll the ad state and finish the screen once the ad is gone or was never shown
		timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						if (Google_Intertitial.adDisplayed) {
							if (Google_Intertitial.adDismissed) {
								Log.d("Demo Tester", "" + Google_Intertitial.adDismissed);
								Google_Intertitial.adDismissed = false;
								Google_Intertitial.adDisplayed = false;
								timer.cancel();
								// finish is posted to the UI thread because TimerTask.run executes
								// on the Timer's own background thread.
								settings.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											settings.finish();
										}
									});
							} else {
								Log.d("Demo Tester", "" + Google_Intertitial.adDismissed);
							}

						} else {
							// Any tick that finds adDisplayed false, including the first one at
							// delay 0, resets both flags, cancels the timer and finishes.
							Google_Intertitial.adDismissed = false;
							Google_Intertitial.adDisplayed = false;
							timer.cancel();
							settings.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										settings.finish();
									}
								});
						}
					}
				}, 0, 3);
	}
}
