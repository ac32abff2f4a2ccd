/*
 * Builds a single shared default set of viewing-condition values once, in the static initializer,
 * from the white point, background luminance and cone matrix exposed by ViewBinder. The results
 * are passed through the constructor into final fields, and instances only carry these values,
 * never recomputing them.
 */
package app.dispatch;

import color.ViewBinder;

public final class ViewingConditions {
  public static final ViewingConditions DEFAULT;
  // Precomputed values based on default assumptions.
  public final float relativeBackground;
  public final float achromaticResponse;
  public final float brightnessFactor;
  public final float chromaticInduction;
  public final float surround;
  public final float adaptingFactor;

  public final float[] rgbDFactors;
  public final float luminanceAdaptation;
  public final float flRoot;

  public final float zResponse;

  static {
    float[] defaultWhitePoint = ViewBinder.WHITE_POINT;
    // Adapting luminance is 200/π times backgroundY/100; a backgroundY of 50 would give about
    // 31.83.
    float adaptingLuminance = (((float) ((200.0F / Math.PI * ViewBinder.backgroundY() / 100.0F)))) ;

    float lRW = defaultWhitePoint[0];
    float lRB = defaultWhitePoint[1];
    float lRC = defaultWhitePoint[2];
    float[][] LMS_TRANSFORM_MATRIX = ViewBinder.CONE_MATRIX;

    // Each channel is one row of the cone matrix applied to the white point.
    float rW = lRW * LMS_TRANSFORM_MATRIX[0][0] + lRB * LMS_TRANSFORM_MATRIX[0][1] + lRC * LMS_TRANSFORM_MATRIX[0][2];
    float gW = lRW * LMS_TRANSFORM_MATRIX[1][0] + lRB * LMS_TRANSFORM_MATRIX[1][1] + lRC * LMS_TRANSFORM_MATRIX[1][2];
    float bW = lRW * LMS_TRANSFORM_MATRIX[2][0] + lRB * LMS_TRANSFORM_MATRIX[2][1] + lRC * LMS_TRANSFORM_MATRIX[2][2];

    // The condition compares two constants and is always true, so this value is always 0.69.
    float impactOfChromaticAdaptation = 1.0F >= 0.9 ? 0.69F : 0.655F;
    float baseAdaptingFactor = (1.0F - (float) Math.exp(((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F);

    float adaptingFactor = 1.0F * baseAdaptingFactor;
    // The adapting factor is clamped to the range 0..1.
    adaptingFactor = adaptingFactor > 1.0F ? 1.0F : (adaptingFactor < 0.0F ? 0.0F : adaptingFactor);

    // Each channel factor is 100/W·D + 1 − D, so with D = 1 it reduces to 100/W.
    float lRgbD = 100.0F / rW * adaptingFactor + 1.0F - adaptingFactor;
    float lGgbD = 100.0F / gW * adaptingFactor + 1.0F - adaptingFactor;
    float lBgbD = 100.0F / bW * adaptingFactor + 1.0F - adaptingFactor;
    float[] rgbD = new float[] { lRgbD, lGgbD, lBgbD };

    float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
    float k4 = k * k * k * k;
    float k4F = 1.0F - k4;
    float fl = k4 * adaptingLuminance + 0.1F * k4F * k4F * ((float) Math.cbrt((5.0D * adaptingLuminance)));

    // n is the background luminance divided by the white point's Y.
    float n = ViewBinder.backgroundY() / defaultWhitePoint[1];

    float z = 1.48F + (float) Math.sqrt(n);

    float nbb = 0.725F / (float) Math.pow(n, 0.2);
    float ncb = nbb;

    float[] rgbAFactors = new float[] { (float) Math.pow((fl * rgbD[0] * rW) / 100.0, 0.42D), (float)
  Math.pow((fl * rgbD[1] * gW) / 100.0, 0.42D), (float) Math.pow((fl * rgbD[2] * bW) / 100.0, 0.42D) };

    float rA = (400.0F * rgbAFactors[0]) / (rgbAFactors[0] + 27.13F);
    float gA = (400.0F * rgbAFactors[1]) / (rgbAFactors[1] + 27.13F);
    float bA = (400.0F * rgbAFactors[2]) / (rgbAFactors[2] + 27.13F);

    float aW = (2.0F * rA + gA + 0.05F * bA) * nbb;

    // The constructor receives 0.69 as the surround, the literal 1.0 as adaptingFactor, and the
    // fourth root of fl as flRoot.
    DEFAULT = new ViewingConditions(n, aW, nbb, ncb, impactOfChromaticAdaptation, 1.0F, rgbD, fl, (float) Math.pow(fl, 0.25), z);
  }

  public ViewingConditions(
      float relativeBackground,
      float achromaticResponse,
      float brightnessFactor,
      float chromaticInduction,
      float relativeLuminanceSurround,
      float adaptingFactor,
      float[] rgbDFactor,
      float laaConstant,
      float laaExponentIdontknowhowtocallit,
      float zConstant
      ) {
    this.relativeBackground = relativeBackground;
    this.achromaticResponse = achromaticResponse;
    this.brightnessFactor = brightnessFactor;
    this.chromaticInduction = chromaticInduction;
    this.surround = relativeLuminanceSurround;
    this.adaptingFactor = adaptingFactor;
    // The array is stored by reference, so later changes to it are visible through this field.
    this.rgbDFactors = rgbDFactor;
    this.luminanceAdaptation = laaConstant;
    this.flRoot = laaExponentIdontknowhowtocallit;
    this.zResponse = zConstant;
  }
}
