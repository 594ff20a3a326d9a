// Stands in for a person at the phone: plays the steps given on the command line.
package com.dalsadex.braincrack.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game from the command line: starts it and performs the steps of -Dsteps, separated by
 * ';', printing the status after the start and after each step. Its name keeps it out of the
 * normal test run; it runs when named: mvn -q test -Dtest=Play -Dsteps='tap hint;back'
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        GameDriver driver = GameDriver.start();
        System.out.println("start -> " + driver.status());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) driver.step(step);
        }
    }
}
