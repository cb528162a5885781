/*
 * Holds one chakra's descriptive text as an immutable value: the constructor takes all eleven
 * strings in a fixed order, and the getters hand each one back unchanged. Nothing is parsed,
 * checked or defaulted here, so whatever the caller passes, null included, comes back as is.
 */
package model;

/**
 * One chakra as read from the raw "chakra" JSON resource.
 */
public class ChakraDetail {
    /**
     * All eleven fields are final and are set once by the constructor, and there are no setters,
     * so an instance never changes after it is built.
     */
    private final String name, sanskritName, element, color, mantra, location, effectsOnBody,
            behavioralImpactOfImbalance, traitsOfBalancedChakra, poses, description;

    /**
     * Every parameter is a String and they are matched by position, so two swapped arguments at a
     * call site still compile but fill the wrong fields.
     */
    public ChakraDetail(String name, String sanskritName, String element, String color, String mantra,
                        String location, String effectsOnBody, String behavioralImpactOfImbalance,
                        String traitsOfBalancedChakra, String poses, String description) {
        this.name = name;
        this.sanskritName = sanskritName;
        this.element = element;
        this.color = color;
        this.mantra = mantra;
        this.location = location;
        this.effectsOnBody = effectsOnBody;
        this.behavioralImpactOfImbalance = behavioralImpactOfImbalance;
        this.traitsOfBalancedChakra = traitsOfBalancedChakra;
        this.poses = poses;
        this.description = description;
    }

    public String getName() { return name; }
    public String getSanskritName() { return sanskritName; }
    public String getElement() { return element; }
    public String getColor() { return color; }
    public String getMantra() { return mantra; }
    public String getLocation() { return location; }
    public String getEffectsOnBody() { return effectsOnBody; }
    public String getBehavioralImpactOfImbalance() { return behavioralImpactOfImbalance; }
    public String getTraitsOfBalancedChakra() { return traitsOfBalancedChakra; }
    public String getPoses() { return poses; }
    public String getDescription() { return description; }
}
