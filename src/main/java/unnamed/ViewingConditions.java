/*
 * Builds one fixed set of colour-appearance parameters in a static initializer and stores it in
 * DEFAULT. It takes the white point and background luminance from ColorMath and maps the white
 * point through xyzToRgb into three channel whites. From these it derives a clamped degree of
 * adaptation, per-channel discount factors, luminance adaptation, a background ratio and an
 * induction factor. It then compresses the adapted white to obtain the achromatic white. The
 * fields are final, but the rgbDiscount array is stored by reference.
 */
package unnamed;

public final class ViewingConditions {
    public final float achromaticWhite;
    public final float backgroundInduction;
    public final float chromaInduction;
    public final float surroundFactor;
    public final float chromaticInduction;
    public final float backgroundRatio;
    public final float[] rgbDiscount;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float exponentBase;
    public static final ViewingConditions DEFAULT;

    static {
        float[] whitePoint = ColorMath.whitePoint;
        // The adapting luminance is the background Y times a fixed constant, divided by 100.
        float adaptingLuminance = (float)(ColorMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.xyzToRgb;
        // Each channel white is one row of the matrix dotted with the white point; the same
        // pattern repeats for green and blue.
        float redPart = whitePoint[0] * matrix[0][0];
        float redPartSum = whitePoint[1] * matrix[0][1] + redPart;
        float redWhite = whitePoint[2] * matrix[0][2] + redPartSum;
        float greenPart = whitePoint[0] * matrix[1][0];
        float greenPartSum = whitePoint[1] * matrix[1][1] + greenPart;
        float greenWhite = whitePoint[2] * matrix[1][2] + greenPartSum;
        float bluePart = whitePoint[0] * matrix[2][0];
        float bluePartSum = whitePoint[1] * matrix[2][1] + bluePart;
        float blueWhite = whitePoint[2] * matrix[2][2] + bluePartSum;
        float surround = 1.0f;
        // With surround fixed at 1.0, the 0.9 test always selects 0.69.
        float surroundValue = surround >= 0.9 ? 0.69f : 0.655f;
        // The degree of adaptation is clamped to the range 0 to 1 on the following lines.
        float discount = (1.0f - ((float)Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f) * surround;
        if(discount > 1.0) {
            discount = 1.0f;
        }
        else if(discount < 0.0) {
            discount = 0.0f;
        }
        // The factor is discount times 100 over the channel white, plus one minus discount; a
        // discount of 1 gives 100 over the white and a discount of 0 gives 1.
        float redDiscount = discount * (100.0f / redWhite) + 1.0f - discount;
        float greenDiscount = discount * (100.0f / greenWhite) + 1.0f - discount;
        float blueDiscount = discount * (100.0f / blueWhite) + 1.0f - discount;
        float[] rgbDiscount = {redDiscount, greenDiscount, blueDiscount};
        // For example, an adapting luminance of 0 gives k = 1 and k4 = 1, so the complement is 0
        // and luminanceAdaptation comes out as 0.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4Complement = 1.0f - k4;
        float luminanceAdaptation = 0.1f * k4Complement * k4Complement * ((float)Math.cbrt(adaptingLuminance * 5.0)) + k4 * adaptingLuminance;
        // The background ratio is the background Y relative to the white point's Y.
        float backgroundRatio = ColorMath.backgroundY() / whitePoint[1];
        float exponentBase = ((float)Math.sqrt(backgroundRatio)) + 1.48f;
        // For example, a ratio of 1 gives an induction of 0.725.
        float induction = 0.725f / ((float)Math.pow(backgroundRatio, 0.2));
        // Each channel is raised to 0.42 and then compressed as 400x/(x + 27.13); an input of 0
        // gives a response of 0.
        float[] adaptedRgb = {(float)Math.pow(rgbDiscount[0] * luminanceAdaptation * redWhite / 100.0, 0.42), (float)Math.pow(rgbDiscount[1] * luminanceAdaptation * greenWhite / 100.0, 0.42), (float)Math.pow(rgbDiscount[2] * luminanceAdaptation * blueWhite / 100.0, 0.42)};
        float[] responseRgb = {400.0f * adaptedRgb[0] / (adaptedRgb[0] + 27.13f), 400.0f * adaptedRgb[1] / (adaptedRgb[1] + 27.13f), 400.0f * adaptedRgb[2] / (adaptedRgb[2] + 27.13f)};
        // The achromatic white is (2R + G + 0.05B) times induction. The same induction fills both
        // backgroundInduction and chromaInduction, chromaticInduction is fixed at 1.0, and the
        // root field is the fourth root of luminanceAdaptation.
        DEFAULT = new ViewingConditions(backgroundRatio, (responseRgb[0] * 2.0f + responseRgb[1] + responseRgb[2] * 0.05f) * induction, induction, induction, surroundValue, 1.0f, rgbDiscount, luminanceAdaptation, ((float)Math.pow(luminanceAdaptation, 0.25)), exponentBase);
    }

    public ViewingConditions(float backgroundRatio, float achromaticWhite, float backgroundInduction, float chromaInduction, float surroundFactor, float chromaticInduction, float[] rgbDiscount, float luminanceAdaptation, float luminanceAdaptationRoot, float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticWhite = achromaticWhite;
        this.backgroundInduction = backgroundInduction;
        this.chromaInduction = chromaInduction;
        this.surroundFactor = surroundFactor;
        this.chromaticInduction = chromaticInduction;
        this.rgbDiscount = rgbDiscount;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentBase = exponentBase;
    }
}
