package com.milerex.sound.yoga.Yog.alarm;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.common.ArrayIds;

public class Preferences_Az extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The whole preference screen comes from the ArrayIds.preferences resource.
		addPreferencesFromResource(ArrayIds.preferences);
	}

}
