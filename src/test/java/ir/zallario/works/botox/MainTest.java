/*
 * Robolectric tests that build the Main activity, and once a Splash2 activity, with native
 * graphics, then drive them by clicks and check views, shadows and the shared Static fields. Each
 * test starts from start, which clears the loaded values in Static and builds a fresh, resumed
 * Main, so no test depends on another's state. Page checks go through assertPage, and the dialog
 * tests go through openDeveloperDialog, which first switches to the about page so its button is on
 * screen.
 */
package ir.zallario.works.botox;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

	private Main main;

	@Before
	public void start() {
		// Static outlives a test, so each start must load the assets itself.
		Static.RES_VALUE1 = Static.RES_VALUE21 = Static.RES_VALUE22 = null;
		// setup takes the activity through create, start and resume and makes it visible, so the
		// pages and footer are inflated and laid out before any test runs.
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Checks that only the given page is VISIBLE and every other is GONE, and that only the given
	 * label has the base_white background while the rest have base_black. pages and labels are
	 * paired by index, so a new page must be added to both arrays at the same position.
	 */
	private void assertPage(View shown, TextView label) {
		View[] pages = {main.content_result, main.content_learn, main.content_about};
		TextView[] labels = {main.footer_result, main.footer_learn, main.footer_about};
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i] == shown ? View.VISIBLE : View.GONE, pages[i].getVisibility());
			assertEquals(labels[i] == label ? R.drawable.base_white : R.drawable.base_black,
					shadowOf(labels[i].getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void startsOnTheResultsPageInPortrait() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertPage(main.content_result, main.footer_result);
	}

	@Test
	public void eachFooterLabelShowsItsPageAlone() {
		// Visiting every label and ending back on results shows that each click also hides the
		// page and resets the label that were shown before it.
		main.footer_learn.performClick();
		assertPage(main.content_learn, main.footer_learn);
		main.footer_about.performClick();
		assertPage(main.content_about, main.footer_about);
		main.footer_result.performClick();
		assertPage(main.content_result, main.footer_result);
	}

	@Test
	public void optionsMenuHoldsSettings() {
		// The action bar is looked up by the framework's own id, and the cast fails if the view
		// found there is not a Toolbar.
		int actionBar = main.getResources().getIdentifier("action_bar", "id", "android");
		Menu menu = ((Toolbar) main.getWindow().getDecorView().findViewById(actionBar)).getMenu();
		assertEquals(main.getString(R.string.menu_settings), menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void splashShowsTheResultsPageWithItsPreviewsFilled() {
		// Main in start has already filled these, so they are cleared again to make Splash2 load
		// the values itself.
		Static.RES_VALUE1 = Static.RES_VALUE21 = Static.RES_VALUE22 = null;
		Splash2 splash = Robolectric.buildActivity(Splash2.class).setup().get();
		// Only the first child of the content frame is read, so the splash's content view must be
		// a ResultView placed directly in it.
		ResultView result = (ResultView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(result.ui_preview_before_content_value1.getDrawable());
		assertNotNull(result.ui_preview_after_content_value1.getDrawable());
		assertNotNull(result.ui_preview_after_content_value21.getDrawable());
		assertNotNull(result.ui_preview_after_content_value22.getDrawable());
	}

	@Test
	public void learnPageLoadsItsAssetWithJavaScriptOn() throws Exception {
		main.footer_learn.performClick();
		WebView web = (WebView) main.content_learn.findViewWithTag("out");
		assertTrue(web.isShown());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(Static.RES_LEARN, shadowOf(web).getLastLoadedUrl());
		// Opening the asset throws if it is not packaged, and the throws clause turns that into a
		// failed test.
		main.getAssets().open("learn/" + Static.RES_LEARN_NAME).close();
	}

	@Test
	public void aboutPageShowsTheAboutTextOrKeepsTheLayoutsText() {
		main.footer_about.performClick();
		// Runs posted layout work so the text view has been measured and its height can be
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		TextView out = (TextView) main.content_about.findViewWithTag("out");
		assertTrue(out.getHeight() > 0);
		String text = out.getText().toString();
		assertTrue(text, text.contains("This app shows how a face may look before and after treatment."));
		assertFalse(text, text.contains("<"));

		// With no about text loaded, a new AboutView keeps its layout's text, which must equal the
		// app name.
		Static.RES_ABOUT = null;
		AboutView about = new AboutView(main);
		assertEquals(main.getString(R.string.app_name), ((TextView) about.findViewWithTag("out")).getText().toString());
	}

	private Dialog openDeveloperDialog() {
		main.footer_about.performClick();
		main.content_about.findViewWithTag("developer").performClick();
		// Returns the most recently shown dialog, so calling this twice returns the newer one.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void developerButtonOpensANewDialogEachTime() {
		Dialog first = openDeveloperDialog();
		assertTrue(first.isShowing());
		assertEquals("درباره برنامه نویس", shadowOf(first).getTitle().toString());
		assertNotNull(first.findViewById(R.id.dlg_sp));
		Dialog second = openDeveloperDialog();
		assertNotSame(first, second);
		assertTrue(second.isShowing());
	}

	@Test
	public void everyDialogLinkStartsItsView() {
		Dialog dialog = openDeveloperDialog();
		int[] ids = {R.id.dlg_hossainkh, R.id.dlg_blog, R.id.dlg_site, R.id.dlg_hco,
				R.id.dlg_email, R.id.dlg_email2, R.id.dlg_sms, R.id.dlg_cando};
		String[] uris = {"http://blog.example", "http://blog.example", "http://company.example", "http://company.example",
				"mailto:info@company.example", "mailto:developer@mail.example", "sms:5550100", "http://partner.example"};
		for (int i = 0; i < ids.length; i++) {
			dialog.findViewById(ids[i]).performClick();
			// Each call takes the next queued intent, so a link that starts nothing leaves null
			// here and the test fails.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(uris[i], started.getDataString());
		}
	}

	@Test
	public void appFontReachesTheFooterEveryPageAndTheDialog() {
		// The font is loaded while Main starts, and assertSame below requires that exact instance
		// rather than an equal typeface.
		assertNotNull(Static.RES_FONT);
		TextView[] texts = {main.footer_result, main.footer_learn, main.footer_about,
				(TextView) main.content_about.findViewWithTag("out"), (TextView) main.content_about.findViewWithTag("developer"),
				main.content_result.ui_showbefore, main.content_result.ui_preview_before_mark, main.content_result.ui_preview_after_mark,
				main.content_result.ui_selector_value1_title, main.content_result.ui_selector_value1_percent,
				main.content_result.ui_selector_value2_title, main.content_result.ui_selector_value2_percent};
		for (TextView text : texts) {
			assertSame(Static.RES_FONT, text.getTypeface());
		}
		Dialog dialog = openDeveloperDialog();
		// This list is not the link list above: it adds dlg_developer and dlg_connect and leaves
		// out dlg_cando.
		int[] ids = {R.id.dlg_developer, R.id.dlg_hossainkh, R.id.dlg_connect, R.id.dlg_site,
				R.id.dlg_blog, R.id.dlg_email, R.id.dlg_email2, R.id.dlg_sms};
		for (int id : ids) {
			assertSame(Static.RES_FONT, ((TextView) dialog.findViewById(id)).getTypeface());
		}
	}
}
