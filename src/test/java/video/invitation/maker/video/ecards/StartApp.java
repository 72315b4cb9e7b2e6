/*
 * launch resolves the launcher activity and is called twice: first so that it starts its services,
 * which the test then creates and runs by hand, and again once the database has rows. print then
 * walks the second screen's view tree.
 */
package video.invitation.maker.video.ecards;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import video.invitation.maker.video.ecards.template.database.DBHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README: mvn test -Dtest=StartApp): with the template server stand-in running,
 * opens the manifest's launcher activity as the host does, runs the services it starts, opens it
 * again once they have filled the database, then prints what the screen shows and saves a
 * screenshot to target/screenshot.png.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    /**
     * Walks the tree depth-first: hidden views are skipped with all their children, a TextView
     * with text prints one indented line, and a RecyclerView with an adapter prints its id name
     * and item count instead of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((RecyclerView) view).getAdapter().getItemCount() + " cards]");
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Asks the package manager for the activity matching MAIN and LAUNCHER in this package, then
     * builds that class with the same intent, so the test follows the manifest rather than a fixed
     * class.
     */
    private static Activity launch(Application app) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        launch(app);
        // Robolectric only records started services, so each one is taken off the queue, created
        // and given one start command (flags 0, start id 1); services that these start are picked
        // up by the same loop.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        // The second launch waits until checkData() reports rows, with work from the services'
        // threads running while the looper idles.
        TestMedia.until(() -> new DBHelper(app).checkData() > 0);
        Activity screen = launch(app);
        TestMedia.until(() -> ((RecyclerView) screen.findViewById(R.id.recycler_trending)).getAdapter() != null);
        // Forty rounds of idling and 50 ms sleeps give loaders about two seconds to post images
        // before the screenshot.
        for (int i = 0; i < 40; i++) {
            TestMedia.until(() -> true);
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        print(root, "");
        // The bitmap takes the decor view's laid-out size; PNG is lossless, so quality 100 has no
        // effect.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
