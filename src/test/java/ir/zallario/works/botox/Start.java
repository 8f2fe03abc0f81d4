/*
 * Builds Main under Robolectric, lets its held background task and a second of posted main-thread
 * work run, then draws the whole window into a bitmap and saves it as a PNG.
 */
package ir.zallario.works.botox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: Robolectric builds Main as the launcher does and writes its window to
 * target/main.png. Background work waits until the first frame is laid out, as on a device, where
 * that takes far less than ResultView's 100 ms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		background.runAll();
		// One simulated second covers ResultView's 100 ms delay and anything the task posts back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View window = main.getWindow().getDecorView();
		// Ends the drawables' state animations, such as the ticking box's, as a device's frames would.
		window.jumpDrawablesToCurrentState();
		// createBitmap throws if the window has not been laid out to a nonzero size.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The target directory is resolved against the working directory and must already exist,
		// or the stream cannot be opened.
		try (FileOutputStream out = new FileOutputStream(new File("target/main.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
