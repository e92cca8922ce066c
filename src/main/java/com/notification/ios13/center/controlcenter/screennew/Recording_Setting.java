/*
 * Builds the record setup screen. onCreate finds this device's AVC and AAC encoders, wires every
 * spinner through spinner() so each change runs its own listener and then store(), and then
 * restores the saved positions with refreshAudioSpinners. The switches are bound to boolean keys
 * the same way. A native ad is requested last and filled in through populateAdView.
 */
package com.notification.ios13.center.controlcenter.screennew;

import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.notification.ios13.center.controlcenter.HandlerSettingActivity;
import com.notification.ios13.center.controlcenter.R;

import java.util.Locale;

import app.ads.PromoHolder;
import app.recording.listeners.AdClosedListener;
import app.recording.listeners.AdFailedListener;
import app.recording.listeners.AppSettings;
import app.recording.listeners.AudioSpinnerListener;
import app.recording.listeners.BackButtonClickListener;
import app.recording.listeners.BitrateClickListener;
import app.recording.listeners.BitrateSpinnerListener;
import app.recording.listeners.FrameRateSpinnerListener;
import app.recording.listeners.IntertitialExitListener;
import app.recording.listeners.NativeAdLoadListener;
import app.recording.listeners.PerformClickListener;
import app.recording.listeners.ProfileLevelSpinnerListener;
import app.recording.listeners.OrientationClickListener;
import app.recording.listeners.OrientationSpinnerListener;
import app.recording.listeners.VideoSizeSpinnerListener;
import app.recording.listeners.TimerClickListener;
import app.recording.listeners.TimerSpinnerListener;
import app.recording.listeners.VideoSizeClickListener;
import b.f.b.a.e.a.jc2;
import b.f.b.a.e.a.nc2;
import b.f.b.a.e.a.ob2;
import b.f.b.a.e.a.t9;
import b.f.b.a.e.a.uc2;
import b.f.b.a.e.a.w3;

/**
 * The record setup screen: this device's encoders and the recording options. Every choice is
 * stored in the default preferences under its spinner's id entry name, where
 * ControlService.restoreSettings reads it: the position, and the text ("_string") or, for the
 * numeric audio bit rate and sample rate, the number ("_int").
 */
public class Recording_Setting extends AppCompatActivity {
    /** The apps whose call notifications start a recording, and "Flag", the switch over all. */
    static final int[] AUTO_RECORD_SWITCHES = {R.id.swAutoRecord, R.id.swFacebook, R.id.swInstagram,
            R.id.swWhatsApp, R.id.swGoogleDuo, R.id.swHike, R.id.swViber};
    /**
     * Matches AUTO_RECORD_SWITCHES entry by entry: key i belongs to switch i, so both arrays must
     * keep the same length and order.
     */
    static final String[] AUTO_RECORD_KEYS = {"Flag", "Facebook", "Instagram", "WhatsApp", "googleDuo", "Hike", "Viber"};

