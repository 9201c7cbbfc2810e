package com.ixralix.yizhipin.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.ixralix.yizhipin.R;

/**
 * New-message alert: plays the chat beep (res/raw/chatbee) and vibrates briefly. The beep follows
 * the ringer mode: silent plays nothing, vibrate only vibrates.
 */
public class BeeAndVibrateManager {
    private static final String TAG = "BeeAndVibrateManager";
    private static final long VIBRATE_MS = 200;
    // alerts closer together than this are merged into one
    private static final long MIN_GAP_MS = 1000;

    private static long lastPlay;

    public interface PlayerCompleteListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public static synchronized void playBee(Context context, final PlayerCompleteListener listener) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastPlay < MIN_GAP_MS) {
            return;
        }
        lastPlay = now;
        Context app = context.getApplicationContext();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio == null ? AudioManager.RINGER_MODE_NORMAL : audio.getRingerMode();
        if (mode != AudioManager.RINGER_MODE_SILENT) {
            vibrate(app);
        }
        if (mode == AudioManager.RINGER_MODE_NORMAL) {
            playSound(app, listener);
        }
    }

    private static void vibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_MS);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no VIBRATE permission");
        }
    }

    private static void playSound(Context context, final PlayerCompleteListener listener) {
        try {
            MediaPlayer player = MediaPlayer.create(context, R.raw.chatbee);
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            // no audio output is not worth more than a log line
            Log.w(TAG, "beep not played: " + e);
        }
    }
}
