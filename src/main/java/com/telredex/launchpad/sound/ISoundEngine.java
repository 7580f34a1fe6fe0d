/*
 * Declares the audio operations the views drive: loops are played and stopped per channel with a
 * settable channel volume, and delay and stutter effects are started with a speed and stopped
 * again.
 */
package com.telredex.launchpad.sound;

import com.telredex.launchpad.model.Preset;

public interface ISoundEngine {

    public void init(int numSounds, int bpm, int numBars);

    public void loadSound(int num, String path);

    public void loadPreset(Preset preset);

    public void setFilter(float freq, float q);

    public void playLoop(int num, int chan);

    public void stopLoop(int chan);

    public void setChannelVolume(int chan, float vol);

    public void startDelay(float speed);

    public void stopDelay();

    public void startStutter(float speed);

    public void stopStutter();

    public void setXYFilter(float x, float y);

    public void dispose();

}
