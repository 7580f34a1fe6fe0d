/*
 * Callback that notifyPresetChanged calls with no arguments on each registered listener.
 */
package com.telredex.launchpad.model;

public interface PresetChangedListener {
    void onPresetChange();
}
