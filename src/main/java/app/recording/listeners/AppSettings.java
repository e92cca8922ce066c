/*
 * Static helpers for recording. context is set by init and cleared by clearRecordingState, and
 * findEncodersAsync runs findEncoders on its own thread and posts the result to the main looper.
 * profileLevelToString and toProfileLevel use reflection to map CodecProfileLevel values to and
 * from the names of its public int constants. colorFormatToString names CodecCapabilities colour
 * constants the same way, and moveFile renames a file or copies it.
 */
package app.recording.listeners;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Recording helpers: the preferences file of the recording state, encoder lookups, and the names
 * of profile levels and colour formats.
 */
public class AppSettings {
    /** Holds "star_recording": true while no recording runs. */
    public static final String PREFS_NAME = "screen_recorder";

    /** The context of the recording flow under way, between init and clearRecordingState. */
    public static Context context;

    public interface EncodersCallback {
        void onResult(MediaCodecInfo[] encoders);
    }

    public static void init(Context flowContext) {
        // The application context is stored, so this static field does not keep an activity alive.
        context = flowContext.getApplicationContext();
    }

    public static void clearRecordingState(Context flowContext) {
        context = null;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Every encoder that takes the mime type. */
    public static MediaCodecInfo[] findEncoders(String mime) {
        List<MediaCodecInfo> encoders = new ArrayList<>();
        // REGULAR_CODECS leaves out codecs that only serve tunneled or secure playback; decoders
        // are skipped below.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // Types are compared ignoring case, and the break adds an encoder only once even
                // if two of its types match.
                if (type.equalsIgnoreCase(mime)) {
                    encoders.add(info);
                    break;
                }
            }
        }
        // No match gives an empty array, never null.
        return encoders.toArray(new MediaCodecInfo[0]);
    }

    /** Looks the encoders up on a worker thread and answers on the main thread. */
    public static void findEncodersAsync(final String mime, final EncodersCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread. The callback is posted to the main looper, so it may
        // touch views, and it runs even when the array is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaCodecInfo[] encoders = findEncoders(mime);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(encoders);
                    }
                });
            }
        }).start();
    }

    /** The channel counts a recording can take. */
    public static String[] getChannelNames() {
        return new String[]{"1", "2"};
    }

    /** "AVCProfileHigh-AVCLevel41" for AVC, "AACObjectLC" for AAC. */
    public static String profileLevelToString(MediaCodecInfo.CodecProfileLevel profileLevel) {
        String aac = constantName("AACObject", profileLevel.profile);
        // Level 0 with an AAC profile name gives that name alone; for example, profile 2 gives
        // "AACObjectLC".
        if (profileLevel.level == 0 && aac != null) {
            return aac;
        }
        String profile = constantName("AVCProfile", profileLevel.profile);
        String level = constantName("AVCLevel", profileLevel.level);
        // Example: profile 8 with level 0x1000 gives "AVCProfileHigh-AVCLevel41"; profile 8 with
        // level 7 matches no level constant and gives "AVCProfileHigh-AVCLevel7".
        return (profile == null ? "AVCProfile" + profileLevel.profile : profile) + "-"
                + (level == null ? "AVCLevel" + profileLevel.level : level);
    }

    /** The profile level a text names, or null when it names none (such as "Default"). */
    public static MediaCodecInfo.CodecProfileLevel toProfileLevel(String text) {
        if (text == null) {
            return null;
        }
        // Example: "AVCProfileHigh-AVCLevel41" gives 8 and 0x1000; "AACObjectLC" has one part, so
        // its level is 0; "Default" names no field, and any text with three parts fails.
        String[] parts = text.split("-");
        Integer profile = constantValue(MediaCodecInfo.CodecProfileLevel.class, parts[0]);
        Integer level = parts.length > 1 ? constantValue(MediaCodecInfo.CodecProfileLevel.class, parts[1]) : Integer.valueOf(0);
        if (profile == null || level == null || parts.length > 2) {
            return null;
        }
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    /** "COLOR_FormatYUV420Flexible", or the number in hex for a format with no name. */
    public static String colorFormatToString(int colorFormat) {
        // getFields lists public fields, inherited ones included, and the first static int COLOR_
        // constant with the value wins. A value with no such constant, such as 1000, gives
        // "0x3e8".
        for (Field field : MediaCodecInfo.CodecCapabilities.class.getFields()) {
            if (field.getName().startsWith("COLOR_") && field.getType() == int.class
                    && Modifier.isStatic(field.getModifiers()) && value(field) == colorFormat) {
                return field.getName();
            }
        }
        return "0x" + Integer.toHexString(colorFormat);
    }

    /** Moves the file, copying it when a rename cannot. */
    public static void moveFile(File from, File to) {
        // renameTo fails across file systems, such as between two mount points, so the copy below
        // is the fallback.
        if (from.renameTo(to)) {
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a copy error the source is kept and not deleted.
            Log.e("AppSettings", "move failed", e);
            return;
        }
        // Reached only after try-with-resources has closed both streams and the copy finished
        // without an exception.
        from.delete();
    }

    private static String constantName(String prefix, int value) {
        // Returns the first name, in getFields order, whose prefix and value match, or null when
        // none does.
        for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
            if (field.getName().startsWith(prefix) && field.getType() == int.class && value(field) == value) {
                return field.getName();
            }
        }
        return null;
    }

    private static Integer constantValue(Class<?> type, String name) {
        try {
            // getField finds only public fields, inherited ones included; a non-static or non-int
            // field gives null.
            Field field = type.getField(name);
            return field.getType() == int.class && Modifier.isStatic(field.getModifiers()) ? value(field) : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static int value(Field field) {
        try {
            // The fields read are static, so no instance is passed.
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            return -1;
        }
    }
}
