/*
 * Holds fixed display strings as public static fields: a privacy-policy address, a credit line,
 * control instructions, a game description and per-level completion messages. The class only
 * stores text and has no methods. Because the fields are not final, any code can replace a string
 * at run time.
 */
package com.dortavex.SuperBikeRace;

public final class GameTexts {

        /**
         * The address is a plain string, not a parsed URL, so nothing checks its format until a
         * caller opens it.
         */
        public static String privacyPolicyUrl = "http://developer.example/privacypolicy.html";

        public static String developerCredit = "This game is developed purely for fun by Example Games.";

        public  static String controlsText = "Control 1. Press/Touch Up on the screen to jump to up road 2. Press/Touch Down on the screen to jump to Down road. ";

        /**
         * The second line is joined with the empty string "", which adds nothing to the
         * description.
         */
        public static String gameDescription = "Jungle race is a dangerous race it can jump to the next Jungle by flying."+
                                            "In this game a you are  Lion that Jungle and need to cross the different horror places in each level."+"";


        /**
         * Ten messages: the first asks the player to collect coins and fuel, and the other nine
         * are identical. The trailing comma after the last entry is legal in a Java array
         * initializer and adds no element.
         */
        public static String[] levelCompleteMessages = {
"Level Successfully Completed.collect the coins and fule and try to complete race to  Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",

"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
"Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",

};
}
