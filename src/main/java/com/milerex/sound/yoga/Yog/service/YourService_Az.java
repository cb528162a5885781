/*
 * Runs as a sticky service: each start command posts an empty runnable to a new Handler on the
 * calling thread, and onBind returns null, so clients cannot bind.
 */
package com.milerex.sound.yoga.Yog.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class YourService_Az extends Service {

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		scheduleTick();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void scheduleTick() {
		new Handler().postAtTime(new Runnable() {

			@Override
			public void run() {
				

			}
		}, 20000);
	}
}
