/*
 * Checks how Preset reads a JSON preset: the top-level numbers, each pad's fields with their
 * defaults, the numbering of loop pads, and that a missing required key fails with JSONException.
 * Both tests start from the one PRESET string, and the second removes one key at a time from a
 * parsed copy of it.
 */
package com.telredex.launchpad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The rules a preset file is read by. */
public class PresetTest {

    /**
     * org.json's parser accepts single-quoted strings. The three pads cover a loop with every
     * optional field, a non-loop pad with only the required fields, and a loop with only the
     * required fields.
     */
    private static final String PRESET = "{'bpm': 120, 'width': 3, 'height': 1, 'bars': 2, 'pads': ["
            + "{'title': 'A', 'texNorm': 'n.png', 'texAct': 'a.png', 'type': 'loop', 'soundFilename': 'a.ogg', 'group': 2, 'volume': 0.5},"
            + "{'title': 'B', 'texNorm': 'n.png', 'texAct': 'a.png', 'type': 'fx1'},"
            + "{'title': 'C', 'texNorm': 'n.png', 'texAct': 'a.png', 'type': 'loop'}]}";

    @Test
    public void readsThePresetWithDefaultsAndLoopNumbers() {
        Preset preset = new Preset(PRESET);
        assertEquals(120, preset.getBpm());
        assertEquals(3, preset.getWidth());
        assertEquals(1, preset.getHeight());
        assertEquals(2, preset.getBarsCount());
        List<Pad> pads = preset.getPadList();
        // Loop pads are numbered among loops only: A gets 0, the fx1 pad B gets -1, and C, third
        // in the list but the second loop, gets 1.
        assertEquals(0, pads.get(0).getId());
        assertEquals("a.ogg", pads.get(0).getSoundFilename());
        // The 'group' key is what getChannel returns.
        assertEquals(2, pads.get(0).getChannel());
        assertEquals(0.5f, pads.get(0).getVolume(), 0f);
        assertEquals(-1, pads.get(1).getId());
        assertEquals("fx1", pads.get(1).getType());
        assertEquals(1, pads.get(2).getId());
        // A pad without the optional keys has no sound file (null), channel -1 and volume 1.
        assertNull(pads.get(2).getSoundFilename());
        assertEquals(-1, pads.get(2).getChannel());
        assertEquals(1f, pads.get(2).getVolume(), 0f);
    }

    @Test
    public void aMissingKeyThrows() throws JSONException {
        // Each key is removed from a fresh copy, so each assertion tests exactly one missing key,
        // and the key doubles as the failure message.
        for (String key : new String[] {"bpm", "width", "height", "bars", "pads"}) {
            JSONObject json = new JSONObject(PRESET);
            json.remove(key);
            assertThrows(key, JSONException.class, () -> new Preset(json.toString()));
        }
        // Pad B already lacks every optional field, so each of these four removals leaves it
        // without one required field.
        for (String key : new String[] {"title", "texNorm", "texAct", "type"}) {
            JSONObject json = new JSONObject(PRESET);
            json.getJSONArray("pads").getJSONObject(1).remove(key);
            assertThrows(key, JSONException.class, () -> new Preset(json.toString()));
        }
    }
}