    public NamedSpinner videoCodecSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner orientationSpinner;
    public NamedSpinner frameRateSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner bitrateSpinner;
    public NamedSpinner profileLevelSpinner;
    public NamedSpinner timerSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner audioSampleRateSpinner;
    public NamedSpinner audioChannelsSpinner;
    public Button videoSizeButton;
    public FrameLayout adContainer;
    public ArrayAdapter<String> spinnerAdapter;
    /**
     * The encoders found for AVC video and AAC audio. The codec spinners list their names in this
     * same order, so a spinner position is an index into these arrays.
     */
    public MediaCodecInfo[] videoCodecs;
    public MediaCodecInfo[] audioCodecs;
    public SharedPreferences preferences;
    /**
     * One editor is kept for the screen's whole life, and every stored choice or switch toggle
     * calls apply on it.
     */
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Passes the loaded ad and its view to HandlerSettingActivity.fillNativeAdView, together with
     * an AdClosedListener bound to this screen.
     */
    public static void populateAdView(Recording_Setting settings, b.f.b.a.a.r.j nativeAd, UnifiedNativeAdView adView) {
        HandlerSettingActivity.fillNativeAdView(new AdClosedListener(settings), nativeAd, adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_setting);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();
        // The encoders are looked up before the spinners are built, so the codec adapters can be
        // made from them.
        videoCodecs = AppSettings.findEncoders(MediaFormat.MIMETYPE_VIDEO_AVC);
        audioCodecs = AppSettings.findEncoders(MediaFormat.MIMETYPE_AUDIO_AAC);

        // Spinners given 0 get no entries here. The two codec spinners get theirs from
        // codecAdapter, while the profile, audio bit rate, sample rate and channel spinners start
        // empty.
        videoCodecSpinner = spinner(R.id.video_codec, 0, new ProfileLevelSpinnerListener(this));
        videoCodecSpinner.setAdapter(codecAdapter(videoCodecs));
        profileLevelSpinner = spinner(R.id.avc_profile, 0, null);
        resolutionSpinner = spinner(R.id.resolution, R.array.video_resolutions, new VideoSizeSpinnerListener(this));
        orientationSpinner = spinner(R.id.orientation, R.array.orientations, new OrientationSpinnerListener(this));
        frameRateSpinner = spinner(R.id.framerate, R.array.video_framerates, new FrameRateSpinnerListener(this));
        iframeIntervalSpinner = spinner(R.id.iframe_interval, R.array.iframeintervals, null);
        bitrateSpinner = spinner(R.id.video_bitrate, R.array.video_bitrates, new BitrateSpinnerListener(this));
        timerSpinner = spinner(R.id.countdown, R.array.start_countdown, new TimerSpinnerListener(this));
        audioBitrateSpinner = spinner(R.id.audio_bitrate, 0, null);
        audioSampleRateSpinner = spinner(R.id.sample_rate, 0, null);
        audioChannelsSpinner = spinner(R.id.audio_channel_count, 0, null);
        audioCodecSpinner = spinner(R.id.audio_codec, 0, new AudioSpinnerListener(this));
        audioCodecSpinner.setAdapter(codecAdapter(audioCodecs));
        // Restores saved positions only after the adapters are set. The profile and audio-detail
        // spinners are not passed, since they have no entries at this point.
        refreshAudioSpinners(videoCodecSpinner, resolutionSpinner, orientationSpinner, frameRateSpinner,
                iframeIntervalSpinner, bitrateSpinner, timerSpinner, audioCodecSpinner);

        videoSizeButton = findViewById(R.id.btnVideoSize);
        videoSizeButton.setOnClickListener(new PerformClickListener(this));
        findViewById(R.id.rowVideoSize).setOnClickListener(new VideoSizeClickListener(this));
        findViewById(R.id.rowOrientation).setOnClickListener(new OrientationClickListener(this));
        findViewById(R.id.rowBitrate).setOnClickListener(new BitrateClickListener(this));
        findViewById(R.id.rowTimer).setOnClickListener(new TimerClickListener(this));
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new BackButtonClickListener(this));
        findViewById(R.id.okkbtn).setOnClickListener(new IntertitialExitListener(this));

        CompoundButton withAudio = findViewById(R.id.with_audio);
        // with_audio is keyed by its id entry name, like the spinners, and defaults to on. The
        // auto-record switches below default to off.
        bindSwitch(withAudio, getResources().getResourceEntryName(R.id.with_audio), true);
        for (int i = 0; i < AUTO_RECORD_SWITCHES.length; i++) {
            bindSwitch(findViewById(AUTO_RECORD_SWITCHES[i]), AUTO_RECORD_KEYS[i], false);
        }

