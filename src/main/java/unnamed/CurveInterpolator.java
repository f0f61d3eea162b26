/*
 * Maps a progress value in [startX, endX] onto a path from (fromX, fromY) to (toX, toY), which is
 * either a straight line or a quarter ellipse walked at an even arc-length pace. The constructor
 * samples the ellipse's arc length once and builds a 101-entry table from arc-length fraction to
 * angle fraction. setProgress looks up the angle for a progress value and stores its sine and
 * cosine. computeX and computeY read that angle and return the tangent, scaled to the path length
 * per unit of progress, so setProgress must run before either of them.
 */
package unnamed;

import java.util.Arrays;

public final class CurveInterpolator {
    public final float anchorX;
    public final float anchorY;
    public final float arcLength;
    /**
     * Written only by setProgress; together with sinAngle it holds the current angle on the
     * quarter turn.
     */
    public float cosAngle;
    /**
     * -1 when the curve is walked reversed, otherwise 1; it also decides which end setProgress
     * measures from.
     */
    public final float direction;
    public final float dxScale;
    public final float dyScale;
    public final float endX;
    public final float fromY;
    public final boolean isLinear;
    /**
     * Entry k holds the fraction of a quarter turn at which arc length reaches k/100 of the total;
     * it is filled only for curved paths and stays all zeros for linear ones.
     */
    public final float[] lookupTable;
    public final float toX;
    public final float toY;
    public final float scaledLength;
    public float sinAngle;
    public final float startX;
    public final float fromX;
    /**
     * 1/(endX - startX); infinite when endX equals startX.
     */
    public final float invRange;

    public CurveInterpolator(int mode, float startX, float endX, float fromX, float fromY, float toX, float toY) {
        boolean linear;
        this.startX = startX;
        this.endX = endX;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        float dx = toX - fromX;
        float dy = toY - fromY;
        // Mode 1 always reverses; mode 4 reverses only when dy is positive, mode 5 only when dy is
        // negative, and every other mode walks forward.
        boolean reversed = mode == 1 ? true : (mode == 4 ? dy > 0.0f : mode == 5 ? dy < 0.0f : false);
        this.direction = reversed ? -1.0f : 1.0f;
        this.invRange = 1.0f / (endX - startX);
        float[] table = new float[101];

        this.lookupTable = table;
        // Mode 3 forces a straight line, as does a dx or dy below 0.001 in size, which would
        // flatten the quarter ellipse.
        linear = mode == 3 ? true : Math.abs(dx) < 0.001f || Math.abs(dy) < 0.001f;

        float hyp;
        if (!linear) {
            this.dxScale = dx * this.direction;
            this.dyScale = dy * (-this.direction);
            // Centre of the quarter ellipse: the corner (toX, fromY) when reversed, otherwise
            // (fromX, toY).
            this.anchorX = reversed ? toX : fromX;
            this.anchorY = reversed ? fromY : toY;
            float sum = 0.0f;
            float pdx = dx;
            float pdy = fromY - toY;
            float sumX = 0.0f;
            float sumY = pdy;
            int step = 1;

            // cumulative arc length sampled at every degree of the quarter ellipse
            while (true) {
                // Step degrees converted to radians; the 90.0/90.0 factor leaves the step
                // unchanged, so the 90 samples lie one degree apart.
                float rad = (float) (step * 90.0 / 90.0 * 0.017453292519943295);
                float sinV = (float) Math.sin(rad);
                float cosV = (float) Math.cos(rad);
                // Point on an origin-centred quarter ellipse, (0, fromY - toY) at 0° and (dx, 0)
                // at 90°; the previous point starts at the 0° position, so each hypot adds one
                // chord.
                float dxStep = sinV * pdx - 0.0f;
                float dyStep = cosV * pdy - 0.0f;
                hyp = (float) Math.hypot(dxStep - sumX, dyStep - sumY);
                sum += hyp;
                // ArcLengthTable.values is a shared static scratch array; each curved construction
                // overwrites entries 1..90, and the result survives only in lookupTable.
                ArcLengthTable.values[step] = sum;
                if (step == 90) {
                    break;
                }
                step++;
                sumY = dyStep;
                sumX = dxStep;
            }

            this.arcLength = sum;
            float total = sum;

            // After division entry 90 is exactly 1, and the entries rise toward it.
            for (int j = 1; j < 91; j++) {
                ArcLengthTable.values[j] = ArcLengthTable.values[j] / total;
            }

            // maps normalized arc length to the matching fraction of the quarter turn
            int lutSize = table.length;
            for (int k = 0; k < lutSize; k++) {
                float t = k / 100.0f;
                int idx = Arrays.binarySearch(ArcLengthTable.values, 0, 91, t);
                if (idx >= 0) {
                    table[k] = idx / 90.0f;
                } else if (idx == -1) {
                    table[k] = 0.0f;
                } else {
                    // Index of the last entry below t. Example: t = 0.5 with entry 44 = 0.49 and
                    // entry 45 = 0.51 gives idx = -46, insertionPoint 44, and (0.01 / 0.02 + 44) /
                    // 90 ≈ 0.4944 of a quarter turn.
                    int insertionPoint = -idx - 2;
                    float low = ArcLengthTable.values[insertionPoint];
                    table[k] = (((t - low) / (ArcLengthTable.values[insertionPoint + 1] - low) + insertionPoint) / 90.0f);
                }
            }

            float lenResult = this.arcLength;
            this.isLinear = false;
            // Arc length per unit of progress, the magnitude computeX and computeY return.
            this.scaledLength = lenResult * this.invRange;
        } else {
            float hypMag = (float) Math.hypot(dy, dx);
            this.arcLength = hypMag;
            this.scaledLength = hypMag * this.invRange;
            // For a straight path the anchors hold the x and y change per unit of progress instead
            // of a centre, and the NaN scales make computeX and computeY return NaN.
            this.anchorX = dx * this.invRange;
            this.anchorY = dy * this.invRange;
            this.dxScale = Float.NaN;
            this.dyScale = Float.NaN;
            this.isLinear = true;
        }
    }

