/*
 * Stores and reads typed values in one private SharedPreferences file, fetching it from the given
 * Context on every call. Each setter opens an Editor, puts one value and commits it; getters
 * return the supplied default when a key is absent. Objects are Java-serialized, Base64-encoded
 * and kept as a string entry, which getObject decodes and deserializes back. Screen width, height
 * and density are saved together under fixed keys and later copied into GlobalValues fields.
 */
package com.lorratia.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.lorratia.manager.GlobalValues;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * SharePerference工具类
 */
public class PreferenceUtils {

	/**
	 * Every method opens the file by this one name, so all types share a single key space; reading
	 * a key with a getter of another type than it was stored with throws ClassCastException.
	 */
	private static String prefsName = "Constant";

	public static String getString(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		return settings.getString(key, "");
	}

	public static void putString(Context ctx, String key, String value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes to storage before returning, so the value is persisted when this method
		// ends.
		editor.commit();
	}

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return settings.getBoolean(key, defValue);
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static int getInt(Context ctx, String key, int defValue) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		return settings.getInt(key, defValue);
	}

	public static void putInt(Context ctx, String key, int value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static float getFloat(Context ctx, String key, float defValue) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		return settings.getFloat(key, defValue);
	}

	public static void putFloat(Context ctx, String key, float value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static long getLong(Context ctx, String key, long defValue) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		return settings.getLong(key, defValue);
	}

	public static void putLong(Context ctx, String key, long value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static <T> void putObject(Context ctx, String key, final T value) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// A null value is stored with putString(null), which removes the key, so getObject later
		// returns null for it.
		if (value == null) {
			editor.putString(key, null);
			editor.commit();
		} else {
			// value and every object it reaches must be Serializable; otherwise writeObject throws
			// NotSerializableException, an IOException caught below, and nothing is committed.
			try {
				// 创建字节输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 创建对象输出流，并封装字节流
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				// 将对象写入字节流
				oos.writeObject(value);
				// 将字节流编码成base64的字符串
				String base64Value = new String(Base64.encode(//
						baos.toByteArray(), Base64.DEFAULT));
				// Base64.DEFAULT output may contain line breaks; getObject decodes with the same
				// flag.
				editor.putString(key, base64Value);
				editor.commit();
			} catch (IOException e) {
				// On failure the earlier entry under key stays unchanged.
				e.printStackTrace();
			}
		}
	}

	/**
	 * The cast to T is unchecked, so a stored object of another type fails with ClassCastException
	 * only where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(Context ctx, String key) {
		T value = null;
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,//
				Context.MODE_PRIVATE);
		try {
			String entry = settings.getString(key, "");
			// Only entries that pass StringUtils.isNotEmpty are decoded; otherwise value stays
			// null.
			if (StringUtils.isNotEmpty(entry)) {
				// decode throws IllegalArgumentException on text that is not valid Base64; that
				// exception reaches the caller.
				byte[] bytes = Base64.decode(entry, Base64.DEFAULT);
				// 创建字节输入流
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				// 创建对象输入流，并封装字节流
				ObjectInputStream ois = new ObjectInputStream(bais);
				// 将字节流中的对象取出
				value = (T) ois.readObject();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Each caught exception prints its trace and falls through here, so a read or
		// deserialization failure returns null.
		return value;
	}

	// ---------------------- 缓存屏幕参数
	// 加载屏幕参数
	public static void loadScreenInfo(Context ctx) {
		// Each value is 0 until saveScreenInfo has run. "width" goes to GlobalValues.screenWidth,
		// "height" to screenHeight and "density" to ratio.
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		GlobalValues.screenWidth = prefs.getInt("width", 0);
		GlobalValues.screenHeight = prefs.getInt("height", 0);
		GlobalValues.ratio = prefs.getFloat("density", 0);
	}

	// 保存屏幕参数
	public static void saveScreenInfo(Context ctx, int w, int h, float d) {
		SharedPreferences settings = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor edit = settings.edit();
		edit.putInt("width", w);
		edit.putInt("height", h);
		edit.putFloat("density", d);
		// All three values go through one editor and a single commit, so they are stored together
		// under the keys loadScreenInfo reads.
		edit.commit();
	}

}