        adContainer = findViewById(R.id.ad_unifiedexit);
        // Builds the native ad loader, adds the load and failure listeners, then requests an ad. A
        // RemoteException while building is logged and the screen carries on without an ad.
        uc2 builder = (uc2) new jc2(nc2.j.b_4, this, PromoHolder.nativeAdUnitId, new t9()).a(this, false);
        try {
            builder.a(new w3(new NativeAdLoadListener(this)));
            builder.b(new ob2(new AdFailedListener(this)));
            new b.f.b.a.a.c_2(this, builder.q1()).a(new b.f.b.a.a.d_2.a_2().a());
        } catch (RemoteException e) {
            b.a.a.d_2.c("Failed to build AdLoader.", e);
        }
    }

    /** The layout's spinner with the id, its entries when arrayRes is given, and its listener. */
    private NamedSpinner spinner(int id, int arrayRes, final NamedSpinner.ItemSelectedListener listener) {
        // The extra listener runs first and store() second, so while it runs the preferences still
        // hold the previous choice.
        NamedSpinner spinner = findViewById(id);
        if (arrayRes != 0) {
            spinner.setItems(this, arrayRes);
        }
        spinner.setItemSelectedListener(new NamedSpinner.ItemSelectedListener() {
            @Override
            public void onItemSelected(NamedSpinner selected, int position) {
                if (listener != null) {
                    listener.onItemSelected(selected, position);
                }
                store(selected);
            }
        });
        return spinner;
    }

    /**
     * Shows the stored value, or byDefault when none is stored. Each toggle writes the new value
     * back at once.
     */
    private void bindSwitch(CompoundButton view, final String key, boolean byDefault) {
        view.setChecked(preferences.getBoolean(key, byDefault));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                preferencesEditor.putBoolean(key, checked).apply();
            }
        });
    }

    private SpinnerAdapter codecAdapter(MediaCodecInfo[] codecs) {
        // Keeps each encoder's name in array order. An empty array gives a spinner with no
        // entries, whose selection stays -1.
        String[] names = new String[codecs.length];
        for (int i = 0; i < codecs.length; i++) {
            names[i] = codecs[i].getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /** Stores the spinner's choice: its position, and its text or number. */
    void store(NamedSpinner spinner) {
        // The key is the spinner's id entry name. For example, id video_bitrate stores
        // "video_bitrate" and "video_bitrate_string".
        String key = getResources().getResourceEntryName(spinner.getId());
        int position = spinner.getSelectedItemPosition();
        Object item = spinner.getSelectedItem();
        // Position -1 or a null item means nothing is selected, and nothing is written, so no
        // invalid index reaches the preferences.
        if (position < 0 || item == null) {
            return;
        }
        preferencesEditor.putInt(key, position);
        // A number goes under "_int" and any old "_string" for the same key is removed. Text only
        // sets "_string" and leaves an existing "_int" as it was.
        if (item instanceof Integer) {
            preferencesEditor.putInt(key + "_int", (Integer) item).remove(key + "_string");
        } else {
            preferencesEditor.putString(key + "_string", item.toString());
        }
        preferencesEditor.apply();
    }

    /** Selects each spinner's stored position, once it has entries. */
    public void refreshAudioSpinners(NamedSpinner... spinners) {
        for (NamedSpinner spinner : spinners) {
            // -1 marks a key never stored. Positions past the current entry count are skipped, so
            // a shorter list cannot be selected out of range.
            int position = preferences.getInt(getResources().getResourceEntryName(spinner.getId()), -1);
            if (spinner.getAdapter() != null && position >= 0 && position < spinner.getAdapter().getCount()) {
                spinner.setSelectedPosition(position);
            }
        }
    }

    public String getSelectedVideoCodecName() {
        // The codec adapter holds Strings, so the cast holds. It yields null when the device lists
        // no AVC encoder.
        return (String) videoCodecSpinner.getSelectedItem();
    }

    /** The chosen "WxH" as {W, H}. */
    public int[] getSelectedVideoSize() {
        // Expects text such as "1280x720", giving {1280, 720}. Text without an "x" or with
        // non-digits throws.
        String[] size = ((String) resolutionSpinner.getSelectedItem()).split("x");
        return new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
    }

    /** The AVC encoder of that name, or null. */
    public MediaCodecInfo findCodecInfo(String name) {
        // Only the video encoders are searched, and names must match exactly.
        for (MediaCodecInfo info : videoCodecs) {
            if (info.getName().equals(name)) {
                return info;
            }
        }
        return null;
    }

    public void showMessage(String format, Object... args) {
        // Locale.US keeps numbers formatted the same whatever the device language.
        Toast.makeText(this, String.format(Locale.US, format, args), Toast.LENGTH_LONG).show();
    }
}
