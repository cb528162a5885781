/*
 * Static fields that copy array resource ids from R once, when the class loads, so callers pick a
 * routine's lists by field name and no lookup happens later. Most routines have a titles array and
 * a descriptions array, and routines from 10 on also have an images array. Several fields are
 * aliases that hold the same id as another field, so both names open one resource.
 */
package app.common;

import com.milerex.sound.yoga.R;

/**
 * Array resource ids, and the preference screen XML, each pointing at the generated R.
 */
public abstract class ArrayIds {
    /**
     * Categories one and two each have a titles array and a links array; category three has titles
     * only.
     */
    public static int categoryOneTitles = R.array.categoryOneTitles;
    public static int categoryOneLinks = R.array.categoryOneLinks;
    public static int categoryTwoTitles = R.array.categoryTwoTitles;
    public static int categoryTwoLinks = R.array.categoryTwoLinks;
    public static int categoryThreeTitles = R.array.categoryThreeTitles;
    /**
     * Routines 0 to 7 have titles and descriptions but no images field.
     */
    public static int routine0_titles = R.array.routine0_titles;
    public static int routine0_descriptions = R.array.routine0_descriptions;
    public static int routine1_titles = R.array.routine1_titles;
    public static int routine1_descriptions = R.array.routine1_descriptions;
    public static int routine2_titles = R.array.routine2_titles;
    public static int routine2_descriptions = R.array.routine2_descriptions;
    public static int routine3_titles = R.array.routine3_titles;
    public static int routine3_descriptions = R.array.routine3_descriptions;
    public static int routine4_titles = R.array.routine4_titles;
    public static int routine4_descriptions = R.array.routine4_descriptions;
    public static int routine5_titles = R.array.routine5_titles;
    public static int routine5_descriptions = R.array.routine5_descriptions;
    public static int routine6_titles = R.array.routine6_titles;
    public static int routine6_descriptions = R.array.routine6_descriptions;
    public static int routine7_titles = R.array.routine7_titles;
    public static int routine7_descriptions = R.array.routine7_descriptions;
    /**
     * Routines 10 to 12 take their titles from the beginner, intermediate and advanced exercise
     * arrays rather than from arrays named after the routine, so routine10_titles and
     * R.array.beginnerExercises are one resource, and likewise for 11 and 12.
     */
    public static int routine10_titles = R.array.beginnerExercises;
    public static int routine10_descriptions = R.array.routine10_descriptions;
    public static int routine10_images = R.array.routine10_images;
    public static int routine11_titles = R.array.intermediateExercises;
    public static int routine11_descriptions = R.array.routine11_descriptions;
    public static int routine11_images = R.array.routine11_images;
    public static int routine12_titles = R.array.advancedExercises;
    public static int routine12_descriptions = R.array.routine12_descriptions;
    public static int routine12_images = R.array.routine12_images;
    /**
     * Routines 13 to 19 each have titles, descriptions and images; their titles arrays are also
     * reached through the weekday fields below.
     */
    public static int routine13_titles = R.array.routine13_titles;
    public static int routine13_descriptions = R.array.routine13_descriptions;
    public static int routine13_images = R.array.routine13_images;
    public static int routine14_titles = R.array.routine14_titles;
    public static int routine14_descriptions = R.array.routine14_descriptions;
    public static int routine14_images = R.array.routine14_images;
    public static int routine15_titles = R.array.routine15_titles;
    public static int routine15_descriptions = R.array.routine15_descriptions;
    public static int routine15_images = R.array.routine15_images;
    public static int routine16_titles = R.array.routine16_titles;
    public static int routine16_descriptions = R.array.routine16_descriptions;
    public static int routine16_images = R.array.routine16_images;
    public static int routine17_titles = R.array.routine17_titles;
    public static int routine17_descriptions = R.array.routine17_descriptions;
    public static int routine17_images = R.array.routine17_images;
    public static int routine18_titles = R.array.routine18_titles;
    public static int routine18_descriptions = R.array.routine18_descriptions;
    public static int routine18_images = R.array.routine18_images;
    public static int routine19_titles = R.array.routine19_titles;
    public static int routine19_descriptions = R.array.routine19_descriptions;
    public static int routine19_images = R.array.routine19_images;
    /**
     * Routines 28 to 34 follow the same pattern of three arrays per routine.
     */
    public static int routine28_titles = R.array.routine28_titles;
    public static int routine28_descriptions = R.array.routine28_descriptions;
    public static int routine28_images = R.array.routine28_images;
    public static int routine29_titles = R.array.routine29_titles;
    public static int routine29_descriptions = R.array.routine29_descriptions;
    public static int routine29_images = R.array.routine29_images;
    public static int routine30_titles = R.array.routine30_titles;
    public static int routine30_descriptions = R.array.routine30_descriptions;
    public static int routine30_images = R.array.routine30_images;
    public static int routine31_titles = R.array.routine31_titles;
    public static int routine31_descriptions = R.array.routine31_descriptions;
    public static int routine31_images = R.array.routine31_images;
    public static int routine32_titles = R.array.routine32_titles;
    public static int routine32_descriptions = R.array.routine32_descriptions;
    public static int routine32_images = R.array.routine32_images;
    public static int routine33_titles = R.array.routine33_titles;
    public static int routine33_descriptions = R.array.routine33_descriptions;
    public static int routine33_images = R.array.routine33_images;
    public static int routine34_titles = R.array.routine34_titles;
    public static int routine34_descriptions = R.array.routine34_descriptions;
    public static int routine34_images = R.array.routine34_images;
    /**
     * Routines 20 to 27 have only an images field here, with no titles or descriptions of their
     * own.
     */
    public static int routine20_images = R.array.routine20_images;
    public static int routine21_images = R.array.routine21_images;
    public static int routine22_images = R.array.routine22_images;
    public static int routine23_images = R.array.routine23_images;
    public static int routine24_images = R.array.routine24_images;
    public static int routine25_images = R.array.routine25_images;
    public static int routine26_images = R.array.routine26_images;
    public static int routine27_images = R.array.routine27_images;
    /**
     * Monday to Sunday hold the same ids as routine13_titles to routine19_titles, in that order.
     * Pointing one set at a new array without the other makes a weekday and its routine show
     * different lists.
     */
    public static int mondayExercises = R.array.routine13_titles;
    public static int tuesdayExercises = R.array.routine14_titles;
    public static int wednesdayExercises = R.array.routine15_titles;
    public static int thursdayExercises = R.array.routine16_titles;
    public static int fridayExercises = R.array.routine17_titles;
    public static int saturdayExercises = R.array.routine18_titles;
    public static int sundayExercises = R.array.routine19_titles;
    public static int advancedExerciseSets = R.array.a;
    public static int basicExerciseSets = R.array.b;
	    
	/**
	 * 2132213764 is 0x7f170004.
	 */
	public static int arrayId = 2132213764;
	/**
	 * Comes from R.xml, not R.array, so it must go where an XML resource is expected, such as when
	 * inflating a preference screen.
	 */
	public static int preferences = R.xml.preferences;
}
