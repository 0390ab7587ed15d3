package game;

import android.app.Activity;

/**
 * Stands for the Unity game's activity, which the SDK draws its ads, icons and dialogs over.
 */
public class GameActivity extends Activity {
}
