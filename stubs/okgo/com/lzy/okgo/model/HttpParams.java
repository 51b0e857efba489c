// Stand-in for OkGo 2.x's com.lzy.okgo.model.HttpParams: request parameters, plain strings and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, List<String>> strings = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        List<String> list = strings.get(key);
        if (list == null) {
            list = new ArrayList<>();
            strings.put(key, list);
        }
        list.add(value == null ? "" : value);
    }

    public void put(String key, File file) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(file);
    }

    public void put(HttpParams other) {
        if (other == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : other.strings.entrySet()) {
            for (String v : e.getValue()) {
                put(e.getKey(), v);
            }
        }
        for (Map.Entry<String, List<File>> e : other.files.entrySet()) {
            for (File f : e.getValue()) {
                put(e.getKey(), f);
            }
        }
    }

    public Map<String, List<String>> getStringParams() {
        return Collections.unmodifiableMap(strings);
    }

    public Map<String, List<File>> getFileParams() {
        return Collections.unmodifiableMap(files);
    }
}
