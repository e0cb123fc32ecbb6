/*
 * Checks what SearchBarApplication sets up when the process starts: debug stats switched on, a
 * first StatService log line ending with the channel config, the app's own search engine, an
 * initialized image loader and a boot-complete broadcast. It also checks that the engine factory
 * returns null when the build-branch preference holds another value. Finally it shows that a call
 * log change makes the app store the number of call rows, using a stub provider registered under
 * the call log authority.
 */
package com.jaldetro.searchbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;

import com.jaldetro.operation.application.AbsApplication;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.utils.PhoneInfoStateManager;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.engine.SearchEngineFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The application start and the call count it keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchBarApplicationTest {

    @Test
    public void applicationStartSetsUpStatsEnginesAndImageLoader() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SearchBarApplication);
        assertTrue(OperationDebugToast.isEnabled());
        // The first entry under the StatService tag ends with the channel config that
        // PhoneInfoStateManager reports for this app.
        assertTrue(ShadowLog.getLogsForTag("StatService").get(0).msg
                .endsWith(PhoneInfoStateManager.getChannelConfig(app)));
        // isDefaultEngine being false means the handler holds the engine the app supplied at
        // start, not a fallback.
        assertFalse(SearchEngineManager.getSearchHandler(app).isDefaultEngine());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(2131099665, ((AbsApplication) app).getPresetDataResId());
        boolean bootSent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // The |= keeps the flag true once any broadcast matches, wherever it falls in the
            // list.
            bootSent |= "com.jaldetro.ops.ACTION_WIDGET_BOOT_COMPLETE".equals(intent.getAction());
        }
        assertTrue(bootSent);
    }

    /** A build branch other than master or release gives no engine of the app's own. */
    @Test
    public void otherBuildBranchGivesNoEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the factory reads "beta" on the very next line.
        app.getSharedPreferences("preferences_build_branch", 0).edit().putString("preferences_key_build_branch", "beta").commit();
        assertNull(SearchEngineFactory.create(app));
    }

    @Test
    public void callLogChangeStoresCallCount() {
        // Registering the stub under CallLog.AUTHORITY makes the app's call log queries return its
        // two rows.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // The change notification goes to the app's observer. Idling the looper lets it run and
        // count the rows, giving 2.
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_FILTER_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefUtils.getCallCount(app));
    }

    /** A call log with two calls. */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the NUMBER column is given, and the stored count follows the number of rows,
            // not their values.
            MatrixCursor cursor = new MatrixCursor(new String[] {CallLog.Calls.NUMBER});
            cursor.addRow(new Object[] {"1"});
            cursor.addRow(new Object[] {"2"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods do nothing, since the test only queries this provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
