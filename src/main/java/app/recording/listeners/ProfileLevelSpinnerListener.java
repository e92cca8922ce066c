/*
 * Lists the AVC profile levels of the encoder named by the chosen item in
 * settings.profileLevelSpinner, with a leading Default entry. It disables that spinner when the
 * encoder reports no levels.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

import java.util.ArrayList;

public class ProfileLevelSpinnerListener implements NamedSpinner.ItemSelectedListener{
	public final Recording_Setting settings;
	
	public ProfileLevelSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void onItemSelected(NamedSpinner parent, int pos) {
		String codecName = (String)parent.getSelectedItem();
		
		MediaCodecInfo codecInfo = settings.findCodecInfo(codecName);
		// An unknown codec name removes the adapter entirely, leaving the spinner empty.
		if (codecInfo == null)
			settings.profileLevelSpinner.setAdapter(null);
		else {
			MediaCodecInfo.CodecProfileLevel[] profileLevels = codecInfo.getCapabilitiesForType("video/avc").profileLevels;
			// An empty or missing level list only disables the spinner; its previous adapter and
			// entries stay.
			if (profileLevels == null || profileLevels.length == 0)
				settings.profileLevelSpinner.setEnabled(false);
			else {
				settings.profileLevelSpinner.setEnabled(true);
				// Index 0 is Default, so spinner position p maps to profileLevels[p - 1]; three
				// levels give four entries.
				String[] profileLevelNames = new String[profileLevels.length + 1];
				profileLevelNames[0] = "Default";
				for (int i = 0; i < profileLevels.length; ++i)
					profileLevelNames[i + 1] = AppSettings.profileLevelToString(profileLevels[i]);
				
				SpinnerAdapter adapter = settings.profileLevelSpinner.getAdapter();
				if (adapter == null || !(adapter instanceof ArrayAdapter)) {
					// Overwrites the screen's shared spinnerAdapter field, which
					// AudioSpinnerListener also sets.
					settings.spinnerAdapter = new ArrayAdapter<String>(settings, android.R.layout.simple_spinner_item, new ArrayList<String>());
					settings.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					settings.spinnerAdapter.addAll(profileLevelNames);
					settings.profileLevelSpinner.setAdapter(settings.spinnerAdapter);
				} else {
					ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>)adapter;
					// Notification is paused while the list is swapped, so the spinner refreshes
					// once.
					arrayAdapter.setNotifyOnChange(false);
					arrayAdapter.clear();
					arrayAdapter.addAll(profileLevelNames);
					arrayAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
