package app.barking

import app.settings.BarkingSelectionEdit
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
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
    private var selectedType: Int = 0

    suspend fun loadBarkings(): ArrayList<BarkingEntity> {
        delay(200)
        // The type is read first because the selected name and every check flag below depend on
        // it.
        selectedType = c_2.u(0, "SELECTED_BARKING_TYPE").first()
        // 类型 0 按文件名选中内置叫声，类型 1 按 id 选中自录叫声
        if (selectedType == 0) {
            selectedName = c_2.u("DogBark3.mp3", "SELECTED_BARKING_NAME").first()
        } else {
            // Under type 1 the name is cleared, so none of the three built-in entries can be
            // checked.
            selectedName = null
        }

        // -1 is the default when no recorded barking has been saved.
        val selectedId = c_2.u(-1L, "SELECTED_BARKING_ID").first()

        val list = ArrayList<BarkingEntity>()
        // A row with first argument true and no data; here it opens the built-in group, and the
        // one below opens the recorded group.
        list.add(BarkingEntity(true, 0, null, null, null, null, null, null, null, false))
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

        val customBarkingList = d_2.b
            .boxFor(CustomBarking::class.java)
            .query().build().find()
        for (customBarking in customBarkingList) {
            // Needs both conditions, so a matching id is not checked while the saved type is 0.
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
        // Saves the name as last loaded, which is null when type 1 was read.
        d_2.m(c_2.a, BarkingSelectionEdit(state, selectedName, null))
    }
}
