package helpers;

import android.view.animation.Interpolator;

/**
 * A damped bounce: overshoots and settles at 1, fading by amplitude and swinging at frequency.
 */
public class BounceInterpolator implements Interpolator {
    public final double amplitude;
    public final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
