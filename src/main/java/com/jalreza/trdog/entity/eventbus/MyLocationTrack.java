/*
 * Event payload holding one DogTrack, which the constructor null-checks and which is never
 * reassigned afterwards.
 */
package com.jalreza.trdog.entity.eventbus;

import com.jalreza.trdog.entity.DogTrack;

public final class MyLocationTrack {

    private final DogTrack dogTrack;

    public MyLocationTrack(DogTrack dogTrack) {
        dogTrack.getClass();
        this.dogTrack = dogTrack;
    }

    public final DogTrack getDogTrack() {
        return this.dogTrack;
    }
}
