/*
 * Parses a preset JSON string in the constructor into bpm, width, height, bar count and pad list,
 * and exposes them only through getters.
 */
package com.telredex.launchpad.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Preset {


    private int bpm;

    public int getBarsCount() {
        return barsCount;
    }

    private int barsCount;

    public int getBpm() {
        return bpm;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public List<Pad> getPadList() {
        return padList;
    }

    public int getHeight() {
        return height;
    }

    private List<Pad> padList;
    private int height;


    public Preset(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            bpm = jsonObject.getInt("bpm");
            width = jsonObject.getInt("width");
            height = jsonObject.getInt("height");
            barsCount = jsonObject.getInt("bars");
            padList = Pad.generateListFromJson(jsonObject);
        } catch (JSONException e) {
            // A missing or mistyped bpm, width, height, bars or pads key leaves new Preset by
            // throwing JSONException unchecked.
            throw rethrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
