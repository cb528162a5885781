/*
 * Builds lists of SoundItem entries by group and keeps shared static slots for five MediaPlayer
 * objects, a queue and a selected index. Each get method allocates a new ArrayList, stores it in
 * its matching static field and returns that same list, so a field is null until its getter first
 * runs and points to a new list after every later call. Full entries use the seven-argument
 * SoundItem form with three parallel arrays, while the group list uses the two-argument form.
 */
package app.sounds;

import android.media.MediaPlayer;

import app.common.DrawableIds;
import app.common.StyleIds;
import app.model.SoundItem;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it is used through the class name and never instantiated.
 */
public abstract class SoundCatalog {

    /**
     * Starts at 0; no method in this class reads or changes it.
     */
    public static int selectedIndex = 0;

    /**
     * These list fields are raw-typed and null until the matching get method runs, so code reading
     * them directly must cast elements to SoundItem and handle null.
     */
    public static ArrayList rainSounds;
    public static ArrayList natureSounds;
    public static ArrayList nightSounds;
    public static ArrayList musicSounds;

    public static ArrayList relaxingSounds;

    public static ArrayList melodySounds;

    /**
     * This class never assigns any of the five players, so each stays null unless set from
     * outside.
     */
    public static MediaPlayer primaryPlayer;
    public static MediaPlayer secondaryPlayer;
    public static MediaPlayer tertiaryPlayer;
    public static MediaPlayer quaternaryPlayer;
    public static MediaPlayer quinaryPlayer;

    /**
     * Created at class load, unlike the list fields, so it starts empty rather than null; nothing
     * here adds to it.
     */
    public static ArrayList soundQueue = new ArrayList();

    public static ArrayList getMelodySounds() {
        // Reassigning the field instead of clearing the old list leaves lists from earlier calls
        // intact, but they are no longer the list the field refers to.
        melodySounds = new ArrayList();
        // Two-argument form with only a title and thumbnail. Each thumbnail here equals that of
        // the first entry of another list: soft piano from relaxing, flute from music, chirping
        // from nature, peaceful night from night and rain in the forest from rain. The ids are
        // repeated, not read from those lists, so changing one there leaves this copy as it was.
        SoundItem category1 = new SoundItem("Melodies Sounds", DrawableIds.soft_piano_thumb);
        melodySounds.add(category1);
        SoundItem category2 = new SoundItem("Spa Sounds", DrawableIds.flute_thumb);
        melodySounds.add(category2);
        SoundItem category3 = new SoundItem("Nature Sounds", DrawableIds.chirping_in_the_woods_thumb);
        melodySounds.add(category3);
        SoundItem category4 = new SoundItem("Night Sounds", DrawableIds.peaceful_night_thumb);
        melodySounds.add(category4);
        SoundItem category5 = new SoundItem("Rain Sounds", DrawableIds.rain_in_the_forest_thumb);
        melodySounds.add(category5);
        return melodySounds;
    }

