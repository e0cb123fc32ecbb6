/*
 * Lazily builds one process-wide Volley RequestQueue and adds requests to it. getInstance is
 * synchronized so that concurrent first calls create only one manager. The Context from that first
 * call is kept in a static field and used to build the queue, and contexts passed on later calls
 * are ignored.
 */
package com.jaldetro.operation.appdownload;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * RequestManager 是一个我们自己实现的核心类，封装好用volley去实现网络请求，便于我们使用。
 * 1. 首先声明一个Requestqueue.
 * 2. 单例模式，保证全局只有一个request并发队列。
 * 3. 构造方法中 初始化RequestQueue对象.
 * 4. 创建添加请求到request并发队列中
 * 
 */
public final class RequestManager {
	private static RequestManager instance;
	private RequestQueue requestQueue;
	private static Context context;

	/**
	 * 构造方法中 初始化RequestQueue对象
	 */
	private RequestManager(Context context) {
		RequestManager.context = context;
		requestQueue = getRequestQueue();
	}

	/**
	 * 初始化Requestqueue对象
	 */
	private RequestQueue getRequestQueue() {
		// Null only during construction; after that the queue built from the first context is
		// reused.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}

	/**
	 * 单例模式，保证全局只有一个request并发队列
	 */
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	/**
	 * 创建添加请求到request并发队列中
	 * 
	 * @param req
	 */
	public final <T> void addToRequestQueue(Request<T> req) {
		// The shared queue's worker threads send the request, and Volley delivers its listener
		// calls on the main thread.
		getRequestQueue().add(req);
	}
}
