/*
 * Lazily created singleton that holds the app context, a NotifierHelper and the settings that
 * control notify, sound, vibrate and speaker behaviour. init must run before getNotifier or
 * getSettingsProvider, which return null until then. Each init call builds a new NotifierHelper
 * wired to a provider whose callbacks log and return null or 0. The settings provider is created
 * only on the first call and kept afterwards.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.Message;
import com.pelritix.androidlib.utils.LogUtils;

public class AppUIProvider {

	private static AppUIProvider instance;

	private Context appContext = null;
	private NotifierHelper notifierHelper;

	/**
	 * 控制行为（notify， audio， vibrate， speak）
	 */
	private SettingsProvider settingsProvider;

	private AppUIProvider() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized AppUIProvider getInstance() {
		if (instance == null) {
			instance = new AppUIProvider();
		}
		return instance;
	}

	public synchronized void init(Context context) {
		appContext = context;
		initNotifier();
		// Keeps an existing provider when init is called again.
		if (settingsProvider == null) {
			settingsProvider = new DefaultSettingsProvider();
		}
	}

	public SettingsProvider getSettingsProvider() {
		return settingsProvider;
	}

	private void initNotifier() {
		notifierHelper = new NotifierHelper();
		notifierHelper.init(appContext);
		// Every callback logs the same fixed text and returns null or 0 instead of building
		// display data.
		notifierHelper.setNotificationInfoProvider(new NotifierHelper.NotificationInfoProvider() {
			@Override
			public String getDisplayedText(Message message) {
				LogUtils.i("xxxxxxx");
				return null;
			}

			@Override
			public String getLatestText(Message message, int number) {
				LogUtils.i("xxxxxxx");
				return null;
			}

			@Override
			public String getTitle(Message message) {
				LogUtils.i("xxxxxxx");
				return null;
			}

			@Override
			public int getSmallIcon(Message message) {
				LogUtils.i("xxxxxxx");
				return 0;
			}

			@Override
			public Intent getLaunchIntent(Message message) {
				LogUtils.i("xxxxxxx");
				return null;
			}
		});
	}

	public NotifierHelper getNotifier() {
		return notifierHelper;
	}

	public interface SettingsProvider {

		public boolean isMsgNotifyAllowed();
		public boolean isMsgSoundAllowed();
		public boolean isMsgVibrateAllowed();
		public boolean isSpeakerOpened();
	}

	/**
	 * Used when no other provider is set; every setting answers true.
	 */
	private class DefaultSettingsProvider implements SettingsProvider {

		@Override
		public boolean isSpeakerOpened() {
			return true;
		}

		@Override
		public boolean isMsgVibrateAllowed() {
			return true;
		}

		@Override
		public boolean isMsgSoundAllowed() {
			return true;
		}

		@Override
		public boolean isMsgNotifyAllowed() {
			return true;
		}
	}

}
