/*
 * Handles a new orientation choice from Recording_Setting's spinner. Position 0 is written
 * straight to the shared preferences editor. Any other position first checks the currently
 * selected video size, oriented by the choice, against the selected encoder's capabilities. A
 * failed check steps the resolution spinner back and shows a message instead of saving, so the
 * stored orientation stays at its last accepted value.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

/**
 * Position 0 is saved with no capability check. Other positions are saved only if the codec
 * supports the resulting size.
 */
public class OrientationSpinnerListener implements NamedSpinner.ItemSelectedListener {
	public final Recording_Setting settings;
	
	public OrientationSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	
	@Override
	public final void onItemSelected(NamedSpinner parent, int pos) {
		// Needs no codec lookup, so this branch saves even when no codec matches.
		if (pos == 0) {
			// Persist the selection under the spinner's resource name
			String entryName = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
			// A negative position means nothing is selected. No int is written then, and the
			// string write below is skipped too.
			int selectedPos = settings.orientationSpinner.getSelectedItemPosition();
			if (selectedPos >= 0) {
				settings.preferencesEditor.putInt(entryName, selectedPos);
			}
			String stringKey = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId()) + "_string";
			if (settings.orientationSpinner.getSelectedItem() instanceof String) {
				String selectedText = (String) settings.orientationSpinner.getSelectedItem();
				if (selectedPos >= 0) {
					settings.preferencesEditor.putString(stringKey, selectedText);
					// apply() is reached only for a String entry at a non-negative position.
					// Otherwise any putInt stays pending in the shared editor until some later
					// apply() on it.
					settings.preferencesEditor.apply();
				}
			}
		} else {
			// The cast assumes the entries are Strings. The text is used only in the failure
			// message.
			String orientationText = (String) parent.getSelectedItem();
			// A null codec info ends the handler with nothing checked, reverted or saved.
			MediaCodecInfo codecInfo = settings.findCodecInfo(settings.getSelectedVideoCodecName());
			if (codecInfo != null) {
				// Capabilities are always read for the AVC type, whatever codec name is selected.
				MediaCodecInfo.VideoCapabilities videoCaps = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
				int[] videoSize = settings.getSelectedVideoSize();
				// Same swap as the frame rate check: position 1 uses videoSize[0] as the width,
				// and any other position swaps the two.
				int landscape;
				if (pos == 1) {
					landscape = 1;
				} else {
					landscape = 0;
				}
				// Example: with videoSize {1280, 720}, pos 1 checks 1280x720 and pos 2 checks
				// 720x1280.
				int width = videoSize[landscape ^ 1];
				int height = videoSize[landscape];
				// On failure the resolution spinner is stepped back one entry from its own
				// selection, not the spinner that fired.
				int fallbackPos = Math.max(settings.resolutionSpinner.getSelectedItemPosition() - 1, 0);
				// Only the size is checked here. Frame rate support is checked separately.
				if (!videoCaps.isSizeSupported(width, height)) {
					// The orientation spinner keeps its new position here, but that position is
					// not written to preferences.
					settings.resolutionSpinner.setSelectedPosition(fallbackPos);
					settings.showMessage("Your device unsupported size %dx%d (%s)", width, height,
							orientationText);
				} else {
					// Saved only when the size is supported. If no codec matches, a non-zero
					// position is not saved.
					String entryName = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
					int selectedPos = settings.orientationSpinner.getSelectedItemPosition();
					if (selectedPos >= 0) {
						settings.preferencesEditor.putInt(entryName, selectedPos);
					}
					String stringKey = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId()) + "_string";
					if (settings.orientationSpinner.getSelectedItem() instanceof String) {
						String selectedText = (String) settings.orientationSpinner.getSelectedItem();
						if (selectedPos >= 0) {
							settings.preferencesEditor.putString(stringKey, selectedText);
							settings.preferencesEditor.apply();
						}
					}
				}
			}
		}
	}
}