    /**
     * Builds twelve entries. Arguments run title, thumbnail, a StyleIds entry, a background
     * drawable, then three parallel arrays of extra StyleIds entries, icon drawables and labels;
     * index i in each array describes the same extra layer, so the three arrays must keep equal
     * length.
     */
    public static ArrayList getRelaxingSounds() {
        relaxingSounds = new ArrayList();
        // All three arrays are empty together, giving an entry with no extra layers while keeping
        // the lengths equal.
        SoundItem soundObject1 = new SoundItem("Soft Piano", DrawableIds.soft_piano_thumb, StyleIds.soft_piano, DrawableIds.soft_piano_bg, new int[]{}, new int[]{}, new String[]{});
        relaxingSounds.add(soundObject1);
        SoundItem soundObject2 = new SoundItem("Paceful Lake", DrawableIds.peaceful_lake_thumb, StyleIds.peaceful_lake, DrawableIds.peaceful_lake_bg, new int[]{}, new int[]{}, new String[]{});
        relaxingSounds.add(soundObject2);
        // Index 0 pairs StyleIds.birds with birds_icon and "birds"; index 1 pairs
        // StyleIds.wind_stream with small_streams_icon and "small streams".
        SoundItem soundObject3 = new SoundItem("Genttel Morning",  DrawableIds.gentle_morning_thumb, StyleIds.gentle_morning, DrawableIds.gentle_morning_bg, new int[]{StyleIds.birds, StyleIds.wind_stream}, new int[]{DrawableIds.birds_icon, DrawableIds.small_streams_icon}, new String[]{"birds", "small streams"});
        relaxingSounds.add(soundObject3);
        SoundItem soundObject4 = new SoundItem("Sun Rise",  DrawableIds.sun_rise_thumb, StyleIds.sun_rise, DrawableIds.sun_rise_bg, new int[]{StyleIds.birds}, new int[]{DrawableIds.birds_icon}, new String[]{"birds"});
        relaxingSounds.add(soundObject4);
        SoundItem soundObject5 = new SoundItem("Heaven",  DrawableIds.heaven_thumb, StyleIds.heaven, DrawableIds.heaven_bg, new int[]{StyleIds.birds, StyleIds.wind_stream}, new int[]{DrawableIds.birds_icon, DrawableIds.small_streams_icon}, new String[]{"birds", "small streams"});
        relaxingSounds.add(soundObject5);
        SoundItem soundObject6 = new SoundItem("Perfect Rain", DrawableIds.perfect_rain_thumb, StyleIds.perfect_rain, DrawableIds.perfect_rain_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        relaxingSounds.add(soundObject6);
        // A StyleIds entry has no fixed icon or label: wind_stream gets wind_icon and "wind" here
        // but small_streams_icon in earlier entries, and thunder_rain gets rain_icon and "rain"
        // here but thunders_icon and "Thunders" in Perfect Rain. The pairing exists only inside
        // each entry's arrays.
        SoundItem soundObject7 = new SoundItem("Inspiration", DrawableIds.inspiration_thumb, StyleIds.inspiration, DrawableIds.inspiration_bg, new int[]{StyleIds.thunder_rain, StyleIds.wind_stream, StyleIds.wind_chimes}, new int[]{DrawableIds.rain_icon, DrawableIds.wind_icon, DrawableIds.wind_chimes_icon}, new String[]{"rain", "wind", "wooden wind chimes"});
        relaxingSounds.add(soundObject7);
        SoundItem soundObject8 = new SoundItem("Autumn Forest", DrawableIds.autumn_forest_thumb, StyleIds.autumn_forest, DrawableIds.autumn_forest_bg, new int[]{StyleIds.crow, StyleIds.deer}, new int[]{DrawableIds.crow_icon, DrawableIds.deer_icon}, new String[]{"crow", "deer"});
        relaxingSounds.add(soundObject8);
        SoundItem soundObject9 = new SoundItem("Convent",  DrawableIds.convent_thumb, StyleIds.convent, DrawableIds.convent_bg, new int[]{StyleIds.wind_stream, StyleIds.bells}, new int[]{DrawableIds.wind_icon, DrawableIds.bells_icon}, new String[]{"wind", "bells"});
        relaxingSounds.add(soundObject9);
        SoundItem soundObject10 = new SoundItem("Seaside Relaxation",  DrawableIds.seaside_relaxation_thumb, StyleIds.seaside_relaxation, DrawableIds.seaside_relaxation_bg, new int[]{StyleIds.congas, StyleIds.japanese_flute}, new int[]{DrawableIds.congas_icon, DrawableIds.japanese_flute_icon}, new String[]{"congas", "japanees flute"});
        relaxingSounds.add(soundObject10);
        // monks_singing_icon serves this entry and the next even though their StyleIds entries
        // differ, temple_monks_singing here and mystic_monks_singing there.
        SoundItem soundObject11 = new SoundItem("Temple In The Hill",  DrawableIds.temple_in_the_hill_thumb, StyleIds.temple_in_the_hill, DrawableIds.temple_in_the_hill_bg, new int[]{StyleIds.fire, StyleIds.temple_monks_singing}, new int[]{DrawableIds.fire_icon, DrawableIds.monks_singing_icon}, new String[]{"fire", "monks singing"});
        relaxingSounds.add(soundObject11);
        SoundItem soundObject12 = new SoundItem("Mystic Temple", DrawableIds.mystic_temple_thumb, StyleIds.mystic_temple, DrawableIds.mystic_temple_bg, new int[]{StyleIds.sitar, StyleIds.mystic_monks_singing}, new int[]{DrawableIds.sitar_icon, DrawableIds.monks_singing_icon}, new String[]{"sitar", "monks singing"});
        relaxingSounds.add(soundObject12);

        // Returns the object now held in relaxingSounds, so a caller that adds or removes items
        // changes the static field's list too.
        return relaxingSounds;
    }

    /**
     * Six entries, each with exactly one extra layer: reiki_healing with music_icon and "Reiki
     * Healing".
     */
    public static ArrayList getNatureSounds() {
        natureSounds = new ArrayList();

        SoundItem soundObject1 = new SoundItem("Chirping In The Woods", DrawableIds.chirping_in_the_woods_thumb, StyleIds.chirping_in_the_woods, DrawableIds.chirping_in_the_woods_bg, new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject1);
        SoundItem soundObject2 = new SoundItem("Brook In Autumn", DrawableIds.brook_in_autumn_thumb, StyleIds.brook_in_autumn, DrawableIds.brook_in_autumn_bg,  new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject2);
        SoundItem soundObject3 = new SoundItem("Brook In The Forest", DrawableIds.brook_in_the_forest_thumb, StyleIds.brook_in_the_forest, DrawableIds.brook_in_the_forest_bg,  new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject3);
        SoundItem soundObject4 = new SoundItem("Lodge On The Pond", DrawableIds.lodge_on_the_pond_thumb, StyleIds.lodge_on_the_pond, DrawableIds.lodge_on_the_pond_bg,  new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject4);
        SoundItem soundObject5 = new SoundItem("Creek In The Forest", DrawableIds.creek_in_the_forest_thumb, StyleIds.creek_in_the_forest, DrawableIds.creek_in_the_forest_bg,  new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject5);
        SoundItem soundObject6 = new SoundItem("Woods At Forest", DrawableIds.woods_at_forest_thumb, StyleIds.woods_at_forest, DrawableIds.woods_at_forest_bg,  new int[]{StyleIds.reiki_healing}, new int[]{DrawableIds.music_icon}, new String[]{"Reiki Healing"});
        natureSounds.add(soundObject6);

        return natureSounds;
    }

    /**
     * Six entries, each with one extra layer: eventide with music_icon and "Eventide". music_icon
     * also marks reiki_healing in the nature list, so the icon alone does not tell the two layers
     * apart.
     */
    public static ArrayList getNightSounds() {
        nightSounds = new ArrayList();

        SoundItem soundObject1 = new SoundItem("Peacetul Night", DrawableIds.peaceful_night_thumb, StyleIds.peaceful_night, DrawableIds.peaceful_night_bg,  new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject1);
        SoundItem soundObject2 = new SoundItem("Night In The Woods", DrawableIds.night_in_the_woods_thumb, StyleIds.night_in_the_woods, DrawableIds.night_in_the_woods_bg, new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject2);
        SoundItem soundObject3 = new SoundItem("Rain And Crickets", DrawableIds.rain_and_crickets_thumb, StyleIds.rain_and_crickets, DrawableIds.rain_and_crickets_bg, new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject3);
        SoundItem soundObject4 = new SoundItem("Silent Night And Crickets", DrawableIds.silent_night_and_crickets_thumb, StyleIds.silent_night_and_crickets, DrawableIds.silent_night_and_crickets_bg, new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject4);
        SoundItem soundObject5 = new SoundItem("Boat In The Lake", DrawableIds.boat_in_the_lake_thumb, StyleIds.boat_in_the_lake, DrawableIds.boat_in_the_lake_bg, new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject5);
        SoundItem soundObject6 = new SoundItem("Summer Night", DrawableIds.summer_night_thumb, StyleIds.summer_night, DrawableIds.summer_night_bg, new int[]{StyleIds.eventide}, new int[]{DrawableIds.music_icon}, new String[]{"Eventide"});
        nightSounds.add(soundObject6);

        return nightSounds;
    }


    /**
     * Six entries sharing one extra layer, thunder_rain with thunders_icon and "Thunders", the
     * same triple Perfect Rain uses in the relaxing list.
     */
    public static ArrayList getRainSounds() {

        rainSounds = new ArrayList();

//Add Sound Objects here
        SoundItem soundObject1 = new SoundItem("Rain In The Forest", DrawableIds.rain_in_the_forest_thumb, StyleIds.rain_in_the_forest, DrawableIds.rain_in_the_forest_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject1);
        SoundItem soundObject2 = new SoundItem("Rain On The Street", DrawableIds.rain_on_the_street_thumb, StyleIds.rain_on_the_street, DrawableIds.rain_on_the_street_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject2);
        SoundItem soundObject3 = new SoundItem("Strong Thunderstorn", DrawableIds.strong_thunderstorm_thumb, StyleIds.strong_thunderstorm, DrawableIds.strong_thunderstorm_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject3);
        SoundItem soundObject4 = new SoundItem("Thunder And Music", DrawableIds.thunder_and_music_thumb, StyleIds.thunder_and_music, DrawableIds.thunder_and_music_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject4);
        SoundItem soundObject5 = new SoundItem("Rain In The Park", DrawableIds.rain_in_the_park_thumb, StyleIds.rain_in_the_park, DrawableIds.rain_in_the_park_bg, new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject5);
        SoundItem soundObject6 = new SoundItem("Bungalow In The Forest", DrawableIds.bungalow_in_the_forest_thumb, StyleIds.bungalow_in_the_forest, DrawableIds.bungalow_in_the_forest_bg,  new int[]{StyleIds.thunder_rain}, new int[]{DrawableIds.thunders_icon}, new String[]{"Thunders"});
        rainSounds.add(soundObject6);

        return rainSounds;
    }

    /**
     * Six entries, all with three empty arrays like the first two relaxing entries, so none
     * carries extra layers.
     */
    public static ArrayList getMusicSounds() {

        musicSounds = new ArrayList();

//Add Sound Objects here
        SoundItem musicObject1 = new SoundItem("Flute", DrawableIds.flute_thumb, StyleIds.flute, DrawableIds.flute_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject1);
        SoundItem musicObject2 = new SoundItem("Blue Sky", DrawableIds.blue_sky_thumb, StyleIds.blue_sky, DrawableIds.blue_sky_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject2);
        SoundItem musicObject3 = new SoundItem("Birds Around", DrawableIds.birds_around_thumb, StyleIds.birds_around, DrawableIds.birds_around_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject3);
        SoundItem musicObject4 = new SoundItem("Relaxation", DrawableIds.relaxation_thumb, StyleIds.relaxation, DrawableIds.relaxation_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject4);
        SoundItem musicObject5 = new SoundItem("Meditation", DrawableIds.meditation_thumb, StyleIds.meditation, DrawableIds.meditation_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject5);
        SoundItem musicObject6 = new SoundItem("Music Clam", DrawableIds.music_calm_thumb, StyleIds.music_calm, DrawableIds.music_calm_bg,  new int[]{}, new int[]{}, new String[]{});
        musicSounds.add(musicObject6);

        // Each call allocates new SoundItem objects, so entries from two calls are distinct
        // objects even with equal arguments, and identity checks across calls fail.
        return musicSounds;
    }



}
