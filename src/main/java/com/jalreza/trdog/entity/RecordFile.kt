package com.jalreza.trdog.entity

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.File

/**
 * One recording file, a child row under its dog's RecordItem.
 */
class RecordFile(
    val file: File,
    var isPlaying: Boolean,
    override val childNode: MutableList<BaseNode>?
) : BaseNode()
