package com.jaldetro.operation.appdownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jaldetro.operation.application.AbsApplication;
import com.jaldetro.operation.beans.PreData;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.RawResourceUtils;
import com.jaldetro.operation.utils.StoragePathUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads images, caches them and shows them in ImageViews.
 */
public final class BitmapManager {
	/**
	 * At most five network loads run at once; further LoadTasks wait in the pool's queue.
	 */
	private static final int THREAD_POOL_SIZE = 5;

	/** Message "what" sent once an image has been loaded. */
	static final int MSG_SUCCESS = 0x3;

	/** Loaded bitmaps, keyed by url. */
	private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	/**
	 * Static, so the pool lives for the whole process and is shared by every load.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
	
	private static BitmapManager instance;
	
	private Bitmap defaultBitmap;
	
	private final ImageLoader imageLoader;
	
	// resource id of the preset data
	private final int configId;
	
	private String cacheDir;
	
	private Context context;

	// ImageViews waiting for an image, keyed by url
	Hashtable<String, LinkedList<ImageView>> pendingViews = new Hashtable<String, LinkedList<ImageView>>();

	// puts finished downloads into the waiting ImageViews
	final Handler handler = new ImageHandler(this);
	
	private BitmapManager(Context context) {
		this.context = context;
		this.cacheDir = StoragePathUtils.getSearchBarWidgetDir();
		this.imageLoader = ImageLoader.getInstance();
		AbsApplication application = (AbsApplication) this.context.getApplicationContext();
		this.configId = application.getConfigResId();
	}
	
	/**
	 * Only the first call's context is kept; contexts passed to later calls are ignored.
	 */
	public static final BitmapManager getInstance(Context context) {
		if(instance == null) {
			instance = new BitmapManager(context);
		}
		
		return instance;
	}

