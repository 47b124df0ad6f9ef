package unnamed;

/** One tutorial step: its layouts and images for mg/dL and mmol/L, its title and text; 0 for none. */
public final class TutorialStep {
    public final int layoutMg;
    public final int layoutMmol;
    public final int imageMg;
    public final int imageMmol;
    public final int titleRes;
    public final int textRes;

    public TutorialStep(int layoutMg, int layoutMmol, int imageMg, int imageMmol, int titleRes, int textRes) {
        this.layoutMg = layoutMg;
        this.layoutMmol = layoutMmol;
        this.imageMg = imageMg;
        this.imageMmol = imageMmol;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
