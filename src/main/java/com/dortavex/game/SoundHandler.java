/*
 * Wraps one media Player loaded from a resource. loadSound must run first to create and prefetch
 * it; after that, playSound restarts it with a loop count and stopSound halts it. Playback only
 * happens while isSound is 1. Every failure, including a call made before any load, is caught and
 * printed.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.SuperBikeRace;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {

    SuperBikeRace md;
    Player soundPlayer;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;
    int crossedbullet = 0;
    public int isSound;

    public SoundHandler(SuperBikeRace md) {
        this.md = md;
        isSound = 1;
    }

    public void playSound(int loop) {
        if (isSound == 1) {
            try {
                vc = (VolumeControl) soundPlayer.getControl("VolumeControl");
                vc.setLevel(100);
                // Stopping first is needed because setLoopCount throws while the player is
                // started.
                soundPlayer.stop();
                soundPlayer.setLoopCount(loop);
                soundPlayer.start();
            } catch (Exception ex) {
                System.out.println("play ex ==> " + ex);
            }
        }
    }

    public void stopSound() {
        try {
            soundPlayer.stop();
        } catch (Exception ex) {
            System.out.println("stop ex==> " + ex);
        }
    }

    public void loadSound(String path, int type) {
        try {

            String mediaType = "";
            // Types 1, 2 and 3 select MIDI, WAV and AMR content types. Any other type passes an
            // empty string.
            if (type == 1) {
                mediaType = "audio/mid";
            } else if (type == 2) {
                mediaType = "audio/x-wav";
            } else if (type == 3) {
                mediaType = "audio/amr";
            }
            soundPlayer = Manager.createPlayer(getClass().getResourceAsStream(path), mediaType);

            soundPlayer.setLoopCount(1);
            // Realizing and prefetching here acquires the player's resources up front, before
            // start is called.
            soundPlayer.realize();
            soundPlayer.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("MediaException in my sound ==>" + ex);
        }
    }
}
