/*
 * Event payload holding one TagEntity, which the constructor null-checks and which is never
 * reassigned afterwards.
 */
package com.jalreza.trdog.entity.eventbus;

import com.jalreza.trdog.entity.TagEntity;

public final class Move2Tag {

    private final TagEntity tagEntity;

    public Move2Tag(TagEntity tagEntity) {
        tagEntity.getClass();
        this.tagEntity = tagEntity;
    }

    public final TagEntity getTagEntity() {
        return this.tagEntity;
    }
}
