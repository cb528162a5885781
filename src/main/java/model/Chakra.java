/*
 * Immutable: every field is final and set by the one constructor. ChakraAdapter pairs it by
 * position with a ChakraDetail and passes colorHex to Color.parseColor, so a string that does not
 * parse throws when the row is bound.
 */
package model;

/**
 * One chakra's display entry: its colour (a "#RRGGBB" string) and its three drawable ids, the list
 * row's image and the detail screen's large and small images.
 */
public class Chakra {
    private final String name;
    private final String colorHex;
    private final int image1, image2, image3;

    public Chakra(String name, String colorHex, int image1, int image2, int image3) {
        this.name = name;
        this.colorHex = colorHex;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }

    public String getColorHex() {
        return colorHex;
    }

    public int getImage1() {
        return image1;
    }

    public int getImage2() {
        return image2;
    }

    public int getImage3() {
        return image3;
    }
}
