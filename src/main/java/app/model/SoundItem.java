/*
 * Has two constructors. The two-argument one, for categories, leaves audio and image at 0 and the
 * track arrays empty; the full one, for sounds, sets them all. The getters return the stored
 * arrays themselves, so a change a caller makes shows in the item.
 */
package app.model;

/**
 * One entry of a SoundCatalog list: a category (title and thumbnail) or a sound with its
 * background, main audio and parallel arrays of layer audio, layer icons and layer names.
 */
public class SoundItem {
    private final String title;
    private final int thumbnail;
    private int audioId;
    private int image;
    /**
     * Empty arrays rather than null, so code can loop over a category's layers and simply find
     * none.
     */
    private int[] trackAudioIds = new int[0];
    private int[] trackImageIds = new int[0];
    private String[] trackNames = new String[0];

    public SoundItem(String title, int thumbnail) {
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public SoundItem(String title, int thumbnail, int audioId, int image, int[] trackAudioIds,
                     int[] trackImageIds, String[] trackNames) {
        this(title, thumbnail);
        this.audioId = audioId;
        this.image = image;
        // The arrays are stored as given. Because entry i of each track array describes one layer,
        // the three arrays need equal lengths.
        this.trackAudioIds = trackAudioIds;
        this.trackImageIds = trackImageIds;
        this.trackNames = trackNames;
    }

    public String getTitle() {
        return title;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getAudioId() {
        return audioId;
    }

    /** The background, shown as the player's cover. */
    public int getImage() {
        return image;
    }

    public int[] getTrackAudioIds() {
        return trackAudioIds;
    }

    public int[] getTrackImageIds() {
        return trackImageIds;
    }

    public String[] getTrackNames() {
        return trackNames;
    }
}
