/*
 * Wraps one ObjectBox store and gives the app typed reads, writes and deletes for its entities:
 * dogs and handhelds, tracks, imported dogs, locations and the account. init must run once with a
 * Context before any other call, because every method reaches the store through getBox and the
 * lateinit boxStore. Generic helpers take an entity class plus an optional property and value,
 * while the named helpers build fixed filters on Dog, DogTrack and ImportedDog. Each call builds a
 * fresh query and runs it on the calling thread.
 */
package com.jalreza.trdog.objectbox

import android.content.Context
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.DogTrack_
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.ImportedDog
import com.jalreza.trdog.entity.ImportedDog_
import com.jalreza.trdog.entity.MyLocation
import com.jalreza.trdog.entity.MyObjectBox
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.Property

object ObjectBox {

    /**
     * Set only by init; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore

    fun init(context: Context) {
        // The application context keeps the store from holding an activity, and the store is
        // opened under the name "trdog".
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .name("trdog")
            .build()
    }

    /**
     * Runs an unfiltered query and hands every stored entity of the class to the callback before
     * this method returns.
     */
    fun <T> getEntity(clazz: Class<T>, fences: (List<T>) -> Unit) {
        val entities = getBox(clazz).query().build().find()
        fences.invoke(entities)
    }

    fun <T> getEntity(clazz: Class<T>): List<T> {
        return getBox(clazz).query().build().find()
    }

    /**
     * Returns all entities of the class, sorted ascending by the given property.
     */
    fun <T> getEntityOrder(clazz: Class<T>, property: Property<T>): List<T> {
        return getBox(clazz).query().order(property).build().find()
    }

    fun <T> getEntity(clazz: Class<T>, property: Property<T>, value: Boolean): List<T> {
        return getBox(clazz).query().equal(property, value).build().find()
    }

    /**
     * Builds the condition with property.equal rather than the builder's equal, but it matches the
     * same rows: every entity whose property equals value.
     */
    fun <T> getEntity(clazz: Class<T>, property: Property<T>, value: Int): List<T> {
        return getBox(clazz).query(property.equal(value)).build().find()
    }

    /**
     * Rows whose delete flag is true stay in the box but are left out here, and the rest are
     * sorted ascending by sort.
     */
    fun getHandheldAndDogs(): List<Dog> {
        return getBox(Dog::class.java)
            .query()
            .equal(Dog_.delete, false)
            .order(Dog_.sort)
            .build().find()
    }

    /**
     * 获取所有手持机
     */
    fun getAllHandhelds(): List<Dog> {
        // Filters only on type 1, so deleted and hidden handhelds are returned too.
        return getBox(Dog::class.java)
            .query()
            .equal(Dog_.type, 1)
            .build().find()
    }

    /**
     * 获取正在显示的手持机
     */
    fun getShowHandheld(): Dog? {
        val query = getBox(Dog::class.java)
            .query()
            .equal(Dog_.type, 1)
            .equal(Dog_.delete, false)
            .equal(Dog_.isShow, true)
            .build()
        // findUnique gives null when nothing matches and throws if more than one handheld is shown
        // and not deleted.
        val dog = query.findUnique()
        query.close()

        return dog
    }

    /**
     * 获取手持机和狗
     */
    fun getHandheldAndDogsIsShow(): List<Dog> {
        return getBox(Dog::class.java)
            .query()
            .equal(Dog_.delete, false)
            .equal(Dog_.isShow, true)
            .order(Dog_.sort)
            .build()
            .find()
    }

    /**
     * 获取正在显示的狗
     */
    fun getDogs(): List<Dog> {
        // Type 2 marks dogs, as type 1 marks handhelds; only shown, not deleted dogs are returned,
        // sorted by sort.
        return getBox(Dog::class.java)
            .query(
                Dog_.type.equal(2)
            )
            .equal(Dog_.delete, false)
            .equal(Dog_.isShow, true)
            .order(Dog_.sort)
            .build()
            .find()
    }

    /**
     * 根据狗的编码找到狗
     */
    fun getDogByNumber(number: Int): Dog? {
        // findUnique throws if two shown, not deleted dogs share this number.
        return getBox(Dog::class.java)
            .query(
                Dog_.number.equal(number)
            )
            .equal(Dog_.delete, false)
            .equal(Dog_.isShow, true)
            .build()
            .findUnique()
    }

    /**
     * 获取Imei对应的指定时间之后的DogTrack轨迹
     */
    fun getDogTrack(imei: String, startTime: Long): List<DogTrack> {
        // Keeps tracks strictly after startTime; no order is set, so callers cannot rely on time
        // order.
        return getBox(DogTrack::class.java)
            .query(
                DogTrack_.imei.equal(imei)
            )
            .greater(DogTrack_.time, startTime)
            .build()
            .find()
    }

