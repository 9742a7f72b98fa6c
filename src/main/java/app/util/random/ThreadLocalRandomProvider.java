/*
 * Backs the Kotlin random wrapper with the calling thread's ThreadLocalRandom, so each thread uses
 * its own generator.
 */
package app.util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        Random random = ThreadLocalRandom.current();
        random.getClass();
        return random;
    }
}
