// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): the builder that
// MyObjectBox fills with the model and the entities; build() opens an in-memory BoxStore.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    /** Nothing is written to disk here, so the store's name and place are not kept. */
    public BoxStoreBuilder name(String name) {
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
