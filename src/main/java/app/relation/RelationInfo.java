/*
 * Records an ObjectBox relation as a source and target EntityInfo, a type code, and an optional
 * link Property and ToOneGetter backlink. Two constructors are fixed to the Tile_ and OfflineMap_
 * entities and set type 0; the third accepts any entities and a caller-given type, with no link or
 * backlink.
 */
package app.relation;

import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.entity.Tile_;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.io.Serializable;

/**
 * 描述关系及其类型
 */
public final class RelationInfo implements Serializable {
    public final EntityInfo from;
    public final EntityInfo to;
    /**
     * Always 0 from the first two constructors; only the third takes the value from its caller.
     */
    public final int type;
    public final Property link;
    public final ToOneGetter backlink;

    public RelationInfo(Tile_ sourceEntity, OfflineMap_ targetEntity, Property link, ToOneGetter backlinkGetter) {
        this.from = sourceEntity;
        this.to = targetEntity;
        this.link = link;
        this.backlink = null;
        this.type = 0;
    }

    public RelationInfo(OfflineMap_ targetEntity, Tile_ sourceEntity, ToManyGetter relationGetter, Property link,
                        ToOneGetter backlinkGetter) {
        this.from = targetEntity;
        this.to = sourceEntity;
        this.link = link;
        this.backlink = backlinkGetter;
        this.type = 0;
    }

    public RelationInfo(EntityInfo fromEntity, EntityInfo toEntity, ToManyGetter relationGetter, int relationType) {
        from = fromEntity;
        to = toEntity;
        type = relationType;
        link = null;
        backlink = null;
    }

    @Override
    public String toString() {
        // For entity classes, Class.toString prefixes each name with "class", giving "RelationInfo
        // from class … to class …".
        return "RelationInfo from " + from.getEntityClass() + " to " + to.getEntityClass();
    }
}
