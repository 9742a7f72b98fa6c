package app.ui;

import com.jalreza.trdog.entity.PyEntity;

/**
 * Equality, hashing and getPinyin all lower-case name, so names that differ only in case are equal
 * and share a hash. name must not be null.
 */
public final class PinyinEntity implements PyEntity  {

    public final String name;

    public PinyinEntity(final String name) {

        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {

        //if both objects are not the same object in memory
        if (this != obj) {

            //if we have obj to compare
            if (obj != null) {

                //check if obj.getClass() is exactly the same class as this
                if (PinyinEntity.class == obj.getClass()) {

                    final PinyinEntity that = (PinyinEntity) obj;

                    //compare both name (lower case)
                    return this.name.toLowerCase().equals(that.name.toLowerCase());
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() { return this.name.toLowerCase().hashCode(); }

    @Override
    public String getPinyin() { return this.name.toLowerCase(); }
}
