/*
 * Runs PlayerSession under JUnit; on failure prints failures and exits 1, else 0.
 */
package standin.player;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Stand-in for the Unity player, which can't be had here: it starts the app under Robolectric
 * (SWApplication, then the manifest's launcher activity, which starts YQActivity as the game's
 * activity) against the back-end stand-in, and drives com.ralvotor.sdk.UnityInterface from
 * commands read on standard input, one a line.
 * See README for the commands.
 */
public class UnityPlayerConsole {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(PlayerSession.class);
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
