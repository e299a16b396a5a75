/*
 * Drives the Science activity under Robolectric the way a user would: each test starts it from the
 * package's launcher intent, types a name and up to four marks, clicks its buttons or picks
 * options-menu items, then checks the toasts, text, visibility, focus and started intents that
 * follow. The helpers all work on the one activity built in launch, and launch runs again before
 * each test, so every test begins with results hidden and focus on the name field. The activity
 * reacts to a mark as soon as it is set, so the order of setText calls decides where focus goes.
 */
package com.PrineVex.bembbscutoffcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScienceTest {
	/** The Physics, Chemistry, Botany and Zoology fields, in that order. */
	private static final int[] MARKS = { R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5 };
	private Science science;
	private ResolveInfo launcher;

	/** Starts the app as Android does: from its package's MAIN/LAUNCHER intent. */
	@Before
	public void launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		launcher = pm.resolveActivity(intent, 0);
		// The class is loaded by the name the launcher resolves to, so if the manifest's launcher
		// is not Science, the cast on the next line throws and every test fails.
		Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views and
		// action bar exist before any test touches them.
		science = (Science) Robolectric.buildActivity(activity, intent).setup().get();
	}

	private TextView text(int id) {
		return (TextView) science.findViewById(id);
	}

	/** Picks an item of the options menu that Science inflates, as its window does. */
	private void select(int itemId) {
		Menu menu = new RoboMenu(science);
		// The menu must report true to be shown; its items come from the activity's own inflation
		// into this RoboMenu.
		assertTrue(science.onCreateOptionsMenu(menu));
		// Dispatching with the options-panel feature reaches the activity's item handling as a tap
		// on its window's menu would.
		science.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
	}

	private void enterMarks(String... marks) {
		text(R.id.editText1).setText("Asha");
		// Only as many mark fields as strings given are filled, so a shorter list leaves the later
		// fields as they were.
		for (int i = 0; i < marks.length; i++) {
			text(MARKS[i]).setText(marks[i]);
		}
		science.findViewById(R.id.button1).performClick();
	}

	@Test
	public void opensFromLauncherWithResultsHidden() {
		assertEquals(Science.class.getName(), launcher.activityInfo.name);
		assertNotNull(science.getSupportActionBar());
		assertEquals(View.GONE, text(R.id.textView10).getVisibility());
		assertEquals(View.GONE, text(R.id.textView12).getVisibility());
		assertEquals(View.GONE, text(R.id.textView15).getVisibility());
		assertTrue(text(R.id.editText1).hasFocus());
	}

	@Test
	public void threeDigitMarkMovesFocusAndMarkOver200IsCleared() {
		// Two digits leave focus where it was; the three digits of 150 next move it on.
		text(R.id.EditText2).setText("99");
		assertTrue(text(R.id.editText1).hasFocus());
		text(R.id.EditText2).setText("150");
		assertTrue(text(R.id.EditText3).hasFocus());
		// 200 is accepted and moves focus, so the upper limit is inclusive.
		text(R.id.EditText3).setText("200");
		assertTrue(text(R.id.EditText4).hasFocus());
		// A zero written with three digits also moves focus on.
		text(R.id.EditText4).setText("000");
		assertTrue(text(R.id.EditText5).hasFocus());
		text(R.id.EditText5).setText("120");
		assertTrue(science.findViewById(R.id.button1).hasFocus());

		for (int id : MARKS) {
			// Resetting for each field means a count of one shows that each over-limit mark raises
			// exactly one toast.
			ShadowToast.reset();
			text(id).setText("250");
			assertEquals("Please Enter your Mark 0 to 200 only", ShadowToast.getTextOfLatestToast());
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("", text(id).getText().toString());
			// The rejected field is emptied and keeps focus so the mark can be typed again.
			assertTrue(text(id).hasFocus());
		}
	}

	@Test
	public void calculateShowsQuarterOfSumOrAsksForEmptyOrUnparsableMark() {
		// Three marks leave Zoology empty, which stops the calculation with its own message and
		// keeps the results hidden.
		enterMarks("180", "160", "190");
		assertEquals("Please Enter your Mark All Fields", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.textView5).getText().toString());
		assertEquals(View.GONE, text(R.id.textView12).getVisibility());

		// A lone dot stays in the field but cannot be read as a number, so calculation stops with
		// the range message.
		enterMarks(".", "160", "190", "170");
		assertEquals(".", text(R.id.EditText2).getText().toString());
		assertEquals("Please Enter your Mark 0 to 200 only", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.textView5).getText().toString());
		assertEquals(View.GONE, text(R.id.textView12).getVisibility());

		// 180 + 160 + 190 + 170 = 700, and 700 / 4 gives the cut-off 175.0.
		enterMarks("180", "160", "190", "170");
		assertEquals("Hi Asha", text(R.id.textView4).getText().toString());
		assertEquals("Your MBBS Cut of is : 175.0", text(R.id.textView5).getText().toString());
		assertEquals("Hi Asha your \nPhysics = 180\nChemistry = 160\nBotony = 190\nZoology = 170\n"
				+ "Your MBBS Cut of is : 175.0", text(R.id.textView10).getText().toString());
		assertEquals(View.VISIBLE, text(R.id.textView12).getVisibility());
		assertEquals(View.VISIBLE, text(R.id.textView15).getVisibility());
	}

	@Test
	public void resetClearsFieldsAndResults() {
		enterMarks("180", "160", "190", "170");
		science.findViewById(R.id.imageButton1).performClick();
		for (int id : new int[] { R.id.editText1, R.id.EditText2, R.id.EditText3, R.id.EditText4,
				R.id.EditText5, R.id.textView4, R.id.textView5, R.id.textView10 }) {
			assertEquals("", text(id).getText().toString());
		}
		assertEquals(View.GONE, text(R.id.textView12).getVisibility());
		assertEquals(View.GONE, text(R.id.textView15).getVisibility());
		assertTrue(text(R.id.editText1).hasFocus());
	}

	@Test
	public void shareSendsSummaryThroughChooser() {
		enterMarks("180", "160", "190", "170");
		select(R.id.share_item);
		// Sharing starts a chooser rather than the send intent itself, so the send intent is read
		// from its EXTRA_INTENT.
		Intent chooser = shadowOf(science).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the same summary shown in textView10.
		assertEquals(text(R.id.textView10).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("BE/MBBS CUT OFF", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitAsksFirstAndYesGoesHome() {
		select(R.id.exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the dialog's posted work before its state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(science.isFinishing());

		select(R.id.exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes starts the home screen and finishes the activity, while No only closed the dialog.
		Intent home = shadowOf(science).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(science.isFinishing());
	}
}
