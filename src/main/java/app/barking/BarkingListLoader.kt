/*
 * Builds the rows of the barking list and stores which sound is chosen, using preference keys for
 * type, name and id. loadBarkings reads all three and marks as checked the row that matches: a
 * built-in row by file name when the type is 0, a custom row by id when it is 1. Saving is split
 * in two: saveSelection writes the type and, when present, the name, while the id of a custom
 * sound is written by a separate put. Each top-level function builds a fresh loader, so no loader
 * state lasts between calls.
 */
package app.barking

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.entity.BarkingEntity
import com.jalreza.trdog.entity.CustomBarking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * 读取已选叫声并拼装叫声列表，以及保存所选叫声。
 */
class BarkingListLoader(
    private var state: Int,
    private var selectedName: String?,
) {
    /**
     * Set by loadBarkings from the stored type; the custom rows read it so that a matching id only
     * counts while the type is 1.
     */
    private var selectedType: Int = 0

    suspend fun loadBarkings(): ArrayList<BarkingEntity> {
        delay(200)
        // With nothing stored the type is 0, so a first run shows a built-in sound as chosen.
        selectedType = DataStoreUtils.getData("SELECTED_BARKING_TYPE", 0).first()
        // 类型 0 按文件名选中内置叫声，类型 1 按 id 选中自录叫声
        if (selectedType == 0) {
            // The "DogBark3.mp3" default checks the dog bark row when no name was ever saved;
            // under type 1 the name is cleared so no built-in row can match.
            selectedName = DataStoreUtils.getData("SELECTED_BARKING_NAME", "DogBark3.mp3").first()
        } else {
            selectedName = null
        }

        // Read for both types but compared only under type 1; -1 is also what a custom pick with a
        // null id stores.
        val selectedId = DataStoreUtils.getData("SELECTED_BARKING_ID", -1L).first()

        val list = ArrayList<BarkingEntity>()
        // This row has true as its first argument, no sound data and the marker 0, and heads the
        // built-in rows; a matching row with marker 1 further down heads the custom rows.
        list.add(BarkingEntity(true, 0, null, null, null, null, null, null, null, false))
        // Each built-in row carries an asset path under barking_audio/ and is checked when the
        // stored name equals that path's last segment, which is the same segment
        // saveBarkingSelection stores.
        list.add(
            BarkingEntity(
                false, 0, "狗叫", 0,
                "barking_audio/DogBark3.mp3",
                null, null, null, null,
                selectedName == "DogBark3.mp3"
            )
        )
        list.add(
            BarkingEntity(
                false, 0, "叮", 0,
                "barking_audio/move_indicate.mp3",
                null, null, null, null,
                selectedName == "move_indicate.mp3"
            )
        )
        list.add(
            BarkingEntity(
                false, 0, "咚", 0,
                "barking_audio/Stary_indicate.mp3",
                null, null, null, null,
                selectedName == "Stary_indicate.mp3"
            )
        )
        list.add(BarkingEntity(true, 1, null, null, null, null, null, null, null, false))

        // Every stored CustomBarking record follows the second header row; an empty box leaves
        // only the two header rows and the three built-in rows.
        val customBarkingList = ObjectBox.boxStore
            .boxFor(CustomBarking::class.java)
            .query().build().find()
        for (customBarking in customBarkingList) {
            // Example: with type 1 and stored id 5, only the record with id 5 is checked; with
            // type 0, none of these rows is checked, even if an id is still stored.
            val isCheck = customBarking.id == selectedId && selectedType == 1
            list.add(
                BarkingEntity(
                    false,
                    0,
                    customBarking.name,
                    1,
                    null,
                    customBarking.filePath,
                    customBarking.duration,
                    customBarking.createTime,
                    customBarking.id,
                    isCheck
                )
            )
        }
        return list
    }

    suspend fun saveSelection() {
        DataStoreUtils.dataStore.edit {
            // The type comes from the constructor, not from the value that loadBarkings read.
            it[intPreferencesKey("SELECTED_BARKING_TYPE")] = state
            // A null name keeps the stored one; under type 1 that old name is ignored because
            // loadBarkings clears it.
            selectedName?.let { name -> it[stringPreferencesKey("SELECTED_BARKING_NAME")] = name }
        }
    }
}

/**
 * The barking list's load step: the rows go to the screen's view model, whose observer shows them
 * (LoadStateObserver kind 3).
 */
suspend fun loadBarkingList(viewModel: SingleValueViewModel) {
    // The loader starts with type 0 and no name, but loadBarkings overwrites both from storage
    // before it builds the rows.
    viewModel.value.value = BarkingListLoader(0, null).loadBarkings()
}

/**
 * A built-in sound tapped in the barking list: type 0 and its file name ("DogBark3.mp3"), as the
 * map screen plays it from barking_audio/.
 */
suspend fun saveBarkingSelection(assetsFile: String) {
    // Example: "barking_audio/move_indicate.mp3" is stored as "move_indicate.mp3", the form that
    // loadBarkings compares against.
    BarkingListLoader(0, assetsFile.substringAfterLast("/")).saveSelection()
}

/**
 * A custom sound tapped in the barking list: type 1 and its id.
 */
suspend fun saveBarkingSelection(barking: BarkingEntity) {
    // Type 1 is written before the id, and the stored name is left as it was.
    BarkingListLoader(1, null).saveSelection()
    // A null id stores -1, so no custom row is checked on the next load.
    DataStoreUtils.putData("SELECTED_BARKING_ID", barking.id ?: -1L)
}
