// Stand-in for OkGo 2.x's com.lzy.okgo.model.HttpParams: request parameters (plain strings). The app
// only names the type; PostRequest keeps its own parameters in one.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, List<String>> strings = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> list = strings.get(key);
        if (list == null) {
            list = new ArrayList<>();
            strings.put(key, list);
        }
        list.add(value);
    }

    public void put(HttpParams other) {
        for (Map.Entry<String, List<String>> e : other.strings.entrySet()) {
            for (String v : e.getValue()) {
                put(e.getKey(), v);
            }
        }
    }

    public Map<String, List<String>> getStringParams() {
        return Collections.unmodifiableMap(strings);
    }
}
