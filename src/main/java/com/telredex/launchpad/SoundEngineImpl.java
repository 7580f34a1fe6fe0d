package com.telredex.launchpad;

import android.content.Context;
import android.util.Log;

import com.telredex.launchpad.model.Pad;
import com.telredex.launchpad.model.Preset;
import com.telredex.launchpad.sound.ISoundEngine;

import java.io.File;
import java.util.List;

import org.fmod.FMODAudioDevice;

/**
 * ISoundEngine backed by FMOD and the native soundengine library through JNI.
 */
public class SoundEngineImpl implements ISoundEngine {

	/**
	 * The Context is needed for android assets and file operation.
	 */
	private Context context;

	/**
	 * FMOD Audio device.
	 */
	@SuppressWarnings("unused")
	private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();

	/**
	 * Number of sounds loaded by the last loadPreset. It stays 0 until then, so dispose stops no
	 * loops.
	 */
	private int nSounds = 0;

	/**
	 * Loads the libfmodex and libsoundengine
	 */
	static {
		// Runs once when the class is initialised, before any native method below can be called.
		// fmodex is loaded ahead of soundengine.
		System.loadLibrary("fmodex");
		System.loadLibrary("soundengine");

	}

	public SoundEngineImpl(Context _context) {
		this.context = _context;
	}

	/**
	 * Copies the ogg assets and initializes the native SoundEngine.
	 */
	@Override
	public void init(int numberSounds, int bpm, int numBars) {
		// The ogg assets are copied before the native engine starts. loadPreset later reads the
		// sounds by absolute path from the external files directory.
		AssetsUtils.copyAssets(this.context, "ogg");
		cBegin(numberSounds, bpm, numBars);
	}

	/**
	 * CPP Native method to loadsound.
	 * 
	 * @param position
	 * @param filename
	 */
	@Override
	public void loadSound(int position, String filename) {
		cLoadSound(position, filename);
	}

	/**
	 * CPP Native method to setChannelVolume.
	 * 
	 * @param channel
	 * @param volume
	 */
	@Override
	public void setChannelVolume(int channel, float volume) {
		cSetChannelVolume(channel, volume);
	}

	/**
	 * CPP Native method to playLoop.
	 * 
	 * @param bufferId
	 * @param threadId
	 */
	@Override
	public void playLoop(int bufferId, int threadId) {

		Log.d("playLoop", bufferId + " : " + threadId);

		cPlayLoop(bufferId, threadId);

	}

	/**
	 * CPP Native method to stopLoop.
	 * 
	 * @param threadId
	 */
	@Override
	public void stopLoop(int threadId) {
		cStopLoop(threadId);
	}

	/**
	 * CPP native method to initialize SoundEngine.
	 * 
	 * @param nSamples
	 * @param bpm
	 * @param bars
	 */
	public native void cBegin(int nSamples, int bpm, int bars);

	/**
	 * CPP native method to load a sound.
	 * 
	 * @param position
	 * @param filename
	 */
	public native void cLoadSound(int position, String filename);

	/**
	 * CPP native method to set a volume to a specific channel.
	 * 
	 * @param channel
	 * @param volume
	 */
	public native void cSetChannelVolume(int channel, float volume);

	/**
	 * CPP native method to play a sound in thread.
	 * 
	 * @param pos
	 * @param threadId
	 */
	public native void cPlayLoop(int pos, int threadId);

	/**
	 * CPP native method to stop the sound in a thread.
	 * 
	 * @param threadId
	 */
	public native void cStopLoop(int threadId);

	/**
	 * CPP native method to free up used resources.
	 * 
	 */
	public native void cEnd();

	/**
	 * CPP native method to setup filters.
	 * 
	 * @param filterCutoffFreq
	 * @param filterResonance
	 */
	public native void cSetMasterFilter(float filterCutoffFreq,
			float filterResonance);

	/**
	 * CPP native method to start delay.
	 * 
	 * @param val
	 */
	public native void cDelayStart(float val);

	/**
	 * CPP native method to stop delay.
	 * 
	 */
	public native void cDelayStop();

	/**
	 * CPP native method to start timeEffect.
	 * 
	 * @param val
	 */
	public native void cTimeEffectStart(float val);

	/**
	 * CPP native method to stop timeEffect.
	 * 
	 */
	public native void cTimeEffectStop();

	private Preset preset;

	@Override
	public void loadPreset(Preset preset) {
		this.preset = preset;
		List<Pad> padList = preset.getPadList();

		// Only pads with a sound file count. The same count sizes the native engine and bounds the
		// loading index below.
		int nSounds = 0;
		for (Pad pad : padList) {

			if (pad.getSoundFilename() != null) {
				nSounds++;
			}
		}

		this.nSounds = nSounds;
		// The engine must be initialised before any loadSound call.
		this.init(nSounds, preset.getBpm(), preset.getBarsCount());

		int loadingIndex = 0;
		// Same order and same null filter as the counting loop, so positions are 0..nSounds-1 with
		// no gaps.
		for (Pad pad : padList) {
			if (pad.getSoundFilename() != null) {

				File storageDir = context.getExternalFilesDir(null);

				this.loadSound(loadingIndex, storageDir.getAbsolutePath() + "/"
						+ pad.getSoundFilename());

				loadingIndex++;

			}
		}

	}

	/**
	 * Example: x = 0.5, y = 0.5 gives a cutoff of 5010 and a resonance of 5.5.
	 */
	@Override
	public void setXYFilter(float xValue, float yValue) {
		// cutoff frequency: 10 - 10010, resonance: 1 - 10
		this.cSetMasterFilter(10.0f + (xValue * 10000.0f), 1f + (yValue * 9f));
	}

	@Override
	public void startDelay(float speedValue) {
		this.cDelayStart(speedValue);
	}

	@Override
	public void setFilter(float cutoffFrequency, float resonance) {
		this.cSetMasterFilter(cutoffFrequency, resonance);
	}

	@Override
	public void startStutter(float speed) {
		this.cTimeEffectStart(speed);
	}

	@Override
	public void stopStutter() {
		this.cTimeEffectStop();
	}

	@Override
	public void stopDelay() {
		this.cDelayStop();
	}

	@Override
	public void dispose() {

		// Stops thread ids 0..nSounds-1 before cEnd releases the native resources.
		for (int i = 0; i < nSounds; i++) {
			stopLoop(i);
		}

		cEnd();
	}

}
