package app.util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends db.a_2 {
    /**
     * Returns the calling thread's instance; it must not be shared across threads.
     */
    @Override
    public final Random a() {
        Random random = ThreadLocalRandom.current();
        random.getClass();
        return random;
    }
}
