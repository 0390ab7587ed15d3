/*
 * Robolectric tests for the SDK's UI helpers: list and exit dialogs, toasts, the large image
 * dialog and its placement, and the video icon and its hit tests. A config that cannot be read is
 * expected to show a list dialog.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.a.a.a.a.share.ScreenHelper;
import com.a.a.a.a.ui.ImageDialog;
import com.ads.core.AdController;
import com.ads.store.AdInfoStore;
import com.obveVio.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends SdkTestSupport {

	/** An activity whose package has lost its assets. */
	public static class NoAssetsActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			// With getAssets returning null, no asset can be read through this activity.
			return null;
		}
	}

	private static ListView listOf(AlertDialog dialog) {
		// Returns the view that the dialog holds through its shadow, cast to ListView, so it is
		// only meant for list dialogs.
		return (ListView) shadowOf(dialog).getView();
	}

	@Test
	public void showAlertDialogListsItsTextAndAnItemClickDismissesIt() throws Exception {
		start();
		GameSdkFacade.showAlertDialog("Level 3 unlocked");
		idle();
		AlertDialog dialog = (AlertDialog) shownDialog();
		assertEquals("Level 3 unlocked", listOf(dialog).getAdapter().getItem(0));
		// Clicking row 0, which holds the given text, must dismiss the dialog at once, before any
		// idle.
		shadowOf(listOf(dialog)).performItemClick(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void toastsShowTheirText() throws Exception {
		start();
		GameSdkFacade.toast("one");
		idle();
		assertEquals("one", ShadowToast.getTextOfLatestToast());
		// The extra position and duration arguments still show the same text.
		GameSdkFacade.toast("two", "3", 5);
		idle();
		assertEquals("two", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showLargeIconPlacesTheImageAndItsClickAsksForTheAdOfItsCode() throws Exception {
		start();
		noCooldowns();
		GameSdkFacade.showLargeIcon("large_icon", "2", 50, 100, 360, 200);
		idle();
		ImageDialog dialog = (ImageDialog) shownDialog();
		Point screen = ScreenHelper.getInstance().getScreenSize();
		// Sizes scale from a 1280x720 layout. On a 1920x1080 screen, width 360 becomes
		// 360*1920/1280 = 540 and height 200 becomes 200*1080/720 = 300.
		int width = 360 * screen.x / 1280;
		int height = 200 * screen.y / 720;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		assertEquals(width, lp.width);
		assertEquals(height, lp.height);
		// x is the percent of the free width, 50*(1920-540)/100 = 690. y puts the image against
		// the bottom, 1080-300 = 780.
		assertEquals((int) (50 * (screen.x - width) / 100d), lp.x);
		assertEquals(screen.y - height, lp.y);
		// Hiding and showing again must keep the computed width.
		dialog.hide();
		dialog.show();
		assertEquals(width, dialog.getWindow().getAttributes().width);
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		ImageView image = (ImageView) layout.getChildAt(0);
		assertTrue(image.getDrawable() != null);
		AdShowTest.Recorder recorder = new AdShowTest.Recorder();
		AdManager.adListener = recorder;
		image.performClick();
		idle();
		// The image click is expected to start an ad and report onPlaying with kind 1.
		assertEquals("playing 1;", recorder.calls.toString());
	}

	@Test
	public void aShownVideoIconIsHitOnlyInsideItUntilHidden() throws Exception {
		start();
		GameSdkFacade.showVideoIcon("icons", "video_icon.png", 100, 200, 80, 60, false);
		idle();
		ImageView icon = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(icon.getDrawable() != null);
		// For an 80x60 icon at 100,200, the points 70,180 and 139,229 must hit, while 141 on x and
		// 231 on y must miss, which fixes the hit box's edges.
		assertTrue(GameSdkFacade.checkVideoIconClick(70, 180));
		assertFalse(GameSdkFacade.checkVideoIconClick(141, 200));
		assertTrue(GameSdkFacade.checkVideoIconClickDouble(139, 229));
		assertFalse(GameSdkFacade.checkVideoIconClickAttention(100, 231, "Game"));
		GameSdkFacade.hiddenVideoIcon();
		idle();
		// After hiddenVideoIcon, even the icon's own point no longer hits.
		assertFalse(GameSdkFacade.checkVideoIconClick(100, 200));
	}

	@Test
	public void aMissingConfigFileShowsItsListDialog() throws Exception {
		set(AdController.class, "currentActivity", Robolectric.buildActivity(NoAssetsActivity.class).setup().get());
		// The controller's current activity has no assets, so reloading the config must show a
		// list dialog whose first item starts with ad_config.properties.
		AdInfoStore.reloadConfig(true);
		idle();
		assertTrue(((String) listOf((AlertDialog) shownDialog()).getAdapter().getItem(0)).startsWith("ad_config.properties"));
	}

	@Test
	public void theExitDialogsCancelKeepsTheGameRunning() throws Exception {
		start();
		GameSdkFacade.showExitDialog(activity, "Leave the game?");
		idle();
		AlertDialog dialog = (AlertDialog) shownDialog();
		assertEquals("Leave the game?", shadowOf(dialog).getMessage());
		// The negative button closes the exit dialog and must leave the activity unfinished.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shownDialog());
		assertFalse(activity.isFinishing());
	}
}
