/*
 * Holds the game's fixed display text as public static strings: a policy link, an about line, the
 * control instructions, the story blurb and the messages shown when a level is finished. None of
 * the fields are final, so any class can replace a value at run time.
 */
package com.dortavex.SuperBikeRace;

public final class GameText {

    public static String privacyPolicyUrl = "http://brightfield.example/privacypolicy.html";

    public static String aboutText = "This game is developed purely for fun by Brightfield Studio.";

    /**
     * The four steps are joined into one string with no newline characters, and each step except
     * the last ends in " !".
     */
    public static String controlsHelp =
            " 1. Press/Touch Up on the screen to UP . !"
            + " 2. Press/Touch Down on the screen to Down . !"
            + " 3. Press/Touch Left on the screen to Move Left . !"
            + " 4. Press/Touch Right on the screen to Move Right .";

    /**
     * One continuous paragraph built from four concatenated pieces.
     */
    public static String storyText = "Terror in city -  Do you love being brutal .?  I know you answer is no in real life , "
            + "But you can enjoy the feeling of being brutal by playing TERROR IN CITY.In this game you are the bike rider of killer bike.  "
            + "And your target is collect the as many score as possible by killing other bikers , "
            + "Car driver , Walking people  . So Enjoy the game.";

    /**
     * Holds ten entries indexed from zero. Only the first gives a different hint, and reading
     * index 10 or higher throws ArrayIndexOutOfBoundsException.
     */
    public static String[] levelCompleteMessages = {
        "Level Successfully Completed.collect the enegery and fule and try to complete to  Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen."
    };
}
