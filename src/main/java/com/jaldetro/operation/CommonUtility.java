/*
 * Reads a public static field from a nested class of the app's generated R class by reflection.
 */
package com.jaldetro.operation;

import android.content.Context;

import java.lang.reflect.Field;

public class CommonUtility {
    @SuppressWarnings("unused")
    private static final String TAG = "CommonUtility";

	public CommonUtility() {
		super();
	}
	
	/**
	 * Builds the class name from the package plus ".R$" plus typename, so "styleable" gives the
	 * package's R$styleable, then reads the field called name; each failing step is printed and
	 * the method returns null.
	 */
	public static Object getObject(Context context, String typename, String name) {
		Class<?> cls = null;
		try {
			cls = Class.forName(context.getPackageName() + ".R$" + typename);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Field f = null;
		try {
			if (cls != null) {
				f = cls.getField(name);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		Object ret = null;
		try {
			if (f != null) {
				ret = f.get(cls);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
