package com.telredex.launchpad.sound;

import com.telredex.launchpad.model.Preset;

/**
 * Sounds and channels are separate index spaces; loops are stopped per channel, so stopLoop takes
 * no sound number.
 */
public interface ISoundEngine {

    public void init(int numChannels, int numSounds, int bufferSize);

    public void loadSound(int num, String path);

    public void loadPreset(Preset preset);

    public void setFilter(float freq, float q);

    public void playLoop(int num, int chan);

    public void stopLoop(int chan);

    public void setChannelVolume(int chan, float vol);

    public void startDelay(float q);

    public void stopDelay();

    public void startStutter(float q);

    public void stopStutter();

    public void setXYFilter(float x, float y);

    public void dispose();

}
