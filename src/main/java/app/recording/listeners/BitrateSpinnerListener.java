/*
 * Checks a chosen video quality against the selected encoder's AVC bitrate range and steps the
 * spinner back one entry when it is unsupported. It then saves the resulting position and label in
 * the screen's shared preferences editor.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class BitrateSpinnerListener implements NamedSpinner.ItemSelectedListener {
	public final Recording_Setting settings;
	
	public BitrateSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onItemSelected(NamedSpinner parent, int pos) {
		String quality = (String) parent.getSelectedItem();
		// With no encoder found for the selected video codec name, nothing is checked and nothing
		// is saved.
		MediaCodecInfo codecInfo = settings.findCodecInfo(settings.getSelectedVideoCodecName());
		if (codecInfo != null) {
			MediaCodecInfo.VideoCapabilities videoCaps = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
			// Bitrate in kbps for each quality entry
			int bitrateKbps = quality.equalsIgnoreCase("Lowest") ? 800
					: quality.equalsIgnoreCase("Low") ? 1200
					: quality.equalsIgnoreCase("Normal") ? 5000
					: quality.equalsIgnoreCase("Best") ? 16000
					: quality.equalsIgnoreCase("Better") ? 25000 : 0;
			// Example: an unsupported choice at position 3 falls back to 2; at position 0 it stays
			// at 0.
			int fallbackPos = Math.max(pos - 1, 0);
			// The range is in bits per second, hence the times 1000, so Normal is tested as
			// 5000000. A label matching none of the five is tested as 0.
			if (!videoCaps.getBitrateRange().contains(bitrateKbps * 1000)) {
				settings.bitrateSpinner.setSelectedPosition(fallbackPos);
				settings.showMessage("Your device unsupported bitrate %s", quality);
			}
			
			// Persist the selection under the spinner's resource name
			String entryName = settings.getResources().getResourceEntryName(settings.bitrateSpinner.getId());
			// Read after any fallback, so the saved position is the corrected one.
			int selectedPos = settings.bitrateSpinner.getSelectedItemPosition();
			if (selectedPos >= 0) {
				settings.preferencesEditor.putInt(entryName, selectedPos);
			}
			String stringKey = settings.getResources().getResourceEntryName(settings.bitrateSpinner.getId()) + "_string";
			if (settings.bitrateSpinner.getSelectedItem() instanceof String) {
				String selectedText = (String) settings.bitrateSpinner.getSelectedItem();
				if (selectedPos >= 0) {
					settings.preferencesEditor.putString(stringKey, selectedText);
					// apply runs only when the selected item is a String; otherwise the putInt
					// above stays pending in the shared editor until a later apply.
					settings.preferencesEditor.apply();
				}
			}
		}
	}
}
