/*
 * Gathers shared key codes for input handling and the fixed texts shown on the help, about and
 * level-complete screens. The digit, star and hash codes equal the character codes of '0' to '9',
 * '*' and '#', which are the standard MIDP Canvas key numbers. The negative codes are
 * device-specific values for the direction, select, soft and clear keys. The texts are mutable
 * public statics, so any class can replace them at runtime.
 */
package com.dortavex.SuperBikeRace;

public class Constants {
    /**
     * LevelSelection.keyPressed compares raw key codes with these negative values directly,
     * without mapping them through game actions.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY =  -5;
    public static final int RIGHT_SOFT_KEY =  -7;
    public static final int LEFT_SOFT_KEY =  -6;
    /**
     * Values 48 to 57 are the character codes of '0' to '9', so ONE_KEY - ZERO_KEY gives the digit
     * 1.
     */
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY =35;
    public static final int CLEAR_KEY = -8;
    
   
    public static String privacy_Policy = "http://vendor.example/privacypolicy.html";
    public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
    public static String disclaimer = "This game is developed purely for fun by Example Studio.";
    /**
     * The parts are joined with single spaces into one line, with no line breaks between the
     * numbered items.
     */
    public static String helpText = "Control" + " "
            + "1. Press/Touch Up on the screen to jump to up road" + " "
            + "2. Press/Touch Down on the screen to jump to Down road. ";
    public static String gameStory = "Stunt Car race is a racing game here you have to Drive a "
            + "special car it can jump to the next road by flying. "
            + "Here you are a stunt men and You have to win a long race"
            + " and increase your score  . Be care full so many hurdles are there on the road so drive"
            + " that car very carefully else you can lose your favorite car.";
    /**
     * Holds the level-complete messages, one per entry: ten entries in all, and every entry after
     * the first has the same text.
     */
    public static String levelUpText[] = {
        "Level Successfully Completed.collect the coins and fule and try to complete race to  Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen.",
        "Level Successfully Completed.Destroy only enemy ships and achive 100 points for the Next level.Press any key / Touch on screen." };
}
