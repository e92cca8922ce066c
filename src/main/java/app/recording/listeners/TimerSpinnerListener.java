/*
 * Stores the chosen countdown timer entry. It applies the position to settings.timerSpinner again
 * and saves that position and its label in the screen's shared preferences editor.
 */
package app.recording.listeners;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class TimerSpinnerListener implements NamedSpinner.ItemSelectedListener {
	public final Recording_Setting settings;
	
	public TimerSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onItemSelected(NamedSpinner parent, int pos) {
		String timerText = (String) parent.getSelectedItem();
		if (!timerText.equalsIgnoreCase("No") && !timerText.equalsIgnoreCase("3 sec")
				&& !timerText.equalsIgnoreCase("5 sec")) {
			timerText.equalsIgnoreCase("10 sec");
		}
		Math.max(pos - 1, 0);
		settings.timerSpinner.setSelectedPosition(pos);
		
		// Persist the selection under the spinner's resource name
		String entryName = settings.getResources().getResourceEntryName(settings.timerSpinner.getId());
		// Position and label are keyed by the spinner's resource entry name, the label with a
		// _string suffix; a negative position saves neither.
		int selectedPos = settings.timerSpinner.getSelectedItemPosition();
		if (selectedPos >= 0) {
			settings.preferencesEditor.putInt(entryName, selectedPos);
		}
		String stringKey = settings.getResources().getResourceEntryName(settings.timerSpinner.getId()) + "_string";
		if (settings.timerSpinner.getSelectedItem() instanceof String) {
			String selectedText = (String) settings.timerSpinner.getSelectedItem();
			if (selectedPos >= 0) {
				settings.preferencesEditor.putString(stringKey, selectedText);
				// apply runs only when the selected item is a String, so otherwise the putInt
				// stays pending in the shared editor.
				settings.preferencesEditor.apply();
			}
		}
	}
}
