package unnamed;

/**
 * Colour-science constants for CAM16: the D65 white point, the XYZ to CAM16 cone-response matrix,
 * and the luminance of a mid-grey background.
 */
public final class ColorMath {
    /** D65 white point in XYZ, Y scaled to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16 RGB (cone response), from the CAM16 model. */
    public static final float[][] xyzToRgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** Y of a background at L* 50 (mid grey), about 18.42. */
    public static float backgroundY() {
        double ft = (50.0 + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        double y = ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0);
        return (float) (100.0 * y);
    }
}
