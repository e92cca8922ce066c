/*
 * Checks a chosen frame rate against the selected encoder's AVC capabilities, first on its own and
 * then together with the selected video size. When either check fails it steps the spinner back
 * one entry and shows a message.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class FrameRateSpinnerListener implements NamedSpinner.ItemSelectedListener {
	public final Recording_Setting settings;
	
	public FrameRateSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onItemSelected(NamedSpinner parent, int pos) {
		String frameRateText = (String) parent.getSelectedItem();
		MediaCodecInfo codecInfo = settings.findCodecInfo(settings.getSelectedVideoCodecName());
		if (codecInfo != null) {
			MediaCodecInfo.VideoCapabilities videoCaps = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
			int[] videoSize = settings.getSelectedVideoSize();
			// parseInt throws NumberFormatException if the selected text is not a plain integer.
			int frameRate = Integer.parseInt(frameRateText);
			
			// Swap width and height when the second orientation entry is selected
			NamedSpinner orientation = settings.orientationSpinner;
			int landscape;
			if (orientation != null && orientation.getSelectedItemPosition() == 1) {
				landscape = 1;
			} else {
				landscape = 0;
			}
			// With orientation position 1, width is videoSize[0] and height videoSize[1].
			// Otherwise, including when there is no orientation spinner, width is videoSize[1] and
			// height videoSize[0].
			int width = videoSize[landscape ^ 1];
			int height = videoSize[landscape];
			int fallbackPos = Math.max(pos - 1, 0);
			// The combined size check runs only when the rate alone is supported, so at most one
			// message is shown per selection.
			if (!videoCaps.getSupportedFrameRates().contains(frameRate)) {
				settings.frameRateSpinner.setSelectedPosition(fallbackPos);
				settings.showMessage("Your device unsupported frame rate %d", frameRate);
			} else if (!videoCaps.areSizeAndRateSupported(width, height, frameRate)) {
				settings.frameRateSpinner.setSelectedPosition(fallbackPos);
				settings.showMessage("Your device unsupported size %dx%d\nwith framerate %d", width, height,
						frameRate);
			}
		}
	}
}