    /**
     * 获取Imei对应的DogTrack轨迹, 时间从小到大
     */
    fun getDogTrack(imei: String, startTime: Long, endTime: Long): List<DogTrack> {
        // Sorting by time puts the oldest track first, which getFirstTrackByImei relies on.
        return getBox(DogTrack::class.java)
            .query(
                DogTrack_.imei.equal(imei)
            )
            .between(DogTrack_.time, startTime, endTime)
            .order(DogTrack_.time)
            .build()
            .find()
    }

    /**
     * 根据imei, 返回时间范围内按时间从小到大排序后的最后一条轨迹
     */
    fun getFirstTrackByImei(imei: String, startTime: Long, endTime: Long): DogTrack? {
        // Because the list is ascending, last() is the newest track: with tracks at 100, 200 and
        // 300 and a range of 100 to 300, the one at 300 is returned; an empty result gives null.
        var dogTrack = getDogTrack(imei, startTime, endTime)
        if (dogTrack.size > 0) {
            return dogTrack.last()
        }
        return null
    }

    /**
     * 根据imei和日期查询狗对象
     */
    fun getImportedDog(imei: String, date: Long): ImportedDog? {
        val query = getBox(ImportedDog::class.java)
            .query(
                ImportedDog_.imei.equal(imei)
            )
            .equal(ImportedDog_.date, date)
            .build()
        // One ImportedDog is expected per imei and date pair; a second match makes findUnique
        // throw.
        val dog = query.findUnique()
        query.close()

        return dog
    }

    /**
     *  获取最后一个位置
     */
    fun findLastLocation(): MyLocation? {
        // With no filter or order, this returns whichever MyLocation the query yields first, or
        // null when the box is empty.
        return getBox(MyLocation::class.java).query().build().findFirst()
    }

    /**
     * 获取手机轨迹
     */
    fun getPhoneTrack(startTime: Long): List<DogTrack> {
        // Phone positions share the DogTrack box and are told apart by the fixed imei
        // "phone_imei".
        return getBox(DogTrack::class.java)
            .query(
                DogTrack_.imei.equal("phone_imei")
            )
            .greater(DogTrack_.time, startTime)
            .build()
            .find()
    }

    /**
     * 查询账号实例
     */
    fun getAccount(): AccountEntity? {
        // use closes the query once findFirst returns, even if it throws.
        return getBox(AccountEntity::class.java).query().build().use { it.findFirst() }
    }

    /**
     * 获取该类型的数据条数
     */
    fun <T> getEntityCount(clazz: Class<T>): Long {
        // Counts every stored entity of the class without building a query.
        return getBox(clazz).count()
    }

    /**
     * 获取一条数据 long
     */
    fun <T> getUniqueEntity(clazz: Class<T>, property: Property<T>, value: Long): T? {
        // Returns null when nothing matches and throws if more than one entity has this value.
        return getBox(clazz).query().equal(property, value).build().findUnique()
    }

    /**
     * 获取一条数据 string
     */
    fun <T> getUniqueEntity(clazz: Class<T>, property: Property<T>, value: String): T? {
        val query = getBox(clazz).query(property.equal(value)).build()
        val dog = query.findUnique()
        query.close()

        return dog
    }

    /**
     * 获取一条数据 boolean
     */
    fun <T> getUniqueEntity(clazz: Class<T>, property: Property<T>, value: Boolean): T? {
        val query = getBox(clazz).query(property.equal(value)).build()
        val dog = query.findUnique()
        query.close()

        return dog
    }

    /**
     * 获取一条数据 int
     */
    fun <T> getUniqueEntity(clazz: Class<T>, property: Property<T>, value: Int): T? {
        val query = getBox(clazz).query(property.equal(value)).build()
        val dog = query.findUnique()
        query.close()

        return dog
    }

    /**
     * 插入一条entity
     */
    fun <T> putEntity(clazz: Class<T>, entity: T) {
        // put stores a new entity with a fresh id when its id is 0, and otherwise overwrites the
        // stored entity with that id.
        getBox(clazz).put(entity)
    }

    /**
     * 插入多条相同类型的entity
     */
    fun <T> putEntitys(clazz: Class<T>, entitys: ArrayList<T>) {
        // Writes the whole list in one call.
        getBox(clazz).put(entitys)
    }

    /**
     * 删除一条entity
     */
    fun <T> removeEntity(clazz: Class<T>, entity: T) {
        getBox(clazz).remove(entity)
    }

    /**
     * 根据id删除一条数据
     */
    fun <T> removeEntity(clazz: Class<T>, id: Long) {
        getBox(clazz).remove(id)
    }

    /**
     * 删除该类型的所有数据
     */
    fun <T> removeAllEntity(clazz: Class<T>) {
        // Clears every entity of this class; other entity types are left as they are.
        getBox(clazz).removeAll()
    }

    private fun <T> getBox(clazz: Class<T>): Box<T> {
        return boxStore.boxFor(clazz)
    }
}
