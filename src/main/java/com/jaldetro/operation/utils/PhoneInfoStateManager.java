/*
 * Static device and app queries built on Context: raw channel config text, app version name and
 * code, network state, the time of the last mobile-download confirmation, and screen density
 * mapped to DpiType. Apart from the shared preferences written by onDownloadConfirmed, the methods
 * keep no state. Failed package lookups are printed and turn into null results.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PhoneInfoStateManager {
	private static final String TAG = PhoneInfoStateManager.class.getSimpleName();
	
	/**
	 * Reads the channel config from the raw resource "chconfig".
	 * */
	public static String getChannelConfig(Context context){
			
		Resources res = context.getResources();
		String packageName = context.getPackageName();
		// getIdentifier returns 0 when no raw resource named "chconfig" exists, and opening id 0
		// then throws Resources.NotFoundException.
		int rawResId = res.getIdentifier("chconfig", "raw", packageName);
		
		return readRawResource(context, rawResId);
	}
	
	private static String readRawResource(Context context, int rawId){
		
		Resources res = context.getResources();
		InputStream is = res.openRawResource(rawId);
		String info = "";
		BufferedReader reader = null;
		
		try {
			// The resource bytes are decoded as GB2312 text.
			reader = new BufferedReader(new InputStreamReader(is, "gb2312"));
		} catch (UnsupportedEncodingException e1) {
			AppLogger.logWarning(TAG, e1.getStackTrace().toString());
		}

		String line = null;
		try {
			while( (line = reader.readLine()) != null) {
				// Lines are joined with no separator, so "a" and "b" on two lines become "ab".
				// Each line is also logged at debug level.
				info += line;
				AppLogger.logDebug(TAG, line);
			}
			reader.close();
			is.close();
		} catch (IOException e) {
			AppLogger.logWarning(TAG, e.getStackTrace().toString());
		}

		return info;
	}
	
	/**
	 * 获取版本名称，如：1.2，1.4
	 */
	public static String getVersionName(Context context) {
		// Stays null when the package lookup fails.
		String versionName = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	/**
	 * 获取app版本号versionCode(int 类型)，非versionName.
	 */
	public static String getVersionCode(Context context) {
    
		String versionStr = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            AppLogger.logInfo(TAG, "version code = " + pi.versionCode);
            
            // The integer version code is returned as a decimal string: 23 becomes "23".
            versionStr = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }
        
        return versionStr;
    }

	
	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(null == manager){
            return false;
        }
        NetworkInfo active = manager.getActiveNetworkInfo();
        if(null != active && active.isConnected()){
            int type = active.getType();
            // Only Wi-Fi and mobile count; other connected types, such as Ethernet, give false.
            if(ConnectivityManager.TYPE_WIFI == type || ConnectivityManager.TYPE_MOBILE == type){
                return true;
            }
        }
        return false;
	}
	
	public static boolean isWifiConnected(Context context){
		final ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            return false;
        }
        final NetworkInfo active = manager.getActiveNetworkInfo();
        if (null != active && active.isConnected()) {
            int nType = active.getType();
            // A mobile connection gives false here, which is how DownloadStarter tells Wi-Fi from
            // mobile.
            if (ConnectivityManager.TYPE_WIFI == nType) {
                return true;
            }
        }
        return false;
	}
	
	/**
	 * Records when the user last agreed to download over the mobile network.
	 */
	public static void onDownloadConfirmed(Context context){
		// commit writes synchronously. The stored value is milliseconds since the epoch.
		context.getSharedPreferences("operation_download_confirm", Context.MODE_PRIVATE).edit()
				.putLong("confirm_time", System.currentTimeMillis()).commit();
	}
	
	public static int getDensityDpi(Context context){
		DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the metrics from the default display; densityDpi is its density in dots per inch,
        // for example 320.
        wm.getDefaultDisplay().getMetrics(dm);
        
        return dm.densityDpi;
	}

	public enum DpiType {

		/**
		 * Each constant carries a density in dpi, from 160 up to 640.
		 */
		M(160),
		H(240),
		XH(320),
		XXH(480),
		XXXH(640);

		private int mDpiInt;

		private DpiType(int dpiInt) {
			this.mDpiInt = dpiInt;
		}

		/**
		 * Only exact matches map to a constant. Values in between, such as 213 or 420, return
		 * null, so callers must handle null.
		 */
		public static DpiType getDpiType(int dpiInt){

			switch(dpiInt) {

			case 160:
				return M;

			case 240:
				return H;

			case 320:
				return XH;

			case 480:
				return XXH;

			case 640:
				return XXXH;

			default:
				return null;

			}
		}
		
		public final String getParamStr(){
			// Delegates to the dpiNames lookup in DpiTypeNameMap for this constant.
			return DpiTypeNameMap.dpiNames.get(this);
		}

	}
}
