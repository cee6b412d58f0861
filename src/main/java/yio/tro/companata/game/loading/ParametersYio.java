/*
 * Wraps a HashMap from string keys to arbitrary objects, and callers cast the values themselves.
 */
package yio.tro.companata.game.loading;

import java.util.HashMap;

public class ParametersYio {

    HashMap<String, Object> hashMap;


    public ParametersYio() {
        hashMap = new HashMap<>();
    }


    /**
     * Returns null for an absent key.
     */
    public Object getParameter(String key) {
        if (!hashMap.containsKey(key)) return null;
        return hashMap.get(key);
    }


    public void addParameter(String key, Object object) {
        hashMap.put(key, object);
    }
}
