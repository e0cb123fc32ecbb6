/*
 * Runs the service's two timed loops. Message 0 broadcasts the next three keywords to the widget
 * every three seconds. Message 1 refreshes the loader and repeats after the cache duration.
 */
package com.jaldetro.searchbarwidget.searchbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldetro.operation.CacheDurationHelper;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

final class SearchBarHandler extends Handler {

	final SearchBarWidgetUpdateService service;

	SearchBarHandler(SearchBarWidgetUpdateService service) {
		this.service = service;
	}

	@Override
	public final void dispatchMessage(Message message) {
		switch (message.what) {
			case 0:
				FileLogger.log();
				// Pending copies are dropped first, so only one loop runs even when the listener
				// or onStartCommand also posts message 0.
				removeMessages(0);
				Intent intent = new Intent("fuliang.action.UPDATE_SEARCHBAR");
				ArrayList<AppDownloadItem> selecteds = new ArrayList<AppDownloadItem>();
				Bundle bundle = new Bundle();
				if (service.words != null &&
						service.words.size() > 0) {
					int lastIndex = service.words.size() - 1;
					int offset = service.offset;
					int pos[] = new int[3];

					// 从offset开始循环取连续3个位置
					int start = offset % (lastIndex + 1);
					// Example: with five words and offset 4, start is 4 and the positions are 4,
					// 0, 1. With two words they wrap to 0, 1, 0, so a list shorter than three
					// repeats words.
					for (int i = 0; i < 3; i++) {
						pos[i] = (start + i) % (lastIndex + 1);
					}

					for (int i = 0; i < 3; i++) {
						selecteds.add(service.words.get(pos[i]));
					}

					// 循环自增
					service.offset++;
				}

				// The key must match the one SearchBarWidget reads. An empty list is still sent,
				// and the widget then sets and binds no keywords.
				bundle.putSerializable("recieve_words", selecteds);
				intent.putExtras(bundle);

				service.sendBroadcast(intent);
				sendEmptyMessageDelayed(0, 3000L);

				break;


			case 1:
				FileLogger.log();
				removeMessages(1);
				service.loader.refresh();
				sendEmptyMessageDelayed(1, CacheDurationHelper.getCacheDuration(service.getApplicationContext()));

				break;

		}
	}
}