    /**
     * Takes the ellipse tangent at the stored angle, (dxScale·cos, -dyScale·sin), normalises it
     * and stretches it to scaledLength, then returns the x part; at angle 0 the tangent is
     * horizontal, so the result is ±scaledLength.
     */
    public final float computeX() {
        float dx = this.dxScale * this.cosAngle;
        float dy = -this.dyScale * this.sinAngle;
        float hyp = (float) Math.hypot(dx, dy);
        return dx * this.direction * (this.scaledLength / hyp);
    }

    /**
     * Builds the same tangent as computeX and returns its y part; at a quarter turn, where cos is
     * 0, the tangent is vertical and the result is ±scaledLength.
     */
    public final float computeY() {
        float dxRaw = this.dxScale * this.cosAngle;
        float dyRaw = -this.dyScale * this.sinAngle;
        float hyp = (float) Math.hypot(dxRaw, dyRaw);
        return dyRaw * this.direction * (this.scaledLength / hyp);
    }

    public final void setProgress(float progress) {
        float t;
        // A reversed curve measures back from endX, so progress endX maps to 0.
        if (this.direction == -1.0f) {
            t = this.endX - progress;
        } else {
            t = progress - this.startX;
        }
        float normalized = t * this.invRange;
        float result;
        if (normalized <= 0.0f) {
            result = 0.0f;
        } else if (normalized >= 1.0f) {
            result = 1.0f;
        } else {
            // Because 0 < normalized < 1, intIdx stays in 0..99 and intIdx + 1 stays inside the
            // table; e.g. startX 0, endX 200 and progress 50 give normalized 0.25, index 25 and
            // frac 0.
            float scaled = normalized * 100.0f;
            int intIdx = (int) scaled;
            float frac = scaled - intIdx;
            float[] lut = this.lookupTable;
            result = (lut[intIdx] + (lut[intIdx + 1] - lut[intIdx]) * frac);
        }

        // 1.5707964 is π/2 as a float, turning the table's fraction into radians.
        double angle = result * 1.5707964f;
        this.sinAngle = (float) Math.sin(angle);
        this.cosAngle = (float) Math.cos(angle);
    }
}