	/**
	 * Downloads the image into the cache file, optionally scales it and keeps it in memory.
	 */
	Bitmap loadBitmap(String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			File cacheFile = getCacheFile(url);
			File tempFile = new File(cacheFile.getAbsolutePath() + ".tmp");
			// The download goes to a .tmp file first, so cacheFile is only replaced by a finished
			// download. download() treats an existing .tmp as already done.
			if (FileDownloader.download(url, tempFile)) {
				if (cacheFile.exists()) {
					// Moving the old file to a timestamped name frees the cache name before the
					// temp file is renamed onto it.
					File oldFile = new File(cacheFile.getAbsolutePath() + System.currentTimeMillis());
					cacheFile.renameTo(oldFile);
					oldFile.delete();
				}
				if (tempFile.renameTo(cacheFile)) {
					bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
				} else if (tempFile.exists()) {
					File oldFile = new File(tempFile.getAbsolutePath() + System.currentTimeMillis());
					tempFile.renameTo(oldFile);
					oldFile.delete();
				}
			} else if (tempFile.exists()) {
				File oldFile = new File(tempFile.getAbsolutePath() + System.currentTimeMillis());
				tempFile.renameTo(oldFile);
				oldFile.delete();
			}
			// Scaling happens only when both sizes are positive; LoadTask always passes 0 and 0.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			// The url is stored even when bitmap is null; loadAsync then sees no bitmap and falls
			// through to the file or the network.
			bitmapCache.put(url, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	private String resolveUrl(String url) {
		AppLogger.logVerbose("BitmapManager", "url = "+ url);
		// When configId is non-zero, the preset data is parsed on every call; an empty mapping
		// keeps the given url.
		if(configId != 0) {
			PreData preData = RawResourceUtils.readJsonResource(context, configId, PreData.class);
			String newUrl = preData.getAssetsByUrl(url);
			if(!TextUtils.isEmpty(newUrl)) {
				url = newUrl;
			}
		}
		
		return url;
	}

	private static String toFileName(String url) {
    	String fullPath = url.substring(url.lastIndexOf("/")+1);
    	String parameterPattern = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>]"; 
    	Pattern p = Pattern.compile(parameterPattern); 
    	Matcher m = p.matcher(fullPath); 
    	fullPath = m.replaceAll("").trim();
    	
    	// A name over 50 characters keeps only its last 20; a 60-character name keeps characters
    	// 40 to 59. The whole url's UUID in front keeps the names of different urls apart.
    	int maxLength = 50;
    	if(fullPath.length() > maxLength) {
    		//if length is too long, fold it
    		fullPath = fullPath.substring(fullPath.length()-20);
    	}
    	return UUID.nameUUIDFromBytes(url.getBytes()) + fullPath;
    }
	
	private File getCacheFile(String url) {
		return new File(cacheDir, toFileName(url));
	}
	
	public final void setDefaultBitmap(Bitmap bitmap) {
		this.defaultBitmap = bitmap;
	}

	/**
	 * Downloads the image and writes it as PNG into the cache file, if not cached yet.
	 * 
	 * @param url
	 *            image url
	 */
	public final void saveToCache(String url) {
		// The loader is started with a callback that does nothing; the file written below does not
		// depend on it.
		imageLoader.loadImage(url, new EmptyBitmapCallback(this));
		File cacheFile = getCacheFile(url);
		// An existing cache file is never rewritten.
		if(!cacheFile.exists()) {
			Bitmap bitmap = BitmapFetcher.fetch(url);
			
			if(bitmap != null) {
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        // PNG is lossless, so the quality value 100 has no effect.
		        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		        byte[] byteArray = baos.toByteArray();
		
		        FileOutputStream out = null;
		        try {
		            if (!cacheFile.exists()) {
		            	cacheFile.getParentFile().mkdirs();
		            }	
		            out = new FileOutputStream(cacheFile);
		            out.write(byteArray);
		            out.flush();
		        } catch (FileNotFoundException e) {
		            e.printStackTrace(); 
		        } catch (IOException e) {
		            e.printStackTrace();
		            // a part-written file would be taken as cached and never rewritten
		            cacheFile.delete();
		        } finally {
		            if (out != null) { 
		                try {
		                    out.close();
		                } catch (IOException e) {
		                    e.printStackTrace(); 
		                }
		            }
		        }
			}
		}
	}
	
	
	/**
	 * Loads the image from memory, the cache file or, on a worker thread, the network,
	 * and sends it to the given handler.
	 * 
	 * @param url
	 *            image url
	 * @param handler
	 *            Handler
	 */
	public final void loadAsync(String url, Handler handler) {
		// The trimmed url is used for the memory key, the file name and the worker's download.
		url = url.trim();

		Bitmap bitmap = null;
		if (bitmapCache.containsKey(url)) {
			bitmap = bitmapCache.get(url);
		}

		// On a memory or file hit the message is sent at once from the calling thread. If the file
		// cannot be decoded, obj is null.
		Message msg = handler.obtainMessage();
		msg.what = MSG_SUCCESS;
		if (bitmap != null) {			
			msg.obj = bitmap;
			handler.sendMessage(msg);
		} else {
			String fileName = toFileName(url);
			// This is the same path that getCacheFile builds.
			String filePath = cacheDir + File.separator + fileName;
			File file = new File(filePath);
			if (file.exists()) {
				msg.obj = BitmapFactory.decodeFile(filePath);
				handler.sendMessage(msg);
			}else{
				final LoadRequest request = new LoadRequest();
				request.url = url;
				// Only the network case uses the pool; the worker sends its own message to
				// handler.
				threadPool.execute(new LoadTask(this, request, url, this.context, handler));
			}
		}
	}
	
	/**
	 * Shows the image in the view, with the default bitmap as placeholder.
	 * 
	 * @param url
	 *            image url
	 * @param imageView
	 *            imageView
	 */
	public final void display(String url, ImageView imageView) {
		displayWithBitmap(url, imageView, defaultBitmap);
	}
	
	/**
	 * Shows the image in the view.
	 * 
	 * @param url
	 *            image url
	 * @param imageView
	 *            imageView
	 * @param resId
	 *            placeholder resource id
	 */
	public final void displayWithResId(String url, ImageView imageView, int resId) {
		// These display methods go through the image loader, not through bitmapCache or cacheDir.
		url = resolveUrl(url);
		imageLoader.displayImage(url, imageView, 
				new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build()
				);
	}

	/**
	 * Shows the image in the view.
	 * 
	 * @param url
	 *            image url
	 * @param imageView
	 *            imageView
	 * @param bitmap
	 *            placeholder bitmap
	 */
	public final void displayWithBitmap(String url, ImageView imageView, Bitmap bitmap) {
		url = resolveUrl(url);
		imageLoader.displayImage(
				url, 
				imageView, 
				new DisplayImageOptions.Builder().showImageOnLoading(new BitmapDrawable(context.getResources(), bitmap))
				.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build()
				);
	}
	
	/**
	 * Reads cached bitmap.
	 *
	 * @param url the url
	 * @return the bitmap
	 */
	public final Bitmap readCachedBitmap(String url) {
		// Never touches the network. Returns null when the file is missing or cannot be decoded.
		File cacheFile = getCacheFile(url);
    	Bitmap bitmap = null;
		if (cacheFile.exists()) {
			FileInputStream ins = null;
			try {
				ins = new FileInputStream(cacheFile);
				bitmap = BitmapFactory.decodeStream(ins);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (ins != null) {
					try {
						ins.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
		}
		return bitmap;
	}
}
