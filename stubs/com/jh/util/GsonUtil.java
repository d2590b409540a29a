// Stand-in for the maker's Gson helper; hands on to Gson.
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Null when the text is null or does not parse.
     */
    public static <T> T parseMessage(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String format(Object object) {
        return gson.toJson(object);
    }
}
