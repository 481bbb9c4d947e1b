/*
 * Wraps a SharedPreferences instance given by the caller. Primitive getters fall back to "", false
 * or 0 when a key is missing. Objects and lists are stored as JSON strings produced by the one
 * Gson instance. Every write opens its own editor and ends with apply(), so it returns before the
 * value reaches disk.
 */
package com.dorrara.kbbaselib.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SharedPreferences 的封装；对象和列表以 Gson 的 JSON 文本保存。
 */
public class BasePreference {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public BasePreference(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 不存在时返回 ""
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putObject(String key, Object object) {
        // A null object is passed on as a null string, which SharedPreferences treats as removing
        // the key, so getObject then returns null.
        putString(key, object == null ? null : gson.toJson(object));
    }

    /**
     * 不存在时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // The default is null rather than "", so an absent key and an empty stored string both
        // return null below.
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    public <T> void putList(String key, List<T> list) {
        putString(key, list == null ? null : gson.toJson(list));
    }

    /**
     * 以数组类型还原列表元素；不存在时返回 null
     */
    public <T> List<T> getList(String key, Class<T[]> clazz) {
        // Gson cannot rebuild a generic List<T> from a Class, so the caller passes an array type
        // such as Foo[].class and the array is copied into a mutable ArrayList.
        T[] array = getObject(key, clazz);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
