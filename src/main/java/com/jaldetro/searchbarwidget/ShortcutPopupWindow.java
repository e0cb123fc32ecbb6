/*
 * Popup menu shown over an anchor view, offering three actions for one AppDownloadItem: send a
 * home-screen shortcut to the launcher, delete it, or rename it. showAt places the popup by the
 * position's remainder after dividing by 4 and shows the matching pointer flag; onClick runs the
 * chosen action and always dismisses the popup. Delete and rename open dialogs whose listener
 * classes read this popup's package-private context, shortcutStore, idManager and item to change
 * the store. showAt must run before the shortcut action, since that action reads the anchor view
 * it stores.
 */
package com.jaldetro.searchbarwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.StringIdManager.ResIDType;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.application.AbsApplication;
import com.jaldetro.operation.beans.PreData;
import com.jaldetro.operation.search.SearchResultActivity;
import com.jaldetro.operation.utils.RawResourceUtils;
import com.jaldetro.searchbarwidget.logging.BitmapUtil;
import com.jaldetro.searchbarwidget.logging.FileLogger;
import com.jaldetro.searchbarwidget.page.WebGridDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.IOException;
import java.io.InputStream;

public final class ShortcutPopupWindow extends PopupWindow implements View.OnClickListener  {
	/**
	 * Fields left package-private are read by the delete and rename listener classes.
	 */
	Context context;
	WebGridDataManager shortcutStore;
	StringIdManager idManager;
	AppDownloadItem item;
	private LayoutInflater inflater;
	private View anchorView;
	
	private View contentView;
	private TextView shortcutButton;
	private TextView deleteButton;
	private TextView renameButton;
	
	private final int margin;
	private final int marginBottom;
	private final int screenWidth;
	private View leftFlag;
	private View centerFlag;
	private View rightFlag;
	
	private ImageLoader imageLoader;
	
	/**
	 * A value of 0 means no preset data and skips the asset lookup for icons.
	 */
	private final int presetDataResId;
	
	public ShortcutPopupWindow(Context context, AppDownloadItem item) {
		super(context);
		this.context = context;
		this.item = item;
		// The application context must be an AbsApplication, otherwise this cast throws
		// ClassCastException.
		AbsApplication application = (AbsApplication) this.context.getApplicationContext();
		// raw resource holding the preset data
		presetDataResId = application.getPresetDataResId();
		
		imageLoader = ImageLoader.getInstance();
		idManager = StringIdManager.getInstance(context);
		shortcutStore = WebGridDataManager.getInstance(context);
		// Pixel sizes used by showAt: margin moves the popup in from the side, marginBottom lifts
		// its top above the anchor.
		margin = context.getResources().getDimensionPixelSize(idManager.getID("popup_margin", ResIDType.DIMEN));
		marginBottom = context.getResources().getDimensionPixelSize(idManager.getID("popup_margin_bottom", ResIDType.DIMEN));
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Display width read once here, so showAt's right and center offsets use the width at
		// construction time.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(idManager.getID("custom_popup_window", ResIDType.LAYOUT), null);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable together with focusable and outside-touchable lets a touch outside
		// or the back key dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		
		shortcutButton = (TextView) contentView.findViewById(idManager.getID("shortcut_btn", ResIDType.ID));
		deleteButton = (TextView) contentView.findViewById(idManager.getID("delete_btn", ResIDType.ID));
		renameButton = (TextView) contentView.findViewById(idManager.getID("rename_btn", ResIDType.ID));
		
		leftFlag = contentView.findViewById(idManager.getID("left_flag", ResIDType.ID));
		centerFlag = contentView.findViewById(idManager.getID("center_flag", ResIDType.ID));
		rightFlag = contentView.findViewById(idManager.getID("right_flag", ResIDType.ID));
		
		shortcutButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		renameButton.setOnClickListener(this);
	}

