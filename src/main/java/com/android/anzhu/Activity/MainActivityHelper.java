/*
 * Uses reflection to turn off a BottomNavigationView's shifting mode, so every item keeps its icon
 * and label in place.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class MainActivityHelper {

	/**
	 * 禁止BottomNavigationView的图标和文字移动
	 */
	@SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
		// Assumes the menu view is the first child of the navigation view.
		BottomNavigationMenuView menuView = (BottomNavigationMenuView)view.getChildAt(0);
		try {
			// Depends on the private field name mShiftingMode; if the field is absent, the empty
			// catch leaves the view unchanged.
			Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
			shiftingMode.setAccessible(true);
			shiftingMode.setBoolean(menuView, false);
			shiftingMode.setAccessible(false);
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView item = (BottomNavigationItemView)menuView.getChildAt(i);
				// noinspection RestrictedApi
				item.setShifting(false);
				// Re-applies each item's own checked state so the item updates under the new
				// setting.
				item.setChecked(item.getItemData().isChecked());
			}
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}
	}
}
