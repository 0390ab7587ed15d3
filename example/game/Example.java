/*
 * Drives the SDK under Robolectric the way a game would. play builds a GameActivity, makes the two
 * start-up calls, then passes each input line that is neither blank nor starting with # to run.
 * run sends a line either to tap or to call; call picks a static method by name and word count
 * through reflection. settle then advances the main looper and opens any activities that were
 * started, and see prints new toasts, the showing dialog and the front screen's texts. Every step
 * shares game and front: front follows the last activity launched and falls back to game once that
 * activity finishes.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.GameSdkFacade;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the Unity game's part under Robolectric: starts the SDK as a game does, then makes the calls
 * read from standard input, one a line ("name arg..." on GameSdkFacade, "PaymentBridge.name arg...",
 * or "tap TEXT"), and after each prints what a player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Passed by convert for every parameter that is neither a primitive nor a String.
	 */
	private Activity game;
	/**
	 * The activity whose window see prints and tap searches when no dialog is showing; settle
	 * updates it.
	 */
	private Activity front;
	/**
	 * How many toasts have been printed so far, so that see reports only new ones.
	 */
	private int toasts = 0;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Example.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		// setup() takes the activity through create, start and resume, so its window and content
		// view exist before the SDK draws on it.
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		front = game;
		// These go through run so that their output is printed like any input line.
		run("init activity");
		run("setHandleName activity Example");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank() && !line.startsWith("#")) {
				run(line.trim());
			}
		}
	}

	private void run(String line) throws Exception {
		System.out.println("> " + line);
		try {
			if (line.startsWith("tap ")) {
				// Quotes are dropped, so tap "Watch video" looks for the text Watch video.
				tap(line.substring(4).replace("\"", ""));
			} else {
				Object answer = call(line);
				if (answer != null) {
					System.out.println("  returns " + answer);
				}
			}
			// Skipped when the call throws, since the catch comes first; see below still runs in
			// both cases.
			settle();
		} catch (Exception e) {
			// Method.invoke wraps the SDK's own exception, so its cause is printed when there is
			// one.
			System.out.println("  error: " + (e.getCause() != null ? e.getCause() : e));
		}
		see();
	}

	/** Calls the overload with as many parameters as the line has words, as Unity's CallStatic would. */
	private Object call(String line) throws Exception {
		List<String> words = new ArrayList<String>();
		// A quoted run counts as one word without its quotes, and any other run of non-spaces is a
		// word. For example, setName "Big Game" 3 gives setName, Big Game and 3.
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
		while (m.find()) {
			words.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		String name = words.remove(0);
		Class<?> type = name.startsWith("PaymentBridge.") ? selredex.PaymentBridge.class : GameSdkFacade.class;
		// With no dot, indexOf returns -1 and substring(0) keeps the whole name.
		name = name.substring(name.indexOf('.') + 1);
		Method best = null;
		int bestScore = -1;
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == words.size()) {
				int score = 0;
				for (int i = 0; i < words.size(); i++) {
					// One point for each argument where a number-looking word meets a primitive
					// parameter, or another word meets a non-primitive one. For example, show 3
					// scores 1 against show(int) and 0 against show(String). Because the test is a
					// strict >, the first overload found wins a tie.
					boolean number = words.get(i).matches("-?[0-9.]+");
					score += number == method.getParameterTypes()[i].isPrimitive() ? 1 : 0;
				}
				if (score > bestScore) {
					best = method;
					bestScore = score;
				}
			}
		}
		if (best == null) {
			throw new NoSuchMethodException(type.getSimpleName() + "." + name + " with " + words.size() + " arguments");
		}
		Object[] args = new Object[words.size()];
		for (int i = 0; i < args.length; i++) {
			args[i] = convert(words.get(i), best.getParameterTypes()[i]);
		}
		// The null target means only static methods can be called this way.
		return best.invoke(null, args);
	}

	private Object convert(String word, Class<?> type) {
		// A badly formed number throws NumberFormatException here, and run prints it as an error.
		if (type == int.class) return Integer.parseInt(word);
		if (type == float.class) return Float.parseFloat(word);
		// Any word other than true, in any case, becomes false.
		if (type == boolean.class) return Boolean.parseBoolean(word);
		if (type == String.class) return word;
		// Any other parameter type, such as Activity or Context, gets the game activity.
		return game;
	}

	/** Lets the main looper and the SDK's threads (posts, 1-2 s locks) run, and opens started screens. */
	private void settle() throws Exception {
		// 22 rounds give background threads 2.2 s of real time, while the main looper advances by
		// the same 2.2 s of virtual time.
		for (int i = 0; i < 22; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// The array is built before the loop, so an activity that becomes front during this pass
		// is not checked for started intents until the next settle.
		for (Activity from : new Activity[] { game, front }) {
			for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null;) {
				// Intents without a component, such as DefaultAdapter's link view intent, cannot
				// be built here and are only printed.
				if (intent.getComponent() != null) {
					front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				} else {
					System.out.println("  opens " + intent);
				}
			}
		}
		if (front.isFinishing()) {
			front = game;
		}
	}

	private Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog that has already been dismissed, so only one that is
		// still showing counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void see() {
		// shownToastCount counts every toast since the test began, so comparing it with toasts
		// finds new ones.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<String> texts = new ArrayList<String>();
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), texts, null);
			System.out.println("  dialog: " + String.join(" | ", texts));
		}
		texts.clear();
		collect(front.getWindow().getDecorView(), texts, null);
		System.out.println("  screen (" + front.getClass().getSimpleName() + "): " + String.join(" | ", texts));
	}

	/** Gathers the texts shown under a view; with a text to find, returns the view that shows it. */
	private View collect(View view, List<String> texts, String find) {
		// An invisible or gone view hides its whole subtree, so none of its texts are collected or
		// tapped.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// List items are read as each item's toString, not from child views, and the children of
		// an AdapterView are never walked.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				String item = String.valueOf(list.getItemAtPosition(i));
				texts.add(item);
				if (item.equals(find)) {
					shadowOf(list).performItemClick(i);
					return list;
				}
			}
			return null;
		}
		// Buttons are TextViews, so their labels are both listed and tappable; empty texts are
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
			if (((TextView) view).getText().toString().equals(find)) {
				view.performClick();
				return view;
			}
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// Only an image that has a drawable is listed, as a placeholder.
			texts.add("[image]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The walk is depth-first in child order, and the first match stops it.
				View found = collect(((ViewGroup) view).getChildAt(i), texts, find);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the button, list item or view with this text in front. */
	private void tap(String text) {
		// A showing dialog covers the screen, so only its views can be tapped.
		View root = dialog() != null ? dialog().getWindow().getDecorView() : front.getWindow().getDecorView();
		if (collect(root, new ArrayList<String>(), text) == null) {
			System.out.println("  nothing shows \"" + text + "\"");
		}
	}
}
