// Stand-in for FMOD Ex's Java part, which cannot be had here: SoundEngineImpl only constructs it.
package org.fmod;

public class FMODAudioDevice {
}
