package com.jaldetro.searchbarwidget.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldetro.searchbarwidget.searchbar.WidgetManagerShadow;
import com.jaldetro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: runs the app as Android would (the manifest's Application, its MAIN/LAUNCHER activity
 * and the home-screen widget's first update) and prints what the screen shows. Not a test:
 * `mvn -q test-compile exec:exec@launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetManagerShadow.class)
public class LaunchApp {

    public static void main(String[] args) {
        // Going through JUnitCore makes @RunWith and @Config apply, so launch gets the manifest's
        // Application and a main looper; calling launch directly from main would have no Android
        // environment.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // With the single test this prints either "1 passed, 0 failed" or "0 passed, 1 failed".
        System.out.println(result.getRunCount() - result.getFailureCount() + " passed, "
                + result.getFailureCount() + " failed");
        // The exit status is 0 only when the run succeeded, so a build step or script can tell the
        // outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // start binds only once, and it runs before any screen is built so that the app's first
        // requests find the server listening.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        System.out.println("Application: " + app.getClass().getName());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // The first activity matching MAIN/LAUNCHER in this package is taken; with none, get(0)
        // throws and the run is reported as failed.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // The intent is made explicit with the resolved class name, and setup() drives the
        // activity through create, start and resume until it is visible, as a launch would.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(pkg, name)).setup().get();
        // Services started during the activity's creation are run here, so their results are part
        // of the printed main screen.
        runStartedServices(app);
        System.out.println("Main screen: " + name);
        print(activity.getWindow().getDecorView(), "  ");

        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(pkg);
        // GET_META_DATA is needed so that loadXmlMetaData below can find the appwidget-provider
        // XML; the first receiver for the update action is used.
        ResolveInfo widget = app.getPackageManager().queryBroadcastReceivers(update, android.content.pm.PackageManager.GET_META_DATA).get(0);
        android.content.res.XmlResourceParser info = widget.activityInfo
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
            // skip to <appwidget-provider>
        }
        // The layout id comes from the android:initialLayout attribute; 0 is the value when that
        // attribute is absent.
        int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        // createWidget instantiates the provider class and delivers its first onUpdate with the
        // new id.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(Class.forName(widget.activityInfo.name).asSubclass(AppWidgetProvider.class), layout);
        // The widget's update can start a service of its own, so started services are drained
        // again before the widget is printed.
        runStartedServices(app);
        System.out.println("Widget: " + widget.activityInfo.name);
        print(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId), "  ");
    }

    /** Android runs the services that the app starts; here each started service gets its start command. */
    private static void runStartedServices(Application app) throws Exception {
        // Each pass creates one started service, delivers onStartCommand with flags 0 and start id
        // 1, then idles the main looper; anything that work starts in turn is picked up by the
        // next pass.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // let background loads (AsyncTask, Volley) finish and post their results
        for (int i = 0; i < 200; i++) {
            // 200 rounds of 10 ms real sleep plus 20 ms of looper time give background threads
            // about 2 s of wall time and run messages queued up to about 4 s ahead.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static void print(View view, String indent) {
        // Views that are GONE or INVISIBLE are skipped together with their whole subtree, so the
        // output matches what is shown.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up; a view without an id prints just its class name.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        // Text is added in quotes only when it is not empty; for example, a TextView with id title
        // and text Hi prints as TextView #title "Hi".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is indented two more spaces than its parent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
