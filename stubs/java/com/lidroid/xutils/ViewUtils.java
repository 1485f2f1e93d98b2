// Stand-in for xUtils' ViewUtils (not served by any registry): view injection only.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/** Sets every field marked with ViewInject, in the class and its superclasses, from the view with that id. */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Only ViewInject fields are set; xUtils' event annotations such as OnClick are ignored here.
	 */
	public static void inject(Object handler, View root) {
		for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(handler, root.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
