/*
 * Checks the chosen entry against both the size limit and the size-with-frame-rate limit. It takes
 * the frame rate from Recording_Setting's frame rate spinner and the width/height order from its
 * orientation spinner. It throws for a malformed entry or a missing frame rate spinner, and
 * returns early when there is no encoder. Otherwise it always writes the resolution spinner's
 * final position and text to the shared preferences editor.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

/**
 * Validates the chosen "WxH" entry against the AVC encoder's video capabilities. If the size is
 * unsupported, it steps the spinner back one entry. It then stores the resulting selection.
 */
public class VideoSizeSpinnerListener implements NamedSpinner.ItemSelectedListener {
    /**
     * Source of the spinners, codec lookup, message display and preferences editor used here.
     */
    public final Recording_Setting setting;

    @Override
    public final void onItemSelected(NamedSpinner parent, int position) {
        // The text comes from the spinner that fired, while the fallback and the save use
        // resolutionSpinner.
        String resString = (String)parent.getSelectedItem();
        MediaCodecInfo codecInfo = setting.findCodecInfo(setting.getSelectedVideoCodecName());
        // Without encoder info the method returns before anything is saved.
        if (codecInfo != null) {
            MediaCodecInfo.VideoCapabilities cap = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    .getVideoCapabilities();
            // Entries must split into exactly two parts on "x"; otherwise this throws. A
            // non-numeric part makes parseInt throw.
            String[] wh = resString.split("x");
            if (wh.length != 2) {
                throw new IllegalArgumentException();
            }
            // The orientation selection decides which half of "WxH" is used as the width
            int swapIndex = 0;
            if (setting.orientationSpinner != null && setting.orientationSpinner.getSelectedItemPosition() == 1) {
                swapIndex = 1;
            }
            // XOR flips 0 and 1. With orientation position 1, "1920x1080" gives w=1080, h=1920;
            // otherwise w=1920, h=1080.
            int w = Integer.parseInt(wh[swapIndex ^ 1]);
            int h = Integer.parseInt(wh[swapIndex]);
            double frameRate;
            if (setting.frameRateSpinner == null) {
                throw new IllegalStateException();
            } else {
                // The entry text must be a plain integer such as "30". It is widened to double for
                // areSizeAndRateSupported.
                frameRate = Integer.parseInt((String) setting.frameRateSpinner.getSelectedItem());
                // The fallback is the previous entry, never below 0. For example, position 0 stays
                // 0 and position 3 becomes 2.
                int p = Math.max(position - 1, 0);
                // Size is tested on its own first. A size that passes alone but not at the chosen
                // rate gets the message that names the frame rate.
                if (!cap.isSizeSupported(w, h)) {
                    setting.resolutionSpinner.setSelectedPosition(p);
                    setting.showMessage("Your device unsupported size %dx%d (%s)", w, h, setting.orientationSpinner.getSelectedItem());
                } else if (!cap.areSizeAndRateSupported(w, h, frameRate)) {
                    setting.resolutionSpinner.setSelectedPosition(p);
                    // The frame rate is cast back to int for the %d placeholder.
                    setting.showMessage("Your device unsupported size %dx%d(%s)\nwith framerate %d", w, h, setting.orientationSpinner.getSelectedItem(), (int) frameRate);
                }
            }
        } else {
            return;
        }
        // The key is the spinner's resource entry name, and its "_string" twin holds the entry
        // text. Both record the position after any step back above.
        String spKey = setting.getResources().getResourceEntryName(setting.resolutionSpinner.getId());
        int selectedItemPosition = setting.resolutionSpinner.getSelectedItemPosition();
        if (selectedItemPosition >= 0) {
            setting.preferencesEditor.putInt(spKey, selectedItemPosition);
        }
        spKey = setting.getResources().getResourceEntryName(setting.resolutionSpinner.getId()) + "_string";
        if (setting.resolutionSpinner.getSelectedItem() instanceof String) {
            String value = (String)setting.resolutionSpinner.getSelectedItem();
            // Both values are written only for a non-negative position; apply() runs only on this
            // path.
            if (selectedItemPosition >= 0) {
                setting.preferencesEditor.putString(spKey, value);
                setting.preferencesEditor.apply();
            }
        }
    }

    /**
     * Takes the settings screen that this listener reads from and saves through.
     */
    public VideoSizeSpinnerListener(final Recording_Setting setting) {
        this.setting = setting;
    }
}
