/*
 * Rebuilds the audio channel, sample rate and bitrate spinners on the shared Recording_Setting
 * screen whenever an audio encoder name is picked. It looks up the encoder in the screen's cached
 * list and reads its AAC capabilities. It then fills each spinner's adapter, reusing an existing
 * ArrayAdapter where one is set, and ends with refreshAudioSpinners on the screen.
 */
package app.recording.listeners;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

import java.util.ArrayList;
import java.util.List;

public class AudioSpinnerListener implements NamedSpinner.ItemSelectedListener {
	public final Recording_Setting settings;
	
	public AudioSpinnerListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onItemSelected(NamedSpinner parent, int pos) {
		
		String audioCodecName = (String)parent.getSelectedItem();
		
		MediaCodecInfo audioCodecInfo = null;
		if (audioCodecName != null) {
			if (settings.audioCodecs == null) {
				// Fills the screen's encoder cache on first use only, so later selections reuse
				// the same array; audio/mp4a-latm is the AAC MIME type.
				settings.audioCodecs = AppSettings.findEncoders("audio/mp4a-latm");
			}
			
			for (int i = 0; i < settings.audioCodecs.length; ++i) {
				MediaCodecInfo ci = settings.audioCodecs[i];
				if (ci.getName().equals(audioCodecName)) {
					audioCodecInfo = ci;
					break;
				}
			}
		}
		
		// No name selected, or a name matching no cached encoder, leaves all three dependent
		// spinners without an adapter.
		if (audioCodecInfo == null) {
			settings.audioChannelsSpinner.setAdapter(null);
			settings.audioSampleRateSpinner.setAdapter(null);
			settings.audioBitrateSpinner.setAdapter(null);
		}
		else {
			// Setup all audio spinners with correct values
			MediaCodecInfo.CodecCapabilities capabilities = audioCodecInfo.getCapabilitiesForType("audio/mp4a-latm");
			MediaCodecInfo.AudioCapabilities audioCaps = capabilities.getAudioCapabilities();
			
			Range<Integer> bitrateRanges = audioCaps.getBitrateRange();
			// Bounds are turned from bits into kilobits per second, and the lower bound is raised
			// to at least 80 and also used as the step. Example: a range of 8000 to 320000 bps
			// gives 80 and 320.
			int LOWEST_AUDIO_BITRATE = Math.max(bitrateRanges.getLower() / 1000, 80);
			int HIGHEST_AUDIO_BITRATE = bitrateRanges.getUpper() / 1000;
			List<Integer> audioBitrates = new ArrayList<>();
			// Steps up to, but not including, the upper bound, which is then always appended, so
			// the list is never empty. The example gives 80, 160, 240, 320, and the later size / 2
			// selection picks 240.
			for (int i = LOWEST_AUDIO_BITRATE; i < HIGHEST_AUDIO_BITRATE; i += LOWEST_AUDIO_BITRATE) {
				audioBitrates.add(i);
			}
			audioBitrates.add(HIGHEST_AUDIO_BITRATE);
			
			SpinnerAdapter adapter = settings.audioBitrateSpinner.getAdapter();
			if (adapter == null || !(adapter instanceof ArrayAdapter)) {
				ArrayAdapter<Integer> audioBitrateAdapter = new ArrayAdapter<Integer>(settings, R.layout.simple_spinner_item, new ArrayList<Integer>());
				audioBitrateAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
				audioBitrateAdapter.addAll(audioBitrates);
				settings.audioBitrateSpinner.setAdapter(audioBitrateAdapter);
			} else {
				ArrayAdapter<Integer> arrayAdapter = (ArrayAdapter<Integer>)adapter;
				// Notifications are paused during clear and addAll, so the spinner refreshes once
				// with the full new list instead of seeing an empty list in between.
				arrayAdapter.setNotifyOnChange(false);
				arrayAdapter.clear();
				arrayAdapter.addAll(audioBitrates);
				arrayAdapter.notifyDataSetChanged();
			}
			
			
			// Access the possible sample rates
			settings.audioBitrateSpinner.setSelectedPosition(audioBitrates.size() / 2);
			int[] sampleRates = audioCaps.getSupportedSampleRates();
			List<Integer> audioSampleRates = new ArrayList<>(sampleRates.length);
			
			// Rates of 64000 and above are dropped, and each one met points the default at the
			// last rate kept so far. Example: 8000, 16000, 44100, 48000, 96000 keeps four and
			// gives index 3 (48000); with no such rate it stays -1.
			int defaultSampleRateIndex = -1;
			for (int rate : sampleRates) {
				if (rate >= 64000) {
					defaultSampleRateIndex = audioSampleRates.size() - 1;
				}
				else {
					audioSampleRates.add(rate);
				}
			}
			
			adapter = settings.audioSampleRateSpinner.getAdapter();
			if (adapter == null || !(adapter instanceof ArrayAdapter)) {
				ArrayAdapter<Integer> audioSampleRateAdapter = new ArrayAdapter<Integer>(settings, R.layout.simple_spinner_item, new ArrayList<Integer>());
				audioSampleRateAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
				audioSampleRateAdapter.addAll(audioSampleRates);
				settings.audioSampleRateSpinner.setAdapter(audioSampleRateAdapter);
			} else {
				ArrayAdapter<Integer> arrayAdapter = (ArrayAdapter<Integer>)adapter;
				arrayAdapter.setNotifyOnChange(false);
				arrayAdapter.clear();
				arrayAdapter.addAll(audioSampleRates);
				arrayAdapter.notifyDataSetChanged();
			}
			
			settings.audioSampleRateSpinner.setSelectedPosition(defaultSampleRateIndex);
			
			
			// Access the possible channel IDs
			String[] channels = AppSettings.getChannelNames();
			
			adapter = settings.audioChannelsSpinner.getAdapter();
			if (adapter == null || !(adapter instanceof ArrayAdapter)) {
				// The channel adapter is also stored in the screen's spinnerAdapter field, which
				// ProfileLevelSpinnerListener overwrites too, so that field holds whichever
				// adapter was built last.
				settings.spinnerAdapter = new ArrayAdapter<String>(settings, android.R.layout.simple_spinner_item, new ArrayList<String>());
				settings.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				settings.spinnerAdapter.addAll(channels);
				settings.audioChannelsSpinner.setAdapter(settings.spinnerAdapter);
			} else {
				ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>)adapter;
				arrayAdapter.setNotifyOnChange(false);
				arrayAdapter.clear();
				arrayAdapter.addAll(channels);
				arrayAdapter.notifyDataSetChanged();
			}
			
			
			settings.refreshAudioSpinners(settings.audioBitrateSpinner, settings.audioSampleRateSpinner, settings.audioChannelsSpinner);
		}
	}
}