	/**
	 * Calling this while the popup is already showing dismisses it instead of moving it.
	 */
	public final void showAt(View anchor, int position) {
		
		anchorView = anchor;
		if (!isShowing()) {
			// Remainders 0, 1, 2 and 3 map to left, center-from-right, center-from-left and right
			// placements; a negative position gives a negative remainder, which matches no case
			// and keeps the right placement.
			int i = position % 4;
			new StringBuilder("postion = ").append(position).append(" i = ").append(i);
			FileLogger.log();

			int iLoc = 2;
			switch (i) {
			case 0:
				iLoc = 0;
				break;
			case 1:
				iLoc = 3;
				break;
			case 2:
				iLoc = 1;
				break;
			case 3:
				iLoc = 2;
				break;
			}

			Rect r = new Rect();
			// Anchor bounds in screen coordinates; the popup's top edge is then placed
			// marginBottom pixels above the anchor's top.
			anchor.getGlobalVisibleRect(r);
			r.top -= marginBottom;
			
			switch (iLoc) {
			case 0:
				leftFlag.setVisibility(View.VISIBLE);
				rightFlag.setVisibility(View.INVISIBLE);
				centerFlag.setVisibility(View.INVISIBLE);
				
				// The popup's left edge sits margin pixels right of the anchor's left edge.
				r.left += margin;
				showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, r.left, r.top);
				break;
			case 1:
				leftFlag.setVisibility(View.INVISIBLE);
				rightFlag.setVisibility(View.INVISIBLE);
				centerFlag.setVisibility(View.VISIBLE);
				// With CENTER_HORIZONTAL, x shifts from the screen center: screenWidth 1080 and
				// r.left 300 give (540 - 150) / 2 = 195 pixels to the right.
				int xOffset = (screenWidth / 2 - r.left / 2) / 2;
				showAtLocation(anchor, Gravity.CENTER_HORIZONTAL |Gravity.TOP, xOffset, r.top);
				break;
			case 3:
				leftFlag.setVisibility(View.INVISIBLE);
				rightFlag.setVisibility(View.INVISIBLE);
				centerFlag.setVisibility(View.VISIBLE);
				// Mirror of the case above, measured from the anchor's right edge and applied
				// leftward: screenWidth 1080 and r.right 780 give (540 - 390) / 2 = 75, so x is
				// -75.
				int leftOffset = (screenWidth/2-r.right/2)/2;
				showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.TOP, -leftOffset, r.top);
				break;
			default:
				leftFlag.setVisibility(View.INVISIBLE);
				rightFlag.setVisibility(View.VISIBLE);
				centerFlag.setVisibility(View.INVISIBLE);
				
				// With Gravity.RIGHT, x is the distance from the screen's right edge: width 1080,
				// r.right 1000 and margin 20 give 1080 - 980 = 100.
				r.right -= margin;
				showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, screenWidth - r.right, r.top);
				break;
			}
		} else {
			dismiss();
		}
	}

	@Override
	public final void onClick(View v) {
		// The clicked id is compared with ids resolved by name, the same way the buttons were
		// found in the constructor.
		int vid = v.getId();
		if (vid == idManager.getID("shortcut_btn", ResIDType.ID)) { // 创建快捷方式
			// Only items whose show type is 4 can become shortcuts; every other item gets an error
			// toast.
			if (item.getShowType() == 4) {
				// Launcher broadcast asking the home screen to add a shortcut; duplicate set to
				// false asks it not to add a second one with the same name.
				Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

				intent.putExtra("duplicate", false);
				intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, item.getAppName());
				
				Bitmap bitmap = null;
				// Custom items render their icon from the anchor's img_icon view. anchorView is
				// set by showAt, so showAt must run before any click.
				if (item.getIsCustom()) {
					View iconView = anchorView.findViewById(idManager
							.getID("img_icon", ResIDType.ID));
					bitmap = BitmapUtil.viewToBitmap(iconView);
					bitmap = BitmapUtil.toShortcutIcon(bitmap);
					intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
				} else {
					String iconurl = item.getAppIconUrl();
					// Preset data can map a remote icon URL to a bundled asset; a non-empty match
					// replaces the URL. The JSON resource is read and parsed on each click.
					if (presetDataResId != 0) {
						PreData data = RawResourceUtils.readJsonResource(context, presetDataResId, PreData.class);
						String assetUrl = data.getAssetsByUrl(iconurl);
						if (assetUrl != null && !TextUtils.isEmpty(assetUrl)) {
							iconurl = assetUrl;
						}
					}
					// Assets are decoded from the APK, http and https only from the image loader's
					// disk cache with no network fetch, and any other scheme leaves the bitmap
					// null.
					switch (ImageDownloader.Scheme.ofUri(iconurl)) {
						case ASSETS:
							String filePath = Scheme.ASSETS.crop(iconurl);
							// try-with-resources closes the stream; a failed open or decode leaves
							// bitmap null, so the drawable fallback below is used.
							try (InputStream in = context.getAssets().open(filePath)) {
								bitmap = BitmapFactory.decodeStream(in);
							} catch (IOException e) {
								e.printStackTrace();
							}
							break;
						case HTTP:
						case HTTPS:
							if (imageLoader.getDiskCache().get(iconurl) != null && imageLoader.getDiskCache().get(iconurl).exists()) {
								bitmap = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(iconurl).getPath());
							}
							break;
						default:
							break;	
					}
					// Fallback icon sent as a resource reference, which the launcher loads itself.
					if (bitmap ==  null) {
						Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource .fromContext(context, idManager.getID("spark_icon", ResIDType.DRAWABLE));
						intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,iconResource);
					} else {
						intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapUtil.toShortcutIcon(bitmap));
					}
				}
				// The shortcut opens SearchResultActivity on the item's request URL with is_hide
				// set; NEW_TASK is needed because the launcher starts it outside this app's task.
				Intent launch = new Intent(Intent.ACTION_MAIN);
				launch.setClass(context, SearchResultActivity.class);
				launch.putExtra("request_url", item.getRequestUrl());
				launch.putExtra("is_hide", true);
				launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
				
				context.sendBroadcast(intent);
				Toast.makeText(context, context.getString(idManager.getID("send_to_launcher", ResIDType.STRING)), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context,context.getString(idManager.getID("create_shortcut_error", ResIDType.STRING)), Toast.LENGTH_SHORT).show();
			}
		} else if (vid == idManager.getID("delete_btn", ResIDType.ID)) {  // 删除
			// Each delete or rename builds a new Dialog; its listeners keep this popup, which is
			// dismissed below but still holds the item they act on.
			Dialog dialog = new Dialog(context, idManager.getID("Theme_Dialog", ResIDType.STYLE));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(idManager.getID("delete_dialog", ResIDType.LAYOUT));

			dialog.findViewById(idManager.getID("sure", ResIDType.ID)).setOnClickListener(new DeleteConfirmListener(this, dialog));
			dialog.findViewById(idManager.getID("cancel", ResIDType.ID)).setOnClickListener(new DeleteCancelListener(this, dialog));
			dialog.show();
		} else if (vid == idManager.getID("rename_btn", ResIDType.ID)) {// 重命名
			Dialog dialog = new Dialog(context, idManager.getID("Theme_Dialog", ResIDType.STYLE));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = inflater.inflate(idManager.getID("rename_dialog", ResIDType.LAYOUT), null);
			dialog.setContentView(view);
			EditText nameInput = (EditText) view.findViewById(idManager.getID(
					"rename_et", ResIDType.ID));
			// Prefilled with the current name, which RenameSaveListener also restores when the
			// input is blank.
			nameInput.setText(item.getAppName());
			dialog.findViewById(idManager.getID("save", ResIDType.ID)).setOnClickListener(new RenameSaveListener(this, nameInput, dialog));
			dialog.findViewById(idManager.getID("cancel", ResIDType.ID)).setOnClickListener(new RenameCancelListener(this, nameInput, dialog));
			dialog.show();
		}
		dismiss();
	}
}
