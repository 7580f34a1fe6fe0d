/*
 * Holds one pad of a preset: a label, two texture names, an optional sound file, a group channel,
 * a volume and a type string. generateListFromJson builds the pads in the order of a JSON object's
 * "pads" array. Only pads of type "loop" get ids, counted 0, 1, 2 among the loops. A JSON error
 * reaches the caller as an undeclared JSONException.
 */
package com.telredex.launchpad.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pad {

    private int id;
    private String label;
    private String texNorm, texAct;
    private String soundFilename;
    private int channel;
    private float volume = 1f;
    private String type;

    public Pad(int id, String label, String texNorm, String texAct, String soundFilename, float volume, String type, int channel) {
        this.id = id;
        this.label = label;
        this.texNorm = texNorm;
        this.channel = channel;
        this.texAct = texAct;
        this.volume = volume;
        this.type = type;
        this.soundFilename = soundFilename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSoundFilename() {
        return soundFilename;
    }

    public String getTexNorm() {
        return texNorm;
    }

    public String getTexAct() {
        return texAct;
    }

    public String getLabel() {
        return label;
    }

    public int getChannel() {
        return channel;
    }

    public float getVolume() {
        return volume;
    }

    public static List<Pad> generateListFromJson(JSONObject object) {
        JSONArray jsonPads = null;
        try {
            jsonPads = object.getJSONArray("pads");
            List<Pad> resultList = new ArrayList<Pad>(jsonPads.length());
            int loadingIndex = 0;
            for (int i = 0; i < jsonPads.length(); i++) {
                JSONObject jPad = jsonPads.getJSONObject(i);
                // title, texNorm, texAct and type are required, and a missing key throws.
                String label = jPad.getString("title");
                String texNorm = jPad.getString("texNorm");
                String texAct = jPad.getString("texAct");
                String type = jPad.getString("type");
                String soundFilename = null;
                float volume = 1f;
                // Defaults for absent optional keys: no sound file, channel -1, full volume 1.
                int channel = -1;

                if (jPad.has("soundFilename"))
                    soundFilename = jPad.getString("soundFilename");


                if (jPad.has("group"))
                    channel = jPad.getInt("group");

                if (jPad.has("volume"))
                    volume = (float) jPad.getDouble("volume");

                // A loop pad takes the current loop count as its id, and any other type gets -1;
                // for the types loop, other, loop the ids are 0, -1, 1.
                resultList.add(new Pad(type.equals("loop")?loadingIndex:-1, label, texNorm, texAct, soundFilename, volume, type, channel));

                if (type.equals("loop"))
                    loadingIndex++;
            }

            return resultList;
        } catch (JSONException e) {
            throw rethrow(e);
        }

    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets the checked exception escape with no throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(e), and nothing is
        // ever returned.
        throw (T) thrown;
    }


}
