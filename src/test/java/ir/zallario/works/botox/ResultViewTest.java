/*
 * Robolectric tests for the results page of a freshly built Main: its two sliders, the show-before
 * box, the tap that swaps previews, and the Value objects in Static that feed them. The AsyncTask
 * executor is replaced by a paused one before Main is built, so ResultView's delayed task stays
 * queued until a test runs it. Tests that never run it see the box unticked. Images are told apart
 * by a single pixel, not by drawable identity.
 */
package ir.zallario.works.botox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultViewTest {

	private final PausedExecutorService background = new PausedExecutorService();
	private Main main;
	private ResultView result;

	@Before
	public void start() {
		// ResultView's 100 ms task waits here until a test lets it run.
		ShadowPausedAsyncTask.overrideExecutor(background);
		main = Robolectric.buildActivity(Main.class).setup().get();
		result = main.content_result;
	}

	/**
	 * Reads the pixel at (100, 100) of the shown bitmap, so the drawable must be a BitmapDrawable
	 * at least 101 pixels in each direction.
	 */
	private int pixelOf(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(100, 100);
	}

	/**
	 * Decodes the asset afresh and reads the same pixel, so a match means the view shows that
	 * asset's image.
	 */
	private int pixelOf(String asset) throws Exception {
		try (InputStream in = main.getAssets().open(asset)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap.getPixel(100, 100);
		}
	}

	private void assertShown(boolean before, boolean blank, boolean after) {
		assertEquals(before ? View.VISIBLE : View.GONE, result.ui_preview_before.getVisibility());
		assertEquals(blank ? View.VISIBLE : View.GONE, result.ui_preview_blank.getVisibility());
		assertEquals(after ? View.VISIBLE : View.GONE, result.ui_preview_after.getVisibility());
	}

	@Test
	public void feelingSliderPicksTheImageOfItsStep() throws Exception {
		// Step 3 expects the 15 image and 33%, and step 9 the 45 image and 100%. The last test
		// treats 9 as the last step, since step 10 gives the same slide.
		result.ui_selector_value1_slider.setProgress(3);
		assertEquals(pixelOf("feeling/feeling15.jpg"), pixelOf(result.ui_preview_after_content_value1));
		assertEquals("33%", result.ui_selector_value1_percent.getText().toString());
		result.ui_selector_value1_slider.setProgress(9);
		assertEquals(pixelOf("feeling/feeling45.jpg"), pixelOf(result.ui_preview_after_content_value1));
		assertEquals("100%", result.ui_selector_value1_percent.getText().toString());
		assertEquals(pixelOf("feeling/feeling0.jpg"), pixelOf(result.ui_preview_before_content_value1));
	}

	@Test
	public void peelingSliderSetsTheOverlaysAlpha() {
		// At 50 the two after overlays get alpha 32 and 127. At 99 they get 54 and 252, and 99 is
		// shown as 100%. The before overlays stay at their start alphas, 10 and 0.
		result.ui_selector_value2_slider.setProgress(50);
		assertEquals(32, result.ui_preview_after_content_value21.getDrawable().getAlpha());
		assertEquals(127, result.ui_preview_after_content_value22.getDrawable().getAlpha());
		assertEquals("50%", result.ui_selector_value2_percent.getText().toString());
		result.ui_selector_value2_slider.setProgress(99);
		assertEquals(54, result.ui_preview_after_content_value21.getDrawable().getAlpha());
		assertEquals(252, result.ui_preview_after_content_value22.getDrawable().getAlpha());
		assertEquals("100%", result.ui_selector_value2_percent.getText().toString());
		assertEquals(10, result.ui_preview_before_content_value21.getDrawable().getAlpha());
		assertEquals(0, result.ui_preview_before_content_value22.getDrawable().getAlpha());
	}

	@Test
	public void showBeforeIsTickedByItselfAndSizesTheBoxes() throws Exception {
		assertFalse(result.ui_showbefore.isChecked());
		// Runs the held task, then idles the main looper so the task's result is delivered and the
		// box gets ticked.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(result.ui_showbefore.isChecked());
		assertShown(true, true, true);
		int width = result.ui_preview.getWidth(), height = result.ui_preview.getHeight();
		// The before and after boxes each take half of the width the blank spacer leaves and keep
		// a 339 by 456 shape. For example, a 1080 wide preview with a 20 wide spacer gives 530,
		// and 530 * 456 / 339 = 712 high.
		int half = (width - result.ui_preview_blank.getLayoutParams().width) / 2;
		for (ViewGroup content : new ViewGroup[] {result.ui_preview_before_content, result.ui_preview_after_content}) {
			assertEquals(half, content.getLayoutParams().width);
			assertEquals(half * 456 / 339, content.getLayoutParams().height);
		}

		// Unticked, the full width gives a box taller than the preview, so it is fitted to the height.
		result.ui_showbefore.setChecked(false);
		assertShown(false, false, true);
		assertTrue(width * 456 / 339 > height);
		assertEquals(height, result.ui_preview_after_content.getLayoutParams().height);
		assertEquals(height * 339 / 456, result.ui_preview_after_content.getLayoutParams().width);
	}

	@Test
	public void tapSwapsThePreviewsUnlessShowBeforeIsTicked() {
		assertShown(false, false, true);
		// Without show-before, each tap swaps between the after view alone and the before view
		// alone, and moving a slider brings the after view back.
		result.ui_preview.performClick();
		assertShown(true, false, false);
		result.ui_preview.performClick();
		assertShown(false, false, true);
		result.ui_preview.performClick();
		result.ui_selector_value1_slider.setProgress(4);
		assertShown(false, false, true);

		result.ui_showbefore.setChecked(true);
		// With show-before ticked, a tap leaves all three views shown.
		result.ui_preview.performClick();
		assertShown(true, true, true);
	}

	@Test
	public void opacitySlidesClampToTheirEnds() {
		Value peeling = Static.RES_VALUE21;
		// Index -1 gives the start alpha and index 100 the last alpha, 54, so indexes out of range
		// clamp to the ends.
		assertEquals(10, peeling.getOld().getAlpha());
		assertEquals(10, peeling.getSlide(-1).getAlpha());
		assertEquals(54, peeling.getSlide(100).getAlpha());

		// With no steps there is no slide and the old drawable is fully transparent. A missing
		// asset gives null for both instead of throwing.
		ValueOppacity empty = ValueMaker.makeOppacitySlide(main, 10, 55, 0, "peeling/peeling.png");
		assertNull(empty.getSlide(0));
		assertEquals(0, empty.getOld().getAlpha());

		ValueOppacity missing = ValueMaker.makeOppacitySlide(main, 10, 55, 100, "peeling/missing.png");
		assertNull(missing.getSlide(0));
		assertNull(missing.getOld());
	}

	@Test
	public void imageSlidesGiveTheLastPastTheEndAndNoneBeforeTheStart() {
		Value feeling = Static.RES_VALUE1;
		// Past the end, the last slide object itself is returned. Before the start, or with no
		// slides at all, the result is null.
		assertSame(feeling.getSlide(9), feeling.getSlide(10));
		assertNull(feeling.getSlide(-1));
		assertNull(new ValueSlide().getSlide(0));
	}
}
