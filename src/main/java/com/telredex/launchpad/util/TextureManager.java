/*
 * Lazily creates one shared manager that loads each internal texture file on its first request and
 * returns the cached Texture on later requests for the same file name.
 */
package com.telredex.launchpad.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

    private static TextureManager ourInstance;

    private TextureManager(){

    }

    public Texture getTexture(String filename){
        if (!map.containsKey(filename)){
            map.put(filename, new Texture(Gdx.files.internal(filename)));
        }
        return map.get(filename);
    }

    public static TextureManager getInstance() {
        if (ourInstance==null) ourInstance = new TextureManager();
        return ourInstance;
    }

    public void dispose(){
        for (String key:map.keySet()){
            map.get(key).dispose();
        }
        // With the instance dropped, the next getInstance starts with an empty cache and loads
        // files again.
        ourInstance = null;
    }

    private Map<String, Texture> map = new HashMap<String, Texture>();

}
